package com.tormeria.module.sound

import android.content.Intent
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.play.AudioPlayService
import com.tormeria.module.play.models.AudioEntity
import com.tormeria.module.sound.order.SoundAnalyzer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sound provider is found by its path (/sound/api) and started as the app starts it; when the
 * watch asks for the AI song list (service 0x25, request 1), the app fetches the music square from
 * the AI server and sends each song's title and singer, then the end of the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SoundMusicListTest {
    private val server = ServerTestSetup.server

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun theWatchAsksForTheSongsAndGetsEachTitleAndSinger() {
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/ms/ttm/v1/getMusicPiazza")) MockResponse().setBody(
                    """{"msg":"","code":200,"data":{"records":[{"id":"s1","audioTitle":"Rain","audioUser":"Lee","audioUrl":"http://127.0.0.1/s1.mp3"}]}}""")
                else MockResponse().setResponseCode(404)
        }
        ServerTestSetup.startApp()
        FakeWatch.install()
        UserDao.saveUser(UserModel().apply { uid = 7; nickname = "Me" })

        val service = ServiceManager.getSoundService()
        assertTrue(service is SoundServiceImpl)
        service.init(RuntimeEnvironment.getApplication())
        FakeWatch.sent.clear()

        val frame = listOf(0xEA, 0x00, 0x03, 0x00, 0x25, 0x01, 0x00)
        SoundAnalyzer().analyzeOrder("AA:BB", ByteArray(frame.size) { frame[it].toByte() }, frame)

        val deadline = System.currentTimeMillis() + 10_000
        while (!FakeWatch.sent.contains("已发送完歌曲列表指令") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("发送已创作的歌曲信息 歌名", "发送已创作的歌曲信息 歌手名", "已发送完歌曲列表指令"), FakeWatch.sent.toList())
    }

    /** The watch asks for the song playing with a frame of six bytes (0x25 06, no data byte). */
    @Test
    fun theWatchAsksForTheSongPlayingAndIsToldItsPlace() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val song = AudioEntity("http://127.0.0.1/s1.mp3", "Rain", "").apply { ext = """{"id":"s1","audioUser":"Lee"}""" }
        val player = Robolectric.buildService(AudioPlayService::class.java, Intent("com.tormeria.module.play.audio.action.START")
            .putParcelableArrayListExtra("musicList", arrayListOf(song))).create().startCommand(0, 1).get()
        FakeWatch.sent.clear()
        try {
            val frame = listOf(0xEA, 0x00, 0x02, 0x00, 0x25, 0x06)
            SoundAnalyzer().analyzeOrder("AA:BB", ByteArray(frame.size) { frame[it].toByte() }, frame)
            assertTrue(FakeWatch.sent.toString(), "在播放的歌曲，在列表中的序号" in FakeWatch.sent)
        } finally {
            player.onStartCommand(Intent("com.tormeria.module.play.audio.action.STOP"), 0, 2)
        }
    }
}
