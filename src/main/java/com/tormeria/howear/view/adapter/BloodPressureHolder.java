/*
 * Builds and shows the blood-pressure card on the home list. setBloodPressure reads recent stored
 * readings, where value1 is treated as systolic and value2 as diastolic. It caches a
 * HomeFeaturePressureInfo on the DeviceFeaturesModel. bindData casts that cached object back and
 * either draws the chart through BloodPressureDayFragment's static helpers with a
 * "systolic/diastolic" label, or shows a placeholder. setBloodPressure must run on a model before
 * bindData, because bindData calls getList on the object without a null check.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.bloodPressure.BloodPressureDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class BloodPressureHolder extends ProRecyclerAdapter.ViewHolder {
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

    public BloodPressureHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Icon, font, background and title are set again on every bind, because the holder is reused
     * for other items.
     */
    public void bindData(Context mContext, Activity mActivity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(mActivity,R.mipmap.ic_home_bloodpressure,ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_xueya"));
        // The click listener is replaced on each bind and captures this bind's model and position.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model,position);
            }
        });
        // This cast needs the object set by setBloodPressure; a null object fails at getList on
        // the next line.
        HomeFeaturePressureInfo pressureInfo= (HomeFeaturePressureInfo) model.getObject();
        if (pressureInfo.getList()!=null&&!pressureInfo.getList().isEmpty()){
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            BloodPressureDayFragment.initLineChart(mContext,mLineChart,true);
            BloodPressureDayFragment.showChartData(mContext,pressureInfo,mLineChart,true);
            
            String hour= pressureInfo.getEndTime();
            tvTip.setText(hour);
            // When averageSystolic is null the text stays "--/--". Otherwise both values are
            // formatted, for example 120 and 80 become "120/80".
            String s = "--/--";
            if(pressureInfo.getAverageSystolic()!=null) {
                s = String.format("%d/%d", pressureInfo.getAverageSystolic(), pressureInfo.getAverageDiastolic());
            }
            tvValue1.setText(s);
            // Both branches show the same unit text under the value.
            tvTip1.setText(StringDao.getString("qinyou_haomigongzhu"));
            
            
        }else {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--/--");
            tvTip1.setText(StringDao.getString("qinyou_haomigongzhu"));
            ImageUtil.load(mActivity,R.mipmap.image_home_bp2,ivDefaultImage);
        }
    }

    /**
     * Returns early when the model already holds an object, so the readings are queried and
     * converted only once per model.
     */
    public static void setBloodPressure(DeviceFeaturesModel model) {
        if(model.getObject()!=null)return;
        List<DeviceOtherDataModel> dataList = DeviceOtherDataDao.getDateListByLast("\u8840\u538b",20);
        // The info starts with nulls and an empty list. The systolic and diastolic fields stay
        // null when there are no readings, and that null is what bindData tests for.
        HomeFeaturePressureInfo pressureInfo = new HomeFeaturePressureInfo(null,null,new ArrayList<>(),null,null);
        DeviceOtherDataModel dataModel=null;
        if(!dataList.isEmpty()) {
            // Only the last element of the returned list is used, for both the shown values and
            // the end date.
            dataModel=dataList.get(dataList.size() - 1);
        }
        long day=0;
        if(dataModel!=null) {
            // With no readings, day stays 0 and is still formatted as the end time.
            day=dataModel.getTimestamp();
        }
        if(dataModel!=null) {
            // The values are cut to ints and not clamped, so a negative stored value shows as is.
            pressureInfo.setAverageSystolic((int) dataModel.getValue1());
            pressureInfo.setAverageDiastolic((int) dataModel.getValue2());
        }
        pressureInfo.setEndTime(DateSupport.toString(day,"yyyy/MM/dd"));

        List<HomeFeaturePressureInfo.ResultXyBlutdruck> list=new ArrayList<>();
        
        // x is the index times a constant step, truncated: i=1 gives 75, i=2 gives 151, i=3 gives
        // 227.
        for (int i = 0; i < dataList.size(); i++) {
            int systolic = (int) dataList.get(i).getValue1();
            int diastolic = (int) dataList.get(i).getValue2();
            
            // fixed x step per point
            int x=(int) (i * 75.789474F);
            // The constructor takes diastolic first, then systolic, then x; swapping the first two
            // would swap the two lines on the chart.
            HomeFeaturePressureInfo.ResultXyBlutdruck xyBlutdruck = new HomeFeaturePressureInfo.ResultXyBlutdruck(diastolic, systolic, x);
            list.add(xyBlutdruck);
        }
        pressureInfo.setList(list);
        // The info is stored only once its list is complete.
        model.setObject(pressureInfo);
    }

}
