/*
 * Shows a payment method chooser in which each row dismisses the dialog and then calls the
 * matching OnCallBack method. initViews hides the Alipay and WeChat rows and shows PayPal and
 * Stripe. Each show variant then sets the redemption code and Stripe rows for its purchase type
 * before calling show.
 */
package com.tormeria.commonui.dialog

import android.content.Context
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogPaytypeBinding

//支付选择的弹框
class PayTypeNewDialog(context: Context, val callBack: OnCallBack) : BaseDialog<DialogPaytypeBinding>(context, R.style.BaseDialog) {


    override fun initViews() {
        super.initViews()
        mBinding.llAlipay.visibility = View.GONE
        mBinding.llWechat.visibility = View.GONE
        mBinding.llPaypal.visibility = View.VISIBLE
        mBinding.llStripe.visibility = View.VISIBLE
        // line1 stays INVISIBLE rather than GONE, so it keeps its space in the layout.
        mBinding.line1.visibility = View.INVISIBLE
        mBinding.line2.visibility = View.VISIBLE
        mBinding.llAlipay.setOnClickListener {
            dismiss()
            callBack.aliPay()
        }
        mBinding.llWechat.setOnClickListener {
            dismiss()
            callBack.weChatPay()
        }
        mBinding.llPaypal.setOnClickListener {
            dismiss()
            callBack.paypal()
        }
        mBinding.llStripe.setOnClickListener {
            dismiss()
            callBack.stripePay()
        }
        mBinding.llRedemptionCode.setOnClickListener {
            dismiss()
            callBack.redemptionCode()
        }
    }

    /**
     * Of the rows this class sets, PayPal is the only one left visible here.
     */
    fun showBuyVip() {
        mBinding.llRedemptionCode.visibility = View.GONE
        mBinding.llStripe.visibility = View.GONE
        show()
    }

    fun showBuyDial() {
        mBinding.llRedemptionCode.visibility = View.VISIBLE
        mBinding.llStripe.visibility = View.VISIBLE
        show()
    }

    fun showBuyMenuWallpaper() {
        mBinding.llRedemptionCode.visibility = View.GONE
        mBinding.llStripe.visibility = View.VISIBLE
        show()
    }

    /**
     * Every method has an empty default body, so callers override only the payment types they
     * offer.
     */
    interface OnCallBack {
        fun aliPay() {

        }

        fun weChatPay() {

        }

        fun paypal() {

        }

        fun redemptionCode() {

        }

        fun stripePay() {

        }
    }
}
