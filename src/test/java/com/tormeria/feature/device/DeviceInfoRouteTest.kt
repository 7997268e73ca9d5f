package com.tormeria.feature.device

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.module.glasses.activity.settings.GlassesSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The glasses settings page's "device info" row opens the device info page through its route
 * (/devicePage/info), which shows the glasses' name and lower-case MAC.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeviceInfoRouteTest {

    @Test
    fun theGlassesSettingsDeviceInfoRow_opensTheDeviceInfoPage() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val mac = "AA:BB:CC:DD:EE:0F"
        DeviceDao.addDevice(DeviceModel().apply { setMac(mac); bluetoothName = "G1"; name = "G1"; productId = 11 })
        val settings = Robolectric.buildActivity(
            GlassesSettingsActivity::class.java, Intent().putExtra("mac", mac)
        ).setup().get()

        settings.findViewById<android.view.View>(com.tormeria.module.glasses.R.id.ll_device_info).performClick()

        val started = shadowOf(settings).nextStartedActivity
        assertEquals(DeviceInfoActivity::class.java.name, started.component?.className)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("G1", info.findViewById<TextView>(R.id.tv_device_name).text.toString())
        assertEquals(mac.lowercase(), info.findViewById<TextView>(R.id.tv_device_mac).text.toString())
    }
}
