/*
 * Fetches AI membership data and handles auto-pay signing for a membership screen. Every method
 * hands launchOnlyResult a block that calls one RetrofitManager service and a block that receives
 * the result. All of them except getMemberAgreement also pass a third block that logs the error
 * under TAG. Package, member info, function and agreement results are published through the four
 * LiveData fields. Signing, cancel-check and stop-auto-pay results go only to the caller's
 * callback.
 */
package com.tormeria.howear.view.user.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.user.AiFunction
import com.tormeria.common.network.entity.user.AiMemberPackage
import com.tormeria.common.network.entity.user.UserAiMemberResp
import com.tormeria.common.network.entity.user.UserSignCancelInfo
import com.tormeria.common.network.entity.user.UserSigningResp
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.FlowBus

class BecomeAIVipViewModel : BaseViewModel() {
    /**
     * These fields are written through value, so the success blocks that set them must run on the
     * main thread.
     */
    val memberAIPackage: MutableLiveData<List<AiMemberPackage>> = MutableLiveData()
    val memberAIInfo: MutableLiveData<UserAiMemberResp> = MutableLiveData()
    val memberAiFunction: MutableLiveData<List<AiFunction>> = MutableLiveData()
    val memberAgreementData: MutableLiveData<String> = MutableLiveData()

    fun getMemberAIPackage() {
        launchOnlyResult({
            RetrofitManager.instance.aiVip.getAIVip()
        }, { list ->
            memberAIPackage.value = list
        }, {
            LogUtils.e(TAG, "getMemberAIPackage $it")
        })
    }

    fun getAiVipInfo() {
        launchOnlyResult({
            RetrofitManager.instance.aiVip.getUserAIVipInfo()
        }, {
            // Unlike the other fetches, this one also hands the result to UserDao.saveUserByAIVip
            // before observers of memberAIInfo are notified.
            UserDao.saveUserByAIVip(it)
            memberAIInfo.value = it
        }, {
            LogUtils.e(TAG, "getAiVipInfo $it")
        })
    }

    /**
     * The result is kept in no field. On success the caller gets it through callback.onAction; on
     * failure the callback is not called, and only a log line is written.
     */
    fun startSignAutoPay(callback: FlowBus.Callback<UserSigningResp>) {
        launchOnlyResult({
            RetrofitManager.instance.aiVipPay.startSignAutoPay(mapOf("" to ""))
        }, {
            callback.onAction(it)
        }, {
            LogUtils.e(TAG, "startSignAutoPay $it")
        })
    }

    fun shutDownAutoPay(callback: FlowBus.Callback<Any>) {
        launchOnlyResult({
            RetrofitManager.instance.aiVipPay.stopAutoPay()
        }, {
            callback.onAction(it)
        }, {
            LogUtils.e(TAG, "startSignAutoPay $it")
        })
    }

    /**
     * The Observer is not registered on any LiveData. Its onChanged is called directly, once, with
     * the result.
     */
    fun checkCancelSignInfo(callback: Observer<UserSignCancelInfo>) {
        launchOnlyResult({
            RetrofitManager.instance.aiVipPay.checkCancelSignInfo()
        }, {
            callback.onChanged(it)
        }, {
            LogUtils.e(TAG, "cancelSignInfo $it")
        })
    }

    fun getAiVipFunction() {
        launchOnlyResult({
            RetrofitManager.instance.aiVip.getAIVipFunction()
        }, {
            memberAiFunction.value = it
        }, {
            LogUtils.e(TAG, "getAiVipFunction $it")
        })
    }

    fun getMemberAgreement() {
        launchOnlyResult({
            // No error block is passed here, so failures are left to launchOnlyResult's own
            // handling.
            RetrofitManager.instance.apiUser.getMemberAgreement(BasicRequest.MembersUserInfo())
        }, {
            memberAgreementData.value = it
        })
    }

    /**
     * 上报用户支付行为
     * @param orderNo 订单ID
     * @param isSuccess true 上报 1，false 上报 2
     */
    fun reportPayAction(orderNo: String, isSuccess: Boolean, agreeNo: String) {
        launchOnlyResult({
            // For example, orderNo "A1", isSuccess false and agreeNo "G7" send orderNo=A1,
            // action=2, agreeNo=G7.
            RetrofitManager.instance.aiVipPay.reportPayAction(mapOf("orderNo" to orderNo, "action" to if (isSuccess) 1 else 2, "agreeNo" to agreeNo))
        }, {
            // The server's reply is only logged, not published.
            LogUtils.d(TAG, " reportPayAction $it")
        }, {
            LogUtils.e(TAG, " reportPayAction $it")
        })
    }
}
