package com.tormeria.howear.view

import android.content.Intent
import android.net.Uri
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.howear.view.app.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A share or download link opened before the main screen is up: the splash screen gets the link, and nothing else
 * is opened on top of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DeeplinkActivityTest {

    @Test
    fun aDownloadLinkGoesToTheSplashScreenAlone() {
        ServerTestSetup.startApp(signedIn = true)
        val mainWasInit = MainActivity.isMainActivityInit
        MainActivity.isMainActivityInit = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wearfitpro://wearfit.com/main?jumpType=Download&sourceId=7"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val controller = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup()
        try {
            val started = shadowOf(controller.get())
            assertEquals(SplashActivity::class.java.name, started.nextStartedActivity.component?.className)
            assertNull(started.nextStartedActivity)
        } finally {
            controller.pause().stop().destroy()
            MainActivity.isMainActivityInit = mainWasInit
        }
    }
}
