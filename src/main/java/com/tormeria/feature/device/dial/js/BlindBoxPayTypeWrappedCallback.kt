/*
 * Wraps the blind box pay-type callback so that each dialog choice first sets payChosen[0] to true
 * and then delegates unchanged. The caller keeps a reference to the array, so it can read
 * afterwards whether any option was picked.
 */
package com.tormeria.feature.device.dial.js

import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.dialog.PayTypeDialog

// Marks that a pay way was picked before forwarding to the real callback
class BlindBoxPayTypeWrappedCallback(
    private val payChosen: BooleanArray,
    private val callback: BlindBoxPayTypeCallback,
) : PayTypeDialog.OnPayTypeDialogCallBack {

    override fun aliPay(dialModel: DialModel) {
        // Only index 0 is written, so the array must have at least one element.
        payChosen[0] = true
        callback.aliPay(dialModel)
    }

    override fun weChatPay(dialModel: DialModel) {
        payChosen[0] = true
        callback.weChatPay(dialModel)
    }

    override fun paypal(dialModel: DialModel) {
        payChosen[0] = true
        callback.paypal(dialModel)
    }

    override fun stripePay(dialModel: DialModel) {
        payChosen[0] = true
        callback.stripePay(dialModel)
    }

    override fun redemptionCode(dialModel: DialModel) {
        payChosen[0] = true
        callback.redemptionCode(dialModel)
    }
}
