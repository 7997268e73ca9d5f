package com.tormeria.feature.health

import com.flyco.tablayout.SlidingTabLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.health.valid.ValidActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The effective-activity page the home screen's health card opens: its title and its week, month
 * and year pages, the week first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ValidScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsItsTitleAndTheWeekMonthYearPages() {
        ServerTestSetup.startApp(signedIn = true)

        val activity = Robolectric.buildActivity(ValidActivity::class.java).setup().get()

        assertEquals(app.getString(R.string.youxiaohuodong), activity.findViewById<MyTitleBar>(R.id.mTopBar).tvTitle.text.toString())
        val tabs = activity.findViewById<SlidingTabLayout>(R.id.tabLayout)
        assertEquals(listOf(app.getString(R.string.pilao_zhou), app.getString(R.string.pilao_yue), app.getString(R.string.pilao_nian)),
            (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        assertEquals(0, tabs.currentTab)
    }
}
