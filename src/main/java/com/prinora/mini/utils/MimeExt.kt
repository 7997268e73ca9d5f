/*
 * Maps file names and paths to MIME types: the extension after the last dot is looked up in
 * MIME_MAP first, then in Android's MimeTypeMap, and falls back to application/octet-stream, while
 * a name with no dot is treated as HTML.
 */
package com.prinora.mini.utils

import android.webkit.MimeTypeMap
import java.io.File

const val MIME_TYPE_HTML = "text/html"
const val MIME_TYPE_ICON = "image/x-icon"
const val MIME_TYPE_BINARY = "application/octet-stream"

val MIME_MAP: Map<String, String> = hashMapOf(
        "htm" to MIME_TYPE_HTML,
        "html" to MIME_TYPE_HTML,
        "css" to "text/css",
        "js" to "application/javascript",
        "json" to "application/json",
        "png" to "image/png",
        "bmp" to "image/bmp",
        "gif" to "image/gif",
        "ico" to MIME_TYPE_ICON,
        "jpeg" to "image/jpeg",
        "jpg" to "image/jpeg",
        "webp" to "image/webp",
        "svg" to "image/svg+xml",
        "tif" to "image/tiff",
        "tiff" to "image/tiff",
        "aac" to "audio/aac",
        "mp3" to "audio/mpeg",
        "oga" to "audio/ogg",
        "wav" to "audio/wav",
        "mpeg" to "video/mpeg",
        "ogv" to "video/ogg",
        "webm" to "video/webm",
        "ttf" to "font/ttf",
        "woff" to "font/woff",
        "woff2" to "font/woff2",
        "pdf" to "application/pdf",
        "xml" to "application/xml",
)

/**
 * Only the file name is passed on, so the directory part never affects the result.
 */
fun File.getMimeType(): String {
    return this.name.getMimeType()
}

/**
 * The MIME_MAP lookup is case-sensitive, so "a/index.html" gives text/html, "x.tar.gz" looks up
 * "gz", and "Makefile" gives text/html.
 */
fun String.getMimeType(): String {
    // Only the part after the last path separator is used to find the extension
    val path = this.substring(lastIndexOf(File.separatorChar) + 1)
    val dotIndex = path.lastIndexOf('.')

    if (dotIndex != -1) {
        val fileExtension = path.substring(dotIndex + 1)
        return MIME_MAP[fileExtension] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: MIME_TYPE_BINARY
    }

    // No extension, set to text/html by default
    return MIME_TYPE_HTML
}
