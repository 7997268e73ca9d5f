/*
 * Configures MPAndroidChart line charts for home cards and loads lists of HealthData, or
 * ready-made entries, into them. initLineChart makes a chart static, with no touch, axes, legend
 * or description, and installs an empty LineData. Each show method then builds Entry lists. The x
 * value comes from list position, hour of day or ChartUtils.timeToIndex. When only one point
 * exists, the method adds an extra leading point so a segment can be drawn, sorts by x and sets
 * the x-axis window. It styles the sets through getLineDataSet and either swaps them into the
 * chart's existing LineData or installs a new one.
 */
package com.tormeria.howear.view.home.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commonui.R;
import com.tormeria.commonui.chart.ChartUtils;
import com.tormeria.commponent.module.data.HealthData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChartUtils {
    public static void initLineChart(Context context, LineChart mChart,  boolean isInfinite) {
        // Zero viewport offsets and a zero minimum offset let the plotted line reach every edge of
        // the view with no margin.
        mChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        // 设置自定义边距
        mChart.setMinOffset(0f);
        // Uses getColor with a resource id, so the card background shows through.
        mChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // Touch is disabled above, so this highlight distance only matters if a caller turns touch
        // back on.
        mChart.setMaxHighlightDistance(300);
        mChart.getXAxis().setEnabled(false);
        mChart.getXAxis().setAxisMinimum(0);//x轴最小值
        // A 0 to 24 window fits hourly data; each show method later overwrites the x-axis bounds.
        mChart.getXAxis().setAxisMaximum(24);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.animateXY(1000, 1000);
        // The empty LineData has no data sets, so the first later call to a show method takes its
        // else branch and replaces it with a new LineData.
        LineData mLineData = new LineData();
        mLineData.setDrawValues(false);
        mChart.setData(mLineData);
        mChart.invalidate();
    }

    /**
     * Plots up to max of the most recent readings at evenly spaced x positions 0, 1, 2, and so on.
     * The list is read from its end, so the last element gets x 0. For example, with [a,b,c,d,e]
     * and max 3, e goes to x 0, d to x 1 and c to x 2. isFloat picks getValueF over getValue.
     */
    public static void showPointChart(List<HealthData> latestHrBases, LineChart mChart, boolean isFloat, int colorId, Drawable drawable,  boolean isDrawSolidCircles, boolean isDrawHoleCircles, int max) {
        ArrayList<Entry> values = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;
        if (!latestHrBases.isEmpty()) {
            for (int i = latestHrBases.size() - 1; i >= 0; i--) {
                HealthData healthData = latestHrBases.get(i);
                double hr = isFloat ? healthData.getValueF() : healthData.getValue();
                // The cap counts entries already added, so values stop being taken once max is
                // reached. Older elements are still visited but are skipped.
                if (max > values.size()) {
                    values.add(new Entry(values.size(), (float) hr));
                }
            }
            // One reading cannot form a line. A copy is placed at x -2, and the window -1.02 to
            // 0.02 makes the segment run in from the left edge to the point at x 0.
            if (values.size() == 1) {
                Entry lastValue = values.get(0);
                values.add(0, new Entry(-2, lastValue.getY()));
                min = -1.02f;
                max1 = 0.02f;
            } else if (values.size() == 2){
                min = -0.03f;
                max1 = 1.03f;
            } else {
                min = -0.04f;
                max1 = 2.04f;
            }
        }

        LineDataSet set1 = getLineDataSet(values, colorId, drawable);
        // Overrides the HORIZONTAL_BEZIER mode set in getLineDataSet, so points are joined by
        // straight segments.
        set1.setMode(LineDataSet.Mode.LINEAR);

        set1.setDrawCircles(isDrawSolidCircles);
        if (isDrawSolidCircles){
            set1.setCircleColor(colorId);
            //hole实心还是空心
            set1.setDrawCircleHole(!isDrawHoleCircles);
            set1.setCircleRadius(3f);
        }

        // The window limits below are applied before the data changes, so the refreshed chart is
        // laid out with the new x range.
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setAxisMinimum(min);//x轴最小值
        mChart.getXAxis().setAxisMaximum(max1);

        // When the chart already holds data sets, clearValues drops them, so the new set replaces
        // the old one rather than being drawn beside it. Both notify calls make the data and the
        // chart recompute their ranges.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            mChart.clearValues();
            (mChart.getData()).addDataSet(set1);
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            // Value labels stay hidden on the new LineData, as in initLineChart.
            data.setDrawValues(false);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots one point per hour of day, where x is the hour from DateUtil.getHour. Only the first
     * reading met for each hour is kept, in list order, and no more than max points are kept. The
     * x window is fitted to the hours used.
     */
    public static void showNormalData(List<HealthData> latestHrBases, LineChart mChart, boolean isFloat, int colorId, Drawable drawable,  boolean isDrawSolidCircles, boolean isDrawHoleCircles, int max) {
        ArrayList<Entry> values = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;
        if (!latestHrBases.isEmpty()) {
            // 同一小时只取第一条数据
            outer:
            for (HealthData healthData : latestHrBases) {
                int hour = DateUtil.getHour(healthData.getTime());
                double hr = isFloat ? healthData.getValueF() : healthData.getValue();
                for (Entry value : values) {
                    if (((int) value.getX()) == hour) {
                        continue outer;
                    }
                }
                if (max > values.size()) {
                    values.add(new Entry(hour, (float) hr));
                    // A min of 0 counts as not yet set, so the first kept hour becomes the
                    // starting minimum.
                    if (min == 0f) {
                        min = hour;
                    } else {
                        min = Math.min(min, hour);
                    }
                    max1 = Math.max(hour, max1);
                }
            }
            // A single hour, such as 9, gets a copy at x -1. With min 0 and max1 9.5, the line
            // enters from the left edge and ends at the point.
            if (values.size() == 1) {
                Entry lastValue = values.get(0);
                values.add(0, new Entry(-1f, lastValue.getY()));
                max1 += 0.5f;
                min = 0f;
            } else {
                // Several hours, such as 8, 10 and 14, give a window of 7.99 to 14.01, so the end
                // points sit just inside the edges.
                min -= 0.01f;
                max1 += 0.01f;
            }
        }
        // Entries were added in list order, not hour order. The line renderer expects entries
        // sorted by ascending x.
        Collections.sort(values, new EntryXComparator());
        // With an empty list, max1 is still 0, so the chart shows an empty 0 to 24 hour window.
        if (max1 == 0f) {
            max1 = 24f;
        }

        // The Bezier mode from getLineDataSet is kept here, so hourly points are joined by a
        // smoothed curve.
        LineDataSet set1 = getLineDataSet(values, colorId, drawable);
        set1.setDrawCircles(isDrawSolidCircles);
        if (isDrawSolidCircles){
            set1.setCircleColor(colorId);
            //hole实心还是空心
            set1.setDrawCircleHole(!isDrawHoleCircles);
            set1.setCircleRadius(3f);
        }

        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setAxisMinimum(min);//x轴最小值
        mChart.getXAxis().setAxisMaximum(max1);
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            mChart.clearValues();
            (mChart.getData()).addDataSet(set1);
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots up to max heart-rate readings, with x from ChartUtils.timeToIndex and y from getValue.
     * Circles are always off. Unlike the other methods there is no empty check, so an empty list
     * leaves both bounds at 0.
     */
    public static void showHeartData(List<HealthData> latestHrBases, LineChart mChart, int colorId, Drawable drawable, int max) {
        ArrayList<Entry> values = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;

        for (int i = 0; i < latestHrBases.size(); i++) {
            HealthData healthData = latestHrBases.get(i);
            int time = ChartUtils.timeToIndex(healthData.getTime());
            float hr = healthData.getValue();
            // The cap counts readings in list order, so the first max readings are kept, not the
            // latest.
            if (values.size() < max) {
                values.add(new Entry(time, hr));
                if (min == 0f) {
                    min = time;
                } else {
                    min = Math.min(min, time);
                }
                max1 = Math.max(time, max1);
            }
        }
        // A single reading gets a copy at x 0. The window then runs from 0 to its own x plus 0.5,
        // so the line spans from the left edge to the point.
        if (values.size() == 1) {
            Entry lastValue = values.get(0);
            values.add(0, new Entry(0.0f, lastValue.getY()));
            max1 += 0.5f;
            min = 0f;
        }

        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max1);
        // The sort comes after the window is set, because the window uses only min and max1, which
        // do not depend on order.
        Collections.sort(values, new EntryXComparator());

        LineDataSet set1 = getLineDataSet(values, colorId, drawable);

        set1.setDrawCircles(false);
        xAxis.setAvoidFirstLastClipping(true);
        // Only the left axis gets its lower bound pinned at 0. initLineChart hides that axis, but
        // its range still sets the vertical scale.
        mChart.getAxisLeft().setAxisMinimum(0);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            mChart.clearValues();
            (mChart.getData()).addDataSet(set1);
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots systolic and diastolic readings as two lines that share x from ChartUtils.timeToIndex.
     * systolic and diastolic are the line colors, not values. Neither line gets a fill because a
     * null drawable is passed to getLineDataSet.
     */
    public static void showBloodData(List<HealthData> latestHrBases, LineChart mChart, int systolic, int diastolic, boolean isDrawSolidCircles, boolean isDrawHoleCircles) {
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;
        if (!latestHrBases.isEmpty()) {
            for (HealthData healthData : latestHrBases) {
                int time = ChartUtils.timeToIndex(healthData.getTime());
                // Both values are read by key from the same reading, so the two lists always have
                // equal length and matching x values.
                int systolic_value = healthData.getValue("value_systolic");
                int diastolic_value = healthData.getValue("value_diastolic");
                values1.add(new Entry(time, systolic_value));
                values2.add(new Entry(time, diastolic_value));
                if (min == 0f) {
                    min = time;
                } else {
                    min = Math.min(min, time);
                }
                max1 = Math.max(time, max1);
            }
        }
        // Checking values1 is enough because values2 has the same size. Each list gets its own
        // leading copy at x 0.
        if (values1.size() == 1) {
            Entry lastValue = values1.get(0);
            values1.add(0, new Entry(0.0f, lastValue.getY()));
            Entry lastValue2 = values2.get(0);
            values2.add(0, new Entry(0.0f, lastValue2.getY()));
            max1 += 0.5f;
            min = 0f;
        }

        Collections.sort(values1, new EntryXComparator());
        Collections.sort(values2, new EntryXComparator());

        LineDataSet[] set1 = {getLineDataSet( values1, systolic, null),
                getLineDataSet( values2, diastolic, null)};
        set1[0].setDrawCircles(isDrawSolidCircles);
        set1[1].setDrawCircles(isDrawSolidCircles);
        if (isDrawSolidCircles){
            set1[0].setCircleColor(systolic);
            //hole实心还是空心
            set1[0].setDrawCircleHole(!isDrawHoleCircles);
            set1[0].setCircleRadius(3f);
            set1[1].setCircleColor(diastolic);
            //hole实心还是空心
            set1[1].setDrawCircleHole(!isDrawHoleCircles);
            set1[1].setCircleRadius(3f);
        }

        mChart.getXAxis().setAvoidFirstLastClipping(true);
        // The window is widened by 15 x units on each side, so end points and circles are not
        // drawn on the edge. For example, times 100 to 400 give -85 to 415.
        mChart.getXAxis().setAxisMinimum(min-15);//x轴最小值
        mChart.getXAxis().setAxisMaximum(max1+15);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            (mChart.getData()).clearValues();
            for (LineDataSet set : set1) {
                (mChart.getData()).addDataSet(set);
            }
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots blood-glucose readings, using getValueF, in a fixed red with no fill and no circles.
     * The y axis is pinned to 0 to 12, so values outside that range are cut off.
     */
    public static void showBGData(List<HealthData> latestHrBases, LineChart mChart) {
        ArrayList<Entry> values1 = new ArrayList<>();
        // The bounds start at the float extremes, so the first reading sets them. No
        // zero-means-unset test is needed here.
        float min = Float.MAX_VALUE;
        float max1 = Float.MIN_VALUE;
        if (!latestHrBases.isEmpty()) {
            for (int i=0;i< latestHrBases.size();i++) {
                HealthData healthData = latestHrBases.get(i);
                int time = ChartUtils.timeToIndex(healthData.getTime());
                double bg_value = healthData.getValueF();
                values1.add(new Entry(time, (float) bg_value));
                min = Math.min(time, min);
                max1 = Math.max(time, max1);
            }
            // A single reading gets a copy at x -1. With min 0 and its own x plus 0.5 as the
            // window, the line runs in from the left edge.
            if (values1.size() == 1) {
                Entry lastValue = values1.get(0);
                values1.add(0, new Entry(-1f, lastValue.getY()));
                max1 += 0.5f;
                min = 0f;
            }else {
                // 显示全天范围
                min = -0.01f;
                // With two or more readings, the computed min and max are replaced by a fixed
                // window of -0.01 to 1439.01, so every such chart has the same x scale.
                max1 = 1439.01f;
            }
        }
        Collections.sort(values1, new EntryXComparator());
        if (max1 == 0) {
            max1 = 24f;
        }

        LineDataSet set1 = getLineDataSet( values1, Color.parseColor("#FE5858"), null);
        set1.setDrawCircles(false);

        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setAxisMinimum(min);//x轴最小值
        mChart.getXAxis().setAxisMaximum(max1);

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(12f);
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            mChart.clearValues();
            (mChart.getData()).addDataSet(set1);
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Plots caller-supplied entries as one line with a gradient fill in colorId. The y axis is
     * fitted to the data with a 10% margin. The entries are copied into a new list, so sorting and
     * padding leave the caller's list in its order, though the Entry objects are shared.
     */
    public static void showDataWithGradient(List<Entry> values, LineChart mChart, int colorId, boolean isDrawSolidCircles, boolean isDrawHoleCircles) {
        ArrayList<Entry> values1 = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;
        float minY = Float.MAX_VALUE;
        float maxY = Float.MIN_VALUE;
        if (!values.isEmpty()) {
            for (Entry value : values) {
                values1.add(value);
                // A min of 0 counts as unset, as in the other methods, and the first x seen
                // becomes the starting minimum.
                if (min == 0f) {
                    min = value.getX();
                } else {
                    min = Math.min(min, value.getX());
                }
                max1 = Math.max(value.getX(), max1);
                minY = Math.min(minY, value.getY());
                maxY = Math.max(maxY, value.getY());
            }
        }

        // A single entry gets a copy at x 0. The window then becomes 0 to its x plus 0.5.
        if (values1.size() == 1) {
            Entry lastValue = values1.get(0);
            values1.add(0, new Entry(0.0f, lastValue.getY()));
            max1 += 0.5f;
            min = 0f;
        }
        Collections.sort(values1, new EntryXComparator());

        LineDataSet[] set1 = {getLineDataSet( values1, colorId, createGradientDrawable(colorId))};
        set1[0].setDrawCircles(isDrawSolidCircles);
        if (isDrawSolidCircles){
            set1[0].setCircleColor(colorId);
            //hole实心还是空心
            set1[0].setDrawCircleHole(!isDrawHoleCircles);
            set1[0].setCircleRadius(3f);
        }
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setAxisMinimum(min);//x轴最小值
        mChart.getXAxis().setAxisMaximum(max1);

        mChart.getHeight();
        // The margin is a tenth of the y range. For y from 60 to 100, step is 4, so both y axes
        // run from 56 to 104.
        float step = (maxY - minY) * 0.1f;

        float realMinY = minY - step;
        float realMaxY = maxY + step;

        // Both axes get the same range, so the line is scaled the same whichever axis the renderer
        // uses.
        mChart.getAxisLeft().setAxisMinimum(realMinY);
        mChart.getAxisLeft().setAxisMaximum(realMaxY);
        mChart.getAxisRight().setAxisMinimum(realMinY);
        mChart.getAxisRight().setAxisMaximum(realMaxY);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            (mChart.getData()).clearValues();
            for (LineDataSet set : set1) {
                (mChart.getData()).addDataSet(set);
            }
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Matches showBloodData, including the 15-unit x padding and the shared x values. The
     * difference is that each line gets its own gradient fill in its own color instead of no fill.
     */
    public static void showBloodDataWithGradient(List<HealthData> latestHrBases, LineChart mChart, int systolicColorId, int diastolicColorId, boolean isDrawSolidCircles, boolean isDrawHoleCircles) {
        // 这个方法专门用于显示带渐变背景的血压数据
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        float min = 0f;
        float max1 = 0f;
        if (!latestHrBases.isEmpty()) {
            for (HealthData healthData : latestHrBases) {
                int time = ChartUtils.timeToIndex(healthData.getTime());
                int systolic_value = healthData.getValue("value_systolic");
                int diastolic_value = healthData.getValue("value_diastolic");
                values1.add(new Entry(time, systolic_value));
                values2.add(new Entry(time, diastolic_value));
                if (min == 0f) {
                    min = time;
                } else {
                    min = Math.min(min, time);
                }
                max1 = Math.max(time, max1);
            }
        }
        // values2 always has the same size as values1, so this single check pads both lists with a
        // copy at x 0.
        if (values1.size() == 1) {
            Entry lastValue = values1.get(0);
            values1.add(0, new Entry(0.0f, lastValue.getY()));
            Entry lastValue2 = values2.get(0);
            values2.add(0, new Entry(0.0f, lastValue2.getY()));
            max1 += 0.5f;
            min = 0f;
        }

        Collections.sort(values1, new EntryXComparator());
        Collections.sort(values2, new EntryXComparator());

        // 创建带渐变背景的数据集
        LineDataSet[] set1 = {
            getLineDataSet(values1, systolicColorId, createGradientDrawable(systolicColorId)),
            getLineDataSet(values2, diastolicColorId, createGradientDrawable(diastolicColorId))
        };

        set1[0].setDrawCircles(isDrawSolidCircles);
        set1[1].setDrawCircles(isDrawSolidCircles);
        if (isDrawSolidCircles){
            set1[0].setCircleColor(systolicColorId);
            set1[0].setDrawCircleHole(!isDrawHoleCircles);
            set1[0].setCircleRadius(3f);
            set1[1].setCircleColor(diastolicColorId);
            set1[1].setDrawCircleHole(!isDrawHoleCircles);
            set1[1].setCircleRadius(3f);
        }

        mChart.getXAxis().setAvoidFirstLastClipping(true);
        // The same 15-unit padding as showBloodData keeps end points away from the edges.
        mChart.getXAxis().setAxisMinimum(min-15);
        mChart.getXAxis().setAxisMaximum(max1+15);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            (mChart.getData()).clearValues();
            for (LineDataSet set : set1) {
                (mChart.getData()).addDataSet(set);
            }
            (mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(set1);
            data.setDrawValues(false);
            mChart.setData(data);
        }
    }
    /**
     * Builds the line set styled the same for every show method: a horizontal Bezier curve with a
     * low cubic intensity, a 2-pixel line, no circles and no horizontal highlight line. Callers
     * then change circles or mode as needed. colorId goes straight to setColor, so it must be a
     * resolved ARGB color, not a resource id.
     */
    public static LineDataSet getLineDataSet(ArrayList<Entry> values1, int colorId, Drawable drawable) {
        LineDataSet set1;
        // The empty label fits charts that keep the legend hidden.
        set1 = new LineDataSet(values1, "");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(2f);
        set1.setDrawFilled(true);

        set1.setColor(colorId);
        // This overrides the setDrawFilled(true) just above. A fill is drawn only when a drawable
        // is given, and a null drawable gives a bare line.
        set1.setDrawFilled(drawable != null);
        //填充背景
        set1.setFillDrawable(drawable);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

    /**
     * 创建渐变填充的Drawable
     * @param colorId 线颜色
     * @return 渐变填充的Drawable
     */
    private static GradientDrawable createGradientDrawable(int colorId) {
        // 创建从上到下的渐变效果，颜色从线颜色到透明
        int topColor = colorId;
        // All-zero ARGB is fully transparent, so the fill fades out toward the bottom of the
        // chart.
        int bottomColor = 0x00000000; // 完全透明
        
        // The colors list runs from top to bottom, so index 0, the line color, sits at the top
        // edge of the fill.
        GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{topColor, bottomColor}
        );
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }
}
