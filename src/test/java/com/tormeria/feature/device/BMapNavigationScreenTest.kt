package com.tormeria.feature.device

import android.Manifest
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.work.NaviSearchBean
import com.tormeria.feature.device.navi.BMapNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The watch navigation's route page: choosing where to go starts from the places searched before,
 * newest first, when the user taps a place field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BMapNavigationScreenTest {
    @Test
    fun placeField_listsThePlacesSearchedBefore() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CacheManager.saveData(
            "${UserDao.getUid()}_BaiduNavi_search_history",
            listOf(
                NaviSearchBean(LatLng(39.91, 116.40), "Office", "1 Station Road", "poi-2"),
                NaviSearchBean(LatLng(39.95, 116.33), "Home", "8 Lake Street", "poi-1")
            )
        )
        val activity = Robolectric.buildActivity(BMapNavigationActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.route_end_edt)!!.requestFocus()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val names = (0 until 2).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(com.tormeria.commonui.R.id.title)!!.text.toString()
        }
        assertEquals(listOf("Office", "Home"), names)
    }
}
