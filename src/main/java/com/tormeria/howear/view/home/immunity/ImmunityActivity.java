/*
 * Shows the immunity reading on one screen. It has the latest value with a gauge and a text band,
 * plus the highest, average and lowest values for that value's day. Four tabs (day, week, month,
 * year) swap in lazily built chart fragments. The active tab is kept in position, which survives
 * recreation and is replayed on each resume. The screen also asks the device for a single
 * measurement, loads a health-guide list from the server, and reacts to RefreshChartEvent through
 * EventBus, registered in initData and unregistered in onDestroy. Sharing first checks storage
 * permissions and then posts a FragmentShareChartEvent naming the active fragment class.
 */
package com.tormeria.howear.view.home.immunity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Model.Event.BleEvent;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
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

public class ImmunityActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_6)
    TextView tv6;
    /**
     * Active tab: 1 day, 2 week, 3 month, 4 year. select() maps it to fragments[position - 1].
     */
    private int position;
    /**
     * One slot per tab. Each slot is filled the first time its tab is chosen and reused after
     * that.
     */
    private Fragment[] fragments;
    /**
     * Read from the intent's "mac" extra. It is used for the device-info lookup and passed to
     * every chart fragment.
     */
    private String mac;
    /**
     * Maps a percentage to a band text through half-open ranges. For example, 60 falls in 55–79
     * and gets the third key, and 95 and 100 get the last one. Negative values land in the first
     * band. Anything above 100 gets an empty string.
     */
    public static String getTipText(Context context, int value) {
        if (value < 35) {
            return StringDao.getString("mianyili_piandi");
        } else if (value >= 35 && value < 55) {
            return StringDao.getString("mianyili_zhengchang");
        } else if (value >= 55 && value < 80) {
            return StringDao.getString("mianyili_piangao");
        } else if (value >= 80 && value < 95) {
            return StringDao.getString("mianyili_shenqianglizhuang");
        } else if (value >= 95 && value <= 100) {
            return StringDao.getString("mianyili_baidubuqin");
        } else
            return "";

    }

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
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_immunity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            //第一次进入
            position = 1;
        } else {
            // Falls back to the day tab if the saved bundle has no "position" entry.
            position = savedInstanceState.getInt("position", 1);
        }
        //注册事件订阅
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Four slots, matching the four values position can take.
        fragments = new Fragment[4];
        mac = getIntent().getStringExtra("mac");
        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // mList was just created empty, so this always hides tv6 here. The network callbacks
        // re-evaluate it later.
        tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvHighest.setTypeface(MyApp.getNumberTypefaceCu());
        tvAvg.setTypeface(MyApp.getNumberTypefaceCu());
        tvLowest.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("mianyili"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));

        tv1.setText(StringDao.getString("mianyili_zuigao"));
        tv2.setText(StringDao.getString("mianyili_pingjun"));
        tv3.setText(StringDao.getString("mianyili_zuidi"));

        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));

        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));


        // Fills the gauge and statistics from local storage straight away, without waiting for the
        // device.
        showLastOneData();
    }

    @Override
    protected void loadData() {
        //测量免疫力
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // This is sent only when device info exists for the mac passed in the intent and the watch
        // has the immunity feature. The guide list is requested from the server regardless.
        if (deviceInfoModel != null && DeviceDao.isSupport(DeviceFeatures.IMMUNITY)) {
            // A measurement result is not read back here. Fresh data is expected to arrive as a
            // RefreshChartEvent, which redraws through showLastOneData.
            BleEvent event = new BleEvent("测量免疫力单次");
            EventBus.getDefault().post(event);
        }

        UserNet userNet = new UserNet();
        userNet.getHeathInfoList("9", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Talk.showToast(errorMsg);
                tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onSuccess(List<HeathInfoModel> data) {
                // The same list object handed to the adapter is refilled in place, and then the
                // adapter is told to redraw.
                mList.clear();
                mList.addAll(data);
                adapter.notifyDataSetChanged();
                tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);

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
                // Opens ImmunityInfoActivity when the info icon is tapped.
                JumpUtil.go(activity, ImmunityInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Simulating a tab click re-applies the highlight colours and runs select() for the saved
        // tab. This matters after recreation, where position came from the bundle. Any other value
        // leaves no tab selected.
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
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        // Every tab is recoloured on every click, so only the clicked one is highlighted,
        // whichever tab was active before.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_00dddd : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00dddd : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00dddd : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00dddd : R.color.textBlack));
        switch (v.getId()) {
            case R.id.tv_day:
                //今日
                position = 1;
                select();
                break;
            case R.id.tv_week:
                //本周
                position = 2;
                select();
                break;
            case R.id.tv_month:
                //本月
                position = 3;
                select();
                break;

            case R.id.tv_year:
                //今年
                position = 4;
                select();
                break;


            default:
                break;
        }
    }

    /**
     * 显示最新的一个数据
     */
    public void showLastOneData() {
        // The newest stored immunity record drives the whole top section. With no record, every
        // field shows "--%", the gauge is zero and the tip is cleared.
        DeviceOtherDataModel lastOne = DeviceOtherDataDao.getLastOneData("免疫力");
        if (lastOne == null) {
            mCircleProgressBar.setProgressA(0);
            tvValue.setText("--%");
            tvTip.setText("");

            tvHighest.setText("--%");
            tvLowest.setText("--%");
            tvAvg.setText("--%");
            return;
        }

        // The stored value is truncated to an int. A reading of 0 is shown as "--%", not as "0%".
        int value = (int) lastOne.getValue1();
        tvValue.setText(value != 0 ? value + "%" : "--%");
        // The gauge is capped at 100, but the text keeps the raw value. For example, 120 shows
        // "120%" with a full gauge and an empty tip.
        int progress = value <= 100 ? value : 100;
        mCircleProgressBar.setProgressA(progress);
        tvTip.setText(getTipText(context, value));


        // Formatting the timestamp as a date and parsing it back drops the time of day. This gives
        // the start of the record's calendar day.
        String date = DateSupport.toString(lastOne.getTimestamp(), "yyyy-MM-dd");
        long time = DateSupport.String2Data(date, "yyyy-MM-dd").getTime();

        // -1 marks "no sample yet", so the first positive reading always sets both max and min.
        int max = -1;
        int min = -1;
        int count = 0;
        int sum = 0;
        // 统计当天的全部数据
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("免疫力", time, time + 86400000L);
        for (DeviceOtherDataModel w : list) {
            int value1 = (int) w.getValue1();
            // Zero and negative readings are skipped, so they affect none of max, min, count or
            // sum. For example, readings 40, 0 and 60 give max 60, min 40, count 2 and sum 100.
            if (value1 > 0) {
                if (max == -1 || value1 > max)
                    max = value1;

                if (min == -1 || value1 < min)
                    min = value1;

                count++;
                sum += value1;
            }
        }

        // If no positive reading was found, the -1 markers become 0, and 0 is then shown as "--%".
        if (max < 0) {
            max = 0;
        }
        if (min < 0) {
            min = 0;
        }

        // Integer division truncates the average. For example, sums of 101 over 2 readings gives
        // 50. A count of 0 yields 0, which shows as "--%".
        int avg = count != 0 ? sum / count : 0;
        tvHighest.setText(max == 0 ? "--%" : max + "%");
        tvLowest.setText(min == 0 ? "--%" : min + "%");
        tvAvg.setText(avg != 0 ? avg + "%" : "--%");

    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        showLastOneData();
    }



    /**
     * Builds the fragment for the active tab on first use, then hands it to selectFragment with
     * the FrameLayout id. The day tab uses ImmunityDayFragment. Week, month and year all use
     * ImmunityNormalFragment and differ only in the period string. Every fragment gets the tab
     * number as a string and the device mac.
     */
    private void select() {
        switch (position) {
            case 1:
                // 日
                if (fragments[0] == null) {
                    fragments[0] = ImmunityDayFragment.newInstance(mFragmentManager, String.valueOf(position), mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                //周
                if (fragments[1] == null) {
                    fragments[1] = ImmunityNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);

                break;
            case 3:
                //月
                if (fragments[2] == null) {
                    fragments[2] = ImmunityNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                // 年
                if (fragments[3] == null) {
                    fragments[3] = ImmunityNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;

            default:
                break;
        }

    }

    /**
     * Read access is always requested. Write access is added only below Android Q (API 29).
     */
    private void share() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Without the permissions, the request goes out with code 10001 and sharing stops.
        // onRequestPermissionsResult calls share() again once the request is granted.
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            //无权限
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(list));
            return;
        } else {

            // Only the class name is posted, so any fragment subscribed under that name can react.
            // All three non-day tabs post the ImmunityNormalFragment name.
            if (position != 1) {
                FragmentShareChartEvent shareChartEvent = new FragmentShareChartEvent(ImmunityNormalFragment.class.getSimpleName());
                EventBus.getDefault().post(shareChartEvent);
            } else {
                FragmentShareChartEvent shareChartEvent = new FragmentShareChartEvent(ImmunityDayFragment.class.getSimpleName());
                EventBus.getDefault().post(shareChartEvent);
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission fails the whole request. An empty grantResults array counts
        // as all granted. The retried share() then checks the permissions again itself.
        boolean hasAllPermission = true;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                hasAllPermission = false;
                break;
            }
        }

        if (!hasAllPermission) {
            //无权限
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        switch (requestCode) {
            // Matches the request code used in share().
            case 10001:
                share();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the key that initData reads back on recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickItem(int position, HeathInfoModel data) {
        // Opens a text page built from the tapped guide item's title and description. The
        // adapter's position argument is not used and does not touch the tab position field.
        WebActivity.openByText(activity, data.getInfoTitle(), data.getInfoDesc());
    }
}
