/*
 * An ImageView that derives one side from the other using a width-to-height ratio. The ratio comes
 * from the ratio attribute, or, when that is 0 or absent, from ratioWidth divided by ratioHeight,
 * and setRatio can change it at runtime. onMeasure applies it only when one dimension is EXACTLY.
 */
package com.dravavio.widget.ratioimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renberia.xiaowustorysdk.R;

/**
 * 可以按照比例来缩放图像的显示比例
 * 支持属性： ratioWidth / ratioHeight / ratio
 * 支持运行设置属性：
 * 1. 仅仅设置比例 example : setRatio(1.5f)
 * 2. 按宽高设置比例 example : setRatio(3, 2)
 */
public class RatioImageView extends AppCompatImageView {
    private static final String TAG = "RatioImageView";
    /**
     * Width divided by height; 0 means no ratio, and measurement then falls through to the
     * superclass.
     */
    private float  ratio; 
    public RatioImageView(Context context)
    {
        this(context, null);
    }
    
    public RatioImageView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public RatioImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RatioImageView, defStyle, 0);
        ratio = typedArray.getFloat(
                R.styleable.RatioImageView_ratio, 0);
        // With the defaults of 0 and 1, leaving out every attribute yields a ratio of 0.
        if( ratio == 0 ) {
            float ratioWidth = typedArray.getFloat(
                    R.styleable.RatioImageView_ratioWidth, 0);
            float ratioHeight = typedArray.getFloat(
                    R.styleable.RatioImageView_ratioHeight, 1);
            ratio = ratioWidth / ratioHeight;
        }
        typedArray.recycle();
    }

    /**
     * The new ratio takes effect when the view is next measured.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setRatio(float ratioWidth, float ratioHeight) {
        setRatio(ratioWidth / ratioHeight);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        
        // Content sizes without padding; the ratio applies to these, and the padding is added back
        // afterwards.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth;
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight;
        
        float ratio = this.ratio;

        if (ratio != 0) {
            // An exact width wins over an exact height; the +0.5 rounds to the nearest pixel, so a
            // 301 px width with ratio 2 gives 150.5 + 0.5, which truncates to a height of 151.
            if (modeWidth == MeasureSpec.EXACTLY )
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(paddingHeight + (int) (sizeWidth / ratio + 0.5f), MeasureSpec.EXACTLY);
            else if (modeHeight == MeasureSpec.EXACTLY)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(paddingWidth + (int)(sizeHeight * ratio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
