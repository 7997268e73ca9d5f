// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart drawn against an x axis and a left and right y axis: lays out the content rectangle
 * (axis labels, legend, minimum and extra offsets, or fixed view port offsets), draws grid, data,
 * axes, legend and description, and highlights the value nearest a tap. Dragging and zooming are
 * kept as settings only: the whole x range is always shown.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mHighlightPerDragEnabled;
    protected float mMinOffset;
    protected boolean mCustomViewPortEnabled;
    private float[] mCustomOffsets;
    private Highlight mLastTouchHighlight;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mPinchZoomEnabled = false;
        mDrawGridBackground = false;
        mDrawBorders = false;
        mHighlightPerDragEnabled = true;
        mMinOffset = 15f;
        mCustomViewPortEnabled = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mRenderer != null && mData != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        if (mData == null || !mData.hasEntries()) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float textHeight(AxisBase axis) {
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setTypeface(axis.getTypeface());
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(AxisBase axis) {
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setTypeface(axis.getTypeface());
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width;
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled && mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        } else {
            float left = getExtraLeftOffset();
            float top = getExtraTopOffset();
            float right = getExtraRightOffset();
            float bottom = getExtraBottomOffset() + legendHeight();
            if (labelsShown(mAxisLeft)) {
                left += maxLabelWidth(mAxisLeft) + 2 * Utils.convertDpToPixel(mAxisLeft.getXOffset());
            }
            if (labelsShown(mAxisRight)) {
                right += maxLabelWidth(mAxisRight) + 2 * Utils.convertDpToPixel(mAxisRight.getXOffset());
            }
            if (labelsShown(mXAxis)) {
                float h = textHeight(mXAxis) + Utils.convertDpToPixel(mXAxis.getYOffset());
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += h;
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += h;
                }
            }
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
                    Math.max(minOffset, right), Math.max(minOffset, bottom));
        }
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Axis ranges may have been set since the data came, so the layout is brought up to date.
        calcMinMax();
        calculateOffsets();

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        canvas.restoreToCount(save);

        if (mRenderer != null) {
            mRenderer.drawExtras(canvas);
        }
        drawAxisLines(canvas);
        drawAxisLabels(canvas);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void axisPaint(AxisBase axis, boolean forGrid) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(forGrid ? axis.getGridColor() : axis.getAxisLineColor());
        mAxisPaint.setStrokeWidth(forGrid ? axis.getGridLineWidth() : axis.getAxisLineWidth());
    }

    protected void drawGridLines(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            axisPaint(mXAxis, true);
            for (float v : mXAxis.mEntries) {
                float x = (float) mLeftAxisTransformer.getPixelForValues(v, 0f).x;
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        drawYGrid(c, mAxisLeft, mLeftAxisTransformer);
        drawYGrid(c, mAxisRight, mRightAxisTransformer);
    }

    private void drawYGrid(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        axisPaint(axis, true);
        for (float v : axis.mEntries) {
            float y = (float) trans.getPixelForValues(0f, v).y;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
    }

    protected void drawAxisLines(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            axisPaint(mXAxis, false);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p != XAxis.XAxisPosition.BOTTOM && p != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisPaint);
            }
            if (p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            axisPaint(mAxisLeft, false);
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            axisPaint(mAxisRight, false);
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    protected void drawAxisLabels(Canvas c) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        if (labelsShown(mXAxis)) {
            mAxisPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
            mAxisPaint.setTypeface(mXAxis.getTypeface());
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
            float yOffset = Utils.convertDpToPixel(mXAxis.getYOffset());
            XAxis.XAxisPosition p = mXAxis.getPosition();
            float bottomY = mViewPortHandler.contentBottom() + yOffset - fm.ascent;
            float topY = mViewPortHandler.contentTop() - yOffset - fm.descent;
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                String label = mXAxis.getFormattedLabel(i);
                float x = (float) mLeftAxisTransformer.getPixelForValues(mXAxis.mEntries[i], 0f).x;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mAxisPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, x, bottomY, mAxisPaint);
                }
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, x, topY, mAxisPaint);
                }
                if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    c.drawText(label, x, mViewPortHandler.contentBottom() - yOffset - fm.descent, mAxisPaint);
                }
                if (p == XAxis.XAxisPosition.TOP_INSIDE) {
                    c.drawText(label, x, mViewPortHandler.contentTop() + yOffset - fm.ascent, mAxisPaint);
                }
            }
        }
        drawYLabels(c, mAxisLeft, mLeftAxisTransformer, true);
        drawYLabels(c, mAxisRight, mRightAxisTransformer, false);
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer trans, boolean left) {
        if (!labelsShown(axis)) {
            return;
        }
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setTypeface(axis.getTypeface());
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        float xOffset = Utils.convertDpToPixel(axis.getXOffset());
        float x = left ? mViewPortHandler.contentLeft() - xOffset : mViewPortHandler.contentRight() + xOffset;
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = (float) trans.getPixelForValues(0f, axis.mEntries[i]).y - (fm.ascent + fm.descent) / 2f;
            c.drawText(axis.getFormattedLabel(i), x, y, mAxisPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragEnabled && mHighlightPerDragEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mLastTouchHighlight)) {
                        mLastTouchHighlight = h;
                        highlightValue(h, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mLastTouchHighlight)) {
                        mLastTouchHighlight = null;
                        highlightValue(null, true);
                    } else {
                        mLastTouchHighlight = h;
                        highlightValue(h, true);
                    }
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Distance used to pick the value nearest a touch. */
    protected float highlightDistance(float dx, float dy) {
        return (float) Math.hypot(dx, dy);
    }

    /** The value nearest the touch point within the highlight distance, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float xValue = (float) trans.getValuesByTouchPoint(x, y).x;
            int index = set.getEntryIndexClosestTo(xValue);
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            MPPointD px = trans.getPixelForValues(e.getX(), e.getY());
            float d = highlightDistance((float) px.x - x, (float) px.y - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
        }
        return best != null && bestDistance <= mMaxHighlightDistance ? best : null;
    }

    /** Fixes the content rectangle's distances from the view edges (pixels), ignoring labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    @Override
    public float getLowestVisibleX() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Least room (dp) kept on each side of the content when no view port offsets are fixed. */
    public float getMinOffset() {
        return mMinOffset;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }
}
