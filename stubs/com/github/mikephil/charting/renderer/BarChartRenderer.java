// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each bar as a rectangle barWidth wide centred on its x, from 0 to its y, in its set's
 * colour; a stacked bar is drawn as one segment per value, each in the colour of its place in the
 * stack.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setAlpha(120);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    /** Pixel rectangle of a bar segment from y1 to y2 (values) at x. */
    protected RectF barRect(Transformer trans, float x, float y1, float y2) {
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        mBarRect.set(x - halfWidth, Math.max(y1, y2) * phaseY, x + halfWidth, Math.min(y1, y2) * phaseY);
        trans.rectValueToPixel(mBarRect);
        mBarRect.sort();
        return mBarRect;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = dataSet.getEntryCount();
        int drawn = Math.min(count, (int) Math.ceil(count * mAnimator.getPhaseX()));
        boolean oneColor = dataSet.getColors().size() == 1;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < drawn; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(oneColor ? dataSet.getColor() : dataSet.getColor(j));
                RectF r = barRect(trans, e.getX(), 0f, e.getY());
                if (mViewPortHandler.isInBoundsLeft(r.right) && mViewPortHandler.isInBoundsRight(r.left)) {
                    c.drawRect(r, mRenderPaint);
                }
                continue;
            }
            float posY = 0f;
            float negY = 0f;
            for (int k = 0; k < vals.length; k++) {
                float v = vals[k];
                float from;
                float to;
                if (v >= 0f) {
                    from = posY;
                    to = posY + v;
                    posY = to;
                } else {
                    from = negY;
                    to = negY + v;
                    negY = to;
                }
                mRenderPaint.setColor(dataSet.getColor(k));
                RectF r = barRect(trans, e.getX(), from, to);
                if (mViewPortHandler.isInBoundsLeft(r.right) && mViewPortHandler.isInBoundsRight(r.left)) {
                    c.drawRect(r, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (IBarDataSet set : barData.getDataSets()) {
            if (!isDrawingValuesAllowed(set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(trans, e.getX(), 0f, e.getY());
                float y = e.getY() >= 0 ? r.top - 5f : r.bottom + mValuePaint.getTextSize();
                mValuePaint.setColor(set.getColor(j));
                float v = e.getY();
                String text = v == (int) v ? String.valueOf((int) v) : String.format(java.util.Locale.US, "%.1f", v);
                c.drawText(text, r.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        List<IBarDataSet> sets = barData.getDataSets();
        for (Highlight high : indices) {
            if (high.getDataSetIndex() < 0 || high.getDataSetIndex() >= sets.size()) {
                continue;
            }
            IBarDataSet set = sets.get(high.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            int index = set.getEntryIndexClosestTo(high.getX());
            if (index < 0) {
                continue;
            }
            BarEntry e = set.getEntryForIndex(index);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float low = e.getYVals() != null ? -e.getNegativeSum() : 0f;
            float top = e.getYVals() != null ? e.getPositiveSum() : e.getY();
            RectF r = barRect(trans, e.getX(), low, top);
            high.setDraw(r.centerX(), r.top);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(120);
            c.drawRect(r, mHighlightPaint);
        }
    }
}
