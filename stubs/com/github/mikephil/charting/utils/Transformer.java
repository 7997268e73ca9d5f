// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Maps values to pixels in the content rectangle and back: the x range runs left to right, the y
 * range bottom to top (top to bottom when inverted).
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mDeltaX = 1f;
    private float mYMin = 0f;
    private float mDeltaY = 1f;
    private boolean mInverted = false;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges the content rectangle shows. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    private float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mDeltaX * mViewPortHandler.contentWidth();
    }

    private float yToPixel(float y) {
        float fraction = (y - mYMin) / mDeltaY;
        if (mInverted) {
            return mViewPortHandler.contentTop() + fraction * mViewPortHandler.contentHeight();
        }
        return mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(xToPixel(x), yToPixel(y));
    }

    /** Turns (x, y) value pairs into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** Turns a rectangle given in values (left/right x, top/bottom y) into pixels in place. */
    public void rectValueToPixel(RectF r) {
        r.set(xToPixel(r.left), yToPixel(r.top), xToPixel(r.right), yToPixel(r.bottom));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        double vx = mXMin + (x - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mDeltaX;
        double fraction = mInverted
                ? (y - mViewPortHandler.contentTop()) / mViewPortHandler.contentHeight()
                : (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight();
        double vy = mYMin + fraction * mDeltaY;
        return MPPointD.getInstance(vx, vy);
    }

    /** Turns a path built in values into pixels. */
    public void pathValueToPixel(Path path) {
        android.graphics.Matrix m = new android.graphics.Matrix();
        float sx = mViewPortHandler.contentWidth() / mDeltaX;
        float sy = mViewPortHandler.contentHeight() / mDeltaY;
        if (mInverted) {
            m.setScale(sx, sy);
            m.postTranslate(mViewPortHandler.contentLeft() - mXMin * sx, mViewPortHandler.contentTop() - mYMin * sy);
        } else {
            m.setScale(sx, -sy);
            m.postTranslate(mViewPortHandler.contentLeft() - mXMin * sx, mViewPortHandler.contentBottom() + mYMin * sy);
        }
        path.transform(m);
    }
}
