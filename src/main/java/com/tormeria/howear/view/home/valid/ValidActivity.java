/*
 * Shows a screen with week, month and year tabs, where each tab swaps a lazily created
 * ValidNormalFragment into mFrameLayout, and a list of health-info items fetched over the network.
 * The field position (1, 2 or 3) is the shared state: onSaveInstanceState saves it, initData
 * restores it, and onResume replays it by simulating a click on the matching tab, which recolours
 * the tabs and calls select. The top-bar menu shares the chart by posting a
 * FragmentShareChartEvent on EventBus. When storage permissions are missing it requests them
 * first, and a granted result ends in the same share call. Tapping a list item opens its title and
 * description in WebActivity.
 */
package com.tormeria.howear.view.home.valid;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.event.FragmentShareChartEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.HealthGuideAdapter;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.howear.view.user.BaseADBannerFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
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

public class ValidActivity extends BaseADBannerFragmentActivity implements View.OnClickListener, HealthGuideAdapter.OnHealthGuideAdapterCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    /**
     * Any value other than 1, 2 or 3 makes both onResume and select do nothing.
     */
    private int position;//1=周，2=月，3=年
    /**
     * One cached fragment per tab at index position - 1, created on first selection and reused
     * after that.
     */
    private ValidNormalFragment[] fragments;
    /**
     * Formatting today as yyyy.MM.dd and parsing it back drops the time of day, so the result is
     * today's date at midnight.
     */
    private Date currentDate;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list object, so loadData refills it in place and then notifies
     * the adapter instead of replacing it.
     */
    private List<HeathInfoModel> mList;
    private HealthGuideAdapter adapter;
    /**
     * Null when the launching intent carries no "mac" extra.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_valid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start opens the week tab, and a restored bundle without the key also falls back
        // to 1.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        mac = getIntent().getStringExtra("mac");
        // Must come before any use of the @BindView fields, both here and in initViews.
        ButterKnife.bind(this);
        fragments = new ValidNormalFragment[3];
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");

        mList = new ArrayList<>();
        adapter = new HealthGuideAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The list is empty at this point, so tv6 starts hidden and becomes visible only once
        // loadData delivers at least one item.
        tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("youxiaohuodong"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv6.setText(StringDao.getString("tip_21_0622_liu_4"));
        // Window.setEnterTransition exists only from API 21, so older devices open the screen
        // without the explode animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = Get.getExplodeAnimation();
            getWindow().setEnterTransition(transition);
        }
    }

    @Override
    protected void loadData() {
        new UserNet().getHeathInfoList("13", new UserNet.OnGetHeathInfoListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                // On failure the list keeps its earlier contents, and tv6 follows whatever those
                // contents are.
                Talk.showToast(msg);
                tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSuccess(List<HeathInfoModel> data) {
                // Cleared and refilled in place because the adapter keeps a reference to this same
                // list.
                mList.clear();
                mList.addAll(data);
                adapter.notifyDataSetChanged();
                tv6.setVisibility(mList == null || mList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Plays the reverse of the explode enter transition before closing.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                // READ_EXTERNAL_STORAGE is always requested; WRITE_EXTERNAL_STORAGE is added only
                // below Android 10 (Q).
                List<String> data = new ArrayList<>();
                data.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    data.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(data))) {
                    // Request code 10001 is matched in onRequestPermissionsResult, which calls
                    // share once the permissions are granted.
                    PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(data));
                } else {
                    share();
                }
            }
        });

        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.go(activity, ValidInfoActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the first, so the initial tab is shown here.
        // Simulating the click instead of calling select directly also sets the tab colours.
        switch (position) {
            case 1:
                tvWeek.callOnClick();
                break;
            case 2:
                tvMonth.callOnClick();
                break;
            case 3:
                tvYear.callOnClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Only the clicked tab turns blue; the other two are reset to black.
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00bbff : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00bbff : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00bbff : R.color.textBlack));
        switch (v.getId()) {
            case R.id.tv_week:
                position = 1;
                select();
                break;
            case R.id.tv_month:
                position = 2;
                select();
                break;
            case R.id.tv_year:
                position = 3;
                select();
                break;
        }
    }

    private void select() {

        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    // The fragment receives the position as a string, for example "1", together
                    // with the period name "week".
                    fragments[0] = ValidNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week");
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = ValidNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month");
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = ValidNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "year");
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
        }
    }

    private void share() {
        // The event carries only the fragment class's simple name and does not say which tab is
        // selected.
        EventBus.getDefault().post(new FragmentShareChartEvent(ValidNormalFragment.class.getSimpleName()));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission counts as granted only if every entry is PERMISSION_GRANTED; an empty
        // grantResults array leaves hasPermission true.
        boolean hasPermission = true;
        for (int permission : grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        // A denial shows the permission tip dialog whatever the request code was.
        if (!hasPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the key that initData reads back after the activity is recreated.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClickItem(int position, HeathInfoModel item) {
        // The list position is ignored; only the item's title and description are passed on.
        WebActivity.openByText(activity, item.getInfoTitle(), item.getInfoDesc());
    }
}
