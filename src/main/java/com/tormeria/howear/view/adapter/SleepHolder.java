/*
 * Shows the sleep card on the home screen and prepares the sleep summary it displays. setSleep
 * runs first for a feature model. If no summary is stored yet, it reads the latest sleep record,
 * queries the records in a time window around it, and stores the resulting SleepDayModel in the
 * model. bindData then reads that stored summary and draws either a bar chart with the duration,
 * or a placeholder image with dashes when there is no chart data. Taps on the card go to the home
 * adapter callback with the feature model and position.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.healthdata.SleepBiz;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.home.sleep.SleepActivity;
import com.tormeria.howear.widget.chart.SleepHomeItemBarChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class SleepHolder extends ProRecyclerAdapter.ViewHolder {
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
    @BindView(R.id.mSleepBarChart)
    SleepHomeItemBarChart mSleepHomeItemBarChart;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    public SleepHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(SleepHolder.this, itemView);
    }

    public void bindData(Activity activity, final int position, final DeviceFeaturesModel featuresModel, final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, R.mipmap.ic_home_sleep, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        tvValue2.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("home_shuimian"));
        // Set visible again on every bind, because this holder is reused across rows.
        tvValue2.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.VISIBLE);
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(featuresModel, position);
            }
        });

        // Requires a SleepDayModel already stored by setSleep. Without one, this cast gives null
        // and the check below throws.
        SleepDayModel sleepDayModel = (SleepDayModel) featuresModel.getObject();
        if (sleepDayModel.getBaseChartModelList() != null && !sleepDayModel.getBaseChartModelList().isEmpty()) {
            ivDefaultImage.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            tvTip.setText(sleepDayModel.getTimeStr());
            List<DeviceSleepModel> list = new ArrayList<>();
            // Each chart point becomes a sleep record, built from its other value and its x value
            // cut to an int.
            for (BaseChartModel baseChartModel : sleepDayModel.getBaseChartModelList()) {
                list.add(new DeviceSleepModel(baseChartModel.getOther(), (int) baseChartModel.getX()));
            }
            mSleepHomeItemBarChart.setList(list);
            mSleepHomeItemBarChart.setVisibility(View.VISIBLE);
            tvTip1.setText(StringDao.getString("home_xiaoshi"));
            tvTip2.setText(StringDao.getString("home_fenzhong"));
            SleepActivity.setTimeTip(sleepDayModel.getDuration(), tvValue1, tvTip1, tvValue2);
            // Returning here keeps the placeholder branch below from overwriting the chart state.
            return;
        }
        // No chart data: hide the chart, keep the bottom row's space with INVISIBLE, and show
        // dashes above the hour and minute labels.
        ivDefaultImage.setVisibility(View.VISIBLE);
        mSleepHomeItemBarChart.setVisibility(View.GONE);
        llBottom.setVisibility(View.INVISIBLE);
        tvTip.setText(StringDao.getString("home_tip6"));
        ImageUtil.load(activity, R.mipmap.image_home_sleep2, ivDefaultImage);
        tvValue1.setText("--");
        tvValue2.setText("--");
        tvTip1.setText(StringDao.getString("home_xiaoshi"));
        tvTip2.setText(StringDao.getString("home_fenzhong"));
    }

    public static void setSleep(DeviceFeaturesModel featuresModel) {

        // A stored summary is kept as it is, so the database is queried at most once per feature
        // model until its object is cleared.
        if (featuresModel.getObject() != null)
            return;
        SleepDayModel sleepDayModel;
        DeviceSleepModel sleepModel = DeviceSleepDao.getLastOneData();
        if (sleepModel != null) {
            Date startDateTemp = DateSupport.String2Data(DateSupport.toString(sleepModel.getTimestamp(), "yyyy-MM-dd"), "yyyy-MM-dd");
            long startTime, endTime;
            // The hour of the latest record picks the window. When that hour is 9 or later, the
            // window runs from 21:00 that day to 08:00 the next day. Example: a record at 22:30
            // gives midnight + 21 h to midnight + 32 h.
            if (Integer.valueOf(DateSupport.toString(sleepModel.getTimestamp(), "HH")) < 9) {
                startTime = startDateTemp.getTime() + 9 * 3600 * 1000;
                endTime = startDateTemp.getTime() - 3 * 3600 * 1000;
            } else {
                startTime = startDateTemp.getTime() + 21 * 3600 * 1000;
                endTime = startDateTemp.getTime() + 32 * 3600 * 1000;
            }

            List<DeviceSleepModel> list = DeviceSleepDao.getSleepList(startTime, endTime);
            sleepDayModel = SleepBiz.getSleepDayModel(list, startTime, endTime);
        } else {
            // With no record at all, an empty summary is stored, so the object is non-null and
            // later calls skip the query.
            sleepDayModel = new SleepDayModel();
        }
        featuresModel.setObject(sleepDayModel);
    }


}
