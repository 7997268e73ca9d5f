// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): sign-in is a service that is not rebuilt: every sign-in is refused, and the user stays signed out.
package com.galnevex.businesssdk.login

import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.bean.TokenInfo

class UserManager private constructor() {

    class LoginResult(val tokenInfo: TokenInfo?, val error: String) {
        fun isSuccess(): Boolean = tokenInfo != null
    }

    class AuthResult(private val success: Boolean, val message: String, val error: String) {
        fun isSuccess(): Boolean = success
    }

    fun loginWithMobile(mobile: String): LoginResult = LoginResult(null, NO_SERVICE)

    fun ticketAuth(ticket: String): AuthResult = AuthResult(false, "", NO_SERVICE)

    fun logout(): Boolean = true

    /** Taking a partner's tokens is a sign-in too: refused. */
    fun updateAuthEntityWithRefresh(accessToken: String, refreshToken: String, time: Long, uid: String): Boolean = false

    fun getLoginStatus(): Map<String, Any> = mapOf("isLoggedIn" to false, "loginType" to LoginType.NONE.name)

    fun getUserInfo(): Profile = Profile()

    fun getAccessToken(): String = ""

    fun getLoginType(): LoginType = LoginType.NONE

    companion object {
        private const val NO_SERVICE = "sign-in service not available"
        private val INSTANCE = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = INSTANCE
    }
}
