/*
 * Renders the weight card on the home screen from a DeviceFeaturesModel. The card shows either a
 * placeholder image with "--" or a line chart plus the current weight taken from the WeightModel
 * stored in the model. ChartShowBiz prepares and fills the chart, UnitConvertUtils chooses the
 * unit label and converts the value, and taps go back to HomeItemAdapter's callback.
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
import com.tormeria.howear.biz.ChartShowBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class WeightHolder extends ProRecyclerAdapter.ViewHolder {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_main)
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

    public WeightHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindData(final Context context,
                         final Activity activity,
                         final int position,
                         final DeviceFeaturesModel model,
                         final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity,R.mipmap.ic_home_weight, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_tizhong"));
        // With no data, the chart is hidden and the placeholder shown. The unit label is still
        // set, so the empty card shows the user's unit.
        if (model.dataIsNull()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the bottom row's space, so the card height stays
            // the same whether or not there is data.
            llBottom.setVisibility(View.INVISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            ImageUtil.load(activity,R.mipmap.image_home_weight2, ivDefaultImage);
            tvValue1.setText("--");
            // The label reads the kilogram string when getUnit() returns 1 and "lb" otherwise. The
            // same rule is used in the data branch.
            tvTip1.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("set_gongjin") : StringDao.getString("lb"));
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            // The chart is initialised before its data is set, on every bind, because the holder
            // may be reused for the same card.
            ChartShowBiz.initHomeWeightChart(context,mLineChart);
            ChartShowBiz.setHomeWeightChartData(context,(WeightModel)model.getObject(),mLineChart);
            tvTip.setText(StringDao.getString("tip_21_0429_01"));
            float nowWeight =((WeightModel)model.getObject()).getNowWeight();
            // The stored weight goes through Kilo2Lb and is formatted with one decimal place in
            // the default locale. For example, a result of 65.46 shows as "65.5".
            tvValue1.setText(String.format("%.1f",UnitConvertUtils.getInstance().Kilo2Lb(nowWeight)));
            tvTip1.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("set_gongjin") : StringDao.getString("lb"));
        }
        // Set after both branches, so the card is clickable even when it shows no data.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(model, position);
            }
        });

    }
}
