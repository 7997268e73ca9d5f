/*
 * Shows a blood-pressure screen with four parts: the newest stored reading with a status label and
 * ring progress, that day's average systolic and diastolic values, a day/week/month/year chart
 * fragment, and a list of health articles fetched through UserNet. The base activity's setup hooks
 * split the work: initData registers on EventBus, binds views and wires the adapter; initViews
 * fills labels and shows the latest reading; loadData posts a device event and loads the articles;
 * initListener hooks up the tabs. The int field position (1 to 4) is shared by onResume, onClick,
 * select, share and onSaveInstanceState, so the chosen tab survives recreation and is re-applied
 * on every resume. A RefreshChartEvent makes the screen re-read the stored reading.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.Manifest;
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
 * Acts as its own click listener for the four period tabs and as the article adapter's callback,
 * so onClick and onClickItem are reached from those views.
 */
public class BloodPressureActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {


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
    @BindView(R.id.tv_shrinkValue)
    TextView tvShrinkValue;
    @BindView(R.id.tv_diastolicValue)
    TextView tvDiastolicValue;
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
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Selected period tab: 1 day, 2 week, 3 month, 4 year; any other value makes onResume and
     * select do nothing. Saved under the key "position" across recreation.
     */
    private int position;
    /**
     * Chart fragments indexed by position - 1, each created on first selection and reused
     * afterwards; the array is rebuilt empty in initData.
     */
    private Fragment[] fragments;
    /**
     * Device address from the launching intent's "mac" extra, passed to every chart fragment; null
     * when the extra is absent.
     */
    private String mac;

