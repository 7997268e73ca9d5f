/*
 * Loads data for a membership screen and exposes each result as its own LiveData that the screen
 * observes: member user info, the membership price list, agreement text, the benefit list, and a
 * flag from hasXmlyVip. Each loader starts one request through the base class helper and writes
 * only that request's LiveData, so the loaders need no set order. unbind reports its outcome as a
 * message string. The two BuryPoint methods do no network loading through this class; they build
 * tracking events that share the page id "watchMember" and the current launch and session ids.
 */
package com.tormeria.howear.view.user.user

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel

class BecomeVipViewModel : BaseViewModel() {

    /**
     * 用户详情
     * */
    val membersUserInfoData = MutableLiveData<UserModel>()

    /**
     * 会员列表
     * */
    val membersKindListData = MutableLiveData<List<VipPriceModel>>()

    /**
     * 会员协议
     * */
    val memberAgreementData = MutableLiveData<String>()

    /**
     * 会员权益
     * */
    val memberInterestListResult = MutableLiveData<MutableList<BasicResponse.MemberInterest>>()


    /**
     * 获取会员用户详情
     * */
    fun getMembersUserInfo() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiUser.getMembersUserInfo(BasicRequest.MembersUserInfo())
        }, { result -> membersUserInfoData.value = result })
    }

    /**
     * 获取会员列表
     * */
    fun getMembersKindList(getMemberFreeStatus: Int) {
        // The A/B flag picks the endpoint, and both branches fill the same membersKindListData. In
        // the flagged branch, stored latitude and longitude that are missing or not numeric become
        // 0.0, and getMemberFreeStatus is not sent.
        if (NorthStarABManager.getABTestBoolean(
                "superAppOtherPageConfig/overseasmembers",
                false
            )
        ) {
            // ab 分桶
            launchOnlyResult(
                block = {
                    val latitude =
                        PreferencesUtils.getString("latitude").toDoubleOrNull() ?: 0.0
                    val longitude =
                        PreferencesUtils.getString("longitude").toDoubleOrNull() ?: 0.0
                    RetrofitManager.getInstance().apiUser
                        .getMembersKindListByLocation(
                            BasicRequest.MembersUserInfoOverseas(
                                latitude,
                                longitude
                            )
                        )
                },
                success = { result -> membersKindListData.value = result })
        } else {
            // ab 未分桶
            launchOnlyResult({
                // In the unflagged branch, getMemberFreeStatus is passed through unchanged in the
                // request body.
                RetrofitManager.getInstance().apiUser
                    .getMemberContainsFreeKindList(BasicRequest.MembersUserInfoFree(getMemberFreeStatus))
            }, { result -> membersKindListData.value = result })
        }
    }

    /**
     * 获取会员协议
     * */
    fun getMemberAgreement() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiUser.getMemberAgreement(BasicRequest.MembersUserInfo())
        }, { result -> memberAgreementData.value = result })
    }

    /**
     * 获取会员权益
     * */
    fun getMemberInterestList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiMall.getMemberInterestList()
        }, { result -> memberInterestListResult.value = result })
    }

    /**
     * 自己是否是喜马拉雅VIP
     */
    val hasxmlyVipLiveData = MutableLiveData<Boolean>()

    fun hasXmlyVip() {
        // A result of 1 means true and any other value means false. postValue lets the result be
        // set from a background thread. The error callback only logs, so observers keep their
        // previous value.
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiUser.hasXmlyVip(UserDao.getUid())
            },
            success = { result ->
                LogUtils.i(TAG, "hasXmlyVip result: $result")
                hasxmlyVipLiveData.postValue(result == 1)
            },
            error = { throwable ->
                LogUtils.e(TAG, "hasXmlyVip error: ", throwable)
            }
        )
    }


    //支付宝解约
    val unbindResult = MutableLiveData<String>()

    fun unbind() {
        // Every path posts exactly one message. Code 200 posts a fixed success text, any other
        // code posts the server's msg, and a thrown exception posts a fixed failure text.
        launchIO(
            block = {
                try {
                    val response =
                        RetrofitManager.getInstance().apiUser.unbindAilPay()
                    if (response.code == 200) {
                        unbindResult.postValue("解约成功")
                    } else {
                        unbindResult.postValue(response.msg)
                    }
                } catch (e: Exception) {
                    unbindResult.postValue("解约失败")
                }
            },
        )
    }

    /**
     * Exposure event for the xmly popup. The referring page id comes from the BuryPointManager
     * state at call time, so call this after the source page has been recorded.
     */
    fun xmlyExposureBuryPoint() {
        val referAlias = BuryPointManager.sourcePageId
        val sourceAlias = "watchMember"
        val actionTimestamp = System.currentTimeMillis()

        // 组装 extendInfo
        val extendMap = BaseExtendInfo(
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        // The extend info is the serialized BaseExtendInfo, which holds only the launch and
        // session ids.
        val extendInfo = Gson().toJson(extendMap)
        BuryPointManager.postEvent(
            actionType = "exposure",                     // 埋点类型，如 click, view 等
            actionName = "himalayasPop_exposure",         // 行为或元素标识
            pageId = sourceAlias,                                 // 页面标识或模块标识
            sourcePageId = referAlias,
            currTime = actionTimestamp,                         // 当前时间戳
            baseExtendInfo = extendInfo // 扩展信息
        )
    }

    /**
     * 喜马拉雅弹窗按钮点击埋点
     */
    fun xmlyClickBuryPoint(clickType: Int) {
        // Unlike the exposure event, the extend info here is a plain map. It adds the button that
        // was clicked next to the launch and session ids, for example {"himalayasPopButton":2,...}
        // for clickType 2.
        val map = mapOf(
            "himalayasPopButton" to clickType,
            "launchId" to  BuryPointManager.launchId,
            "sessionId" to  BuryPointManager.sessionId
        )

        // 基本参数
        val referAlias = BuryPointManager.sourcePageId // 来源页面标识
        val sourceAlias = "watchMember"   // 当前页面标识
        val actionTimestamp = System.currentTimeMillis()        // 当前时间戳

        // 组装扩展信息
        val extendInfo = GsonFactory.getSingletonGson().toJson(map)

        // The page id and action names must match the exposure event, so both events are reported
        // against the same page.
        BuryPointManager.postEvent(
            actionType = "click",                      // 行为类型
            actionName = "himalayasPop_click",          // 埋点标识
            pageId = sourceAlias,                             // 页面标识
            sourcePageId = referAlias,
            currTime = actionTimestamp,
            baseExtendInfo = extendInfo
        )
    }

}
