/*
 * Shows one day of body-temperature readings: refreshChart syncs the day, reads the stored records
 * into minute-of-day samples plus max, min and average, and showTemperatureData draws them on the
 * line chart and fills the summary labels. The scale view sends touch positions to onSelect, which
 * maps a pixel to a minute of the day, snaps to the nearest sample within two hours and shows its
 * time, value and status band. temperatureInfo is the state shared by loading, drawing and
 * selection. EventBus registration in initData and removal in onDestroy bracket the refresh and
 * share events.
 */
package com.tormeria.howear.view.home.temperature;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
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
import com.tormeria.howear.model.entity.health.HomeFeatureTemperatureInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.model.entity.other.BaseChartModel;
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

public class TemperatureDayFragment extends BaseTemperatureDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    /**
     * Holds the day's samples and stats; replaced on every refreshChart and read by onSelect and
     * showTemperatureData.
     */
    private HomeFeatureTemperatureInfo temperatureInfo;

    /**
     * Returns the fragment already registered in the manager under tag if there is one, otherwise
     * a new one with mac in its arguments; a reused fragment keeps the arguments it was created
     * with, so mac is applied only on creation.
     */
    public static TemperatureDayFragment newInstance(FragmentManager manager, String tag,String mac) {
        TemperatureDayFragment childFragment = null;
        if (manager != null && !Is.isEmpty(tag)) {
            childFragment = (TemperatureDayFragment)manager.findFragmentByTag(tag);
        }

        if (childFragment == null) {
            childFragment = new TemperatureDayFragment();
            Bundle params = new Bundle();
            params.putString("mac",mac);
            childFragment.setArguments(params);
        }

        return childFragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // EventBus rejects registering the same subscriber twice, so the guard keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Installs an empty LineData up front so showChartData later takes its in-place update
        // branch.
        initLineChart(context,mLineChartt);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);

        // Sets up a one-day scale with fixed labels 41 down to 35 and registers this fragment for
        // the onSelect callback.
        mBaseScaleView.initView("day",null,new float[]{41f,40f,39f,38f,37f,36f,35f});
        mBaseScaleView.setBaseColor(R.color.color_ffbb00);
        mBaseScaleView.setLimitIndicatorX(false);
        mBaseScaleView.setCallBack(this);
    }

    @Override
    public void onSelect(int index,float x) {

        float axis1 = mBaseScaleView.getX1();
        float axis2 = mBaseScaleView.getX2();
        float len = axis2 - axis1;

        // x is a pixel position; the span from getX1 to getX2 stands for the whole day, so it is
        // scaled to 0..1440 minutes. Example: axis1 = 40, axis2 = 760, x = 400 gives 360 * 1440 /
        // 720 = 720, i.e. 12:00.
        int ix = (int)((x - axis1) * (24 * 60) / len);

        // Stays 0 unless a close enough sample is found; 0 later shows as "--" and hides the
        // status.
        float temperature = 0;
        if (temperatureInfo != null && temperatureInfo.getList() != null && !temperatureInfo.getList().isEmpty()) {

            HomeFeatureTemperatureInfo.ListBean selectItemBean = null;
            float minv = -1;
            // Linear scan for the sample whose minute offset is closest to ix; minv = -1 means
            // none seen yet, which works because distances are never negative.
            for (HomeFeatureTemperatureInfo.ListBean item : temperatureInfo.getList()) {
                float v = Math.abs(Float.valueOf(item.getX()) - ix);
                if (minv == -1 || v < minv) {
                    minv = v;
                    selectItemBean = item;
                }
            }

            // snap to the nearest sample only if it lies within two hours
            if (Math.abs(Float.valueOf(selectItemBean.getX()).intValue() - ix) <= 2 * 60) {
                ix = Float.valueOf(selectItemBean.getX()).intValue();
                temperature = Float.valueOf(selectItemBean.getY());

                // Converts the snapped minute back to a pixel, the inverse of the mapping above,
                // so the indicator jumps onto the sample.
                float nx = ix / (60 * 24f) * len + axis1;
                mBaseScaleView.setIndex(nx);
            }
        }

        // ix is in minutes, so it is turned into milliseconds for formatting; with no nearby
        // sample the label shows the touched time itself.
        Date date = new Date(ix * 60 * 1000);
        String time = CommonUtil.toString(date,"HH:mm");
        tvTime.setText(time);

        String tp;
        String unit;
        // Both branches use the same conversion call for the number; only the unit suffix differs.
        if (UnitConvertUtils.getInstance().getTemperatureUnit() == 0) {
            unit = "℃";
            tp = String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(temperature));
        } else {
            unit = "℉";
            tp = String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(temperature));
        }

        // Zero means no sample was matched or the matched reading itself was 0, so the value is
        // blanked.
        if (temperature == 0) {
            tp = "--";
        }

        tvValue.setText(tp + unit);

        // Bands use the raw stored value before unit conversion: (0,36), [36,37.3), [37.3,38),
        // [38,39) and 39 or more; e.g. 37.5 lands in the third band. Zero or negative hides the
        // label. These are the thresholds listed by TemperatureInfoActivity.
        if (temperature>0&&temperature <36) {
        tvStatus.setText(StringDao.getString("tiwen_piandi"));
        tvStatus.setTextColor(getResources().getColor(R.color.color_00bbff));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_00bbff_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (temperature >= 36 && temperature < 37.3) {
            tvStatus.setText(StringDao.getString("tiwen_zhengchang"));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_d2d2d2_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (temperature >= 37.3 && temperature < 38) {
            tvStatus.setText(StringDao.getString("tiwen_qingdupiangao"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ffaa00));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ffaa00_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (temperature >= 38 && temperature < 39) {
            tvStatus.setText(StringDao.getString("tiwen_zhongdupiangao2"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_de0a0a));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_de0a0a_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (temperature >= 39) {
            tvStatus.setText(StringDao.getString("mianyili_baidubuqin"));
            tvStatus.setTextColor(getResources().getColor(R.color.color_ff0000));
            tvStatus.setBackgroundResource(R.drawable.shape_transp_line_ff0000_r5);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshChart() {
        super.refreshChart();

        temperatureInfo = new HomeFeatureTemperatureInfo();
        List<HomeFeatureTemperatureInfo.ListBean> list = new ArrayList<>();

        // The window is 24 hours from currentDate's time; sync takes the start in seconds while
        // the database query below uses milliseconds.
        long littleTime = currentDate.getTime();
        long bigTime = littleTime + 24*60*60*1000;
        HealthDataDownloadBiz biz = new HealthDataDownloadBiz();
        biz.sync("temperature", littleTime / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                float max = -1;
                float min = -1;
                float sum = 0;
                int effectiveCount = 0;

                // Records are read only inside onSuccess, so nothing is redrawn unless the sync
                // reports success.
                List<DeviceOtherDataModel> dataModels = DeviceOtherDataDao.getDateList("体温",littleTime,bigTime);
                for (DeviceOtherDataModel deviceOtherDataModel : dataModels) {

                    long timestamp = deviceOtherDataModel.getTimestamp();
                    // Offset from the window start in whole minutes, despite the name; a record 90
                    // minutes in yields 90. Every record, zero readings included, goes into the
                    // chart list.
                    long sceondFromStart = (timestamp - littleTime) / 60 / 1000 ;
                    float value1 = deviceOtherDataModel.getValue1();
                    list.add(new HomeFeatureTemperatureInfo.ListBean(String.valueOf(sceondFromStart),String.valueOf(value1)));

                    // Only positive readings count toward the stats, with -1 marking max and min
                    // as unset. Example: 36.5, 0, 37.1 gives max 37.1, min 36.5 and average 36.8
                    // from two readings, while the list still holds three entries.
                    if (value1 > 0) {
                        if (max == -1 || value1 > max) {
                            max = value1;
                        }
                        if (min == -1 || value1 < min) {
                            min = value1;
                        }
                        effectiveCount ++;
                        sum += value1;
                    }
                }

                // With no positive readings all three stats become 0, which showTemperatureData
                // displays as "--".
                temperatureInfo.setTheDayMax(max < 0 ? 0 : max);
                temperatureInfo.setTheDayMin(min < 0 ? 0 : min);
                temperatureInfo.setTheDayAvg(effectiveCount == 0 ? 0 : sum / effectiveCount);
                temperatureInfo.setList(list);

                showTemperatureData();
            }
        });
    }


    private void showTemperatureData() {

        // Draws the segments and gets back the rounded vertical range used to build the scale
        // labels; the x label list is left empty.
        float[] yvalues = showChartData(context,temperatureInfo,mLineChartt);

        float[] yaxis = HeartDayFragment.getYaxis(yvalues);
        List<BaseChartModel> xaxis = new ArrayList<>();
        mBaseScaleView.setDataAndRefresh(yaxis,xaxis);

        float max = temperatureInfo.getTheDayMax();
        float min = temperatureInfo.getTheDayMin();
        float avg = temperatureInfo.getTheDayAvg();

        String unit;
        if (UnitConvertUtils.getInstance().getTemperatureUnit() == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        tvUnit1.setText(unit);
        tvUnit2.setText(unit);

        // Both are zero only when the day had no positive reading.
        if (max == 0 && min == 0){
            tvRange.setText("--");
        }else {
            tvRange.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(min))+"-"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(max)));
        }
        tvAvg.setText(avg == 0 ? "--":String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(avg)));
        // avg is tested first because getPercentage(0) reaches its last branch and divides by
        // zero.
        tvBeat.setText(avg == 0 ? "0%":String.format("%.1f",getPercentage(avg))+"%");

        // Places the indicator at the current time of day and runs onSelect as if touched there,
        // so the readout shows the sample nearest to now. Example: 14:30 is 870 minutes; with
        // axis1 = 0 and len = 720 that is pixel 435. The clock used is today's, whatever day
        // currentDate holds.
        long currentTimeMillis = System.currentTimeMillis();
        String[] split = DateSupport.toString(currentTimeMillis, "HH:mm").split(":");
        int hour = Integer.valueOf(split[0]);
        int minute = Integer.valueOf(split[1]);
        int allMinute = hour * 60 + minute;

        float axis1 = mBaseScaleView.getX1();
        float axis2 = mBaseScaleView.getX2();
        float len = axis2 - axis1;

        float nx = allMinute / (24 * 60f) * len + axis1;
        mBaseScaleView.setIndex(nx);
        onSelect(-1,nx);
    }


    /**
     * Delivered on the main thread, so refreshChart starts there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event){
        // Acts only on events tagged with this class's simple name, and a hidden instance ignores
        // them, so only the visible fragment shares.
        if (event != null && !Is.isEmpty(event.getTag()) && event.getTag().equals(getClass().getSimpleName())) {
            if (isHidden()) return;
            share();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sets up a bare chart with no offsets, description, axes, legend or touch; the x axis is
     * fixed to 0..24 so x values are hours of the day.
     */
    public static void initLineChart(Context context,
                                     LineChart mLineChart) {
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        mLineChart.getDescription().setEnabled(false);

        mLineChart.setTouchEnabled(false);

        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);

        mLineChart.setPinchZoom(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300);

        XAxis x = mLineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0);
        x.setAxisMaximum(24);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChart.getLegend().setEnabled(false);

        mLineChart.animateXY(1000, 1000);

        // An empty data object makes getData() non-null, so showChartData updates it in place.
        LineData data = new LineData(new LineDataSet[0]);
        data.setDrawValues(false);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Turns the samples, in list order, into line data sets, splitting the line wherever
     * consecutive samples are more than two hours apart, and returns {min, max} of the vertical
     * range rounded outward to tens. moodInfo.getList() must be non-null.
     */
    public static float[] showChartData(Context context,HomeFeatureTemperatureInfo moodInfo,LineChart mLineChart) {

        List<LineDataSet> setList = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        HomeFeatureTemperatureInfo.ListBean preBean = null;
        float[] vRange = new float[]{-1,-1};
        for (HomeFeatureTemperatureInfo.ListBean listBean : moodInfo.getList()) {
            // Minute offsets become hours to match the 0..24 x axis; 630 minutes gives 10.5.
            float ix = Float.valueOf(listBean.getX()).intValue() / 60f;
            float iy = Float.valueOf(listBean.getY());

            // The range covers every sample, zero readings included, with -1 meaning unset.
            if (vRange[0] == -1 || iy < vRange[0]) {
                vRange[0] = iy;
            }

            if (vRange[1] == -1 || iy > vRange[1]) {
                vRange[1] = iy;
            }

            if (preBean != null) {

                // a gap of more than two hours starts a new line segment
                if (Float.valueOf(listBean.getX()).intValue() - Float.valueOf(preBean.getX()).intValue() > 2 * 60) {

                    // A one-point segment would draw nothing with circles off, so a copy half an
                    // hour earlier is put before it.
                    if (values.size() == 1) {

                        Entry entry = values.get(0);
                        values.add(0,new Entry(entry.getX() - 0.5f, entry.getY()));
                    }

                    LineDataSet lds = getLineDataSet(context, values,"Temperature");
                    setList.add(lds);

                    // The next segment starts with the sample that opened the gap.
                    values = new ArrayList<>();
                    Entry entry = new Entry(ix,iy);
                    values.add(entry);
                } else {
                    Entry entry = new Entry(ix,iy);
                    values.add(entry);
                }
            } else {
                Entry entry = new Entry(ix,iy);
                values.add(entry);
            }

            preBean = listBean;
        }

        // An empty list gives a default range of 30..50.
        if(vRange[0] == -1 && vRange[1] == -1){
            vRange[0] = 30;
            vRange[1] = 50;

        }else {
            // Rounds min down and max up to the next multiple of ten: 36.2..37.8 becomes 30..40,
            // and a max of exactly 40 becomes 50. A zero reading pulls the minimum to 0.
            vRange[0] = (int)(vRange[0] / 10) * 10 ;
            vRange[1] = (int) (vRange[1] / 10 + 1) * 10;

        }
        // The left axis is hidden, but data sets plot against it by default, so these limits set
        // the vertical scale.
        mLineChart.getAxisLeft().setAxisMinimum(vRange[0]);
        mLineChart.getAxisLeft().setAxisMaximum(vRange[1]);

        // Flushes the last segment with the same one-point padding.
        if (!values.isEmpty()) {

            if (values.size() == 1) {

                Entry entry = values.get(0);
                values.add(0,new Entry(entry.getX() - 0.5f, entry.getY()));
            }

            LineDataSet lds = getLineDataSet(context, values,"Temperature");
            setList.add(lds);
        }


        LineDataSet[] dataSets = new LineDataSet[setList.size()];
        for (int i = 0; i < setList.size(); i++) {
            dataSets[i] = setList.get(i);
        }

        // Update path: clears the old sets from the existing data and notifies both data and chart
        // so the new sets redraw; the else path covers a chart with no data object yet.
        if (mLineChart.getData() != null) {
            LineData lineData = mLineChart.getData();
            lineData.clearValues();
            for (int i = 0; i < dataSets.length;i++) {
                lineData.addDataSet(dataSets[i]);
            }
            lineData.setDrawValues(false);

            mLineChart.animateXY(1000, 1000);
            lineData.notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);

            mLineChart.setData(lineData);
        }

        return vRange;
    }

    /**
     * Styles one segment as a smoothed, filled line without point markers.
     */
    public static LineDataSet getLineDataSet(Context context,ArrayList<Entry> values,String name) {

        LineDataSet set1 = new LineDataSet(values,name);

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set1.setCubicIntensity(0.1f);

        set1.setDrawCircles(false);
        set1.setLineWidth(1.0f);

        set1.setDrawFilled(true);

        set1.setColor(context.getResources().getColor(R.color.color_ffaa00));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        set1.setDrawHorizontalHighlightIndicator(false);

        return set1;
    }

    /**
     * Maps an average to the figure shown with a percent sign, by band: [1,34] gives 0; [35,36)
     * gives a*40/36, e.g. 35.5 gives 39.4; [36,37] gives a*90/37, e.g. 36.5 gives 88.8; (37,38]
     * gives a*50/38, e.g. 37.5 gives 49.3. Any other value, including those between 34 and 35 or
     * above 38, takes the last branch, where a*(10/a) is 10.
     */
    public static float getPercentage(float a){
        float percentage = 0;
        float arrea = 0;
        if(a>=1&&a<=34){
            percentage = 0;
        }else if (a >= 35 && a < 36){
            arrea = 40;
            percentage = arrea/36;
        }else if(a >= 36 && a <= 37){
            arrea = 90;
            percentage = arrea/37;
        }else if(a >37 && a <= 38){
            arrea = 50;
            percentage = arrea/38;
        }else {
            arrea = 10;
            percentage = arrea/a;
        }

        return  a * percentage;
    }

}
