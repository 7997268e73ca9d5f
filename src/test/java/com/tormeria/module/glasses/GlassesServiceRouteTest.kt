package com.tormeria.module.glasses

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.glasses.handler.GlassesMemoryTipCoordinator
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The glasses service, found by its route (/glasses/api) as the app asks for it: AppLauncher.back2App's
 * Wi-Fi reconnect goes out with no glasses connected. The low-storage tip the service starts
 * (GlassesMemoryTipCoordinator) shows a report from the glasses on the screen in front, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GlassesServiceRouteTest {

    @Test
    fun theGlassesServiceIsFoundByItsPath_andSendsTheWifiReconnectWithNoGlasses() {
        ServerTestSetup.startApp()
        RouterBootstrap.init()
        val service = ServiceManager.getGlassesAiService()
        assertTrue(service is GlassesImpl)

        service.sendWifiReconnect()
    }

    @Test
    fun aLowStorageReportShowsTheTipOnTheScreenInFront_once() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        GlassesMemoryTipCoordinator.init()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        FakeWatch.emit(EventType.TYPE_GLASSES_MEMORY_TIP, 1, bundleOf("mac" to MAC))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.glasses_memory_tip),
            dialog.findViewById<TextView>(R.id.tv_tip_content).text.toString())
        assertFalse(GlassesSettingsMgr.isMemoryTipPending(MAC))
    }

    private companion object {
        const val MAC = "C0:11:22:33:44:55"
    }
}
