package com.tormeria.howear.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.howear.view.user.login.SmsCodeEnum
import com.tormeria.howear.view.user.login.ui.BindPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The one-key sign-in page (/appPage/oneKeyLogin, where the bind-phone and SMS pages send a user back): the sign-in
 * SDK offers no carrier page here, so the page hears that no token comes and hands on to the account login page, or,
 * when it was opened to bind a phone, to the manual bind page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class OneKeyLoginScreenTest {

    @Test
    fun withoutACarrierPage_theRouteHandsOnToTheLoginPage() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/appPage/oneKeyLogin")

        val toOneKey = shadowOf(from).nextStartedActivity
        assertEquals(OneKeyLoginActivity::class.java.name, toOneKey.component?.className)
        val controller = Robolectric.buildActivity(OneKeyLoginActivity::class.java, toOneKey).setup()
        val oneKey = controller.get()
        // The login listeners hear the failure on the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        val toLogin = shadowOf(oneKey).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        assertTrue(oneKey.isFinishing)
        // Destroying the page takes its listener off the sign-in repository.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inBindMode_noTokenHandsOnToTheManualBindPage() {
        ServerTestSetup.startApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), OneKeyLoginActivity::class.java).putExtra("isBindPhone", true)
        val controller = Robolectric.buildActivity(OneKeyLoginActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val toBind = shadowOf(controller.get()).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, toBind.component?.className)
        assertEquals(SmsCodeEnum.BIND_PHONE.type, toBind.extras?.getString("type"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
