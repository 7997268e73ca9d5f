package com.tormeria.module.video.interfaces

import android.net.Uri

/**
 * Told how a video edit (trim, crop, scale) goes: its start, its progress in percent, the edited
 * file, a cancel, or an error ("CANCEL", "Failed").
 */
interface OnVideoEditedListener {
    fun onTrimStarted()

    fun onProgress(percentage: Int)

    fun getResult(uri: Uri)

    fun cancelAction()

    fun onError(message: String)
}
