/*
 * Screen that starts following a family member, either by opening the account-ID entry screen or
 * by scanning a QR code. A scan result travels from onActivityResult through QrActivity.getUid
 * into getFamilyHealthUserInfo. That lookup's success passes the returned numeric id to
 * addAttention, and its success shows a toast and opens FamilyHealthActivity. The top bar menu
 * opens FamilyHealthMenuDialog, and its choices come back through the onClick methods at the end,
 * each of which starts another screen. Views are bound in initData and read from initViews onward.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.view.adapter.FamilyHealthAdapter;
import com.tormeria.howear.view.dialog.FamilyHealthMenuDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.QrActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 添加关注-上一级
 */
public class AddFamilyActivity extends BaseActivity implements FamilyHealthAdapter.OnFamilyHealthAdapterCallBack, FamilyHealthMenuDialog.OnFamilyHealthMenuDialogCallBack {
    /**
     * Fields are filled by ButterKnife.bind in initData through AddFamilyActivity_ViewBinding, so
     * they are null before that call.
     */
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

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
    @BindView(R.id.tv6)
    TextView tv6;

    @Override
    protected int setLayout() {
        return R.layout.activity_addfamily;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener dereference the bound fields, so they depend on this bind
        // having already run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        // Labels are looked up by key through StringDao instead of Android string resources, so
        // each one depends on its key being present there.
        mTopBar.setTitle(StringDao.getString("tip_21_0426_01"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        tv1.setText(StringDao.getString("tip_21_0426_02"));
        tv2.setText(StringDao.getString("tip_21_0426_03"));
        tv3.setText(StringDao.getString("tip_21_0426_04"));
        tv4.setText(StringDao.getString("tip_21_0426_05"));
        tv5.setText(StringDao.getString("tip_21_0426_06"));
        tv6.setText(StringDao.getString("tip_21_0426_07"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The dialog receives the false flag and this activity as its callback; its menu
                // choices return through the onClick methods below.
                FamilyHealthMenuDialog.showMenuDialog(context, false, AddFamilyActivity.this);
            }
        });
    }

    @OnClick({R.id.ll_account, R.id.ll_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:   //用户账号
                JumpUtil.go(activity, AddFamilyByIdActivity.class);
                break;
            case R.id.ll_scan:      //扫一扫
                // Without all three permissions, the request goes out with code 10001 and the
                // method returns. This tap does not open the scanner; the user has to tap again
                // after granting.
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10001, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    return;
                }
                // Request code 10002 ties the scanner's result to the branch in onActivityResult.
                JumpUtil.go(activity, CaptureActivity.class, Integer.valueOf(10002));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, whatever their request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10002) {   //扫码
            // The raw scanned text in SCAN_RESULT is reduced to a user id by QrActivity.getUid; an
            // empty id ends the flow with a toast and no request.
            String userId = QrActivity.getUid(data.getStringExtra("SCAN_RESULT"));
            if (Is.isEmpty(userId)) {
                Talk.showToast(StringDao.getString("tip_21_0414_06"));
                return;
            }
            getFamilyHealthUserInfo(userId);
        }
    }

    /**
     * 获取家庭成员信息
     */
    private void getFamilyHealthUserInfo(String userId) {
        // Both callbacks dismiss the loading dialog before showing the toast or starting the next
        // request.
        LoadingDialog.showLoading(context);
        new UserNet().familyHealthUserInfo(userId, new UserNet.OnFamilyHealthUserInfoCallBack() {
            @Override
            public void onFail(int code, String tip) {
                LoadingDialog.dismissLoading();
                Talk.showToast(tip);
            }

            @Override
            public void onSuccess(String phone, long id, String headImg) {
                LoadingDialog.dismissLoading();
                // The numeric id from the response is what gets followed, converted to text; for
                // example, an id of 42 is sent to addAttention as "42".
                addAttention(String.valueOf(id));
            }
        });
    }

    /**
     * 添加关注
     */
    private void addAttention(String userId) {
        // Shown again here because the lookup's success dismissed the previous loading dialog.
        LoadingDialog.showLoading(context);
        new UserNet().addAttention(userId, new UserNet.OnAddAttentionCallBack() {
            @Override
            public void onFail(int code, String tip) {
                LoadingDialog.dismissLoading();
                Talk.showToast(tip);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip_21_0427_04"));
                // This screen is not finished, so going back from FamilyHealthActivity returns
                // here.
                JumpUtil.go(activity, FamilyHealthActivity.class);
            }
        });
    }

    @Override
    public void onClickMyFocus() {
        JumpUtil.go(activity, MyFocusActivity.class);
    }

    @Override
    public void onClickFocusMe() {
        JumpUtil.go(activity, FocusMeActivity.class);
    }

    @Override
    public void onClickMyCard() {
        JumpUtil.go(activity, QrActivity.class);
    }

    @Override
    public void onClickAddFocus() {
        // Starts a new instance of this same screen on top of the current one.
        JumpUtil.go(activity, AddFamilyActivity.class);
    }
}
