package com.tormeria.feature.aimusic

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.aimusic.model.ArtistBrief
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The AI music feed, opened through its route (/aimusic/home) with a queue and a start index as
 * AiMusicNav.openFeed hands them on, shows the chosen song's page (title, artist) and the lyrics
 * the server on this machine sends for that song.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: after any other test in a shared one, the song's lyrics never show (its detail request is made)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.AiMusicFeedTest"])
class AiMusicFeedTest {
    companion object {
        private val server = ServerTestSetup.server
        private val paths = CopyOnWriteArrayList<String>()
        // the detail is answered once the page is bound and settled: the page drops a detail that
        // comes before its holder, and a rebind clears the lyrics
        private val pageSettled = CountDownLatch(1)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    paths.add(path)
                    if (path.endsWith("api/music/songs/m2")) pageSettled.await(10, TimeUnit.SECONDS)
                    // the song's detail has its lyrics; the other lists (the styles) are empty
                    val data = if (path.endsWith("api/music/songs/m2")) {
                        """{"music_id":"m2","song_name":"Harbour lights",
                           "lyrics":"[00:00.00]Boats come home\n[00:05.00]Lights on the water"}"""
                    } else "[]"
                    return MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"code":0,"message":"ok","data":$data}""")
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun feed_showsTheChosenSongWithItsLyrics() {
        ServerTestSetup.startApp(signedIn = true)
        val queue = arrayListOf(
            Song(musicId = "m1", songName = "Morning tide", artist = ArtistBrief(newName = "Lina")),
            Song(musicId = "m2", songName = "Harbour lights", artist = ArtistBrief(newName = "Oskar")),
        )
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AiMusicNav.openFeed(from, queue, 1)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AiMusicFeedActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(AiMusicFeedActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val pages = pager.getChildAt(0) as RecyclerView
        var line = ""
        var rounds = 0
        val end = System.currentTimeMillis() + 10_000
        while (line != "Boats come home" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            pager.measure(exactly(1080), exactly(2000))
            pager.layout(0, 0, 1080, 2000)
            if (++rounds == 10) pageSettled.countDown()
            line = pages.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                ?.findViewById<TextView>(R.id.tvLyricLine1)?.text?.toString().orEmpty()
            Thread.sleep(10)
        }
        val page = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        assertEquals("Harbour lights", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Oskar", page.findViewById<TextView>(R.id.tvArtist).text.toString())
        assertTrue(paths.toString(), paths.any { it.endsWith("api/music/songs/m2") })
        assertEquals("Boats come home", line)
    }
}
