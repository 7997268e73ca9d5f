package com.tormeria.feature.device

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.update.DeviceUpdateActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The watch update page (/devicePage/update, opened with the watch's mac): it asks the firmware
 * server (on this machine, through wk.server) whether a newer version is out for the watch's
 * version; a newer one is shown beside the current one, and with no answer the page says the
 * watch's own version is the latest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeviceUpdateScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val watchMac = "AA:BB:CC:DD:EE:01"

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun openPage(): DeviceUpdateActivity {
        val intent = Intent(app, DeviceUpdateActivity::class.java).putExtra("mac", watchMac)
        return Robolectric.buildActivity(DeviceUpdateActivity::class.java, intent).setup().get()
    }

    private fun waitForText(view: TextView, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (view.text.toString() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(text, view.text.toString())
    }

    @Test
    fun updatePage_showsTheNewerVersionOrThatTheWatchIsLatest() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { setMac(watchMac); bluetoothName = "W1"; productId = 1 })
        DeviceInfoDao.save(DeviceInfoModel().apply { setMac(watchMac); otaVersionCode = "1.0.3"; bandVersionCode = 12; equipmentCode = "E1" })

        // Only the pages' update questions are answered, first with a newer version, then with a
        // failure: the app's other requests of the moment get 404 and take neither answer.
        val answers = ArrayDeque(listOf(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"code":200,"msg":"ok","data":{"nextVersion":"1.1.0","noteMsg":"Keep the watch close","updateMsg":"Faster sync"}}"""),
            MockResponse().setResponseCode(500)))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("sys/v2/firmware/update")) synchronized(answers) { answers.removeFirstOrNull() } ?: MockResponse().setResponseCode(500)
                else MockResponse().setResponseCode(404)
        }
        val page = openPage()
        val request = requireNotNull(generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }
            .firstOrNull { it.path!!.contains("sys/v2/firmware/update") }) { "the page never asked for an update" }
        assertTrue(request.body.readUtf8().contains("\"equipmentVersion\":\"1.0.3\""))
        waitForText(page.findViewById(R.id.tvValue), "1.1.0")
        assertEquals("1.0.3", page.findViewById<TextView>(R.id.tv_current_version).text.toString())

        val latest = openPage()
        waitForText(latest.findViewById(R.id.tvValue), "1.0.3")
        assertEquals(app.getString(com.tormeria.commonui.R.string.device_dangqianyishizuixinbanben),
            latest.findViewById<TextView>(R.id.tv_tip).text.toString())
    }
}
