/*
 * Unpacks a zip into a freshly emptied target directory while bounding entry count and total
 * decompressed bytes, and confining every output path under the target. extract recreates the
 * target and streams entries through ZipInputStream. It checks each entry against the entry cap
 * and canonical-path containment, creates directories and parents as needed, and copies file data
 * through copyGuarded. copyGuarded receives the running total, so the byte cap covers the whole
 * archive rather than one entry. Any exception deletes the target directory and returns false; the
 * zip file itself is never removed.
 */
package com.tormeria.howear.game.offline

import com.tormeria.common.log.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * 原生 zip 解压，带 zip slip、条目数与解压总量防护。
 */
object GameZipExtractor {

    private const val TAG = "GameZipExtractor"
    /**
     * One 32 KiB buffer is allocated per extract call and reused for every entry.
     */
    private const val BUFFER_SIZE = 32 * 1024

    /**
     * 把 zipFile 解压到 targetDir（先清空 targetDir）。成功 true；任一步失败回滚 (删半拉目录) 返回 false。
     * **不删 zipFile**。
     */
    fun extract(zipFile: File, targetDir: File): Boolean {
        if (!zipFile.isFile) {
            LogUtils.e(TAG, "extract: zip not exist ${zipFile.absolutePath}")
            return false
        }
        // Any existing target is removed first, so files from an earlier extraction cannot mix
        // with the new contents; if deletion fails, the method stops before writing anything.
        if (targetDir.exists() && !targetDir.deleteRecursively()) {
            LogUtils.e(TAG, "extract: clean target fail ${targetDir.absolutePath}")
            return false
        }
        if (!targetDir.mkdirs()) {
            LogUtils.e(TAG, "extract: mkdirs fail ${targetDir.absolutePath}")
            return false
        }
        return try {
            // Canonical paths resolve ".." and symlinks, so the containment check below compares
            // real locations.
            val canonicalTarget = targetDir.canonicalPath
            val buffer = ByteArray(BUFFER_SIZE)
            var entries = 0
            var written = 0L
            FileInputStream(zipFile).use { fin ->
                ZipInputStream(fin.buffered()).use { zin ->
                    var entry = zin.nextEntry
                    while (entry != null) {
                        // 条目数上限：防大量微小条目的 zip bomb
                        entries++
                        if (entries > GameOfflineConfig.MAX_UNPACK_ENTRIES) {
                            // Directory entries count too, and counting happens before any write,
                            // so with the cap of 5000 the 5001st entry aborts the whole
                            // extraction.
                            throw IllegalStateException("too many entries: $entries")
                        }
                        // zip slip 防护：canonical 必须落在 targetDir 内
                        val outFile = File(targetDir, entry.name)
                        val canonicalOut = outFile.canonicalPath
                        // The appended separator stops a sibling such as "/x/game2" from passing
                        // as inside "/x/game"; the equality case allows an entry that resolves to
                        // the target itself.
                        if (canonicalOut != canonicalTarget &&
                            !canonicalOut.startsWith(canonicalTarget + File.separator)
                        ) {
                            throw SecurityException("zip slip blocked: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            // The isDirectory check comes first because mkdirs returns false for a
                            // directory that already exists, for example one created earlier as a
                            // parent.
                            if (!outFile.isDirectory && !outFile.mkdirs()) {
                                throw IllegalStateException("" + entry.name)
                            }
                        } else {
                            // 逐 entry mkdirs 父目录，即便 zip 缺显式目录 entry
                            outFile.parentFile?.let { parent ->
                                if (!parent.isDirectory && !parent.mkdirs()) {
                                    throw IllegalStateException("mkdirs parent fail: ${entry.name}")
                                }
                            }
                            // FileOutputStream truncates an existing file, so a repeated entry
                            // name overwrites the earlier contents.
                            FileOutputStream(outFile).use { fout ->
                                written += copyGuarded(zin, fout, buffer, written)
                            }
                        }
                        zin.closeEntry()
                        entry = zin.nextEntry
                    }
                }
            }
            LogUtils.i(TAG, "extract done: ${entries} entries, ${written} bytes -> ${targetDir.absolutePath}")
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "extract fail: ${zipFile.name} ${e.javaClass.simpleName} ${e.message}")
            // Rollback removes everything written so far, including entries that had already
            // finished; SecurityException, IllegalStateException and corrupt-zip errors all end
            // here.
            targetDir.deleteRecursively()
            false
        }
    }

    /**
     * 边拷边计量：累计超过 [GameOfflineConfig.MAX_UNPACK_BYTES] 即 abort；返回本次写入的字节数。
     */
    private fun copyGuarded(input: InputStream, output: FileOutputStream, buf: ByteArray, writtenBefore: Long): Long {
        var written = 0L
        while (true) {
            val n = input.read(buf)
            // ZipInputStream.read returns -1 at the end of the current entry, which ends this copy
            // without reading into the next entry.
            if (n <= 0) break
            // The cap is checked before the chunk is written, so output never passes it: with 100
            // bytes of room left and n = 32768, this throws and the chunk is dropped.
            if (writtenBefore + written + n > GameOfflineConfig.MAX_UNPACK_BYTES) {
                throw IllegalStateException("unpack size exceeds limit")
            }
            output.write(buf, 0, n)
            written += n
        }
        // Returns only this entry's bytes; the caller adds them to the archive-wide total it
        // passes back in.
        return written
    }
}
