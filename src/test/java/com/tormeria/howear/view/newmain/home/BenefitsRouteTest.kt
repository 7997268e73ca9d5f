package com.tormeria.howear.view.newmain.home

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.howear.R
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
 * The benefits page (/appPage/benefits, opened by the benefits push and the video page's coin float with the
 * configured address): its web page loads that address with the signed-in user's uid and token attached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BenefitsRouteTest {

    @After
    fun tearDown() {
        UserDao.removeUser()
    }

    @Test
    fun theRouteLoadsTheAddressWithTheUsersUidAndToken() {
        ServerTestSetup.startApp(signedIn = true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/appPage/benefits", Bundle().apply { putString("benefits_url", "https://benefits.test/index.html") })

        val toBenefits = shadowOf(from).nextStartedActivity
        assertEquals(BenefitsActivity::class.java.name, toBenefits.component?.className)
        val controller = Robolectric.buildActivity(BenefitsActivity::class.java, toBenefits).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.benefitsContainer) as BenefitsFragment
        val loaded = shadowOf(fragment.mBinding.webviewBenefits).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://benefits.test/index.html?uid="))
        assertTrue(loaded, loaded.contains("&token=token-1"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
