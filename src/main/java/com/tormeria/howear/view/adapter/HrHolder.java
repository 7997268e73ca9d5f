/*
 * Shows the heart-rate card on the home list and builds its data. setHr must run first for a
 * model: it loads heart-rate records through DeviceOtherDataDao with a count of 20. It turns them
 * into a HomeFeatureHeartbeatInfo holding the last value, its date and the chart points, and
 * caches that in the model. bindData reads the object and shows either a placeholder with "--" or
 * the line chart with the last value.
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
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.heart.HeartDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

/**
 * 心率
 */
public class HrHolder extends ProRecyclerAdapter.ViewHolder {
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llBack)
    LinearLayout llBack;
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

    public HrHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Icon, typeface, background and title are set on every call because a recycled holder keeps
     * the previous row's state.
     */
    public void bindData(Context context, Activity activity, int position, final DeviceFeaturesModel model, final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_hr, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_xinlv"));
        // Reports the position captured when this row was bound.
        llMain.setOnClickListener(view -> callBack.onClickItem(model, position));

        // Needs the model's object to already be a HomeFeatureHeartbeatInfo, as setHr stores;
        // otherwise the cast or getList fails.
        HomeFeatureHeartbeatInfo heartbeatInfo = (HomeFeatureHeartbeatInfo) model.getObject();

        // A null or empty point list shows the placeholder image instead of the chart.
        if (null == heartbeatInfo.getList() || heartbeatInfo.getList().isEmpty()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);

            tvTip.setText(StringDao.getString("home_tip6"));
            //下面数值
            tvValue1.setText("--");
            tvTip1.setText(StringDao.getString("qinyou_cifenzhong"));

            ImageUtil.load(activity, R.mipmap.image_home_hr2, ivDefaultImage);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);

            // The chart is set up with HeartDayFragment's static helpers before the points are
            // drawn on it.
            HeartDayFragment.initLineChart(context, mLineChart, true);
            HeartDayFragment.showChartData(context, heartbeatInfo, mLineChart, true);

            this.tvTip.setText(heartbeatInfo.getEndTime());

            int neardata = heartbeatInfo.getNearHeartBeat();

            //下面数值
            tvValue1.setText(String.valueOf(neardata));
            tvTip1.setText(StringDao.getString("qinyou_cifenzhong"));
        }
    }

    public static void setHr(DeviceFeaturesModel model) {
        // A model that already holds an object is kept as is, so the records are read only once
        // per model.
        if (null != model.getObject()) return;

        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByLast("心率", 20);
        HomeFeatureHeartbeatInfo heartbeatInfo = new HomeFeatureHeartbeatInfo();
        int neardata = 0;
        // The last record gives the shown value and the date. With no records both stay 0, and a
        // negative value is shown as 0.
        if (!list.isEmpty())
            neardata = (int) list.get(list.size() - 1).getValue1();

        heartbeatInfo.setNearHeartBeat(neardata < 0 ? 0 : neardata);
        long date = 0;
        if (!list.isEmpty())
            date = list.get(list.size() - 1).getTimestamp();
        heartbeatInfo.setEndTime(DateSupport.toString(date, "yyyy/MM/dd"));

        List<HomeFeatureHeartbeatInfo.ListBean> datas = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            int v = (int) list.get(j).getValue1();

            //把各点均匀分布在一天的1440分钟内
            int a = (int) (j * 75.789474f);
            datas.add(new HomeFeatureHeartbeatInfo.ListBean(String.valueOf(a), String.valueOf(v)));
        }
        heartbeatInfo.setList(datas);
        model.setObject(heartbeatInfo);
    }
}
