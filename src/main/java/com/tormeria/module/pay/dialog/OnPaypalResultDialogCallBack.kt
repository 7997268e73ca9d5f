/*
 * Callbacks a PayPal result dialog uses to quit, recheck the payment result, or pay again.
 */
package com.tormeria.module.pay.dialog

interface OnPaypalResultDialogCallBack {
    fun quit()

    fun checkPayResult()
    fun gotoPay()
}
