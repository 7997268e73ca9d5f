package com.tormeria.feature.friend.ta.activity;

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
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.ActivityFriendshomeshareBinding;

/**
 * Share preview showing a tall image plus a QR code. The scroll view is captured and shared as a
 * JPEG.
 */
public class FriendsHomeShareActivity extends BaseActivity<BaseViewModel, ActivityFriendshomeshareBinding> {
    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.share_yulan));
        mBinding.mTopBar.setMenuText(StringUtils.getString(R.string.fenxiang));

        int w = UIHelper.getWindowWidth(context) - UIHelper.dp2px(48);
        // Height keeps the image's 656:3039 ratio, multiplying first so integer division loses
        // less. For example, w = 1032 gives h = 1032 * 3039 / 656 = 4780.
        int h = w * 3039 / 656;
        UIHelper.setViewSize(mBinding.ivShare, w, h);

        if (CommonUtil.isZh()) {
            mBinding.ivShare.setImageResource(R.drawable.icon_gn_zh);
        } else {
            mBinding.ivShare.setImageResource(R.drawable.icon_gn_en);
        }
        mBinding.tvBottomTip.setText(StringUtils.getString(R.string.tip43));

        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The capture is saved before the permission check, but sharing happens only once
                // file permission is granted. The timestamped name keeps each capture in its own
                // file.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mBinding.mNestedScrollView);
                String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
                    @Override
                    public void onGranted() {
                        ShareUtils.shareImage(context, path);
                        // Both integral tasks are marked done on each granted share.
                        IntegralTaskBiz.integralTaskDone(3);
                        IntegralTaskBiz.integralTaskDone(9);
                    }

                    @Override
                    public void onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        SysNet.getDownloadQr(new BaseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The server string is encoded as a 400 px QR code, with the launcher icon as its
                // logo.
                Bitmap bitmap = CodeUtils.createQRCode(response, 400, logo);
                mBinding.ivQr.setImageBitmap(bitmap);
                if (logo.isRecycled()) {logo.recycle();}
                if (bitmap.isRecycled()) {bitmap.recycle();}
            }

            @Override
            public void onFail(int error, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
