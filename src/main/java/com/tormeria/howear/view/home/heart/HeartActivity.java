/*
 * Shows a heart-rate screen: the most recent stored reading with a ring gauge and a zone tip, the
 * highest, average and lowest readings from that reading's calendar day, and a day/week/month/year
 * chart area hosted in one frame. The four tab labels share one click handler that recolours them,
 * stores the chosen tab in position (1 to 4) and creates the matching fragment in
 * fragments[position - 1] on first use, slot 0 holding a HeartDayFragment and slots 1 to 3
 * HeartNormalFragments. position survives recreation through the saved state, and onResume replays
 * a click on the stored tab. A RefreshChartEvent on the main thread recomputes the summary and
 * refreshes every created fragment, while the top-bar menu shares the visible fragment once
 * storage permissions are granted. A guide list fetched over the network fills the RecyclerView,
 * and tapping an item opens its text in a web page.
 */
package com.tormeria.howear.view.home.heart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceOtherDataDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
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

import leo.work.support.base.fragment.BaseFragment;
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

public class HeartActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {

    @BindView(R.id.banner)
    RelativeLayout banner;
    @BindView(R.id.tv9)
    TextView tv9;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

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

    /**
     * One slot per tab, indexed by position - 1; entries stay null until that tab is first
     * selected, which is why every caller checks for null before using a slot.
     */
    private BaseFragment[] fragments;
    /**
     * Selected tab: 1 day, 2 week, 3 month, 4 year. It defaults to 1 and is written into the saved
     * state under the key position.
     */
    private int position;

    /**
     * Device address read from the launching intent's mac extra and handed to each fragment when
     * it is created; it is null if the extra is absent.
     */
    private String mac;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * sees new items after notifyDataSetChanged.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_heart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets onRefreshChartEvent receive events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binding has to come before the RecyclerView and tv9 are used below, otherwise those
        // fields are still null.
        ButterKnife.bind(this);

        fragments = new BaseFragment[4];

        // A fresh start opens the day tab; after recreation the saved tab is restored, falling
        // back to 1 if the key is missing.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }

        mac = getIntent().getStringExtra("mac");

        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list is still empty here, so the guide header starts hidden until a fetch returns
        // items.
        tv9.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        tvValue.setTypeface(MyApp.getNumberTypefaceCu());
        tvHighest.setTypeface(MyApp.getNumberTypefaceCu());
        tvAvg.setTypeface(MyApp.getNumberTypefaceCu());
        tvLowest.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("home_xinlv"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv2.setText(StringDao.getString("xinlv_zuigao"));
        tv3.setText(StringDao.getString("xinlv_pingjun"));
        tv4.setText(StringDao.getString("xinlv_zuidi"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tv9.setText(StringDao.getString("tip_21_0622_liu_4"));

        // Fills the summary from stored data as soon as the labels are set, independent of which
        // tab is shown.
        showLastOneData();
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().post(new BleEvent("\u4e00\u952e\u6d4b\u91cf"));//一键测量

        // Both callbacks recompute tv9's visibility so the header shows only when the list holds
        // items; on failure the previous items stay in place.
        new UserNet().getHeathInfoList("5", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int msgResId, String msgText) {
                Talk.showToast(msgText);
                tv9.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> list) {
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                tv9.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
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
                // The menu button starts sharing, which may first ask for storage permissions and
                // resume from onRequestPermissionsResult.
                share();
            }
        });

        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);

        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.go(activity, HeartInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaying a click on the stored tab runs onClick, which recolours the labels and calls
        // select, so the chart area is restored after returning or recreation; a value outside 1
        // to 4 selects nothing.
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
        // The clicked label turns red and the other three are reset to black, so only the current
        // tab is highlighted.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_ff3333 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_ff3333 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_ff3333 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ff3333 : R.color.textBlack));
        // position must be set before select is called, because select reads it to pick the
        // fragment slot.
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

    //显示最后一次的数据 (包含最近一次、最高、平均、最低)
    public void showLastOneData() {
        // Reads the latest record for this data-type key; with none, every value shows --, the
        // gauge is set to 0 and the tip is cleared.
        DeviceOtherDataModel model = DeviceOtherDataDao.getLastOneData("\u5fc3\u7387");
        if (model == null) {
            mCircleProgressBar.setProgressA(0);
            tvValue.setText("--");
            tvTip.setText("");

            tvHighest.setText("--");
            tvLowest.setText("--");
            tvAvg.setText("--");
            return;
        }

        //最近一次
        int today = (int) model.getValue1();
        tvValue.setText(today == 0 ? "--" : String.valueOf(today));
        // The gauge is scaled against 220 with integer division, e.g. a reading of 110 gives 110 *
        // 100 / 220 = 50.
        mCircleProgressBar.setProgressA(today * 100 / 220);
        // Readings below 80 or above 220 fall through to an empty tip.
        if (today >= 80 && today <= 109) {
            tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));

        } else if (today >= 110 && today <= 129) {
            tvTip.setText(StringDao.getString("xinlv_ranshaozhifang"));

        } else if (today >= 130 && today <= 159) {
            tvTip.setText(StringDao.getString("xinlv_xinfeiduanlian"));

        } else if (today >= 160 && today <= 179) {
            tvTip.setText(StringDao.getString("xinlv_nailiqianghua"));

        } else if (today >= 180 && today <= 220) {
            tvTip.setText(StringDao.getString("xinlv_nailiqianghua"));


        } else {
            tvTip.setText("");
        }

