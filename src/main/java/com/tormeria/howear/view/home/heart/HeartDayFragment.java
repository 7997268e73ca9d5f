/*
 * Shows one day of heart-rate readings as a filled line chart with a movable time indicator and
 * summary labels. refreshChart syncs data from the selected day's start, reads that day's stored
 * readings into points keyed by minutes since the start, and derives max, min and average from the
 * positive readings only. It passes the points to the static showChartData, which splits them into
 * line segments and returns rounded value bounds that getYaxis turns into six scale labels. The
 * heartbeatInfo field keeps the last result, so onSelect can snap the indicator to the nearest
 * reading and show its time and value. initLineChart sets the chart's fixed look and an empty
 * LineData for showChartData to refill.
 */
package com.tormeria.howear.view.home.heart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.evnovio.kutil.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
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

/**
 * 心率日视图
 */
public class HeartDayFragment extends BaseHeartDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * Rebuilt on every refreshChart and read by onSelect; while it is null or its list is empty,
     * onSelect shows the raw position's time and "--".
     */
    private HomeFeatureHeartbeatInfo heartbeatInfo;

    /**
     * Reuses a fragment already registered under the tag, and only a newly built fragment gets the
     * mac argument, so a reused one keeps whatever arguments it was created with.
     */
    public static HeartDayFragment newInstance(FragmentManager manager, String tag, String mac) {
        HeartDayFragment fragment = null;
        if (manager != null && !Is.isEmpty(tag)) {
            fragment = (HeartDayFragment) manager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new HeartDayFragment();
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

        // Starting labels on the scale view; refreshChart replaces them through setDataAndRefresh
        // once data arrives.
        mBaseScaleView.initView("day", null, new float[]{220, 175, 130, 85, 40, 0});
        mBaseScaleView.setBaseColor(R.color.color_ff3333);
        mBaseScaleView.setLimitIndicatorX(false);
        mBaseScaleView.setCallBack(this);
    }

    @Override
    public void refreshChart() {
        super.refreshChart();
        heartbeatInfo = new HomeFeatureHeartbeatInfo();
        List<HomeFeatureHeartbeatInfo.ListBean> list = new ArrayList<>();
        final long start = selectDate.getTime();
        // If the selected date parses to the same millisecond as today's date at midnight, the
        // window ends at start plus the offset getCurrentDayAgoTime gives for now; for any other
        // day it ends one full day later, start + 86,400,000 ms.
        long end = (TimeUtils.INSTANCE.string2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").longValue() == start
                ? TimeUtils.INSTANCE.getCurrentDayAgoTime(System.currentTimeMillis()) : 24 * 60 * 60 * 1000) + start;
        // The sync takes its start time in seconds, while the database query below uses
        // milliseconds; the readings are read only once the sync reports success.
        new HealthDataDownloadBiz().sync("heart_rate", start / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                int max = -1;
                int min = -1;
                int count = 0;
                int totle = 0;
                try {
                    List<DeviceOtherDataModel> dataModelList = DeviceOtherDataDao.getDateList("\u5fc3\u7387", start, end);
                    for (DeviceOtherDataModel m : dataModelList) {
                        // Example: a reading at 08:30 on the selected day gives (8*3600 + 30*60) *
                        // 1000 / 1000 / 60 = 510 minutes.
                        long minute = (m.getTimestamp() - start) / 1000 / 60;
                        int heart = (int) m.getValue1();
                        list.add(new HomeFeatureHeartbeatInfo.ListBean(String.valueOf(minute), String.valueOf(heart)));
                        // Readings of zero or less are still charted, but they are left out of
                        // max, min and average; -1 marks "no value yet".
                        if (heart > 0) {
                            if (max == -1 || heart > max) {
                                max = heart;
                            }
                            if (min == -1 || heart < min) {
                                min = heart;
                            }
                            count++;
                            totle = totle + heart;
                        }
                    }
                    heartbeatInfo.setTheDayMax(max < 0 ? 0 : max);
                    heartbeatInfo.setTheDayMin(min < 0 ? 0 : min);
                    // Integer division truncates: readings 70 and 71 give 141 / 2 = 70.
                    heartbeatInfo.setTheDayAvg(count == 0 ? 0 : totle / count);
                    heartbeatInfo.setList(list);
                    // showChartData returns the rounded low and high chart values, which become
                    // the scale view's labels.
                    float[] xAxis = showChartData(context, heartbeatInfo, mLineChart, true);
                    mBaseScaleView.setDataAndRefresh(getYaxis(xAxis), new ArrayList<>());

                    // Both values are zero only when no positive reading was found, so the range
                    // shows "--".
                    tvRange.setText(heartbeatInfo.getTheDayMax() == 0 && heartbeatInfo.getTheDayMin() == 0 ? "--"
                            : (heartbeatInfo.getTheDayMin() + "-" + heartbeatInfo.getTheDayMax()));
                    tvAvg.setText(heartbeatInfo.getTheDayAvg() == 0 ? "--" : String.valueOf(heartbeatInfo.getTheDayAvg()));
                    // The average is mapped through getPercentage and shown with one decimal
                    // place, for example 63.0% for an average of 70.
                    tvBeat.setText(heartbeatInfo.getTheDayAvg() == 0 ? "0%" : String.format("%.1f", getPercentage(heartbeatInfo.getTheDayAvg())) + "%");

                    // Places the indicator at the current time of day, on any selected date: at
                    // 12:00 s = 720, i = 0.5, and the index lands halfway between x1 and x2.
                    String time = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
                    String[] strs = time.split(":");
                    int s = Integer.valueOf(strs[0]) * 60 + Integer.valueOf(strs[1]);//计算距离0点的分钟数
                    float x1 = mBaseScaleView.getX1();
                    float x2 = mBaseScaleView.getX2();
                    float i = s / 24f / 60f;
                    float index = x1 + i * (x2 - x1);
                    mBaseScaleView.setIndex(index);
                    // Fills the time and value labels for that position, snapping to a nearby
                    // reading if one exists.
                    onSelect(-1, index);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Converts a pixel position into minutes since midnight across 1440 minutes. For example, with
     * x1 = 100 and x2 = 820, x = 460 gives 360 * 1440 / 720 = 720. It then looks for the reading
     * with the nearest minute offset.
     */
    @Override
    public void onSelect(int position, float x) {
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        int realX = (int) ((x - x1) * 1440 / (x2 - x1));//计算数值转换为相对于0点y轴的x
        float index;
        int howheart = 0;
        if (heartbeatInfo != null && heartbeatInfo.getList() != null && !heartbeatInfo.getList().isEmpty()) {
            HomeFeatureHeartbeatInfo.ListBean selectListBean = null;
            float minx = -1;
            for (HomeFeatureHeartbeatInfo.ListBean l : heartbeatInfo.getList()) {
                // Ties keep the earlier list entry, because only a strictly smaller difference
                // replaces the current choice.
                float diff = Math.abs((Float.valueOf(l.getX())) - realX);
                if (minx == -1 || diff < minx) {
                    minx = diff;
                    selectListBean = l;
                }
            }
            // The indicator snaps only to a reading at most 120 minutes away. Otherwise realX
            // keeps the raw position, the indicator stays where the caller put it, and the value
            // shows "--".
            if (Math.abs(Float.valueOf(selectListBean.getX()).intValue() - realX) <= 60 * 2) {
                realX = Float.valueOf(selectListBean.getX()).intValue();
                howheart = Integer.parseInt(selectListBean.getY());

                index = (x1 + realX / 1440f * (x2 - x1)); //最终绘制指示器的x轴像素
                mBaseScaleView.setIndex(index);//将曲线图表的指示器定位在选中位置
            }
        }
        // Builds a Date realX minutes after the epoch and formats just its hour and minute.
        String time = CommonUtil.toString(new Date(realX * 60 * 1000), "HH:mm");//计算出选中位置的时间，选中定位的准确度受到以最小单位间隔为刻度数值间隔的影响
        tvTime.setText(time);
        tvValue.setText(howheart == 0 ? "--" : String.valueOf(howheart));
    }

    /**
     * Configures a chart with no touch, no axes, legend or description, and zero padding, so the
     * curve fills the view. The fixed x range of 0 to 24 matches showChartData's entries, which
     * are in hours.
     */
    public static void initLineChart(Context context, LineChart mLineChart, boolean isShow) {
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        // no description text
        mLineChart.getDescription().setEnabled(false);

        // disable touch gestures
        mLineChart.setTouchEnabled(false);

        // disable scaling and dragging
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        mLineChart.setDrawGridBackground(false);
        // Touch is disabled above, so this highlight distance has no effect while touch stays off.
        mLineChart.setMaxHighlightDistance(300);

        mLineChart.getXAxis().setEnabled(false);
        mLineChart.getXAxis().setAxisMinimum(0);
        mLineChart.getXAxis().setAxisMaximum(1 * 24f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // hide the legend
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        //设置是否动画显示
        if (isShow) mLineChart.animateXY(1000, 1000);
        // Installs an empty LineData so that showChartData finds existing data and refills it
        // rather than replacing it.
        LineData data = new LineData(new LineDataSet[0]);
        data.setDrawValues(false);
        mLineChart.setData(data);

        mLineChart.invalidate();
    }

    /**
     * Builds one LineDataSet per run of readings with no gap over 120 minutes, so long gaps stay
     * blank instead of being bridged. The returned pair is the lowest and highest value rounded
     * outward to tens; zero readings count here, unlike in refreshChart's statistics. Example:
     * values from 58 to 97 return 50 and 100.
     */
    public static float[] showChartData(Context context, HomeFeatureHeartbeatInfo heartbeatInfo, LineChart mLineChart, boolean isShow) {
        float[] xAxis = new float[2];
        xAxis[0] = -1;
        xAxis[1] = -1;
        try {
            List<LineDataSet> lineDataSetList = new ArrayList<>();
            ArrayList<Entry> values = new ArrayList<>();
            HomeFeatureHeartbeatInfo.ListBean ltemp = null;

            for (HomeFeatureHeartbeatInfo.ListBean l : heartbeatInfo.getList()) {
                // Minutes become hours for the 0 to 24 x range; 510 minutes gives 8.5.
                float x = Float.valueOf(l.getX()) / 60f;//换算小时数
                int y = Integer.parseInt(l.getY());
                if (xAxis[0] == -1 || y < xAxis[0]) xAxis[0] = y;
                if (xAxis[1] == -1 || y > xAxis[1]) xAxis[1] = y;
                // A gap over 120 whole minutes closes the current segment and starts a new one
                // with this point.
                if (ltemp != null && (Float.valueOf(l.getX()).intValue() - Float.valueOf(ltemp.getX()).intValue() > 60 * 2)) {
                    // One point cannot draw a line, so a copy is added 0.5 hours earlier before
                    // the segment is closed.
                    if (values.size() == 1) {
                        Entry entry = values.get(0);
                        values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                    }
                    lineDataSetList.add(getLineDataSet(context, values, "heart"));
                    values = new ArrayList<>();
                    values.add(new Entry(x, y));
                } else {
                    values.add(new Entry(x, y));
                }
                ltemp = l;
            }
            // With no readings, the bounds fall back to 0 to 220.
            if (xAxis[0] == -1 && xAxis[1] == -1) {
                xAxis[0] = 0;
                xAxis[1] = 220;
            } else {
                // The low value is rounded down to a ten and the high value up to the next ten: 58
                // gives 50, 97 gives 100, and exactly 100 gives 110.
                xAxis[0] = ((int) (xAxis[0] / 10f)) * 10;
                xAxis[1] = ((int) (xAxis[1] / 10f + 1)) * 10;
            }
            mLineChart.getAxisLeft().setAxisMinimum(xAxis[0]);
            mLineChart.getAxisLeft().setAxisMaximum(xAxis[1]);

            if (!values.isEmpty()) {
                if (values.size() == 1) {//只有一个坐标点，无法绘制，复制一个点，显示直线
                    Entry entry = values.get(0);
                    // For a point within the first half hour, the copy goes after it rather than
                    // before, which keeps x from dropping below 0.
                    if(entry.getX() < 0.5f){
                        values.add(new Entry(entry.getX() + 0.5f, entry.getY()));
                    }else {
                        values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                    }
                }
                lineDataSetList.add(getLineDataSet(context, values, "heart"));
            }

            LineDataSet[] array = new LineDataSet[lineDataSetList.size()];
            for (int i = 0, length = lineDataSetList.size(); i < length; i++) {
                array[i] = lineDataSetList.get(i);
            }

            // When data already exists, the old data sets are cleared and the new ones added in
            // place, and both the data and the chart are told that it changed.
            if (mLineChart.getData() != null) {
                ((LineData) mLineChart.getData()).clearValues();
                for (LineDataSet lineDataSet : array) {
                    ((LineData) mLineChart.getData()).addDataSet(lineDataSet);
                }
                ((LineData) mLineChart.getData()).setDrawValues(false);
                //设置是否动画显示
                if (isShow) mLineChart.animateXY(1000, 1000);
                ((LineData) mLineChart.getData()).notifyDataChanged();
                mLineChart.notifyDataSetChanged();
            } else {
                LineData data = new LineData(array);
                data.setDrawValues(false);

                mLineChart.setData(data);
            }
        } catch (Exception e) {
        }

        // Holds the bounds computed before any exception; -1 values remain only if none were set.
        return xAxis;
    }

    /**
     * Styles a segment as a thin smoothed red line with a gradient fill, no point circles and no
     * horizontal highlight line.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> yVals, String title) {
        LineDataSet set = new LineDataSet(yVals, title);

        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_ff3333));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff);
        set.setFillDrawable(drawable);
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }

    /**
     * Returns six evenly spaced labels from the low bound, with the step truncated to an int.
     * Example: 50 to 100 gives a step of 10, so 50, 60, ..., 100; 0 to 220 gives 0, 44, ..., 220.
     */
    public static float[] getYaxis(float[] xAxis) {
        float[] yAxis = new float[6];
        int temp = (int) (Math.abs(xAxis[1] - xAxis[0]) / 5f);
        for (int i = 0; i < 6; i++) {
            yAxis[i] = xAxis[0] + temp * i;
        }
        return yAxis;
    }

    /**
     * Integer version of the label spacing above, using integer division for the step.
     */
    public static float[] getYaxis(int[] xAxis) {
        float[] yAxis = new float[6];
        int temp = Math.abs(xAxis[1] - xAxis[0]) / 5;
        for (int i = 0; i < 6; i++) {
            yAxis[i] = xAxis[0] + temp * i;
        }
        return yAxis;
    }

    /**
     * Picks a band for the average and returns right / left * average. Example: 70 falls in 60 to
     * 100, so 90 / 100 * 70 = 63. An average of 105 gives 50 / 110 * 105 ≈ 47.7. An average above
     * 120, below 1, or between two bands (such as 20.5) takes the last branch, where left equals
     * the average, so the result is 20.
     */
    public static float getPercentage(float average_heartbeat) {
        float left = 20;
        float right = 20;
        if (average_heartbeat >= 1 && average_heartbeat <= 20) {
            left = 20;
            right = 20;
        } else if (average_heartbeat >= 21 && average_heartbeat <= 50) {
            left = 50;
            right = 40;
        } else if (average_heartbeat >= 51 && average_heartbeat <= 59) {
            left = 59;
            right = 50;
        } else if (average_heartbeat >= 60 && average_heartbeat <= 100) {
            left = 100;
            right = 90;
        } else if (average_heartbeat >= 101 && average_heartbeat <= 110) {
            left = 110;
            right = 50;
        } else if (average_heartbeat >= 111 && average_heartbeat <= 120) {
            left = 120;
            right = 40;
        } else {
            left = average_heartbeat;
            right = 20;
        }
        return right / left * average_heartbeat;
    }
}
