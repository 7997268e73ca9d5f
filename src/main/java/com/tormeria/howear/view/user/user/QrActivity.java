/*
 * Shows the user's QR card: avatar, name, id, a QR code built from the server's link plus the
 * stored user id, and totals for steps, calories and distance. initViews draws at once from the
 * model cached in HttpDao. loadData then fetches a fresh model through UserNet and redraws it
 * through the same showQrCode, which ignores null. Sharing, from the button or the top-bar menu,
 * first checks the storage permissions and requests them under code 10002 if any are missing;
 * onRequestPermissionsResult re-enters share() once all are granted. The static getUid reads the
 * user id back out of a link in the form showQrCode encodes.
 */
package com.tormeria.howear.view.user.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.util.CodeUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.QrCodeModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.SquareImageView;
import leo.work.support.widget.TopBar;

public class QrActivity extends BaseActivity {

    /**
     * This card is the view captured as the image that share() sends.
     */
    @BindView(R.id.mCardView)
    CardView mCardView;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.iv_qr)
    SquareImageView ivQr;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_share)
    Button btnShare;

    @Override
    protected int setLayout() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvStepCount.setTypeface(MyApp.getNumberTypefaceXi());
        tvKcal.setTypeface(MyApp.getNumberTypefaceXi());
        tvKm.setTypeface(MyApp.getNumberTypefaceXi());

        mTopBar.setTitle(StringDao.getString("qr_wodeerweima"));
        btnShare.setText(StringDao.getString("qr_fenxianggeipengyou"));
        tv1.setText(StringDao.getString("qr_bushu"));
        tv2.setText(StringDao.getString("qr_reliang"));
        tv3.setText(StringDao.getString("qr_licheng"));

        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        // Drawing from the cached model fills the screen before the network reply arrives. If
        // nothing is cached, showQrCode returns early and the views stay blank until loadData
        // succeeds.
        showQrCode(HttpDao.getQrCodeModel());
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context, true);
        new UserNet().qrCode(new UserNet.OnQrCodeCallBack() {
            @Override
            public void onFail(int error, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(QrCodeModel model) {
                LoadingDialog.dismissLoading();
                showQrCode(model);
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
                share();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * With every permission held, this captures and shares. Otherwise it only requests the
     * permissions, and sharing resumes from onRequestPermissionsResult.
     */
    private void share() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Below API 29 the write permission is requested as well; from 29 on only read is
        // requested.
        if (Build.VERSION.SDK_INT < 29) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // One missing permission is enough to make it request the whole list again.
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(list));
        } else {
            // The file name is the current millisecond count, so each share writes a new file
            // instead of overwriting the last one.
            String path = ImageUtils.viewSaveToImage(mCardView, System.currentTimeMillis() + ".jpg");
            ShareUtils.shareImage(context, path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;

        // Stops at the first denial. An empty results array leaves the flag false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDismiss = true;
                break;
            }
        }

        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            //全部权限通过，可以进行下一步操作。。。
            switch (requestCode) {
                // Only 10002, the code share() requests with, leads back to share(), which checks
                // the permissions again before capturing.
                case 10002:
                    share();
                    break;
            }
        }
    }

    /**
     * Returning on null lets both the cached path and the fetched path pass whatever model they
     * have.
     */
    private void showQrCode(QrCodeModel model) {
        if (model == null) return;

        ImageUtil.load(activity, model.getAvatar(), ivAvatar);
        tvName.setText(model.getNickname());
        tvId.setText(String.format("ID:%s", model.getUid()));

        // The launcher icon is passed as the logo drawn into the QR image.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // Encodes the server link with "?WKUserID=" and the stored uid appended, which is the form
        // getUid parses. 400 is the size handed to the QR generator.
        Bitmap qrCode = CodeUtils.createQRCode(model.getQrcode() + "?WKUserID=" + UserDao.getUid(), 400, bitmap);
        ivQr.setImageBitmap(qrCode);
        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (qrCode.isRecycled()) {
            qrCode.recycle();
        }

        tvStepCount.setText(String.valueOf(model.getTotalSteps()));
        tvKcal.setText(String.valueOf(model.getTotalCalories()));
        // Distance is shown with two decimals in the default locale, so 3.14159 shows as "3.14".
        tvKm.setText(String.format("%.2f", model.getTotalDistance()));

        // The timestamp is in seconds and is scaled by 1000 before being formatted as
        // year.month.day. The newline puts the joining text and the scan hint on separate lines.
        String tip = DateSupport.toString(new Date(model.getTimestamp() * 1000L), "yyyy.MM.dd") + " " + StringDao.getString("qr_jiaru")
                + " WeatFit\n" + StringDao.getString("qr_saomiaoerweima");
        tvTip.setText(tip);

    }

    /**
     * Returns everything after the first "WKUserID=" in url. It returns null when the marker is
     * absent or when url is null, because the resulting exception is caught.
     */
    public static String getUid(String url) {
        try {
            int index = url.indexOf("WKUserID=");
            if (index == -1) return null;
            // 9 is the length of "WKUserID=". For "abc?WKUserID=42", indexOf gives 4, adding 9
            // gives 13, and the result is "42". Any text after the id is kept.
            String lastString = url.substring(index + 9);
            LogUtil.e("dev0427","uid = "+lastString);
            return lastString;
        } catch (Exception e) {
            LogUtil.e("dev0427","getUid    e = "+e.getMessage());
            return null;
        }
    }

}
