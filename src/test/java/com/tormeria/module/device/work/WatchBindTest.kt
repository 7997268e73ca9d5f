package com.tormeria.module.device.work

import android.app.Activity
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.device.connect.DeviceConnectActivity
import com.tormeria.start.Host
import com.tormeria.start.WatchRadio
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.watch.WatchStandIn

/**
 * A watch bound from the device connect page through the app's own device layer (DeviceService's BLE
 * stack, NordicBleStack, WatchNotify and ConnectAnalyzer) against the watch stand-in: the scan lists
 * it once the server's name list names it, the tap connects, the handshake gives the app the watch's
 * licence, and the licence server (404 here, as its stand-in always refuses) refuses the bind.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the device layer's singletons (the BLE stack, the connect manager) start here
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.WatchBindTest"])
class WatchBindTest {
    private val server = ServerTestSetup.server
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                return if (request.path!!.contains(WatchRadio.NAME_LIST)) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(WatchRadio.nameList())
                } else MockResponse().setResponseCode(404)
            }
        }
        ServerTestSetup.startServer(server)
    }

    @After
    fun stop() = ServerTestSetup.stopServer(server)

    @Test
    fun bindingTheWatchFound_runsTheHandshakeAndEndsInTheLicenceRefusal() {
        val app = RuntimeEnvironment.getApplication()
        ServerTestSetup.startApp()
        RouterBootstrap.init(app)
        Host.setUp(app)
        WatchRadio.install()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/devicePage/connect")
        val page = Robolectric.buildActivity(DeviceConnectActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val message = WatchRadio.bindFirstFound(page, 15_000)

        assertEquals(app.getString(com.tormeria.commonui.R.string.license_is_not_msg, WatchStandIn.MAC), message.toString())
        // the licence ConnectAnalyzer read from the watch's 0xCB answer, asked after its 0x92 info
        assertEquals("24015A3C00112233", DeviceInfoDao.getDeviceInfoModel(WatchStandIn.MAC)!!.license)
        assertTrue(paths.any { it.contains("agentLicense/activateLicense") })
        // the refused watch is not kept
        assertNull(DeviceDao.getDevice(WatchStandIn.MAC))
    }
}
