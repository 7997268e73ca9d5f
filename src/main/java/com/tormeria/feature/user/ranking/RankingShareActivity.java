/*
 * Builds a share card from the ranking screenshot passed in by RankActivity together with the
 * user's avatar, name, current time, rank number and a QR code fetched through the view model.
 * Tapping the title bar's menu captures the whole card, shares it as a JPEG, marks two integral
 * tasks done and closes the screen.
 */
package com.tormeria.feature.user.ranking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.king.zxing.util.CodeUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.feature.user.R;
import com.tormeria.feature.user.databinding.ActivityRankingshareBinding;

public class RankingShareActivity extends BaseActivity<RankingShareViewModel, ActivityRankingshareBinding> {

    private ImageModel contentImage = null;
    private int ranking;

    @Override
    public void initData() {
        // contentImage must be present, since initViews reads its size and path without a check.
        // ranking falls back to 0.
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
        ranking = getIntent().getIntExtra("ranking", 0);
    }

    @Override
    public void initViews() {
        // The background fills the screen width minus 40dp and keeps a 634:451 ratio. For example,
        // 1080px minus 120px gives 960px wide and 960*451/634 = 682px high after integer division.
        int screenWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40);
        int screenHeight = screenWidth * 451 / 634;
        UIHelper.setViewSize(mBinding.ivBg, screenWidth, screenHeight);
        ImageUtil.load(this, R.drawable.image_share_ranking_bg, mBinding.ivBg);
        UserModel userModel = UserDao.getUser();
        ImageUtil.load(this, userModel.getAvatar(), mBinding.ivAvatar);
        mBinding.tvName.setText(userModel.getNickname());
        String dateStr = DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        mBinding.tvTime.setText(dateStr);
        mBinding.tvNo.setText(String.format("NO.%s", ranking));

        // The screenshot is scaled to the same width, keeping its aspect ratio; a 1080x2000
        // capture becomes 960x1777. A width of 0 would divide by zero.
        int shareImageHeight = contentImage.getHeight() * screenWidth / contentImage.getWidth();
        UIHelper.setViewSize(mBinding.ivContent, screenWidth, shareImageHeight);
        ImageUtil.load(this, contentImage.getPath(), mBinding.ivContent);

        mBinding.topBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Captures the full scroll content, not just its visible part, and saves it under
                // a timestamped name before handing the path to the share sheet.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mBinding.mNestedScrollView);
                String path = AppPath.getAppImageCache() + System.currentTimeMillis() + "_rank_share_temp.jpg";
                com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                ShareUtils.shareImage(context, path);
                // Reports integral tasks 3 and 9 as done through IntegralTaskBiz before the screen
                // closes.
                IntegralTaskBiz.integralTaskDone(3);
                IntegralTaskBiz.integralTaskDone(9);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        mViewModel.qrCodeUrl();
    }

    @Override
    public void addObserve() {
        mViewModel.getQrCodeUrlResult().observe(this, result -> {
            // Encodes the returned URL as a 400px QR code with the launcher icon drawn as its
            // centre logo.
            Bitmap qrcode = CodeUtils.createQRCode(result, 400,
                    BitmapFactory.decodeResource(getResources(), com.tormeria.commonui.R.mipmap.ic_launcher));
            mBinding.ivQr.setImageBitmap(qrcode);
        });
    }
}
