/*
 * Lets the user pick an image, decodes a QR or Data Matrix code from it, checks that the decoded
 * text suits the account kind given in the "type" extra, and sends it to a connected device as a
 * command. initData reads the type and restores a saved code from preferences. initViews then
 * builds the type-specific instructions and calls showQr, which draws the code with a matching
 * logo and saves it again. Pressing next sends the code, shows a loading dialog and arms a 10
 * second timeout; the timeout or a set-QR device event ends the wait through destroyHandler, and
 * onDestroy removes the device listener registered in initData.
 */
package com.tormeria.feature.device.setting;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.common.config.ChannelConfigKt;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.permissions.PermissionGroup;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.device.databinding.ActivitySetqrBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing, previewing and sending one code per account type, with the type fixed for
 * the screen's lifetime by the launching intent.
 */
public class SetQrActivity extends BaseActivity<BaseViewModel, ActivitySetqrBinding> {

    /**
     * Selects the instructions, title, logo, validation rule and command byte; every switch
     * compares it against exact, case-sensitive strings such as "WhatsAPP".
     */
    private String type;
    /**
     * Logo bitmap decoded in showQr and overlaid on the generated code; kept as a field so
     * onDestroy can recycle it.
     */
    private Bitmap logo;
    /**
     * Current code text: restored from preferences in initData, then replaced only by a picked
     * image whose decoded text passes checkQr.
     */
    private String qrCode;
    /**
     * Generated code image shown in ivQr; each showQr call replaces it, and onDestroy recycles the
     * last one.
     */
    private Bitmap bitmap;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where the loading dialog is
     * dismissed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first send and then reused, so destroyHandler's removeCallbacks targets the
     * same instance that postDelayed queued.
     */
    private Runnable runnable;

