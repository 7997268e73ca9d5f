/*
 * Builds a sport-share preview that stacks an optional map image, a required content image and the
 * user's avatar, with a server-provided QR code below. initData reads both images from the
 * launching intent and rounds the corners of three views, then initViews sizes them and positions
 * the content and avatar either over the bottom of the map or at fixed offsets. loadData fetches
 * the QR text and renders it. The top bar's menu action captures the scroll view, shares the file
 * and closes the screen.
 */
package com.tormeria.howear.view.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircularHornImageView;
import leo.work.support.widget.TopBar;

public class ShareSportActivity extends BaseActivity {

	@BindView(R.id.mTopBar)
	MyTopBar mTopBar;
	@BindView(R.id.iv_map)
	CircularHornImageView ivMap;
	@BindView(R.id.bg)
	CircularHornImageView bg;
	@BindView(R.id.iv_avatar)
	ImageView ivAvatar;
	@BindView(R.id.iv_content)
	CircularHornImageView ivContent;
	@BindView(R.id.iv_qr)
	ImageView ivQr;
	@BindView(R.id.mNestedScrollView)
	NestedScrollView mNestedScrollView;
	@BindView(R.id.tv_bottomTip)
	TextView tvBottomTip;

	/**
	 * May be null: initViews checks it and switches to a layout without a map. contentImage, by
	 * contrast, is dereferenced unconditionally.
	 */
	private ImageModel mapImage = null;
	private ImageModel contentImage = null;

	@Override
	protected void initData(Bundle savedInstanceState) {
		ButterKnife.bind(this);

		mapImage = (ImageModel) getIntent().getSerializableExtra("mapImage");
		contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");

		// All three rounded views get the same 12dp value, so the map, the background and the
		// content card share one corner radius.
		ivMap.setFillet(A2BSupport.dp2px(12));
		bg.setFillet(A2BSupport.dp2px(12));
		ivContent.setFillet(A2BSupport.dp2px(12));
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		LeoSupport.fullScreen(activity, true);
		mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
		mTopBar.setTitle(StringDao.getString("share_yulan"));
		mTopBar.setMenuText(StringDao.getString("fenxiang"));
		tvBottomTip.setText(StringDao.getString("tip43"));

		// Both the map width and the base for the content width are the screen width minus 40dp.
		// For example, 1080px at density 3 gives 960px.
		int realW = (Get.getWindowWidth(activity) - A2BSupport.dp2px(40f));
		if (mapImage != null) {
			// The map keeps its aspect ratio. A 1000x750 map at 960px wide becomes 720px tall.
			int realH = realW * mapImage.getHeight() / mapImage.getWidth();
			LeoSupport.setParams(ivMap, realW, realH);
			ImageUtil.load(activity, mapImage.getPath(), ivMap);

			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
			// The content's top margin is the map height minus 300dp, so the card overlaps the
			// map's lower part. With realH 720px at density 3 this gives 720 - 900 = -180px, a
			// negative margin that pulls the card upward. The casts need ivContent and ivAvatar to
			// sit in a RelativeLayout.
			params1.setMargins(A2BSupport.dp2px(10), realH - A2BSupport.dp2px(300), A2BSupport.dp2px(10), 0);
			ivContent.setLayoutParams(params1);

			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
			// The avatar's top margin is 25dp smaller than the content's, so the avatar sticks out
			// 25dp above the card's top edge.
			params2.setMargins(A2BSupport.dp2px(20), realH - A2BSupport.dp2px(325), A2BSupport.dp2px(20), 0);
			ivAvatar.setLayoutParams(params2);
		} else {
			// Without a map, fixed offsets are used instead: the card starts 100dp down and the
			// avatar 80dp down, keeping the avatar 20dp above the card.
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
			params1.setMargins(A2BSupport.dp2px(10), A2BSupport.dp2px(100), A2BSupport.dp2px(10), 0);
			ivContent.setLayoutParams(params1);

			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
			params2.setMargins(A2BSupport.dp2px(20), A2BSupport.dp2px(80), A2BSupport.dp2px(20), 0);
			ivAvatar.setLayoutParams(params2);
		}

		// The content width is realW minus 20dp, which matches the 10dp left and right margins set
		// above. At density 3, 960 - 60 = 900px, and a 900x1200 image becomes 900 * 1200 / 900 =
		// 1200px tall.
		int realH = (realW - A2BSupport.dp2px(20f)) * contentImage.getHeight() / contentImage.getWidth();
		LeoSupport.setParams(ivContent, realW - A2BSupport.dp2px(20f), realH);
		ImageUtil.load(activity, contentImage.getPath(), ivContent);

		UserModel userModel = UserDao.getUser();
		ImageUtil.load(activity, userModel.getAvatar(), ivAvatar);
	}

	@Override
	protected void loadData() {
		// The loading dialog is dismissed in both callbacks, so it closes on success or failure.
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
				// Renders the returned text as a 400-pixel QR code with the launcher icon as its
				// centre logo, and shows it in ivQr.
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
				// The whole NestedScrollView content is saved under a millisecond-timestamp .jpg
				// name, and the resulting path is passed to the share helper.
				String path = ImageUtils.saveBitMap(ImageUtils.shotNestedScrollView(mNestedScrollView), System.currentTimeMillis() + ".jpg");
				ShareUtils.shareImage(context, path);
				finish();
			}
		});
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_sharesport;
	}

}
