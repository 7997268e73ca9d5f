package com.tormeria.howear.newframe.module.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips its drawing to a rectangle with 12 px rounded corners. onLayout records
 * the current width and height. onDraw builds a path from those values and clips the canvas before
 * the superclass draws the image.
 */
public class RoundImageView extends ImageView{
    public RoundImageView(Context context) {
        this(context, null);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18 the view uses a software layer, so clipping a path works there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //在4.3版本以下，硬件加速不支持绘图操作，所以让imageview关闭硬件加速
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }
    /**
     * Both stay 0 until the first layout, so any draw before then skips clipping.
     */
    float width, height;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //重写onLayout获取控件的宽高
        width = getWidth();
        height = getHeight();
    }
    /**
     * The radius is in raw pixels, not density-independent units, so corners look smaller on
     * denser screens.
     */
    private static final float mRadus = 12;//圆角大小
    @Override
    protected void onDraw(Canvas canvas) {
        // A 10×100 view fails this check (10 is not above 12) and is drawn with square corners.
        if (width > mRadus && height > mRadus) {//宽和高都大于圆角时才进行裁减
            Path path = new Path();
            // The path runs clockwise from the top edge; each quadTo uses the corner point itself
            // as its control point, which rounds that corner over 12 px on both sides.
            path.moveTo(mRadus, 0);
            path.lineTo(width - mRadus, 0);
            path.quadTo(width, 0, width, mRadus);//前面的点是控制点，后面的点是终点
            path.lineTo(width, height - mRadus);
            path.quadTo(width, height, width - mRadus, height);
            path.lineTo(mRadus, height);
            path.quadTo(0, height, 0, height - mRadus);
            path.lineTo(0, mRadus);
            path.quadTo(0, 0, mRadus, 0);
            //裁减，一定要在super之前
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
