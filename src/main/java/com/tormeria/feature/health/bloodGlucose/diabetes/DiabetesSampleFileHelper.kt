/*
 * Provides a bundled sample PDF report in two ways. copyFromAssets copies the asset into the app
 * cache and returns the File, or null on any failure. saveToDownloads reads the whole asset into
 * memory, then on Android 10 and later writes it through a pending MediaStore Downloads entry; on
 * older versions it writes it straight into the public Downloads folder. Both functions catch
 * every exception and signal failure only through the return value.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** 示例体检报告：将预置的 PDF 复制到缓存目录或保存到下载目录 */
object DiabetesSampleFileHelper {
    private const val ASSET_NAME = "diabetes_sample_report.pdf"
    const val DISPLAY_NAME = "示例体检报告.pdf"

    fun copyFromAssets(context: Context): File? {
        return try {
            // The cache path is the same on every call, so each call overwrites the earlier copy.
            val out = File(context.cacheDir, ASSET_NAME)
            context.assets.open(ASSET_NAME).use { input ->
                out.outputStream().use { output -> input.copyTo(output) }
            }
            out
        } catch (e: Exception) { null }
    }

    /** 直接保存到系统「下载」目录，用户可自行在文件管理器查看 */
    fun saveToDownloads(context: Context): Boolean {
        // The asset is read before anything is created, so an unreadable asset returns false
        // without leaving an entry in Downloads.
        val bytes = try {
            context.assets.open(ASSET_NAME).use { it.readBytes() }
        } catch (e: Exception) {
            return false
        }
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, DISPLAY_NAME)
                    put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    // The entry stays pending while the bytes are written. It is marked complete
                    // by setting IS_PENDING back to 0 further down.
                    put(MediaStore.Downloads.IS_PENDING, 1)
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uri = context.contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    values,
                ) ?: return false
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
                values.clear()
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The result of mkdirs is ignored. If the folder is still missing, writeBytes
                // throws and the catch returns false.
                if (!dir.exists()) dir.mkdirs()
                // On this path an existing file with the same name is overwritten.
                File(dir, DISPLAY_NAME).writeBytes(bytes)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
