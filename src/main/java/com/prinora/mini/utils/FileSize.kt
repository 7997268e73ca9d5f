/*
 * Measures the bytes in a file or directory tree and converts byte counts to B, KB, MB or GB using
 * 1024-based units. The getFileSize overloads sum the tree with getFileStorageSize and pass the
 * total to formatFileSize, which defaults to MB. autoFormatFileSize instead picks the unit itself
 * and returns a labelled string.
 */
package com.prinora.mini.utils

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.io.walkTopDown

/**
 * 文件大小格式转换 byte->B,K,M,G
 */
object FileSize {
    const val SIZE_TYPE_B = 1// 获取文件大小单位为B的double值
    const val SIZE_TYPE_KB = 2// 获取文件大小单位为KB的double值
    const val SIZE_TYPE_MB = 3// 获取文件大小单位为MB的double值
    const val SIZE_TYPE_GB = 4// 获取文件大小单位为GB的double值

    @JvmStatic
    fun getFileSize(file: String): Double {
        return getFileSize(File(file))
    }

    @JvmStatic
    fun getFileSize(file: String, sizeType: Int): Double {
        return getFileSize(File(file), sizeType)
    }

    /**
     * 获取文件指定文件的大小，单位为MB
     */
    @JvmStatic
    fun getFileSize(file: File): Double {
        return formatFileSize(getFileStorageSize(file))
    }

    /**
     * 获取文件指定文件的指定单位的大小
     */
    @JvmStatic
    fun getFileSize(file: File, sizeType: Int): Double {
        return formatFileSize(getFileStorageSize(file), sizeType)
    }

    /**
     * 调用此方法自动计算指定文件或指定文件夹的大小
     *
     * @param file 文件或者文件夹路径
     * @return 文件或文件夹的字节数
     */
    private fun getFileStorageSize(file: File): Long {
        var size: Long = 0
        // walkTopDown yields the root and every nested entry, and directories add nothing, so a
        // single file counts its own length and a missing path gives 0.
        for (fileObject in file.walkTopDown()) {
            size += if (fileObject.isFile) fileObject.length() else 0
        }
        return size
    }

    /**
     * 转换文件大小，单位为MB
     */
    @JvmStatic
    fun formatFileSize(size: Long): Double {
        return formatFileSize(size, SIZE_TYPE_MB)
    }

    @JvmStatic
    fun formatFileSize(size: Long, sizeType: Int): Double {
        // ROOT symbols keep the decimal point as '.', so Double.valueOf can parse the rounded
        // text; for example, 1536 bytes as KB formats as "1.50" and parses to 1.5.
        val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
        var fileSizeLong = 0.0
        // An unknown sizeType matches no branch and returns 0.0, and the B branch is never
        // rounded.
        when (sizeType) {
            SIZE_TYPE_B -> fileSizeLong = size.toDouble()
            SIZE_TYPE_KB -> fileSizeLong = java.lang.Double.valueOf(df.format(size.toDouble() / 1024))
            SIZE_TYPE_MB -> fileSizeLong = java.lang.Double.valueOf(df.format(size.toDouble() / 1048576))
            SIZE_TYPE_GB -> fileSizeLong = java.lang.Double.valueOf(df.format(size.toDouble() / 1073741824))
        }
        return fileSizeLong
    }

    fun autoFormatFileSize(size: Long): String {
        // The "#.00" pattern would render zero as ".00", so zero is answered directly.
        if (size == 0L) {
            return "0B"
        }
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        fileSizeString = when {
            size < 1024 -> df.format(size.toDouble()) + "B"
            size < 1048576 -> df.format(size.toDouble() / 1024) + "KB"
            size < 1073741824 -> df.format(size.toDouble() / 1048576) + "MB"
            else -> df.format(size.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }
}
