/*
 * Shows a fatigue screen with four parts: a ring and text for the latest stored reading; the
 * highest, average and lowest readings for that reading's day; a day, week, month and year tab row
 * that swaps chart fragments; and a list of health tips loaded from the network. initData binds
 * the views, registers with EventBus and restores the tab index. initViews sets the labels and
 * fills the summary, loadData fetches the tips, and onResume re-clicks the stored tab so that
 * onClick attaches its fragment. The tab index is shared by onClick, select, share and state
 * saving, and a RefreshChartEvent recomputes the summary.
 */
package com.tormeria.howear.view.home.fatigue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import leo.work.support.support.common.Get;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the four period tabs and as the tip adapter's item callback,
 * so onClick and onClickItem are entered from views and the adapter.
 */
public class FatigueActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_avgTip)
    TextView tvAvgTip;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    /**
     * Lazily created chart fragments, one slot per tab, indexed by position minus one; a slot
     * stays null until its tab is first chosen.
     */
    private Fragment fragments[];
    /**
     * Selected tab: 1 day, 2 week, 3 month, 4 year; saved in onSaveInstanceState and read back in
     * initData.
     */
    private int position;
    /**
     * Device identifier from the launching intent, passed unchanged to every chart fragment; null
     * if the extra was not set.
     */
    private String mac;
    /**
     * Owned here and shared by reference with the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_fatigue;
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        // With no saved state the day tab is chosen; otherwise the saved index is restored,
        // falling back to 1 if the key is absent.
        if (mSavedInstanceState == null)
            position = 1;
        else
            position = mSavedInstanceState.getInt("position", 1);
        // Binding must come before any use of the annotated view fields, including those in
        // initViews and initListener.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onRefreshChartEvent would never be
        // delivered.
        EventBus.getDefault().register(this);
        fragments = new Fragment[4];
        mac = getIntent().getStringExtra("mac");
        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list is still empty here, so the header above the tips starts hidden until loadData
        // fills it.
        tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle mSavedInstanceState) {
        LeoSupport.fullScreen(activity, true);//全屏显示
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));//设置顶部padding颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());//设置进入动画
        }
        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvHighest.setTypeface(MyApp.getNumberTypefaceCu());
        tvAvg.setTypeface(MyApp.getNumberTypefaceCu());
        tvLowest.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("home_pilaodu"));
        tv1.setText(StringDao.getString("xinlv_zuijinyici"));
        // Replaced by showLastOneData below, which writes either an empty string or the label for
        // the latest value.
        tvValueTip.setText(StringDao.getString("pilao_qingsong"));
        tv2.setText(StringDao.getString("pilao_zuigao"));
        tv3.setText(StringDao.getString("piilao_pingjun"));
        tv4.setText(StringDao.getString("pilao_zuidi"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));

        showLastOneData();
    }

    @Override
    protected void loadData() {
        UserNet userNet = new UserNet();
        // On failure the old tip contents are kept and only a toast is shown; on success the whole
        // list is replaced.
        userNet.getHeathInfoList("12", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                Talk.showToast(msg);
                tv6.setVisibility(mList != null && !mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> modelList) {
                // Clearing and refilling in place keeps the adapter pointing at the same list
                // before it is told to redraw.
                mList.clear();
                mList.addAll(modelList);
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
                JumpUtil.go(activity, FatigueInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Simulates a click on the stored tab so that onClick both recolours the tabs and attaches
        // the matching fragment; an index outside 1 to 4 selects nothing.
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
        // Each tab turns green only when it is the clicked view, so exactly one of the four is
        // highlighted after any tab click.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_00bb00 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00bb00 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00bb00 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00bb00 : R.color.textBlack));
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

    /**
     * Fills the ring and summary from local data: the newest record of the one type key used here,
     * then every record of that type within the same calendar day.
     */
    public void showLastOneData() {
        DeviceOtherDataModel model = DeviceOtherDataDao.getLastOneData("\u538b\u529b");
        // With no stored record the ring is set to zero and dashes are shown, while highest,
        // average and lowest keep their previous text.
        if (model == null) {
            int value = 0;
            mCircleProgressBar.setProgressA(value);
            tvValue.setText("--");
            tvValueTip.setText("");
        } else {
            int value = (int) model.getValue1();
            mCircleProgressBar.setProgressA(value);
            tvValue.setText(value == 0 ? "--" : value + "");
            tvValueTip.setText(FatigueActivity.getFatigueText(context, value));
            // Formatting to a day string and parsing it back drops the time of day, giving the
            // start of that day; adding 86,400,000 ms gives the end 24 hours later.
            String day = DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd");
            long startTime = DateSupport.String2Data(day, "yyyy-MM-dd").getTime();
            long endTime = startTime + 86400000;
            // Minus one marks that no reading has been seen yet for max and min; readings of zero
            // or below are skipped, so they affect neither the extremes, the sum nor the count.
            int max = -1;
            int min = -1;
            int avg = 0;
            int sum = 0;
            int count = 0;

            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("\u538b\u529b", startTime, endTime);
            for (DeviceOtherDataModel otherDataModel : list) {
                int value1 = (int) otherDataModel.getValue1();
                if (value1 > 0) {
                    if (max == -1 || value1 > max)
                        max = value1;
                    if (min == -1 || value1 < min)
                        min = value1;
                    ++count;
                    sum += value1;
                }
            }
            // Clamping turns the sentinel into zero when no positive reading was found, so those
            // fields then show a dash.
            max = Math.max(max, 0);
            min = Math.max(min, 0);
            // Integer division truncates. For example, readings 20, 0, 35 and 51 skip the zero,
            // giving sum 106, count 3, avg 35, max 51 and min 20.
            avg = count == 0 ? 0 : sum / count;
            tvHighest.setText(max == 0 ? "--" : max + "");
            tvLowest.setText(min == 0 ? "--" : min + "");
            tvAvg.setText(avg == 0 ? "--" : avg + "");
            tvAvgTip.setText(FatigueActivity.getFatigueText(context, avg));
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly whenever this event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        showLastOneData();
    }

    /**
     * Creates the current tab's fragment on first use, caches it, and hands it with the tab index
     * to the base-class helper for the frame layout. The day tab has its own fragment type, while
     * the others share one type that differs only by the period string.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null)
                    fragments[0] = FatigueDayFragment.newInstance(mFragmentManager, position + "", mac);
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null)
                    fragments[1] = FatigueNormalFragment.newInstance(mFragmentManager, position + "", "week", mac);
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null)
                    fragments[2] = FatigueNormalFragment.newInstance(mFragmentManager, position + "", "month", mac);
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null)
                    fragments[3] = FatigueNormalFragment.newInstance(mFragmentManager, position + "", "year", mac);
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    /**
     * Needs storage read permission, plus write permission below Android 10, before asking the
     * visible chart to share itself. Without them a request with code 10001 is made, and sharing
     * resumes in onRequestPermissionsResult.
     */
    private void share() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//SD卡读取权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);//SD卡写入权限
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(permissionList));
        } else {
            // The event names the target fragment by its class's simple name: the day fragment for
            // tab 1 and the shared period fragment for every other tab.
            if (position != 1)
                EventBus.getDefault().post(new FragmentShareChartEvent(FatigueNormalFragment.class.getSimpleName()));
            else
                EventBus.getDefault().post(new FragmentShareChartEvent(FatigueDayFragment.class.getSimpleName()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean grant = true;//是否同意权限
        // A single refused permission is enough to show the tip dialog instead of sharing.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                grant = false;
                break;
            }
        }
        if (!grant)
            CommonTipDialog.showPermissionsTip(context, null);
        else {
            switch (requestCode) {
                // Granting code 10001 re-enters share, which now finds the permissions held and
                // posts the share event.
                case 10001:
                    share();
                    break;
            }
        }
    }

    /**
     * Maps a score to a label by range, and the context is not used. Values outside 1 to 100 give
     * an empty string: 0 or 120 return "", while 35 returns the 30 to 59 label.
     */
    public static String getFatigueText(Context context, int value) {
        String s = "";
        if (value >= 1 && value <= 29) {//疲劳度1-29为轻松
            s = StringDao.getString("pilao_qingsong");
        } else if (value >= 30 && value <= 59) {//疲劳度30-59为正常
            s = StringDao.getString("home_zhengchang");
        } else if (value >= 60 && value <= 79) {//疲劳度60-79为中等
            s = StringDao.getString("pilao_zhongdeng");
        } else if (value >= 80 && value <= 100) {//疲劳度80-100为偏高
            s = StringDao.getString("pilao_piangao");
        }
        return s;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClickItem(int position, HeathInfoModel model) {
        // The list index is ignored; only the tip's title and description are passed on.
        WebActivity.openByText(activity, model.getInfoTitle(), model.getInfoDesc());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Storing the tab before calling super lets initData restore the same tab after
        // recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
