/*
 * Sizes a FrameLayout so its width and height keep a fixed width-to-height ratio. The ratio comes
 * from layout attributes at construction or from setRatio. onMeasure uses it to turn whichever
 * dimension is fixed (EXACTLY) into an exact spec for the other one. The normal FrameLayout
 * measure then runs on those specs.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renberia.xiaowustorysdk.R;

/**
 * @Description: 保持比例view
 * RatioImageView 提供2种方式去设置比例
 * 1个是直接使用ratio字段
 * 1个是多个ratioWidth 和ratioHeight字段
 */
public class ADRatioView extends FrameLayout {
    private static final String TAG = "ADRatioView";
    /**
     * Width divided by height; 0 switches the resizing off and leaves measurement entirely to
     * FrameLayout.
     */
    private float ratio;
    /**
     * Filled by each onMeasure: the spec size minus padding, or, for the dimension derived from
     * the ratio, that derived size with padding added back.
     */
    public int width;
    public int height;

    public ADRatioView(Context context) {
        this(context, null);
    }

    public ADRatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        ratio = attributes.getFloat(R.styleable.RatioImageView_ratio, 0f);
        // A direct ratio wins; only when it is 0 or absent is it built from
        // ratioWidth/ratioHeight, and ratioHeight defaults to 1 so a lone ratioWidth of 16 gives a
        // ratio of 16.
        if (ratio == 0f) {
            float ratioWidth = attributes.getFloat(R.styleable.RatioImageView_ratioWidth, 0f);
            float ratioHeight = attributes.getFloat(R.styleable.RatioImageView_ratioHeight, 1f);
            ratio = ratioWidth / ratioHeight;
        }
        attributes.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Only measurement depends on the ratio, so a layout pass is requested to apply it.
        requestLayout();
    }

    public void setRatio(float ratioWidth, float ratioHeight) {
        setRatio(ratioWidth / ratioHeight);
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int horizontalPaddings = getPaddingLeft() + getPaddingRight();
        int verticalPaddings = getPaddingTop() + getPaddingBottom();

        // 可能的最大宽度
        width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPaddings;
        // 可能的最大高度
        height = MeasureSpec.getSize(heightMeasureSpec) - verticalPaddings;

        if (ratio != 0) {
            // Width takes precedence: with no padding, an exact width of 300 and ratio 1.5 give
            // height (int)(300 / 1.5 + 0.5) = 200. The +0.5 rounds to the nearest pixel, and
            // padding is removed before the division and added back after, so only the content
            // area keeps the ratio.
            if (widthMode == MeasureSpec.EXACTLY) {
//                need change height
                height = (int) (width / ratio + 0.5f) + verticalPaddings;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            } else if (heightMode == MeasureSpec.EXACTLY) {
//            need change width
                width = (int) (height * ratio + 0.5f) + horizontalPaddings;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }

        // When neither dimension is EXACTLY, or the ratio is 0, the specs reach FrameLayout
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
