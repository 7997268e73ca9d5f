/*
 * Turns the A arc into a hold-to-confirm button. Pressing animates A toward 100 over one second
 * and releasing animates it back toward 0. When a draw sees A at exactly 100, it resets A and
 * calls the listener. Only the animation speed and the touch and draw handling differ from the
 * parent.
 */
package com.tormeria.howear.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

/**
 * 长按按钮控件，按压1秒后触发点击
 * */
public class CircleProgressButton extends CircleProgressBar {
    public CircleProgressButton(Context context) {
        super(context);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAnimator() {
        animatorA = ValueAnimator.ofInt(100);
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mProgressA == (int) animation.getAnimatedValue()) return;
                mProgressA = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(1000);

        animatorB = ValueAnimator.ofInt(100);
        animatorB.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mProgressB == (int) animation.getAnimatedValue()) return;
                mProgressB = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A reaches 100 only when the press animation finishes without interruption. Resetting it
        // before the callback makes the next frame show an empty arc and stops the callback from
        // firing again on later draws.
        if (mProgressA == 100) {
            mProgressA = 0;
            invalidate();

            listener.onClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按压
                // Returning true claims the gesture, so the matching UP event is delivered here.
                setProgressA(100);

                return true;
            case MotionEvent.ACTION_UP://松开取消
                // Releasing early restarts the animator from the current value back to 0, so A
                // never hits 100 and no click fires. Other actions, such as move or cancel, fall
                // through to the parent handler.
                setProgressA(0);

                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCircleProgressButtonListener {
        void onClick();
    }

    private OnCircleProgressButtonListener listener;

    public void setListener(OnCircleProgressButtonListener listener) {
        this.listener = listener;
    }

}
