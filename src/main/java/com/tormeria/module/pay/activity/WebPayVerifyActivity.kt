/*
 * Opens a payment page from the intent's URL in an outside app. When the user comes back, it asks
 * the view model to sync the order for the given product type. The result goes to the pay
 * service's current callback. Each of the four result LiveData observers either finishes with
 * success or shows a result dialog. That dialog's buttons open the page again, query again or
 * cancel. The activity finishes after it reports success or cancel, and back presses do nothing,
 * so these are the only ways out.
 */
package com.tormeria.module.pay.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.module.pay.databinding.ActivityPaypalVerifyBinding
import com.tormeria.module.pay.dialog.OnPaypalResultDialogCallBack
import com.tormeria.module.pay.dialog.PayResultDialog

class WebPayVerifyActivity : BaseActivity<SyncOrderViewModel, ActivityPaypalVerifyBinding>() {
    /**
     * These values are read lazily from the launching intent. orderNo is later unwrapped with !!,
     * so a sync for a matching productType throws if the extra is absent.
     */
    private val url by lazy { intent.getStringExtra("url") }
    private val orderNo by lazy { intent.getStringExtra("orderNo") }
    private val productType by lazy { intent.getStringExtra("productType") }

    private var dialog: PayResultDialog? = null
    /**
     * Every PayResultDialog this activity shows uses this same callback. quit calls finish before
     * it invokes the P_CANCEL callback.
     */
    private val dialogCallback = object : OnPaypalResultDialogCallBack {
        override fun gotoPay() {
            startPay()
        }

        override fun checkPayResult() {
            getPayResult()
        }

        override fun quit() {
            finish()
            ServiceManager.payService.getCurrentCallBack()?.invoke(
                BaseResult(PayResultEnum.P_CANCEL.errMsg, PayResultEnum.P_CANCEL.code, "")
            )
        }
    }

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        startPay()
    }


    /**
     * Any exception from parsing the URL or launching ACTION_VIEW lands in the catch block, which
     * reports P_CANCEL and finishes, so the caller still gets a result.
     */
    private fun startPay() {
        try {
            val orderUri: Uri = Uri.parse(url)
            val webIntent = Intent(Intent.ACTION_VIEW, orderUri)
            startActivity(webIntent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "调起支付失败: ${e.message}")
            ToastUtils.showToast("调起支付失败")
            ServiceManager.payService.getCurrentCallBack()?.invoke(
                BaseResult(PayResultEnum.P_CANCEL.errMsg, PayResultEnum.P_CANCEL.code, "")
            )
            finish()
        }
    }

    /**
     * This runs each time the activity comes back after being stopped, such as on return from the
     * browser, so every return starts a new status check.
     */
    override fun onRestart() {
        super.onRestart()
        getPayResult()
    }

    /**
     * A productType other than the four listed matches no branch, so no sync call is made.
     */
    private fun getPayResult() {
        LoadingDialog.showLoading(context, getString(R.string.tip_21_0602_liu_1))
        //刷新订单状态
        when {
            productType == "product_type_dial" -> {
                mViewModel.syncDialPay(orderNo!!)
            }

            productType == "product_type_wallpaper" -> {
                mViewModel.syncMenuPay(orderNo!!)
            }

            productType == "product_type_ring" -> {
                mViewModel.syncRingPay(orderNo!!)
            }

            productType == "product_type_ai_energy" -> {
                mViewModel.syncAiEnergyPay(orderNo!!)
            }
        }

    }

    /**
     * All four observers follow one rule: dismiss the loading dialog, then end the flow on success
     * or show the retry dialog with the returned message on failure.
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.dialPayResultData.observe(this) {
            LoadingDialog.dismissLoading()
            if (it.isSuccess.not()) {
                showPaypalResultDialog(it.msg)
            } else {
                paySuccess()
            }
        }
        mViewModel.menuPayResultData.observe(this) {
            LoadingDialog.dismissLoading()
            if (it.isSuccess.not()) {
                showPaypalResultDialog(it.msg)
            } else {
                paySuccess()
            }
        }
        mViewModel.ringPayResultData.observe(this) {
            LoadingDialog.dismissLoading()
            if (it.isSuccess.not()) {
                showPaypalResultDialog(it.msg)
            } else {
                paySuccess()
            }
        }
        mViewModel.aiEnergyPayResultData.observe(this) {
            LoadingDialog.dismissLoading()
            if (it.isSuccess.not()) {
                showPaypalResultDialog(it.msg)
            } else {
                paySuccess()
            }
        }
    }

    /**
     * Any open result dialog is dismissed before P_SUCCESS is reported and the activity finishes.
     */
    private fun paySuccess() {
        ToastUtils.showToast(getString(R.string.tip_21_0202_05))
        dialog?.dismiss()
        ServiceManager.payService.getCurrentCallBack()?.invoke(
            BaseResult(PayResultEnum.P_SUCCESS.errMsg, PayResultEnum.P_SUCCESS.code, "")
        )
        finish()
    }

    /**
     * The guard stops a late result from showing a dialog on a finishing window. Any earlier
     * dialog is dismissed, so only one is ever shown.
     */
    private fun showPaypalResultDialog(tip: String?) {
        if (isFinishing || isDestroyed) return
        dialog?.dismiss()
        dialog = PayResultDialog(context, tip, dialogCallback)
        dialog?.show()
    }

    override fun onBackPressed() {
        //禁止返回
    }

}
