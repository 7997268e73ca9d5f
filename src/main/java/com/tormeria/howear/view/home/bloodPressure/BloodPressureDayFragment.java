/*
 * Shows one day of blood-pressure readings as a chart plus a scale view with a movable indicator.
 * refreshChart syncs the day's data, reads the stored records between currentDate and 24 hours
 * later, turns each record into a minute-of-day point, and computes averages that ignore zero
 * values. The sync callback hands the result to showPressureData. There, showChartData draws
 * systolic and diastolic lines, split wherever readings are more than 120 minutes apart, and
 * returns a rounded y range for the scale view. onSelect maps an indicator position back to a
 * minute, snaps it to the nearest record within two hours, and shows that record's values and
 * status. pressureInfo is the state shared between the sync callback and selection.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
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

/**
 * Also acts as the scale view's callback, so moving the indicator lands in onSelect.
 */
public class BloodPressureDayFragment extends BaseBloodPressureDayFragment implements BaseScaleView.OnBaseScaleViewCallBack{
    /**
     * Replaced on every refreshChart call; stays null until the first refresh, which onSelect
     * checks before reading the list.
     */
    private HomeFeaturePressureInfo pressureInfo;

    /**
     * Returns the fragment already registered under tag when a manager and a non-empty tag are
     * given; only a newly created fragment gets the mac argument, and a reused one keeps whatever
     * mac it was built with.
     */
    public static BloodPressureDayFragment newInstance(FragmentManager fragmentManager , String tag , String mac){
        BloodPressureDayFragment fragment = null;
        if (fragmentManager!=null&&!Is.isEmpty(tag)){
            fragment = (BloodPressureDayFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment==null){
            fragment = new BloodPressureDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mac" , mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // EventBus throws if a subscriber registers twice, so registration is skipped when
        // initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Puts an empty, animated chart in place before any data has arrived.
        initLineChart(context , mLineChart , true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starts in day mode with fixed y labels from 220 down to 0; showPressureData later
        // replaces them with labels derived from the data's range.
        mBaseScaleView.initView("day",null,new float[]{220,175,130,85,40,0});
        mBaseScaleView.setBaseColor(R.color.color_ff7700);
        mBaseScaleView.setLimitIndicatorX(false);
        mBaseScaleView.setCallBack(this);
    }

    @Override
    public void refreshChart() {
        super.refreshChart();

        // The new info object starts with an empty list, so onSelect sees no records until the
        // sync callback fills it in.
        pressureInfo = new HomeFeaturePressureInfo(null , null , new ArrayList<>(), null , null);

        List<HomeFeaturePressureInfo.ResultXyBlutdruck> list = new ArrayList<>();

        long timeStart = currentDate.getTime();
        // 86,400,000 ms is 24 hours, so the window covers one day starting at currentDate.
        long timeEnd = timeStart + 86400000L;

        // The sync call takes the start time in seconds, so timeStart is divided by 1000; local
        // records are read only inside onSuccess.
        new HealthDataDownloadBiz().sync("blood_pressure", timeStart / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                int answerSystolic = 0 , answerDiastolic = 0;
                int massSystolic = 0 , massDiastolic = 0;
                List<DeviceOtherDataModel> deviceOtherDataModels = DeviceOtherDataDao.getDateList("血压" , timeStart , timeEnd);
                for (DeviceOtherDataModel record : deviceOtherDataModels){
                    // Minute offset from the start of the window; a record 8.5 hours after
                    // timeStart gives 30,600,000 / 60,000 = 510.
                    long minute = (record.getTimestamp() - timeStart) / 60000L;
                    int systolic = (int) record.getValue1();//收缩压
                    int diastolic = (int) record.getValue2();//舒张压
                    //收缩压
                    if (systolic > 0) {
                        answerSystolic++;
                        massSystolic += systolic;
                    }
                    //舒张压
                    if (diastolic > 0) {
                        answerDiastolic++;
                        massDiastolic += diastolic;
                    }
                    list.add(new HomeFeaturePressureInfo.ResultXyBlutdruck(diastolic, systolic, (int) minute));
                }
                pressureInfo.setList(list);
                // Integer division truncates: 120 and 131 give 251 / 2 = 125; with no positive
                // readings the average is 0, which the view shows as "--".
                pressureInfo.setAverageSystolic(answerSystolic == 0 ? 0 : (massSystolic / answerSystolic));
                pressureInfo.setAverageDiastolic(answerDiastolic == 0 ? 0 : (massDiastolic / answerDiastolic));

                showPressureData();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showPressureData(){
        try {
            // arr holds the chart's rounded [min, max] y range, which is passed through
            // HeartDayFragment.getYaxis to relabel the scale view.
            float[] arr = showChartData(context , pressureInfo, mLineChart , true);
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(arr),new ArrayList<>());

            int averageSystolic = pressureInfo.getAverageSystolic();
            int averageDiastolic = pressureInfo.getAverageDiastolic();
            tvAvgSystolicEntry.setText(averageSystolic == 0 ? "--" : averageSystolic + "");
            tvAvgDiastoliEntry.setText(averageDiastolic == 0 ? "--" : averageDiastolic + "");
            // Places the indicator at the current clock time: at 14:30, timei = 870, so the index
            // sits 870/1440, about 60%, of the way from x1 to x2; onSelect then shows the record
            // nearest that time.
            String[] time = (DateSupport.toString(System.currentTimeMillis() , "HH:mm")).split(":");
            int timei = Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1]);
            float index = mBaseScaleView.getX1() + (1.0f * timei / 1440) * (mBaseScaleView.getX2() - mBaseScaleView.getX1());
            mBaseScaleView.setIndex(index);
            onSelect(-1 , index);
        }catch (Exception e){

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSelect(int id, float position) {
        // Reverses the mapping used in showPressureData, turning a position into a minute of the
        // day; a position halfway between x1 and x2 gives 720.
        float x_end = mBaseScaleView.getX2();
        float x_start = mBaseScaleView.getX1();
        float distance = (x_end - x_start) / 1;
        int timei = (int) (((position - x_start) * 1440) / distance);
        int valuei1 = 0 , valuei2 = 0;
        String time = "";

        // Finds the record with the smallest gap in minutes; because the comparison is strict, the
        // earlier record wins a tie.
        if(pressureInfo != null && pressureInfo.getList() != null && !pressureInfo.getList().isEmpty()){
            HomeFeaturePressureInfo.ResultXyBlutdruck result = null;
            float lastDifference = -1;
            for(HomeFeaturePressureInfo.ResultXyBlutdruck current : pressureInfo.getList()){
                float difference = Math.abs(current.getX() - timei);
                if(lastDifference == -1 || difference < lastDifference){
                    result = current;
                    lastDifference = difference;
                }
            }
            // snap to the nearest record if it lies within two hours
            if(Math.abs(Float.valueOf(result.getX()).intValue() - timei) <= 120){
                // Without a record this close, the time shown is the raw selected minute and both
                // values stay 0, which shows as "--/--".
                timei = Float.valueOf(result.getX()).intValue();
                valuei1 = result.getAverageSystolicY();
                valuei2 = result.getAverageDiastolicY();

                // Moves the indicator onto the snapped record so the marker and the displayed
                // values agree.
                mBaseScaleView.setIndex(x_start + (1.0f * timei / 1440) * distance);
            }
        }

        // The minute count is turned into milliseconds and wrapped in a Date only so that it can
        // be formatted as hours and minutes.
        time = CommonUtil.toString(new Date(timei * 60 * 1000),"HH:mm");
        tvTime.setText(time);
        tvValue.setText((valuei1==0||valuei2==0)?"--/--":String.format("%s/%s", valuei1, valuei2));
        
        // Status bands: systolic 1–90 with diastolic 1–60; systolic 91–138 with diastolic 61–89;
        // or systolic ≥140 with diastolic ≥90. Any other pair, such as 120/95 or 139/80, hides the
        // label, while 120/80 falls in the second band.
        if (valuei1 > 0 && valuei1<=90 && valuei2 > 0 && valuei2 <= 60) {
            tvStatus.setText(StringDao.getString("xueya_dixueya"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (valuei1 > 90 && valuei1 < 139 && valuei2 > 60 && valuei2 < 90) {
            tvStatus.setText(StringDao.getString("tip_21_0702_liu_13"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (valuei1 >= 140 && valuei2 >= 90) {
            tvStatus.setText(StringDao.getString("xueya_gaoxueya"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event){
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event){
        // Shares only when the event's tag equals this class's simple name and the fragment is not
        // hidden, so a hidden instance does not respond.
        if (event!=null && !Is.isEmpty(event.getTag()) && event.getTag().equals(getClass().getSimpleName())){
            if(isHidden())
                return;

            share();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up a chart with no touch, zoom or axes shown. The x range is 0–24 because showChartData
     * plots minutes divided by 60, so one unit is an hour. It starts with empty LineData so that
     * showChartData takes its update-in-place branch.
     */
    public static void initLineChart(Context context , LineChart mChart, boolean isAnim) {
        mChart.setViewPortOffsets(0, 0, 0, 0);
        mChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        // no description text
        mChart.getDescription().setEnabled(false);

        // disable touch gestures
        mChart.setTouchEnabled(false);

        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        mChart.setMaxHighlightDistance(300);

        XAxis x = mChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0);
        x.setAxisMaximum(24);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);

        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setEnabled(false);

        if(isAnim){
            mChart.animateXY(1000,1000);
        }

        LineDataSet[] dataSets = new LineDataSet[0];
        LineData lineData = new LineData(dataSets);

        lineData.setDrawValues(false);
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * Builds the line data sets from pressureInfo's list, which is read in order, and returns
     * [min, max] rounded to multiples of 10; -1 in both slots means no point was seen.
     */
    public static float[] showChartData(Context context , HomeFeaturePressureInfo pressureInfo , LineChart mChart, boolean isAnim){
        float[] arr = new float[]{-1,-1};
        try{
            List<LineDataSet> dataSetsList = new ArrayList<>();

            ArrayList<Entry> yValues_systolic = new ArrayList<>();
            ArrayList<Entry> yValues_diastolic = new ArrayList<>();

            float systolic = 0 , diastolic = 0;

            HomeFeaturePressureInfo.ResultXyBlutdruck lastResult = null;
            for(HomeFeaturePressureInfo.ResultXyBlutdruck result : pressureInfo.getList()){
                float x = result.getX() / 60.0f;
                systolic = result.getAverageSystolicY();
                diastolic = result.getAverageDiastolicY();

                // Both readings feed both bounds, so a zero diastolic value pulls the minimum down
                // to 0.
                if(arr[0] == -1 || systolic < arr[0])
                    arr[0] = systolic;
                if(arr[0] == -1 || diastolic < arr[0])
                    arr[0] = diastolic;
                if(arr[1] == -1 || systolic > arr[1]) {
                    arr[1] = systolic;
                }
                if(arr[1] == -1 || diastolic > arr[1])
                    arr[1] = diastolic;

                // a gap of more than two hours starts a new line segment
                if(lastResult == null || (Float.valueOf(result.getX()).intValue() - Float.valueOf(lastResult.getX()).intValue()) <= 120){
                    yValues_systolic.add(new Entry(x , systolic));
                    yValues_diastolic.add(new Entry(x , diastolic));
                }else if(!yValues_systolic.isEmpty() && !yValues_diastolic.isEmpty()){
                    if(yValues_systolic.size() == 1){
                        Entry point = yValues_systolic.get(0);
                        yValues_systolic.add(0 , new Entry(point.getX() - 0.5f , point.getY()));
                    }
                    dataSetsList.add(getLineDataSet(context , yValues_systolic , "systolicPressure" , R.color.color_ff0000));

                    yValues_systolic = new ArrayList<>();

                    if(yValues_diastolic.size() == 1){
                        Entry point = yValues_diastolic.get(0);
                        yValues_diastolic.add(0 , new Entry(point.getX() - 0.5f , point.getY()));
                    }
                    dataSetsList.add(getLineDataSet(context , yValues_diastolic , "diastolicPressure" , R.color.color_00bbff));

                    yValues_diastolic = new ArrayList<>();

                    // The point after the gap starts the next pair of segments.
                    yValues_systolic.add(new Entry(x , systolic));
                    yValues_diastolic.add(new Entry(x , diastolic));
                }

                lastResult = result;
            }

            // With no points the range is 0–220. Otherwise the minimum is rounded down and the
            // maximum rounded up past the value: 87 gives 80, 142 gives 150, and 140 also gives
            // 150.
            if(arr[0] == -1 && arr[1] == -1){
                arr[0] = 0;
                arr[1] = 220;
            }else {
                arr[0] = (int)(arr[0] / 10.0f) * 10;
                arr[1] = (int)(arr[1] / 10.0f + 1) * 10;
            }
            mChart.getAxisLeft().setAxisMinimum(arr[0]);
            mChart.getAxisLeft().setAxisMaximum(arr[1]);

            // Closes out the final segments. A single point before 0.5 hours is padded forward
            // instead of backward, which keeps the copy inside the x axis minimum of 0.
            if(!yValues_systolic.isEmpty() && !yValues_diastolic.isEmpty()){
                if(yValues_systolic.size() == 1){
                    Entry point = yValues_systolic.get(0);
                    if(point.getX() < 0.5f)
                        yValues_systolic.add(new Entry(point.getX() + 0.5f , point.getY()));
                    else
                        yValues_systolic.add(0 , new Entry(point.getX() - 0.5f , point.getY()));
                }
                dataSetsList.add(getLineDataSet(context , yValues_systolic , "systolicPressure" , R.color.color_ff0000));

                if(yValues_diastolic.size() == 1){
                    Entry point = yValues_diastolic.get(0);
                    if(point.getX() < 0.5f)
                        yValues_diastolic.add(new Entry(point.getX() + 0.5f , point.getY()));
                    else
                        yValues_diastolic.add(0 , new Entry(point.getX() - 0.5f , point.getY()));
                }
                dataSetsList.add(getLineDataSet(context , yValues_diastolic , "diastolicPressure" , R.color.color_00bbff));
            }

            LineDataSet[] dataSets = new LineDataSet[dataSetsList.size()];
            for (int i = 0; i < dataSetsList.size(); i++)
                dataSets[i] = dataSetsList.get(i);

            // Once initLineChart has installed LineData, the existing data is cleared and refilled
            // in place; a fresh LineData is built only when the chart has none.
            if (mChart.getData() != null) {
                ((LineData)mChart.getData()).clearValues();
                for (int i = 0; i < dataSets.length; i++)
                    ((LineData)mChart.getData()).addDataSet(dataSets[i]);
                ((LineData)mChart.getData()).setDrawValues(false);

                if(isAnim){
                    mChart.animateXY(1000,1000);
                }

                ((LineData)mChart.getData()).notifyDataChanged();
                mChart.notifyDataSetChanged();
            }else{
                LineData lineData = new LineData(dataSets);

                lineData.setDrawValues(false);
                mChart.setData(lineData);
            }
        }catch (Exception e){

        }

        return arr;
    }

    /**
     * Smooth horizontal-bezier line of width 1 with low curve intensity, no point circles and no
     * fill, coloured from a color resource id.
     */
    public static LineDataSet getLineDataSet(Context context , ArrayList<Entry> entries , String label , int resColor) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);

        set.setDrawCircles(false);// 折点样式
        set.setDrawFilled(false);// 填充折点曲线下面区域

        // 设置每条线的折线颜色
        set.setColor(context.getResources().getColor(resColor));

        set.setLineWidth(1f);// 折线曲线线宽
        set.setDrawHorizontalHighlightIndicator(false);// 设置不显示横向高亮线
        return set;
    }
}
