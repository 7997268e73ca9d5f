/*
 * Shows today's step summary and a list of health guide entries, and switches among day, week,
 * month and year step charts held as lazily created fragments. The selected tab, position (1 to
 * 4), is the one piece of shared state. It is restored in initData, replayed in onResume by
 * simulating a click on the matching tab, set in onClick, and read by select to create or reuse a
 * fragment. A StepLastEvent received over EventBus is stored and passed to newly created fragments
 * and to the step info screen. Sharing first checks storage permissions, requesting them if
 * needed, and then broadcasts a FragmentShareChartEvent.
 */
package com.tormeria.howear.view.home.step;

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
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.model.event.StepLastEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.howear.view.home.HomeFragment;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;
import com.tormeria.howear.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepActivity extends BaseADBannerFragmentActivity implements
        View.OnClickListener,
        HealthGuideAdapter.OnHealthGuideAdapterCallBack {

    /**
     * Selected tab: 1 day, 2 week, 3 month, 4 year. It is saved and restored across recreation.
     * Any other value makes the switches in onResume and select do nothing.
     */
    private int position;
    @BindView(R.id.tv_1)
    TextView tv1;

    /*步数时间段*/
    @BindView(R.id.tv_2)
    TextView tv2;

    /*注意事项*/
    @BindView(R.id.tv_6)
    TextView tv6;

    /*步数信息*/
    @BindView(R.id.iv_info)
    ImageView ivInfo;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_step)
    TextView tvStep;

    @BindView(R.id.tv_aims)
    TextView tvAims;

    @BindView(R.id.tv_params)
    TextView tvParams;

    @BindView(R.id.tv_distanceUnit)
    TextView tvDistanceUnit;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_kcal)
    TextView tvKcal;

    @BindView(R.id.tv_tineLong)
    TextView tvTineLong;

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

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * One slot per tab at index position - 1. Each fragment is created on first selection and
     * reused afterwards.
     */
    private Fragment[] fragments;

    /**
     * Value of the "mac" intent extra, passed unchanged to each chart fragment; it is null if the
     * extra is absent.
     */
    private String mac;

    /*健康指导*/
    private List<HeathInfoModel> mList;
    /**
     * The adapter is built on the same mList instance that loadData later fills in place.
     * Reassigning mList would leave the adapter showing the old list.
     */
    private HealthGuideAdapter adapter;
    /**
     * Stays null until a StepLastEvent arrives, so fragments created before then receive null.
     */
    private StepLastEvent stepLastEvent = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_step;
    }

    @Override
    protected void initData(Bundle state) {
        // A fresh start opens the day tab; restored state falls back to 1 if the key is missing.
        if (state == null) {
            position = 1;
        } else {
            position = state.getInt("position", 1);
        }
        // Paired with the unregister in onDestroy; without this registration onStepLastEvent is
        // never called.
        EventBus.getDefault().register(this);
        // Binding must come before the uses of mRecyclerView and tv6 below, which are null until
        // bound.
        ButterKnife.bind(this);
        fragments = new Fragment[4];
        mac = getIntent().getStringExtra("mac");
        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // mList is still empty here, so the notes label starts hidden until loadData brings
        // entries.
        tv6.setVisibility((mList != null && !mList.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(Bundle state) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tvStep.setTypeface(MyApp.getNumberTypefaceCu());
        tvDistance.setTypeface(MyApp.getNumberTypefaceCu());
        tvKcal.setTypeface(MyApp.getNumberTypefaceCu());
        tvTineLong.setTypeface(MyApp.getNumberTypefaceCu());

        // Fills the summary views through a static helper on HomeFragment, passing two localised
        // distance labels.
        HomeFragment.showStepViewByWearFit(tvStep, tvAims, tvParams, mCircleProgressBar, tvDistance, tvDistanceUnit,
                StringDao.getString("distance"), StringDao.getString("julimile"), tvKcal);

        mTopBar.setTitle(StringDao.getString("qinyou_jibu"));
        tvTitle.setText(StringDao.getString("home_jinribushu"));
        tv1.setText(StringDao.getString("xiaohao_reliang"));
        tv2.setText(StringDao.getString("step_time"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));
    }

    @Override
    protected void loadData() {
        UserNet userNet = new UserNet();
        // Requests guide entries with the argument "10". In both outcomes the notes label is shown
        // only when the list holds entries, so a failure keeps whatever list was shown before.
        userNet.getHeathInfoList("10", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int code, String message) {
                Talk.showToast(message);
                tv6.setVisibility((mList != null && !mList.isEmpty()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> list) {
                // The contents are replaced rather than appended, so a repeated load does not
                // duplicate entries. Both the clear and the add happen before the adapter is
                // notified.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                tv6.setVisibility((mList != null && !mList.isEmpty()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closes the activity after playing any exit transition instead of finishing at
                // once.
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


        // Opens the step detail screen with whatever event has arrived so far, which may be null.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("stepLastEvent", stepLastEvent);
                JumpUtil.go(activity, StepInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the stored tab through its click handler, so the highlight colours and the
        // fragment choice both come from onClick. This runs on every resume, including after
        // returning from another screen or a permission dialog.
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
        // Each tab compares the clicked id with its own, so only the tapped tab turns blue and the
        // other three revert to black.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_00bbff : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00bbff : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00bbff : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00bbff : R.color.textBlack));

        // position is set before select because select reads it.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(StepLastEvent event) {
        stepLastEvent = event;
    }

    private void select() {
        switch (position) {
            case 1:
                // Example: the first tap on the month tab sets position to 3 and creates
                // fragments[2] with "3" and "month". Later taps reuse that instance, so the
                // fragment keeps the stepLastEvent it was given when it was created.
                if (fragments[0] == null) {
                    fragments[0] = StepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "day", mac,stepLastEvent);
                }
                // Hands the chosen fragment and the tab number to the base-class selectFragment
                // for the mFrameLayout container.
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = StepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week", mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = StepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month", mac,stepLastEvent);

                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = StepNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year", mac,stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }

    }

    private void share() {
        List<String> list = new ArrayList<>();
        // Read storage is always requested; write storage is requested only below Android 10 (Q).
        list.add("android.permission.READ_EXTERNAL_STORAGE");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        // Example: on Android 9 both permissions must be held, and on Android 10 or later only the
        // read permission. When they are held, the share request is posted tagged with
        // StepNormalFragment's simple class name.
        if (PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            EventBus.getDefault().post(new FragmentShareChartEvent(StepNormalFragment.class.getSimpleName()));
            return;
        }

        // Request code 10001 links the result back to share in onRequestPermissionsResult.
        PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(list));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        // The first non-granted entry stops the scan; any denial shows the permission tip and
        // skips sharing.
        for (int gr : grantResults) {
            if (gr != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only code 10001 runs share again, which now finds the permissions held and posts the
        // event.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated activity reopens the same tab through initData and onResume.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickItem(int position, HeathInfoModel m) {
        WebActivity.openByText(activity, m.getInfoTitle(), m.getInfoDesc());
    }
}
