/*
 * Lets the user add a friend in one of four ways: by account ID, by scanning a QR code, through
 * the contacts list, or by sharing an invite text to another app. In the scan path, the camera
 * permission is checked first, then the scanner is started through scanActivityLauncher. The
 * scanned text is cut down to a uid by getUid, and getFamilyHealthUserInfo looks that uid up on
 * the server. Depending on the returned status, it either opens the permission-edit screen with
 * request code 10004 or shows a toast. onActivityResult handles request codes 10002 and 10004.
 * Page analytics start in onResume and end in onPause.
 */
package com.tormeria.feature.friend.ta.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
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
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.activity.ContactsInviteActivity;
import com.tormeria.feature.friend.databinding.ActivityAddfamilyBinding;
import com.tormeria.feature.friend.ta.dialog.AddNewMemberMenuDialog;
import com.tormeria.feature.friend.ta.util.FriendEditTool;

/**
 * 添加新好友
 */
public class FriendAddActivity extends BaseActivity<BaseViewModel, ActivityAddfamilyBinding> implements View.OnClickListener {
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> scanActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        //扫码被取消时没有返回数据
                        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                            // A cancelled scan or a result with no intent ends here with no
                            // message.
                            return;
                        }
                        // The scanner puts its decoded text in the "SCAN_RESULT" extra.
                        String uid = getUid(result.getData().getStringExtra("SCAN_RESULT"));
                        // A text with no "WKUserID=" marker gives null, and a marker with nothing
                        // after it gives an empty string; both show the same invalid-code toast.
                        if (TextUtils.isEmpty(uid)) {
                            ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                            return;
                        }
                        getFamilyHealthUserInfo(uid);
                    });

    /**
     * Takes everything after the first "WKUserID=" up to the end of the string. For example,
     * "a?WKUserID=123" has the marker at index 2, so uidStart is 2 + 9 = 11 and the result is
     * "123". Any parameters that follow the marker stay in the uid. A null url throws inside the
     * try and returns null.
     */
    public static String getUid(String url) {
        try {
            String arg1 = "WKUserID=";
            //查找arg1的下标位置
            int start = url.indexOf(arg1);
            //如果url中不包含arg1，直接返回null表示无效
            if (start == -1) {
                return null;
            }
            // Skips past the marker itself, so the uid starts at the first character after "=".
            int uidStart = start + arg1.length();
            //arg1之后的全部字符串即为uid的值
            String uid = url.substring(uidStart);
            LogUtils.i("QrActivity", "uid = " + uid);
            return uid;
        } catch (Exception e) {
            LogUtils.e("QrActivity", "getUid Exception: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void initViews() {
        // The title bar is set up before the texts and listeners, all inside initViews.
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.ke_21_8_12_1));
        mBinding.mTopBar.setStatusBarColor(ContextCompat.getColor(this, R.color.bg));
        performInitViewData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period of the page is reported once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MY_AND_TA_INVITE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MY_AND_TA_INVITE);
    }

    /**
     * Fills the static labels from string resources.
     */
    private void performInitViewData() {
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0426_02));
        mBinding.tv2.setText(StringUtils.getString(R.string.tip_21_0426_03));
        mBinding.tv3.setText(StringUtils.getString(R.string.tip_21_0426_04));
        mBinding.tv4.setText(StringUtils.getString(R.string.tip_21_0426_05));
        mBinding.tv5.setText(StringUtils.getString(R.string.tip_21_0426_06));
        mBinding.tv6.setText(StringUtils.getString(R.string.tip_21_0426_07));
        mBinding.tvAddressBookAttentionName.setText(StringUtils.getString(R.string.zhang_21_0902_01));
        mBinding.tvAddressBookAttentionDesc.setText(StringUtils.getString(R.string.zhang_21_0902_02));
        mBinding.tvThirdAppAttentionName.setText(StringUtils.getString(R.string.zhang_21_0902_03));
        mBinding.tvThirdAppAttentionDesc.setText(StringUtils.getString(R.string.zhang_21_0902_04));
    }

    /**
     * Routes the four clickable rows to onClick. The title bar back button closes the screen, and
     * its menu button opens a dialog with two entries.
     */
    private void initListener() {
        mBinding.llAccount.setOnClickListener(this);
        mBinding.llScan.setOnClickListener(this);
        mBinding.lineAddressBookAttentionGroup.setOnClickListener(this);
        mBinding.lineThirdAppAttentionGroup.setOnClickListener(this);
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                AddNewMemberMenuDialog.showMenuDialog(context, new AddNewMemberMenuDialog.OnFriendsHomeMenuDialogCallBack() {
                    @Override
                    public void onClickMemberManagement() {
                        // Opens the member management screen.
                        Navigator.INSTANCE.start(context, FriendManagementActivity.class);
                    }

                    @Override
                    public void onClickMyCard() {
                        // Opens the user's own QR card by route path instead of by class.
                        Navigator.INSTANCE.start(context, "/userPage/qr");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id with no matching branch does nothing.
        int id = v.getId();
        if (id == R.id.ll_account) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ACCOUNT_FOLLOW);
            Navigator.INSTANCE.start(context, FriendAddByIdActivity.class);
        } else if (id == R.id.ll_scan) {
            // The scanner starts only after the camera permission group is granted. If it is
            // denied, a permission tip dialog is shown instead.
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                        @Override
                        public void onGranted() {
                            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SCAN_CODE_FOLLOW);
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", StringUtils.getString(R.string.tip_21_0426_06));
                                bundle.putBoolean("isAddFriend", true);
                                // The scanner is found by its action string, and its title comes
                                // from the same resource as the scan row label.
                                Intent intent = new Intent("com.tormeria.action.MyCaptureActivity").putExtra("title",
                                        getString(R.string.tip_21_0426_06));
                                // Its result comes back through the launcher callback, not through
                                // onActivityResult.
                                scanActivityLauncher.launch(intent);
                            }
                        }

                        @Override
                        public void onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null);
                        }
                    }
                    , PermissionGroup.CAMERA_PERMISSIONS);
        } else if (id == R.id.line_address_book_attention_group) {
            // Reading contacts needs READ_CONTACTS before the invite screen opens.
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                        @Override
                        public void onGranted() {
                            Navigator.INSTANCE.start(context, ContactsInviteActivity.class);
                        }

                        @Override
                        public void onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null);
                        }
                    }
                    , Manifest.permission.READ_CONTACTS);
        } else if (id == R.id.line_third_app_attention_group) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_THIRD_INVITE);
            // Logged as an analytics event before the system share is triggered.
            shareToThirdApp();
        }
    }

    /**
     * Handles results that arrive by request code. Anything other than RESULT_OK is ignored.
     * Request 10002 uses the same uid parsing and lookup as the launcher. Request 10004 is the
     * result of the permission-edit screen opened by getFamilyHealthUserInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10002) {
            String content = data.getStringExtra("SCAN_RESULT");
            String uid = getUid(content);
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                return;
            }
            getFamilyHealthUserInfo(uid);
        } else if (requestCode == 10004) {
            // The edit screen returns the model under the same key used to send it,
            // "familyMemberModel".
            FamilyMemberModel model = (FamilyMemberModel) data.getSerializableExtra("familyMemberModel");
            if (model != null) {
                // The follow is sent through FriendEditTool, and the callback ignores both the
                // success flag and the content.
                FriendEditTool.INSTANCE.addAttention(model, this,
                        (success, content) -> null);
            }
        }
    }

    /**
     * Looks up the scanned uid and branches on the returned status. Status 2 opens
     * FamilyPermissionEditActivity with the model, type 233 and request code 10004. Status 0 shows
     * one toast, and every other status shows a different toast.
     */
    private void getFamilyHealthUserInfo(String uid) {
        new UserNet().findUserInformation(uid, new BaseObserver<FamilyMemberModel>() {
            @Override
            public void onSuccess(FamilyMemberModel data) {
                if (data.getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("familyMemberModel", data);
                    bundle.putInt("type", 233);
                    Navigator.INSTANCE.start(context, FamilyPermissionEditActivity.class, bundle, 10004);
                } else if (data.getStatus() == 0) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0426_13));
                } else {
                    ToastUtils.showToast(StringUtils.getString(R.string.qinyou_yitianjia));
                }
            }

            @Override
            public void onFail(int code, String massage) {
                // Every failure shows the same generic toast, whatever the code or message.
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1));
            }

        });
    }

    /**
     * Builds the share text by joining the share content, the app name and "?userId=" plus the
     * current user's uid. With uid 42, the text ends in "?userId=42".
     */
    private void shareToThirdApp() {
        String shareContent = StringUtils.getString(R.string.zhang_21_0902_08);
        String appName = StringUtils.getString(R.string.zhang_21_0902_09);
        String uid = "?userId=" + UserDao.getUid();
        ShareUtils.shareTextUrl(FriendAddActivity.this
                , StringUtils.getString(R.string.zhang_21_0902_10)
                , shareContent + appName + uid);
    }

}
