/*
 * Asks for an SMS verification code for phoneNum by wrapping it in a UserCert, and returns the raw
 * API response to the caller.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest

suspend fun fetchSendVerifyCode(phoneNum: String): IBaseResponse<String> {
    val userCert = BasicRequest.UserCert("sms", "verification", phoneNum, "")
    return RetrofitManager.getInstance().apiVideo.sendVerifyCode(userCert)
}
