package com.tormeria.common.utils

import android.content.Context
import java.io.File

/**
 * Web pages the app ships packed in a zip among its assets, opened from the phone's storage.
 */
object LocalWebPageUtils {

    /**
     * Unpacks assets/[zipName] into the app's files folder [dirName] unless every one of
     * [requiredFiles] is there already, and gives the first required file's file:// address; ""
     * when the zip is missing or lacks one of them.
     */
    fun loadLocalWebPage(context: Context?, zipName: String, dirName: String, requiredFiles: List<String>): String {
        if (context == null || requiredFiles.isEmpty()) return ""
        val dir = File(context.filesDir, dirName)
        if (!requiredFiles.all { File(dir, it).isFile }) {
            val zip = File(context.cacheDir, zipName)
            try {
                context.assets.open(zipName).use { input -> zip.outputStream().use { input.copyTo(it) } }
                ZipUtils.UnZipFolder(zip.absolutePath, dir.absolutePath)
            } catch (e: Exception) {
                return ""
            } finally {
                zip.delete()
            }
            if (!requiredFiles.all { File(dir, it).isFile }) return ""
        }
        return "file://" + File(dir, requiredFiles[0]).absolutePath
    }
}
