package com.tormeria.feature.device

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tormeria.feature.device.dial.view.DialBannerPage
import com.tormeria.feature.device.dial.view.DialLoopBanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dial market's looping banner: which page it shows, and when it tells that its ad page is shown or left. */
@RunWith(RobolectricTestRunner::class)
class DialLoopBannerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun jumpingToTheAdPageAndBackTellsItsEnterAndLeave() {
        val banner = DialLoopBanner(activity)
        activity.setContentView(banner, ViewGroup.LayoutParams(400, 200))
        val events = mutableListOf<String>()
        banner.onAdPageEntered = { events += "enter" }
        banner.onAdPageLeft = { events += "leave" }
        banner.setPages(listOf(DialBannerPage.Image(null), DialBannerPage.Custom(View(activity))))

        banner.currentRealPosition = 1
        assertEquals(true, banner.isCurrentPageCustom())
        banner.currentRealPosition = 0
        assertEquals(listOf("enter", "leave"), events)
        banner.release()
    }
}
