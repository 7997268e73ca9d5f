package com.tormeria.feature.device

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.appmarket.activity.AppMarketInfoActivity
import okhttp3.mockwebserver.MockResponse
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
 * The watch app store's detail page, opened from a store row with the app's id: it asks the server
 * (one on this machine, through the wk.server setting) for that app and shows its name, text and
 * screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AppMarketInfoScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun detailPage_showsTheAppTheServerNames() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":{"id":42,"name":"Stopwatch","icon":"","type":"tools",
               "summary":"s","description":"Laps and splits","viewImageList":["shot-1.png","shot-2.png"],
               "virtualNum":7,"packageName":"com.watch.stopwatch","version":"1.0.0","fileUrl":"","fileSize":10}}"""))

        val intent = Intent(app, AppMarketInfoActivity::class.java).putExtra("appId", 42L)
        val activity = Robolectric.buildActivity(AppMarketInfoActivity::class.java, intent).setup().get()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the page never asked for the app" }
        assertTrue(request.path!!.contains("applicationSuperMarket/getDetail"))
        val name = activity.findViewById<TextView>(R.id.tv_app_name)
        val end = System.currentTimeMillis() + 10_000
        while (name.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Stopwatch", name.text.toString())
        assertEquals("Laps and splits", activity.findViewById<TextView>(R.id.tv_app_desc).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_image).adapter!!.itemCount)
    }
}
