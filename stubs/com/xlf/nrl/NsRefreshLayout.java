/*
 * Stand-in for the NsRefreshLayout library (com.xlf.nrl), which no registry here serves: a layout
 * around one scrolling child. A pull down while the child is at its top refreshes, a pull up while
 * it is at its end loads more, each when the controller allows it.
 */
package com.xlf.nrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class NsRefreshLayout extends FrameLayout {
    private NsRefreshLayoutController controller;
    private NsRefreshLayoutListener listener;
    private float downY;
    private boolean refreshing;
    private boolean loading;

    public interface NsRefreshLayoutController {
        boolean isPullRefreshEnable();

        boolean isPullLoadEnable();
    }

    public interface NsRefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }

    public NsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshLayoutController(NsRefreshLayoutController controller) {
        this.controller = controller;
    }

    public void setRefreshLayoutListener(NsRefreshLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Only the busy flag is cleared here, because this stub draws no refresh header or load
     * footer, unlike the library's layout, which shows one while it refreshes or loads.
     */
    public void finishPullRefresh() {
        refreshing = false;
    }

    public void finishPullLoad() {
        loading = false;
    }

    private float pullDistance() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > 0 ? canRefresh() : dy < 0 && canLoad();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance() && canRefresh()) {
                refreshing = true;
                listener.onRefresh();
            } else if (-dy > pullDistance() && canLoad()) {
                loading = true;
                listener.onLoadMore();
            }
        }
        return true;
    }

    private boolean canRefresh() {
        View child = getChildAt(0);
        return !refreshing && !loading && controller != null && listener != null
                && controller.isPullRefreshEnable() && !child.canScrollVertically(-1);
    }

    private boolean canLoad() {
        View child = getChildAt(0);
        return !refreshing && !loading && controller != null && listener != null
                && controller.isPullLoadEnable() && !child.canScrollVertically(1);
    }
}
