/*
 * Shows a preview card built from a ShareChartInfo passed in the launching intent, and lets the
 * user share it as an image. initData reads that info and binds the view fields. initViews then
 * fills the title, up to four header texts, the user details, the chart image and up to four menu
 * rows, all from that one object. loadData fetches a download link and draws it as a QR code. A
 * tap on the top bar menu saves the main layout as a JPEG, hands the file to the share helper and
 * closes the screen.
 */
package com.tormeria.howear.view.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.ShareChartInfo;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.CircularHornImageView;
import leo.work.support.widget.TopBar;

public class ShareChartActivity extends BaseActivity {

    @BindView(R.id.bg_bottom)
    CircularHornImageView bgBottom;
    @BindView(R.id.topBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.ll_qr)
    LinearLayout llQr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chartTime)
    TextView tvChartTime;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.iv_men1)
    ImageView ivMen1;
    @BindView(R.id.tv_menuTip1)
    TextView tvMenuTip1;
    @BindView(R.id.tv_menuValue1)
    TextView tvMenuValue1;
    @BindView(R.id.ll_men1)
    LinearLayout llMen1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_men2)
    ImageView ivMen2;
    @BindView(R.id.tv_menuTip2)
    TextView tvMenuTip2;
    @BindView(R.id.tv_menuValue2)
    TextView tvMenuValue2;
    @BindView(R.id.ll_men2)
    LinearLayout llMen2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_men3)
    ImageView ivMen3;
    @BindView(R.id.tv_menuTip3)
    TextView tvMenuTip3;
    @BindView(R.id.tv_menuValue3)
    TextView tvMenuValue3;
    @BindView(R.id.ll_men3)
    LinearLayout llMen3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_men4)
    ImageView ivMen4;
    @BindView(R.id.tv_menuTip4)
    TextView tvMenuTip4;
    @BindView(R.id.tv_menuValue4)
    TextView tvMenuValue4;
    @BindView(R.id.ll_men4)
    LinearLayout llMen4;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    /**
     * Set once in initData from the intent extra. initViews reads it with no null check, so the
     * extra must be present.
     */
    private ShareChartInfo shareChartInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra yields null here. An extra of another Serializable type makes this cast
        // throw ClassCastException.
        shareChartInfo = (ShareChartInfo) getIntent().getSerializableExtra("shareChartInfo");
        // Binding here fills the @BindView fields before initViews touches any of them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        tvTip.setText(StringDao.getString("tip42"));
        tvBottomTip.setText(StringDao.getString("tip43"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        // getBgBottom must return a valid drawable resource id, or getDrawable throws
        // Resources.NotFoundException.
        bgBottom.setImageDrawable(getResources().getDrawable(shareChartInfo.getBgBottom()));
        tvTitle.setText(shareChartInfo.getTitle());
        // values fills the four header texts in order: index 0 goes to tvValue1, 1 to tvTip1, 2 to
        // tvValue2 and 3 to tvTip2. Any text without an entry is hidden. With three values, for
        // example, only tvTip2 is GONE. Entries past the fourth are ignored, and an empty array
        // hides all four.
        if (shareChartInfo.getValues().length >= 1) {
            tvValue1.setText(shareChartInfo.getValues()[0]);
            tvValue1.setVisibility(View.VISIBLE);
        } else {
            tvValue1.setVisibility(View.GONE);
        }
        if (shareChartInfo.getValues().length >= 2) {
            tvTip1.setText(shareChartInfo.getValues()[1]);
            tvTip1.setVisibility(View.VISIBLE);
        } else {
            tvTip1.setVisibility(View.GONE);
        }
        if (shareChartInfo.getValues().length >= 3) {
            tvValue2.setText(shareChartInfo.getValues()[2]);
            tvValue2.setVisibility(View.VISIBLE);
        } else {
            tvValue2.setVisibility(View.GONE);
        }
        if (shareChartInfo.getValues().length >= 4) {
            tvTip2.setText(shareChartInfo.getValues()[3]);
            tvTip2.setVisibility(View.VISIBLE);
        } else {
            tvTip2.setVisibility(View.GONE);
        }
        ImageUtil.load(activity, shareChartInfo.getAvatar(), ivAvatar);
        tvName.setText(shareChartInfo.getNickName());
        tvTime.setText(shareChartInfo.getTimeStr());
        tvChartTime.setText(shareChartInfo.getChartTimeStr());
        ImageUtil.load(activity, shareChartInfo.getChartPath(), ivChart);
        // Separators start hidden. Each is shown only when the menu row after it exists, so two
        // menu images show line1 alone, between rows one and two.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        // Menu row k takes its icon from menuImages[k-1] and its two texts from menus[2k-2] and
        // menus[2k-1]. menus therefore needs at least twice as many entries as menuImages, or the
        // indexing throws ArrayIndexOutOfBoundsException. Newlines in the tip text become spaces,
        // while the value text is shown unchanged.
        if (shareChartInfo.getMenuImages().length >= 1) {
            ivMen1.setImageDrawable(getResources().getDrawable(shareChartInfo.getMenuImages()[0]));
            tvMenuTip1.setText(shareChartInfo.getMenus()[0].replace("\n", " "));
            tvMenuValue1.setText(shareChartInfo.getMenus()[1]);
            llMen1.setVisibility(View.VISIBLE);
        } else {
            llMen1.setVisibility(View.GONE);
        }
        // Each row is decided by count alone. With n menu images, rows 1 to n are visible and rows
        // n+1 to 4 are gone. Images beyond the fourth are ignored.
        if (shareChartInfo.getMenuImages().length >= 2) {
            ivMen2.setImageDrawable(getResources().getDrawable(shareChartInfo.getMenuImages()[1]));
            tvMenuTip2.setText(shareChartInfo.getMenus()[2].replace("\n", " "));
            tvMenuValue2.setText(shareChartInfo.getMenus()[3]);
            llMen2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        } else {
            llMen2.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (shareChartInfo.getMenuImages().length >= 3) {
            ivMen3.setImageDrawable(getResources().getDrawable(shareChartInfo.getMenuImages()[2]));
            tvMenuTip3.setText(shareChartInfo.getMenus()[4].replace("\n", " "));
            tvMenuValue3.setText(shareChartInfo.getMenus()[5]);
            llMen3.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            llMen3.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        if (shareChartInfo.getMenuImages().length >= 4) {
            ivMen4.setImageDrawable(getResources().getDrawable(shareChartInfo.getMenuImages()[3]));
            tvMenuTip4.setText(shareChartInfo.getMenus()[6].replace("\n", " "));
            tvMenuValue4.setText(shareChartInfo.getMenus()[7]);
            llMen4.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        } else {
            llMen4.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int what, String msg) {
                LoadingDialog.dismissLoading();
                // On failure the server message is shown as a toast and ivQr is left unchanged.
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String e) {
                LoadingDialog.dismissLoading();
                // The launcher icon is decoded again on each success and passed to the QR encoder
                // as its logo.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The response string is encoded as it is into a QR bitmap 400 pixels in size.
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
                // Only llMain's view tree is rendered to the file. The name is the current
                // millisecond time plus .jpg, so each tap writes a new name.
                String fileName = ImageUtils.viewSaveToImage(llMain, System.currentTimeMillis() + ".jpg");
                ShareUtils.shareImage(context, fileName);
                // The activity finishes as soon as the share call returns.
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sharechart;
    }
}
