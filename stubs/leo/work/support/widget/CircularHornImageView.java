// Stand-in for the leo.work.support library (not served by any registry): an image view with
// rounded corners, written from its callers. It is a material ShapeableImageView, so one view serves a layout
// that a view binding reads as ShapeableImageView (item_moveabout).
package leo.work.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class CircularHornImageView extends ShapeableImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /** Radii in pixels: left top, left bottom, right top, right bottom. */
    private float leftTop;
    private float leftBottom;
    private float rightTop;
    private float rightBottom;

    public CircularHornImageView(Context context) {
        this(context, null);
    }

    public CircularHornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds all four corners by radius pixels. */
    public void setFillet(int radius) {
        setFillet(radius, radius, radius, radius);
    }

    /** Rounds the corners by the given pixels: left top, left bottom, right top, right bottom. */
    public void setFillet(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
