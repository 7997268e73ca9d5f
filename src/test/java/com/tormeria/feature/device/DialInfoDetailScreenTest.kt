package com.tormeria.feature.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.dial.Dial4GActivity
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The dial detail route (/devicePage/dialInfoDetail, which the dial promotion banner and the video
 * watch entries open) shows the dial that the server describes for the watch: its name, and its
 * dollar price to a user who is no member. A link that asks to install installs once, and the 4G
 * watch's dial page installs a free dial when its button is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DialInfoDetailScreenTest {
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
    fun dialInfoDetailRoute_showsTheDialTheServerDescribesForTheWatch() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val mac = "AA:BB:CC:DD:EE:07"
        DeviceDao.addDevice(DeviceModel().apply { setMac(mac); bluetoothName = "W7"; productId = 1 })
        DeviceDao.saveLastDeviceMac(mac)
        val desc = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"name\":\"Ocean\",\"type\":0,\"dollar\":1.5,\"fileSize\":512}}"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("getDialDescByIdsAndLocation")) MockResponse().setBody(desc)
                else MockResponse().setResponseCode(404)
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/devicePage/dialInfoDetail", Bundle().apply {
            putString("id", "7"); putString("mac", mac)
        })

        val started = shadowOf(from).nextStartedActivity
        assertEquals(DialInfoDetailActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(DialInfoDetailActivity::class.java, started).setup().get()
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull("no dial description request", request)
            val url = request!!.requestUrl!!
            if (url.encodedPath.endsWith("getDialDescByIdsAndLocation")) {
                assertEquals("7", url.queryParameter("dialId"))
                assertEquals(mac, url.queryParameter("mac"))
                break
            }
        }
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Ocean", page.findViewById<TextView>(R.id.tv_dial_name).text.toString())
        assertEquals("＄ 1.50", page.findViewById<TextView>(R.id.tv_dial_price).text.toString())
    }

    @Test
    fun aLinkThatAsksToInstall_installsOnceThoughTheDetailsLoadAgain() {
        val mac = "AA:BB:CC:DD:EE:07"
        val installs = serveFreeDial(mac, "getDialDescByIdsAndLocation")
        val link = Intent(RuntimeEnvironment.getApplication(), DialInfoDetailActivity::class.java)
            .setData(Uri.parse("howear://dial?dialId=7&deviceMac=$mac&startInstall=true"))
        val controller = Robolectric.buildActivity(DialInfoDetailActivity::class.java, link).setup()
        settle()
        assertEquals(1, installs.get())

        // the same dial opened again without the link: its details load again
        controller.newIntent(Intent().putExtra("id", "7").putExtra("mac", mac))
        settle()

        assertEquals(1, installs.get())
    }

    @Test
    fun theFourGWatchDialPage_installsAFreeDialOnTap() {
        val mac = "AA:BB:CC:DD:EE:17"
        val installs = serveFreeDial(mac, "getdialdescbyids")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionGroup.getFilePermissions())
        val page = Robolectric.buildActivity(Dial4GActivity::class.java, Intent()
            .putExtra("id", "7").putExtra("mac", mac)).setup().get()
        settle()

        page.findViewById<TextView>(R.id.btn_install).performClick()
        settle()

        assertEquals(1, installs.get())
    }

    /** Answers the dial 7 (free) and counts the install checks (dialCheck). */
    private fun serveFreeDial(mac: String, descPath: String): AtomicInteger {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { setMac(mac); bluetoothName = "W"; productId = 1 })
        DeviceDao.saveLastDeviceMac(mac)
        val desc = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":7,\"name\":\"Ocean\",\"type\":0}}"
        val installs = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.contains("dialCheck")) installs.incrementAndGet()
                return if (request.path!!.contains(descPath)) MockResponse().setBody(desc)
                else MockResponse().setResponseCode(404)
            }
        }
        return installs
    }

    private fun settle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
