package com.tormeria.module.sound

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.module.sound.music.AiMusicActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
 * The AI music screen opens on the music square: its first page asks the AI server for the square's
 * songs (type 1001, page 1) and shows each finished song in a song row with its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiMusicScreenTest {
    private val server = ServerTestSetup.server
    private val asked = mutableListOf<String>()

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    @Test
    fun theSquareShowsTheServersSongsInSongRows() {
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/ms/ttm/v1/getMusicPiazza")) {
                    synchronized(asked) { asked.add(request.path!!) }
                    MockResponse().setBody(if (request.path!!.contains("audioSort=1001&"))
                        """{"msg":"","code":200,"data":{"records":[{"id":"s1","audioTitle":"Rain","audioUser":"Lee"},{"id":"s2","audioTitle":"Snow","audioUser":"Kim"}]}}"""
                    else """{"msg":"","code":200,"data":{"records":[]}}""")
                } else MockResponse().setResponseCode(404)
        }
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()

        val activity = Robolectric.buildActivity(AiMusicActivity::class.java).setup().get()
        var titles = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (titles.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.music_rv)
            if (list != null) {
                list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
                titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_a_m_name)?.text?.toString() }
            }
            Thread.sleep(20)
        }
        assertEquals(listOf("Rain", "Snow"), titles)
        assertTrue(asked.toString(), asked.any { it.contains("audioSort=1001&pageNum=1&") })
    }
}
