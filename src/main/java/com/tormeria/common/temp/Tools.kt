package com.tormeria.common.temp

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.tormeria.common.base.BaseApplication
import java.io.File

/**
 * Turns a picked file's uri into what the pickers' callers use: a path they can open as a File
 * and the file's name.
 */
object Tools {

    /**
     * The path of a file uri; a content uri's content is first copied into the app's cache under
     * its name. "" when the content cannot be read.
     */
    @JvmStatic
    fun getFilePathFromURI(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path ?: ""
        }
        val out = File(context.cacheDir, getFileNameByUri(uri))
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return ""
            input.use { src -> out.outputStream().use { src.copyTo(it) } }
            out.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    /** The name the content provider gives the uri (its display name), else its last path segment. */
    @JvmStatic
    fun getFileNameByUri(uri: Uri): String {
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                BaseApplication.getContext().contentResolver
                    .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            return File(cursor.getString(0)).name
                        }
                    }
            } catch (e: Exception) {
                // falls back to the uri's own name
            }
        }
        val name = uri.lastPathSegment
        return if (name.isNullOrEmpty()) System.currentTimeMillis().toString() else File(name).name
    }
}
