package com.tormeria.howear.rn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.api.specs.NativePhAccountSpec
import com.tormeria.howear.rn.api.specs.NativePhMiscInfoSpec
import com.tormeria.howear.rn.api.specs.NativePhWifiSpec
import com.tormeria.howear.rn.core.MainManagerPackage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The RN host's package hands the JS side its native modules by name, and a module's call answers
 * through its promise with what the app holds: PhAccount the signed-in user's token and user,
 * PhMiscInfo the stored facts of a watch; calls without what they need are refused with their codes.
 * The app finds the RN service where ServiceManager asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RnModulesTest {

    /** What the JS side would get back. */
    class Answer : Promise {
        var value: WritableMap? = null
        var code: String? = null
        override fun resolve(value: Any?) { this.value = value as WritableMap }
        override fun reject(code: String, message: String?) { this.code = code }
        override fun reject(code: String, message: String?, throwable: Throwable?) { this.code = code }
    }

    private val mac = "AA:BB:CC:DD:EE:01"

    private fun module(name: String) =
        MainManagerPackage().getModule(name, ReactApplicationContext(RuntimeEnvironment.getApplication()))!!

    private fun device(mac: String) = Arguments.createMap().apply {
        putMap("deviceModel", Arguments.createMap().apply { putString("mac", mac) })
    }

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
    }

    @After
    fun tearDown() {
        UserDao.removeUser()
        DeviceInfoDao.removeDeviceInfo(mac)
    }

    @Test
    fun accountAnswersTheSignedInUsersTokenAndUser() {
        val account = module("PhAccount") as NativePhAccountSpec
        assertEquals("PhAccount", account.name)

        val token = Answer().also { account.getToken(it) }
        assertEquals("token-1", token.value!!.getString("token"))

        val user = Answer().also { account.getUserInfo(it) }
        assertEquals("token-1", JSONObject(user.value!!.getString("userInfo")!!).getString("token"))
    }

    @Test
    fun deviceVersionInfoAnswersTheStoredWatchFacts() {
        val watch = DeviceInfoModel()
        watch.mac = mac
        watch.otaVersionCode = "1.2.3"
        watch.bandVersionCode = 7
        watch.bleName = "W1"
        DeviceInfoDao.save(watch)
        val misc = module("PhMiscInfo") as NativePhMiscInfoSpec

        val info = Answer().also { misc.getDeviceVersionInfo(device(mac), it) }.value!!
        assertEquals("7", info.getString("code"))
        assertEquals("1.2.3", info.getString("version"))
        assertEquals("W1", info.getString("bluetoothName"))
        assertEquals(mac, info.getString("mac"))
        assertFalse(info.getBoolean("isOta"))

        // no device in the call, a device the app holds nothing of
        assertEquals("-1", Answer().also { misc.getDeviceVersionInfo(Arguments.createMap(), it) }.code)
        assertEquals("-3", Answer().also { misc.getDeviceVersionInfo(device("AA:BB:CC:DD:EE:99"), it) }.code)
    }

    @Test
    fun wifiShareStateWithoutItsDeviceIsRefused() {
        val wifi = module("PhWifi") as NativePhWifiSpec
        val answer = Answer().also { wifi.getShareNetworkState(Arguments.createMap(), it) }
        assertEquals("-2", answer.code)
        assertNull(answer.value)
    }

    @Test
    fun serviceManagerFindsTheRnService() {
        assertTrue(ServiceManager.getRnService() is RnServiceImpl)
    }
}
