package com.tormeria.howear.view.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.howear.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The edit-home-cards page lists the watch's shown cards; removing one and saving stores it as hidden (-1) and
 * numbers the shown ones again from 1, in their order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EditHomeCardScreenTest {
    private val mac = "AA:BB:CC:DD:EE:01"
    private val secondMac = "AA:BB:CC:DD:EE:02"

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        DeviceDao.saveLastDeviceMac(mac)
    }

    // The stored cards and the last watch outlive the test.
    @After
    fun tearDown() {
        HomeCardManager.getInstance().remove(mac)
        HomeCardManager.getInstance().remove(secondMac)
        DeviceDao.saveLastDeviceMac("")
    }

    @Test
    fun removingACardAndSaving_storesItHiddenAndRenumbersTheShownCards() {
        val shownBefore = HomeCardManager.getInstance().getShowCards(mac).map { it.type }
        val activity = Robolectric.buildActivity(EditHomeCardActivity::class.java).setup().get()
        val shown = activity.findViewById<RecyclerView>(R.id.recyclerView)
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        shown.layout(0, 0, 1080, shown.measuredHeight)
        assertEquals(shownBefore.size, shown.adapter!!.itemCount)

        shown.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel).performClick()
        activity.findViewById<View>(com.tormeria.commonui.R.id.menu_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val hidden = HomeCardManager.getInstance().getHideCards(mac)
        assertEquals(listOf(shownBefore[0]), hidden.map { it.type })
        assertEquals(-1, hidden[0].position)
        val shownAfter = HomeCardManager.getInstance().getShowCards(mac)
        assertEquals(shownBefore.drop(1), shownAfter.map { it.type })
        assertEquals((1..shownAfter.size).toList(), shownAfter.map { it.position })
    }

    @Test
    fun readingASecondWatchsCards_keepsTheFirstWatchsSavedLayout() {
        val cards = HomeCardManager.getInstance()
        val shown = cards.getShowCards(mac)
        cards.forceSave(mac, shown.drop(1), shown.take(1))

        cards.getShowCards(secondMac)

        assertEquals(listOf(shown[0].type), cards.getHideCards(mac).map { it.type })
        assertEquals(shown.drop(1).map { it.type }, cards.getShowCards(mac).map { it.type })
    }
}
