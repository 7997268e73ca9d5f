/*
 * Builds a share preview with a download QR code and lets the user share a screenshot of it.
 * initViews sizes the preview to the screen width, picks a Chinese or English picture by locale
 * and wires the top-bar share action. loadData fetches the download URL and renders it as a QR
 * code with the launcher icon. Sharing captures the scroll view to a JPEG named by timestamp and
 * asks for file permission. When permission is granted, it shares the image and marks integral
 * tasks 3 and 9 done.
 */
package com.tormeria.feature.friend.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.king.zxing.util.CodeUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.net.SysNet;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.common.work.IntegralTaskBiz;
import leo.work.support.widget.TopBar;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.feature.friend.databinding.ActivityFriendshomeshareBinding;

public class FriendsHomeShareActivity extends BaseActivity<BaseViewModel, ActivityFriendshomeshareBinding> {

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.white));
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.share_yulan));
        mBinding.mTopBar.setMenuText(StringUtils.getString(com.tormeria.commonui.R.string.fenxiang));
        int windowWidth = UIHelper.getWindowWidth(context);
        // Width is the window width less 48dp of margin, and height keeps the 3039:656 proportion
        // using integer division. If the window is 1080px and 48dp is 144px, w is 936 and h is 936
        // * 3039 / 656 = 4336.
        int w = windowWidth - UIHelper.dp2px(48.0F);
        int h = w * 3039 / 656;

        UIHelper.setViewSize(mBinding.ivShare, w, h);
        if (CommonUtil.isZh()) {
            mBinding.ivShare.setImageResource(com.tormeria.feature.friend.R.drawable.icon_gn_zh);
        } else {
            mBinding.ivShare.setImageResource(com.tormeria.feature.friend.R.drawable.icon_gn_en);
        }
        mBinding.tvBottomTip.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip43));

        mBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The capture and save happen before the permission query, and the path returned
                // by saveBitMap is what onGranted shares. A denial shows the permission tip
                // instead of sharing.
                String imgName = System.currentTimeMillis() + ".jpg";
                Bitmap myScreenBitmap = ImageUtils.shotNestedScrollView(mBinding.mNestedScrollView);
                String path = ImageUtils.saveBitMap(myScreenBitmap, imgName);
                PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
                    @Override
                    public void onGranted() {
                        ShareUtils.shareImage(context, path);
                        // Task completion is reported only after permission is granted and the
                        // share call has been made.
                        IntegralTaskBiz.integralTaskDone(3);
                        IntegralTaskBiz.integralTaskDone(9);
                    }

                    @Override
                    public void onDenied() {
                        CommonTipDialog.showPermissionsTip(context,null);
                    }
                });
            }
        });

    }

    @Override
    protected void loadData() {
        SysNet.getDownloadQr(new BaseObserver<String>() {
            @Override
            public void onFail(int code, String msg) {
                // On failure only the server message is shown, and the QR view keeps whatever it
                // showed before.
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String url) {
                Bitmap bitmapLogo = BitmapFactory.decodeResource(getResources(), com.tormeria.commonui.R.mipmap.ic_launcher);
                // The QR code is drawn at 400 pixels from the fetched URL, with the launcher
                // bitmap passed as its logo.
                Bitmap bitmapQR = CodeUtils.createQRCode(url, 400, bitmapLogo);
                mBinding.ivQr.setImageBitmap(bitmapQR);

                if(bitmapLogo!= null){
                    if(bitmapLogo.isRecycled())
                    bitmapLogo.recycle();
                    if(bitmapQR != null && bitmapQR.isRecycled())
                        bitmapQR.recycle();
                }
            }
        });
    }
}
