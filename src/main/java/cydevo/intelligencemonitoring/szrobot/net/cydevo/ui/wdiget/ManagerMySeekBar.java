/*
 * A SeekBar that shows a floating PopupWindow containing a TextView above the thumb while the bar
 * is pressed. On touch down it shows the popup anchored to this view, shifted right by thumb_x and
 * lifted by 100dp. Every onDraw recomputes thumb_x from progress, width and max and moves the
 * popup there, so the popup follows the thumb while dragging. Touch up or cancel dismisses it, and
 * setSeekBarText sets the text it shows.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.DensityUtil;

// 用于管理seekbar的progress浮动的类
public class ManagerMySeekBar extends SeekBar{

	/**
	 * Created once in the constructor and shown and dismissed on each touch, so onDraw's null
	 * check is always passed.
	 */
	private PopupWindow mPopupWindow;
	private LayoutInflater mInflater;
	private View mView;
	private TextView mTvProgress;
	public static final String TAG="ManagerMySeekBar";

	// 位置
	private int middle;
	// thumb的宽度
	private final int mThumbWidth = 25;
	// seekbar的位置
	private int[] mPosition;
	// thumb的位置
	private int thumb_x;
	public ManagerMySeekBar(Context context) {
		this(context, null);
	}
	public ManagerMySeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public ManagerMySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Get LayoutInflater
		mInflater = LayoutInflater.from(context);
		// popupwindow view file
		mView = mInflater.inflate(R.layout.popwindow_layout, null);
		//pop中的textview
		mTvProgress=(TextView) mView.findViewById(R.id.tvPop);
		// It starts at WRAP_CONTENT; onDraw then resizes it to mView's current width and height.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Store the position parameters seekbar
		mPosition = new int[2];
		// Height in pixels 100dip
		middle = DensityUtil.dip2px(CydeVo.context, 100);
		// 根据进度和seekbar的宽度等计算thumb的位置
		thumb_x = this.getProgress() * this.getWidth() / this.getMax();
	}

	public void setSeekBarText(String text){
		mTvProgress.setGravity(Gravity.CENTER);
		mTvProgress.setText(text);
	}
	// monitor the user's touch contact
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.getLocationOnScreen(mPosition);
			// The popup appears on press at the thumb's x and is dismissed on release or cancel.
			// The event still goes to SeekBar, so dragging works as usual.
			mPopupWindow.showAsDropDown(ManagerMySeekBar.this, thumb_x+0,  -middle);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPopupWindow.dismiss();
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Measuring with UNSPECIFIED specs gives a view's natural size even before it is attached.
	 */
	private int getViewWidth(View artical){
		artical.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
		return artical.getMeasuredWidth();
	}

	private int getViewHeight(View artical){
		artical.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
		return artical.getMeasuredHeight();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Multiplying before dividing keeps integer precision; progress 50, max 100 and width 400
		// give 50*400/100 = 200.
		thumb_x = this.getProgress() * this.getWidth() / this.getMax();
		super.onDraw(canvas);
		if(mPopupWindow != null){
			// Update the popup position
			try{
				this.getLocationOnScreen(mPosition);
				// Called on every draw, even when the popup is not showing; any exception is
				// caught and ignored so drawing continues.
				mPopupWindow.update(ManagerMySeekBar.this, thumb_x+0,  -middle, mView.getWidth(), mView.getHeight());
			}catch(Exception ex){
			}
		}
	}
}
