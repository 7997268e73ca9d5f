package com.tormeria.module.play

import com.tormeria.common.ShadowMMKV
import com.tormeria.module.play.models.MusicEntity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The songs handed to MusicPlayManager play one after the other in the music service; with
 * repeat off, play stops after the last song and the listeners are told it completed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MusicPlayManagerTest {

    @Test
    fun aListPlaysThroughAndStopsAfterTheLastSong() {
        listOf("/music/a.mp3", "/music/b.mp3").forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0))
        }
        val states = mutableListOf<Pair<Boolean, Long>>()
        var completed = 0
        MusicPlayManager.registerProgressListener(object : MusicPlayListener {
            override fun onProgressChange(progress: Int, duration: Int) {}
            override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
                states.add(isPlay to musicId)
            }
            override fun onPrepared() {}
            override fun onCompletion() {
                completed++
            }
        })
        val songs = arrayListOf(
            MusicEntity(7L, "/music/a.mp3", "A", null, null),
            MusicEntity(8L, "/music/b.mp3", "B", null, null)
        )
        MusicPlayManager.startPlay(songs, 7L, -1L, false)

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(MusicService::class.java, intent).create().startCommand(0, 1)
        idleMainLooper()
        assertTrue(MusicPlayManager.isPlaying())
        assertEquals(7L, MusicPlayManager.getPlayMusicId())

        idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertEquals(8L, MusicPlayManager.getPlayMusicId())
        assertTrue(states.contains(true to 8L))
        assertEquals(0, completed)

        idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertEquals(1, completed)
        assertEquals(false to 8L, states.last())
    }
}
