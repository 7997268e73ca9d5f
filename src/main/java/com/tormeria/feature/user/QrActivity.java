/*
 * Shows the signed-in user's QR card and lets them share it as an image. The screen first renders
 * the QR data cached in HttpCacheManager, then asks the view model to fetch it again. Every result
 * the view model publishes goes through the same showQrCode, so later data overwrites the cached
 * view. Sharing captures the rendered card rather than regenerating it, so the image reflects
 * whatever showQrCode last drew. Page start and end events are reported in onResume and onPause.
 */
package com.tormeria.feature.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.TimeUtils;
import com.king.zxing.util.CodeUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.network.entity.QrCodeModel;
import com.tormeria.common.storage.HttpCacheManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.databinding.ActivityQrBinding;
import com.tormeria.feature.user.viewmodel.MyQrCodeViewModel;

public class QrActivity extends BaseActivity<MyQrCodeViewModel, ActivityQrBinding> {

    @Override
    public void initViews() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        mBinding.btnShare.setOnClickListener(view -> share());
        // Rendering cached data here fills the card before the fetched result arrives; a null
        // cache leaves the layout's defaults in place.
        showQrCode(HttpCacheManager.getQrCodeModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_QR_CODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_QR_CODE);
    }

    @Override
    public void loadData() {
        mViewModel.qrCode();
    }

    @Override
    public void addObserve() {
        mViewModel.getQrCodeResult().observe(this, this::showQrCode);
    }

    private void share(){
        // The bitmap is taken from the card view, so the avatar, QR code and stats all end up in
        // the shared image.
        Bitmap bitmap = ImageUtils.getBitmapFromView(mBinding.mCardView);
        // The millisecond prefix gives each share its own file name, so repeated shares do not
        // overwrite an earlier image.
        String imagePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_my_qrcode_share.jpg";
        com.blankj.utilcode.util.ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
        ShareUtils.shareImage(this, imagePath);
        //上报分享积分任务
        IntegralTaskBiz.integralTaskDone(3);
        IntegralTaskBiz.integralTaskDone(9);
    }

    private void showQrCode(QrCodeModel qrCodeModel) {
        if (qrCodeModel != null) {
            ImageUtil.loadHead(mBinding.ivAvatar, qrCodeModel.getAvatar());
            mBinding.tvName.setText(qrCodeModel.getNickname());
            mBinding.tvId.setText(String.format("ID:%s", qrCodeModel.getUid()));
            Bitmap logo = BitmapFactory.decodeResource(getResources(), com.tormeria.commonui.R.mipmap.ic_launcher);
            // The local user id is appended to the code's content as a WKUserID query parameter,
            // and the QR is drawn at size 400 with the launcher icon as its logo.
            Bitmap bitmap = CodeUtils.createQRCode(qrCodeModel.getQrcode() + "?WKUserID=" + UserDao.getUid(), 400, logo);
            if (bitmap != null) {
                mBinding.ivQr.setImageBitmap(bitmap);
            }
            mBinding.tvStepCount.setText(String.valueOf(qrCodeModel.getTotalSteps()));
            mBinding.tvKcal.setText(String.valueOf(qrCodeModel.getTotalCalories()));
            // Distance is shown with two decimals in the default locale, for example 3.456 becomes
            // 3.46.
            mBinding.tvKm.setText(String.format("%.2f", qrCodeModel.getTotalDistance()));
            // The timestamp is in seconds and is scaled to milliseconds for formatting; a zero or
            // negative value leaves the tip text unchanged.
            if (qrCodeModel.getTimestamp() > 0L) {
                String tip = TimeUtils.millis2String(qrCodeModel.getTimestamp() * 1000L, "yyyy.MM.dd") + " " + getString(com.tormeria.commonui.R.string.qr_jiaru) + " WearFit\n" + getString(com.tormeria.commonui.R.string.qr_saomiaoerweima);
                mBinding.tvTip.setText(tip);
            }
        }
    }
}
