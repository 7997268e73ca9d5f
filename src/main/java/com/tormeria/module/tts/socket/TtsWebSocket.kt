/*
 * Handles one synthesis request end to end as an OkHttp WebSocket listener. On open it sends the
 * whole text in a single frame and recreates a fixed mp3 file under the voice path. Each message
 * with audio appends the decoded chunk to that file. A frame with status 2 closes the file and the
 * socket and then plays the file through MediaPlayer. The callback receives -1 for server codes
 * without data, connection failures and playback setup errors, and 1 when playback finishes or
 * errors.
 */
package com.tormeria.module.tts.socket

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.Base64
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.tts.socket.bean.JsonParse

import java.io.FileOutputStream

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class TtsWebSocket(
    val text: String,
    val languageCode: String,
    val callback: BaseCallback<String>?
) : WebSocketListener() {
    private val TAG: String = "TtsWebSocket"
    private val appId: String = "YOUR_APP_ID"
    private val gson: Gson = Gson()
    private val filePath: String
    private val isMinor: Boolean
    /**
     * Language codes missing from this map give null, which the string template in sendData writes
     * as the text "null" in the vcn field.
     */
    private val vcnMap: Map<String, String> = mapOf(
        "zh" to "x_xiaoyan",
        "en" to "x_John",
        "ar" to "mohamed",
        "ru" to "allabent",
        "fr" to "mariane"
    )

    private var mAudioManager: AudioManager? = null
    private var mHasSettingVolume: Boolean = false
    private var outputStream: FileOutputStream? = null
    private var webSocket: WebSocket? = null
    private var mediaPlayer: MediaPlayer? = null

    init {
        val parent = AppPath.getVoicePath()
        val file = "tts/tts.mp3"
        filePath = parent + file
        // Any language other than zh and en counts as minor, which switches sendData to UTF-16LE
        // bytes and tte "UNICODE".
        isMinor = languageCode != "zh" && languageCode != "en"
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        // Kept so that release can close the connection later.
        this.webSocket = webSocket
        //连接成功，开始发送数据
        sendData(webSocket)

        LogUtils.i(
            TAG,
            ("onOpen createFile: ${FileUtils.createFileByDeleteOldFile(filePath)}")
        )
        // createFileByDeleteOldFile removes the previous session's audio, so the chunks of this
        // session are not appended after it.
        outputStream = FileOutputStream(filePath)
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_SPEECH_SYNTHESIS)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val jsonParse =
            gson.fromJson(text, JsonParse::class.java)
        // A non-zero code is logged and, without data, reported as -1; any data in the frame is still processed.
        if (jsonParse.code != 0) {
            LogUtils.i(TAG, "onMessage failCode: ${jsonParse.code}")
            if (jsonParse.data == null) {
                callback?.callback(-1, "failCode: ${jsonParse.code}")
            }
        }
        jsonParse.data?.let {
            //第一次返回结果，说明已经收到服务端的消息
            AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_SPEECH_SYNTHESIS)
            try {
                // Each audio field is Base64 text. It is decoded and appended in arrival order,
                // and a failed write is only logged, so later frames are still handled.
                if (it.audio != null) {
                    val data: ByteArray = Base64.getDecoder()
                        .decode(it.audio)
                    outputStream?.write(data)
                    outputStream?.flush()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "write error")
            }
            // Status 2 marks the final frame. The stream is closed before play so the whole file
            // is flushed before MediaPlayer reads it, and 1000 is the normal-closure code.
            if (it.status == 2) {
                LogUtils.i(TAG, "onMessage send complete")
                CloseUtils.closeIO(outputStream)
                outputStream = null
                webSocket.close(1000, "close")
                play()
            }
        }
    }

    /**
     * No playback follows a failure. The partial file is closed and the caller is told -1
     * "onFailure".
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.i(TAG, "onFailure response:$response")
        CloseUtils.closeIO(outputStream)
        outputStream = null
        callback?.callback(-1, "onFailure")
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_SPEECH_SYNTHESIS, AppStabilityDisConnCode.SERVER_ERROR)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        //WebSocket 关闭时触发
        LogUtils.i(TAG, "onClosed")
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_SPEECH_SYNTHESIS)
    }

    /**
     * All of the text goes in one frame whose data status is 2. For languageCode "ru", tte is
     * "UNICODE", vcn is "allabent", and "Да" becomes 4 UTF-16LE bytes before Base64. For "en", the
     * text is encoded as UTF-8 with tte "UTF8".
     */
    private fun sendData(webSocket: WebSocket) {
        val tte = if (isMinor) {
            "UNICODE"
        } else {
            "UTF8"
        }
        val textBytes = if (isMinor) {
            text.toByteArray(Charsets.UTF_16LE)
        } else {
            text.toByteArray(Charsets.UTF_8)
        }
        val jsonStr = "{\n" +
                "  \"common\": {\n" +
                "    \"app_id\": \"$appId\"\n" +
                "  },\n" +
                "  \"business\": {\n" +
                "    \"aue\": \"lame\",\n" +
                "    \"sfl\": 1,\n" +
                "    \"tte\": \"$tte\",\n" +
                "    \"ent\": \"intp65\",\n" +
                "    \"vcn\": \"${vcnMap[languageCode]}\",\n" +
                "    \"pitch\": 50,\n" +
                "    \"speed\": 50\n" +
                "  },\n" +
                "  \"data\": {\n" +
                "    \"status\": 2,\n" +
                "    \"text\": \"${
                    Base64.getEncoder().encodeToString(textBytes)
                }\"\n" +
                "  }\n" + "}"
        webSocket.send(jsonStr)
    }

    /**
     * prepare reads the finished file synchronously, and the volume is raised just before start.
     * Both listeners report 1 and then stop and release the player. Exceptions from setDataSource
     * or prepare are reported as -1 "playError".
     */
    private fun play() {
        LogUtils.i(TAG, "start play")
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(filePath)
            mediaPlayer!!.prepare()
            setStreamVolume()
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                LogUtils.i(TAG, "onCompletionListener")
                callback?.callback(1, "")
                mediaPlayer?.stop()
                mediaPlayer?.release()
            }
            mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                LogUtils.i(TAG, "setOnErrorListener")
                callback?.callback(1, "")
                mediaPlayer?.stop()
                mediaPlayer?.release()
                return@setOnErrorListener false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            callback?.callback(-1, "playError")
        }
    }

    /**
     * Stops playback and closes the socket. Exceptions are ignored because stop on a player that
     * has already been released throws IllegalStateException.
     */
    fun release() {
        LogUtils.i(TAG, "release")
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            webSocket?.close(1000, "close")
        } catch (_: Exception) {
        }
    }

    /**
     * Sets the music stream to its maximum at most once per instance. Because startTts creates a
     * new instance each time, this happens once per session.
     */
    private fun setStreamVolume() {
        //将媒体音量调到最大
        if (!mHasSettingVolume) {
            if (mAudioManager == null) {
                mAudioManager = BaseApplication.getContext()
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            mHasSettingVolume = true
            mAudioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0,
                AudioManager.FLAG_PLAY_SOUND
            )
            LogUtils.i(TAG, "setStreamVolume")
            val max = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) ?: 0
            val current = mAudioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL) ?: 0
        }
    }

    /**
     * Nulling the player makes isPlaying return false afterwards and lets a later release skip it.
     */
    fun stop() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (_: Exception) {
        }
    }

    /**
     * Returns false when there is no player, and also when querying a released player throws.
     */
    fun isPlaying(): Boolean {
        try {
            mediaPlayer?.apply {
                if (isPlaying) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }
}
