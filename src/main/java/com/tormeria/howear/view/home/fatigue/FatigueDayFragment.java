/*
 * Shows one day of fatigue readings on a line chart and a scale view with a movable indicator.
 * refreshChart syncs the day from the server and then, in the success callback, reads the stored
 * records for that day into fatigueInfo, which holds minute-of-day points plus the day's max, min
 * and average. showFatigueData draws the chart, fills the range, average and percentage texts, and
 * puts the indicator at the current time. onSelect snaps the indicator to the nearest reading
 * within 120 minutes and colours a status label by band. Registering in initData and unregistering
 * in onDestroy let EventBus refresh and share events drive the fragment.
 */
package com.tormeria.howear.view.home.fatigue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FatigueDayFragment extends BaseFatigueDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    /**
     * Rebuilt on every refreshChart and null until the first one runs; onSelect checks for null
     * before reading the list.
     */
    private HomeFeatureTrieInfo fatigueInfo;

    /**
     * A fragment already registered under the tag is reused, so a restored instance is not
     * duplicated; only a new instance gets the "mac" argument.
     */
    public static FatigueDayFragment newInstance(FragmentManager manager, String tag, String mac) {
        FatigueDayFragment fragment = null;
        if (manager != null && !Is.isEmpty(tag)) {
            Fragment f = manager.findFragmentByTag(tag);
            if (f != null) {
                fragment = (FatigueDayFragment) f;
            }
        }
        if (fragment == null) {
            fragment = new FatigueDayFragment();
            Bundle arguments = new Bundle();
            arguments.putString("mac", mac);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initLineChart(context, mLineChart);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Scale labels run from 100 down to 0, matching the 0 to 100 fatigue range that onSelect
        // sorts into bands.
        mBaseScaleView.initView("day", null, new float[]{100, 80, 60, 30, 0});
        mBaseScaleView.setBaseColor(R.color.color_00cc00);
        mBaseScaleView.setLimitIndicatorX(false);
        mBaseScaleView.setCallBack(this);
    }


    @Override
    public void refreshChart() {
        super.refreshChart();

        fatigueInfo = new HomeFeatureTrieInfo();

        List<HomeFeatureTrieInfo.ListBean> list_fatigue = new ArrayList<>();

        // The day window is currentDate plus exactly 86,400,000 ms; the sync call takes seconds,
        // so the start is divided by 1000.
        final long dayStart = currentDate.getTime();
        final long dayEnd = dayStart + 24 * 60 * 60 * 1000;
        new HealthDataDownloadBiz().sync("fatigue", dayStart / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {

                // Records for the fixed type key are read only after the sync reports success, so
                // the chart reflects the freshly downloaded data.
                List<DeviceOtherDataModel> modelList_fatigue = DeviceOtherDataDao.getDateList("\u538b\u529b", dayStart, dayEnd);

                int count_fatigue = 0;
                int max_fatigue = -1;
                int min_fatigue = -1;
                int sum_fatigue = 0;

                for (DeviceOtherDataModel deviceOtherDataModel : modelList_fatigue) {
                    int fatigue = (int) deviceOtherDataModel.getValue1();

                    // Minutes since the start of the day; a reading at 09:30 gives 570, which
                    // later becomes 9.5 hours on the chart.
                    long time = (deviceOtherDataModel.getTimestamp() - dayStart) / (1000 * 60);

                    list_fatigue.add(new HomeFeatureTrieInfo.ListBean(String.valueOf(time), String.valueOf(fatigue)));

                    // Readings of zero or below still go into the list and the chart, but are left
                    // out of max, min and average; -1 marks that no positive value has been seen
                    // yet.
                    if (fatigue > 0) {
                        if (max_fatigue == -1 || fatigue > max_fatigue) {
                            max_fatigue = fatigue;
                        }
                        if (min_fatigue == -1 || fatigue < min_fatigue) {
                            min_fatigue = fatigue;
                        }

                        count_fatigue++;
                        sum_fatigue += fatigue;
                    }
                }
                // With no positive readings all three become 0, and showFatigueData turns that
                // into "--".
                fatigueInfo.setTheDayMax(max_fatigue < 0 ? 0 : max_fatigue);
                fatigueInfo.setTheDayMin(min_fatigue < 0 ? 0 : min_fatigue);
                // Integer division truncates, so readings 45 and 46 average to 45.
                fatigueInfo.setTheDayAvg(count_fatigue == 0 ? 0 : sum_fatigue / count_fatigue);

                fatigueInfo.setList(list_fatigue);

                showFatigueData();
            }
        });
    }

    private void showFatigueData() {
        // showChartData returns the rounded y range, which HeartDayFragment.getYaxis turns into
        // the scale view's labels.
        float[] y = showChartData(context, fatigueInfo, mLineChart);
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(y), new ArrayList<>());

        int max = fatigueInfo.getTheDayMax();
        int min = fatigueInfo.getTheDayMin();
        int avg = fatigueInfo.getTheDayAvg();
        // Max and min are both 0 only when the day has no positive reading.
        if (max == 0 && min == 0) {
            tvRange.setText("--");
        } else {
            tvRange.setText(min + "-" + max);
        }
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
        // For example avg 45 falls in the 30 to 59 band: 90 / 59 * 45 ≈ 68.6, shown as "68.6%".
        tvBeat.setText(avg == 0 ? "0%" : String.format("%.1f", getPercentage(avg)) + "%");

        // The wall-clock time becomes minutes of the day, so 14:30 gives 870 and the indicator
        // sits at x1 + 870 / 1440 of the width.
        String currentTime = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
        String[] current = currentTime.split(":");
        int currentMinutes = Integer.valueOf(current[0]) * 60 + Integer.valueOf(current[1]);

        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float index = x1 + (currentMinutes / (24f * 60f) * (x2 - x1));
        mBaseScaleView.setIndex(index);
        // Position -1 only fills the readout for the current time; onSelect ignores the position
        // argument.
        onSelect(-1, index);
    }

    @Override
    public void onSelect(int position, float locationX) {

        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();

        // Inverse of the minutes-to-pixel mapping used in showFatigueData, truncated to whole
        // minutes.
        int indexMinutes = (int) ((locationX - x1) * (24 * 60f) / (x2 - x1));
        final float MINI_INTERVAL = 120;
        int fatigue = 0;
        // A linear search finds the reading with the smallest minute distance; because the
        // comparison is strict, the earliest of equally close readings wins.
        if (fatigueInfo != null && fatigueInfo.getList() != null && !fatigueInfo.getList().isEmpty()) {
            HomeFeatureTrieInfo.ListBean info = null;
            float min_x_length = -1;
            for (HomeFeatureTrieInfo.ListBean bean : fatigueInfo.getList()) {
                float x = Math.abs(Float.valueOf(bean.getX()) - indexMinutes);
                if (min_x_length == -1 || x < min_x_length) {
                    min_x_length = x;
                    info = bean;
                }
            }

            // The indicator snaps only if the nearest reading is within 120 minutes; otherwise the
            // value stays 0, shows as "--", and the status label is hidden.
            int minutes = Math.abs(Float.valueOf(info.getX()).intValue() - indexMinutes);
            if (minutes <= MINI_INTERVAL) {
                indexMinutes = Float.valueOf(info.getX()).intValue();
                fatigue = Integer.parseInt(info.getY());
                locationX = x1 + (indexMinutes / (24f * 60f) * (x2 - x1));
                mBaseScaleView.setIndex(locationX);
            }
        }

        // The minute count is used as a millisecond offset so it can be formatted as HH:mm.
        tvTime.setText(CommonUtil.toString(new Date(indexMinutes * 60 * 1000), "HH:mm"));
        tvValue.setText(fatigue == 0 ? "--" : String.valueOf(fatigue));

        // Bands are 1–29, 30–59, 60–79 and 80–100. Anything else, including the 0 "no reading"
        // case, makes the label INVISIBLE, so it still keeps its layout space.
        if (fatigue >= 1 && fatigue <= 29) {
            tvStatus.setText(StringDao.getString("pilao_qingsong"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (fatigue >= 30 && fatigue <= 59) {
            tvStatus.setText(StringDao.getString("home_zhengchang"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (fatigue >= 60 && fatigue <= 79) {
            tvStatus.setText(StringDao.getString("pilao_zhongdeng"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (fatigue >= 80 && fatigue <= 100) {
            tvStatus.setText(StringDao.getString("pilao_piangao"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The refresh runs on the main thread because it ends up updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // The fragment shares only when the event's tag equals this class's simple name and the
        // fragment is not hidden.
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(this.getClass().getSimpleName())) {
            return;
        }
        if (isHidden()) {
            return;
        }

        share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the chart up as a display with no touch interaction. The x range of 0 to 24 matches the
     * hour units used in showChartData. Axes and legend are hidden, and an empty LineData is
     * installed so that showChartData takes its update branch.
     */
    public static void initLineChart(Context context, LineChart lineChart) {

        // no description text
        lineChart.getDescription().setEnabled(false);

        // disable touch gestures
        lineChart.setTouchEnabled(false);

        // disable scaling and dragging
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0f);
        x.setAxisMaximum(24f);

        YAxis yLeft = lineChart.getAxisLeft();
        yLeft.setEnabled(false);

        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        lineChart.animateXY(1000, 1000);

        LineData lineData = new LineData();
        lineData.setDrawValues(false);

        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    public static float[] showChartData(Context context, HomeFeatureTrieInfo info, LineChart chart) {

        List<LineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> values = new ArrayList<>();

        final float MINI_INTERVAL = 120;//间隔120分钟以内的数据都连接起来

        // y[0] tracks the minimum and y[1] the maximum, with -1 meaning no reading yet; unlike
        // refreshChart, zero values are counted here.
        float[] y = new float[]{-1, -1};
        HomeFeatureTrieInfo.ListBean pre = null;

        for (HomeFeatureTrieInfo.ListBean bean : info.getList()) {
            // Minutes are converted to hours to fit the 0 to 24 x axis, so 570 becomes 9.5.
            float time = Float.valueOf(bean.getX()) / 60;
            int fatigue = Integer.parseInt(bean.getY());

            if (y[0] == -1 || fatigue < y[0]) {
                y[0] = fatigue;
            }
            if (y[1] == -1 || fatigue > y[1]) {
                y[1] = fatigue;
            }

            if (pre != null) {
                // When a gap exceeds 120 minutes, the current segment is closed and a new one
                // starts. For example, readings at 600 and 780 minutes are 180 apart, so they end
                // up in separate lines.
                int time_pre = Float.valueOf(bean.getX()).intValue() - Float.valueOf(pre.getX()).intValue();
                if (time_pre > MINI_INTERVAL) {
                    // A segment with only one point cannot draw a line, so a copy 0.5 hours
                    // earlier is prepended.
                    if (values.size() == 1) {
                        Entry entry = values.get(0);
                        float newTime = entry.getX() - 0.5f;
                        Entry newEntry = new Entry(newTime, entry.getY());
                        values.add(0, newEntry);
                    }

                    dataSets.add(getLineDataSet(context, values, "fatigue"));

                    values = new ArrayList<>();
                    values.add(new Entry(time, fatigue));
                } else {
                    values.add(new Entry(time, fatigue));
                }
            } else {
                values.add(new Entry(time, fatigue));
            }

            pre = bean;
        }

        // With no data the axis spans 0 to 100. Otherwise the minimum rounds down to a multiple of
        // 10 and the maximum rounds up to the next one above, so 43 and 87 become 40 and 90, and
        // 90 becomes 100.
        if (y[0] == -1 && y[1] == -1) {
            y[0] = 0;
            y[1] = 100;
        } else {
            y[0] = (int) (y[0] / 10) * 10;
            y[1] = (int) (y[1] / 10 + 1) * 10;
        }
        chart.getAxisLeft().setAxisMinimum(y[0]);
        chart.getAxisLeft().setAxisMaximum(y[1]);

        // Flushes the last open segment, which the loop never adds itself.
        if (!values.isEmpty()) {
            if (values.size() == 1) {
                Entry entry = values.get(0);
                float newTime = entry.getX() - 0.5f;
                Entry newEntry = new Entry(newTime, entry.getY());
                values.add(0, newEntry);
            }

            dataSets.add(getLineDataSet(context, values, "fatigue"));
        }

        LineDataSet[] dataArray = new LineDataSet[dataSets.size()];
        for (int i = 0; i < dataSets.size(); i++) {
            dataArray[i] = dataSets.get(i);
        }

        // The existing LineData is cleared and refilled when present. A new one is created only if
        // the chart has none.
        if (chart.getData() != null) {
            ((LineData) chart.getData()).clearValues();

            for (int i = 0; i < dataArray.length; i++) {
                ((LineData) chart.getData()).addDataSet(dataArray[i]);
            }

            ((LineData) chart.getData()).setDrawValues(false);
            chart.animateXY(1000, 1000);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineData lineData = new LineData(dataArray);
            lineData.setDrawValues(false);
            chart.setData(lineData);
        }

        return y;
    }

    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values, String label) {
        LineDataSet set1;

        set1 = new LineDataSet(values, label);
        // All segments share the same curved, filled green style, so separated segments look like
        // one series with gaps.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_00cc00));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dd00_ffffff));
        set1.setDrawHorizontalHighlightIndicator(false);

        return set1;
    }


    /**
     * Piecewise linear mapping b / n * v. For example, 70 gives 70 / 79 * 70 ≈ 62.0 and 90 gives
     * 50 / 99 * 90 ≈ 45.5. A value outside 1 to 99, such as 100, sets n to v and returns 10. This
     * file calls it only with a nonzero average.
     */
    public static float getPercentage(float v) {
        //x=v  y=b/n*x

        float n = 99;
        float b = 80;
        if (v >= 1 && v < 30) {
            n = 30;
        } else if (v >= 30 && v <= 59) {
            n = 59;
            b = 90;
        } else if (v >= 60 && v <= 79) {
            n = 79;
            b = 70;
        } else if (v >= 80 && v <= 99) {
            b = 50;
        } else {
            n = v;
            b = 10;
        }

        return b / n * v;
    }
}
