// Stand-in for EasyFloat (com.zj.easyfloat, not served by any registry): a draggable floating view
// laid over an activity; written from the app's calls.
package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A frame that can be dragged around its parent and, if asked, settles at the nearer side. */
public class FloatingMagnetView extends FrameLayout {
    private final int touchSlop;
    private boolean dragEnable = true;
    private boolean autoMoveToEdge = true;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEnable(boolean enable) {
        dragEnable = enable;
    }

    public void setAutoMoveToEdge(boolean auto) {
        autoMoveToEdge = auto;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setX(startX + event.getRawX() - downRawX);
                setY(startY + event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && autoMoveToEdge && getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    boolean left = getX() + getWidth() / 2f < parentWidth / 2f;
                    animate().x(left ? 0 : parentWidth - getWidth()).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
