package me.dm7.barcodescanner.zxing;

public final class R {

	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int viewfinder_border = 0x7f040065;
		public static final int viewfinder_laser = 0x7f040066;
		public static final int viewfinder_mask = 0x7f040067;
	}

	public static final class id {
		private id() {
		}

		public static final int camera_preview = 0x7f070022;
		public static final int view_finder_view = 0x7f070137;
	}

	public static final class integer {
		private integer() {
		}

		public static final int viewfinder_border_length = 0x7f080007;
		public static final int viewfinder_border_width = 0x7f080008;
	}

	public static final class layout {
		private layout() {
		}

		public static final int merge_camera_preview_view_finder = 0x7f09003a;
	}
}
