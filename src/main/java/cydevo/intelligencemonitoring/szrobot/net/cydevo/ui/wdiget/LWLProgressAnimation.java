/*
 * A custom View that draws a circular progress indicator. It draws a white ring with a radius of
 * one sixth of the view's width, centered in the view. Over it, a colored arc runs clockwise from
 * the top. It also draws a description line below the center and a large percentage above it.
 * onDraw uses fixed colors, widths and text sizes, while the styled attributes read in the
 * two-argument constructor are kept in fields with getters and setters. setProgress clamps its
 * value to max and schedules a redraw through postInvalidate.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class LWLProgressAnimation extends View {
	
	private Paint paint;// 绘制圆圈的画笔
	private int roundColor;// 圆圈的颜色
	private int roundProgressColor;// 中间进度的颜色
	private int textColor;// 中间进度百分比的字符串的颜色
	private float textSize;// 中间进度百分比的字符串的字体
	private float roundWidth;// 圆圈的宽度
	/**
	 * Defaults to 360 when set from XML; the arc sweep uses progress directly as degrees, so with
	 * 360 a full value draws a full circle.
	 */
	private int max;//最大值
	private int progress;//当前进度
	private boolean textIsDisplayable;// 是否显示中间的进度
	private int style;//样式：实心或圆圈
	private String descrpStr;
	private int status;//状态，1时弧线为蓝色
	
	public static final int STROKE = 0;//圆圈
	public static final int FILL = 1;//实心

	public LWLProgressAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		// Only this constructor reads attributes; the other two leave max at 0, so setProgress
		// then clamps every value to 0.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LWLProgressAnimation);
		// 圆圈的颜色
		roundColor = mTypedArray.getColor(R.styleable.LWLProgressAnimation_lwlroundColor, Color.RED);
		// 中间进度的颜色
		roundProgressColor = mTypedArray.getColor(R.styleable.LWLProgressAnimation_lwlroundProgressColor, Color.GREEN);
		// 中间进度的字符串的颜色
		textColor = mTypedArray.getColor(R.styleable.LWLProgressAnimation_lwltextColor, Color.GREEN);
		// 中间进度的字符串的字体
		textSize = mTypedArray.getDimension(R.styleable.LWLProgressAnimation_lwltextSize, 15);
		// 圆圈的宽度
		roundWidth = mTypedArray.getDimension(R.styleable.LWLProgressAnimation_lwlroundWidth, 8);
		// 最大值
		max = mTypedArray.getInteger(R.styleable.LWLProgressAnimation_lwlmax, 360);
		// 是否显示中间有百分比的进度
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.LWLProgressAnimation_lwltextIsDisplayable, true);
		// 选择样式（圆圈与实心）
		style = mTypedArray.getInt(R.styleable.LWLProgressAnimation_lwlstyle, 0);
		// The TypedArray must be recycled after the last read.
		mTypedArray.recycle();
	} 

	public LWLProgressAnimation(Context context) {
		super(context);
		paint = new Paint();
	}

	public LWLProgressAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
	}
   
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 外圆
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setAntiAlias(true);  //消除锯齿
		
		// The integer division happens before the float conversion; a width of 301 gives a center
		// of 150.
		float x_center = getWidth()/2 ;
		float y_center = getHeight()/2 ;
		// Example: a width of 600 gives a radius of 100.
		float radius = getWidth() / 2 / 3 ;
		
		canvas.drawCircle(x_center, y_center, radius, paint); //画圆圈

		// 弧形
		float left = x_center - getWidth()/6;
		float top = y_center - getWidth()/6 ;
		float right = getWidth() - left ;
		float bottom = getHeight() - top ;
		
		RectF oval = new RectF(left, top, right, bottom); //用于定义的圆弧的形状和大小的界限
		
		//根据状态选择弧线颜色
		String colorRemote = "#59AFF6";
		// Any status other than 1, including the default 0, gives the orange arc.
		switch(status)
		{
		case 1:
			colorRemote = "#59AFF6" ;
			break;
		default:
			colorRemote = "#F5A623" ;
		}
		paint.setColor(Color.parseColor(colorRemote));
		paint.setAntiAlias(true);  //消除锯齿
		// A start of -90 puts the arc's beginning at 12 o'clock; the sweep is progress in degrees,
		// not scaled by max; false draws only the arc, with no wedge to the center.
		canvas.drawArc(oval, -90, progress, false, paint);  //根据进度画圆弧
		
		// 提示信息
		paint.setStrokeWidth(0);
		paint.setColor(Color.WHITE);
		paint.setTextSize(35);
		Typeface font = Typeface.DEFAULT;
		paint.setTypeface(font);
		
		// 进度百分比
		int percent = (int) (((float) progress / (float) max) * 100); 

		float textWidth = paint.measureText(this.descrpStr);
		// Centered by subtracting half the measured width; this baseline is 50 px below the
		// center, while the percentage's baseline sits 20 px above it.
		canvas.drawText(this.descrpStr, getWidth() / 2 - textWidth / 2, getHeight() / 2 + 50, paint); // 显示提示信息

		// 显示中间百分比值
		paint.setTextSize(60);
		
		textWidth = paint.measureText(percent + "%");
		canvas.drawText(percent + "%", getWidth() / 2 - textWidth / 2, getHeight() / 2 - 20, paint);
	
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Zero is allowed; this neither changes progress nor redraws.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Values above max are clamped; with max 360, setProgress(400) stores 360 and redraws.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate schedules a redraw from any thread; the setter and getters are
			// synchronized on this view.
			postInvalidate();
		}
	}

	public int getCricleColor() {
		return roundColor;
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}
	
	public void setDescrpStr(String str) {
		this.descrpStr = str;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setStatus(int remoteStatus) {
		this.status = remoteStatus;
	}	
}
