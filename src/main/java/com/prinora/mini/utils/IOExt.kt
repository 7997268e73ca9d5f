package com.prinora.mini.utils

import android.os.Build
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("closeQuietlyOf")
fun closeQuietly(closeable: Closeable?) = closeable.closeQuietly()

fun closeAll(vararg closeables: Closeable?) {
    for (closeable in closeables) {
        closeable.closeQuietly()
    }
}

/**
 * Writes the whole stream into this file, replacing what it held; the stream stays open.
 */
fun File.copyFrom(input: InputStream): File {
    parentFile?.mkdirs()
    FileOutputStream(this).use { input.copyTo(it) }
    return this
}

@JvmName("copyFromOf")
fun copyFrom(file: File, input: InputStream): File = file.copyFrom(input)

/**
 * Copies origin to target; the target, or null when the copy failed.
 */
fun copyTo(origin: File, target: File): File? = try {
    origin.copyTo(target, true)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * length bytes from position on; fewer when the file ends first.
 */
fun File.readBytes(position: Long, length: Long): ByteArray {
    RandomAccessFile(this, "r").use { raf ->
        raf.seek(position)
        val buffer = ByteArray(minOf(length, maxOf(0L, raf.length() - position)).toInt())
        raf.readFully(buffer)
        return buffer
    }
}

fun File.readBytes(position: Int, length: Int): ByteArray = readBytes(position.toLong(), length.toLong())

/**
 * The entry's bytes; empty when the zip has no such entry.
 */
fun ZipFile.readBytes(name: String?): ByteArray {
    val entry = getEntry(name ?: return ByteArray(0)) ?: return ByteArray(0)
    return getInputStream(entry).use { it.readBytes() }
}

/**
 * The zip's entries by name, in zip order.
 */
fun ZipFile.getEntryMap(): LinkedHashMap<String, ZipEntry> {
    val map = LinkedHashMap<String, ZipEntry>()
    for (entry in entries()) {
        map[entry.name] = entry
    }
    return map
}

private fun File.digest(algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm)
    inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}

/**
 * Lower-case hex MD5 of the file's bytes, "" when it can't be read.
 */
fun File.md5(): String = try {
    digest("MD5")
} catch (e: Exception) {
    ""
}

@JvmName("md5Of")
fun md5(file: File): String = file.md5()

fun File.sha1(): String = try {
    digest("SHA-1")
} catch (e: Exception) {
    ""
}

@JvmName("sha1Of")
fun sha1(file: File): String = file.sha1()

/**
 * The suffix of the last path segment with its dot (".png"), or "" when it has none.
 */
fun String?.fileSuffix(): String {
    if (this == null) return ""
    val name = substringBefore('?').substringBefore('#').substringAfterLast('/')
    val index = name.lastIndexOf('.')
    return if (index < 0) "" else name.substring(index)
}

@JvmName("fileSuffixOf")
fun fileSuffix(path: String?): String = path.fileSuffix()

fun File.suffix(): String = name.fileSuffix()

@JvmName("suffixOf")
fun suffix(file: File): String = file.suffix()

/**
 * Creation time in milliseconds where the file system keeps one, else the last modified time.
 */
fun File.getCreateTime(): Long {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            return Files.readAttributes(toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return lastModified()
}

fun File.isDirectoryEmpty(): Boolean = list()?.isEmpty() ?: true
