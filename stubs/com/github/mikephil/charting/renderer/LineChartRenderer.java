// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each line in its set's colour and width (straight, stepped or curved by its mode), the
 * fill under it, circles at its points, value texts and highlight cross lines.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** Number of entries drawn under the current x animation phase (at least one). */
    protected int visibleCount(ILineDataSet dataSet) {
        int count = dataSet.getEntryCount();
        return Math.max(1, Math.min(count, (int) Math.ceil(count * mAnimator.getPhaseX())));
    }

    /** Pixel positions of the drawn entries, y scaled by the y animation phase. */
    protected float[] pixels(ILineDataSet dataSet, int count) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) {
            return;
        }
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(c, dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(c, dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        float[] pts = pixels(dataSet, count);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        boolean stepped = dataSet.getMode() == com.github.mikephil.charting.data.LineDataSet.Mode.STEPPED;
        for (int i = 1; i < count; i++) {
            if (stepped) {
                path.lineTo(pts[i * 2], pts[i * 2 - 1]);
            }
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        finishLine(c, dataSet, path, pts, count);
    }

    protected void drawHorizontalBezier(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        float[] pts = pixels(dataSet, count);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            float prevX = pts[i * 2 - 2];
            float prevY = pts[i * 2 - 1];
            float curX = pts[i * 2];
            float curY = pts[i * 2 + 1];
            float midX = prevX + (curX - prevX) / 2f;
            path.cubicTo(midX, prevY, midX, curY, curX, curY);
        }
        finishLine(c, dataSet, path, pts, count);
    }

    protected void drawCubicBezier(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        float[] pts = pixels(dataSet, count);
        float intensity = dataSet.getCubicIntensity();
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            int prevPrev = Math.max(i - 2, 0);
            int next = Math.min(i + 1, count - 1);
            float prevDx = (pts[i * 2] - pts[prevPrev * 2]) * intensity;
            float prevDy = (pts[i * 2 + 1] - pts[prevPrev * 2 + 1]) * intensity;
            float curDx = (pts[next * 2] - pts[(i - 1) * 2]) * intensity;
            float curDy = (pts[next * 2 + 1] - pts[(i - 1) * 2 + 1]) * intensity;
            path.cubicTo(pts[(i - 1) * 2] + prevDx, pts[(i - 1) * 2 + 1] + prevDy,
                    pts[i * 2] - curDx, pts[i * 2 + 1] - curDy, pts[i * 2], pts[i * 2 + 1]);
        }
        finishLine(c, dataSet, path, pts, count);
    }

    /** Fills under the line when the set asks for it, then strokes the line. */
    private void finishLine(Canvas c, ILineDataSet dataSet, Path line, float[] pts, int count) {
        if (dataSet.isDrawFilledEnabled() && count > 0) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            float fillY = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            float fillPx = (float) trans.getPixelForValues(0f, fillY).y;
            Path fill = new Path(line);
            fill.lineTo(pts[(count - 1) * 2], fillPx);
            fill.lineTo(pts[0], fillPx);
            fill.close();
            drawFilledPath(c, fill, dataSet.getFillDrawable(), dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        if (dataSet.getColors().size() > 1 && count > 1) {
            // Several colours: each segment takes the colour of its starting entry.
            mRenderPaint.setStyle(Paint.Style.STROKE);
            for (int i = 1; i < count; i++) {
                mRenderPaint.setColor(dataSet.getColor(i - 1));
                c.drawLine(pts[i * 2 - 2], pts[i * 2 - 1], pts[i * 2], pts[i * 2 + 1], mRenderPaint);
            }
        } else {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(line, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable, int fillColor, int fillAlpha) {
        if (drawable != null) {
            int save = c.save();
            c.clipPath(filledPath);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(save);
            return;
        }
        Paint.Style previous = mRenderPaint.getStyle();
        int previousColor = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
        mRenderPaint.setColor(previousColor);
        mRenderPaint.setStyle(previous);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!isDrawingValuesAllowed(set) || set.getEntryCount() == 0) {
                continue;
            }
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            float offset = set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                mValuePaint.setColor(set.getColor(i));
                c.drawText(formatValue(e.getY()), pts[i * 2], pts[i * 2 + 1] - offset - 5f, mValuePaint);
            }
        }
    }

    private static String formatValue(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            float radius = set.getCircleRadius();
            for (int i = 0; i < count; i++) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaintInner.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        List<ILineDataSet> sets = lineData.getDataSets();
        for (Highlight high : indices) {
            if (high.getDataSetIndex() < 0 || high.getDataSetIndex() >= sets.size()) {
                continue;
            }
            ILineDataSet set = sets.get(high.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(high.getX(), high.getY() * mAnimator.getPhaseY());
            high.setDraw((float) p.x, (float) p.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine((float) p.x, mViewPortHandler.contentTop(), (float) p.x,
                        mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), (float) p.y, mViewPortHandler.contentRight(),
                        (float) p.y, mHighlightPaint);
            }
        }
    }
}
