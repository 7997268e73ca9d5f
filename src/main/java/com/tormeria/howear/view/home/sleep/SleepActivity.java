/*
 * Shows the latest night's sleep summary for one device, a day/week/month/year chart area and a
 * list of health guide articles. initData restores the selected tab, registers for EventBus and
 * binds views; initViews fills the labels and calls showLastOneData, which reads the local sleep
 * store and renders duration, goal completion and stage percentages; loadData fetches the guide
 * list over the network. The position field, kept across recreation, decides which tab onResume
 * re-selects, which fragment select shows and which fragment class share addresses. A
 * RefreshChartEvent redraws the summary, and a permission result can re-enter share.
 */
package com.tormeria.howear.view.home.sleep;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.healthdata.SleepBiz;
import com.tormeria.howear.dao.DeviceSleepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;
import com.tormeria.howear.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on the four period tabs and receives taps on guide list rows.
 */
public class SleepActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_hourTip)
    TextView tvHourTip;
    @BindView(R.id.tv_min)
    TextView tvMin;

    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_params)
    TextView tvParams;

    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;

    @BindView(R.id.llValue)
    LinearLayout llValue;

    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.ivInfo)
    ImageView ivInfo;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Tip above the guide list, shown only while mList has entries, so it stays hidden until a
     * fetch returns a non-empty list.
     */
    @BindView(R.id.tv13)
    TextView tv13;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;

    /**
     * Selected tab: 1 day, 2 week, 3 month, 4 year; the fragments index is position - 1. Any other
     * value makes onResume and select do nothing.
     */
    private int position;

    /**
     * Device address from the launching intent's "mac" extra, handed to every tab fragment; null
     * if the extra is absent.
     */
    private String mac;

    /**
     * Filled on first use so that returning to a tab reuses its fragment instance.
     */
    private Fragment[] fragments;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start opens the day tab; after recreation the tab saved in onSaveInstanceState
        // comes back, still falling back to 1.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }

        // Needed for onRefreshChartEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Views are bound here, before the adapter setup below touches mRecyclerView and tv13.
        ButterKnife.bind(this);

        fragments = new Fragment[4];

        mac = getIntent().getStringExtra("mac");

        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // mList was just created empty, so at this point the tip is always hidden.
        tv13.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        tvHour.setTypeface(MyApp.getNumberTypefaceCu());
        tvMin.setTypeface(MyApp.getNumberTypefaceCu());

        tvDeep.setTypeface(MyApp.getNumberTypefaceCu());
        tvShallow.setTypeface(MyApp.getNumberTypefaceCu());
        tvSober.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("shuimian"));
        tv1.setText(StringDao.getString("xinlv_zuijinyici"));
        tvHourTip.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));
        tvAims.setText(StringDao.getString("shuimian_mubiao8H"));
        tvParams.setText(StringDao.getString("shuimian_wanchengdu"));
        tv3.setText(StringDao.getString("shuimian_shenshuibili"));
        tv4.setText(StringDao.getString("shuimian_qianshuibili"));
        tv5.setText(StringDao.getString("shuimian_qingxingbili"));

        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));

        tv13.setText(StringDao.getString("tip_21_0622_liu_4"));

        // The summary is drawn from locally stored data before any network call.
        showLastOneData();
    }

    @Override
    protected void loadData() {
        UserNet net = new UserNet();
        net.getHeathInfoList("8", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int errorcode, String errorStr) {
                // On failure the previous list is kept and the tip visibility is checked against
                // it again.
                Talk.showToast(errorStr);

                tv13.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> list) {
                // Refill in place so the adapter's reference stays valid, then redraw all rows.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();

                tv13.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                // The top bar's menu button starts chart sharing.
                share();
            }
        });

        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);

        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go(activity, SleepInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays a tab click so the tab colours, position and shown fragment agree every time the
        // screen returns, including the first start and after recreation.
        switch (position) {
            case 1:
                tvDay.callOnClick();
                break;
            case 2:
                tvWeek.callOnClick();
                break;
            case 3:
                tvMonth.callOnClick();
                break;
            case 4:
                tvYear.callOnClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab gets the highlight colour if it is the clicked view and black otherwise; the
        // year tab's id is tv_year.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tvDay ? R.color.color_9900ff : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tvWeek ? R.color.color_9900ff : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tvMonth ? R.color.color_9900ff : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_9900ff : R.color.textBlack));
        switch (v.getId()) {
            case R.id.tvDay:
                position = 1;
                select();
                break;
            case R.id.tvWeek:
                position = 2;
                select();
                break;
            case R.id.tvMonth:
                position = 3;
                select();
                break;
            case R.id.tv_year:
                position = 4;
                select();
                break;
        }
    }

    @Override
    public void onClickItem(int position, HeathInfoModel bean) {
        WebActivity.openByText(activity, bean.getInfoTitle(), bean.getInfoDesc());
    }

    public void showLastOneData() {
        // Only the newest stored record's timestamp chooses which sleep window to summarise; a
        // null record means no data, so placeholders go everywhere.
        DeviceSleepModel sleep = DeviceSleepDao.getLastOneData();
        if (sleep == null) {
            //赋初值
            tvHour.setVisibility(View.VISIBLE);
            tvHourTip.setVisibility(View.VISIBLE);
            tvHour.setText("--");
            tvMin.setText("--");
            tvParams.setText(StringDao.getString("shuimian_wanchengdu") + "0%");
            mCircleProgressBar.setProgressA(0);
            tvDeep.setText("--%");
            tvShallow.setText("--%");
            tvSober.setText("--%");
            return;
        }
        // Midnight of the record's day, the base for the window offsets below.
        String day = DateSupport.toString(sleep.getTimestamp(), "yyyy-MM-dd"); //获取当天日期
        Date dayStart = DateSupport.String2Data(day, "yyyy-MM-dd");
        String hour = DateSupport.toString(sleep.getTimestamp(), "HH");
        int nHour = Integer.valueOf(hour);
        //获取开始和结束时间
        long startTime, endTime;
        //0点至9点
        if (nHour < 9) {
            startTime = dayStart.getTime() + 9 * 60 * 60 * 1000;
            endTime = dayStart.getTime() - 3 * 60 * 60 * 1000;
        } else {
            // From 09:00 on, the window runs from 21:00 that day to 08:00 the next day (32 hours
            // after midnight); for example, a record at 22:15 gives 21:00 to next-day 08:00.
            startTime = dayStart.getTime() + 21 * 60 * 60 * 1000;
            endTime = dayStart.getTime() + 32 * 60 * 60 * 1000;
        }
        //获取根据时间查询出来的数据库的睡眠数据
        List<DeviceSleepModel> mList = DeviceSleepDao.getSleepList(startTime, endTime);
        //将保存的数据重新分析，用于显示
        SleepDayModel model = SleepBiz.getSleepDayModel(mList, startTime, endTime);
        // Duration is treated as minutes here and in the goal below.
        setTimeTip(model.getDuration(), tvHour, tvHourTip, tvMin);
        // Completion against an 8-hour (480-minute) goal with integer division: 420 minutes gives
        // 87, and 540 minutes gives 112, which the next line caps to 100.
        int num = model.getDuration() * 100 / (8 * 60);
        num = num > 100 ? 100 : num;
        tvParams.setText(StringDao.getString("shuimian_wanchengdu") + num + "%");
        mCircleProgressBar.setProgressA(num);
        // A zero percentage is shown as --% rather than 0%, matching the no-data placeholders.
        tvDeep.setText(model.getDeepSleepPercent() == 0 ? "--%" : model.getDeepSleepPercent() + "%");
        tvShallow.setText(model.getShallowSleepPercent() == 0 ? "--%" : model.getShallowSleepPercent() + "%");
        tvSober.setText(model.getSoberSleepPercent() == 0 ? "--%" : model.getSoberSleepPercent() + "%");
    }

    //隐藏分钟或小时
    public static void setTimeTip(int iSleep, TextView tvHour, TextView tvHourTip, TextView tvMin) {
        // Splits a minute count into hour and minute labels: 95 gives 1 and 35; 45 gives 0 hours,
        // so the hour number and its unit are hidden and only 45 shows; 0 shows -- in both and
        // shows the hour views again. It is static and takes the views as arguments, so it touches
        // no activity state.
        if (iSleep == 0) {
            tvHour.setVisibility(View.VISIBLE);
            tvHour.setText("--");
            tvHourTip.setVisibility(View.VISIBLE);
            tvMin.setText("--");
        } else {
            int hour = iSleep / 60;
            int min = iSleep % 60;
            if (hour == 0) {
                tvHour.setVisibility(View.GONE);
                tvHourTip.setVisibility(View.GONE);
            } else {
                tvHour.setVisibility(View.VISIBLE);
                tvHourTip.setVisibility(View.VISIBLE);
                tvHour.setText(String.valueOf(hour));
            }
            tvMin.setText(String.valueOf(min));
        }
    }

    /**
     * Delivered on the main thread, so the summary views can be updated directly whenever a chart
     * refresh is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        showLastOneData();
    }

    /**
     * Creates the fragment for the current tab on first use, passing the tab number as a string,
     * the period name for week, month and year, and mac. It then shows that fragment in
     * mFrameLayout through selectFragment.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = SleepDayFragment.newInstance(mFragmentManager, String.valueOf(position), mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = SleepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = SleepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = SleepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    /**
     * Needs storage read access, plus write access below Android 10. If any is missing, it
     * requests them with code 10001 and stops, and onRequestPermissionsResult calls back in.
     * Otherwise it posts a share event naming the fragment class of the current tab: the day
     * fragment for tab 1 and the shared period fragment class for the others.
     */
    private void share() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(permissionList));
            return;
        }
        if (position == 1) {
            EventBus.getDefault().post(new FragmentShareChartEvent(SleepDayFragment.class.getSimpleName()));
        } else {
            EventBus.getDefault().post(new FragmentShareChartEvent(SleepNormalFragment.class.getSimpleName()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows the permissions tip dialog and abandons the share; an empty
        // result array counts as all granted.
        boolean isOk = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isOk = false;
                break;
            }
        }
        if (!isOk) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only the share request code retries sharing.
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so initData can restore the same tab after recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the destroyed activity gets no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
