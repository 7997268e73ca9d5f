/*
 * Share-preview screen that shows a language-specific promotional image sized to the window width.
 * It fetches a download link from the server, renders it as a QR code, and on a top-bar menu tap
 * captures the whole scroll view and shares it. initData binds views and enters full-screen mode,
 * and initViews sizes and fills them. loadData starts the network request under a loading dialog,
 * and initListener handles back and share.
 */
package com.tormeria.howear.view.user;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 亲友分享主页
 */
public class FriendsHomeShareActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * Request code attached to the storage permission request made from the share action.
     */
    private static final int request_permission = 10001;

    @Override
    protected void loadData() {
        // 获取下载地址二维码
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        // The loading dialog shown just above is dismissed in both callbacks, so neither outcome
        // leaves it on screen.
        SysNet sysNet = new SysNet();
        sysNet.getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                // The server's failure message is shown as-is; the QR view is left without an
                // image.
                Talk.showToast(message);
            }

            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissLoading();
                // 二维码中心添加logo图标
                Bitmap logo = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                // The returned content string is encoded as a 400-pixel QR bitmap with the
                // launcher icon drawn in its centre.
                Bitmap bitmap = CodeUtils.createQRCode(content, 400,
                        logo);
                ivQr.setImageBitmap(bitmap);
                if (logo.isRecycled()) {
                    logo.recycle();
                }
                if (bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        // The image keeps a 656:3039 width-to-height ratio. For example, a 1080px window at
        // density 3 gives width 1080 − 144 = 936 and height 936 × 3039 / 656 = 4336. Multiplying
        // first means integer division truncates only once.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(48);
        int height = width * 3039 / 656;
        LeoSupport.setParams(ivShare, width, height);
        // The Chinese image is used only when CommonUtil.isZh is true; any other language gets the
        // English one.
        if (CommonUtil.isZh()) {
            ivShare.setImageResource(R.drawable.icon_gn_zh);
        } else {
            ivShare.setImageResource(R.drawable.icon_gn_en);
        }

        tvBottomTip.setText(StringDao.getString("tip43"));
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
                // The screenshot is saved before permissions are checked, to a file named from the
                // current time in milliseconds plus .jpg, so names differ between taps.
                String imagePath = ImageUtils.saveBitMap(ImageUtils.shotNestedScrollView(mNestedScrollView), +System.currentTimeMillis() + ".jpg");
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Write permission is added only below API level 29; read permission is always in
                // the list.
                if (Build.VERSION.SDK_INT < 29) {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // If any listed permission is missing, they are requested and nothing is shared on
                // this tap; sharing happens only when all are already granted.
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))){
                    PermissionsSupport.getPermissions(activity, request_permission, CommonUtil.list2Strings(list));
                }else {
                    ShareUtils.shareImage(context, imagePath);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_friendshomeshare;
    }
}
