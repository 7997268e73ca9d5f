/*
 * Shows one day of immunity readings as a line chart, a value scale and summary labels.
 * refreshChart replaces immunityInfo and starts a download sync. On success it reads that day's
 * rows from the local store, turns each into a minute-of-day point and computes max, min and
 * average. showImmunityData then draws the chart, fills the labels and puts the scale indicator at
 * the current clock time. It calls onSelect with that position, which snaps to the nearest reading
 * and shows its time, value and status band. EventBus events start a refresh or a share, and the
 * static chart helpers take all their inputs as parameters.
 */
package com.tormeria.howear.view.home.immunity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.HomeFeatureImmunityInfo;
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

public class ImmunityDayFragment extends BaseImmunityDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    /**
     * Points for the loaded day, with x as minutes since the day's start and y as the value (both
     * strings), plus max, min and average. It is replaced at the start of each refresh, and its
     * list stays null until that sync succeeds.
     */
    private HomeFeatureImmunityInfo immunityInfo;

    /**
     * Reuses the fragment already registered under tag in fm. Only a newly created instance gets
     * the "mac" argument, so a reused one keeps whatever arguments it already had.
     */
    public static ImmunityDayFragment newInstance(FragmentManager fm, String tag, String mac) {
        ImmunityDayFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag)) {
            fragment = (ImmunityDayFragment) fm.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new ImmunityDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so a repeated initData on the
        // same instance must skip registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Installs an empty LineData, so later showChartData calls take the branch that clears and
        // refills the existing data.
        initLineChart(context, mLineChartt);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starting labels run 100 to 0 in steps of 20, until showImmunityData passes labels built
        // from the data range.
        mBaseScaleView.initView("day",null,new float[]{100,80,60,40,20,0});
        mBaseScaleView.setBaseColor(R.color.color_00dddd);
        mBaseScaleView.setLimitIndicatorX(false);
        mBaseScaleView.setCallBack(this);
    }

    @Override
    public void onSelect(int position, float x) {
        float chartWidth = mBaseScaleView.getX1();
        float chartContentWidth = mBaseScaleView.getX2()-chartWidth;
        int posByWidth = (int) ((x - chartWidth) * (60f * 24f)/chartContentWidth) ;

        int y = 0;

        if (immunityInfo != null && immunityInfo.getList() != null && !immunityInfo.getList().isEmpty()) {
            // -1 marks "no gap yet", since real gaps are never negative. On a tie the first
            // reading in list order is kept.
            float minGap = -1;
            HomeFeatureImmunityInfo.ListBean itemBean = null;
            for(HomeFeatureImmunityInfo.ListBean bean : immunityInfo.getList()){
                float gap = Math.abs(Float.valueOf(bean.getX()) - posByWidth);
                if(minGap == -1 || gap < minGap){
                    minGap = gap;
                    itemBean = bean;
                }
            }
            // itemBean is set here because the list is non-empty. A reading more than 120 minutes
            // from the touched minute is not snapped to, so y stays 0 and the value shows "--%".
            if(Math.abs(Float.valueOf(itemBean.getX()).intValue()-posByWidth)  <= 2*60){
                posByWidth = Float.valueOf(itemBean.getX()).intValue();
                y = Integer.parseInt(itemBean.getY());
                mBaseScaleView.setIndex(posByWidth/(60f * 24f)* chartContentWidth+chartWidth);
            }
        }

        // Minutes become milliseconds and are formatted as HH:mm. The largest value, 1440*60*1000
        // = 86,400,000, still fits in an int.
        String time = CommonUtil.toString(new Date(posByWidth * 60*1000),"HH:mm");
        tvTime.setText(time);
        // A y of 0 covers both "no reading close enough" and a stored reading of 0.
        tvValue.setText(y==0?"--%":"" + y +"%");

        // Status bands are 1–34, 35–54, 55–79, 80–94 and 95 and up. For y of 0 or below the label
        // is hidden but still takes up its space.
        if(y>0&&y<35){
            tvStatus.setText(StringDao.getString("tiwen_piandi"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if(y>=35&&y<55){
            tvStatus.setText(StringDao.getString("home_zhengchang"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if(y>=55&&y<80){
            tvStatus.setText(StringDao.getString("pilao_piangao"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if(y>=80&&y<95){
            tvStatus.setText(StringDao.getString("mianyili_shenqianglizhuang"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_de0a0a));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_de0a0a_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else if(y>=95){
            tvStatus.setText(StringDao.getString("mianyili_baidubuqin"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshChart() {
        super.refreshChart();
        immunityInfo = new HomeFeatureImmunityInfo();
        List<HomeFeatureImmunityInfo.ListBean> list = new ArrayList<>();
        final long startTime = currentDate.getTime();
        final long endTime = startTime + 86400000L;
        HealthDataDownloadBiz biz = new HealthDataDownloadBiz();
        //获取一天的数据
        biz.sync("immunity", startTime / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                //查询本地数据库中当天的数据
                List<DeviceOtherDataModel> personList = DeviceOtherDataDao.getDateList("免疫力", startTime, endTime);
                // -1 marks "unset". Readings of 0 or below are still plotted but are left out of
                // max, min and average. The average uses integer division, so 40, 45 and 52 give
                // 137/3 = 45.
                int max = -1;
                int min = -1;
                int avgCount = 0;
                int allAvgNum = 0;
                for (DeviceOtherDataModel model : personList) {
                    // 当天的分钟数
                    long xValue = (model.getTimestamp() - startTime) / 60000;
                    int yValue = (int) model.getValue1();
                    list.add(new HomeFeatureImmunityInfo.ListBean(String.valueOf(xValue), String.valueOf(yValue)));
                    if (yValue > 0) {
                        if (max == -1 || yValue > max) {
                            max = yValue;
                        }
                        if (min == -1 || yValue < min) {
                            min = yValue;
                        }
                        avgCount++;
                        allAvgNum += yValue;
                    }
                }
                immunityInfo.setTheDayMax(max < 0 ? 0 : max);
                immunityInfo.setTheDayMin(min < 0 ? 0 : min);
                immunityInfo.setTheDayAvg(avgCount == 0 ? 0 : allAvgNum / avgCount);
                immunityInfo.setList(list);
                //展示内容
                showImmunityData();
            }
        });
    }

    /**
     * 展示数据
     */
    private void showImmunityData() {
        //刷新图表
        float[] range = showChartData(context,immunityInfo, mLineChartt);
        // The y range returned from the chart (rounded to tens) becomes the scale view's labels,
        // with an empty second list.
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(range),new ArrayList<>());


        //设置最高、最低、平均
        int max = immunityInfo.getTheDayMax();
        int min = immunityInfo.getTheDayMin();
        int avg = immunityInfo.getTheDayAvg();

        tvAvg.setText(avg == 0 ? "--%" : avg + "%");
        // Both are 0 only when the day has no positive reading, because the setters above turn the
        // -1 sentinels into 0.
        if (max == 0 && min == 0) {
            tvRange.setText("--%");
        } else {
            tvRange.setText(min + "-" + max + "%");
        }

        // Average 45 falls in the 36–55 band, giving 80/55*45 = 65.45, shown as "65.5%". A zero
        // average skips getPercentage.
        String dataBeat = avg == 0 ? "0%" : String.format("%.1f", getPercentage(avg)) + "%";
        tvBeat.setText(dataBeat);

        // Uses the current wall-clock minute whatever day is loaded. At 14:30, time = 870 and the
        // indicator sits at X1 + width*870/1440.
        String[] stringTime = DateSupport.toString(System.currentTimeMillis(),"HH:mm").split(":");
        int time = (Integer.valueOf(stringTime[0]) * 60 + Integer.valueOf(stringTime[1]));
        float chartWidth = mBaseScaleView.getX1();
        float chartContentWidth = mBaseScaleView.getX2()-chartWidth;
        float indicatorX = chartWidth + (chartContentWidth * time / 1440);
        mBaseScaleView.setIndex(indicatorX);

        // Selecting at the indicator fills the time, value and status labels as if the user had
        // touched that spot.
        onSelect(-1,indicatorX);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Posted events are delivered on the main thread, so the refresh can touch views directly.
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // Only an event tagged with this class's simple name applies, and a hidden fragment
        // ignores it.
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(getClass().getSimpleName())){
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
        // Matches the registration done in initData.
        EventBus.getDefault().unregister(this);
    }

    public static void initLineChart(Context context, LineChart lineChart) {
        // Zero offsets and hidden axes let the plot fill the whole view. Touch is off, so
        // selection comes only through the scale view callback.
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300f);
        /*X轴参数*/
        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0f);
        // X runs in hours (0–24), matching showChartData's division of minutes by 60.
        x.setAxisMaximum(24f);
    /*Y轴参数*/
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        /*折线说明*/
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        /*动画*/
        lineChart.animateXY(1000, 1000);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        LineData data = new LineData(dataSets.toArray(new LineDataSet[]{}));
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * 展示图表数据
     */
    public static float[] showChartData(Context context, HomeFeatureImmunityInfo info, LineChart lineChart) {
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        float[] yRange = {-1,-1};
        HomeFeatureImmunityInfo.ListBean lastTime = null;
        for (HomeFeatureImmunityInfo.ListBean item : info.getList()) {
            float itemX = Float.valueOf(item.getX())/60;
            int itemY = Integer.parseInt(item.getY());

            if (yRange[0] == -1 || itemY < yRange[0]) {
                yRange[0] = itemY;
            }
            if (yRange[1] == -1 || itemY > yRange[1]) {
                yRange[1] = itemY;
            }
            // For example, readings at minutes 300 and 450 differ by 150, which is over 120, so
            // the current segment is closed and a new one starts at 450.
            if (lastTime != null && Float.valueOf(item.getX()).intValue()-Float.valueOf(lastTime.getX()).intValue() > 2*60  ) {
                //间隔2小时以上则断层,如果当前只有一个点则复制一个点
                if(entries.size()==1){
                    Entry entry = entries.get(0);
                    entries.add(0,new Entry(entry.getX() - 0.5f ,entry.getY()));
                }
                dataSets.add(getLineDataSet(context, entries, "immunity"));
                entries = new ArrayList<>();
                entries.add(new Entry(itemX, itemY));
            }else{
                entries.add(new Entry(itemX, itemY));
            }
            lastTime = item;
        }

        if (yRange[0] == -1 && yRange[1] == -1) {
            yRange[0] = 0;
            yRange[1] = 100;
        } else {
            yRange[0] = (int) (yRange[0] / 10) * 10;
            yRange[1] = (int) (yRange[1] / 10 + 1) * 10;
        }
        lineChart.getAxisLeft().setAxisMinimum(yRange[0]);
        lineChart.getAxisLeft().setAxisMaximum(yRange[1]);

        if(!entries.isEmpty()){
            // The last segment is padded the same way. A point under 0.5 h gets its copy after it
            // instead, which keeps x from going negative.
            if(entries.size()==1){
                Entry entry = entries.get(0);
                if(entry.getX()<0.5f){
                    entries.add(new Entry(entry.getX() + 0.5f ,entry.getY()));
                }else{
                    entries.add(0,new Entry(entry.getX() - 0.5f ,entry.getY()));
                }
            }
            dataSets.add(getLineDataSet(context, entries, "immunity"));
        }
        LineDataSet[] lineDataSets = new LineDataSet[dataSets.size()];
        for (int i = 0, len = dataSets.size(); i < len; i++) {
            lineDataSets[i] = dataSets.get(i);
        }

        // Existing chart data is emptied and refilled, then both data and chart are notified so
        // the new sets are drawn with animation. Without existing data a new LineData is attached.
        if (lineChart.getData() != null) {
            ((LineData) lineChart.getData()).clearValues();
            for (int i = 0, len = lineDataSets.length; i < len; i++) {
                ((LineData) lineChart.getData()).addDataSet(lineDataSets[i]);
            }
            ((LineData) lineChart.getData()).setDrawValues(false);
            lineChart.animateXY(1000, 1000);
            (lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(lineDataSets);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
        return yRange;
    }


    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, String key) {
        // Each segment is a smooth, gradient-filled curve without point circles, drawn in the same
        // colour as the scale view base.
        LineDataSet lineDataSet = new LineDataSet(entries, key);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.1f);//折线中间圆滑曲线
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.0f);//折线粗细
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(context.getResources().getColor(R.color.color_00dddd));//折线本体的颜色

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_jb_00cccc_00dddd);
        lineDataSet.setFillDrawable(drawable);//折线渐变颜色
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        return lineDataSet;
    }


    /**
     * 获取矩形区间百分比值
     */
    public static float getPercentage(float value) {
        float maxValue = 0f;
        float endValue = 0f;
        if (value >= 1 && value <= 35) {
            maxValue = 35f;
            endValue = 60f;
        } else if (value >= 36 && value <= 55) {
            maxValue = 55f;
            endValue = 80f;
        } else if (value >= 56 && value <= 80) {
            maxValue = 80f;
            endValue = 60f;
        } else if (value >= 81 && value <= 95) {
            maxValue = 95f;
            endValue = 90f;
        } else {
            maxValue = value;
            endValue = 99f;
        }
        return (endValue / maxValue) * value;
    }
}
