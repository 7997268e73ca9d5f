/*
 * Shows a payment-method dialog for an order number taken from the intent, with only the Alipay
 * and WeChat rows visible. Tapping one hands the order to the app's pay service. When the result
 * comes back, the dialog closes and the outcome is reported to the SDK's pay action for the same
 * order.
 */
package com.tormeria.qiwu

import android.view.View
import com.dravavio.tool.utils.ActivityUtils
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.qiwu.databinding.DialogPaytypeBinding

/**
 * 支付宝/微信支付弹窗
 */
class PayDialogActivity : BaseActivity<NoViewModel, DialogPaytypeBinding>(){

    /**
     * Filled in initData and read only inside the click listeners and the pay callback.
     */
    lateinit var orderNum:String
    override fun initViews() {
        mBinding.llDialog.visibility=View.GONE
        payTypeDialog()


    }

    override fun initData() {
        // If the extra is missing, toString on the null value gives the text "null", and that text
        // is then sent on as the order number.
        orderNum = intent.getStringExtra("orderNum").toString()
    }

    /**
     * Makes the dialog visible and sets its texts, shows only Alipay and WeChat (with line2 kept
     * invisible), then wires every row's click.
     */
    private fun payTypeDialog(){

        mBinding.llDialog.visibility=View.VISIBLE
        mBinding.tv1.text=getString(R.string.tip_21_0127_07)
        mBinding.tv2.text=getString(R.string.tip_21_0127_08)

        mBinding.llRedemptionCode.visibility=View.GONE
        mBinding.llAlipay.visibility=View.VISIBLE
        mBinding.llWechat.visibility=View.VISIBLE
        mBinding.llPaypal.visibility=View.GONE
        mBinding.llGooglepay.visibility=View.GONE

        mBinding.line1.visibility=View.VISIBLE
        mBinding.line2.visibility=View.INVISIBLE

        //选择支付宝支付
        mBinding.llAlipay.setOnClickListener {
            LogUtils.i(TAG,"选择支付宝支付")
            // The pay type code is 1 for Alipay here and 2 for WeChat below.
            newPay(1,orderNum)
        }

        //选择微信支付
        mBinding.llWechat.setOnClickListener {
            LogUtils.i(TAG,"选择微信支付")
            newPay(2,orderNum)
        }

        //选择paypal支付
        mBinding.llPaypal.setOnClickListener {
            // The PayPal and redemption-code rows are hidden above; if clicked, they only close
            // the dialog.
            finishAfterTransition()
        }

        //选择兑换码支付
        mBinding.llRedemptionCode.setOnClickListener {
            finishAfterTransition()
        }


    }


    /**
     * The callback reads the orderNum field, not qiwuOrder. Both listeners pass the same value, so
     * the SDK gets back the order it asked to pay.
     */
    fun newPay(payType:Int,qiwuOrder:String){
        ServiceManager.getPayService().xiaoshuoPay(this, payType, qiwuOrder){ it: BaseResult<String> ->
            if(it.code== PayResultEnum.P_SUCCESS.code){
                finish()
                QiWuSdkManager.getInstance().payAction.paySuccess(ActivityUtils.getTopActivity(),orderNum)
            }else{
                QiWuSdkManager.getInstance().payAction.payError(orderNum,com.dravavio.qiwuentity.Error("","","",""))
                finish()
            }
        }


    }

}
