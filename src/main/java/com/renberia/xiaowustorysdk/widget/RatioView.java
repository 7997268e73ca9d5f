/*
 * A RelativeLayout that keeps a width-to-height ratio. When one dimension is measured exactly, it
 * computes the other from the ratio before normal measurement. The ratio comes from XML or
 * setRatio, and a ratio of zero disables the constraint.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renberia.xiaowustorysdk.R;

/**
 * 带有比例的view
 **/

public class RatioView extends RelativeLayout {
    private static final String TAG = "RatioView";
    private float ratio;
    public int width;
    public int height;

    public RatioView(Context context) {
        this(context, null, 0);
    }

    public RatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        // A ratio attribute takes precedence. Otherwise ratioWidth / ratioHeight is used, and with
        // no ratioWidth this gives 0, which leaves sizing unconstrained.
        ratio = ta.getFloat(R.styleable.RatioImageView_ratio, 0.f);
        if (ratio == 0) {
            float ratioWidth = ta.getFloat(R.styleable.RatioImageView_ratioWidth, 0.f);
            float ratioHeight = ta.getFloat(R.styleable.RatioImageView_ratioHeight, 1.f);
            ratio = ratioWidth / ratioHeight;
        }
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    public void setRatio(float ratioWidth,float ratioHeight) {
        setRatio(ratioWidth/ratioHeight);
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int pw = getPaddingLeft() + getPaddingRight();
        int ph = getPaddingTop() + getPaddingBottom();

        // These public fields first hold the content size without padding. The branch below
        // overwrites one of them with a full size that includes padding.
        width = MeasureSpec.getSize(widthMeasureSpec) - pw;
        height = MeasureSpec.getSize(heightMeasureSpec) - ph;

        if (ratio != 0.f) {
            if (widthMode == MeasureSpec.EXACTLY) {
                // Example: exact width 400, no padding, ratio 16/9: 400 / 1.778 + 0.5 = 225.5, so
                // the height is 225. An exact width wins over an exact height.
                height = (int)((float)width / ratio + 0.5f) + ph;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // Used only when the width is not exact. When neither dimension is exact, both
                // specs pass through unchanged.
                width = (int)((float)height * ratio + 0.5f) + pw;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
