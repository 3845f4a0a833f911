/*
 * Adds pull-to-refresh to a ScrollView. A touch that starts at the top and drags down more than
 * 80dp arms the refresh, and lifting the finger then fires the pull listener once. The refreshing
 * flag blocks arming and firing again until refreshCompleted clears it. Every scroll change is
 * also reported with the new Y offset.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView：在顶部下拉超过刷新距离后松手即刷新，refreshCompleted()结束刷新
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private onRefreshAbleStatusChangedListener onRefreshAbleStatusChangedListener;
    private onPullToRefreshListener onPullToRefreshListener;
    /**
     * Y of the ACTION_DOWN when the view was at the top, or -1 to mark a gesture that cannot
     * refresh.
     */
    private float downY = -1;
    private boolean refreshAble;
    private boolean refreshing;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface onRefreshAbleStatusChangedListener {
        void onRefreshAble(boolean pullToRefreshAble);
    }

    public interface onPullToRefreshListener {
        void onPullToRefresh();
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnRefreshAbleStatusChangedListener(onRefreshAbleStatusChangedListener listener) {
        this.onRefreshAbleStatusChangedListener = listener;
    }

    public void setOnPullToRefreshListener(onPullToRefreshListener listener) {
        this.onPullToRefreshListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a gesture that begins at scrollY 0 is tracked. One that begins lower down
                // keeps -1 and never arms the refresh.
                downY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    // The threshold is 80dp in pixels. With density 2 it is 160px: a finger moving
                    // from y 100 to 300 (200px) arms it, and dragging back to 250 (150px) disarms
                    // it.
                    setRefreshAble(ev.getY() - downY > 80 * getResources().getDisplayMetrics().density);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Fires only if still armed at release. refreshing is set before the listener
                // runs, so a second release cannot fire again before refreshCompleted.
                if (refreshAble && !refreshing) {
                    refreshing = true;
                    if (onPullToRefreshListener != null) {
                        onPullToRefreshListener.onPullToRefresh();
                    }
                }
                downY = -1;
                break;
        }
        // The event is always passed on, so the ScrollView still scrolls normally during the pull.
        return super.onTouchEvent(ev);
    }

    private void setRefreshAble(boolean able) {
        // The listener hears only actual changes, not every move event.
        if (able != refreshAble) {
            refreshAble = able;
            if (onRefreshAbleStatusChangedListener != null) {
                onRefreshAbleStatusChangedListener.onRefreshAble(able);
            }
        }
    }

    public void refreshCompleted() {
        // Until the owner calls this, refreshing stays true and no later pull can fire.
        refreshing = false;
        setRefreshAble(false);
    }
}
