/*
 * Fills one home-screen card with immunity readings. setImmunity builds a HomeFeatureImmunityInfo
 * from stored readings and caches it on the DeviceFeaturesModel. bindData then reads that cached
 * object and draws either a line chart with the latest value or a placeholder image. setImmunity
 * has to run on a model before bindData, because bindData casts model.getObject() and reads its
 * list without a null check. Chart setup and plotting are handed to static methods of
 * ImmunityDayFragment.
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
import com.tormeria.howear.model.entity.health.HomeFeatureImmunityInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.immunity.ImmunityDayFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class ImmunityHolder extends ProRecyclerAdapter.ViewHolder {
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

    public ImmunityHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The icon, font, background and title are set the same way on every call. The layout is then
     * chosen from the cached info: with no points the chart is hidden and the value reads "--%",
     * and with points the chart is rebuilt and the nearest reading is shown as a percentage, so 72
     * becomes "72%".
     */
    public void bindData(Context context, Activity activity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_immunity, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("mianyili"));
        // The click hands back the model and position captured for this bind, so a recycled holder
        // reports whatever it was last bound to.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(model, position);
            }
        });

        HomeFeatureImmunityInfo info = (HomeFeatureImmunityInfo) model.getObject();
        if (info.getList() == null || info.getList().isEmpty()) {
            mLineChart.setVisibility(View.GONE);
            ivDefaultImage.setVisibility(View.VISIBLE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--%");
            tvTip1.setText("");
            ImageUtil.load(activity, R.mipmap.image_home_immunity2, ivDefaultImage);
        } else {
            mLineChart.setVisibility(View.VISIBLE);
            ivDefaultImage.setVisibility(View.GONE);
            // Chart setup comes before plotting. Both are static helpers on ImmunityDayFragment,
            // taking the chart as an argument.
            ImmunityDayFragment.initLineChart(context, mLineChart);
            ImmunityDayFragment.showChartData(context, info, mLineChart);
            tvTip.setText(info.getEndTime());
            int immunity = info.getNearImmunity();
            tvValue1.setText(immunity + "%");
            tvTip1.setText("");
        }
    }

    /**
     * Builds the card data once per model. A non-null object means it was already built, so later
     * calls return at once without querying the stored readings again.
     */
    public static void setImmunity(DeviceFeaturesModel model) {
        if (model.getObject() != null) {
            return;
        }
        // Requests the latest readings stored under this key, passing 20 as the limit. The code
        // treats the last element of the returned list as the most recent reading.
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByLast("\u514d\u75ab\u529b", 20);
        HomeFeatureImmunityInfo info = new HomeFeatureImmunityInfo();
        // The nearest value is the last element's value1 truncated to int. An empty list gives 0,
        // and a negative reading is clamped to 0 just below, so the card never shows a value under
        // 0%.
        int immunity = list.isEmpty() ? 0 : (int) list.get(list.size() - 1).getValue1();
        if (immunity < 0) {
            immunity = 0;
        }
        info.setNearImmunity(immunity);
        // With no readings the time stays 0, and that 0 is what gets formatted as the end date.
        long time = 0;
        if (!list.isEmpty()) {
            time = list.get(list.size() - 1).getTimestamp();
        }
        info.setEndTime(DateSupport.toString(time, "yyyy/MM/dd"));

        List<HomeFeatureImmunityInfo.ListBean> beanList = new ArrayList<>();
        // Each point's x is its index times 1440/19 (about 75.79), truncated to int. Index 0 maps
        // to 0, 1 to 75, 2 to 151 and 3 to 227, and index 19, the twentieth reading, reaches 1440.
        // Fewer readings stop short of the end of the range.
        for (int i = 0; i < list.size(); i++) {
            int value = (int) list.get(i).getValue1();
            // spread the points evenly over the 1440 minutes of a day
            String time1 = String.valueOf((int) (i * (1440 * 1.0f / 19)));
            String value1 = String.valueOf(value);
            HomeFeatureImmunityInfo.ListBean bean = new HomeFeatureImmunityInfo.ListBean(time1, value1);
            beanList.add(bean);
        }
        info.setList(beanList);
        model.setObject(info);
    }
}
