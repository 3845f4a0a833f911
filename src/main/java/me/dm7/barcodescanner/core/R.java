package me.dm7.barcodescanner.core;

public final class R {

	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int viewfinder_border = 2130968677;
		public static final int viewfinder_laser = 2130968678;
		public static final int viewfinder_mask = 2130968679;
	}

	public static final class id {
		private id() {
		}

		public static final int camera_preview = 2131165218;
		public static final int view_finder_view = 2131165495;
	}

	public static final class integer {
		private integer() {
		}

		public static final int viewfinder_border_length = 2131230727;
		public static final int viewfinder_border_width = 2131230728;
	}

	public static final class layout {
		private layout() {
		}

		public static final int merge_camera_preview_view_finder = 2131296314;
	}
}
