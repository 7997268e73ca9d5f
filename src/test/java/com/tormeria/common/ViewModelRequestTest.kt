package com.tormeria.common

import android.os.Looper
import com.tormeria.WKAuthorizedViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * A view model's request goes through RetrofitManager to a server on this machine (the wk.server
 * setting) and its answer, or its failure, reaches the view model's caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ViewModelRequestTest {

    @Before
    fun clearStore() {
        ServerTestSetup.startApp()
        CacheManager.removeAllCache()
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
    }

    /** Answers the QR upload with the first response and the device list with the second. */
    private fun answer(upload: MockResponse, deviceList: MockResponse = json("""{"code":200,"msg":"ok","data":[]}""")) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("upsetEquipmentQrcode")) upload else deviceList
        }
    }

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** Runs the main looper until the view model has answered. */
    private fun awaitLoginState(vm: WKAuthorizedViewModel): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (vm.loginState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return requireNotNull(vm.loginState.value) { "no answer reached the caller" }
    }

    @Test
    fun confirmLogin_sendsTheQrCodeThenStoresTheSnOfTheListedDevice() {
        answer(
            json("""{"code":200,"msg":"ok","data":{}}"""),
            json("""{"code":200,"msg":"ok","data":[{"mac":"AA:BB:CC:00:11:22","name":"W1"}]}""")
        )

        val vm = WKAuthorizedViewModel()
        vm.confirmLogin("qr-1", "AA:BB:CC:00:11:22", "W1", "7", "1.0", "SN-42")

        assertTrue(awaitLoginState(vm))
        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", upload.method)
        assertTrue(upload.path!!.endsWith("equipmentQrCode/upsetEquipmentQrcode"))
        val body = upload.body.readUtf8()
        assertTrue(body, body.contains("\"qrcodeId\":\"qr-1\"") && body.contains("\"snCode\":\"SN-42\""))
        val list = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(list.path!!.contains("user/auth/device/list"))
        assertEquals("SN-42", CacheManager.getString("device_sn_AA:BB:CC:00:11:22"))
        assertEquals("AA:BB:CC:00:11:22", DeviceDao.getLastDeviceMac())
    }

    @Test
    fun confirmLogin_storesTheSnUnderTheAuthorizedDevice_notTheFirstListed() {
        answer(
            json("""{"code":200,"msg":"ok","data":{}}"""),
            json("""{"code":200,"msg":"ok","data":[{"mac":"11:22:33:44:55:66","name":"W0"},{"mac":"AA:BB:CC:00:11:22","name":"W1"}]}""")
        )

        val vm = WKAuthorizedViewModel()
        vm.confirmLogin("qr-4", "AA:BB:CC:00:11:22", "W1", "7", "1.0", "SN-42")

        assertTrue(awaitLoginState(vm))
        assertEquals("SN-42", CacheManager.getString("device_sn_AA:BB:CC:00:11:22"))
    }

    @Test
    fun confirmLogin_refusedByTheServer_tellsTheCallerFalse() {
        answer(json("""{"code":401,"msg":"qr code expired","data":null}"""))

        val vm = WKAuthorizedViewModel()
        vm.confirmLogin("qr-2", "AA", "W1", "7", "1.0", "SN-1")

        assertFalse(awaitLoginState(vm))
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
    }

    @Test
    fun confirmLogin_httpError_tellsTheCallerFalse() {
        answer(MockResponse().setResponseCode(500))

        val vm = WKAuthorizedViewModel()
        vm.confirmLogin("qr-3", "AA", "W1", "7", "1.0", "SN-1")

        assertFalse(awaitLoginState(vm))
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
    }

    @Test
    fun getBannerAd_asksForTheCurrentWatchsBannersAndPostsThemWhereTheScreenReads() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                json("""{"code":200,"msg":"ok","data":[{"id":7,"img":"http://127.0.0.1/b.png"}]}""")
        }
        val vm = BaseViewModel()
        // No watch yet: nothing is asked.
        vm.getBannerAd(41)
        assertEquals(null, server.takeRequest(300, TimeUnit.MILLISECONDS))

        DeviceDao.addDevice(DeviceModel().apply {
            mac = "AA:BB:CC:00:11:22"; bluetoothName = "W1-1A2B"; motherBluetoothName = "W1"; code = "7"
        })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:00:11:22")
        vm.getBannerAd(41)
        val end = System.currentTimeMillis() + 10_000
        while (vm.adLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!, request.path!!.contains("homePage/advertising/getAdvertisingList"))
        assertEquals("41", request.requestUrl!!.queryParameter("advertisingPositionId"))
        // The mother name stands for the watch; no major version stored gives 6.
        assertEquals("W1", request.requestUrl!!.queryParameter("bluetoothName"))
        assertEquals("6", request.requestUrl!!.queryParameter("majorVersion"))
        assertEquals(7, vm.adLiveData.value!![0].id)
        assertEquals(null, vm.adLiveData2.value)
    }
}
