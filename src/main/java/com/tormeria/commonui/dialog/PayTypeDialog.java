package com.tormeria.commonui.dialog;

import android.content.Context;
import android.view.View;

import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogPaytypeBinding;

/**
 * The pay-way choice of the dial, ring, wallpaper, blind-box and membership screens: Alipay,
 * WeChat, PayPal and Stripe, and a redemption code when a dial is bought. A tap closes the dialog
 * and reports the way with the dial (an empty one when buying a membership).
 */
public class PayTypeDialog extends BaseDialog<DialogPaytypeBinding> {

    private final DialModel dialModel;
    private final OnPayTypeDialogCallBack callBack;

    public PayTypeDialog(Context context, DialModel dialModel, OnPayTypeDialogCallBack callBack) {
        super(context, R.style.BaseDialog);
        this.dialModel = dialModel;
        this.callBack = callBack;
    }

    @Override
    public void initViews() {
        DialModel dial = dialModel != null ? dialModel : new DialModel();
        mBinding.llRedemptionCode.setVisibility(dialModel != null ? View.VISIBLE : View.GONE);
        mBinding.llAlipay.setOnClickListener(v -> {
            dismiss();
            callBack.aliPay(dial);
        });
        mBinding.llWechat.setOnClickListener(v -> {
            dismiss();
            callBack.weChatPay(dial);
        });
        mBinding.llPaypal.setOnClickListener(v -> {
            dismiss();
            callBack.paypal(dial);
        });
        mBinding.llStripe.setOnClickListener(v -> {
            dismiss();
            callBack.stripePay(dial);
        });
        mBinding.llRedemptionCode.setOnClickListener(v -> {
            dismiss();
            callBack.redemptionCode(dial);
        });
    }

    public interface OnPayTypeDialogCallBack {
        void aliPay(DialModel dialModel);

        void weChatPay(DialModel dialModel);

        void paypal(DialModel dialModel);

        void redemptionCode(DialModel dialModel);

        default void stripePay(DialModel dialModel) {
        }
    }
}
