/*
 * Counts as working while either the video or the audio helper is working; init does nothing.
 */
package com.tormeria.feature.livevideo

import android.content.Context

import com.tormeria.commponent.api.LiveService

class LiveServiceImpl : LiveService {

    override fun init(context: Context) {
    }

    override fun isWorking(): Boolean {
        return LiveVideoHelper.isWorking() || LiveAudioHelper.isWorking()
    }
}
