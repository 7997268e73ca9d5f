/*
 * Builds and shows the blood-oxygen card on the home list. setBloodOxygen reads recent stored
 * readings, turns them into a HomeFeatureOxygenInfo and caches it on the DeviceFeaturesModel.
 * bindData later reads that cached object and either draws a line chart with the latest value or
 * shows a placeholder image. Chart setup and drawing are handed to the static helpers of
 * BloodOxygenDayFragment. setBloodOxygen must run on a model before bindData, because bindData
 * casts the model's object and calls getList on it without a null check.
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
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.bloodOxygen.BloodOxygenDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class BloodOxygenHolder extends ProRecyclerAdapter.ViewHolder {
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

    /**
     * Binds the annotated view fields to children of itemView, so every view field is set before
     * bindData runs.
     */
    public BloodOxygenHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Resets icon, font, background and title on each call, because a recycled holder may still
     * show the views of an earlier item.
     */
    public void bindData(Context mContext, Activity mActivity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(mActivity,R.mipmap.ic_home_bloodoxygen,ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_xueyang"));
        // A new listener is set on every bind, so a click reports the model and position from the
        // latest bind rather than a stale one.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model,position);
            }
        });
        // The object must already be a HomeFeatureOxygenInfo, as set by setBloodOxygen; a null
        // object fails at getList on the next line.
        HomeFeatureOxygenInfo oxygenInfo= (HomeFeatureOxygenInfo) model.getObject();
        // A null list and an empty list both fall to the placeholder branch.
        if (oxygenInfo.getList()!=null&&!oxygenInfo.getList().isEmpty()){
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            // The chart is configured before data is pushed into it, and the same static helpers
            // are used here as in the day view.
            BloodOxygenDayFragment.initLineChart(mContext,mLineChart,true);
            BloodOxygenDayFragment.showChartData(mContext,oxygenInfo,mLineChart,true);
            
            String hour = oxygenInfo.getEndTime();
            tvTip.setText(hour);
            int nearOxygen = oxygenInfo.getNearOxygen();
            tvValue1.setText(String.valueOf(nearOxygen));
            tvTip1.setText("%");
            
        }else {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText("%");
            ImageUtil.load(mActivity,R.mipmap.image_home_spo22,ivDefaultImage);
        }
    }

    /**
     * Once a model holds an object, later calls return at once, so the readings are queried and
     * converted only once per model.
     */
    public static void setBloodOxygen(DeviceFeaturesModel model) {
        if(model.getObject()!=null)return;
        // Passes 20 as the limit; the last element of the returned list is used as the newest
        // reading for both the value and the date.
        List<DeviceOtherDataModel> dataList = DeviceOtherDataDao.getDateListByLast("\u8840\u6c27",20);
        HomeFeatureOxygenInfo oxygenInfo = new HomeFeatureOxygenInfo();
        int nearOxygen = 0;
        // With no readings, nearOxygen stays 0 and day stays 0, and day is still formatted as the
        // end time.
        if(!dataList.isEmpty()) {
            nearOxygen = (int) dataList.get(dataList.size() - 1).getValue1();
        }
        long day=0;
        if(!dataList.isEmpty()) {
            day=dataList.get(dataList.size()-1).getTimestamp();
        }
        // A negative reading is shown as 0, for example -3 becomes 0.
        oxygenInfo.setNearOxygen(nearOxygen<0?0:nearOxygen);
        oxygenInfo.setEndTime(DateSupport.toString(day,"yyyy/MM/dd"));

        List<HomeFeatureOxygenInfo.ListBean> list = new ArrayList<>();

        
        // Each point's x is its index times a constant step, truncated to an int: i=1 gives 75,
        // i=2 gives 151 (151.578948), i=3 gives 227. y is the raw value1 cut to an int.
        for (int i = 0; i < dataList.size(); i++) {
            int Oxygen = (int) dataList.get(i).getValue1();
            
            // fixed x step per point
            String x=String.valueOf((int) (i * 75.789474F));
            
            String y=String.valueOf(Oxygen);
            list.add(new HomeFeatureOxygenInfo.ListBean(x,y));
        }
        oxygenInfo.setList(list);
        // The cached object is set only after the list is filled, so bindData never sees a
        // half-built info.
        model.setObject(oxygenInfo);
    }

}
