package com.tormeria.feature.device

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.mine.ApplicationModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.appmarket.old.ApplicationMarketActivity
import com.tormeria.howear.model.entity.other.DeviceApplicationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watch's app market, as the device page opens it with the apps the server offers: installing an
 * app keeps it installed here and sends the watch the mask of installed apps (app 1 is bit 0x01,
 * app 3 bit 0x04).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ApplicationMarketScreenTest {
    @Test
    fun installingAnApp_keepsItAndSendsTheWatchTheMaskOfInstalledApps() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        PreferencesUtils.putInt("market_application1", 1)
        val apps = listOf(1, 3).map { appId -> ApplicationModel().apply { id = appId } }
        val intent = Intent().putExtra("deviceApplicationModel", DeviceApplicationModel(apps))
        val market = Robolectric.buildActivity(ApplicationMarketActivity::class.java, intent).setup().get()
        val list = market.findViewById<RecyclerView>(R.id.mRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvInstall).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("marketInstall(2, 5, 0)"), FakeWatch.sent.toList())
        assertEquals(1, PreferencesUtils.getInt("market_application3"))
    }
}
