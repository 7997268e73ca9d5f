package com.tormeria.commponent

import android.app.Activity
import com.prinora.mini.MiniSDK
import com.prinora.mini.app.service.UserService
import com.prinora.mini.service.IService
import com.prinora.mini.service.builtin.BuiltinLocationService
import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.config.AppBuildConfigProvider
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity
import com.tormeria.feature.trend.TrendActivity
import com.tormeria.feature.wkvideo.WKVideoServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The route tables RouterBootstrap registers resolve a path to the class they name.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun aPathOpensTheAppsServiceElseTheBuiltInOne() {
        RouterBootstrap.init()

        assertTrue(MiniSDK.getService<IService>("/PrinoraMini/user") is UserService)
        assertTrue(MiniSDK.getService<IService>("/PrinoraMini/location") is BuiltinLocationService)
    }

    @Test
    fun navigatorOpensTheActivityTheTableNames() {
        AppBuildConfigManager.init(FakeWatch.answering<AppBuildConfigProvider> { _, _ -> "" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/trend/home")

        assertEquals(TrendActivity::class.java.name, shadowOf(from).nextStartedActivity.component?.className)
    }

    @Test
    fun theVideoServiceIsFoundByItsPath() {
        assertTrue(ServiceManager.getWkVideoService() is WKVideoServiceImpl)
    }

    @Test
    fun theAiMusicFeedOpensByItsHomePath() {
        AppBuildConfigManager.init(FakeWatch.answering<AppBuildConfigProvider> { _, _ -> "" })
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        AiMusicNav.openFeedResume(from)

        val started = shadowOf(from).nextStartedActivity
        assertEquals(AiMusicFeedActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra(AiMusicNav.KEY_RESUME_SESSION, false))
    }
}
