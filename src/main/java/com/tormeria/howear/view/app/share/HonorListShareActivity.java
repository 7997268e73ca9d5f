/*
 * Builds a shareable preview of the user's medal list. It has a header with the stored user's
 * avatar, nickname and the current time, a grid of medals passed in through the intent, and a
 * footer with a download QR code. initData binds views and reads the list. initViews fills the
 * header and the grid. loadData fetches the QR code behind a loading dialog. The top bar's menu
 * action takes a snapshot of the scroll view, saves it as a JPEG, shares it and then closes the
 * screen.
 */
package com.tormeria.howear.view.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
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
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.howear.view.adapter.MedalItemAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.NGridView;
import leo.work.support.widget.TopBar;

public class HonorListShareActivity extends BaseActivity {
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    //top
    @BindView(R.id.rl_top)
    View rlTop;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;

    /**
     * Receives the medal adapter in initViews; its items come straight from the list passed in the
     * intent.
     */
    @BindView(R.id.mGridView)
    NGridView mGridView;

    //bottom
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;


    /**
     * Arrives as a serializable extra under "list". The cast is unchecked, so a list with other
     * element types passes here and fails only when an element is used as a MedalListBean.
     */
    private List<MedalModel.MedalListBean> mList;


    @Override
    protected int setLayout() {
        return R.layout.activity_honorlistshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList = (List<MedalModel.MedalListBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        tv1.setText(StringDao.getString("tip43"));

        // The card width is the window width minus 40dp, for example 1080 - 120 = 960 px at 3x
        // density.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);

        MedalItemAdapter adapter = new MedalItemAdapter(context, activity, mList, null);
        mGridView.setAdapter(adapter);

        // The header keeps a 288:634 ratio, so a 960 px width gives 960 * 288 / 634 = 436 px. Only
        // the header is resized here; the footer keeps its layout size.
        int bottomHeight = width * 288 / 634;
        LeoSupport.setParams(rlTop, width, bottomHeight);
        UserModel userModel = UserDao.getUser();
        ImageUtil.load(activity, userModel.getAvatar(), ivAvatar);
        tvName.setText(userModel.getNickname());

        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The rank line shows a fixed localized string rather than a number, because no ranking is
        // passed to this screen.
        tvNo.setText(StringDao.getString("tip74"));

    }

    @Override
    protected void loadData() {
        // Both callbacks below dismiss this dialog, so success and failure each close it.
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
                Bitmap logo = BitmapFactory.decodeResource(HonorListShareActivity.this.getResources(), R.mipmap.ic_launcher);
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
                HonorListShareActivity.this.finish();
            }

            @Override
            public void onClickMenu() {
                // ivQr is set only in onSuccess, so the saved image contains the QR code only once
                // that request has completed.
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
                // The file is named after the current millisecond, so repeated shares do not reuse
                // a name.
                String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");

                ShareUtils.shareImage(context, path);
                finish();
            }
        });

    }
}
