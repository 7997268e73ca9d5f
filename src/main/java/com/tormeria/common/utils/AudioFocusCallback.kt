package com.tormeria.common.utils

/** What a player does when the audio focus it asked for through AudioFocusUtils changes. */
interface AudioFocusCallback {
    /** The focus came (back). */
    fun getGainFocus()

    /** Another app took the focus, for good or for a while. */
    fun audioFocusLoss()

    /** Another app plays briefly and lets this one go on quietly. */
    fun audioFocusLossCanDuck()
}
