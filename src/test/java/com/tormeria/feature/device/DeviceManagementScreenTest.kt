package com.tormeria.feature.device

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.constant.PagePath
import com.tormeria.feature.device.adapter.DeviceManagementAdapter
import com.tormeria.feature.device.adapter.DeviceManagementItem
import com.tormeria.feature.device.connect.DeviceManagementActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The device management page (/devicePage/management, which the device page's function list
 * opens): the add tile first, then the stored watch; a watch's tile offers its info page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeviceManagementScreenTest {
    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theStoredWatchIsListedAfterTheAddTile_andItsTileOpensItsInfo() {
        val watchMac = "AA:BB:CC:00:03:01"
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        DeviceDao.addDevice(DeviceModel().apply { setMac(watchMac); bluetoothName = "W1"; productId = 1 })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(host, PagePath.PAGE_DEVICE_MANAGEMENT)
        val page = Robolectric.buildActivity(DeviceManagementActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as DeviceManagementAdapter
        assertEquals(DeviceManagementItem.TYPE_ADD, adapter.data[0].itemType)
        val watch = adapter.data.indexOfFirst { it.model?.mac == watchMac }
        assertEquals(DeviceManagementItem.TYPE_DEVICE, adapter.data[watch].itemType)

        list.scrollToPosition(watch)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        list.findViewHolderForAdapterPosition(watch)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_device_info).performClick()
        val info = shadowOf(page).nextStartedActivity
        assertEquals(DeviceInfoActivity::class.java.name, info.component!!.className)
        assertEquals(watchMac, info.getStringExtra("mac"))
    }
}
