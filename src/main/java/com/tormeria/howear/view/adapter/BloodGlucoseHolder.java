/*
 * Fills a blood glucose card on the home list with an icon, a title, a small line chart and an
 * average in mmol/L. bindData loads stored readings from BloodGlucoseBiz, using the "month"
 * argument and the current time, and reduces them with takeLastThree. It passes the result first
 * to initLineChart, which sets up the axes and an empty data object, and then to showChartData,
 * which plots one entry per item. The same list feeds the average shown in tvValue1. A tap on the
 * card hands the features model and position to the home adapter's callback.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.BloodGlucoseDataInfoBean;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class BloodGlucoseHolder extends ProRecyclerAdapter.ViewHolder{

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_defaultImage)
    ImageView ivDefaultImage;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;

    public BloodGlucoseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every call reloads the readings and rebuilds the chart, so a recycled holder shows fresh
     * data. The callback must be non-null because the card tap calls it.
     */
    public void bindData(Context context, Activity activity, int position, DeviceFeaturesModel data, HomeItemAdapter.OnHomeItemAdapterCallBack callBack){
        ImageUtil.load(activity, R.mipmap.ic_home_bloodglucose, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("tip_21_0427_15"));
        List<DeviceOtherDataModel> sourceData = BloodGlucoseBiz.INSTANCE.loadCurrentDayData("month", System.currentTimeMillis());
        List<BloodGlucoseDataInfoBean.ListBean> listData = BloodGlucoseBiz.INSTANCE.takeLastThree(sourceData);
        // The chart is always shown and the placeholder image hidden, even when the list is empty.
        mLineChart.setVisibility(View.VISIBLE);
        ivDefaultImage.setVisibility(View.GONE);
        initLineChart(context,listData,mLineChart);
        showChartData(context,listData,mLineChart);

        tvTip.setText(StringDao.getString("tip_21_0429_01"));
        // The average is shown with one decimal in the default locale: 6.47 shows as 6.5, and some
        // locales print a comma instead of a point.
        tvValue1.setText(String.format("%.1f",BloodGlucoseBiz.INSTANCE.getAverage(listData)));
        tvTip1.setText("mmol/L");

        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(data,position);
            }
        });
    }

    /**
     * 初始化MPChart图表
     */
    private void initLineChart(Context context,List<BloodGlucoseDataInfoBean.ListBean> listData, LineChart mLineChart) {
        // Zero offsets let the line fill the whole card. Touch, drag and zoom are turned off, so
        // the chart is display only.
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300);
        mLineChart.getXAxis().setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(false);
        // The x axis runs from 1 to 3 because showChartData places entries at x = index + 1. Three
        // points therefore span the full width.
        mLineChart.getXAxis().setAxisMinimum(1);
        mLineChart.getXAxis().setAxisMaximum(3);
        mLineChart.getAxisLeft().setAxisMinimum(0);
        // A value of -1 marks that no reading has been seen yet; the first item always replaces
        // it.
        float max = -1;
        if(!listData.isEmpty()){
            for(int j=0; j<listData.size(); j++){
                if((max==-1) || (listData.get(j).getY()>max)){
                    max = listData.get(j).getY();
                }
            }
        }
        // The top of the y axis is never below 10. Readings of 5.2, 12.4 and 7.0 give a top of
        // 12.4; readings all at or under 10, or an empty list, give 10.
        mLineChart.getAxisLeft().setAxisMaximum(max>10?max:10);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateXY(1000, 1000);
        // A new, empty LineData replaces any data left from a previous bind, so the following
        // showChartData call takes its else branch.
        LineData data = new LineData();
        data.setDrawValues(false);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * 显示图表数据
     */
    private void showChartData(Context context,List<BloodGlucoseDataInfoBean.ListBean> listData, LineChart mLineChart) {
        // Entry i is placed at x = i + 1, so the first reading sits on the x-axis minimum of 1.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            float val = listData.get(i).getY();
            Entry entry = new Entry(i + 1, val);
            values.add(entry);
        }
        // 判断图表中原来是否有数据
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet planSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            planSet.setValues(values);
            mLineChart.animateXY(1000, 1000);
            // 刷新
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // A new styled data set is wrapped in a fresh LineData, with value labels turned off.
            LineDataSet planSet = getLineDataSet(context, values);
            LineData planData = new LineData(planSet);
            planData.setDrawValues(false);
            mLineChart.setData(planData);
        }
    }

    private LineDataSet getLineDataSet(Context context,ArrayList<Entry> values) {
        // Draws a smoothed red line with a gradient fill and no point circles. The label never
        // shows, because the legend is turned off.
        LineDataSet planSet = new LineDataSet(values, "BloodSugarHolder");
        planSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        planSet.setCubicIntensity(0.1f);
        planSet.setDrawCircles(false);
        planSet.setLineWidth(1);
        planSet.setDrawFilled(true);
        planSet.setColor(context.getResources().getColor(R.color.color_ff3333));
        planSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff));
        planSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        planSet.setDrawHorizontalHighlightIndicator(false);
        return planSet;
    }
}