    /**
     * Reacts only to set-QR events: it cancels the timeout and closes the dialog, then shows the
     * bound toast for action 1 and the not-bound toast for any other action.
     */
    private final OnEventListener mCallback = (type, action, obj) -> {
        if (type == EventType.TYPE_DEVICE_SET_QR) {
            destroyHandler();
            if (action == 1) {
                ToastUtils.showToast(StringUtils.getString(R.string.qr_is_bind));
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.qr_not_bind));
            }
        }
    };

    @Override
    protected void initData(){
        type = getIntent().getStringExtra("type");
        // The key combines user id and type, e.g. uid 42 and "QQ" give "qrCode_42_QQ"; showQr
        // writes to the same key, so each user keeps one saved code per type.
        qrCode = PreferencesUtils.getString("qrCode_"+ UserDao.getUid()+"_"+type);
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_SET_QR);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.btnNext.setText(getString(R.string.tip_21_0414_07));

        mBinding.tv3.setText(getString(R.string.tip_21_0414_25));
        // Underlined through HTML so the text reads as a link; its click handler is set in
        // initListener.
        mBinding.tv4.setText(Html.fromHtml("<u> " + StringUtils.getString(R.string.tip_21_0414_26) + " </u>"));

        // The text is one header, four numbered steps chosen by type, then a shared header with
        // four fixed steps; step 2 of each type goes through substituteChannelAppName.
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.tip_21_0414_16_1));
        // A type matching no case adds no steps and leaves the top bar title as it was.
        switch (type) {
            case "AliPay":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_27));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_28, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_29));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_09));
                break;
            case "WeChat":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_33));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_34, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_35));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_11));
                break;
            case "WeChatPay":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_16_2));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_17, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_18));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_08));
                break;
            case "PayPal":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_30));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_31, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_32));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_10));
                break;
            case "FaceBook":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_40));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_41, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_42));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_13));
                break;
            case "QQ":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_37));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_38, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_39));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_12));
                break;
            case "WhatsAPP":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_43));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_44, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_45));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0414_14));
                break;
            case "Twitter":
                sb.append("\n1、").append(getString(R.string.tip_21_0414_46));
                sb.append("\n2、").append(ChannelConfigKt.substituteChannelAppName(context,R.string.tip_21_0414_47, null, null));
                sb.append("\n3、").append(getString(R.string.tip_21_0414_48));
                sb.append("\n4、").append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_15));
                break;
        }
        sb.append("\n\n\n").append(getString(R.string.tip_21_0414_20))
                .append("\n1、").append(getString(R.string.tip_21_0414_21))
                .append("\n2、").append(getString(R.string.tip_21_0414_22))
                .append("\n3、").append(getString(R.string.tip_21_0414_23))
                .append("\n4、").append(getString(R.string.tip_21_0414_24))
                .append("\n\n");
        mBinding.tv1.setText(sb.toString());

        // Passing false draws a restored code without the upload toast.
        showQr(false);
        initListener();
    }

    protected void initListener() {

        mBinding.mTopBar.setCallBack(SetQrActivity.this::finish);

        // The picker opens only after the camera permission group is granted; on denial a
        // permission tip dialog is shown instead.
        mBinding.rlImage.setOnClickListener(v -> PermissionsManager.queryPermission(new PermissionsManager.Callback() {
            @Override
            public void onGranted() {
                // A limit of 1 means the result holds the single picked image, which is why only
                // index 0 is read.
                PictureSelectorUtil.selectPicMultiple(SetQrActivity.this, 1, getSelectionData(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = result.get(0).getRealPath();
                        LogUtils.i(TAG,"path:"+path);
                        // The real file path is turned into a Uri because analysisQr loads the
                        // bitmap through the content resolver.
                        Uri uri = UriUtils.file2Uri(new File(path));
                        LogUtils.i(TAG,"uri:"+uri);
                        String qr = analysisQr(uri);
                        LogUtils.i(TAG,"qr:"+qr);
                        // A failed check leaves the previous qrCode and its preview untouched and
                        // only shows the invalid-code toast.
                        if(checkQr(qr)){
                            qrCode = qr;
                            showQr(true);
                        }else{
                            ToastUtils.showToast(getString(R.string.tip_21_0414_06));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onDenied() {
                CommonTipDialog.showPermissionsTip(context,null);
            }
        }, PermissionGroup.CAMERA_PERMISSIONS));

        // Payment types open one help page and social types open another; each page takes the
        // current top bar title.
        mBinding.tv4.setOnClickListener(v -> {
            switch (type) {
                case "AliPay":
                case "WeChatPay":
                case "PayPal":
                    ServiceManager.getH5Service().open(context,new H5Config.Builder()
                            .setTitle(mBinding.mTopBar.getTvTitle().getText().toString())
                            .setUrl("http://h5.vendor.example/wallet/en")
                            .build());
                    break;

                case "WeChat":
                case "QQ":
                case "WhatsAPP":
                case "FaceBook":
                case "Twitter":
                    ServiceManager.getH5Service().open(context,new H5Config.Builder()
                            .setTitle(mBinding.mTopBar.getTvTitle().getText().toString())
                            .setUrl("http://h5.vendor.example/card/en")
                            .build());
                    break;
            }
        });

        mBinding.btnNext.setOnClickListener(v -> {
            // Checked again here because a code restored from preferences has not been through
            // checkQr on this screen.
            if(!checkQr(qrCode)){
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                return;
            }

            // This local byte shadows the type field and holds the id the device command expects,
            // e.g. "AliPay" maps to 7 and "WeChat" to 1; it stays 0 for an unmatched type.
            byte type = 0;
            switch (this.type) {
                case "AliPay":
                    type = 7;
                    break;
                case "WeChat":
                    type = 1;
                    break;
                case "WeChatPay":
                    type = 6;
                    break;
                case "PayPal":
                    type = 8;
                    break;
                case "FaceBook":
                    type = 2;
                    break;
                case "QQ":
                    type = 3;
                    break;
                case "Twitter":
                    type = 4;
                    break;
                case "WhatsAPP":
                    type = 5;
                    break;
            }

            // The command goes out before the dialog appears, and the dialog stays until
            // destroyHandler runs.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setQr(qrCode, type));
            LoadingDialog.showLoading(context,StringUtils.getString(R.string.tip66));
            if (runnable == null) {
                runnable = this::destroyHandler;
            }
            // After 10000 ms, i.e. 10 seconds, with no set-QR event, the runnable closes the
            // dialog with no toast.
            handler.postDelayed(runnable, 10000);
        });
    }

    /**
     * 获取已选择的图片
     */
    private List<LocalMedia> getSelectionData() {
        // Returns the list stored in rlImage's tag as the picker's preselection, or an empty list
        // when no tag is set.
        List<LocalMedia> selectionData = new ArrayList<>();
        if (mBinding.rlImage.getTag() != null) {
            selectionData = (List<LocalMedia>) mBinding.rlImage.getTag();
        }
        return selectionData;
    }

    /**
     * 解析图片内容
     */
    private String analysisQr(Uri data) {
        // Returns null when the Uri is null, when no code is found or when loading or decoding
        // throws; checkQr treats null as invalid.
        String qrCode = null;
        if (data == null) {
            LogUtils.i(TAG, "analysisQr:data is null");
            return null;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
            // Only QR and Data Matrix symbols are searched for, and photo mode is set for decoding
            // a still image.
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE,HmsScan.DATAMATRIX_SCAN_TYPE)
                    .setPhotoMode(true) // 从相册进入
                    .create();

            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap, options);

            if (hmsScans != null && hmsScans.length > 0) {
                // When several symbols are found, only the first one's raw text is used.
                qrCode = hmsScans[0].originalValue;
            } else {
                LogUtils.i(TAG, "hmsScans is null:");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "analysisQr==Exception:" + e);
        }
        return qrCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the device service from calling back into this finished screen.
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        // Each bitmap is recycled to release its pixel memory, then the field is nulled so it is
        // not drawn or recycled again.
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        logo = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

        // Cancels any pending timeout and closes a loading dialog left open when the screen is
        // destroyed mid-send.
        destroyHandler();
    }

    private void showQr(boolean isSet) {
        // An empty code hides the preview and skips logo decoding, code generation and saving.
        if (TextUtils.isEmpty(qrCode)) {
            mBinding.ivQr.setVisibility(View.GONE);
        } else {
            mBinding.ivQr.setVisibility(View.VISIBLE);
            // "WeChat" and "WeChatPay" share one logo, and any type without its own case gets the
            // launcher icon.
            switch (type) {
                case "AliPay":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_alipay);
                    break;
                case "WeChat":
                case "WeChatPay":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_wechat);
                    break;
                case "PayPal":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_paypal);
                    break;
                case "FaceBook":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_facebook);
                    break;
                case "QQ":
                case "QQPay":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_qq);
                    break;
                case "Twitter":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_twitter);
                    break;
                case "WhatsAPP":
                    logo = BitmapFactory.decodeResource(getResources(), com.tormeria.feature.device.R.drawable.ic_qritem_whatsapp);
                    break;
                default:
                    logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    break;

            }
            // The code is drawn at size 400 with the chosen logo placed on it.
            bitmap = CodeUtils.createQRCode(qrCode, 400, logo);
            mBinding.ivQr.setImageBitmap(bitmap);
            // Saving every displayed code means a code picked now is restored the next time this
            // screen opens for the same user and type.
            PreferencesUtils.putString("qrCode_"+UserDao.getUid()+"_"+type, qrCode);
            // isSet is true only after a new image was picked, so only that path shows the upload
            // toast.
            if (isSet) {
                ToastUtils.showToast(getString(R.string.qr_is_upload));
            }
        }
    }

    /**
     * 条码检测
     */
    private boolean checkQr(String qr) {
        // Null or empty input fails before any type rule is applied.
        if (TextUtils.isEmpty(qr)) {
            return false;
        }
        boolean isOk = false;
        qr = qr.toLowerCase();
        switch (type) {
            case "FaceBook":
                isOk = qr.contains("facebook.com");
                break;
            case "QQ":
                isOk = qr.contains("qm.qq.com");
                break;
            case "QQPay":
                isOk = qr.contains("qianbao.qq.com");
                break;
            case "Twitter":
                isOk = qr.contains("twitter.com");
                break;
            case "WeChat":
                isOk = qr.contains("wechat.com");
                break;
            case "WeChatPay":
                // Passes when "wxp:" appears anywhere in the lowercased text, not only at its
                // start.
                isOk = qr.contains("wxp:");
                break;
            case "WhatsAPP":
                // Any non-empty text is accepted for this type.
                isOk = true;
                break;
            case "AliPay":
                isOk = qr.contains("alipay.com");
                break;
            case "PayPal":
                isOk = qr.contains("www.paypal.com");
                break;
            default:
                // A type without a rule rejects every code, so neither the picker nor the next
                // button accepts anything for it.
                isOk = false;
                break;
        }
        return isOk;
    }

    /**
     * Called from the device callback, the timeout and onDestroy; it closes the dialog and removes
     * the pending timeout, so a device reply that arrives first stops the later timeout from
     * running.
     */
    private void destroyHandler() {
        LoadingDialog.dismissLoading();
        handler.removeCallbacks(runnable);
    }
}
