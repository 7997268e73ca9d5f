package com.tormeria.feature.health

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.dashboard.HealthDashboardActivity
import com.tormeria.feature.health.dashboard.HealthGeneralDashboardFragment
import com.tormeria.feature.health.dashboard.HealthSceneSelectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The health dashboard's route (/health/dashboard, as the watch page opens it): with no scene chosen
 * it offers the scenes, the sleep scene recommended; with a scene chosen it opens that scene's board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthDashboardScreenTest {
    private val sceneKey get() = "health_dashboard_scene_${UserDao.getUid() ?: ""}"

    /** The chosen scene is kept for the next start: the next test starts with none. */
    @After
    fun forgetScene() = CacheManager.saveString(sceneKey, "")

    /** The page the dashboard shows once its stored scene is read (off the main thread). */
    private fun openDashboard(): Fragment {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/health/dashboard")
        val started = shadowOf(from).nextStartedActivity
        assertEquals(HealthDashboardActivity::class.java.name, started.component?.className)
        val dashboard = Robolectric.buildActivity(HealthDashboardActivity::class.java, started).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            dashboard.supportFragmentManager.findFragmentById(R.id.page_container)?.let { if (it.view != null) return it }
            Thread.sleep(10)
        }
        throw AssertionError("the dashboard showed no page")
    }

    @Test
    fun withNoSceneChosen_theScenesAreOffered_sleepRecommended() {
        ServerTestSetup.startApp()
        val page = openDashboard()
        assertTrue(page.toString(), page is HealthSceneSelectFragment)
        val sleepBadge = page.requireView().findViewById<View>(R.id.scene_sleep).findViewById<TextView>(R.id.badge)
        assertEquals(View.VISIBLE, sleepBadge.visibility)
        assertEquals("Recommended", sleepBadge.text.toString())
        val examBadge = page.requireView().findViewById<View>(R.id.scene_exam).findViewById<TextView>(R.id.badge)
        assertEquals(View.GONE, examBadge.visibility)
    }

    @Test
    fun aChosenScene_opensItsBoard() {
        ServerTestSetup.startApp()
        CacheManager.saveString(sceneKey, "sleep")
        val page = openDashboard()
        assertTrue(page.toString(), page is HealthGeneralDashboardFragment)
        assertEquals("sleep", (page as HealthGeneralDashboardFragment).sceneKey)
    }
}
