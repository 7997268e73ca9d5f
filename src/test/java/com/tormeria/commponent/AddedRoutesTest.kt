package com.tormeria.commponent

import android.app.Activity
import android.os.Bundle
import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.config.AppBuildConfigProvider
import com.tormeria.feature.course.newui.activity.CourseMainActivity
import com.tormeria.feature.course.newui.activity.TrainingPlanActivity
import com.tormeria.feature.device.dial.Dial4GActivity
import com.tormeria.feature.device.white.LMusicActivity
import com.tormeria.feature.health.HealthServiceImpl
import com.tormeria.feature.device.white.LNMusicActivity
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.howear.WKAuthorizedActivity
import com.tormeria.howear.view.app.SplashActivity
import com.tormeria.module.device.HeadsetServiceImpl
import com.tormeria.module.jacket.JacketServiceImpl
import com.tormeria.module.jacket.comm.LiveAudioActivity
import com.tormeria.module.jacket.comm.LiveVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The paths that the app's pages open and that no table named (course home and plan home, the video
 * full play, publisher and search pages, the jacket's live pages, the sleep sound pages, the 4G watch
 * dial page, the splash and the device authorization page) open the screens the tables now name, with the
 * callers' extras; the jacket, health and headset services are found by their paths.
 */
@RunWith(RobolectricTestRunner::class)
class AddedRoutesTest {

    @Test
    fun eachPathOpensItsScreenWithTheExtras() {
        AppBuildConfigManager.init(FakeWatch.answering<AppBuildConfigProvider> { _, _ -> "" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val routes = mapOf(
            "/coursePage/home" to CourseMainActivity::class.java,
            "/coursePage/planHome" to TrainingPlanActivity::class.java,
            "/wkvideo/fullplay" to PlayRangeActivity::class.java,
            "/wkvideo/publisher" to VideoPublisherActivity::class.java,
            "/wkvideo/search" to MediaSearchHomeActivity::class.java,
            "/live/audio" to LiveAudioActivity::class.java,
            "/live/video" to LiveVideoActivity::class.java,
            "/local/sound/music" to LMusicActivity::class.java,
            "/local/sound/whiteNoise" to LNMusicActivity::class.java,
            "/devicePage/dial4g" to Dial4GActivity::class.java,
            "/appPage/splash" to SplashActivity::class.java,
            "/authorized/page" to WKAuthorizedActivity::class.java,
        )
        for ((path, page) in routes) {
            Navigator.start(from, path, Bundle().apply { putString("uid", path) })
            val started = shadowOf(from).nextStartedActivity
            assertEquals(path, page.name, started?.component?.className)
            assertEquals(path, started.getStringExtra("uid"))
        }
    }

    @Test
    fun theJacketHealthAndHeadsetServicesAreFoundByTheirPaths() {
        assertTrue(ServiceManager.getJacketService() is JacketServiceImpl)
        assertTrue(ServiceManager.getHealthService() is HealthServiceImpl)
        assertTrue(ServiceManager.getHeadsetService() is HeadsetServiceImpl)
    }
}
