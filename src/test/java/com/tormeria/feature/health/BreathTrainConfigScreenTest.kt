package com.tormeria.feature.health

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.health.fatigue.activity.BreathTrainConfigActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The breath training's set-up screen (opened from the training list with the training's id): it
 * asks the server for the training, reads the training's guided round from its asset file and
 * tells how many rounds the chosen minutes take (three minutes of a 4 + 7 + 8 s round: 10 rounds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BreathTrainConfigScreenTest {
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
    fun training_showsItsNameAndTheRoundsOfTheChosenMinutes() {
        ServerTestSetup.startApp(signedIn = true)
        val app = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":{"id":2022112400000016,"name":"Calm down","memberEnable":0}}"""))
        val intent = Intent(app, BreathTrainConfigActivity::class.java).putExtra("id", 2022112400000016L)
        val page = Robolectric.buildActivity(BreathTrainConfigActivity::class.java, intent).setup().get()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the screen never asked for the training" }
        assertTrue(request.path, request.path!!.contains("breath/breathingTrainingInfo?id=2022112400000016"))
        val title = page.findViewById<TextView>(R.id.tvTitle)
        val end = System.currentTimeMillis() + 10_000
        while (title.text.toString() != "Calm down" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Calm down", title.text.toString())
        assertEquals(app.getString(com.tormeria.commonui.R.string.fatigue_tip_11, 10, 3),
            page.findViewById<TextView>(R.id.tvTip).text.toString())
    }

    @Test
    fun start_beforeTheTrainingLoads_opensNothing() {
        ServerTestSetup.startApp(signedIn = true)
        val app = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setResponseCode(500))
        val intent = Intent(app, BreathTrainConfigActivity::class.java).putExtra("id", 2022112400000016L)
        val page = Robolectric.buildActivity(BreathTrainConfigActivity::class.java, intent).setup().get()
        requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the screen never asked for the training" }
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<View>(R.id.btnStart).performClick()
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
