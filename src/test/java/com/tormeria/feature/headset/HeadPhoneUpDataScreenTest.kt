package com.tormeria.feature.headset

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.headset.activity.HeadPhoneUpDataUIActivity
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo
import com.tormeria.howear.util.HeadSetOtaUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The headset's firmware page, as the headset settings page opens it with the headset and its
 * update check: with no new firmware its update button is greyed out and starts no download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeadPhoneUpDataScreenTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    /** A finger's tap on the middle of the view. */
    private fun tap(view: View) {
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoNewFirmware_theGreyedUpdateButtonStartsNoDownload() {
        ServerTestSetup.startApp(signedIn = true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        val check = GsonUtils.fromJson(
            """{"hasNewVersion":false,"currentVersion":"1.0.2","nextVersion":"1.0.2","fileUrl":"${server.url("/ota/buds-1.0.2.bin")}"}""",
            HeadSetUpdateInfo::class.java
        )
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.value = check
        val headset = HeadSetDeviceInfo().apply { setSn("HS0001"); setMac("AA:BB:CC:DD:EE:21"); setBluetoothName("Buds One") }
        val intent = Intent().putExtra("headset_device_info", headset).putExtra("headset_device_ota_info", check)
        val controller = Robolectric.buildActivity(HeadPhoneUpDataUIActivity::class.java, intent).setup()

        tap(controller.get().findViewById(R.id.btn_updata))
        var download: RecordedRequest? = null
        while (download == null) {
            val request = server.takeRequest(2, TimeUnit.SECONDS) ?: break
            if (request.path!!.startsWith("/ota/")) download = request
        }
        assertNull(download)
        HeadSetOtaUtil.getInstance().headSetUpdateInfoResult.value = null
        controller.pause().stop().destroy()
    }
}
