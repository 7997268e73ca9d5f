package com.tormeria.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tormeria.commonui.chart.data.BarChartData;
import com.tormeria.commonui.chart.data.RangeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's bar charts: the chart draws its own x labels, scale lines and indicator, so the library's
 * axes, legend and description stay hidden; the y range is the value range set (0..100 at first).
 * Bars are drawn by type: plain, with a round top, as a range from the entry's first to its second
 * value, or as a dot at each value. Range colours colour the parts of a bar that lie in them; the
 * selected bar takes the highlight colours.
 */
public class BaseBarChart extends BarChart {
    public static final int BAR_TYPE_NORMAL = 0;
    public static final int BAR_TYPE_ROUND_TOP = 1;
    public static final int BAR_TYPE_RANGE = 2;
    public static final int BAR_TYPE_CIRCLE = 3;

    protected BarData mBarData;
    protected BarDataSet mBarDataSet;
    protected BarEntry mSelectedEntry;
    /** Seconds: the day, week, month or year the x axis stands for. */
    protected long mTime = System.currentTimeMillis() / 1000;
    protected float min = 0;
    protected float max = 100;

    private boolean mVerticalInversion;
    private int mBarType = BAR_TYPE_NORMAL;
    private final List<RangeColor> mRangeColors = new ArrayList<>();
    /** Sets drawn in their own colour whatever the range colours (HomeBarChart's placeholder bars). */
    protected final List<IBarDataSet> mPlainSets = new ArrayList<>();

    public BaseBarChart(Context context) {
        this(context, null);
    }

    public BaseBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBarData = new BarData();
        setRenderer(new TypedBarRenderer(this, mAnimator, mViewPortHandler));
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getXAxis().setDrawLabels(false);
        getXAxis().setDrawGridLines(false);
        getXAxis().setDrawAxisLine(false);
        for (YAxis axis : new YAxis[]{getAxisLeft(), getAxisRight()}) {
            axis.setDrawLabels(false);
            axis.setDrawGridLines(false);
            axis.setDrawAxisLine(false);
        }
        setValueRange(min, max);
    }

    /** Shows the chart data's bars (subclasses also lay out their x axis by its time). */
    public void setData(BarChartData data) {
        mTime = data.getTime();
        mBarData.getDataSets().clear();
        mPlainSets.clear();
        List<BarEntry> entries = data.getData();
        if (entries != null && !entries.isEmpty()) {
            mBarDataSet = new BarDataSet(entries, "");
            if (data.getColors() != null && data.getColors().length > 0) {
                mBarDataSet.setColors(data.getColors());
            }
            mBarData.addDataSet(mBarDataSet);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        invalidate();
    }

    /** The y range the bars are drawn in. */
    public void setValueRange(float min, float max) {
        this.min = min;
        this.max = max;
        getAxisLeft().setAxisMinimum(min);
        getAxisLeft().setAxisMaximum(max);
        getAxisRight().setAxisMinimum(min);
        getAxisRight().setAxisMaximum(max);
    }

    public boolean isVerticalInversion() {
        return mVerticalInversion;
    }

    /** Whether values are drawn upside down (min at the top); the subclasses turn the values. */
    public void setVerticalInversion(boolean verticalInversion) {
        mVerticalInversion = verticalInversion;
    }

    public int getBarType() {
        return mBarType;
    }

    public void setBarType(int barType) {
        mBarType = barType;
        invalidate();
    }

    public void addRangeColor(RangeColor rangeColor) {
        mRangeColors.add(rangeColor);
    }

    public List<RangeColor> getRangeColors() {
        return mRangeColors;
    }

    /** Draws the bars by the chart's bar type and range colours. */
    static class TypedBarRenderer extends BarChartRenderer {
        private final BaseBarChart mBarChart;

        TypedBarRenderer(BaseBarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super((BarDataProvider) chart, animator, viewPortHandler);
            mBarChart = chart;
        }

        @Override
        protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
            int type = mBarChart.getBarType();
            if (type == BAR_TYPE_NORMAL && mBarChart.getRangeColors().isEmpty()) {
                super.drawDataSet(c, dataSet, index);
                return;
            }
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mRenderPaint.setStyle(Paint.Style.FILL);
            int count = dataSet.getEntryCount();
            int drawn = Math.min(count, (int) Math.ceil(count * mAnimator.getPhaseX()));
            for (int j = 0; j < drawn; j++) {
                BarEntry e = dataSet.getEntryForIndex(j);
                boolean selected = e == mBarChart.mSelectedEntry;
                float[] vals = e.getYVals();
                if (type == BAR_TYPE_CIRCLE) {
                    for (float v : vals != null ? vals : new float[]{e.getY()}) {
                        RectF r = barRect(trans, e.getX(), v, v);
                        mRenderPaint.setColor(colorOf(dataSet, j, v, selected));
                        c.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, mRenderPaint);
                    }
                    continue;
                }
                float from = 0f;
                float to = e.getY();
                if (type == BAR_TYPE_RANGE && vals != null && vals.length >= 2) {
                    from = Math.min(vals[0], vals[1]);
                    to = Math.max(vals[0], vals[1]);
                }
                drawBar(c, trans, dataSet, j, e.getX(), from, to, selected, type == BAR_TYPE_ROUND_TOP || type == BAR_TYPE_RANGE);
            }
        }

        /** A bar from `from` to `to`, split where range colours meet; rounded ends when asked. */
        private void drawBar(Canvas c, Transformer trans, IBarDataSet set, int index, float x, float from, float to,
                             boolean selected, boolean round) {
            List<RangeColor> ranges = mBarChart.getRangeColors();
            if (ranges.isEmpty() || mBarChart.mPlainSets.contains(set)) {
                mRenderPaint.setColor(selected ? set.getHighLightColor() : set.getColor(index));
                drawRect(c, barRect(trans, x, from, to), round);
                return;
            }
            for (RangeColor range : ranges) {
                float lo = Math.max(from, range.getMin());
                float hi = Math.min(to, range.getMax());
                if (hi < lo) {
                    continue;
                }
                mRenderPaint.setColor(selected ? range.getHighlightColor() : range.getColor());
                drawRect(c, barRect(trans, x, lo, hi), round && (hi == to || lo == from));
            }
        }

        private void drawRect(Canvas c, RectF r, boolean round) {
            if (!mViewPortHandler.isInBoundsLeft(r.right) || !mViewPortHandler.isInBoundsRight(r.left)) {
                return;
            }
            if (round) {
                float radius = r.width() / 2f;
                c.drawRoundRect(r, radius, radius, mRenderPaint);
            } else {
                c.drawRect(r, mRenderPaint);
            }
        }

        private int colorOf(IBarDataSet set, int index, float value, boolean selected) {
            for (RangeColor range : mBarChart.getRangeColors()) {
                if (range.contains(value) && !mBarChart.mPlainSets.contains(set)) {
                    return selected ? range.getHighlightColor() : range.getColor();
                }
            }
            return selected ? set.getHighLightColor() : set.getColor(index);
        }
    }
}
