/*
 * Entry page for adding a family member or friend, offering search by account id, QR scanning,
 * contact invites and sharing an invite link to another app. Scanning and contacts first ask for
 * their permission through PermissionsManager. A scan result comes back with request code 10002.
 * The user id is cut out of the QR text and looked up through UserNet. If the status allows it,
 * the permission editor opens with request code 10004, and its result is handed to FriendEditTool
 * to add the attention. Page start and end events are reported on resume and pause.
 */
package com.tormeria.feature.friend.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.utils.PermissionsTipHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.friend.databinding.ActivityAddfamilyBinding;
import com.tormeria.feature.friend.dialog.AddNewMemberMenuDialog;
import com.tormeria.feature.friend.temp.FriendEditTool;

/**
 * 添加用户首页
 */
public class FriendAddActivity extends BaseActivity<BaseViewModel, ActivityAddfamilyBinding> {


    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The menu dialog's only action opens the QR page.
                AddNewMemberMenuDialog.showMenuDialog(context, () -> {
                    Navigator.start(context, "/userPage/qr");
                });
            }
        });
        mBinding.llAccount.setOnClickListener(view -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ACCOUNT_FOLLOW);
            Navigator.start(context, FriendAddByIdActivity.class);
        });
        mBinding.llScan.setOnClickListener(view -> {
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SCAN_CODE_FOLLOW);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringUtils.getString(R.string.tip_21_0426_06));
                    // Request code 10002 routes the scanner's result back to the matching case in
                    // onActivityResult.
                    Navigator.start(context, "/appPage/scan", bundle, 10002);
                }

                @Override
                public void onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null);
                }
            }, PermissionGroup.CAMERA_PERMISSIONS);
        });
        mBinding.llContacts.setOnClickListener(view -> {
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {
                    Navigator.start(context, ContactsInviteActivity.class);
                }

                @Override
                public void onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null);
                }

                // Only the contacts request supplies a description snackbar, anchored to the
                // window's decor view; the camera request does not override it.
                @Override
                public Snackbar onShowDesc() {
                    return PermissionsTipHelper.showDesc(getWindow().getDecorView(), "CONTACT");
                }
            }, Manifest.permission.READ_CONTACTS);
        });
        mBinding.llThird.setOnClickListener(view -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_THIRD_INVITE);
            shareToThirdApp();
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MY_AND_TA_INVITE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MY_AND_TA_INVITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, as are request codes other
        // than the two handled below.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case 10002://扫码成功

                    String qr = data.getStringExtra("SCAN_RESULT");
                    String uid = getUid(qr);
                    // Covers both a missing prefix (null) and a prefix at the very end of the text
                    // (empty string); either case only shows a toast.
                    if (TextUtils.isEmpty(uid)) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                        return;
                    }
                    getFamilyHealthUserInfo(uid);

                    break;
                case 10004://添加关注


                    FamilyMemberModel familyMemberModel = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
                    if (null != familyMemberModel) {
                        // The callback's values are not used here; returning null just completes
                        // the lambda.
                        FriendEditTool.INSTANCE.addAttention(familyMemberModel,this,(isSendPermission,userId)->{
                            return null;

                        });
                    }
                    break;
            }
        }
    }

    private void getFamilyHealthUserInfo(String id) {
        new UserNet().findUserInformation(id, new BaseObserver<FamilyMemberModel>() {
            @Override
            public void onSuccess(FamilyMemberModel familyMemberModel) {
                // Only status 2 opens the editor, with type 233 and request code 10004, so its
                // result returns to the second case above. Status 0 shows one tip, and any other
                // status shows a different one.
                if (familyMemberModel.getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", familyMemberModel);
                    bundle.putInt("type", 233);
                    Navigator.start(context, FamilyPermissionEditActivity.class, bundle, 10004);
                } else if (familyMemberModel.getStatus() == 0) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0426_13));
                } else {
                    ToastUtils.showToast(StringUtils.getString(R.string.qinyou_yitianjia));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Any failure code gets the same generic toast, and the code and message are not
                // shown.
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
            }
        });
    }

    /**
     * Returns everything after the first "WKUserID=" in the text. For "abcWKUserID=123", the
     * prefix starts at 3 and is 9 characters long, so substring(12) gives "123". Anything after
     * the id, such as further parameters, is kept as well.
     */
    public static String getUid(String qr) {
        try {
            String prefix = "WKUserID=";
            int index = qr.indexOf(prefix);
            if (index == -1) return null;
            String part = qr.substring(index + prefix.length());
            LogUtils.i("QrActivity", "uid = " + part);
            return part;
        } catch (Exception e) {
            LogUtils.e("QrActivity", "getUid Exception: " + e.getMessage());
            return null;
        }
    }

    private void shareToThirdApp() {
        String msg = StringUtils.getString(R.string.zhang_21_0902_08);
        String msg_0 = StringUtils.getString(R.string.zhang_21_0902_09);
        // The query is joined straight onto the end of the second message; for user id 42 the text
        // ends in "?userId=42".
        String query = "?userId=" + UserDao.getUid();
        String title = StringUtils.getString(R.string.zhang_21_0902_10);
        ShareUtils.shareTextUrl(context, title, msg + msg_0 + query);
    }
}
