/*
 * Builds the one-day blood-oxygen chart. refreshChart asks HealthDataDownloadBiz to sync the day's
 * "blood_oxygen" data, then reads the stored readings for the 24 hours that start at currentDate
 * and turns them into minute-of-day points plus the day's max, min and average. showOxygenData
 * draws them with showChartData, which splits the line where readings are far apart and returns a
 * rounded y range for the scale view. The scale view's gesture indicator calls back into onSelect,
 * which converts its pixel position to a minute and snaps to the nearest reading. EventBus
 * registration in initData is paired with unregistration in onDestroy.
 */
package com.tormeria.howear.view.home.bloodOxygen;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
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
 * desc: 主页 - 血氧日
 */

public class BloodOxygenDayFragment extends BaseBloodOxygenDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    /**
     * Replaced by a new instance at the start of each refreshChart and filled only when the sync
     * succeeds, so onSelect checks for a missing or empty list before using it.
     */
    private HomeFeatureOxygenInfo oxygenInfo;

    /**
     * Reuses a fragment already held by the manager under this tag, and creates one only when none
     * is found; a reused fragment keeps its earlier arguments and ignores the mac passed here.
     */
    public static BloodOxygenDayFragment newInstance(FragmentManager fragmentManager, String tag, String mac) {
        BloodOxygenDayFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag)) {
            fragment = (BloodOxygenDayFragment) fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = new BloodOxygenDayFragment();
            Bundle args = new Bundle();
            args.putString("mac", mac);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Installs an empty LineData, so later calls to showChartData update the chart in place
        // instead of creating new data.
        initLineChart(context, mLineChart, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //初始化垂直方向刻度
        mBaseScaleView.initView("day", null, new float[]{100, 94, 88, 82, 76, 70});
        //血氧主题色
        mBaseScaleView.setBaseColor(R.color.color_ffbb00);
        //设置不限制手势辅助线在X轴移动
        mBaseScaleView.setLimitIndicatorX(false);
        //设置手势辅助线回调
        mBaseScaleView.setCallBack(this);
    }


    @Override
    public void refreshChart() {
        super.refreshChart();
        //清空图表数据
        oxygenInfo = new HomeFeatureOxygenInfo();
        // Filled inside the sync callback, which captures it.
        List<HomeFeatureOxygenInfo.ListBean> list = new ArrayList<>();
        //当天0点时间戳
        final long todayTime = currentDate.getTime();
        //推算次日0点时间戳
        final long tomorrowTime = todayTime + 86400000;
        // The sync call takes the start of the day in seconds, while the local query below works
        // in milliseconds.
        new HealthDataDownloadBiz().sync("blood_oxygen", todayTime / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                // A value of -1 means no reading yet. Readings of 0 or less are still plotted but
                // are left out of max, min and average; for readings 97, 0 and 95 the result is
                // max 97, min 95 and avg 96.
                int max = -1, min = -1;
                int sum = 0, num = 0;
                List<DeviceOtherDataModel> dataEntryList = DeviceOtherDataDao.getDateList("血氧", todayTime, tomorrowTime);
                for (DeviceOtherDataModel dataEntry : dataEntryList) {
                    //时间戳之差除以60*1000为分钟
                    long xValue = (dataEntry.getTimestamp() - todayTime) / 60000;
                    // The stored value is truncated to an int percentage.
                    int yValue = (int) dataEntry.getValue1();
                    list.add(new HomeFeatureOxygenInfo.ListBean(String.valueOf(xValue), String.valueOf(yValue)));
                    //获取一天血氧最高，最低和平均值
                    if (yValue > 0) {
                        if (max == -1) {
                            max = yValue;
                        } else {
                            max = Math.max(max, yValue);
                        }

                        if (min == -1) {
                            min = yValue;
                        } else {
                            min = Math.min(min, yValue);
                        }
                        num++;
                        sum += yValue;
                    }
                }

                // With no positive reading, -1 becomes 0, which showOxygenData shows as "--%".
                oxygenInfo.setTheDayMax(max < 0 ? 0 : max);
                oxygenInfo.setTheDayMin(min < 0 ? 0 : min);
                // Integer division truncates, so 97 and 96 average to 193 / 2 = 96.
                oxygenInfo.setTheDayAvg(num == 0 ? 0 : sum / num);
                oxygenInfo.setList(list);
                showOxygenData(oxygenInfo);
            }
        });
    }

    /**
     * 显示血氧曲线图
     */
    private void showOxygenData(HomeFeatureOxygenInfo oxygenInfo) {
        float[] yRange = showChartData(context, oxygenInfo, mLineChart, true);
        // The rounded y range passes through HeartDayFragment.getYaxis to give the scale view its
        // vertical labels.
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(yRange), new ArrayList<>());
        final int theDayMax = oxygenInfo.getTheDayMax();
        final int theDayMin = oxygenInfo.getTheDayMin();
        final int theDayAvg = oxygenInfo.getTheDayAvg();
        tvHighest.setText(theDayMax == 0 ? "--%" : theDayMax + "%");
        tvLowest.setText(theDayMin == 0 ? "--%" : theDayMin + "%");
        tvAvg.setText(theDayAvg == 0 ? "--%" : theDayAvg + "%");

        // The current clock time becomes a minute of the day, so 14:30 gives 870. That minute maps
        // to a position 870/1440, about 60.4%, of the way from x1 to x2, and this happens even
        // when an earlier day is shown.
        String[] split = DateSupport.toString(System.currentTimeMillis(), "HH:mm").split(":");
        int i = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
        float x1 = mBaseScaleView.getX1();
        float index = x1 + i / (24f * 60) * (mBaseScaleView.getX2() - x1);
        //回到默认位置
        mBaseScaleView.setIndex(index);
        // Runs the selection logic so the indicator snaps to the nearest reading and the time and
        // value labels are filled.
        onSelect(-1, index);
    }

    @Override
    public void onSelect(int selectIndex, float index) {
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        // Reverses the mapping in showOxygenData, from pixel back to whole minutes, dropping any
        // fraction.
        int i = (int) ((index - x1) * 24 * 60 / (x2 - x1));
        int value = 0;
        if (oxygenInfo != null && oxygenInfo.getList() != null && !oxygenInfo.getList().isEmpty()) {
            //获取最接近的分钟数（即下标）
            HomeFeatureOxygenInfo.ListBean temp = null;
            // -1 means no candidate yet, since real deviations are never negative. The strict <
            // keeps the earlier entry on a tie.
            float tempDeviation = -1;
            for (HomeFeatureOxygenInfo.ListBean listBean : oxygenInfo.getList()) {
                float deviation = Math.abs(Float.valueOf(listBean.getX()) - i);
                if (tempDeviation == -1 || deviation < tempDeviation) {
                    temp = listBean;
                    tempDeviation = deviation;
                }
            }
            // The indicator snaps only when the nearest reading lies within 120 minutes. Otherwise
            // the raw minute is shown and the value stays "--%"; temp is non-null here because the
            // list is not empty.
            if (Math.abs(Float.valueOf(temp.getX()).intValue() - i) <= 120) {
                i = Float.valueOf(temp.getX()).intValue();
                value = Integer.parseInt(temp.getY());

                //反推指针X坐标
                float index1 = i / (24f * 60) * (x2 - x1) + x1;
                //设置指针X坐标
                mBaseScaleView.setIndex(index1);
            }
        }
        // At most 1440 × 60000 = 86,400,000 ms, which still fits in an int.
        String time = CommonUtil.toString(new Date(i * 60 * 1000), "HH:mm");
        tvTime.setText(time);
        tvValue.setText(value == 0 ? "--%" : value + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Each RefreshChartEvent reloads the current day.
        refreshChart();
    }

    /**
     * 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // Acts only when the tag equals this class's simple name, and a hidden instance returns
        // early, so only the visible day view shares.
        if (event != null && !Is.isEmpty(event.getTag()) && event.getTag().equals(this.getClass().getSimpleName())) {
            if (isHidden()) {
                return;
            }
            share();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared static setup. Touch, drag and zoom are turned off because selection goes through the
     * scale view's indicator instead.
     */
    public static void initLineChart(Context context, LineChart mLineChart, boolean showAnimation) {
        //去掉边距
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        //背景颜色
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        //不显示图表的说明 这里是默认的“Description Label” Label在右下角
        mLineChart.getDescription().setEnabled(false);
        //不可触摸
        mLineChart.setTouchEnabled(false);
        //不能拖动
        mLineChart.setDragEnabled(false);
        //不能缩放
        mLineChart.setScaleEnabled(false);
        //不能双指缩放
        mLineChart.setPinchZoom(false);
        //不绘制网格背景
        mLineChart.setDrawGridBackground(false);
        //设置高亮的范围
        mLineChart.setMaxHighlightDistance(300);

        //不显示X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(false);
        // The X axis spans 0 to 24 hours, matching the minutes / 60 conversion in showChartData.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        //不显示图示
        mLineChart.getLegend().setEnabled(false);
        if (showAnimation) {
            //显示动画
            mLineChart.animateXY(1000, 1000);
        }
        // An empty data object with values hidden, which showChartData later clears and refills.
        LineData lineData = new LineData();
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    /**
     * 填充图表数据、曲线样式
     *
     * @param oxygenInfo    24小时含氧信息
     * @param mLineChart    图表
     * @param showAnimation 是否显示动画
     * @return 最小值，最大值
     */
    public static float[] showChartData(Context context, HomeFeatureOxygenInfo oxygenInfo, LineChart mLineChart, boolean showAnimation) {
        //存放多个分段linechart
        List<LineDataSet> dataSets = new ArrayList<>();
        //存放点
        ArrayList<Entry> values = new ArrayList<>();
        // Holds {min, max}, with -1 meaning no data seen.
        float[] yRange = new float[]{-1, -1};
        HomeFeatureOxygenInfo.ListBean compare = null;
        for (HomeFeatureOxygenInfo.ListBean dataBean : oxygenInfo.getList()) {
            //将分钟转换为小时
            float x1 = Float.valueOf(dataBean.getX()) / 60;
            int y1 = Integer.parseInt(dataBean.getY());
            if (yRange[0] == -1 || y1 < yRange[0]) {
                yRange[0] = y1;
            }
            if (yRange[1] == -1 || y1 > yRange[1]) {
                yRange[1] = y1;
            }
            // The gap is measured in whole minutes. Readings at minutes 300 and 421 differ by 121,
            // so a new segment starts; 300 and 420 stay joined. The finished segment is saved, and
            // the current point opens the next one.
            if (compare != null && Float.valueOf(dataBean.getX()).intValue() - Float.valueOf(compare.getX()).intValue() > 120) {
                //当数据间隔大于2小时，创建新的chart
                if (values.size() == 1) {
                    // A segment with one point gets a copy 0.5 hours (30 minutes) earlier at the
                    // same value, so it draws as a short flat line instead of nothing.
                    final Entry entry = values.get(0);
                    values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                }
                dataSets.add(getLineDataSet(context, values, "BloodOxygen"));
                values = new ArrayList<>();
                Entry entry = new Entry(x1, y1);
                values.add(entry);
            } else {
                Entry entry = new Entry(x1, y1);
                values.add(entry);
            }
            compare = dataBean;
        }

        if (yRange[0] == -1 && yRange[1] == -1) {
            // With no readings the range falls back to 70–100.
            yRange[0] = 70;
            yRange[1] = 100;
        } else {
            // The min is rounded down to a multiple of ten and the max goes to the next ten above,
            // so 93 and 98 give 90 and 100, and a max of exactly 100 gives 110.
            yRange[0] = (int) (yRange[0] / 10) * 10;
            yRange[1] = (int) (yRange[1] / 10 + 1) * 10;
        }
        mLineChart.getAxisLeft().setAxisMinimum(yRange[0]);
        mLineChart.getAxisLeft().setAxisMaximum(yRange[1]);
        // Saves the last open segment after the loop, padding a lone point the same way.
        if (!values.isEmpty()) {
            if (values.size() == 1) {
                final Entry entry = values.get(0);
                values.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            dataSets.add(getLineDataSet(context, values, "BloodOxygen"));
        }
        // Copied into an array for the LineData constructor below.
        LineDataSet[] finalDataSets = new LineDataSet[dataSets.size()];
        for (int i = 0, dataSetsSize = dataSets.size(); i < dataSetsSize; i++) {
            LineDataSet dataSet = dataSets.get(i);
            finalDataSets[i] = dataSet;
        }

        // The existing data object is cleared and refilled, so earlier segments do not linger.
        // notifyDataChanged and then notifyDataSetChanged make the chart recompute its bounds
        // before it redraws.
        if (mLineChart.getData() != null) {
            ((LineData) mLineChart.getData()).clearValues();
            for (int i = 0; i < finalDataSets.length; i++) {
                ((LineData) mLineChart.getData()).addDataSet(finalDataSets[i]);
            }
            ((LineData) mLineChart.getData()).setDrawValues(false);
            if (showAnimation) {
                //显示动画
                mLineChart.animateXY(1000, 1000);
            }
            ((LineData) mLineChart.getData()).notifyDataChanged();
            //更新显示
            mLineChart.notifyDataSetChanged();
        } else {
            // Used only when the chart has no data, for example when initLineChart was never
            // called.
            LineData lineData = new LineData(finalDataSets);
            lineData.setDrawValues(false);
            mLineChart.setData(lineData);
        }

        // Returns the rounded {min, max} that was also applied to the hidden left axis.
        return yRange;
    }


    /**
     * Styles one segment as a lightly smoothed horizontal bezier curve, with an intensity of 0.1,
     * a 1-unit line, no point circles, and the area below filled with a gradient drawable.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values, String key) {
        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(values, key);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.1f);
        //不绘制曲线值的圆点
        lineDataSet.setDrawCircles(false);
        //设置线宽
        lineDataSet.setLineWidth(1f);
        //填充曲线下方区域
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(context.getResources().getColor(R.color.color_ffaa00));
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        // Only the vertical highlight line is kept.
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        return lineDataSet;
    }
}
