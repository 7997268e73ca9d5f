/*
 * Shows one day of breathing-rate values, derived from stored heart-rate records, on a line chart
 * with a scale view and summary labels. refreshChart syncs "heart_rate" data for the 24 hours
 * starting at currentDate. It then reads the stored records for that window, converts each value
 * with CommonUtil.getBreathe and keeps minute-offset/value pairs in heartbeatInfo. showChartData
 * turns those pairs into line segments and returns rounded y bounds, which getYaxis spreads into
 * six scale values. The scale view's x1..x2 pixel span maps to the 1440 minutes of the day in both
 * directions, and onSelect reads heartbeatInfo, so it only shows values after a refresh has filled
 * it.
 */
package com.tormeria.howear.view.home.breathe;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.widget.chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

public class BreatheDayFragment extends BaseBreatheDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * Replaced on each refresh and filled only inside the sync callback; until then onSelect sees
     * an info with no list and shows "--".
     */
    private HomeFeatureHeartbeatInfo heartbeatInfo;

    /**
     * Reuses a fragment already registered under tag when a manager and a non-empty tag are given;
     * only a newly created fragment receives the "mac" argument.
     */
    public static BreatheDayFragment newInstance(FragmentManager fragmentManager, String tag, String mac) {
        BreatheDayFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (BreatheDayFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new BreatheDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initLineChart(context, mLineChart, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Six descending default scale values; refreshChart later passes values computed by
        // getYaxis through setDataAndRefresh.
        mBaseScaleView.initView("day", null, new float[]{220, 175, 130, 85, 40, 0});
        mBaseScaleView.setBaseColor(R.color.color_ee3d95);
        mBaseScaleView.setLimitIndicatorX(false);
        // Scale selections arrive in onSelect.
        mBaseScaleView.setCallBack(this);
    }

    @Override
    public void refreshChart() {
        super.refreshChart();
        // A new info is created before the asynchronous sync starts, so a selection made meanwhile
        // finds no list instead of the previous day's points.
        this.heartbeatInfo = new HomeFeatureHeartbeatInfo();
        List<HomeFeatureHeartbeatInfo.ListBean> beanList = new ArrayList<>();
        long startTimeStamp = currentDate.getTime();
        // The window is 86,400,000 ms, one full day from currentDate.
        long endTimeStamp = startTimeStamp + (24 * 60 * 60 * 1000);
        // sync takes the start in seconds, while the Dao query below uses milliseconds.
        new HealthDataDownloadBiz().sync("heart_rate", startTimeStamp / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                // Any exception from the query or the view updates is swallowed, leaving the
                // labels as they were.
                try {
                    List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("\u5fc3\u7387", startTimeStamp, endTimeStamp);
                    int max = -1;
                    int min = -1;
                    int sum = 0;
                    int index = 0;
                    for (DeviceOtherDataModel model : list) {

                        // minutes since the start of the day
                        long x = (model.getTimestamp() - startTimeStamp) / (1000 * 60);
                        // Every converted point goes into the list, including zero results, but
                        // only positive ones count toward max, min and average.
                        int breathe = CommonUtil.getBreathe((int) model.getValue1());

                        beanList.add(new HomeFeatureHeartbeatInfo.ListBean(String.valueOf(x), String.valueOf(breathe)));

                        if (breathe > 0) {
                            // -1 marks "no positive value seen yet".
                            max = (max == -1 || breathe > max) ? breathe : max;
                            min = (min == -1 || breathe < min) ? breathe : min;
                            index++;
                            sum += breathe;
                        }

                    }
                    // With no positive values, max and min stay -1 and are stored as 0; the
                    // average uses integer division, e.g. 15, 16, 18 give 49 / 3 = 16.
                    heartbeatInfo.setTheDayMax(max < 0 ? 0 : max);
                    heartbeatInfo.setTheDayMin(min < 0 ? 0 : min);
                    heartbeatInfo.setTheDayAvg(index == 0 ? 0 : sum / index);
                    heartbeatInfo.setList(beanList);


                    // The returned pair is the lowest value rounded down to a multiple of 10 and
                    // the next multiple of 10 above the highest.
                    float[] limitedPositionArray = showChartData(context, heartbeatInfo, mLineChart, true);
                    mBaseScaleView.setDataAndRefresh(getYaxis(limitedPositionArray), new ArrayList<>());

                    //range
                    if (heartbeatInfo.getTheDayMax() == 0 && heartbeatInfo.getTheDayMin() == 0) {
                        tvRange.setText("--");
                    } else {
                        tvRange.setText(heartbeatInfo.getTheDayMin() + "-" + heartbeatInfo.getTheDayMax());
                    }
                    tvAvg.setText(heartbeatInfo.getTheDayAvg() != 0 ? String.valueOf(heartbeatInfo.getTheDayAvg()) : "--");
                    // Shows getPercentage of the average with one decimal.
                    tvBeat.setText(heartbeatInfo.getTheDayAvg() == 0 ? "0%" : String.format("%.1f", getPercentage(heartbeatInfo.getTheDayAvg())) + "%");


                    // The current time in minutes, e.g. 13:30 gives 810, places the indicator at
                    // x1 + 810/1440 of the span; onSelect then snaps it to the nearest point.
                    String[] time = DateSupport.toString(System.currentTimeMillis(), "HH:mm").split(":");
                    int t = Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]);
                    float x1 = mBaseScaleView.getX1();
                    float x2 = mBaseScaleView.getX2();
                    float setX = x1 + (t / (60f * 24)) * (x2 - x1);
                    mBaseScaleView.setIndex(setX);
                    onSelect(-1, setX);
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public void onSelect(int index, float x) {
        //x value
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        // Inverse of the mapping above: with x1 = 0 and x2 = 720, x = 360 gives minute 720 (noon).
        int standardX = (int) ((x - x1) * (24 * 60) / (x2 - x1));
        //y value

        int standardY = 0;

        if (heartbeatInfo != null && heartbeatInfo.getList() != null && !heartbeatInfo.getList().isEmpty()) {
            HomeFeatureHeartbeatInfo.ListBean tempBean = null;
            float differencesX = -1;
            // Linear search for the point with the smallest minute distance; on a tie the earlier
            // point is kept.
            for (HomeFeatureHeartbeatInfo.ListBean bean : heartbeatInfo.getList()) {
                float difference = Math.abs(Float.valueOf(bean.getX()) - standardX);
                if (differencesX == -1 || difference < differencesX) {
                    differencesX = difference;
                    tempBean = bean;
                }
            }
            // snap to the nearest point if it lies within two hours
            if (Math.abs(Float.valueOf(tempBean.getX()).intValue() - standardX) <= (2 * 60)) {
                // Snapping takes the point's own minute and value and moves the indicator to that
                // point's exact position.
                standardX = Float.valueOf(tempBean.getX()).intValue();
                standardY = Integer.parseInt(tempBean.getY());
                mBaseScaleView.setIndex(x1 + (standardX / (24 * 60f)) * (x2 - x1));
            } else {
                standardY = 0;
            }
        }
        // The minute offset becomes milliseconds for HH:mm formatting; 1440 * 60 * 1000 =
        // 86,400,000 still fits in an int.
        String timeStr = CommonUtil.toString(new Date(standardX * 60 * 1000), "HH:mm");
        tvTime.setText(timeStr);
        // Zero shows "--", which covers no data, no point within two hours, and zero readings.
        tvValue.setText(standardY == 0 ? "--" : String.valueOf(standardY));
    }


    /**
     * Sets up an empty chart with no touch, axes, legend or description and zero viewport offsets,
     * so the plot fills the view and selection goes through the scale view. Animation runs only
     * when animate is true.
     */
    public static void initLineChart(Context context, LineChart mChart, boolean animate) {
        mChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        mChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(false);
        // enable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        mChart.setMaxHighlightDistance(300);

        XAxis x = mChart.getXAxis();
        x.setEnabled(false);
        // The x range is in hours (0 to 24), matching showChartData, which divides minutes by 60.
        x.setAxisMinimum(0f);
        x.setAxisMaximum(24f);
        YAxis y = mChart.getAxisLeft();
        y.setEnabled(false);
        YAxis yRight = mChart.getAxisRight();
        yRight.setEnabled(false);
        mChart.getLegend().setEnabled(false);

        if (animate)
            mChart.animateXY(1000, 1000);
        // An empty LineData is installed so that showChartData later replaces its data sets in
        // place.
        LineData ld = new LineData();
        ld.setDrawValues(false);
        mChart.setData(ld);
        mChart.invalidate();
    }

    /**
     * Builds line data sets from data's list, with x converted from minutes to hours and a new set
     * started after any gap over 120 minutes, so the line breaks there. It tracks the lowest and
     * highest y, zeros included, and sets the left axis limits to the rounded pair it returns. On
     * an exception it returns whatever fixArray held at that moment, possibly still -1 values.
     */
    public static float[] showChartData(Context context, HomeFeatureHeartbeatInfo data, LineChart chart, boolean isRefresh) {
        float[] fixArray = new float[]{-1f, -1f};
        try {
            List<ILineDataSet> dataSets = new ArrayList<>();
            ArrayList<Entry> values = new ArrayList<>();
            HomeFeatureHeartbeatInfo.ListBean tempBean = null;
            for (HomeFeatureHeartbeatInfo.ListBean bean : data.getList()) {
                float val = Float.valueOf(bean.getX()) / 60f;
                int y = Integer.parseInt(bean.getY());

                // -1 flags an unset bound; because zero readings are included, a single zero makes
                // the lower bound 0.
                if (fixArray[0] == -1 || y < fixArray[0]) {
                    fixArray[0] = y;
                }
                if (fixArray[1] == -1 || y > fixArray[1]) {
                    fixArray[1] = y;
                }
                // a gap of more than two hours starts a new line segment
                if (tempBean != null && Float.valueOf(bean.getX()).intValue() - Float.valueOf(tempBean.getX()).intValue() > (2 * 60)) {
                    // A lone point cannot draw a line, so a copy 0.5 hours (30 minutes) earlier is
                    // inserted to make a short flat segment.
                    if (values.size() == 1) {
                        Entry entry = values.get(0);
                        values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                    }
                    LineDataSet d = getLineDataSet(context, values, "heart");
                    dataSets.add(d);
                    values = new ArrayList<>();
                    values.add(new Entry(val, y));
                } else {
                    values.add(new Entry(val, y));
                }
                tempBean = bean;
            }

            // With no points the range defaults to 0..220.
            if (fixArray[0] == -1 && fixArray[1] == -1) {
                fixArray[0] = 0;
                fixArray[1] = 220;
            } else {
                // Rounding examples: min 14 gives 10, max 27 gives 30, and max 30 gives 40,
                // because 1 is added before truncating.
                fixArray[0] = (int) (fixArray[0] / 10) * 10;
                fixArray[1] = (int) (fixArray[1] / 10 + 1) * 10;
            }
            chart.getAxisLeft().setAxisMinimum(fixArray[0]);
            chart.getAxisLeft().setAxisMaximum(fixArray[1]);

            // Flushes the last open segment, with the same single-point padding as above.
            if (!values.isEmpty()) {
                if (values.size() == 1) {
                    Entry entry = values.get(0);
                    values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                }
                LineDataSet d = getLineDataSet(context, values, "heart");
                dataSets.add(d);
            }

            LineDataSet[] dataSetList = new LineDataSet[dataSets.size()];
            for (int i = 0, len = dataSets.size(); i < len; i++) {
                dataSetList[i] = (LineDataSet) dataSets.get(i);
            }
            // Existing chart data is cleared and refilled, animated only when isRefresh is true;
            // otherwise a new LineData is set without animation.
            if (chart.getData() != null) {
                ((LineData) chart.getData()).clearValues();
                for (int i = 0, len = dataSetList.length; i < len; i++) {
                    ((LineData) chart.getData()).addDataSet(dataSetList[i]);
                }
                ((LineData) chart.getData()).setDrawValues(false);
                if (isRefresh)
                    chart.animateXY(1000, 1000);
                ((LineData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                LineData lineData = new LineData(dataSetList);
                lineData.setDrawValues(false);
                chart.setData(lineData);
            }
        } catch (Exception e) {

        }
        return fixArray;
    }

    /**
     * Creates a smoothed, filled line without point circles, colored with the same resource the
     * scale view uses as its base color.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values, String legend) {
        LineDataSet set = new LineDataSet(values, legend);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_ee3d95));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ed59a3_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }

    /**
     * Returns six values starting at array[0], spaced by a fifth of the range truncated to an int.
     * For example, [10, 30] gives 10, 14, 18, 22, 26, 30 and [0, 220] gives 0, 44, …, 220. A range
     * of 23 would give step 4 and end at start + 20.
     */
    public static float[] getYaxis(float[] array) {
        float[] s = new float[6];
        int offset = (int) (Math.abs(array[1] - array[0]) / 5f);
        for (int index = 0; index < s.length; index++) {
            s[index] = array[0] + offset * index;
        }
        return s;
    }

    /**
     * Same as the float version, but the step comes from integer division.
     */
    public static float[] getYaxis(int[] array) {
        float[] s = new float[6];
        int offset = Math.abs(array[1] - array[0]) / 5;
        for (int index = 0; index < s.length; index++) {
            s[index] = array[0] + offset * index;
        }
        return s;
    }

    /**
     * Scales the value by a band-dependent ratio. For example, 11 gives about 55.0 (60/11.99999 *
     * 11), 16 gives 72 (90/20 * 16) and 25 gives about 41.7 (50/30 * 25). Any value above 30 gives
     * 20, and values strictly between 0 and 10 give 0.
     */
    public static float getPercentage(float value) {
        float num1 = 20f;
        float num2 = 30f;
        if (value >= 10 && value < 12) {
            num1 = 60f;
            num2 = 11.99999f;
        } else if (value >= 12 && value <= 20) {
            num1 = 90f;
            num2 = 20f;
        } else if (value >= 21 && value <= 30) {
            num1 = 50f;
            num2 = 30f;
        } else {
            if (!(value > 30)) {
                num1 = 0f;
            }
            num2 = value;
        }
        return num1 / num2 * value;
    }
}
