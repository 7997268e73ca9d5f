/*
 * Shows the temperature card on the home list. setTemperature builds a HomeFeatureTemperatureInfo
 * from stored device records and puts it on the DeviceFeaturesModel. bindData reads that object
 * back to draw either a placeholder or a line chart with the latest reading. setTemperature must
 * run before bindData, because bindData casts model.getObject() and calls methods on it without a
 * null check. Once an object is set, later setTemperature calls return without rebuilding it.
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
import com.tormeria.howear.model.entity.health.HomeFeatureTemperatureInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.home.temperature.TemperatureDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class TemperatureHolder extends ProRecyclerAdapter.ViewHolder {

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

    public TemperatureHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Tapping the card body calls callBack.onClickItem with the model and the position captured at
     * bind time.
     */
    public void bindData(final Context context, final Activity activity, final int position, final DeviceFeaturesModel model, final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_temperature, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("tiwen"));
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model, position);
            }
        });
        // model.getObject() must hold a HomeFeatureTemperatureInfo, which setTemperature provides.
        // Any other type throws ClassCastException.
        HomeFeatureTemperatureInfo info = (HomeFeatureTemperatureInfo) model.getObject();
        // A null or empty list shows the default image, the home_tip6 text and "--" in place of a
        // value.
        if (info.getList() == null || info.getList().isEmpty()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText("");
            ImageUtil.load(activity, R.mipmap.image_home_temperature2, ivDefaultImage);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            // The chart is set up before the data is applied, and both steps use static methods of
            // TemperatureDayFragment.
            TemperatureDayFragment.initLineChart(context, mLineChart);
            TemperatureDayFragment.showChartData(context, info, mLineChart);
            tvTip.setText(info.getEndTime());
            // A unit setting of 0 selects ℃ and any other value ℉. The stored reading passes
            // through getTemperature before it is shown.
            String temperatureUnitName = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";
            float temperatureValue = UnitConvertUtils.getInstance().getTemperature(info.getNearTemperature());
            // One decimal is kept and the unit is appended, so 36.54 in ℃ shows "36.5℃".
            tvValue1.setText(String.format("%.1f%s", temperatureValue, temperatureUnitName));
            tvTip1.setText("");
        }
    }

    /**
     * Returns at once when the model already has an object, so the records are read only on the
     * first call for a model.
     */
    public static void setTemperature(DeviceFeaturesModel model) {
        if (model.getObject() != null) {
            return;
        }
        // The code treats the last element of the returned list as the newest reading. That
        // element supplies both the near temperature and the end date.
        List<DeviceOtherDataModel> dateList = DeviceOtherDataDao.getDateListByLast("体温", 20);
        HomeFeatureTemperatureInfo info = new HomeFeatureTemperatureInfo();
        // An empty list gives 0, and a negative reading is clamped to 0, so -1.5 is stored as 0.
        float lastTemp = !dateList.isEmpty() ? dateList.get(dateList.size() - 1).getValue1() : 0f;
        info.setNearTemperature(lastTemp < 0f ? 0f : lastTemp);
        // When there are no records, timestamp 0 is formatted as the end date.
        String date = DateSupport.toString(!dateList.isEmpty() ? dateList.get(dateList.size() - 1).getTimestamp() : 0L, "yyyy/MM/dd");
        info.setEndTime(date);
        List<HomeFeatureTemperatureInfo.ListBean> list = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            float temperatureValue = dateList.get(i).getValue1();
            // The x value is the index times 75.789474, cut to an int. Index 1 gives "75", index 2
            // gives "151" and index 19 gives "1440".
            HomeFeatureTemperatureInfo.ListBean listBean = new HomeFeatureTemperatureInfo.ListBean(String.valueOf((int) (i * 75.789474F)), String.valueOf(temperatureValue));
            list.add(listBean);
        }
        info.setList(list);
        // Once this is stored, the early return above skips any later rebuild for this model.
        model.setObject(info);
    }
}
