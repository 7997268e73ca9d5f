/*
 * Previews a ranking card for sharing. It shows a header image with the stored user's avatar,
 * nickname, the current time and the rank number, a content image passed in the intent and scaled
 * to the card width, and a download QR code fetched from the server. initData binds views and
 * reads the extras. initViews sizes and fills the card. loadData fetches the QR code behind a
 * loading dialog. The top bar's menu action takes a snapshot of the scroll view, saves it, shares
 * it and closes the screen.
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
import leo.work.support.widget.CircularHornImageView;
import leo.work.support.widget.TopBar;

public class RankingShareActivity extends BaseActivity {
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    //top
    @BindView(R.id.iv_bg)
    CircularHornImageView ivBg;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;

    //content
    @BindView(R.id.iv_content)
    ImageView ivContent;

    //bottom
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.iv_qr)
    ImageView ivQr;

    /**
     * Must be supplied as the "contentImage" extra, because initViews reads its size and path
     * without a null check.
     */
    private ImageModel contentImage = null;
    /**
     * Defaults to 0 when the extra is missing, which displays as "NO.0".
     */
    private int ranking;

    @Override
    protected int setLayout() {
        return R.layout.activity_rankingshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
        ranking = getIntent().getIntExtra("ranking", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        tv1.setText(StringDao.getString("tip43"));

        ivBg.setFillet(A2BSupport.dp2px(12), 0, A2BSupport.dp2px(12), 0);

        // The card width is the window width minus 40dp, for example 1080 - 120 = 960 px at 3x
        // density.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);
        //top
        int topHeight = width * 451 / 634;
        // The header keeps a 451:634 ratio, so a 960 px width gives 960 * 451 / 634 = 682 px for
        // the background image.
        LeoSupport.setParams(ivBg, width, topHeight);
        ImageUtil.load(activity, R.mipmap.image_share_ranking_bg, ivBg);

        UserModel userModel = UserDao.getUser();
        ImageUtil.load(activity, userModel.getAvatar(), ivAvatar);
        tvName.setText(userModel.getNickname());

        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Formats the rank after a fixed prefix, so a ranking of 5 shows as "NO.5".
        tvNo.setText(String.format("NO.%s", ranking));

        //content
        int height = width * contentImage.getHeight() / contentImage.getWidth();
        // The height follows the content image's own aspect ratio: a 750 by 1334 image at 960 px
        // wide gives 960 * 1334 / 750 = 1707 px.
        LeoSupport.setParams(ivContent, width, height);
        ImageUtil.load(activity, contentImage.getPath(), ivContent);


    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));

        //获取下载二维码
        new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                Bitmap logo = BitmapFactory.decodeResource(RankingShareActivity.this.getResources(), R.mipmap.ic_launcher);
                // Encodes the returned URL as a 400-pixel QR code with the launcher icon as its
                // logo.
                Bitmap bitmap = CodeUtils.createQRCode(url, 400, logo);
                ivQr.setImageBitmap(bitmap);

                if (logo.isRecycled()) logo.recycle();
                if (bitmap.isRecycled()) bitmap.recycle();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                RankingShareActivity.this.finish();
            }

            @Override
            public void onClickMenu() {

                // ivQr is filled only in onSuccess, so the snapshot includes the QR code only
                // after that request has returned.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
                // The file name comes from the current millisecond, giving each share a separate
                // file.
                String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");

                ShareUtils.shareImage(context, path);

                // The screen closes right after the image is handed to the share flow.
                finish();
            }
        });

    }
}
