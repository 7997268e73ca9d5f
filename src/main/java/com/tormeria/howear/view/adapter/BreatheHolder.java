/*
 * Builds and shows the breathing card on the home list. setBreathe reads recent stored readings
 * and stores them in a HomeFeatureHeartbeatInfo cached on the DeviceFeaturesModel, with each chart
 * value converted through CommonUtil.getBreathe. bindData casts the cached object back and either
 * draws the chart through BreatheDayFragment's static helpers with the converted latest value, or
 * shows a placeholder. setBreathe must run on a model before bindData, because bindData calls
 * getList on the object without a null check.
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
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.breathe.BreatheDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.LogUtil;

public class BreatheHolder extends ProRecyclerAdapter.ViewHolder {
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
    
    public BreatheHolder(View itemView) {
        super(itemView);
        LogUtil.e("liu0629","BreatheHolder");
        ButterKnife.bind(this, itemView);
    }

    /**
     * The static parts are set again on every bind because the holder is reused for other items.
     */
    public void bindData(Context mContext, Activity mActivity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(mActivity,R.mipmap.ic_home_hx,ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("tip_21_0628_liu_1"));
        // The listener is replaced each bind so clicks report this bind's model and position.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model,position);

            }
        });
        // This cast needs the object set by setBreathe; a null object fails at getList.
        HomeFeatureHeartbeatInfo breatheInfo= (HomeFeatureHeartbeatInfo) model.getObject();
        if (breatheInfo.getList()!=null&&!breatheInfo.getList().isEmpty()){
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            BreatheDayFragment.initLineChart(mContext,mLineChart,true);
            BreatheDayFragment.showChartData(mContext,breatheInfo,mLineChart,true);
            
            String hour = breatheInfo.getEndTime();
            tvTip.setText(hour);
            int nearHeartBeat = breatheInfo.getNearHeartBeat();
            // nearHeartBeat holds the raw value, so it goes through the same getBreathe conversion
            // used for the chart points before it is shown.
            tvValue1.setText(String.valueOf(CommonUtil.getBreathe(nearHeartBeat)));
            tvTip1.setText(StringDao.getString("youxiaohuodong_ci"));
        }else {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText(StringDao.getString("youxiaohuodong_ci"));
            ImageUtil.load(mActivity,R.mipmap.image_home_hr2,ivDefaultImage);
        }
    }

    /**
     * The early return keeps the first computed info, so readings are queried and converted only
     * once per model.
     */
    public static void setBreathe(DeviceFeaturesModel model) {
        if(model.getObject()!=null)return;
        // Passes 20 as the limit; the list's last element is taken as the newest reading.
        List<DeviceOtherDataModel> dataList = DeviceOtherDataDao.getDateListByLast("\u5fc3\u7387",20);
        HomeFeatureHeartbeatInfo breatheInfo = new HomeFeatureHeartbeatInfo();
        int nearHeartBeat = 0;
        if(!dataList.isEmpty()) {
            nearHeartBeat = (int) dataList.get(dataList.size() - 1).getValue1();
        }
        // With no readings, nearHeartBeat and day both stay 0, and day is still formatted as the
        // end time.
        long day=0;
        if(!dataList.isEmpty()) {
            day=dataList.get(dataList.size()-1).getTimestamp();
        }
        // A negative raw value is stored as 0 before any conversion; for example -5 becomes 0.
        breatheInfo.setNearHeartBeat(nearHeartBeat<0?0:nearHeartBeat);
        breatheInfo.setEndTime(DateSupport.toString(day,"yyyy/MM/dd"));

        List<HomeFeatureHeartbeatInfo.ListBean> list = new ArrayList<>();

        
        // x is the index times a constant step, truncated: i=1 gives 75, i=2 gives 151. y is the
        // converted value, unlike nearHeartBeat, which stays raw.
        for (int i = 0; i < dataList.size(); i++) {
            int value1 = (int) dataList.get(i).getValue1();
            // fixed x step per point
            String x=String.valueOf((int) (i * 75.789474F));
            String y=String.valueOf(CommonUtil.getBreathe(value1));
            list.add(new HomeFeatureHeartbeatInfo.ListBean(x,y));
        }
        breatheInfo.setList(list);
        // The info is cached only after all points are added.
        model.setObject(breatheInfo);
    }
}
