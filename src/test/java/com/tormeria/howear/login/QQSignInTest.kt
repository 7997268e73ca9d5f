package com.tormeria.howear.login

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.howear.view.user.login.LoginEnum
import com.tormeria.howear.view.user.login.LoginListener
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * QQ sign-in as the QQ SDK (its stand-in here) ends it: the authorization's answer handed to the
 * sign-in's ui listener goes on to the user's open id and to asking QQ for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class QQSignInTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    /** The QQ stand-in cannot reach QQ, so asking for the user ends in its failure (-6), not a sign-in. */
    @Test
    fun aCompletedQQAuthorization_goesOnToAskQQForTheUser() {
        ServerTestSetup.startApp()
        val heard = mutableListOf<String>()
        val listener = object : LoginListener() {
            override fun onLoginSuccess(loginEnum: LoginEnum) {
                heard.add("success")
            }

            override fun onOpenId(openId: String?, code: String?, loginEnum: LoginEnum) {
                heard.add("openId $openId")
            }

            override fun onLoginFail(description: String?, details: String?, loginEnum: LoginEnum) {
                heard.add("fail $description")
            }
        }
        val repository = LoginRepository.getInstance()
        repository.registerLoginListener(listener)
        repository.currentLoginEnum = LoginEnum.QQ
        try {
            repository.uiListener.onComplete(JSONObject("""{"openid":"qq-1","access_token":"token-q","expires_in":"7776000"}"""))
            val end = System.currentTimeMillis() + 10_000
            while (heard.size < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(listOf("openId qq-1", "fail -6"), heard)
        } finally {
            repository.unRegisterLoginListener(listener)
            repository.currentLoginEnum = null
        }
    }
}
