package com.tormeria.feature.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.feature.device.dial.DialSearchActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Tapping a dial that the dial market's search found starts the page the search names
 * (DialInfoDetailForSearch), which the manifest declares as the dial detail page, with the dial's
 * id and the watch's MAC.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DialSearchTapTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @After
    fun signOut() {
        UserDao.removeUser()
    }

    @Test
    fun aFoundDialTapped_opensTheDialDetailPage() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val mac = "AA:BB:CC:DD:EE:08"
        DeviceDao.addDevice(DeviceModel().apply { setMac(mac); bluetoothName = "W8"; productId = 1 })
        DeviceDao.saveLastDeviceMac(mac)
        val groups = """{"code":200,"msg":"ok","data":[{"id":1,"name":"New","dialList":[
            {"id":7,"name":"Ocean","type":0},{"id":9,"name":"Forest","type":0}]}]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("getDialMarketShowListV2")) MockResponse().setBody(groups)
                else MockResponse().setResponseCode(404)
        }
        // An intent that no declared page answers fails to start, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialSearchActivity.start(from, "ocean")
        val search = Robolectric.buildActivity(DialSearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.rv_search_result)
        val end = System.currentTimeMillis() + 10_000
        while ((results.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, results.adapter!!.itemCount)
        results.measure(0, 0)
        results.layout(0, 0, 1080, 2000)

        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val started: Intent = shadowOf(search).nextStartedActivity
        assertEquals("com.tormeria.feature.device.dial.DialInfoDetailForSearch", started.component?.className)
        val page = search.packageManager.resolveActivity(started, 0)!!.activityInfo
        assertEquals(DialInfoDetailActivity::class.java.name, page.targetActivity)
        val detail = Robolectric.buildActivity(DialInfoDetailActivity::class.java, started).setup().get()
        assertEquals("7", detail.intent.getStringExtra("id"))
        assertEquals(mac, detail.intent.getStringExtra("mac"))
    }
}
