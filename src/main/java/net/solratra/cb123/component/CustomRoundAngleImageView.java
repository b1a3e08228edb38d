/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view. The radius is
 * computed once and the path is rebuilt on every draw.
 */
package net.solratra.cb123.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image with rounded corners of 6dp.
 */
public class CustomRoundAngleImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * The radius in pixels; for example, a display density of 3 gives 18 px.
     */
    private float radius;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on every draw from the current size, so the rounding follows any resize.
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Removes the clip so later drawing on this canvas is not rounded.
        canvas.restore();
    }
}
