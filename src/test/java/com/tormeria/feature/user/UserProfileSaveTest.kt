package com.tormeria.feature.user

import android.content.Intent
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.user.info.InterestLabelActivity
import com.tormeria.feature.user.info.SetMotionActivity
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The last profile step of a new account sends the whole profile (sex, birthday, height, weight and
 * the daily step goal picked) to the server, here one on this machine through the wk.server
 * setting, and once the server has it goes on to the interest labels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserProfileSaveTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
    }

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun goalStep_savesTheProfileThenOpensTheInterestLabels() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":200,"msg":"ok","data":""}"""))
        val intent = Intent(app, SetMotionActivity::class.java)
            .putExtra("isInit", true).putExtra("sex", 2).putExtra("birthday", "1990-05-01")
            .putExtra("height", 170).putExtra("weight", 60f).putExtra("areaId", 86)
        val activity = Robolectric.buildActivity(SetMotionActivity::class.java, intent).setup().get()
        // without a goal yet the wheel stands at its fifth entry
        val goal = app.resources.getIntArray(R.array.motionArr)[4]

        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the profile never reached the server" }
        assertTrue(request.path!!.endsWith("userAllInfoUpdate"))
        val sent = JSONObject(request.body.readUtf8())
        assertEquals(goal, sent.getInt("goalNum"))
        assertEquals(170, sent.getInt("height"))
        assertEquals(2, sent.getInt("gender"))

        var started: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            Thread.sleep(10)
        }
        assertEquals(InterestLabelActivity::class.java.name, started?.component?.className)
        assertEquals(goal, UserDao.getUser().goalNum)
    }

    @Test
    fun goalStep_staysWhenTheServerRefusesTheProfile() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":500,"msg":"busy","data":""}"""))
        val intent = Intent(app, SetMotionActivity::class.java)
            .putExtra("isInit", true).putExtra("sex", 2).putExtra("birthday", "1990-05-01")
            .putExtra("height", 170).putExtra("weight", 60f).putExtra("areaId", 86)
        val activity = Robolectric.buildActivity(SetMotionActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (activity.mViewModel.userAllInfoUpdateResult.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(false, activity.mViewModel.userAllInfoUpdateResult.value?.first)
        // the profile is not saved: the step stays, for the user to try again
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
