package com.tormeria.feature.sport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.SportMusicManager
import com.tormeria.feature.sport.activity.music.SportAlbumInfoActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A sport playlist's sheet (SportAlbumInfoActivity) as the sport server sends it: "use" makes it
 * the workout's playlist, even one that has no songs yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SportAlbumScreenTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = if (request.path!!.contains("sport/getPlaylistInformation"))
                        """{"favoritesName":"Morning run","cover":"","count":0,"musicList":[]}""" else "null"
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
    fun usingAPlaylistWithNoSongsMakesItTheWorkoutsPlaylist() {
        ServerTestSetup.startApp(signedIn = true)
        SportMusicManager.saveAlbumId(-1)
        val intent = Intent(RuntimeEnvironment.getApplication(), SportAlbumInfoActivity::class.java)
            .putExtra("albumId", 5L)
        val controller = Robolectric.buildActivity(SportAlbumInfoActivity::class.java, intent).setup()
        try {
            val sheet = controller.get().supportFragmentManager.findFragmentByTag("AlbumDetailsDialog")!!.requireView()
            val name = sheet.findViewById<TextView>(R.id.tv_album_name)
            val end = System.currentTimeMillis() + 10_000
            while (name.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals("Morning run", name.text.toString())

            sheet.findViewById<View>(R.id.tv_sate).performClick()
            assertEquals(5L, SportMusicManager.getAlbumId())
        } finally {
            controller.pause().stop().destroy() // takes the sheet's listener off the music player
        }
    }
}
