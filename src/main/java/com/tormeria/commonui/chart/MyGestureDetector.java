package com.tormeria.commonui.chart;

import android.view.MotionEvent;

/**
 * Tells a chart whether a touch is its own: a press and a move more across than up or down are (the
 * indicator follows the finger); a move more up or down is left to the scrolling parent, and so is
 * everything after the finger lifts.
 */
public class MyGestureDetector {
    private float mDownX;
    private float mDownY;

    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getX() - mDownX) >= Math.abs(event.getY() - mDownY);
            default:
                return false;
        }
    }
}
