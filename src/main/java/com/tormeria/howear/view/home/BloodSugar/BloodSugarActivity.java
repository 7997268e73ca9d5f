/*
 * Shows blood sugar history in day, week and month tabs and offers a button that opens
 * AddBloodSugarActivity. Each tab shows a BloodSugarNormalFragment that is created on first use
 * and cached. position records the selected tab and is kept across activity recreation. onResume
 * re-clicks the saved tab, so the tab colors and the shown fragment are restored after returning
 * from another screen. The top bar menu checks storage permissions before calling share, either at
 * once or from the permission result.
 */
package com.tormeria.howear.view.home.BloodSugar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class BloodSugarActivity extends BaseFragmentActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Indexed by position - 1; an entry stays null until its tab is first selected.
     */
    private Fragment[] fragments;
    /**
     * 1 = day, 2 = week, 3 = month. This is the value saved in onSaveInstanceState and read back
     * in initData.
     */
    private int position;


    @Override
    protected int setLayout() {
        return R.layout.activity_bloodsugar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh start opens the day tab; after recreation the saved tab is used, and 1 is the
        // fallback if the key is missing.
        if (savedInstanceState == null) {
            position = 1;
        } else {
            position = savedInstanceState.getInt("position", 1);
        }
        ButterKnife.bind(this);

        fragments = new Fragment[3];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        // Makes the top bar's status bar area transparent.
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        mTopBar.setTitle(StringDao.getString("tip_21_0427_06"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        btnSave.setText(StringDao.getString("tip_21_0427_14"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                BloodSugarActivity.this.finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                // Without both permissions, the request is made with code 10002 and share runs
                // later from onRequestPermissionsResult.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.getPermissions(activity, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                share();
            }
        });
    }

    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.btn_save})
    public void onClick(View view) {
        // Only the tab whose id matches the clicked view turns red; every other tab is set to
        // black.
        tvDay.setTextColor(getResources().getColor(view.getId() == R.id.tv_day ? R.color.color_f5222d : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(view.getId() == R.id.tv_week ? R.color.color_f5222d : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(view.getId() == R.id.tv_month ? R.color.color_f5222d : R.color.textBlack));
        switch (view.getId()) {
            case R.id.btn_save:
                JumpUtil.go(activity, AddBloodSugarActivity.class);
                break;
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
        }
    }

    /**
     * Creates the fragment for the current position on first use, passing the position as a string
     * and a period key, then hands the cached instance to selectFragment.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = BloodSugarNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "day");
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = BloodSugarNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "week");
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = BloodSugarNormalFragment.newInstance(mFragmentManager, String.valueOf(position), "month");
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // callOnClick runs the tab's click listener, which applies both the highlight and the
        // fragment selection. This also happens on returning from AddBloodSugarActivity, reopening
        // the same tab.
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
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result other than PERMISSION_GRANTED shows the permission tip and stops. An empty
        // grantResults array leaves grant true.
        boolean grant = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                grant = false;
                break;
            }
        }
        if (!grant) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request code 10002, from the top bar menu, leads to share.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before calling super so the tab index is part of the saved state.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void share() {

    }
}
