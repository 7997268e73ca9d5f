/*
 * Screen offering ways to follow a new family member: by account ID, by scanning a QR code, by
 * inviting phone contacts, or by sharing a link to other apps. Scanning needs storage and camera
 * permissions and opens the scanner for a result. The scanned UID is looked up on the server and,
 * when its status allows, a permission editor opens; the model it returns is submitted through
 * FriendEditTool. Request codes tie each launched screen or permission request to its handler in
 * onActivityResult or onRequestPermissionsResult, and all texts come from StringDao keys.
 */
package com.tormeria.howear.module.friend.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.howear.module.friend.tool.FriendEditTool;
import com.tormeria.howear.module.friend.ui.contacts.ContactsInviteActivity;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.howear.view.dialog.AddNewMemberMenuDialog;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.familyHealth.MyCaptureActivity;
import com.tormeria.feature.friend.activity.FriendAddByIdActivity;
import com.tormeria.howear.view.user.user.QrActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class FriendAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by ButterKnife.bind in initData and are null until then.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    @BindView(R.id.line_address_book_attention_group)
    LinearLayout linAddressBookAttention;

    @BindView(R.id.tv_address_book_attention_name)
    TextView tvAddressBookName;

    @BindView(R.id.tv_address_book_attention_desc)
    TextView tvAddressBookDesc;

    @BindView(R.id.line_third_app_attention_group)
    LinearLayout linThirdAttention;

    @BindView(R.id.tv_third_app_attention_name)
    TextView tvThirdAttentionName;

    @BindView(R.id.tv_third_app_attention_desc)
    TextView tvThirdAttentionDesc;

    /**
     * Used both as the contacts permission request code and as an activity result code; both paths
     * open the contact invite screen.
     */
    private static final int REQUEST_CODE_READ_CONTACT_PERMISSION = 0x21;

    @Override
    protected int setLayout() {
        return R.layout.activity_addfamily;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, false);
        mTopBar.setTitle(StringDao.getString("ke_21_8_12_1"));
        mTopBar.setStatusBarColor(ContextCompat.getColor(this, R.color.bg));

        // Reads bound views, so it depends on initData having run ButterKnife.bind first.
        performInitViewData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    private void performInitViewData() {
        tv1.setText(StringDao.getString("tip_21_0426_02"));
        tv2.setText(StringDao.getString("tip_21_0426_03"));
        tv3.setText(StringDao.getString("tip_21_0426_04"));
        tv4.setText(StringDao.getString("tip_21_0426_05"));
        tv5.setText(StringDao.getString("tip_21_0426_06"));
        tv6.setText(StringDao.getString("tip_21_0426_07"));
        tvAddressBookName.setText(StringDao.getString("zhang_21_0902_01"));
        tvAddressBookDesc.setText(StringDao.getString("zhang_21_0902_02"));
        tvThirdAttentionName.setText(StringDao.getString("zhang_21_0902_03"));
        tvThirdAttentionDesc.setText(StringDao.getString("zhang_21_0902_04"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_account.setOnClickListener(this);
        ll_scan.setOnClickListener(this);

        linAddressBookAttention.setOnClickListener(this);
        linThirdAttention.setOnClickListener(this);

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The menu offers member management and this user's own QR card; the card opens
                // the feature module's QrActivity, not the one imported here for parsing scans.
                AddNewMemberMenuDialog.showMenuDialog(context, new AddNewMemberMenuDialog.OnFriendsHomeMenuDialogCallBack() {
                    @Override
                    public void onClickMemberManagement() {
                        JumpUtil.go(activity, FriendManagementActivity.class);
                    }

                    @Override
                    public void onClickMyCard() {
                        JumpUtil.go(activity, com.tormeria.feature.user.QrActivity.class);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account: {
                JumpUtil.go(FriendAddActivity.this, FriendAddByIdActivity.class);
                break;
            }
            case R.id.ll_scan: {
                // Read storage and camera are always requested; WRITE_EXTERNAL_STORAGE is added
                // only below API 29.
                List<String> perList = new ArrayList<>();
                perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (android.os.Build.VERSION.SDK_INT < 29)
                    perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                perList.add(Manifest.permission.CAMERA);
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(perList)))
                    //申请权限
                    PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(perList));
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringDao.getString("tip_21_0426_06"));//设置扫描界面标题
                    bundle.putBoolean("isAddFriend", true);
                    // Request code 10002 routes the scan text back to onActivityResult.
                    JumpUtil.go(activity, MyCaptureActivity.class, bundle, 10002);
                }
                break;
            }
            case R.id.line_address_book_attention_group:
                requestReadContactPermission();
                break;
            case R.id.line_third_app_attention_group:
                shareToThirdApp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10002:
                //处理扫描结果
                String result = data.getStringExtra("SCAN_RESULT");
                // The raw scan text is parsed into a user ID; if no ID comes out, a toast is shown
                // instead of a lookup.
                String uid = QrActivity.getUid(result);
                if (Is.isEmpty(uid)) {
                    Talk.showToast(StringDao.getString("tip_21_0414_06"));
                } else {
                    getFamilyHealthUserInfo(uid);
                }
                break;
            case 10004:
                // Returned by the permission editor opened with request code 10004; the outcome of
                // addAttention is ignored here.
                FamilyMemberModel memberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
                if (memberModel != null) {
                    FriendEditTool.INSTANCE.addAttention(memberModel, this, (success, msg) -> {
                        return null;
                    });
                }
                break;
            case REQUEST_CODE_READ_CONTACT_PERMISSION:
                naviToInviteContactActivity();
                break;
            default:
                break;
        }
    }

    private void getFamilyHealthUserInfo(String uid) {
        // The loading dialog is dismissed in both callbacks, so each path must keep its dismiss
        // call.
        LoadingDialog.showLoading(context);

        new UserNet().findUserInformation(uid, new UserNet.OnFindUserInformationCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(FamilyMemberModel data) {
                LoadingDialog.dismissLoading();
                // Only status 2 leads on to the permission editor, with type 233 and request code
                // 10004. Status 0 and every other status each show their own toast.
                if (data.getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", data);
                    bundle.putInt("type", 233);
                    JumpUtil.go(activity, FamilyPermissionEditActivity.class, bundle, 10004);
                } else if (data.getStatus() == 0) {
                    Talk.showToast(StringDao.getString("tip_21_0426_13"));
                } else {
                    Talk.showToast(StringDao.getString("qinyou_yitianjia"));
                }
            }
        });
    }

    private void requestReadContactPermission() {
        if (PermissionsSupport.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
            naviToInviteContactActivity();
        } else {
            PermissionsSupport.getPermissions(activity, REQUEST_CODE_READ_CONTACT_PERMISSION, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true, so an empty grantResults array counts as granted.
        boolean permissionSuccess = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                permissionSuccess = false;
                break;
            }
        }
        if (!permissionSuccess) {
            // Any denial shows the tip, whatever the request code.
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            switch (requestCode) {
                case REQUEST_CODE_READ_CONTACT_PERMISSION: {
                    naviToInviteContactActivity();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void shareToThirdApp() {
        String url = StringDao.getString("zhang_21_0902_08");
        String urlEnd = StringDao.getString("zhang_21_0902_09");
        // The parts are joined with no separator between url and urlEnd, and the current user's ID
        // is appended as the userId query parameter.
        String userId = "?userId=" + UserDao.getUid();
        String title = StringDao.getString("zhang_21_0902_10");
        ShareUtils.shareTextUrl(this, title, url + urlEnd + userId);
    }

    private void naviToInviteContactActivity() {
        // Shared by the contacts row, the contacts permission grant and the matching activity
        // result code.
        JumpUtil.go(activity, ContactsInviteActivity.class);
    }
}
