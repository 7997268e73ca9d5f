package com.tormeria.howear.login

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.howear.LauncherActivity
import com.tormeria.howear.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.signin.SignInServer

/**
 * The account sign-in page (/appPage/login) as a user signs in: the account and password typed, the
 * agreement ticked, sign-in tapped; the app asks the sign-in stand-in (named in wk.server) for the
 * user, keeps the user it answers with its token, and goes on to the launcher.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the app's server clients keep the address of their first build a sandbox, and
// here that is the sign-in stand-in's, not the shared test server's
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.AccountSignInTest"])
class AccountSignInTest {
    private val signIn = SignInServer().apply { start() }

    @After
    fun stopSignIn() = signIn.stop()

    @Test
    fun signingInOnTheLoginPage_keepsTheUserOfTheAccountAndGoesOn() {
        System.setProperty("wk.server", signIn.baseUrl())
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        RouterBootstrap.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/appPage/login")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        login.findViewById<EditText>(R.id.etPhone).setText("ana@example.org")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        login.findViewById<android.view.View>(R.id.layout_check).performClick()
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()

        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        val user = UserDao.getUser()!!
        assertEquals("ana@example.org", user.email)
        assertEquals("ana", user.nickname)
        assertFalse(UserDao.getToken().isNullOrEmpty())
        assertEquals("ana@example.org", UserDao.getLastLoginAccount())
    }
}
