/*
 * Draws its image clipped to a rounded rectangle whose corner radius is one eighth of the shorter
 * side.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角的ImageView
 */
public class XCRoundRectImageView extends ImageView {
    private final Path path = new Path();

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200x120 view gets a radius of 15. The path is rebuilt on every draw, so a size change
        // takes effect.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw so the image itself is drawn inside the rounded
        // corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