        //获取这一天的24小时的数据 统计出最高、平均、最低
        long time1 = DateSupport.String2Data(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long time2 = time1 + 86400000L;
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateList("\u5fc3\u7387", time1, time2);

        int temp = 0;
        int highest = -1;
        int lowest = -1;
        int avg = 0;    //平均值
        int sum = 0;    //总的心率值
        int avgN = 0;   //参与平均值计算的次数
        // Non-positive values are skipped, so they count toward neither the extremes nor the
        // average; e.g. readings 70, 0, 90 give highest 90, lowest 70 and sum 160 over avgN 2, so
        // avg 80.
        for (int i = 0; i < list.size(); i++) {
            temp = (int) list.get(i).getValue1();
            if (temp <= 0) {
                continue;
            }

            //取最高
            if (highest == -1 || temp > highest) {
                highest = temp;
            }

            //取最低
            if (lowest == -1 || temp < lowest) {
                lowest = temp;
            }

            avgN++;
            sum += temp;
        }

        //没有有效数据时最高、最低为0 (初始值为-1)
        highest = highest >= 0 ? highest : 0;
        lowest = lowest >= 0 ? lowest : 0;

        //平均值直接取整
        avg = avgN == 0 ? 0 : sum / avgN;

        // A result of 0 means no valid readings that day and is displayed as --.
        tvHighest.setText(highest == 0 ? "--" : String.valueOf(highest));
        tvLowest.setText(lowest == 0 ? "--" : String.valueOf(lowest));
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
    }

    //刷新图表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // The summary is recomputed first; each created fragment is then redrawn, with slot 0 cast
        // to HeartDayFragment and the others to HeartNormalFragment, matching how select creates
        // them.
        showLastOneData();
        if (fragments[0] != null) {
            ((HeartDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((HeartNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((HeartNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((HeartNormalFragment) fragments[3]).refreshChart();
        }
    }

    /**
     * Creates the fragment for the current position on first use, passing the tab number as a
     * string and, for slots 1 to 3, a week, month or year range, then hands it to selectFragment
     * for the mFrameLayout container; later selections reuse the stored instance.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = HeartDayFragment.newInstance(mFragmentManager, String.valueOf(position), mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;

            case 2:
                if (fragments[1] == null) {
                    fragments[1] = HeartNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;

            case 3:
                if (fragments[2] == null) {
                    fragments[2] = HeartNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;

            case 4:
                if (fragments[3] == null) {
                    fragments[3] = HeartNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    //分享
    private void share() {
        // Read access is always requested; write access only below Android 10 (API 29, Q).
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        boolean has = PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list));
        if (!has) {
            // Missing permissions are requested with code 10001 and sharing stops here;
            // onRequestPermissionsResult calls share again once they are granted.
            PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(list));
            return;
        }

        // Nothing is shared if the selected tab's fragment has not been created yet.
        if (fragments[position - 1] == null) {
            return;
        }

        // The day tab holds a HeartDayFragment; the other tabs hold HeartNormalFragments, so the
        // cast follows position.
        if (position == 1) {
            ((HeartDayFragment) fragments[position - 1]).share();
        } else {
            ((HeartNormalFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows the permissions tip and returns; only when every result is
        // granted does request code 10001 resume share.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving position lets initData restore the selected tab after recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in initData so the bus stops delivering refresh events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClickItem(int position, HeathInfoModel model) {
        // Opens the tapped guide item's title and description as text in WebActivity.
        WebActivity.openByText(activity, model.getInfoTitle(), model.getInfoDesc());
    }
}
