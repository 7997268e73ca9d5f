/*
 * Lets the user find a contact by a typed keyword or by scanning a QR code, and shows the user's
 * own contact QR code. A keyword goes to QuanZiNet.searchFriend, and a found contact is handed to
 * ContactDetailActivity under "contactModel". Scanning runs in steps: scanQr checks permissions
 * and requests them with code 10004, onRequestPermissionsResult calls scanQr again once all are
 * granted, scanQr then checks Bluetooth LE support and opens the capture screen with code 10005,
 * and onActivityResult parses that screen's result as a device code.
 */
package com.tormeria.howear.view.discover.circle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.DeviceQrModel;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.howear.view.dialog.ContactQrDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.familyHealth.MyCaptureActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

class AddFriendActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_id)
    TextView tvId;
    private ContactQrDialog contactQrDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_addfriend;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvId.setText(String.format("%s%s", "我的账号ID:", "1xxxxxxxx"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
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
                scanQr();
            }
        });

        // Only the keyboard's search action is handled; an empty keyword is ignored but the action
        // is still consumed by returning true, while other actions return false and keep their
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    if (!Is.isEmpty(keyword)) {
                        scan(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick(R.id.tv_id)
    public void onViewClicked() {
        showContactQrDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One denial is enough to stop and show the permission tip; an empty result array leaves
        // allAllow true, so with code 10004 scanQr runs again and rechecks the permissions itself.
        boolean allAllow = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allAllow = false;
                break;
            }
        }
        //不全部同意
        if (!allAllow) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // 10004 is the code scanQr requests with, so granting everything resumes the scan where it
        // stopped.
        if (requestCode == 10004) {
            scanQr();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 10005) {// 调用摄像头页面扫一扫
            if (data == null)
                return;

            // The scan text is parsed as JSON for DeviceQrModel; a code without both a MAC and a
            // name shows the tip73 toast, and text that fails to parse is dropped silently.
            String content = data.getStringExtra("SCAN_RESULT");
            try {
                DeviceQrModel deviceQrModel = new Gson().fromJson(content, DeviceQrModel.class);
                if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {
                    Talk.showToast(StringDao.getString("tip73"));
                    return;
                }
                // A valid code is only logged by its MAC.
                LogUtil.e("liu0903",deviceQrModel.getMac() );
            } catch (Exception e) {
            }

        }
    }


    private void scan(String keyword) {
        // Both callbacks dismiss the loading dialog first, so it closes on success and on failure.
        LoadingDialog.showLoading(context);
        QuanZiNet quanZiNet = new QuanZiNet();
        quanZiNet.searchFriend(keyword, new QuanZiNet.OnSearchFriendDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(IMContactModel contactModel) {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                // ContactDetailActivity receives the found contact as a Serializable under
                // "contactModel".
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, ContactDetailActivity.class, bundle);
            }
        });
    }


    private void scanQr() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        // Write access is asked for only below Android 10 (API 29); storage read, camera and both
        // location permissions are asked for on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        // If any permission is missing, the request goes out with code 10004 and this call ends;
        // onRequestPermissionsResult restarts it.
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
            PermissionsSupport.getPermissions(activity, 10004, CommonUtil.list2Strings(permissions));
            return;
        }
        // Bluetooth LE support is checked only once permissions are held; without it the tip14
        // toast is shown instead of opening the camera.
        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }
        // Code 10005 ties the capture screen's result to the branch in onActivityResult.
        JumpUtil.go(activity, MyCaptureActivity.class, 10005);
    }

    private void showContactQrDialog() {
        // Dismissing the old dialog first keeps at most one contact QR dialog on screen.
        if (contactQrDialog != null) {
            contactQrDialog.dismiss();
        }
        contactQrDialog = new ContactQrDialog(context);
        contactQrDialog.show();
    }


}
