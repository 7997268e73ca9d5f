/*
 * Lets the user attach a QR code for one account type, given by the "type" extra, and send it to a
 * connected device through BleOrderBiz. The last accepted code per user and type is kept in
 * preferences: initData reads it, and showQr renders it with a type logo and writes it back. A new
 * code comes from an image picked with Matisse. If no QR is found in it, the image goes through a
 * square crop and is decoded again, and each candidate must pass checkQr before it replaces
 * qrCode. Sending shows a loading dialog that closes on a SetQrResultEvent from EventBus or after
 * a 10 second timeout.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ble.Biz.BleOrderBiz;
import com.king.zxing.util.CodeUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.SetQrResultEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetQrActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Current code text; null or empty means none is set, which hides the QR image in showQr and
     * makes the send button show a toast.
     */
    private String qrCode;
    /**
     * Logo drawn into the generated QR; replaced on every showQr call and recycled in onDestroy.
     */
    private Bitmap logo;
    private Bitmap bitmap;
    private String type;//PayPal,WeChat,WeChatPay,QQ,QQPay,FaceBook,Twitter,AliPay,WhatsAPP
    /**
     * Together with runnable, the timeout for a pending send: both are created lazily on a send
     * and cleared by destroyHandler, so a later send builds them again.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // The key joins the user id and the type, e.g. uid 42 with type "QQ" reads "qrCode_42_QQ",
        // so each user keeps a separate code per type; showQr writes the same key.
        qrCode = PreferencesUtils.getString("qrCode_" + UserDao.getUid() + "_" + type);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration onSetQrResultEvent
        // would never be called and only the timeout would close the dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setqr;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        btnNext.setText(StringDao.getString("tip_21_0414_07"));
        tv3.setText(StringDao.getString("tip_21_0414_25"));
        tv4.setText(Html.fromHtml("<u> " + StringDao.getString("tip_21_0414_26") + " </u>"));

        StringBuilder sb = new StringBuilder();
        sb.append(StringDao.getString("tip_21_0414_16_1"));

        // type must be non-null here, since a switch on a null String throws NullPointerException.
        // Each listed type adds four numbered steps and sets its own title. Any other value hits
        // default and gets only the shared header and tail, leaving the top bar title as it was.
        switch (type) {
            default:
                break;
            case "AliPay":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_27"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_28"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_29"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_19"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_09"));
                break;
            case "PayPal":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_30"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_31"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_32"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_19"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_10"));
                break;
            case "WeChatPay":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_16_2"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_17"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_18"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_19"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_08"));
                break;
            case "WeChat":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_33"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_34"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_35"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_36"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_11"));
                break;
            case "QQ":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_37"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_38"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_39"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_36"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_12"));
                break;
            case "FaceBook":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_40"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_41"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_42"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_36"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_13"));
                break;
            case "WhatsAPP":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_43"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_44"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_45"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_36"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_14"));
                break;
            case "Twitter":
                sb.append("\n1、").append(StringDao.getString("tip_21_0414_46"))
                        .append("\n2、").append(StringDao.getString("tip_21_0414_47"))
                        .append("\n3、").append(StringDao.getString("tip_21_0414_48"))
                        .append("\n4、").append(StringDao.getString("tip_21_0414_36"));
                mTopBar.setTitle(StringDao.getString("tip_21_0414_15"));
                break;
        }

        // Shared tail appended for every type after the type-specific steps, ending in blank
        // lines.
        sb.append("\n\n\n").append(StringDao.getString("tip_21_0414_20"))
                .append("\n1、").append(StringDao.getString("tip_21_0414_21"))
                .append("\n2、").append(StringDao.getString("tip_21_0414_22"))
                .append("\n3、").append(StringDao.getString("tip_21_0414_23"))
                .append("\n4、").append(StringDao.getString("tip_21_0414_24"))
                .append("\n\n");
        tv1.setText(sb.toString());
        // Shows a restored code right away, or hides the image when none was saved.
        showQr();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @OnClick({R.id.rl_image, R.id.btn_next, R.id.tv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // checkQr runs again on the current code before sending, so an empty code, or one
                // that doesn't match the type, gets the toast instead of a send.
                if (checkQr(qrCode)) {//check
                    int qr_type;
                    // Maps the type string to the number passed to BleOrderBiz.setQr; types
                    // without a case, such as "QQPay", send 0.
                    switch (type) {
                        default:
                            qr_type = 0;
                            break;
                        case "AliPay":
                            qr_type = 7;
                            break;
                        case "PayPal":
                            qr_type = 8;
                            break;
                        case "WeChatPay":
                            qr_type = 6;
                            break;
                        case "WeChat":
                            qr_type = 1;
                            break;
                        case "QQ":
                            qr_type = 3;
                            break;
                        case "FaceBook":
                            qr_type = 2;
                            break;
                        case "WhatsAPP":
                            qr_type = 5;
                            break;
                        case "Twitter":
                            qr_type = 4;
                            break;
                    }
                    BleOrderBiz.setQr(qrCode, qr_type);
                    LoadingDialog.showLoading(context, StringDao.getString("tip66"));
                    // If a send is already pending, the existing runnable is posted a second time;
                    // whichever copy fires first dismisses the dialog, and removeCallbacks in
                    // destroyHandler drops the other.
                    if (handler == null) handler = new Handler();
                    if (runnable == null) runnable = new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                            destroyHandler();
                        }
                    };
                    // 10000 ms: the dialog is dismissed after 10 seconds if no result event
                    // arrives first.
                    handler.postDelayed(runnable, 10000);
                } else {
                    Talk.showToast(StringDao.getString("tip_21_0414_06"));
                }
                break;
            case R.id.tv_4://open help page
                // The help page depends on the type group, with the language from
                // CommonUtil.isZh() and the page title copied from the top bar; a type outside
                // both groups opens nothing.
                switch (type) {
                    case "WeChat":
                    case "QQ":
                    case "FaceBook":
                    case "WhatsAPP":
                    case "Twitter":
                        String lang = CommonUtil.isZh()?"zh":"en";
                        WebActivity.openByUrl(activity, mTopBar.getTvTitle().getText().toString(), "http://h5.appvendor.example/card/"+lang);
                        break;
                    case "PayPal":
                    case "WeChatPay":
                    case "AliPay":
                        String lang1 = CommonUtil.isZh()?"zh":"en";
                        WebActivity.openByUrl(activity, mTopBar.getTvTitle().getText().toString(), "http://h5.appvendor.example/wallet/"+lang1);
                        break;
                }
                break;
            case R.id.rl_image:
                List<String> listPer = new ArrayList<>();
                listPer.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Write storage is requested only below Android 10 (API 29); read storage and
                // camera are always in the list.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    listPer.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                listPer.add(Manifest.permission.CAMERA);
                String[] perArr = CommonUtil.list2Strings(listPer);
                // If any permission is missing, only the request with code 10000 is made and the
                // picker is not opened on this tap.
                if (!PermissionsSupport.hasPermissions(context, perArr)) {//申请权限
                    PermissionsSupport.getPermissions(activity, 10000, perArr);
                } else {
                    // One image at a time, with camera capture allowed; the pick comes back in
                    // onActivityResult with request code 10001.
                    Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(false, "com.tormeria.howear"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .showSingleMediaType(true)
                            .imageEngine(new GlideEngine())
                            .forResult(10001);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, as the dialog calls need; the timeout is cancelled first so
     * the runnable can't fire after the result has already closed the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetQrResultEvent(SetQrResultEvent event) {
        destroyHandler();
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops end here and leave the current code unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Second pass, after cropping: the cropped image is read through the content resolver,
        // written to a file by CommonUtil.createFile, and decoded from that file's path.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {//cropped image
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            ContentResolver cr = getContentResolver();
            Uri uri = result.getUri();
            // Any exception while reading, writing or decoding is swallowed, so the user gets no
            // message and qrCode stays as it was.
            try {
                String text1 = null;
                InputStream is;
                is = cr.openInputStream(uri);
                byte[] bytes1 = CommonUtil.readStream(is);
                File resultFile = CommonUtil.createFile(bytes1);
                // When no file is produced, nothing happens and no toast is shown.
                if (resultFile != null) {
                    text1 = CodeUtils.parseQRCode(resultFile.getAbsolutePath());
                    // A decoded text that fails checkQr, including a null from a failed decode,
                    // shows the same toast as the send button.
                    if (!checkQr(text1)) {
                        Talk.showToast(StringDao.getString("tip_21_0414_06"));
                        return;
                    }
                    qrCode = text1;
                    showQr();
                }

            } catch (Exception e) {
            }
        } else if (requestCode == 10001) {
            // Without result data there is no path to decode, so the pick is ignored.
            if (data == null) return;
            List<String> stringList = Matisse.obtainPathResult(data);
            // First pass: decode the picked file directly; a null or empty result means no QR was
            // found in the whole image, and the user is sent to crop it.
            String text = CodeUtils.parseQRCode(stringList.get(0));
            if (Is.isEmpty(text)) {//need crop
                Uri uri = Matisse.obtainResult(data).get(0);
                // Crop setup: a fixed 1:1 rectangle with the output resized to fit inside 1080 by
                // 1080, so the decoder sees only the chosen square; the result returns with
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.cropShape = CropImageView.CropShape.RECTANGLE;
                options.fixAspectRatio = true;
                options.outputRequestWidth = 1080;
                options.outputRequestHeight = 1080;
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                Intent intent = new Intent(context, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } else {
                // A code found in the full image still has to match the type before it replaces
                // qrCode.
                if (checkQr(text)) {
                    qrCode = text;
                    showQr();
                } else {
                    Talk.showToast(StringDao.getString("tip_21_0414_06"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the latest logo and QR bitmaps are held in fields, so those are the ones recycled
        // here.
        if (logo != null && !logo.isRecycled()) logo.recycle();
        logo = null;
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
        // Removes a pending timeout so it can't touch the dialog after the activity is gone.
        destroyHandler();
    }

    private void showQr() {
        // An empty code hides the image and leaves the stored preference untouched.
        if (Is.isEmpty(qrCode)) {
            ivQr.setVisibility(View.GONE);
        } else {
            ivQr.setVisibility(View.VISIBLE);
            // Logo chosen per type, with the app icon for anything else; "QQPay" shares the QQ
            // logo, and the two WeChat types share one.
            switch (type) {
                case "AliPay":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_alipay);
                    break;
                case "PayPal":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_paypal);
                    break;
                case "WeChatPay":
                case "WeChat":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_wechat);
                    break;
                case "QQ":
                case "QQPay":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_qq);
                    break;
                case "FaceBook":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_facebook);
                    break;
                case "WhatsAPP":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_whatsapp);
                    break;
                case "Twitter":
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qritem_twitter);
                    break;
                default:
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    break;
            }
            // The code is encoded into a 400-pixel QR with the logo, then saved under the key
            // initData reads, so the next visit for this type shows it again.
            bitmap = CodeUtils.createQRCode(qrCode, 400, logo);
            ivQr.setImageBitmap(bitmap);
            PreferencesUtils.putString("qrCode_" + UserDao.getUid() + "_" + type, qrCode);
        }
    }

    /**
     * Accepts a candidate only if it is non-empty and, after lowercasing, contains the marker
     * substring for the current type, so letter case in the scanned text doesn't matter.
     * "WhatsAPP" accepts any non-empty text, and a type with no case returns false. The parameter
     * shadows the field, so lowercasing never changes the stored qrCode.
     */
    private boolean checkQr(String qrCode) {
        if (Is.isEmpty(qrCode)) {
            return false;
        } else {
            qrCode = qrCode.toLowerCase();
            switch (type) {
                case "PayPal":
                    return qrCode.contains("www.paypal.com");
                case "AliPay":
                    return qrCode.contains("alipay.com");
                case "WeChat":
                    return qrCode.contains("wechat.com");
                case "WhatsAPP":
                    return true;
                case "WeChatPay":
                    return qrCode.contains("wxp:");
                case "QQ":
                    return qrCode.contains("qm.qq.com");
                case "QQPay":
                    return qrCode.contains("qianbao.qq.com");
                case "FaceBook":
                    return qrCode.contains("facebook.com");
                case "Twitter":
                    return qrCode.contains("twitter.com");
            }
            return false;
        }
    }

    /**
     * Also works when nothing is pending or when called twice in a row: any queued runnable is
     * removed, then both fields are nulled so the next send builds a fresh pair.
     */
    private void destroyHandler() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
        runnable = null;
    }
}
