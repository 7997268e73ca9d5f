/*
 * Screen for following a family member by typed account ID or by QR scan, which also shows the
 * current user's own ID. Text from the keyboard's search action, or a user id extracted from a
 * scan result, goes to getFamilyHealthUserInfo. Its success chains into addAttention with the id
 * the server returns, and that success shows a toast and opens FamilyHealthActivity. Here the top
 * bar menu is the scan entry, guarded by a permission check. Views are bound in initData and used
 * from initViews onward.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.net.UserNet;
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
 * 按账号ID添加 上二级
 */
public class AddFamilyByIdActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_id)
    TextView tvId;

    @Override
    protected int setLayout() {
        return R.layout.activity_addfamilybyid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0426_04"));

        // Joins the fixed label with UserDao.getUid(); tapping this label opens QrActivity.
        tvId.setText(String.format("%s%s", "我的账号ID:", UserDao.getUid()));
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
                // If any of the three permissions is missing, the request goes out with code 10001
                // and the method returns. The scanner opens only on a later tap, once all three
                // are granted.
                if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    PermissionsSupport.getPermissions(activity, 10001, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    return;
                }
                // Request code 10002 is matched in onActivityResult to read the scan.
                JumpUtil.go(activity, CaptureActivity.class, Integer.valueOf(10002));
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other actions return false, so the
                // EditText keeps its default handling for them.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The raw field text, not trimmed, is passed unchanged as the lookup key.
                        String phone = etSearch.getText().toString();
                        if (!Is.isEmpty(phone)) {
                            getFamilyHealthUserInfo(phone);
                        }
                        // Returning true consumes the search action even when the field is empty
                        // and nothing is sent.
                        return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_id)
    public void onClick(View view) {
        JumpUtil.go(activity, QrActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10002) {   //扫码
            // An empty id from QrActivity.getUid ends the flow with a toast and no request.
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
        // Each callback dismisses the loading dialog before its toast or its next step.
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
                // Whatever text was searched, the numeric id from the response is what gets
                // followed; for example, 42 becomes "42".
                addAttention(String.valueOf(id));
            }
        });
    }

    /**
     * 添加关注
     */
    private void addAttention(String userId) {
        // Shown again because the lookup's success dismissed the previous loading dialog.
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
                // This screen stays on the back stack beneath FamilyHealthActivity.
                JumpUtil.go(activity, FamilyHealthActivity.class);
            }
        });
    }
}
