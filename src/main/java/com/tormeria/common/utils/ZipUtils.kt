package com.tormeria.common.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** The zips the watch's file transfers send and the OTA packages they unpack. */
object ZipUtils {

    /**
     * Writes zipPath holding one entry, entryName: the file src, or when src is a folder, the file
     * of the entry's name in it.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun ZipFolder(src: String, zipPath: String, entryName: String) {
        var file = File(src)
        if (file.isDirectory) file = File(file, File(entryName).name)
        zip(zipPath, listOf(entryName to file))
    }

    /** Writes zipPath holding every file of folder, each under entryDir followed by its name. */
    @JvmStatic
    @Throws(Exception::class)
    fun zipMoreFolder(folder: String, zipPath: String, entryDir: String) {
        val files = File(folder).listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        zip(zipPath, files.map { entryDir + it.name to it })
    }

    /** Unpacks every entry of the zip at zipPath into outDir, folders as they are named. */
    @JvmStatic
    @Throws(Exception::class)
    fun UnZipFolder(zipPath: String, outDir: String) {
        ZipFile(zipPath).use { zip ->
            for (entry in zip.entries()) {
                val out = File(outDir, entry.name)
                val root = File(outDir).canonicalPath
                if (out.canonicalPath != root && !out.canonicalPath.startsWith(root + File.separator)) {
                    throw SecurityException("Entry outside output folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                    continue
                }
                out.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> FileOutputStream(out).use { input.copyTo(it) } }
            }
        }
    }

    private fun zip(zipPath: String, entries: List<Pair<String, File>>) {
        File(zipPath).parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zipPath)).use { zos ->
            for ((name, file) in entries) {
                zos.putNextEntry(ZipEntry(name))
                file.inputStream().use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
    }
}
