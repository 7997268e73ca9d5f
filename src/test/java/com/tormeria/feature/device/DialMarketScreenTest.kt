package com.tormeria.feature.device

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.dial.CustomizeDialFragment
import com.tormeria.feature.device.dial.DialMarketActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dial market's route (/devicePage/dialMarket, asked for its custom page) opens the market on
 * the custom dial tab of a watch that takes custom dials.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DialMarketScreenTest {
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
    fun dialMarketRoute_opensTheCustomTabOfAWatchThatTakesCustomDials() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val mac = "AA:BB:CC:DD:EE:03"
        DeviceDao.addDevice(DeviceModel().apply { setMac(mac); bluetoothName = "W1"; productId = 1; supports = "[36]" })
        DeviceDao.saveLastDeviceMac(mac)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/devicePage/dialMarket", Bundle().apply { putString("initPage", "custom") })

        val started = shadowOf(from).nextStartedActivity
        assertEquals(DialMarketActivity::class.java.name, started.component?.className)
        val market = Robolectric.buildActivity(DialMarketActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = market.findViewById<ViewPager>(R.id.mViewPager)
        val shown = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
        assertTrue(shown is CustomizeDialFragment)
        assertNotNull(shown.view)
    }
}
