package com.tormeria.commponent

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.config.AppBuildConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    class RouteTargetActivity : Activity()

    private fun openFrom(): Activity {
        // The build's own settings, which the app's Application hands over at start; the channel
        // decides which screens a path is redirected to.
        AppBuildConfigManager.init(FakeWatch.answering<AppBuildConfigProvider> { _, _ -> "" })
        RouterBootstrap.init()
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/navigatorTest/target"] = RouteMeta.build(
                RouteType.ACTIVITY, RouteTargetActivity::class.java, "/navigatorTest/target", "navigatorTest", null, -1, Int.MIN_VALUE
            )
        }
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun startOpensTheActivityThePathNames() {
        val from = openFrom()

        Navigator.start(from, "/navigatorTest/target")

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(RouteTargetActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun startAsSingleOpensItInAFreshTask() {
        val from = openFrom()

        Navigator.start(from, "/navigatorTest/target", true)

        val flags = shadowOf(from).nextStartedActivity.flags
        assertEquals(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
