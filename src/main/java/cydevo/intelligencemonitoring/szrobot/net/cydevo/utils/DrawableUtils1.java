/*
 * Builds rounded-rectangle backgrounds and a checked-state selector in code, so views can be
 * styled without XML drawable resources.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public class DrawableUtils1 {

    //生成带圆角的View
    public static Drawable generateDrawable(int colr, float corner, boolean isSolid){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (isSolid)
            drawable.setColor(colr);
        // The 2-pixel stroke always uses the same color as the fill, so an unfilled shape shows
        // only a colored outline.
        drawable.setStroke(2,colr);
        drawable.setCornerRadius(corner);
        return drawable;
    }

   //生成点击选择器
    public static Drawable generateSelector(Drawable pressed ,Drawable normal){
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must come before the empty state set, because an empty set matches
        // every state and would hide later entries.
        drawable.addState(new int[]{android.R.attr.state_checked},pressed);
        drawable.addState(new int[]{},normal);
        // Fades are applied only above API 10, where the fade duration setters exist.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
            drawable.setEnterFadeDuration(200);
            drawable.setExitFadeDuration(200);
        }
        return drawable;
    }
}
