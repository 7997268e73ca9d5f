package com.tormeria.feature.device

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.feature.device.adapter.DeviceProduct
import com.tormeria.feature.device.connect.NewDeviceConnectActivity
import com.tormeria.feature.device.dialog.GlassesConnectTipDialog
import com.tormeria.feature.device.view.DeviceProductListView
import com.tormeria.feature.device.adapter.DeviceProductListAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** FakeWatch's device service, noting in [FakeWatch.sent] only each scan started or stopped. */
class ScanNotingDeviceService : DeviceManagerService by FakeWatch.answering({ name, args ->
    when (name) {
        "scanHeadset", "scanDevice", "stopScanDevice" -> FakeWatch.sent.add(name)
        "registerListener" -> FakeWatch.listeners.add(args!![0] as OnEventListener)
        "unregisterListener" -> FakeWatch.listeners.remove(args!![0] as OnEventListener)
        else -> null
    }
})

/**
 * The new connect page (/devicePage/newConnect, which a scanned device QR code opens) scans with
 * the product kinds above the results: picking the glasses makes them the filter and shows the
 * glasses' connect tip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NewDeviceConnectScreenTest {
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
    fun pickingTheGlassesKind_filtersByItAndShowsTheGlassesTip() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/devicePage/newConnect")

        val started = shadowOf(from).nextStartedActivity
        assertEquals(NewDeviceConnectActivity::class.java.name, started.component?.className)
        // The scan animation loops for as long as the page scans: frames run only when the test
        // moves the clock (it does not), and the kinds' list is laid out by hand.
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(NewDeviceConnectActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val kinds = page.findViewById<DeviceProductListView>(R.id.device_product_list_view)
        kinds.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        kinds.layout(0, 0, 1080, kinds.measuredHeight)
        val products = (kinds.adapter as DeviceProductListAdapter).data
        assertEquals(listOf(0, 17, 11, 7, 2, 4, 12, 14, 9), products.map(DeviceProduct::productId))

        kinds.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(11), products.filter { it.isSelect }.map(DeviceProduct::productId))
        assertTrue(ShadowDialog.getLatestDialog() is GlassesConnectTipDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pickingAFoundDevice_leavesTheScanStopped() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/device/manager/api"] = RouteMeta.build(
                RouteType.PROVIDER, ScanNotingDeviceService::class.java, "/device/manager/api", "device", null, -1, Int.MIN_VALUE
            )
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(NewDeviceConnectActivity::class.java).setup().get()
        // The names to scan for are read off the main thread: the headset scan starts on them,
        // and the device scan 500 ms later.
        val end = System.currentTimeMillis() + 10_000
        while ("scanHeadset" !in FakeWatch.sent && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        FakeWatch.emit(EventType.TYPE_DEVICE_SCAN, 0, ScanDevice("AA:BB:CC:00:04:01", "W1", -50, 1))
        shadowOf(Looper.getMainLooper()).idle()
        val found = page.findViewById<RecyclerView>(R.id.rv_scan_device)
        found.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        found.layout(0, 0, 1080, found.measuredHeight)

        found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.device_scan_connect).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(listOf("scanHeadset", "stopScanDevice"), FakeWatch.sent)
    }
}
