/*
 * Turns the pay-type dialog's choice into a blind box payment. Alipay, PayPal and Stripe go
 * straight to the api's doPay with the current dial id, while WeChat is checked first.
 */
package com.tormeria.feature.device.dial.js

import android.app.Activity

import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commponent.module.pay.PayWayEnum

class BlindBoxPayTypeCallback(
    private val api: BlindBoxJsApi,
    private val activity: Activity,
    private val currentDialId: Int,
) : PayTypeDialog.OnPayTypeDialogCallBack {

    override fun aliPay(dialModel: DialModel) {
        api.doPay(activity, PayWayEnum.ALI, currentDialId)
    }

    override fun weChatPay(dialModel: DialModel) {
        // If WeChat is not installed, a toast is shown and the page gets a failed result instead
        // of a payment attempt.
        if (!api.isWeChatInstalled(activity)) {
            ToastUtils.showToast("未安装微信，请选择其他支付方式")
            api.callJs("window.onPayResult && window.onPayResult(false)")
            return
        }
        api.doPay(activity, PayWayEnum.WECAHT, currentDialId)
    }

    override fun paypal(dialModel: DialModel) {
        api.doPay(activity, PayWayEnum.PAYPAL, currentDialId)
    }

    override fun stripePay(dialModel: DialModel) {
        api.doPay(activity, PayWayEnum.STRIPE, currentDialId)
    }

    /**
     * Choosing a redemption code only reports a failed payment to the page.
     */
    override fun redemptionCode(dialModel: DialModel) {
        api.callJs("window.onPayResult && window.onPayResult(false)")
    }
}
