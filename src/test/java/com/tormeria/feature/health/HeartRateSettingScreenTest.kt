package com.tormeria.feature.health

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.health.heart.HeartRateSettingActivity
import com.tormeria.feature.health.heart.HeartRemindSetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The resting heart-rate alert page (the heart page's settings menu): each limit's dialog opens on
 * the row of the stored limit, and the row picked stores its heart rate and shows its label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeartRateSettingScreenTest {

    @Test
    fun eachLimitDialog_opensOnTheStoredLimit_andStoresTheRatePicked() {
        ServerTestSetup.startApp(signedIn = true)
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        DeviceSettingDao.save(DeviceSettingDao.getDeviceSettingModel(mac).apply {
            restingHrNotificationControl = 1
            restingHrNotificationMaxVal = 120
            restingHrNotificationMinVal = 45
        })
        val page = Robolectric.buildActivity(HeartRateSettingActivity::class.java).setup().get()

        fun pick(row: Int, stored: Int, rate: Int): String {
            page.findViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = page.supportFragmentManager.findFragmentByTag("dialog") as HeartRemindSetDialogFragment
            val labels = dialog.mAdapter.data
            assertTrue(labels[dialog.mAdapter.select].contains("$stored"))
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(labels.indexOfFirst { it.contains("$rate") })!!.itemView.performClick()
            dialog.requireView().findViewById<View>(R.id.btnOk).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return page.findViewById<TextView>(row).text.toString()
        }

        val high = pick(R.id.tvHeartState01, stored = 120, rate = 150)
        val low = pick(R.id.tvHeartState02, stored = 45, rate = 40)

        val saved = DeviceSettingDao.getDeviceSettingModel(mac)
        assertEquals(150, saved.restingHrNotificationMaxVal)
        assertEquals(40, saved.restingHrNotificationMinVal)
        assertTrue(high.contains("150"))
        assertTrue(low.contains("40"))
    }

    @Test
    fun theLimitDialog_comesBackOnItsListAfterThePageIsRecreated() {
        ServerTestSetup.startApp(signedIn = true)
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        DeviceSettingDao.save(DeviceSettingDao.getDeviceSettingModel(mac).apply {
            restingHrNotificationControl = 1
            restingHrNotificationMaxVal = 120
        })
        val controller = Robolectric.buildActivity(HeartRateSettingActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.tvHeartState01).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation re-creates the page, and the system re-creates the open dialog from its saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val page = controller.get()
        val dialog = page.supportFragmentManager.findFragmentByTag("dialog") as HeartRemindSetDialogFragment
        val labels = dialog.mAdapter.data
        assertEquals(page.resources.getStringArray(com.tormeria.commonui.R.array.heart_remind_high).toList(), labels)
        assertTrue(labels[dialog.mAdapter.select].contains("120"))
        controller.pause().stop().destroy()
    }
}
