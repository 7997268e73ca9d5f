package com.tormeria.howear.view.device

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.howear.R
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The device data page (the device home opens it by class with the device): each card the watch supports is shown
 * in the layout its view model numbers; without readings the first cards show the large empty card and the others
 * the small one, each with its own title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeviceDataScreenTest {

    // The stored user outlives the test.
    @After
    fun signOut() = UserDao.removeUser()

    @Test
    fun cardsWithoutReadingsShowTheirEmptyCards() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        // Heart (support 5) and blood oxygen (4); the sport and menstrual cards are always there.
        val device = DeviceModel().apply { mac = "AA:BB:CC:DD:EE:09"; supports = "[5,4]" }
        val controller = Robolectric.buildActivity(DeviceDataActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceDataActivity::class.java).putExtra("deviceModel", device)).setup()
        val activity = controller.get()

        // The view model loads each card off the main thread: wait for it to finish.
        val job = activity.mViewModel.viewModelScope.coroutineContext[Job]!!
        val end = System.currentTimeMillis() + 10_000
        while (job.children.any { it.isActive } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_device_health)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        fun title(dataType: Int): String {
            val position = activity.mAdapter.data.indexOfFirst { it.dataType == dataType }
            return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_holder_title).text.toString()
        }
        assertEquals(listOf(2, 0, 5, 12), activity.mAdapter.data.map { it.dataType })
        assertEquals(listOf(2, 2, 1, 1), activity.mAdapter.data.map { it.type })
        assertEquals(activity.getString(com.tormeria.commonui.R.string.heart_healthy), title(2))
        assertEquals(activity.getString(com.tormeria.commonui.R.string.home_yundongjilv), title(0))
        assertEquals(activity.getString(com.tormeria.commonui.R.string.home_xueyang), title(5))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
