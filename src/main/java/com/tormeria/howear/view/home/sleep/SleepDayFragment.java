/*
 * Shows one day's sleep as a bar chart with total duration, stage percentages and a percentage
 * from getPercentage, using the chart, text views and currentDate inherited from
 * BaseSleepDayFragment. initViews registers with EventBus and sets this fragment as the chart's
 * selection callback. refreshChart runs directly or on a RefreshChartEvent: it syncs the day's
 * sleep data and, in the sync callback, reads the night window from DeviceSleepDao, builds a
 * SleepDayModel and passes it to showSportData. Touching a bar calls onSelect, which shows that
 * bar's stage and clock time. A FragmentShareChartEvent tagged with this class's simple name
 * starts share while the fragment is visible.
 */
package com.tormeria.howear.view.home.sleep;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.async.HealthDataDownloadBiz;
import com.tormeria.howear.biz.healthdata.SleepBiz;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.widget.chart.BaseScaleView;
import com.tormeria.howear.widget.chart.SleepBarDayChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepDayFragment extends BaseSleepDayFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initViews call from failing; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initChart(mSleepBarDayChart, true);

        // Bar selections on the chart are routed to onSelect through this callback.
        mSleepBarDayChart.setCallBack(this);
    }


    @Override
    public void onSelect(int itemPosition, float value) {
        List<BaseChartModel> baseChartModelList = mSleepBarDayChart.getChartData();
        // getOther on a chart item holds the sleep stage: 1 deep, 2 light, 3 wake; any other value
        // leaves tvTime with its previous text.
        switch (baseChartModelList.get(itemPosition).getOther()) {
            case 1:
                tvTime.setText(StringDao.getString("deep_sleep"));
                break;
            case 2:
                tvTime.setText(StringDao.getString("light_sleep"));
                break;
            case 3:
                tvTime.setText(StringDao.getString("wake"));
                break;
        }
        // X is read as minutes since the epoch, so multiplying by 60 * 1000 gives milliseconds
        // before formatting as HH:mm.
        String time = CommonUtil.toString(new Date((long) (baseChartModelList.get(itemPosition).getX() * 60 * 1000)), "HH:mm");
        // Splitting a result such as "23:40" gives "23" for the hour view and "40" for the minute
        // view.
        String[] s = time.split(":");
        tvSelectHour.setText(s[0]);
        tvSelectMin.setText(s[1]);

    }

    @Override
    public void refreshChart() {
        super.refreshChart();
        long startTimeMillis = currentDate.getTime();//当天的0点
        long endTimeMillis = startTimeMillis + 24 * 60 * 60 * 1000;//明天的0点
        // The sync takes seconds, hence startTimeMillis / 1000; the chart is only redrawn in
        // onSuccess, so a failed sync leaves the previous data on screen.
        new HealthDataDownloadBiz().sync("sleep", startTimeMillis / 1000, new HealthDataDownloadBiz.OnSyncBizCallBack() {
            @Override
            public void onSuccess() {
                // The query window is 12 hours long, from three hours before this day's midnight
                // to nine hours after it, so a night such as 23:30 to 07:00 counts for the
                // morning's date.
                long sleepStartMillis = startTimeMillis - 3 * 60 * 60 * 1000;//前一天的21点
                long sleepEndMillis = endTimeMillis - 15 * 60 * 60 * 1000;//当天的9点
                List<DeviceSleepModel> sleepModelList = DeviceSleepDao.getSleepList(sleepStartMillis, sleepEndMillis);
                SleepDayModel sleepDayModel = SleepBiz.getSleepDayModel(sleepModelList, sleepStartMillis, sleepEndMillis);
                showSportData(sleepDayModel);
            }
        });
    }


    private void showSportData(SleepDayModel sleepDayModel) {
        showChartData(sleepDayModel, mSleepBarDayChart);
        SleepActivity.setTimeTip(sleepDayModel.getDuration(), tvDurationHour, tvDurationHourTip, tvDurationMin);


        // A zero duration shows "0%" without calling getPercentage; otherwise one decimal is
        // shown, e.g. 300 gives 60 / 360 * 300 = "50.0%".
        tvBeat.setText(sleepDayModel.getDuration() == 0 ? "0%" : String.format("%.1f", getPercentage(sleepDayModel.getDuration())) + "%");
        // With no sleep recorded the three stage fields show "--%" instead of the model's
        // percentages.
        if (sleepDayModel.getDuration() != 0) {
            tvDeep.setText(sleepDayModel.getDeepSleepPercent() + "%");
            tvShallow.setText(sleepDayModel.getShallowSleepPercent() + "%");
            tvSober.setText(sleepDayModel.getSoberSleepPercent() + "%");
        } else {
            tvDeep.setText("--%");
            tvShallow.setText("--%");
            tvSober.setText("--%");
        }
    }


    public static SleepDayFragment newInstance(FragmentManager fm, String tag, String mac) {

        // A fragment already added under a non-empty tag is returned as it is, with its original
        // arguments; only a newly created fragment receives the given mac.
        SleepDayFragment fragment = fm != null && !Is.isEmpty(tag) ? (SleepDayFragment) fm.findFragmentByTag(tag) : null;


        if (fragment == null) {
            fragment = new SleepDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            fragment.setArguments(bundle);
        }
        return fragment;


    }

    /**
     * Sets the indicator flag and passes the color as a resource id, not a resolved color value.
     */
    public static void initChart(SleepBarDayChart mBarDayChart, boolean hasIndicator) {
        mBarDayChart.setDrawIndicator(hasIndicator);
        mBarDayChart.setBaseColor(R.color.color_bb00ff);
    }

    public static void showChartData(SleepDayModel sleepDayModel, SleepBarDayChart sleepBarDayChart) {
        try {
            // A zero duration or a null list becomes an empty list, so setData receives no bars.
            List<BaseChartModel> baseChartModelList = sleepDayModel.getDuration() == 0 || sleepDayModel.getBaseChartModelList() == null ?
                    new ArrayList<>() : sleepDayModel.getBaseChartModelList();
            for (BaseChartModel baseChartModel : baseChartModelList) {
                // This changes the model's own items: each Y is set from its X with a floor of 10,
                // so X 4 gives Y 10 and X 25 gives Y 25.
                baseChartModel.setY(baseChartModel.getX() < 10 ? 10 : baseChartModel.getX());
            }
            // Start and end timestamps are in seconds, hence * 1000L; a zero timestamp gives an
            // empty label instead of a time.
            sleepBarDayChart.setData(baseChartModelList, sleepDayModel.getStartSleepTimestamp() == 0 ? "" :
                            DateSupport.toString(sleepDayModel.getStartSleepTimestamp() * 1000L, "HH:mm")
                    , sleepDayModel.getEndSleepTimestamp() == 0 ? "" : DateSupport.toString(sleepDayModel.getEndSleepTimestamp() * 1000L, "HH:mm"));
        } catch (Exception e) {

        }
    }

    /**
     * The range of time picks a divisor y and a factor p, and the result is p / y * time, e.g. 90
     * gives 40 / 120 * 90 = 30 and 600 gives 20 / 720 * 600, about 16.7.
     */
    public static float getPercentage(float time) {
        float y;
        float p;
        if (time >= 1 && time <= 120) {
            y = 120;
            p = 40;
        } else if (time >= 121 && time <= 360) {
            y = 360;
            p = 60;
        } else if (time >= 361 && time <= 540) {
            y = 540;
            p = 90;
        } else if (time >= 540 && time <= 720) {
            y = 720;
            p = 20;
        } else {
            y = time;
            p = 3;
        }
        return p / y * time;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        refreshChart();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShareChartEvent(FragmentShareChartEvent event) {
        // Only events tagged with this class's simple name are handled; null or empty tags are
        // dropped first, so equals is never reached on null.
        if (event == null || Is.isEmpty(event.getTag()) || !event.getTag().equals(this.getClass().getSimpleName()))
            return;

        // A hidden fragment ignores the event, so only the visible one shares.
        if (isHidden()) return;
        share();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, refresh and share events no longer reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
