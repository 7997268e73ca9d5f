package com.tormeria.feature.headline

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.headline.activity.HeadLinesPlayActivity
import com.tormeria.feature.headline.activity.HeadlinesActivity
import com.tormeria.feature.headline.dialog.HeadLinesAlbumDialog
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.start.Host
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The health headlines screen, opened by its route as the app opens it, shows the day's headline
 * that the server (one on this machine, through the wk.server setting) answers, and plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeadlinesScreenTest {

    companion object {
        private val server = ServerTestSetup.server
        private val AUDIO = server.url("/audio/7.mp3").toString()
        private val HEADLINE =
            """{"id":7,"title":"Sleep before midnight","author":"Dr. Lin","description":"Why it helps","audioTime":150,"viewCount":12,"audio":"$AUDIO"}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = when {
                        request.path!!.contains("headlines/content") -> HEADLINE
                        request.path!!.contains("headlines/topic/articles") -> """{"name":"Sleep","articleList":[$HEADLINE]}"""
                        else -> "[]"
                    }
                    return MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"code":200,"msg":"ok","data":$data}""")
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun headlinesRoute_showsTheDaysHeadline() {
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        RouterBootstrap.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/headLinesPage/mian")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(HeadlinesActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(HeadlinesActivity::class.java, intent).setup().get()

        val title = screen.findViewById<TextView>(R.id.tv_head_title)
        waitFor { title.text.isNotEmpty() }
        assertEquals("Sleep before midnight", title.text.toString())
        assertEquals("Dr. Lin", screen.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        assertEquals("2" + screen.getString(R.string.home_fenzhong), screen.findViewById<TextView>(R.id.tvMin).text.toString())
    }

    /**
     * A tapped headline opens its player, which binds the headline play service (bound as on a
     * device: Host) and hands it the topic's list from the tapped headline on; opened again on the
     * headline it plays (as its play bar opens it), the player leaves it playing.
     */
    @Test
    fun aTappedHeadline_opensItsPlayerOnTheBoundPlayService() {
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        Host.setUp(app)
        RouterBootstrap.init(app)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), ShadowMediaPlayer.MediaInfo(150_000, 0))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/headLinesPage/mian")
        val screen = Robolectric.buildActivity(HeadlinesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_head_title).text.isNotEmpty() }

        screen.findViewById<View>(R.id.cd_layout).performClick()
        val toPlayer = shadowOf(screen).nextStartedActivity
        assertEquals(HeadLinesPlayActivity::class.java.name, toPlayer.component?.className)
        Robolectric.buildActivity(HeadLinesPlayActivity::class.java, toPlayer).setup()
        waitFor { HeadLinePlayManager.getPlayMusicId() == 7L }
        assertEquals(7L, HeadLinePlayManager.getPlayMusicId())

        waitFor { HeadLinePlayManager.isPlaying() }
        assertTrue(HeadLinePlayManager.isPlaying())
        val asked = server.requestCount
        Robolectric.buildActivity(HeadLinesPlayActivity::class.java, toPlayer).setup()
        waitFor { server.requestCount > asked }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(HeadLinePlayManager.isPlaying())
    }

    /** The player's elapsed time reads in hours, minutes and seconds: a minute in shows 00:01:00. */
    @Test
    fun thePlayersElapsedTime_showsAWholeMinute() {
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        Host.setUp(app)
        RouterBootstrap.init(app)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), ShadowMediaPlayer.MediaInfo(150_000, 0))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/headLinesPage/mian")
        val screen = Robolectric.buildActivity(HeadlinesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_head_title).text.isNotEmpty() }
        screen.findViewById<View>(R.id.cd_layout).performClick()
        val player = Robolectric.buildActivity(HeadLinesPlayActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()

        val bar = player.findViewById<SeekBar>(R.id.sb_progress_rate)
        waitFor { bar.max == 150_000 }
        bar.progress = 60_000
        assertEquals("00:01:00", player.findViewById<TextView>(R.id.tv_song_start).text.toString())
    }

    /** The play list sheet, open while the screen turns, comes back with the turned screen. */
    @Test
    fun thePlayListSheet_comesBackWhenTheScreenTurns() {
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        RouterBootstrap.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/headLinesPage/mian")
        val controller = Robolectric.buildActivity(HeadlinesActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.tv_head_title).text.isNotEmpty() }
        controller.get().findViewById<View>(R.id.iv_play_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        val screen = controller.get()
        waitFor { screen.findViewById<TextView>(R.id.tv_head_title).text.isNotEmpty() }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("HealthAlbumListDialog") is HeadLinesAlbumDialog)
        controller.pause().stop().destroy()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
