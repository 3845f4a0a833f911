/*
 * Two static view helpers: one detaches a view from its parent, the other reads the status bar
 * height from the platform's resources.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CommonUtils {

    /**
     * 把View从它的父容器中移除
     */
    public static void removeSelfFromParent(View view) {
        // A null view, a missing parent, or a parent that is not a ViewGroup makes this a no-op.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 状态栏的高度
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not defined, and the height is then
        // reported as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
