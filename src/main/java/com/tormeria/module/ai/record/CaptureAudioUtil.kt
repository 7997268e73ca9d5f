/*
 * Captures audio that other apps are playing, through a MediaProjection, and streams it as PCM
 * chunks to a BaseCallback. startRecordAudioCapture checks the record permission, obtains the
 * projection and builds an AudioRecord limited to media, game and unknown usages. execute then
 * starts recording and launches a coroutine that pushes chunks while running is true. stop turns
 * running off, releases the recorder and projection, and clears the callback. All of this state is
 * static in the object, so a second start replaces the stored recorder, projection and callback.
 */
package com.tormeria.module.ai.record

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import androidx.core.app.ActivityCompat
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object CaptureAudioUtil {
    private const val TAG = "CaptureAudioUtil"

    // 音频记录和媒体投影
    private var mMediaProject: MediaProjection? = null
    private var audioRecord: AudioRecord? = null
    /**
     * Loop condition for the reader coroutine; execute sets it to true and stop sets it to false,
     * which is what ends the loop.
     */
    private var running = false

    // 定义一个扩展的Job
    private val coroutineContext = Dispatchers.IO + Job()

    // 设置一个独立的coroutine scope
    private val scope = MainScope()

    private var callback:BaseCallback<ByteArray>? = null


    /**
     * 开始录制系统播放的音频
     */
    @JvmStatic
    fun startRecordAudioCapture(
        context: Context,
        resultCode: Int,
        resultData: Intent,
        callback: BaseCallback<ByteArray>?
    ) {
        // Without RECORD_AUDIO it returns before the callback is stored, so the caller receives no
        // status code at all.
        if (ActivityCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
            LogUtils.i(TAG, "startRecordAudioCapture Permission Deny")
            return
        }
        CaptureAudioUtil.callback = callback
        // The !! on the next line throws if the system service is unavailable.
        val mediaProjectMgr =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        val mediaProject = mediaProjectMgr!!.getMediaProjection(resultCode, resultData) ?: run {
            LogUtils.w(TAG, "getMediaProjection returned null, skip capture")
            return
        }
        mMediaProject = mediaProject
        val source = AudioPlaybackCaptureConfiguration.Builder(mediaProject)
            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(AudioAttributes.USAGE_GAME)
            .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
            .build()
        // 16 kHz mono at 16 bits gives 32,000 bytes per second, so the 1280-byte buffer holds 40
        // ms of audio.
        audioRecord = AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                    .build()
            )
            .setBufferSizeInBytes(1280)
            .setAudioPlaybackCaptureConfig(source)
            .build()
        execute()
    }

    @JvmStatic
    fun stop() {
        // 2：录制结束
        callback?.callback(2, ByteArray(0))
        // Code 2 has already gone out while the callback was still set; clearing running then lets
        // the reader loop exit at its next check, and once audioRecord is null the loop's read is
        // skipped by the safe call.
        running = false
        audioRecord?.stop()
        audioRecord?.release()
        scope.cancel()
        audioRecord = null
        callback = null
        // The projection is stopped last, and mMediaProject is not reset.
        mMediaProject?.stop()
    }


    private fun execute() {
        LogUtils.i(TAG, "AudioRecord Start Recording")
        running = true
        // 0：录制开始
        callback?.callback(0, ByteArray(0))
        // Recording begins before the coroutine is launched, so the first read finds a recording
        // in progress.
        audioRecord?.startRecording()
        scope.launch(coroutineContext) {
            try {
                // Any exception thrown inside the loop ends it and reports -1 once; a normal stop
                // reports nothing here because stop sends code 2 itself.
                while (running) {
                    // Each pass allocates a new 1024-byte array, which is 512 samples or 32 ms at
                    // this format, so the receiver can keep the array it is given.
                    val audioData = ByteArray(1024)
                    audioRecord?.read(audioData, 0, audioData.size)
                    // 1：音频数据
                    callback?.callback(1, audioData)
                }
            } catch (err: Exception) {
                // -1：录制失败
                callback?.callback(-1, ByteArray(0))
                LogUtils.e(TAG, "execute err " + err.message)
            }
        }
    }
}
