/*
 * Shows a blood-oxygen screen: the latest stored reading with a ring gauge and status text, that
 * day's highest, average and lowest readings, a day/week/month/year chart area, and a list of
 * health-guide items fetched over the network. Views are bound in initData, labels and the reading
 * panel are filled in initViews, and loadData posts a measurement BleEvent and fetches the guide
 * list. The int field position (1 to 4) is the shared tab state: onClick sets it, select() shows
 * the matching lazily created fragment, onResume replays it, and share() and the saved instance
 * state both read it. A RefreshChartEvent from EventBus recomputes the reading panel.
 */
package com.tormeria.howear.view.home.bloodOxygen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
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
 * Implements View.OnClickListener for the four tab labels and the adapter callback that opens a
 * guide item.
 */
public class BloodOxygenActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * One slot per tab at index position - 1; a slot stays null until its tab is first selected,
     * and that instance is reused after that.
     */
    private Fragment[] fragments;
    /**
     * Read from the launching intent's "mac" extra and passed unchanged to every tab fragment;
     * null if the extra is absent.
     */
    private String mac;
    /**
     * Selected tab, 1 = day, 2 = week, 3 = month, 4 = year, matching the branches in onClick and
     * select(); any other value selects nothing.
     */
    private int position;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HealthGuideAdapter adapter;
    /**
     * Shared by reference with the adapter, so the list must be changed in place rather than
     * replaced with a new object.
     */
    private List<HeathInfoModel> mList;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bloodoxygen;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start defaults to the day tab; after recreation the tab saved by
        // onSaveInstanceState is restored, still falling back to 1.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        mac = getIntent().getStringExtra("mac");

        // Registered here and unregistered in onDestroy, so onRefreshChartEvent only fires while
        // the activity exists.
        EventBus.getDefault().register(this);
        // Binding must come before the view calls below; until it runs the @BindView fields are
        // null.
        ButterKnife.bind(this);
        fragments = new Fragment[4];

        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // The list was just created empty, so the hint label starts hidden until loadData brings
        // items.
        tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvHighest.setTypeface(MyApp.getNumberTypefaceCu());
        tvAvg.setTypeface(MyApp.getNumberTypefaceCu());
        tvLowest.setTypeface(MyApp.getNumberTypefaceCu());

        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("home_zhengchang"));
        tv1.setText(StringDao.getString("pilao_zuigao"));
        tv2.setText(StringDao.getString("piilao_pingjun"));
        tv3.setText(StringDao.getString("pilao_zuidi"));

        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));

        tv9.setText(StringDao.getString("tip_21_0622_liu_4"));

        mTopBar.setTitle(StringDao.getString("home_xueyang"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        // Fills the reading panel from locally stored data right away, without waiting for a new
        // measurement.
        showLastOneData();
    }

    @Override
    protected void loadData() {
        // Posts a BleEvent with a fixed command string on the default bus; whatever subscribes to
        // BleEvent handles the device side.
        EventBus.getDefault().post(new BleEvent("一键测量"));

        // The "7" argument is passed to UserNet as is; both callbacks end by recomputing the hint
        // label's visibility from the list.
        new UserNet().getHeathInfoList("7", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                // On failure the previous list contents are kept, so only the message and the hint
                // visibility change.
                Talk.showToast(msg);
                tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> list) {
                // Clearing and refilling the same list object keeps the adapter's reference valid
                // before it is notified.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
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
                // The top bar's menu action shares the chart of the current tab.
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
                // Opens the info screen without any extras.
                JumpUtil.go(activity, BaseBloodOxygenInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays a click on the saved tab so the label colours and the shown fragment match
        // position after a start or recreation; callOnClick reaches onClick only once initListener
        // has attached this activity as the listener.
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
        // Every tab label is recoloured on each click: the clicked one gets the highlight colour,
        // the other three the default text colour.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_ffbb00 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_ffbb00 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_ffbb00 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ffbb00 : R.color.textBlack));

        // Position must be stored before select() runs, because select() reads only the field.
        switch (v.getId()) {
            case R.id.tv_day:
                position = 1;
                select();
                break;
            case R.id.tv_week:
                position = 2;
                select();
                break;
            case R.id.tv_month:
                position = 3;
                select();
                break;
            case R.id.tv_year:
                position = 4;
                select();
                break;
        }
    }

    public void showLastOneData() {
        // Latest stored record for the given key; null when there is none, which blanks every
        // figure and the gauge.
        DeviceOtherDataModel oxygenModel = DeviceOtherDataDao.getLastOneData("血氧");
        if (oxygenModel == null) {
            mCircleProgressBar.setProgressA(0);
            tvValue.setText("--%");
            tvTip.setText("--");
            tvHighest.setText("--%");
            tvLowest.setText("--%");
            tvAvg.setText("--%");
        } else {
            // The cast to int drops any fraction; a value of 0 is treated as no reading and shown
            // as "--%".
            int value = (int) oxygenModel.getValue1();
            tvValue.setText(value == 0 ? "--%" : value + "%");
            mCircleProgressBar.setProgressA(value);

            // Status bands: 90 and above, 80 to 89, 70 to 79, 1 to 69, and anything else (0 or
            // negative) shows "--". For example 85 fails the first test and matches the second
            // band.
            if (value >= 90) {
                tvTip.setText(StringDao.getString("xueyang_zhengchang"));
            } else if (value >= 80 && value < 90) {
                tvTip.setText(StringDao.getString("xueyang_qingduqueyang"));
            } else if (value >= 70 && value < 80) {
                tvTip.setText(StringDao.getString("xueyang_zhongduqueyang"));
            } else if (value > 0 && value < 70) {
                tvTip.setText(StringDao.getString("xueyang_zhongduque"));
            } else {
                tvTip.setText("--");
            }

            // Start of the day of the latest measurement
            Date date = DateSupport.String2Data(DateSupport.toString(oxygenModel.getTimestamp(), "yyyy-MM-dd"), "yyyy-MM-dd");
            // Formatting the timestamp as a date and parsing it back drops the time of day, so a
            // reading taken at 14:30 yields local midnight of that day; the window ends 86,400,000
            // ms (24 hours) later.
            long startTime = date.getTime();
            long endTime = startTime + 86400000L;
            // Every record of the same key inside that window feeds the day's statistics.
            List<DeviceOtherDataModel> values = DeviceOtherDataDao.getDateList("血氧", startTime, endTime);

            // -1 marks that no positive reading has been seen yet; readings of 0 or below are
            // skipped, so they affect neither the extremes nor the average.
            int highest = -1;
            int lowest = -1;
            int sum = 0, count = 0;
            for (DeviceOtherDataModel model : values) {
                int value2 = (int) model.getValue1();
                if (value2 > 0) {
                    if (highest == -1 || value2 > highest) {
                        highest = value2;
                    }

                    if (lowest == -1 || value2 < lowest) {
                        lowest = value2;
                    }

                    count += 1;
                    sum += value2;
                }
            }

            // If the loop found no positive reading, both extremes reset to 0, which the lines
            // below show as "--%".
            if (highest < 0) {
                highest = 0;
            }

            if (lowest < 0) {
                lowest = 0;
            }

            // Integer division truncates: readings 97, 0 and 94 give count 2 and sum 191, so
            // highest 97, lowest 94 and average 95.
            int avg = (count == 0 ? 0 : sum / count);

            tvHighest.setText(highest == 0 ? "--%" : highest + "%");
            tvLowest.setText(lowest == 0 ? "--%" : lowest + "%");
            tvAvg.setText(avg == 0 ? "--%" : avg + "%");
        }
    }

    /**
     * Delivered on the main thread, so the view updates in showLastOneData happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        showLastOneData();
    }

    /**
     * Creates the fragment for the current tab on first use and hands it, with the container id
     * and position, to the base class's selectFragment; the day tab has its own fragment type,
     * while the other three share one type told apart by a period string.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = BloodOxygenDayFragment.newInstance(mFragmentManager, String.valueOf(position), mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = BloodOxygenNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = BloodOxygenNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = BloodOxygenNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Below API 29 the write permission is also required; from 29 on only read is requested.
        if (Build.VERSION.SDK_INT < 29) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Without every permission, a request is made with code 10001 and nothing is shared yet;
        // onRequestPermissionsResult calls share() again once the permissions are granted.
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(list));
        } else {
            // The share event carries the simple class name of the current tab's fragment type so
            // subscribers can tell which chart should respond; week, month and year all send the
            // same name.
            if (position != 1) {
                EventBus.getDefault().post(new FragmentShareChartEvent(BloodOxygenNormalFragment.class.getSimpleName()));
            } else {
                EventBus.getDefault().post(new FragmentShareChartEvent(BloodOxygenDayFragment.class.getSimpleName()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result must be granted; a single denial shows the permission tip dialog and stops
        // here.
        boolean granted = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only the share request code leads anywhere; other codes do nothing after the check.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    public void onClickItem(int position, HeathInfoModel item) {
        // Opens the item's title and description as text in WebActivity; the position argument is
        // not used.
        WebActivity.openByText(activity, item.getInfoTitle(), item.getInfoDesc());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saving position lets initData restore the same tab after recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
