/*
 * Decodes an Opus file into raw PCM by wrapping the callback-driven DecodeOpusPresenter in a
 * suspend function. start stores the continuation, opens the output and begins decoding. Each
 * decoded frame arrives in opusDecode and is written as bytes. opusDecodeFinish closes the stream
 * and resumes the caller with true.
 */
package com.tormeria.module.ai.call

import com.blankj.utilcode.util.CloseUtils
import com.hj.opuscode.presenter.DecodeOpusPresenter
import com.hj.opuscode.utils.Uilts
import com.tormeria.common.log.LogUtils
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class Opus2Pcm : DecodeOpusPresenter {

    private val TAG = "Opus2Pcm"
    private var os : BufferedOutputStream?  = null
    private var callback : Continuation<Boolean>? = null

    suspend fun start(opusPath: String, pcmPath: String) = suspendCoroutine {
        callback = it

        LogUtils.i(TAG, "start opusPath: $opusPath, pcmPath: $pcmPath")

        // Opened in append mode, so an existing file at pcmPath grows rather than being
        // overwritten.
        os = BufferedOutputStream(
            FileOutputStream(pcmPath, true)
        )

        decodeOpusFile(opusPath, true)
    }

    @Throws(IOException::class)
    override fun opusDecode(formatShortArray: ShortArray) {
        super.opusDecode(formatShortArray)
        os?.write(
            Uilts.shortArrayToByteArray(formatShortArray)
        )
    }

    override fun opusDecodeFinish() {
        super.opusDecodeFinish()

        LogUtils.i(TAG, "opusDecodeFinish")

        CloseUtils.closeIO(os)
        callback?.resumeWith(Result.success(true))
    }
}
