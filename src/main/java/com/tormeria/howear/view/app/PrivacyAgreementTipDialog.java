/*
 * Privacy prompt dialog: its text has two tappable phrases, each opening an H5 page through the H5
 * service, and two buttons that dismiss it and report the user's choice. The constructor builds
 * the spanned text first, then calls initViews and initListener. setTipText writes to mBinding
 * right after super, so it relies on the binding being ready by then. The caller registers a
 * CommonTipDialog callback with setCallBack; tvRed leads to onFail and tvBlue to onSuccess.
 */
package com.tormeria.howear.view.app;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tormeria.common.Constants;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.DialogPrivateAgreementTipBinding;

/**
 * 隐私协议提示弹框
 */
public class PrivacyAgreementTipDialog extends BaseDialog<DialogPrivateAgreementTipBinding> {
    /**
     * Null until setCallBack is called; both button handlers check for null, so without a callback
     * a tap only dismisses.
     */
    private CommonTipDialog.OnCommonTipDialogCallBack callBack;

    public PrivacyAgreementTipDialog(Context context) {
        super(context, R.style.BaseDialog);
        setTipText(context);
        initViews();
        initListener();
    }

    private void setTipText(Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only the tip69 and tip71 phrases become links; tip70 is formatted into the text but
        // stays plain.
        String clickString1 = StringUtils.getString(R.string.tip69);
        String clickString2 = StringUtils.getString(R.string.tip71);
        // Spans are placed with indexOf on this formatted string, so the first occurrence of each
        // phrase is linked. The content must contain both phrases, otherwise indexOf returns -1
        // and setSpan throws.
        String mStringContent = getContext().getResources().getString(R.string.priavte_tip_content,
                StringUtils.getString(R.string.tip69),StringUtils.getString(R.string.tip70),StringUtils.getString(R.string.tip71));
        spannableStringBuilder.append(mStringContent);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first phrase opens the fixed URL below, titled with protocol_yonghuxieyi.
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(StringUtils.getString(R.string.protocol_yonghuxieyi))
                        .setUrl("http://h5.example/login/user_agreement/user_agreement.html").build());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline; the color span further down marks the phrase
                // instead.
                ds.setUnderlineText(false);
            }
        }, mStringContent.indexOf(clickString1), mStringContent.indexOf(clickString1) + clickString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second phrase opens Constants.Urls.URL_PRIVACY_POLICY, titled with
                // protocol_yinsizhengce.
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                         .setTitle(StringUtils.getString(R.string.protocol_yinsizhengce))
                        .setUrl(Constants.Urls.URL_PRIVACY_POLICY).build());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, mStringContent.indexOf(clickString2), mStringContent.indexOf(clickString2) + clickString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color is set separately because updateDrawState only turns off the underline. Each
        // range ends at start plus length, e.g. a phrase at index 10 with length 4 covers 10 to
        // 14.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7300")), mStringContent.indexOf(clickString1), mStringContent.indexOf(clickString1)
                + clickString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7300")), mStringContent.indexOf(clickString2), mStringContent.indexOf(clickString2)
                + clickString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void initListener() {
        mBinding.tvRed.setOnClickListener(v -> {
             // Dismisses before calling back, so the callback can show another dialog or leave the
             // screen.
             dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });

        mBinding.tvBlue.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * 设置回调
     */
    public void setCallBack(CommonTipDialog.OnCommonTipDialogCallBack callBack) {
        // Replaces any earlier callback; passing null makes both buttons only dismiss.
        this.callBack = callBack;
    }

    /**
     * 通用提示框 Callback
     */
    public interface OnCommonTipDialogCallBack {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        default void onFail() {
        }
    }
}
