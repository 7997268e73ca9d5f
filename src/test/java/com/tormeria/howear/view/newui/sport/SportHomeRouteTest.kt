package com.tormeria.howear.view.newui.sport

import android.app.Activity
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.howear.view.newui.ops.NewMIDJump
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App page "66" (a card's or a task's jump) opens the sport home, /appPage/sportHome, with its four sports: outdoor
 * run, indoor run, walk and ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SportHomeRouteTest {

    @Test
    fun pageSixtySixOpensTheSportHomeWithItsFourSports() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        NewMIDJump.goPage(from, "66")

        val toSport = shadowOf(from).nextStartedActivity
        assertEquals(NewSportActivity::class.java.name, toSport.component?.className)
        val sport = Robolectric.buildActivity(NewSportActivity::class.java, toSport).setup().get()
        assertEquals(4, sport.mBinding.tabLayout.tabCount)
    }
}
