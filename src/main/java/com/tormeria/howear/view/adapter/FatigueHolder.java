/*
 * Shows a home-screen card for fatigue readings: a title, the latest value, and either a line
 * chart of recent readings or a placeholder image. setFatigue must run first on a
 * DeviceFeaturesModel, since bindData casts the model's object to HomeFeatureTrieInfo. setFatigue
 * fills that object once from stored device data and leaves it alone on later calls. bindData then
 * styles the card, sends clicks to the home adapter's callback, and picks chart or placeholder by
 * whether the prepared list is empty.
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
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.fatigue.FatigueDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class FatigueHolder extends ProRecyclerAdapter.ViewHolder {

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.iv_defaultImage)
    ImageView ivDefaultImage;


    public FatigueHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bindData(Context context, Activity activity, int position, final DeviceFeaturesModel model, final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_fatigue, this.ivIcon);
        this.tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_pilaodu"));

        // The listener captures model and position, so a click reports the item this holder was
        // bound to at that moment.
        this.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model, position);
            }
        });


        // A model whose object is still null or of another type fails here, which is why
        // setFatigue has to prepare it beforehand.
        HomeFeatureTrieInfo trieInfo = (HomeFeatureTrieInfo) model.getObject();
        // With no readings the chart is hidden, and the card shows the placeholder image, a dash
        // value and the normal-state label.
        if (trieInfo.getList() == null || trieInfo.getList().isEmpty()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);

            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText(StringDao.getString("home_zhengchang"));//正常
            ImageUtil.load(activity, R.mipmap.image_home_fatigue2, this.ivDefaultImage);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            // The chart is set up before data is handed to it, both through static helpers of
            // FatigueDayFragment.
            FatigueDayFragment.initLineChart(context, mLineChart);
            FatigueDayFragment.showChartData(context, trieInfo, mLineChart);

            tvTip.setText(trieInfo.getEndTime());//日期
            int nearTire = trieInfo.getNearTire();

            tvValue1.setText(String.valueOf(nearTire));//最近一次测量
            tvTip1.setText(StringDao.getString("home_zhengchang"));//正常
        }
    }

    public static void setFatigue(DeviceFeaturesModel model) {
        // A non-null object means the data was already loaded, so repeated calls skip the database
        // read.
        if (model.getObject() != null) {
            return;
        }
        List<DeviceOtherDataModel> item = DeviceOtherDataDao.getDateListByLast("\u538b\u529b", 20);

        HomeFeatureTrieInfo trieInfo = new HomeFeatureTrieInfo();
        // The last entry in the returned list is taken as the latest reading. Its first value is
        // truncated to int, negatives become 0, and an empty list gives 0.
        int nearTire = !item.isEmpty() ? (int) item.get(item.size() - 1).getValue1() : 0;
        if (nearTire < 0) {
            nearTire = 0;
        }
        trieInfo.setNearTire(nearTire);
        // With no readings the time is 0, and that 0 is still formatted into the end date.
        long time = !item.isEmpty() ? item.get(item.size() - 1).getTimestamp() : 0;
        trieInfo.setEndTime(DateSupport.toString(time, "yyyy/MM/dd"));

        List<HomeFeatureTrieInfo.ListBean> list = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            int step = (int) item.get(i).getValue1();
            // X labels grow by 75.789474 per index and are truncated, e.g. index 2 gives
            // 151.578948 and so the label "151". The y label is the reading truncated to int.
            list.add(new HomeFeatureTrieInfo.ListBean(
                    String.valueOf((int) (i * 75.789474F)),
                    String.valueOf(step)
            ));
        }
        trieInfo.setList(list);
        model.setObject(trieInfo);
    }
}
