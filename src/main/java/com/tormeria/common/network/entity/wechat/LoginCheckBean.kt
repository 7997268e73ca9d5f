/*
 * Carries the result of one login-status check; the two flags below read the server's code and msg
 * to classify the response.
 */
package com.tormeria.common.network.entity.wechat

data class LoginCheckBean(
    val status: Int,
    val url: String?,
    var headImgUrl: String?,
    var nickName: String?,
    val loginInfo: LoginInfo?,
    val code: String? = "",
    val msg: String? = ""
) {
    var avatarCachePath: String = ""

    val isVerificationCode: Boolean
        get() {
            // This is true only when code is "-1" and msg equals this exact text.
            return code == "-1" && msg == "本次登录需要验证操作"
        }

    val isCancelLogin: Boolean
        get() {
            return code == "-1" && msg == "请重新获取登录二维码,进行扫码登录"
        }
}
