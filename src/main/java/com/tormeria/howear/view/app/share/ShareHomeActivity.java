/*
 * Shows a preview of an image passed in the intent, with the stored user's avatar, name and the
 * current time, and lets the user share it. initData binds the views and reads the ImageModel
 * extra. initViews sizes the image to the window width and fills the user details. loadData
 * fetches a download link and draws it as a QR code. The top bar menu captures the scroll view's
 * content, saves it as a JPEG, shares it and closes the screen.
 */
package com.tormeria.howear.view.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.feature.user.ranking.ImageModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

public class ShareHomeActivity extends BaseActivity {

    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Stays null until initData reads the "contentImage" extra. initViews dereferences it, so the
     * extra must be supplied as an ImageModel.
     */
    private ImageModel contentImage = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        tvBottomTip.setText(StringDao.getString("tip43"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        // The target width is the window width minus 40dp of margin. The height keeps the image's
        // aspect ratio. For example, a 1000x2000 image on a 1080px window at 3x density gives wd =
        // 1080 - 120 = 960 and hg = 2000*960/1000 = 1920.
        int wd = Get.getWindowWidth(activity) - A2BSupport.dp2px(40.0F);
        // Multiplying before dividing keeps integer precision. A stored width of zero throws
        // ArithmeticException.
        int hg = contentImage.getHeight() * wd / contentImage.getWidth();
        LeoSupport.setParams(ivChart, wd, hg);
        ImageUtil.load(activity, contentImage.getPath(), ivChart);
        // The avatar and name come from the locally stored user, not from the intent. A null user
        // makes the next line throw NullPointerException.
        UserModel model = UserDao.getUser();
        ImageUtil.load(activity, model.getAvatar(), ivAvatar);
        tvName.setText(model.getNickname());
        // The timestamp is the moment this preview was set up.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int what, String msg) {
                // Both callbacks close the loading dialog. On failure ivQr keeps whatever it
                // already showed.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String e) {
                LoadingDialog.dismissLoading();
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The link text is encoded into a 400-pixel QR bitmap, with the launcher icon
                // passed as its logo.
                Bitmap bitmap = CodeUtils.createQRCode(e, 400, logo);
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
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The whole NestedScrollView is captured as one bitmap, then saved under a
                // millisecond-based .jpg name. The saved file name goes to the share helper, and
                // the activity finishes as soon as that call returns.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
                String fileName = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                ShareUtils.shareImage(context, fileName);
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sharehome;
    }
}
