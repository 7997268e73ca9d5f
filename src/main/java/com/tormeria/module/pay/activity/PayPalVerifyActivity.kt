/*
 * Opens the PayPal link from the intent in an outside app, then waits. When the user comes back
 * and the activity restarts, it sends a PayPal-verify result to the pay service's stored callback
 * and closes.
 */
package com.tormeria.module.pay.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.module.pay.databinding.ActivityPaypalVerifyBinding

class PayPalVerifyActivity : BaseActivity<NoViewModel, ActivityPaypalVerifyBinding>() {
    private val url by lazy { intent.getStringExtra("url") }
    private val orderNo by lazy { intent.getStringExtra("orderNo") }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        try {
            val paypalUrl = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, paypalUrl)
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG,"调起支付失败:${e.message}")
        }
    }

    /**
     * Left empty so that back does nothing; the screen closes only through onRestart.
     */
    override fun onBackPressed() {
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.i(TAG, "onRestart")
        // The result carries empty data, and nothing is sent if no callback is stored.
        ServiceManager.getPayService().getCurrentCallBack()?.invoke(
            BaseResult(
                PayResultEnum.P_PAYPAL_VERIFY.errMsg,
                PayResultEnum.P_PAYPAL_VERIFY.code,
                ""
            )
        )
        finish()
    }
}
