/*
 * Gives each compound drawable of a TextView a size taken from layout attributes, falling back to
 * the drawable's intrinsic size, and can make the text bolder with a stroke. The constructor reads
 * eight width/height attributes and a stroke width into final fields. init then applies the stroke
 * to the text paint, and drawable() sets the four compound drawables again with bounds computed by
 * setDrawableSize. setCompoundDrawables draws each drawable within the bounds it already carries,
 * so those bounds decide the icon size. The sizing runs only from init, so this class does not
 * resize drawables changed after construction.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.renberia.xiaowustorysdk.R;

/**
 * @ClassName: DrawableTextView.java
 * @Description: TextView+drawable自动填充样式，可自动调用Drawable的宽高参数，无需在资源文件里面链接上传递size参数
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * Indexes into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    private final int DRAWABLE_LEFT = 0;
    private final int DRAWABLE_TOP = 1;
    private final int DRAWABLE_RIGHT = 2;
    private final int DRAWABLE_BOTTOM = 3;
    /**
     * Pixel sizes per side; a negative value means the drawable's intrinsic size is used in that
     * dimension.
     */
    private final int leftDrawableHeight;
    private final int leftDrawableWidth;
    private final int rightDrawableHeight;
    private final int rightDrawableWidth;
    private final int topDrawableHeight;
    private final int topDrawableWidth;
    private final int bottomDrawableHeight;
    private final int bottomDrawableWidth;
    /**
     * Read as a plain float rather than a dimension and given to the paint unchanged; 0 leaves the
     * paint untouched.
     */
    private final float strokeWidth;
    /**
     * Width last chosen for the left and right drawables by setDrawableSize, after any intrinsic
     * fallback.
     */
    private int leftWidth;

    private int rightWidth;
    private Context context;

    public DrawableTextView(Context context) {
        this(context, null);
        init(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
        // When the attribute is absent the default is -1dp in pixels, which is negative at
        // densities of 1 or more and so triggers the intrinsic-size fallback in setDrawableSize.
        leftDrawableHeight = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        leftDrawableWidth = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        rightDrawableHeight = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        rightDrawableWidth = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        topDrawableHeight = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        topDrawableWidth = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        bottomDrawableHeight = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        bottomDrawableWidth = attributes.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, getResources().getDisplayMetrics()));
        strokeWidth = attributes.getFloat(R.styleable.DrawableTextView_StrokeWidth, 0);
        attributes.recycle();
        init(context);
    }

    private void init(Context context) {
        // FILL_AND_STROKE draws the glyph outline on top of its fill, so a non-zero stroke width
        // thickens every letter.
        if (strokeWidth != 0) {
            TextPaint paint = getPaint();
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawable();
    }

    private void drawable() {
        // 默认值获取到的是四种drawable(0-3)，且无值显示为null
        Drawable[] drawables = getCompoundDrawables();
        // setDrawableSize skips null slots, and passing the same array back keeps those sides
        // empty.
        for (int index = 0; index < drawables.length; index++) {
            setDrawableSize(drawables[index], index);
        }
        // 默认值获取到的是四种drawable(0-3)
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets bounds from (0,0) to the chosen size for one side. Each dimension falls back on its
     * own: with leftDrawableWidth 20 and no height, a 24x24 icon is given bounds 20 wide and 24
     * high and is drawn into that box rather than scaled proportionally.
     */
    private void setDrawableSize(Drawable drawable, int drawableDirectionIndex) {
        if (drawable == null) {
            return;
        }
        int desireWidth = 0;
        int desireHeight = 0;
        switch (drawableDirectionIndex) {
            case DRAWABLE_LEFT:
                desireWidth = leftDrawableWidth;
                desireHeight = leftDrawableHeight;
                break;

            case DRAWABLE_TOP:
                desireWidth = topDrawableWidth;
                desireHeight = topDrawableHeight;
                break;

            case DRAWABLE_RIGHT:
                desireWidth = rightDrawableWidth;
                desireHeight = rightDrawableHeight;
                break;

            case DRAWABLE_BOTTOM:
                desireWidth = bottomDrawableWidth;
                desireHeight = bottomDrawableHeight;
                break;

            default:
                break;
        }
        // Zero counts as a real size; only negative values fall back to the intrinsic size.
        if (desireWidth < 0) {
            desireWidth = drawable.getIntrinsicWidth();
        }
        if (desireHeight < 0) {
            desireHeight = drawable.getIntrinsicHeight();
        }
        if (drawableDirectionIndex == DRAWABLE_LEFT) {
            leftWidth = desireWidth;
        }
        if (drawableDirectionIndex == DRAWABLE_RIGHT) {
            rightWidth = desireWidth;
        }
        drawable.setBounds(0, 0, desireWidth, desireHeight);
    }

}