    private HealthGuideAdapter adapter;
    /**
     * Same list instance the adapter holds; it is changed in place so notifyDataSetChanged shows
     * new items.
     */
    private List<HeathInfoModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_bloodpressure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start defaults to the day tab; after recreation the saved tab is restored, still
        // falling back to 1.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        mac = getIntent().getStringExtra("mac");
        // Paired with the unregister in onDestroy, so RefreshChartEvent stops reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        // ButterKnife fills the @BindView fields through BloodPressureActivity_ViewBinding; every
        // view access below depends on this call.
        ButterKnife.bind(this);
        fragments = new Fragment[4];


        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // mList was just created empty, so the hint view starts hidden until articles arrive.
        tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvShrinkValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvDiastolicValue.setTypeface(MyApp.getNumberTypefaceCu());
        // Label texts come from StringDao keys rather than Android string resources.
        mTopBar.setTitle(StringDao.getString("home_xueya"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tv1.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv2.setText(StringDao.getString("xueya_pingjunshousuoya"));
        tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv4.setText(StringDao.getString("xueya_pingjunshuzhangya"));
        tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv9.setText(StringDao.getString("tip_21_0622_liu_4"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));

        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        // Shows the newest stored reading at once; the chart fragment is attached later, when
        // onResume clicks the saved tab.
        showLastOneData();
    }

    @Override
    protected void loadData() {
        // Posts a BleEvent with a fixed command text on the default bus; this activity neither
        // waits for nor reads any reply.
        EventBus.getDefault().post(new BleEvent("一键测量"));

        // Fetches the article list with a fixed argument; a success replaces the contents of mList
        // entirely.
        new UserNet().getHeathInfoList("6", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onSuccess(List<HeathInfoModel> listHeathInfo) {
                // Clear-then-add keeps the instance the adapter holds; an empty result hides the
                // hint view again.
                mList.clear();
                mList.addAll(listHeathInfo);
                adapter.notifyDataSetChanged();
                tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Talk.showToast(errMsg);
                // Touches the hint view only while it is still bound; mList keeps whatever the
                // last success left in it.
                if (tv9 != null) {
                    tv9.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    @Override
    protected void initListener() {

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closes the screen through the exit transition, if one is set.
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
        ivInfo.setOnClickListener(v -> JumpUtil.go(activity, BloodPressureInfoActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the saved tab on every resume by simulating a click, which runs onClick's
        // colour update and then select().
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


    /**
     * Only the four tab views use this listener. Each tab's colour is recomputed from the clicked
     * id, so the clicked tab turns orange and the other three turn black, whatever was highlighted
     * before.
     */
    @Override
    public void onClick(View v) {
        // 重置颜色
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_ff7700 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_ff7700 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_ff7700 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ff7700 : R.color.textBlack));


        // Sets position before select(), which reads that field to decide which fragment to show.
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 加载主界面数据
     */
    public void showLastOneData() {
        // 取最后一条血压数据
        String type = "血压";
        // Newest record for the type key; null when nothing is stored, in which case every field
        // is reset to dashes and the ring to 0.
        DeviceOtherDataModel lastOne = DeviceOtherDataDao.getLastOneData(type);

        if (lastOne == null) {
            mCircleProgressBar.setProgressA(0);
            tvValue.setText("--/--");
            tvTip.setText("----");
            tvShrinkValue.setText("--");
            tvDiastolicValue.setText("--");
        } else {
            // value1 feeds the systolic figures and value2 the diastolic ones, both truncated to
            // int; the combined text appears only when both are non-zero.
            int a = (int) lastOne.getValue1();
            int b = (int) lastOne.getValue2();
            tvValue.setText(a != 0 && b != 0 ? String.format("%s/%s", a, b) : "--/--");
            // Both ring values are percentages of a 220 full scale with integer division: a
            // reading of 120/80 gives setProgress(36, 54).
            mCircleProgressBar.setProgress(b * 100 / 220, a * 100 / 220);
            // Checks run in order and the first match wins: 120/80 is normal, 145/95 high and
            // 85/55 low; 90/60 hits the normal branch first. A mixed pair such as 145/85, or any
            // zero value, falls through to dashes.
            if (a >= 90 && a <= 139 && b >= 60 && b <= 89) {
                tvTip.setText(StringDao.getString("xueya_zhengchangxueya"));
            } else if (a >= 140 && b >= 90) {
                tvTip.setText(StringDao.getString("xueya_gaoxueya"));
            } else if (a > 0 && a <= 90 && b > 0 && b <= 60) {
                tvTip.setText(StringDao.getString("xueya_dixueya"));
            } else {
                tvTip.setText("----");
            }

            // Formatting the timestamp to a date and parsing it back gives midnight at the start
            // of that day in the default time zone; the query then spans 86,400,000 ms (24 hours)
            // from there.
            long timeToday = DateSupport.String2Data(DateSupport.toString(lastOne.getTimestamp(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();

            // 获取该天的全部血压数据, 计算平均收缩压和舒张压
            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList(type, timeToday, timeToday + 60 * 60 * 24 * 1000);
                int sumShrink = 0;
                int countShrink = 0;
                int sumDiastolic = 0;
                int countDiastolic = 0;
                // Zero or negative values are skipped per field, so a missing half does not pull
                // its average down: readings 120/80 and 130/0 give systolic 125 and diastolic 80.
                for (DeviceOtherDataModel temp : list) {
                    int valueShrink = (int) temp.getValue1();
                    int valueDiastolic = (int) temp.getValue2();
                    if (valueShrink > 0) {
                        sumShrink += valueShrink;
                        countShrink += 1;
                    }
                    if (valueDiastolic > 0) {
                        sumDiastolic += valueDiastolic;
                        countDiastolic += 1;
                    }
                }

                // Integer division truncates; a zero count yields 0, which is shown as dashes.
                int ave1 = countShrink == 0 ? 0 : sumShrink / countShrink;
                int ave2 = countDiastolic == 0 ? 0 : sumDiastolic / countDiastolic;
                tvShrinkValue.setText(ave1 == 0 ? "--" : String.valueOf(ave1));
                tvDiastolicValue.setText(ave2 == 0 ? "--" : String.valueOf(ave2));
        }
    }


    /**
     * Runs on the main thread because it updates views; re-reading the store lets a newer reading
     * replace the one shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        showLastOneData();
    }


    /**
     * Builds the fragment for the current position on first use and hands it to the base class's
     * selectFragment with the frame container and position. The day tab has its own fragment type;
     * week, month and year share one type told apart by a period string.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {

                    fragments[0] = BloodPressureDayFragment.newInstance(mFragmentManager, String.valueOf(position),mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = BloodPressureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = BloodPressureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {

                    fragments[3] = BloodPressureNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }


    /**
     * Read-storage permission is always required; write-storage only below Android 10 (API 29). If
     * any is missing it requests them with code 10001 and returns, and onRequestPermissionsResult
     * calls share() again once they are granted.
     */
    private void share() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(permissions));
            return;
        }

        // Names the target fragment type by its simple class name, so the week, month and year
        // tabs all post the same name.
        if (position == 1) {
            EventBus.getDefault().post(new FragmentShareChartEvent(BloodPressureDayFragment.class.getSimpleName()));
        } else {

            EventBus.getDefault().post(new FragmentShareChartEvent(BloodPressureNormalFragment.class.getSimpleName()));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result of 0 is PERMISSION_GRANTED; any other value counts as a denial and shows the
        // permission tip instead of going on.
        boolean granted = true;
        for (int i : grantResults) {
            if (i != 0) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only request code 10001 resumes an action; other codes do nothing after the grant check.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    public void onClickItem(int pos, HeathInfoModel bean) {
        // Shows the article's title and description as text in WebActivity; pos is not used.
        WebActivity.openByText(activity, bean.getInfoTitle(), bean.getInfoDesc());
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so it is kept for recreation; initData reads it back under the same
        // key.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
