/*
 * Recenters a text view's text together with its compound drawables by recomputing equal padding
 * on opposite sides after each layout pass. The padding comes from the measured text size, the
 * drawables' intrinsic sizes and the drawable padding.
 */
package com.tormeria.feature.course.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Compound drawables come in the order left, top, right, bottom; absent ones are null.
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable topDrawable = drawables[1];
        Drawable rightDrawable = drawables[2];
        Drawable bottomDrawable = drawables[3];

        String text = getText().toString();
        // Measures the whole text as one line, so for wrapped text this width overstates the body.
        float textWidth = getPaint().measureText(text, 0, text.length());
        double textHeight = getLineHeight() * getLineCount();
        int drawablePadding = 0;
        int drawableHeight = 0, drawableWidth = 0;
        // 计算总共drawable的宽度
        if (leftDrawable != null) {
            drawableWidth = leftDrawable.getIntrinsicWidth();
            drawablePadding = getCompoundDrawablePadding();
        }
        if (rightDrawable != null) {
            drawableWidth += rightDrawable.getIntrinsicWidth();
            // Drawable padding is added once per drawable present on this axis.
            drawablePadding += getCompoundDrawablePadding();
        }

        float bodyWidth = textWidth + drawableWidth + drawablePadding;
        // Example: a 300 px wide view with 100 px of text and a 24 px left drawable with 8 px
        // padding gives a body of 132 and 84 px padding per side. A body wider than the view gives
        // negative padding.
        int leftPadding = (int) (getWidth() - bodyWidth) / 2;

        // 计算总共drawable的高度
        drawablePadding = 0;
        if (topDrawable != null) {
            drawableHeight = topDrawable.getIntrinsicHeight();
            drawablePadding = getCompoundDrawablePadding();
        }

        if (bottomDrawable != null) {
            drawableHeight += bottomDrawable.getIntrinsicHeight();
            drawablePadding += getCompoundDrawablePadding();
        }

        float bodyHeight = (float) (textHeight + drawableHeight + drawablePadding);
        int topPadding = (int) (getHeight() - bodyHeight) / 2;

        //移动文字和drawable控件
        setPadding(leftPadding, topPadding, leftPadding, topPadding);
    }
}
