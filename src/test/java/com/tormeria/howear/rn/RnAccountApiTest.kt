package com.tormeria.howear.rn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.rn.api.account.RnAccountApi
import com.tormeria.howear.rn.api.specs.NativePhAccountSpec
import com.tormeria.howear.rn.api.specs.NativePhWifiSpec
import com.tormeria.howear.rn.api.wifi.RnWifiApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The JS side asks the app's RN modules through their specs and reads the answer from the promise:
 * PhAccount answers with the signed-in user's token and user, PhWifi refuses a call without its device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RnAccountApiTest {

    /** What the JS side would get back. */
    class Answer : Promise {
        var value: Any? = null
        var code: String? = null
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(code: String, message: String?) { this.code = code }
        override fun reject(code: String, message: String?, throwable: Throwable?) { this.code = code }
    }

    private val context get() = ReactApplicationContext(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = ServerTestSetup.startApp(signedIn = true)

    @After
    fun tearDown() = UserDao.removeUser()

    @Test
    fun accountAnswersTheSignedInUsersTokenAndUser() {
        val account: NativePhAccountSpec = RnAccountApi(context)
        assertEquals("PhAccount", account.name)

        val token = Answer().also { account.getToken(it) }
        assertEquals("token-1", (token.value as WritableMap).getString("token"))

        val user = Answer().also { account.getUserInfo(it) }
        val json = JSONObject((user.value as WritableMap).getString("userInfo")!!)
        assertEquals("token-1", json.getString("token"))
    }

    @Test
    fun wifiShareStateWithoutItsDeviceIsRefused() {
        val wifi: NativePhWifiSpec = RnWifiApi(context)
        val answer = Answer().also { wifi.getShareNetworkState(Arguments.createMap(), it) }
        assertEquals("-2", answer.code)
        assertNull(answer.value)
    }
}
