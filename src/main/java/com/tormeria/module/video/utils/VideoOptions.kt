/*
 * Runs FFmpegKit commands for video and audio editing on the calling thread. A video edit is a
 * two-pass chain. trimAndCropVideo cuts the time range and crops the frame into cropPath. Only on
 * success does it pass that file to trimAndScaleVideo, which scales it to the output path, saves a
 * cover frame, deletes the intermediate file and reports to the listener. Progress flows through
 * the global FFmpegKit statistics callback, which is set before the first pass and cleared after
 * both return. The audio helpers cut a clip by stream copy and read media info as JSON.
 */
package com.tormeria.module.video.utils

import android.graphics.Bitmap
import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.module.video.interfaces.OnVideoEditedListener
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VideoOptions {
    private const val TAG = "VideoOptions"

    /**
     * @param width                裁剪宽度
     * @param height               裁剪高度
     * @param scaleWidth           输出视频宽
     * @param scaleHeight          输出视频高
     * @param x                    裁剪偏移X
     * @param y                    裁剪偏移Y
     * @param frameRate            帧率
     * @param bitrate              比特率
     * @param totalVideoDuration   视频总时长
     * @param startPosition        开始位置 00:00:00.00
     * @param endPosition          结束位置 00:00:00.00
     * @param bitmapPath           封面图片保存路径
     * @param cropPath             裁剪后的中间视频路径
     * @param inputPath            裁剪前视频路径
     * @param outputPath           目标输出路径
     * @param listener             监听
     */

    fun trimAndCropVideo(
        width: Int,
        height: Int,
        scaleWidth: Int,
        scaleHeight: Int,
        x: Int,
        y: Int,
        frameRate: Int,
        bitrate: Double,
        totalVideoDuration: Long,
        startPosition: String,
        endPosition: String,
        bitmapPath: String,
        cropPath: String,
        inputPath: String,
        outputPath: String,
        listener: OnVideoEditedListener?,
    ) {
        // Crop filter arguments in width:height:x:y order; for example, 720:720:0:280 keeps a
        // 720-pixel square starting 280 pixels down.
        val videoData =
            width.toString() + ":" + height.toString() + ":" + x.toString() + ":" + y.toString()
        // The Double bitrate is concatenated as-is, so 2.0 becomes -b 2.0M.
        val cmdVideoOptions =
            " -vcodec libx264 -b " + bitrate + "M" + " -preset ultrafast "
        // The callback is global to FFmpegKitConfig and stays registered through the scale pass
        // too, since both executions are synchronous and it is cleared only after they return.
        FFmpegKitConfig.enableStatisticsCallback { statistics -> //执行转码逻辑
            val time = statistics.time
            if (time > 0.0) {
                // Statistics time must share the unit of totalVideoDuration; 5000 of 10000 gives
                // 50.
                val progress = time * 100 / totalVideoDuration
                listener?.onProgress(progress.toInt())
            }
        }
//按照指定宽高比例裁剪
        val cropCom =
            "-y -i \"$inputPath\" -r $frameRate -ss $startPosition -to $endPosition -pix_fmt yuv420p -crf 25 " +
                    " -filter:v " +
                    " crop=" + videoData + "" +
                    cmdVideoOptions + " -an " +
                    " -c:a copy \"$cropPath\""
        // Blocks the calling thread until FFmpeg finishes.
        val session = FFmpegKit.execute(cropCom)
        if (ReturnCode.isSuccess(session.returnCode)) {
            LogUtils.e(TAG, "onFinish crop: ")
            // The cropped intermediate file becomes the scale input.
            trimAndScaleVideo(
                bitrate,
                frameRate,
                scaleWidth,
                scaleHeight,
                bitmapPath,
                cropPath,
                outputPath,
                listener
            )
        } else if (ReturnCode.isCancel(session.returnCode)) {
            listener?.onError("CANCEL")
            LogUtils.e(TAG, "isCancel crop: CANCEL")
        } else {
            listener?.onError("Failed")
            LogUtils.e(TAG, "onFailure crop: Failed")

        }
        // Reached on every outcome, so later sessions get no stale progress callback.
        FFmpegKitConfig.enableStatisticsCallback(null)
    }

    /**
     * 视频缩放处理
     * @param bitrate              比特率
     * @param frameRate            帧率
     * @param scaleWidth           视频宽度
     * @param scaleHeight          视频高度
     * @param bitmapPath           封面图片保存路径
     * @param inputPath            裁剪后的视频路径
     * @param outPutPath           视频输出的路径和名称 .mp4
     * @param listener             监听
     */
    private fun trimAndScaleVideo(
        bitrate: Double, frameRate: Int, scaleWidth: Int, scaleHeight: Int,
        bitmapPath: String, inputPath: String, outPutPath: String, listener: OnVideoEditedListener?
    ) {
        // Scale filter size, for example 540:960.
        val videoData: String = scaleWidth.toString() + ":" + scaleHeight.toString()
        val cmdVideoOptions =
            " -vcodec libx264 -b " + bitrate + "M" + " -preset ultrafast "
        val scaleCom =
            "-y -i \"$inputPath\" -r $frameRate -pix_fmt yuv420p -crf 25  -vf " + "scale=" + videoData + "" + cmdVideoOptions +
                    " -an  -c:a copy \"$outPutPath\""
        val session = FFmpegKit.execute(scaleCom)

        if (ReturnCode.isSuccess(session.returnCode)) {
            // The cover frame is read from the intermediate file, so this must run before that
            // file is deleted below.
            val sourceBitmap = BitmapUtils.getLocalVideoBitmap(inputPath)
            if (sourceBitmap != null) {
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 100 has no effect.
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                FileIOUtils.writeFileFromBytesByStream(bitmapPath, baos.toByteArray())
            }
            // The intermediate crop file is removed in every branch of this method.
            FileUtils.delete(inputPath)
            listener?.getResult(Uri.parse(outPutPath))
            LogUtils.e(TAG, "onFinish scale: ")
            // Probing runs on the IO dispatcher in GlobalScope only to log; the listener already
            // has its result.
            requestVideoInfo(outPutPath)

        } else if (ReturnCode.isCancel(session.returnCode)) {
            FileUtils.delete(inputPath)
            listener?.onError("CANCEL")
            LogUtils.e(TAG, "isCancel scale: CANCEL")

        } else {
            FileUtils.delete(inputPath)
            listener?.onError("Failed")
            LogUtils.e(TAG, "onFailure scale: Failed")

        }
    }

    /** 在后台读取输出视频的媒体信息并打印 */
    private fun requestVideoInfo(path: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val session = FFprobeKit.getMediaInformation(path)
            LogUtils.d(TAG, "video info = ${session.mediaInformation?.allProperties}")
        }
    }

    /**
     * @param inputPath String 输入音频路径
     * @param outputPath String 输出音频路径
     * @param startTimeMs String start time 00:02:12
     * @param durationMs String duration 00:00:01
     */
    fun cropMp3(
        inputPath: String,
        outputPath: String,
        startTimeMs: String,
        durationMs: String
    ): Boolean {
        FFmpegKit.listSessions()
        // -acodec copy copies the audio stream without re-encoding, and -ss placed after -i seeks
        // in the output.
        val cmd = "-y -i \"$inputPath\" -ss $startTimeMs -t $durationMs -acodec copy \"$outputPath\""
        val session2 = FFmpegKit.execute(cmd)
        LogUtils.d(TAG, "crop result = $session2")
        // Cancellation and failure both return false.
        return ReturnCode.isSuccess(session2.returnCode)
    }

    fun readMp3Info(inputPath: String): String {
        // -v quiet suppresses log lines, so the returned output holds only the JSON format and
        // stream sections.
        val session2 = FFprobeKit.execute(" -i \"$inputPath\" -v quiet  -print_format json  -show_format  -show_streams ")
        LogUtils.d(TAG, "read result = ${session2.output}")
        return session2.output
    }

}
