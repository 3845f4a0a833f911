package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;

/**
 * Base page that stacks the loading, error and success views in one FrameLayout and shows exactly
 * one of them per state. Subclasses supply the success view and the data call.
 */
public abstract class LoadingPage extends FrameLayout {
	private View loading_Pager;//加载中页面
	private View loading_Failure;//加载失败页面
	private View loading_Success;//加载成功页面
	private Button btn_reload;//重新加载按钮
	/**
	 * 页面显示状态
	 */
	enum Loading_State {
		STATE_LOADING,
		STATE_ERROR,
		STATE_SUCCESS
	}
	Loading_State state=Loading_State.STATE_LOADING;
	/**
	 * initPage runs inside this constructor. The subclass's createSuccessView is therefore called
	 * before the subclass's own field initializers have run, and loading starts at once.
	 */
	public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPage();
	}

	public LoadingPage(Context context) {
		this(context,null);
	}

	public LoadingPage(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	/**
	 * 加载页面UI
	 */
	private void initPage() {
		ViewGroup.LayoutParams lp_page=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//加载中页面
		if (loading_Pager==null){
			loading_Pager= View.inflate(getContext(), R.layout.page_loading,null);
		}
		addView(loading_Pager,lp_page);
		//加载失败页面
		if (loading_Failure==null){
			loading_Failure=View.inflate(getContext(),R.layout.page_error,null);
			Button btn_reload = loading_Failure.findViewById(R.id.btn_reload);
			btn_reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The loading view is shown again before the refetch begins.
					state = Loading_State.STATE_LOADING;
					showPage();
					refreshData();
				}
			});
		}
		addView(loading_Failure,lp_page);
		//加载成功页面
		if (loading_Success==null){
			loading_Success=createSuccessView();
		}
		// createSuccessView must not return null.
		if (loading_Success==null){
			throw new IllegalArgumentException("The method createSuccessView() can not return null!");
		}
		addView(loading_Success,lp_page);
		showPage();
		refreshData();
	}

	/**
	 * 刷新数据
	 */
	protected void refreshData() {
		//子线程获取数据，完成后在主线程更新页面
		new Thread(new Runnable() {
			 
			@Override
			public void run() {
				// getData runs on a new worker thread. A null result means error and anything else
				// means success. The view switch is posted through CydeVo.handler, so showPage
				// does not run on the worker thread.
				Object data = getData();
				state=(data==null)?Loading_State.STATE_ERROR:Loading_State.STATE_SUCCESS;
				CydeVo.handler.post(new Runnable() {
					@Override
					public void run() {
						showPage();
					}
				});
			}
		}).start();
	}
	/**
	 * 按当前状态显示页面
	 */
	private void showPage() {
		// All three views are hidden first, so only the view for the current state stays visible.
		loading_Pager.setVisibility(View.GONE);
		loading_Failure.setVisibility(View.GONE);
		loading_Success.setVisibility(View.GONE);
		switch (state) {
			case STATE_LOADING:
				loading_Pager.setVisibility(View.VISIBLE);
				break;

			case STATE_ERROR:
				loading_Failure.setVisibility(View.VISIBLE);
				break;

			case STATE_SUCCESS:
				loading_Success.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

		/**
		 * 获得页面
		 */
		public abstract View createSuccessView();

	/**
	 * 请求初始化数据
	 */
	public abstract Object getData();

}
