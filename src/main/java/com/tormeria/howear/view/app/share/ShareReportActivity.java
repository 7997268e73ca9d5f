/*
 * Builds a share preview from three sources: a chart image passed in the launching intent, the
 * stored user's avatar and nickname with the current time, and a QR code whose text comes from
 * SysNet. initData binds the views and reads the intent extra, and initViews sizes and fills them,
 * so initData must run first. loadData shows a loading dialog until the QR request answers. The
 * top bar's menu action captures the whole scroll view as an image file, hands the path to the
 * share helper and closes the screen.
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

public class ShareReportActivity extends BaseActivity {

	@BindView(R.id.mTopBar)
	MyTopBar mTopBar;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@BindView(R.id.iv_chart)
	ImageView ivChart;
	@BindView(R.id.iv_qr)
	ImageView ivQr;
	@BindView(R.id.mNestedScrollView)
	NestedScrollView mNestedScrollView;
	@BindView(R.id.tv_bottomTip)
	TextView tvBottomTip;

	/**
	 * Set only in initData from the "contentImage" extra. initViews uses it without a null check,
	 * so the launching intent must supply it.
	 */
	private ImageModel contentImage = null;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Binding has to happen before any @BindView field is touched, including in initViews and
		// initListener.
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

		// The chart spans the screen width minus 40dp. For example, a 1080px screen at density 3
		// gives 1080 - 120 = 960px.
		int realW = (Get.getWindowWidth(activity) - A2BSupport.dp2px(40f));
		// This keeps the image's aspect ratio. An 800x600 image at realW 960 gives 960 * 600 / 800
		// = 720px. The multiplication comes before the integer division so that precision is kept,
		// and a width of zero would throw ArithmeticException.
		int realH = realW * contentImage.getHeight() / contentImage.getWidth();
		LeoSupport.setParams(ivChart, realW, realH);
		ImageUtil.load(activity, contentImage.getPath(), ivChart);

		UserModel userModel = UserDao.getUser();
		ImageUtil.load(activity, userModel.getAvatar(), ivAvatar);
		tvName.setText(userModel.getNickname());
		// The time shown, and therefore captured in the shared image, is the moment the screen was
		// laid out, not the moment of sharing.
		tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	protected void loadData() {
		// Both onFail and onSuccess dismiss this dialog, so it closes whichever way the request
		// ends.
		LoadingDialog.showLoading(context, StringDao.getString("tip45"));
		new SysNet().getDownloadQr(new SysNet.OnGetDownloadQrCallBack() {
			@Override
			public void onFail(int code, String msg) {
				LoadingDialog.dismissLoading();
				Talk.showToast(msg);
			}

			@Override
			public void onSuccess(String qr) {
				LoadingDialog.dismissLoading();
				Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// Encodes the returned string as a 400-pixel QR code, with the launcher icon
				// decoded above as the embedded logo.
				Bitmap bitmap = CodeUtils.createQRCode(qr, 400, logo);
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
				// The capture covers the full NestedScrollView, including any part scrolled off
				// screen. A millisecond timestamp names the file, so each share writes a new file.
				String path = ImageUtils.saveBitMap(ImageUtils.shotNestedScrollView(mNestedScrollView),System.currentTimeMillis() + ".jpg");
				ShareUtils.shareImage(context,path);
				// The screen closes right after the share request is handed off, so returning from
				// the share target does not come back to this preview.
				finish();
			}
		});
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_sharereport;
	}

}
