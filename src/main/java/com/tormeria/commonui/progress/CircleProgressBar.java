package com.tormeria.commonui.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring progress bar the screens name under commonui (rest timer, goal, log upload, coin reward,
 * reading): howear's two-arc CircleProgressBar, which here can also be set without animating.
 */
public class CircleProgressBar extends com.tormeria.howear.widget.CircleProgressBar {
    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets progress A (a percentage, held to 0..100): animated from the value shown, or at once. */
    public void setProgressA(int progress, boolean animate) {
        if (animate) {
            setProgressA(progress);
            return;
        }
        animatorA.cancel();
        mProgressA = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
