/*
 * Runs one streaming speech-recognition session over a WebSocket for one audio file. When the
 * socket opens, sendFile reads the file on an IO pool thread and sends it as JSON frames.
 * Meanwhile onMessage feeds each returned text fragment into the shared decoder and reports the
 * running transcript. A response with status 2 completes the session, while a nonzero code or a
 * transport failure fails it; each of these paths clears isWorking, reports through callback and
 * closes the socket.
 */
package com.tormeria.module.tts.asr

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.Base64
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.module.tts.asr.bean.Decoder
import com.tormeria.module.tts.asr.bean.ResponseData
import java.io.FileInputStream
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class AsrWebSocket(
    val filePath: String,
    val language: String,
    val callback: AsrCallback,
) : WebSocketListener() {
    private val TAG = "AsrSocketListener"
    /**
     * Sent as the "status" field of each frame; sendFile moves from FIRST to CONTINUE after one
     * frame, and to LAST once the file is exhausted.
     */
    private val STATUS_FRAME_FIRST: Int = 0
    private val STATUS_FRAME_CONTINUE: Int = 1
    private val STATUS_FRAME_LAST: Int = 2
    private val appId = "YOUR_APP_ID"
    private val gson = Gson()
    private val decoder = Decoder()

    /**
     * True from onOpen until a success, error or failure path ends the session; it is written from
     * both the socket callback thread and the IO thread.
     */
    var isWorking = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        isWorking = true
        sendFile(webSocket)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        val resp = gson.fromJson(text, ResponseData::class.java)
        if (null != resp) {
            // A nonzero code ends the session: partial text in decoder is discarded rather than
            // delivered, and the socket closes with 1002 (protocol error).
            if (resp.code != 0) {
                LogUtils.e(TAG,"onMessage code error code=>${resp.code} error=>${resp.message} sid=${resp.sid}")
                isWorking = false
                callback.onFail(resp.code, resp.message ?: "")
                decoder.discard()
                try {
                    val close = webSocket.close(1002, " xunfei close")
                    LogUtils.e(TAG, "onMessage error close: $close")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "onMessage error close failed: ${e.message}")
                }
                return
            }

            if (resp.data == null) {
                LogUtils.e(TAG, "onMessage resp.data is null")
                return
            }

            if (resp.data.result != null && resp.data.result.text != null) {
                val text = resp.data.result.text ?: return
                try {
                    // The decoder keeps state across messages, so onProcess gets
                    // decoder.toString() for everything decoded so far, not just this fragment; a
                    // decode exception is only logged.
                    decoder.decode(text)
                    callback.onProcess(decoder.toString())
                } catch (e: Exception) {
                    LogUtils.e(TAG,"onMessage process decode error: ${e.message}")
                }
            }

            // Status 2 is the final result: the full text is reported before discard clears
            // decoder, then the socket closes normally with 1000.
            if (resp.data.status == 2) {
                LogUtils.i(TAG, "onMessage complete: $decoder")
                isWorking = false
                callback.onComplete(decoder.toString())
                decoder.discard()

                try {
                    val close: Boolean = webSocket.close(1000, "close")
                    LogUtils.i(TAG, "onMessage close: $close")
                } catch (e: Exception) {
                    LogUtils.e(TAG,"onMessage close failed ${e.message}")
                }
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        // The audio file is deleted only here, once the close handshake completes; onFailure does
        // not delete it.
        FileUtils.delete(filePath)
        isWorking = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: ${t.message}")
        isWorking = false
        callback.onFail(-1, t.message ?: "")
        if (null != response) {
            LogUtils.e(TAG, "onFailure code: ${response.code}  msg: ${response.message}")
        }

        try {
            val close = webSocket.close(1002, " xunfei close")
            LogUtils.e(TAG, "onFailure close: $close")
        } catch (e: Exception) {
            LogUtils.e(TAG, "onFailure close failed: ${e.message}")
        }
    }

    // Streams the audio file in 1280-byte frames every 40 ms; the first frame also carries
    // the session parameters and an empty last frame marks the end of the audio.
    private fun sendFile(webSocket: WebSocket) {
        LogUtils.i(TAG, "sendFile start")

        ThreadUtils.getIoPool().execute {
            var status = STATUS_FRAME_FIRST

            try {
                FileInputStream(filePath).use { `is` ->
                    val buffer = ByteArray(1280)

                    while (true) {
                        // Each read yields up to 1280 bytes, or -1 at end of file. For a 3000-byte
                        // file: a first frame of 1280 bytes, continue frames of 1280 and 440
                        // bytes, then -1 switches status to LAST and an empty last frame ends the
                        // loop.
                        val len = `is`.read(buffer)
                        if (len == -1) {
                            status = STATUS_FRAME_LAST
                        }
                        // For an empty file the first read already returns -1, so only the last
                        // frame is sent and sendFirstFrame's session parameters never go out.
                        if (status == STATUS_FRAME_FIRST) {
                            sendFirstFrame(webSocket, buffer, len)
                            status = STATUS_FRAME_CONTINUE
                        } else if (status == STATUS_FRAME_CONTINUE) {
                            sendContinueFrame(webSocket, buffer, len)
                        } else if (status == STATUS_FRAME_LAST) {
                            sendLastFrame(webSocket)
                            LogUtils.i(TAG, "sendFile complete")
                            break
                        }
                        // Paces sending to real time: at the 16 kHz 16-bit format declared in each
                        // frame, 1280 bytes is 32000 B/s × 0.04 s, or 40 ms of sound.
                        Thread.sleep(40)
                    }
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "sendFile error: ${e.message}")
                callback.onFail(-1, e.message ?: "")
                isWorking = false
                try {
                    val close = webSocket.close(1002, " xunfei close")
                    LogUtils.e(TAG, "sendFile error close: $close")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "sendFile error close failed: ${e.message}")
                }
            }
        }
    }

    private fun sendFirstFrame(webSocket: WebSocket, buffer: ByteArray, len: Int) {
        val root = JsonObject()
        val business = JsonObject()
        val common = JsonObject()
        val data = JsonObject()

        // Only the first frame carries the common and business objects; later frames send data
        // alone.
        common.addProperty("app_id", appId)
        business.addProperty("language", language)
        business.addProperty("domain", "iat")
        business.addProperty("accent", "mandarin")
        data.addProperty("status", STATUS_FRAME_FIRST)
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")

        // copyOf(len) trims to the bytes actually read, so a short final read does not resend
        // stale bytes from the previous frame.
        data.addProperty("audio", Base64.getEncoder().encodeToString(buffer.copyOf(len)))

        root.add("common", common)
        root.add("business", business)
        root.add("data", data)

        webSocket.send(root.toString())
    }

    private fun sendContinueFrame(webSocket: WebSocket, buffer: ByteArray, len: Int) {
        val root = JsonObject()
        val data = JsonObject()

        data.addProperty("status", STATUS_FRAME_CONTINUE)
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")

        data.addProperty("audio", Base64.getEncoder().encodeToString(buffer.copyOf(len)))
        root.add("data", data)

        webSocket.send(root.toString())
    }

    private fun sendLastFrame(webSocket: WebSocket) {
        val root = JsonObject()
        val data = JsonObject()

        data.addProperty("status", STATUS_FRAME_LAST)
        // Carries no audio and only signals end of stream; onMessage completes the session when a
        // status-2 response arrives.
        data.addProperty("audio", "")
        data.addProperty("format", "audio/L16;rate=16000")
        data.addProperty("encoding", "raw")
        root.add("data", data)

        webSocket.send(root.toString())
    }
}
