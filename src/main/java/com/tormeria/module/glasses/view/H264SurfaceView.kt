/*
 * Decodes raw H.264 frames with a MediaCodec decoder and renders them straight onto this view's
 * surface. The decoder is built and started in surfaceCreated and stopped and released in
 * surfaceDestroyed. A volatile flag, set only after start succeeds and cleared on teardown, gates
 * postFrame, so frames posted before the surface exists or after it is gone are dropped without
 * error. Each posted frame fills at most one input buffer and then drains up to five ready output
 * buffers. Setup and decode exceptions are logged, not rethrown.
 */
package com.tormeria.module.glasses.view

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.tormeria.common.log.LogUtils

/**
 * H264解码渲染视图
 */
class H264SurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SurfaceView(context, attrs, defStyleAttr),
    SurfaceHolder.Callback {

    private val TAG = "H264SurfaceView"
    private var codec: MediaCodec? = null

    // 标志位，表示编解码器是否已配置
    @Volatile
    private var isCodecConfigured = false

    /**
     * Registering here lets the surface lifecycle callbacks below drive when the decoder exists.
     */
    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // 创建表面
        LogUtils.i(TAG, "surfaceCreated")
        try {
            // The decoder is configured with holder.surface, which is only usable once the surface
            // has been created.
            initDecoder()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startDecoder error: ", e)
        }
    }

    /**
     * Size changes are ignored; the decoder keeps the format it was configured with.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // 销毁表面
        LogUtils.i(TAG, "surfaceDestroyed")
        codec?.apply {
            // 停止解码器
            stop()
            // 释放编解码器资源
            release()
            // Cleared inside apply, so the flag only changes when a codec was actually created.
            isCodecConfigured = false
        }
    }

    private fun initDecoder() {
        // The 1280x720 size is fixed here, independent of the view's measured size.
        val videoFormat = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            1280,
            720
        )
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2000000)
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20)
        // COLOR_FormatSurface matches the output path, since decoded frames go to a Surface rather
        // than to readable buffers.
        videoFormat.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        // 获取设备所有的编解码器信息
        val mediaCodecInfos =
            MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos//所有编解码器
        // 遍历所有编解码器信息，找到第一个符合要求的编解码器名称
        val codecName = mediaCodecInfos.firstNotNullOfOrNull { mediaCodecInfo ->
            if (!mediaCodecInfo.isEncoder && (mediaCodecInfo.name.contains("h264") || mediaCodecInfo.name.contains("avc"))
                && mediaCodecInfo.name.startsWith("OMX")
                && !mediaCodecInfo.name.startsWith("OMX.google")
            )
                // Picks the first codec that is a decoder, has "h264" or "avc" in its name
                // (case-sensitive), starts with "OMX" and does not start with "OMX.google". The
                // Google software decoder is therefore used only as the fallback below, when no
                // other codec matches.
                mediaCodecInfo.name
            else
                null
        }
        // 根据编解码器名称创建对应的编解码器对象，默认为谷歌的H.264解码器
        codec = MediaCodec.createByCodecName(codecName ?: "OMX.google.h264.decoder")
        // 配置编解码器,视频surface
        codec?.configure(videoFormat, holder.surface, null, 0)
        // 启动编解码器
        codec!!.start()
        // If any step above throws, this is never reached and the flag stays false, so postFrame
        // ignores all frames.
        isCodecConfigured = true
    }

    private fun decodeFrame(frameData: ByteArray) {
        codec?.apply {
            // 获取可用的输入缓冲区索引
            var inIndex = dequeueInputBuffer(20 * 1000)
            // The timeout is in microseconds: 20 * 1000 = 20,000 µs, or 20 ms. A negative index
            // means no input buffer freed up in time; this frame is then dropped, but output is
            // still drained below.
            if (inIndex >= 0) {
                // 获取输入缓冲区的缓冲
                val buffer = getInputBuffer(inIndex)
                //清理残余数据
                buffer?.clear()
                // 将数据写入输入缓冲区
                buffer?.put(frameData)
                // 将数据加入队列，准备进行解码
                queueInputBuffer(inIndex, 0, frameData.size, System.currentTimeMillis(), 0)
            }

            //马上检查就绪的输出buffer
            val bufferInfo = MediaCodec.BufferInfo()//保存输出时的状态和帧索引等信息
            // 10 * 1000 = 10,000 µs, so each output poll waits at most 10 ms.
            var outIndex = dequeueOutputBuffer(bufferInfo, 10 * 1000)
            var drainCount = 0
            // At most five buffers are handled per call. Any negative index, such as
            // try-again-later or a format change, ends the loop early.
            while (outIndex >= 0 && drainCount < 5) {
                // Buffers with no payload are returned to the codec without being rendered.
                if (bufferInfo.size > 0) {
                    // 解码后的数据渲染到surface
                    releaseOutputBuffer(outIndex, true)
                } else {
                    releaseOutputBuffer(outIndex, false)
                }
                outIndex = dequeueOutputBuffer(bufferInfo, 10 * 1000)
                drainCount++
            }
        }
    }


    /**
     * 向解码器派发数据
     * @param frameData ByteArray
     */
    fun postFrame(frameData: ByteArray) {
        // 解码数据帧
        if (isCodecConfigured) {
            // Codec exceptions are logged and only the current frame is lost.
            try {
                decodeFrame(frameData)
            } catch (e: Exception) {
                LogUtils.e(TAG, "decodeFrame error: ", e)
            }
        }
    }
}
