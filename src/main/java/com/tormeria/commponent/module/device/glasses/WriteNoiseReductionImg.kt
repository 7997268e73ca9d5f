package com.tormeria.commponent.module.device.glasses

import android.graphics.Bitmap
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.commponent.ServiceManager
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

/**
 * 写入降噪后的图片
 */
private suspend fun writeNoiseReductionImg(
    mac: String,
    code: String,
    originalPath: String,
    outputImagePath: String,
    bitmap: Bitmap?
): Result<String> {
    // This check sits outside the try, so a CancellationException thrown here propagates instead
    // of becoming a failed Result, and no file is deleted.
    GlassesFileProcessMgr.checkCancellation(GlassesFileProcessMgr.FileProcessTask(mac, code, 0, originalPath))
    LogUtils.d("GlassesFileProcessMgr", "文件写入开始： $originalPath")
    val outFile = File(outputImagePath)
    var fos: FileOutputStream? = null
    return try {
        outFile.parentFile?.mkdirs()
        fos = FileOutputStream(outFile)
        // A null bitmap counts as a failed compression. The output file has already been created
        // by then, and the call returns a failure. 90 is the JPEG quality on a 0–100 scale.
        val compressed = bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, fos) ?: false
        fos.flush()
        if(compressed){
            // The watermarked copy is made only after a successful write, and only for devices
            // with auto-store on.
            if(ServiceManager.getGlassesAiService().isAutoStore(mac)){
                WatermarkMgr.saveWatermarkImage(mac, outputImagePath)
            }
        }
        if (compressed) {
            LogUtils.d("GlassesFileProcessMgr", "文件写入成功: $originalPath")
            Result.success(outputImagePath)
        } else {
            Result.failure(Exception("图片压缩写入失败"))
        }
    } catch (e: CancellationException) {
        // 取消时清理已写入文件
        FileUtils.delete(outputImagePath)
        LogUtils.d("GlassesFileProcessMgr", "文件写入已被取消并清理: $outputImagePath")
        Result.failure(e)
    } catch (e: Exception) {
        LogUtils.e("GlassesFileProcessMgr","文件写入错误: ${e.message}")
        Result.failure(e)
    } finally {
        try {
            fos?.close()
        } catch (e: Exception) {
            LogUtils.e("GlassesFileProcessMgr","关闭文件流错误: ${e.message}")
        }
        // The bitmap is recycled on every path, including failure and cancellation, so callers
        // must not use it after this call.
        bitmap?.recycle()
    }
}
