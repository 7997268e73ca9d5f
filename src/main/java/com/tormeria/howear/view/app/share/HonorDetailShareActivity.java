/*
 * Shows a preview of an honor card built from intent extras and the stored user. It fetches a
 * download QR code for the card's footer. When the top bar's menu action is tapped, it captures
 * the scroll view as an image, saves it and passes it to the share flow. initData binds views and
 * reads extras. initViews sizes the header and footer to the screen and fills them. loadData runs
 * the QR request behind a loading dialog. initListener wires the back and share actions.
 */
package com.tormeria.howear.view.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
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

public class HonorDetailShareActivity extends BaseActivity {
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.ll_top)
    View llTop;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.rl_bottom)
    View rlBottom;

    /**
     * These three values are read once from intent extras in initData; gradeNum is 0 when its
     * extra is absent.
     */
    private String imageUrl;
    private int gradeNum;
    private String rankingStr;


    @Override
    protected int setLayout() {
        return R.layout.activity_honordetailshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The annotated view fields stay null until this bind runs, so it has to happen before any
        // code touches them.
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("imageUrl");
        rankingStr = getIntent().getStringExtra("rankingStr");
        gradeNum = getIntent().getIntExtra("gradeNum", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        tv1.setText(StringDao.getString("tip43"));

        // The card width is the window width minus 40dp; at 1080 px and 3x density that gives 1080
        // - 120 = 960 px.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);
        // Multiplying before dividing keeps integer precision: 960 * 288 / 634 = 436 px for the
        // header, matching a 634-wide artwork ratio.
        int bottomHeight = width * 288 / 634;
        LeoSupport.setParams(llTop, width, bottomHeight);
        llTop.setBackgroundResource(R.mipmap.image_honordetail_bgtop);
        UserModel userModel = UserDao.getUser();
        ImageUtil.load(activity, userModel.getAvatar(), ivAvatar);
        tvName.setText(userModel.getNickname());

        // Shows the clock time at which this screen was built.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        tvNo.setText(rankingStr);

        ImageUtil.load(activity, imageUrl, ivContent);
        // The grade number goes in front of a localized string looked up by key, so a grade of 3
        // gives "3" followed by that text.
        String tip = gradeNum + StringDao.getString("sport_zaici");
        tvTip.setText(tip);

        // The same variable is reused for the footer: 960 * 129 / 634 = 195 px.
        bottomHeight = width * 129 / 634;
        LeoSupport.setParams(rlBottom, width, bottomHeight);
        rlBottom.setBackgroundResource(R.mipmap.image_honordetail_bgbottom);
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                Bitmap logo = BitmapFactory.decodeResource(HonorDetailShareActivity.this.getResources(), R.mipmap.ic_launcher);
                // Encodes the returned URL as a 400-pixel QR code with the launcher icon placed as
                // its logo.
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
                HonorDetailShareActivity.this.finish();
            }

            @Override
            public void onClickMenu() {
                // ivQr is filled only in onSuccess, so the snapshot contains the QR code only if
                // that request has already finished.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
                // Naming the file after the current millisecond gives each share its own file
                // name.
                String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");

                ShareUtils.shareImage(context, path);

                // The activity closes as soon as the image has been handed to the share flow.
                finish();
            }
        });
    }
}
