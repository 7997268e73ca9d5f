/*
 * Holds one optional start callback, marked volatile so other threads see new assignments.
 */
package com.tormeria.module.ai.subtitles

object AiSubtitlesExternalBridge {

    @Volatile
    var onStarted: (() -> Unit)? = null
}
