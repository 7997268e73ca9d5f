/*
 * Gives read access to files inside a zip archive, addressing entries by path with one leading
 * slash dropped. The entry table and file bytes are looked up in MiniBundleCache first and stored
 * there after a read from the zip, keyed by bundle name and md5. Errors yield empty arrays, empty
 * text, false or 0 rather than exceptions, and close releases the zip.
 */
package com.prinora.mini.core.resource

import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.getEntryMap
import com.prinora.mini.utils.readBytes

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class MiniBundle(val file: File, val md5: String) {

    companion object {
        private val TAG = "MiniBundle"
        private val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

    val name: String by lazy {
        file.name
    }
    /**
     * Opened at construction; if opening fails the error is printed and reads needing the zip give
     * empty results, though data cached under the same name and md5 can still be served.
     */
    private val zipFile = try {
        ZipFile(file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    /**
     * Computed once: the cache is tried first, and a freshly built map is stored there and, in
     * debug, each entry is logged with its modification time.
     */
    private val entryMap: Map<String, ZipEntry>? by lazy {
        MiniBundleCache.getEntry(this)
            ?: zipFile?.getEntryMap()?.apply {
                MiniBundleCache.putEntry(this@MiniBundle, this)
                if (MiniSDK.isDebug() == true) {
                    val sdf = SimpleDateFormat(TIME_FORMAT)
                    forEach {
                        MiniSDK.d(TAG, "$name: ${it.key} [${sdf.format(Date(it.value.time))}]")
                    }
                }
            }
    }

    /**
     * Example: "/pages/index.html" becomes "pages/index.html"; null becomes "", and only one slash
     * is removed, so "//a" becomes "/a".
     */
    private fun zipPath(path: String?): String {
        return path?.let {
            if (it.startsWith('/')) it.substring(1) else it
        } ?: ""
    }

    fun exists(path: String?): Boolean {
        return entryMap?.containsKey(zipPath(path)) ?: false
    }

    fun readBytes(path: String?): ByteArray {
        try {
            val zipPath = zipPath(path)
            // An empty cached array counts as a miss and the zip is read again; bytes read from
            // the zip are offered to the cache, which keeps only some file types.
            return MiniBundleCache.getData(this, zipPath).let {
                if (it == null || it.isEmpty()) {
                    zipFile?.readBytes(zipPath)?.apply {
                        MiniBundleCache.putData(this@MiniBundle, zipPath, this)
                    }
                } else it
            } ?: byteArrayOf()
        } catch (e: Exception) {
            e.printStackTrace()
            return byteArrayOf()
        }
    }

    fun readText(path: String?): String {
        return readBytes(path).let {
            if (it.isNotEmpty()) String(it, Charsets.UTF_8) else ""
        }
    }

    fun lastModified(path: String?): Long {
        // Gives 0 when the entry is missing or the entry table is unavailable.
        return entryMap?.get(zipPath(path))?.time ?: 0L
    }

    fun close() {
        zipFile?.closeQuietly()
    }

    override fun toString(): String {
        return file.toString()
    }

}
