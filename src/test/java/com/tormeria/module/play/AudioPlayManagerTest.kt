package com.tormeria.module.play

import com.tormeria.common.ShadowMMKV
import com.tormeria.module.play.models.AudioEntity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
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
 * The list handed to AudioPlayManager plays in AudioPlayService; once an ordered list has ended,
 * the play button plays its track again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AudioPlayManagerTest {

    @Test
    fun thePlayButtonAfterTheListEnded_playsAgain() {
        // As on a device, a player that is not prepared refuses to start.
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/audio/a.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AudioPlayManager.startPlay(arrayListOf(AudioEntity("/audio/a.mp3", "A", null)))
        val service = Robolectric.buildService(AudioPlayService::class.java, app.nextStartedService)
            .create().startCommand(0, 1).get()
        idleMainLooper()
        assertTrue(AudioPlayManager.isPlaying())

        idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertFalse(AudioPlayManager.isPlaying())

        AudioPlayManager.playPause()
        service.onStartCommand(app.nextStartedService, 0, 2)
        idleMainLooper()
        assertTrue(AudioPlayManager.isPlaying())
    }
}
