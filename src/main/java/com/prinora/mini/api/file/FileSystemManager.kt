/*
 * Exposes a file system API to mini-program code: each @Api method takes string arguments, turns
 * paths into local File objects through getCompatFile, checks them, and returns either a result
 * JSONObject or one of the shared ApiError objects from the companion. A path is either a p4file
 * URL handled by app.storage or a plain path resolved by getP4UsrFile. Several write methods first
 * call checkWriteNotUsrDirFile, which refuses URL paths outside USER_DATA_PATH, and methods that
 * add data call isUsrDirSizeExceeded first. Text payloads pass through decodeData on the way in
 * and encodeData on the way out, using the encoding names in ENCODINGS. The open, read, write,
 * fstat, ftruncate and close methods share the fds map: open stores a descriptor under a new uuid,
 * the others look it up by that id, and close or onDestroy closes it and removes it.
 */
package com.prinora.mini.api.file

import android.system.Os
import android.system.OsConstants.O_APPEND
import android.system.OsConstants.O_CREAT
import android.system.OsConstants.O_EXCL
import android.system.OsConstants.O_RDONLY
import android.system.OsConstants.O_RDWR
import android.system.OsConstants.O_SYNC
import android.system.OsConstants.O_TRUNC
import android.system.OsConstants.O_WRONLY
import android.system.OsConstants.S_IFREG
import android.system.OsConstants.S_IRGRP
import android.system.OsConstants.S_IRUSR
import android.system.OsConstants.S_IWGRP
import android.system.OsConstants.S_IWUSR
import android.util.Base64
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.FileSize
import com.prinora.mini.utils.HexString
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyTo
import com.prinora.mini.utils.getCreateTime
import com.prinora.mini.utils.getEntryMap
import com.prinora.mini.utils.isDirectoryEmpty
import com.prinora.mini.utils.md5
import com.prinora.mini.utils.readBytes
import com.prinora.mini.utils.sha1
import com.prinora.mini.utils.suffix
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile
import org.brotli.dec.BrotliInputStream


class FileSystemManager(context: ApiContext) : BaseApi(context) {

    /**
     * Maps the opaque ids handed to callers by open to live descriptors. It is a concurrent map
     * because the IO-executor methods, the UI-thread check posted by open, and onDestroy can all
     * reach it.
     */
    private val fds = ConcurrentHashMap<String, FileDescriptor>()

    /**
     * Closes every descriptor still registered when the API is torn down, so that ids the caller
     * never closed do not leak. A failure on one descriptor is logged and the loop moves on to the
     * rest.
     */
    override fun onDestroy() {
        for (entry in fds.entries) {
            try {
                MiniSDK.d(TAG, "onDestroy: close fd: ${entry.key}")
                Os.close(entry.value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Clears the map after the loop, so any later fd lookup returns ERR_BAD_FD instead of
        // handing out a closed descriptor.
        fds.clear()
        super.onDestroy()
    }

    /**
     * Resolves a caller path in one of three ways. A p4file URL maps through
     * app.storage.getLocalFile. Any other string containing ':' gives null. Everything else goes
     * to getP4UsrFile. A null result becomes ERR_PATH_DENIED in every caller, and a null path also
     * gives null.
     */
    private fun getCompatFile(path: String?): File? {
        if (path != null) {
            return when {
                app.storage.isP4FileUrl(path) -> {
                    app.storage.getLocalFile(path)
                }
                path.contains(':') -> {
                    // paths with any other scheme are rejected
                    null
                }
                else -> {
                    app.storage.getP4UsrFile(path)
                }
            }
        }
        return null
    }

    /**
     * Returns true only for p4file URLs that do not start with USER_DATA_PATH. A plain path
     * returns false here because getCompatFile sends it to getP4UsrFile anyway.
     */
    private fun checkWriteNotUsrDirFile(path: String): Boolean {
        return app.storage.isP4FileUrl(path) && !path.startsWith(USER_DATA_PATH)
    }

    /**
     * Adds the incoming byte count, after it goes through FileSize.formatFileSize, to the current
     * measured size of the usr directory, and compares the sum with MAX_STORAGE_SIZE. If the usr
     * directory cannot be resolved, the method reports that the limit is not exceeded.
     */
    private fun isUsrDirSizeExceeded(increaseSize: Long): Boolean {
        val usr = getCompatFile(USER_DATA_PATH) ?: return false
        val size = FileSize.getFileSize(usr)
        return FileSize.formatFileSize(increaseSize) + size > MAX_STORAGE_SIZE
    }

    /**
     * Maps the four UCS-2/UTF-16LE aliases accepted in ENCODINGS to "UTF-16LE" and passes any
     * other name to Charset.forName unchanged. If forName rejects a name, it throws, and
     * encodeData or decodeData turn that into null.
     */
    private fun charsetOf(encoding: String): Charset = Charset.forName(
        when (encoding) {
            "ucs2", "ucs-2", "utf16le", "utf-16le" -> "UTF-16LE"
            else -> encoding
        }
    )

    /**
     * Turns raw bytes into the string sent back to the caller. Both "binary" and "base64" produce
     * Base64 text. With Base64.DEFAULT this text wraps lines every 76 characters and ends with a
     * newline. "hex" uses HexString, and any other name decodes the bytes as text in that charset.
     * For example, bytes 0x41 0x42 with utf8 give "AB". Any exception gives null, which callers
     * report as ERR_ENCODE.
     */
    private fun encodeData(data: ByteArray, encoding: String): String? {
        return try {
            when (encoding) {
                ENCODING_BINARY, ENCODING_BASE64 -> {
                    Base64.encodeToString(data, Base64.DEFAULT)
                }
                else -> {
                    // The charset is resolved even for hex, although the hex branch never uses it.
                    // Mapping hex to UTF-8 keeps Charset.forName from being called with the name
                    // "hex".
                    val cs = charsetOf(if (encoding == ENCODING_HEX) "UTF-8" else encoding)
                    if (encoding == ENCODING_HEX) HexString.fromByteArray(data) else String(
                        data,
                        cs
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reverses encodeData for incoming payloads: Base64 for binary and base64, HexString for hex,
     * and charset encoding of the text for every other name. Any exception returns null, and
     * callers then answer ERR_ENCODE.
     */
    private fun decodeData(data: String, encoding: String): ByteArray? {
        return try {
            when (encoding) {
                ENCODING_BINARY, ENCODING_BASE64 -> {
                    Base64.decode(data, Base64.DEFAULT)
                }
                ENCODING_HEX -> {
                    val t = HexString.toByteArray(data)
                    // An empty hex result is treated as a failure, so a hex payload that yields no
                    // bytes is reported as an encoding error rather than written as zero bytes.
                    // The return leaves the whole function, not just the when branch.
                    if (t.isNotEmpty()) return t
                    return null
                }
                else -> {
                    val cs = charsetOf(encoding)
                    data.toByteArray(cs)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reports only whether the resolved path exists, for a file or a directory alike. It makes no
     * write-permission check because nothing is changed.
     */
    @Api("FileSystemManager.access")
    fun access(@ApiVariable(name = "path") path: String): JSONObject {
        if (path.isEmpty()) return ERR_INVALID_ARG
        val check = getCompatFile(path) ?: return ERR_PATH_DENIED
        if (!check.exists()) return ERR_NO_SUCH_FILE
        return ApiError.OK
    }

    @Api(executor = "IO", value = ["FileSystemManager.appendFile"])
    fun appendFile(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "data") data: String,
        @ApiVariable(name = "encoding", initString = ENCODING_UTF8) encoding: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        // The URL permission check runs before the path is resolved, so a p4file path outside the
        // usr area is refused even when it exists.
        if (checkWriteNotUsrDirFile(filePath)) return ERR_PATH_DENIED
        if (!ENCODINGS.containsKey(encoding)) return ERR_INVALID_ARG
        if (data.isEmpty()) return ERR_WRITE_EMPTY
        val origin = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        // Appending never creates a file; the target must already exist and must not be a
        // directory.
        if (!origin.exists()) return ERR_NO_SUCH_FILE
        if (origin.isDirectory) return ERR_NOT_PERMITTED
        val rawData = decodeData(data, encoding) ?: return ERR_ENCODE
        // The quota is checked with the decoded byte count, not the length of the encoded string.
        // For example, a base64 payload of 8 characters decodes to at most 6 bytes, and that
        // smaller number is the one compared.
        if (isUsrDirSizeExceeded(rawData.size.toLong())) return ERR_STORAGE_LIMIT
        return try {
            origin.appendBytes(rawData)
            ApiError.OK
        } catch (e: Exception) {
            e.printStackTrace()
            ERR_SYS_CALL
        }
    }

    /**
     * Copies a regular file to a destination that must not exist yet, creating any missing parent
     * directories first. The quota check uses the source length, because the copy adds that many
     * bytes.
     */
    @Api(executor = "IO", value = ["FileSystemManager.copyFile"])
    fun copyFile(
        @ApiVariable(name = "srcPath") srcPath: String,
        @ApiVariable(name = "destPath") destPath: String
    ): JSONObject {
        if (srcPath.isEmpty() || destPath.isEmpty()) return ERR_INVALID_ARG
        val origin = getCompatFile(srcPath) ?: return ERR_PATH_DENIED
        if (!origin.exists()) return ERR_NO_SUCH_FILE
        if (origin.isDirectory) return ERR_IS_DIR
        val newFile = getCompatFile(destPath) ?: return ERR_PATH_DENIED
        if (newFile.exists()) return ERR_ALREADY_EXISTS
        if (newFile.isDirectory) return ERR_ON_DIR
        if (isUsrDirSizeExceeded(origin.length())) return ERR_STORAGE_LIMIT
        // If mkdirs fails for a missing parent, the method stops with ERR_SYS_CALL and does not
        // attempt the copy.
        newFile.parentFile?.let {
            if (!it.exists()) {
                if (!it.mkdirs()) {
                    return ERR_SYS_CALL
                }
            }
        }
        // The copyTo helper signals success with a non-null result, and null is reported as a
        // system error.
        return if (copyTo(origin, newFile) != null) {
            ApiError.OK
        } else {
            ERR_SYS_CALL
        }
    }

    /**
     * Returns the file size plus a digest computed over the whole file. Only "md5" and "sha1" are
     * accepted, and directories are refused.
     */
    @Api(executor = "IO", value = ["FileSystemManager.getFileInfo"])
    fun getFileInfo(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "digestAlgorithm", initString = DIGEST_MD5) digestAlgorithm: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (digestAlgorithm != DIGEST_MD5 && digestAlgorithm != DIGEST_SHA1) return ERR_INVALID_ARG
        val origin = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!origin.exists()) return ERR_NO_SUCH_FILE
        if (origin.isDirectory) return ERR_NOT_PERMITTED
        val size = origin.length()
        val digest = if (digestAlgorithm == DIGEST_MD5) {
            origin.md5()
        } else {
            origin.sha1()
        }
        val ret = JSONObject()
        ret["size"] = size
        ret["digest"] = digest
        return ret
    }

    /**
     * Lists only the direct children of the store directory, each returned as a p4file URL with
     * its length and creation time. If listFiles returns null, for example when the directory is
     * missing, the result is an empty list rather than an error.
     */
    @Api("FileSystemManager.getSavedFileList")
    fun getSavedFileList(): JSONObject {
        val fileList = JSONArray()
        val fs = File(app.storage.storePath).listFiles()
        if (fs != null) {
            for (file in fs) {
                val child = JSONObject()
                child["filePath"] = app.storage.getP4FileUrl(file)
                child["size"] = file.length()
                child["createTime"] = file.getCreateTime()
                fileList.add(child)
            }
        }
        val ret = JSONObject()
        ret["fileList"] = fileList
        return ret
    }

    /**
     * Creates a directory that must not exist yet. With recursive set, mkdirs also creates missing
     * parents. Without it, mkdir fails when the parent is missing, and the caller gets
     * ERR_SYS_CALL.
     */
    @Api("FileSystemManager.mkdir")
    fun mkdir(
        @ApiVariable(name = "dirPath") dirPath: String,
        @ApiVariable(name = "recursive") recursive: Boolean
    ): JSONObject {
        if (dirPath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(dirPath)) return ERR_PATH_DENIED
        val newDir = getCompatFile(dirPath) ?: return ERR_PATH_DENIED
        if (newDir.exists()) return ERR_ALREADY_EXISTS
        // Only the last path component is checked against MAX_NAME_SIZE, counted in characters.
        // Parent segments are not checked.
        if (newDir.name.length > MAX_NAME_SIZE) return ERR_FILE_NAME_LONG
        val created = if (recursive) {
            newDir.mkdirs()
        } else {
            newDir.mkdir()
        }
        return if (created) ApiError.OK else ERR_SYS_CALL
    }

    /**
     * Returns the children of a directory as p4file URLs, in the order listFiles gives, which is
     * not sorted here.
     */
    @Api("FileSystemManager.readdir")
    fun readDir(@ApiVariable(name = "dirPath") dirPath: String): JSONObject {
        if (dirPath.isEmpty()) return ERR_INVALID_ARG
        val d = getCompatFile(dirPath) ?: return ERR_PATH_DENIED
        if (!d.exists()) return ERR_NO_SUCH_FILE
        if (!d.isDirectory) return ERR_NOT_DIR
        val files = JSONArray()
        val fs = d.listFiles()
        if (fs != null) {
            for (file in fs) {
                files.add(app.storage.getP4FileUrl(file))
            }
        }
        val ret = JSONObject()
        ret["files"] = files
        return ret
    }

    /**
     * Reads either the whole file or a slice of it, then encodes the bytes with the requested
     * encoding. The default position of -1 means the whole file.
     */
    @Api(executor = "IO", value = ["FileSystemManager.readFile"])
    fun readFile(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "encoding", initString = ENCODING_BINARY) encoding: String,
        @ApiVariable(name = "position", initLong = -1) position: Long,
        @ApiVariable(name = "length") length: Long
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (!ENCODINGS.containsKey(encoding)) return ERR_INVALID_ARG
        val origin = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!origin.exists()) return ERR_NO_SUCH_FILE
        if (origin.isDirectory) return ERR_IS_DIR
        val originLength = origin.length()
        // The length is first compared with the whole file. A slice must also fit after its start:
        // for a 100-byte file, position 10 with length 20 passes (30 ≤ 100), while position 90
        // with length 20 gives 110 and ERR_INVALID_POSITION.
        if (length > originLength) return ERR_INVALID_LENGTH
        if (position > 0 && position + length > originLength) return ERR_INVALID_POSITION
        val data = try {
            val bytes = if (position > 0) {
                origin.readBytes(position, length)
            } else {
                origin.readBytes()
            }
            // A short read is treated as a stream error. The expected count is the requested
            // length for a slice, and the file length otherwise.
            if (bytes.size == (if (position > 0) length else originLength).toInt()) bytes else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data == null) return ERR_STREAM

        val text = encodeData(data, encoding) ?: return ERR_ENCODE
        val ret = JSONObject()
        ret["data"] = text
        return ret
    }

    /**
     * Deletes a single resolved file. Directories are refused with ERR_ON_DIR rather than removed.
     */
    @Api("FileSystemManager.removeSavedFile")
    fun removeSavedFile(@ApiVariable(name = "filePath") filePath: String): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!localFile.exists()) return ERR_NO_SUCH_FILE
        if (localFile.isDirectory) return ERR_ON_DIR
        val deleted = localFile.delete()
        return if (deleted) ApiError.OK else ERR_SYS_CALL
    }

    @Api("FileSystemManager.rename")
    fun rename(
        @ApiVariable(name = "oldPath") oldPath: String,
        @ApiVariable(name = "newPath") newPath: String
    ): JSONObject {
        if (oldPath.isEmpty() || newPath.isEmpty()) return ERR_INVALID_ARG
        // Both ends must pass the URL permission check, so a file can neither be moved out of a
        // protected area nor moved into one.
        if (checkWriteNotUsrDirFile(oldPath) || checkWriteNotUsrDirFile(newPath)) return ERR_PATH_DENIED
        val localFile = getCompatFile(oldPath) ?: return ERR_PATH_DENIED
        if (!localFile.exists()) return ERR_NO_SUCH_FILE
        val newFile = getCompatFile(newPath) ?: return ERR_PATH_DENIED
        if (newFile.exists()) return ERR_ALREADY_EXISTS
        if (newFile.name.length > MAX_NAME_SIZE) return ERR_FILE_NAME_LONG
        // Missing parents of the destination are created before renameTo. The result of mkdirs is
        // not checked; a failure there shows up as a failed rename.
        val dir = newFile.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        val renamed = localFile.renameTo(newFile)
        return if (renamed) ApiError.OK else ERR_SYS_CALL
    }

    /**
     * Removes a directory. Without recursive, the directory must already be empty.
     */
    @Api("FileSystemManager.rmdir")
    fun rmdir(
        @ApiVariable(name = "dirPath") dirPath: String,
        @ApiVariable(name = "recursive") recursive: Boolean
    ): JSONObject {
        if (dirPath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(dirPath)) return ERR_PATH_DENIED
        val dir = getCompatFile(dirPath) ?: return ERR_PATH_DENIED
        if (!dir.exists()) return ERR_NO_SUCH_FILE
        if (dir.isFile) return ERR_NOT_DIR
        if (!recursive && !dir.isDirectoryEmpty()) return ERR_DIR_NOT_EMPTY
        val deleted = if (recursive) {
            // walkBottomUp visits children before their parents, so each directory is empty by the
            // time delete reaches it. The individual delete results are ignored, and success is
            // judged only by whether the top directory is gone.
            dir.walkBottomUp().forEach { it.delete() }
            !dir.exists()
        } else {
            dir.delete()
        }
        return if (deleted) ApiError.OK else ERR_SYS_CALL
    }

    /**
     * Moves a temporary file into persistent storage with renameTo, so on success the temporary
     * path no longer exists.
     */
    @Api("FileSystemManager.saveFile")
    fun saveFile(
        @ApiVariable(name = "tempFilePath") tempFilePath: String,
        @ApiVariable(name = "filePath") filePath: String
    ): JSONObject {
        if (tempFilePath.isEmpty()) return ERR_INVALID_ARG
        val src = getCompatFile(tempFilePath) ?: return ERR_PATH_DENIED
        if (!src.exists()) return ERR_TEMP_NOT_EXITS
        if (src.isDirectory) return ERR_IS_DIR
        // When no destination is given, the file is stored under a new uuid name that keeps the
        // source suffix. For example, a source ending in ".png" becomes "<uuid>.png" in the store
        // directory.
        val dest = if (filePath.isEmpty()) {
            val fileName = MiniSDK.uuid() + src.suffix()
            app.storage.getP4StoreFile(fileName)
        } else {
            getCompatFile(filePath) ?: return ERR_PATH_DENIED
        }
        if (dest.exists()) return ERR_ALREADY_EXISTS
        if (dest.name.length > MAX_NAME_SIZE) return ERR_FILE_NAME_LONG
        val dir = dest.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        val renamed = src.renameTo(dest)
        return if (renamed) ApiError.OK else ERR_SYS_CALL
    }

    /**
     * Deletes a single file after the URL permission check. Directories are refused with
     * ERR_IS_DIR.
     */
    @Api("FileSystemManager.unlink")
    fun unlink(@ApiVariable(name = "filePath") filePath: String): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(filePath)) return ERR_PATH_DENIED
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!localFile.exists()) return ERR_NO_SUCH_FILE
        if (localFile.isDirectory) return ERR_IS_DIR
        val deleted = localFile.delete()
        return if (deleted) ApiError.OK else ERR_SYS_CALL
    }

    /**
     * Creates the file or replaces its contents with the decoded data. Unlike appendFile, the
     * target does not need to exist.
     */
    @Api(executor = "IO", value = ["FileSystemManager.writeFile"])
    fun writeFile(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "data") data: String,
        @ApiVariable(name = "encoding", initString = ENCODING_UTF8) encoding: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(filePath)) return ERR_PATH_DENIED
        if (data.isEmpty()) return ERR_WRITE_EMPTY
        if (!ENCODINGS.containsKey(encoding)) return ERR_INVALID_ARG
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (localFile.isDirectory) return ERR_ON_DIR
        if (localFile.name.length > MAX_NAME_SIZE) return ERR_FILE_NAME_LONG
        val d = decodeData(data, encoding) ?: return ERR_ENCODE
        // The quota check counts only the new bytes and does not subtract the size of the contents
        // being replaced.
        if (isUsrDirSizeExceeded(d.size.toLong())) return ERR_STORAGE_LIMIT
        return try {
            localFile.writeBytes(d)
            ApiError.OK
        } catch (e: Exception) {
            e.printStackTrace()
            ERR_STREAM
        }
    }

    /**
     * Opens a file with POSIX flags looked up from the Node-style flag string and returns a uuid
     * that stands for the descriptor. Only plain "r" skips the URL write check; "r+" and every
     * write flag go through it.
     */
    @Api(executor = "IO", value = ["FileSystemManager.open"])
    fun open(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "flag", initString = FLAG_READ) flag: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (flag != FLAG_READ && checkWriteNotUsrDirFile(filePath)) return ERR_PATH_DENIED
        val f = FLAGS[flag] ?: return ERR_FLAG
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (localFile.isDirectory) return ERR_NOT_PERMITTED
        val fd = try {
            // MODE supplies the permissions when the flags create the file. Os.open throws an
            // errno exception for cases such as an O_EXCL flag on an existing file, and that
            // exception is reported as ERR_OPEN_FLAG.
            Os.open(localFile.path, f, MODE)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (fd == null) {
            return ERR_OPEN_FLAG
        }
        val fdId = MiniSDK.uuid()
        // The descriptor is registered before the mode fix-up and the UI check, so both of those
        // steps, and any later call, can find it by id.
        fds[fdId] = fd
        try {
            // If the file's st_mode differs from MODE, fchmod sets the permissions to MODE. A
            // failure here is only logged, and the open still succeeds.
            val mode = Os.fstat(fd).st_mode
            if (mode != MODE) {
                Os.fchmod(fd, MODE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // close the descriptor if the page has already gone away
        MiniSDK.runOnUiThread({
            val activity = app.activity
            if (activity != null) {
                // Comparing the removed value with fd makes sure that only this exact descriptor
                // is closed, and only while it is still registered. If close has already run for
                // this id, remove returns null and nothing happens.
                if (activity.isDestroyed && fds.remove(fdId) == fd) {
                    MiniSDK.w(TAG, "fd exists after activity destroyed: $fdId")
                    try {
                        Os.close(fd)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }, 0L)
        val ret = JSONObject()
        ret["fd"] = fdId
        return ret
    }

    /**
     * Removes the id before closing, so the id is invalid afterwards even if Os.close throws, and
     * a second close returns ERR_BAD_FD.
     */
    @Api("FileSystemManager.close")
    fun close(@ApiVariable(name = "fd") fd: String): JSONObject {
        if (fd.isEmpty()) return ERR_BAD_FD
        val descriptor = fds.remove(fd) ?: return ERR_BAD_FD
        return try {
            Os.close(descriptor)
            ApiError.OK
        } catch (e: Exception) {
            e.printStackTrace()
            ERR_SYS_CALL
        }
    }

    /**
     * Reports stat data for an open descriptor. isFile is always true and isDirectory always
     * false, because open refuses directories.
     */
    @Api("FileSystemManager.fstat")
    fun fstat(@ApiVariable(name = "fd") fd: String): JSONObject {
        if (fd.isEmpty()) return ERR_BAD_FD
        val descriptor = fds[fd] ?: return ERR_BAD_FD
        val stat = try {
            Os.fstat(descriptor)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (stat == null) {
            return ERR_SYS_CALL
        }
        val stats = JSONObject()
        stats["mode"] = stat.st_mode
        stats["size"] = stat.st_size
        stats["lastAccessedTime"] = stat.st_atime
        stats["lastModifiedTime"] = stat.st_mtime
        stats["isDirectory"] = false
        stats["isFile"] = true
        return stats
    }

    /**
     * Cuts or extends the open file to the given length. This fails with ERR_FD_DENIED when the
     * descriptor lacks write access, for example after opening with "r", or when the system call
     * fails for another reason.
     */
    @Api(executor = "IO", value = ["FileSystemManager.ftruncate"])
    fun ftruncate(
        @ApiVariable(name = "fd") fd: String,
        @ApiVariable(name = "length") length: Long
    ): JSONObject {
        if (fd.isEmpty()) return ERR_BAD_FD
        val descriptor = fds[fd] ?: return ERR_BAD_FD
        return try {
            Os.ftruncate(descriptor, length)
            ApiError.OK
        } catch (e: Exception) {
            e.printStackTrace()
            ERR_FD_DENIED
        }
    }

    /**
     * Decompresses a whole Brotli file into memory and returns it as Base64. "br" is the only
     * algorithm accepted. Any read or format error becomes ERR_BR_DECOMPRESS.
     */
    @Api(executor = "IO", value = ["FileSystemManager.readCompressedFile"])
    fun readCompressedFile(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "compressionAlgorithm", initString = BROTLI) compressionAlgorithm: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (compressionAlgorithm != BROTLI) return ERR_INVALID_ARG
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!localFile.exists()) return ERR_NO_SUCH_FILE
        if (localFile.isDirectory) return ERR_IS_DIR
        val data = try {
            // The use block closes the file stream whether or not decompression throws.
            FileInputStream(localFile).use {
                BrotliInputStream(it).readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data == null) return ERR_BR_DECOMPRESS
        val ret = JSONObject()
        ret["data"] = Base64.encodeToString(data, Base64.DEFAULT)
        return ret
    }

    /**
     * Reads up to length bytes from an open descriptor. The default position of -1 means read
     * from, and advance, the current file offset.
     */
    @Api(executor = "IO", value = ["FileSystemManager.read"])
    fun read(
        @ApiVariable(name = "fd") fd: String,
        @ApiVariable(name = "position", initLong = -1) position: Long,
        @ApiVariable(name = "length") length: Int
    ): JSONObject {
        if (fd.isEmpty()) return ERR_BAD_FD
        val descriptor = fds[fd] ?: return ERR_BAD_FD
        if (length < 0) return ERR_INVALID_LENGTH
        val fileSize = try {
            Os.fstat(descriptor).st_size
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_RW_DENIED
        }

        // The buffer is never larger than the file, and never larger than Int.MAX_VALUE. For
        // example, a length of 4096 on a 100-byte file gives a 100-byte buffer.
        val bufferSize = minOf(length.toLong(), fileSize.coerceAtLeast(0L))
            .coerceAtMost(Int.MAX_VALUE.toLong())
        val buffer = ByteArray(bufferSize.toInt())
        var r = 0
        try {
            r = if (position >= 0) {
                // pread reads at an absolute position and leaves the descriptor offset unchanged,
                // while read uses and advances that offset.
                Os.pread(descriptor, buffer, 0, buffer.size, position)
            } else {
                Os.read(descriptor, buffer, 0, buffer.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_RW_DENIED
        }
        val ret = JSONObject()
        ret["bytesRead"] = r
        // Only the bytes actually read are encoded. At end of file r is 0, so arrayBuffer is an
        // empty string.
        if (r >= 0) {
            ret["arrayBuffer"] = Base64.encodeToString(buffer.copyOf(r), Base64.DEFAULT)
        }
        return ret
    }

    /**
     * Reads entries from a zip file. The same "entries" argument is bound twice: once as an array
     * of {path, encoding, position, length} objects, and once as text, where the value "all" asks
     * for every entry.
     */
    @Api(executor = "IO", value = ["FileSystemManager.readZipEntry"])
    fun readZipEntry(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "encoding", initString = ENCODING_BINARY) encoding: String,
        @ApiVariable(name = "entries") entries: JSONArray,
        @ApiVariable(name = "entries") entriesText: String
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (!ENCODINGS.containsKey(encoding)) return ERR_INVALID_ARG
        val extractAll = entriesText == "all"
        if (entries.isEmpty() && !extractAll) return ERR_INVALID_ARG
        val localFile = getCompatFile(filePath) ?: return ERR_PATH_DENIED
        if (!localFile.exists()) return ERR_NO_SUCH_FILE
        if (localFile.isDirectory) return ERR_IS_DIR
        val entriesResult = JSONObject()
        val zip = try {
            ZipFile(localFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_OPEN_ZIP
        }
        try {
            val entryMap = zip.getEntryMap()
            // In "all" mode every entry is encoded with the call-level encoding and stored as a
            // bare string. In list mode each path maps to an object that holds either data plus
            // the OK fields, or the error fields.
            if (extractAll) {
                for (entry in entryMap) {
                    val t = zip.readBytes(entry.key)
                    entriesResult[entry.key] = encodeData(t, encoding)
                }
            } else {
                for (i in 0 until entries.size) {
                    val entry = entries.getJSONObject(i)
                    val path = entry.getString("path")
                    // A missing path or an unknown encoding fails only that entry. The error
                    // fields are copied into a new object stored under the path, and the other
                    // entries are still read.
                    if (!entryMap.containsKey(path)) {
                        val item = JSONObject()
                        item.putAll(ERR_NO_SUCH_FILE)
                        entriesResult[path] = item
                    } else {
                        val entryEncoding = entry.getString("encoding") ?: ENCODING_BINARY
                        if (!ENCODINGS.containsKey(entryEncoding)) {
                            val item = JSONObject()
                            item.putAll(ERR_INVALID_ARG)
                            entriesResult[path] = item
                        } else {
                            var data = zip.readBytes(path)
                            // Position 0 or below returns the whole entry whatever the length is.
                            // A position above 0 with length 0 reads to the end: for a 50-byte
                            // entry, position 10 gives bytes 10 to 49, and length 5 gives bytes 10
                            // to 14.
                            val position = entry.getLong("position") ?: -1L
                            val length = entry.getLong("length") ?: 0L
                            if (length > data.size) {
                                val item = JSONObject()
                                item.putAll(ERR_INVALID_LENGTH)
                                entriesResult[path] = item
                            } else if (position > 0 && position + length > data.size) {
                                val item = JSONObject()
                                item.putAll(ERR_INVALID_POSITION)
                                entriesResult[path] = item
                            } else {
                                if (position > 0) {
                                    data = if (length > 0) {
                                        data.copyOfRange(
                                            fromIndex = position.toInt(),
                                            toIndex = (position + length).toInt()
                                        )
                                    } else {
                                        data.copyOfRange(fromIndex = position.toInt(), toIndex = data.size)
                                    }
                                }
                                val item = JSONObject()
                                item["data"] = encodeData(data, entryEncoding)
                                item.putAll(ApiError.OK)
                                entriesResult[path] = item
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception anywhere, including from zip.readBytes, discards all per-entry results
            // and returns ERR_UNZIP_ENTRY. The finally block still closes the zip.
            e.printStackTrace()
            return ERR_UNZIP_ENTRY
        } finally {
            zip.closeQuietly()
        }
        val ret = JSONObject()
        ret["entries"] = entriesResult
        return ret
    }

    /**
     * Returns an array of {path, stats} items. A recursive call on a directory lists the directory
     * itself first, followed by every descendant in top-down order.
     */
    @Api(executor = "IO", value = ["FileSystemManager.stat"])
    fun stat(
        @ApiVariable(name = "path") path: String,
        @ApiVariable(name = "recursive") recursive: Boolean
    ): JSONObject {
        if (path.isEmpty()) return ERR_INVALID_ARG
        val p = getCompatFile(path) ?: return ERR_PATH_DENIED
        if (!p.exists()) return ERR_NO_SUCH_FILE
        val allFiles = mutableListOf<File>()
        if (recursive && p.isDirectory) {
            for (file in p.walkTopDown()) {
                allFiles.add(file)
            }
        } else {
            allFiles.add(p)
        }
        val stats = JSONArray()
        return try {
            for (f in allFiles) {
                // The first Os.stat failure aborts the whole call with ERR_SYS_CALL, discarding
                // stats already collected.
                val stat = Os.stat(f.path)
                val item = JSONObject()
                item["path"] = app.storage.getP4FileUrl(f)
                val statObj = JSONObject()
                statObj["mode"] = stat.st_mode
                statObj["size"] = stat.st_size
                statObj["lastAccessedTime"] = stat.st_atime
                statObj["lastModifiedTime"] = stat.st_mtime
                statObj["isDirectory"] = f.isDirectory
                statObj["isFile"] = f.isFile
                item["stats"] = statObj
                stats.add(item)
            }
            val ret = JSONObject()
            ret["stats"] = stats
            ret
        } catch (e: Exception) {
            e.printStackTrace()
            ERR_SYS_CALL
        }
    }

    /**
     * Truncates by path by combining open with "r+", ftruncate and close. An open error, such as a
     * missing file, is returned as is.
     */
    @Api(executor = "IO", value = ["FileSystemManager.truncate"])
    fun truncate(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "length") length: Long
    ): JSONObject {
        if (filePath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(filePath)) return ERR_PATH_DENIED
        val openResult = open(filePath, "r+")
        if (!ApiError.isOK(openResult)) {
            return openResult
        }
        val fdId = openResult.getString("fd") ?: ""
        return try {
            ftruncate(fdId, length)
        } finally {
            close(fdId)
        }
    }

    /**
     * Extracts a whole archive into a target directory that must not exist yet. Files written
     * before a failing entry are left in place.
     */
    @Api("FileSystemManager.unzip")
    fun unzip(
        @ApiVariable(name = "zipFilePath") zipFilePath: String,
        @ApiVariable(name = "targetPath") targetPath: String
    ): JSONObject {
        if (zipFilePath.isEmpty()) return ERR_INVALID_ARG
        if (targetPath.isEmpty()) return ERR_INVALID_ARG
        if (checkWriteNotUsrDirFile(targetPath)) return ERR_PATH_DENIED
        val localZipFile = getCompatFile(zipFilePath) ?: return ERR_PATH_DENIED
        if (!localZipFile.exists()) return ERR_NO_SUCH_FILE
        if (localZipFile.isDirectory) return ERR_IS_DIR
        val target = getCompatFile(targetPath) ?: return ERR_PATH_DENIED
        if (target.exists()) return ERR_ALREADY_EXISTS

        val zip = try {
            ZipFile(localZipFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_UNZIP
        }
        try {
            // The total of the sizes reported by the entry map is checked against the quota before
            // any file is written.
            var size = 0L
            for (entry in zip.getEntryMap()) {
                size += entry.value.size
            }
            if (isUsrDirSizeExceeded(size)) {
                return ERR_STORAGE_LIMIT
            }

            // Adding the separator stops a sibling such as "/x/out2" from matching the target
            // "/x/out". An entry "../evil" under /x/out resolves to /x/evil and is refused.
            val targetRoot = target.canonicalPath + File.separator
            for (entry in zip.getEntryMap()) {
                val entryFile = File(target, entry.key)
                // refuse entries that would land outside the target directory
                if (!entryFile.canonicalPath.startsWith(targetRoot)) {
                    return ERR_UNZIP
                }
                val dir = entryFile.parentFile
                if (dir != null && !dir.exists()) {
                    dir.mkdirs()
                }
                // Each entry is written in full with writeBytes, which replaces any file of the
                // same name created earlier in the loop.
                val data = zip.readBytes(entry.key)
                entryFile.writeBytes(data)
            }
            return ApiError.OK
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_UNZIP
        } finally {
            zip.closeQuietly()
        }
    }

    /**
     * Writes to an open descriptor. Only the "binary" encoding honours offset and length; every
     * other encoding writes the whole decoded payload.
     */
    @Api("FileSystemManager.write")
    fun write(
        @ApiVariable(name = "fd") fd: String,
        @ApiVariable(name = "data") data: String,
        @ApiVariable(name = "offset") offset: Int,
        @ApiVariable(name = "length") length: Int,
        @ApiVariable(name = "encoding", initString = ENCODING_UTF8) encoding: String,
        @ApiVariable(name = "position", initLong = -1) position: Long
    ): JSONObject {
        if (fd.isEmpty()) return ERR_BAD_FD
        if (data.isEmpty()) return ERR_WRITE_EMPTY
        if (!ENCODINGS.containsKey(encoding)) return ERR_ENCODE
        val descriptor = fds[fd] ?: return ERR_BAD_FD
        var buffer = decodeData(data, encoding) ?: return ERR_ENCODE
        if (encoding == ENCODING_BINARY) {
            // For binary data, length 0 means the whole buffer. Otherwise bytes from offset up to
            // offset+length are taken: a 10-byte buffer with offset 2 and length 5 writes bytes 2
            // to 6.
            if (length > buffer.size) return ERR_INVALID_LENGTH
            if (offset > 0 && offset + length > buffer.size) return ERR_INVALID_OFFSET
            if (length > 0) {
                buffer = buffer.copyOfRange(offset, offset + length)
            }
        }
        // The quota is checked against the bytes that will actually be written, after slicing.
        if (isUsrDirSizeExceeded(buffer.size.toLong())) return ERR_STORAGE_LIMIT
        val w = try {
            if (position >= 0) {
                // A position of 0 or more uses pwrite at that absolute offset without moving the
                // descriptor offset. The default of -1 writes at, and advances, the current
                // offset, or at the end for append flags.
                Os.pwrite(descriptor, buffer, 0, buffer.size, position)
            } else {
                Os.write(descriptor, buffer, 0, buffer.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ERR_FD_DENIED
        }
        val ret = JSONObject()
        ret["bytesWritten"] = w
        return ret
    }

    companion object {
        private const val TAG = "FileSystemManager"

        //region APIErrors
        val ERR_NOT_PERMITTED = ApiError.create(1300001, "operation not permitted") // EPERM

        /**
         * Each error constant is returned directly as an API result. readZipEntry copies them into
         * per-entry objects with putAll instead.
         */
        val ERR_NO_SUCH_FILE = ApiError.create(1300002, "no such file or directory") // ENOENT

        val ERR_STREAM = ApiError.create(1300005, "Input/output error") // EIO

        val ERR_BAD_FD = ApiError.create(1300009, "bad file descriptor") // EBADF

        val ERR_RW_DENIED = ApiError.create(1300013, "permission denied") // EACCES

        val ERR_PATH_DENIED = ApiError.create(1300014, "Path permission denied") // EFAULT

        val ERR_NOT_DIR = ApiError.create(1300020, "not a directory") // ENOTDIR

        val ERR_IS_DIR = ApiError.create(1300021, "Is a directory") // EISDIR

        val ERR_INVALID_ARG = ApiError.create(1300022, "Invalid argument") // EINVAL

        val ERR_FILE_NAME_LONG = ApiError.create(1300036, "File name too long") // ENAMETOOLONG

        val ERR_DIR_NOT_EMPTY = ApiError.create(1300066, "directory not empty") // ENOTEMPTY

        val ERR_SYS_CALL = ApiError.create(1300201, "system error")

        val ERR_STORAGE_LIMIT = ApiError.create(1300202, "file storage limit is exceeded")

        val ERR_ENCODE = ApiError.create(1300203, "encode error")

        val ERR_WRITE_EMPTY = ApiError.create(1301002, "data to write is empty")

        val ERR_ON_DIR = ApiError.create(1301003, "illegal operation on a directory")

        val ERR_ALREADY_EXISTS = ApiError.create(1301005, "file already exists")

        val ERR_INVALID_LENGTH = ApiError.create(1301006, "value of length is out of range")

        val ERR_INVALID_OFFSET = ApiError.create(1301007, "value of offset is out of range")

        val ERR_INVALID_POSITION = ApiError.create(1301009, "value of position is out of range")

        val ERR_OPEN_ZIP = ApiError.create(1301102, "unzip open file fail")

        val ERR_UNZIP_ENTRY = ApiError.create(1301103, "unzip entry fail")

        val ERR_UNZIP = ApiError.create(1301104, "unzip fail")

        val ERR_BR_DECOMPRESS = ApiError.create(1301111, "brotli decompress fail")

        val ERR_TEMP_NOT_EXITS = ApiError.create(1301112, "tempFilePath file not exist")

        val ERR_FD_DENIED = ApiError.create(1302001, "fail permission denied")

        val ERR_FLAG = ApiError.create(1302003, "invalid flag")

        val ERR_OPEN_FLAG = ApiError.create(1302004, "permission denied when open using flag")

        //endregion

        const val MAX_STORAGE_SIZE = 200

        /**
         * The limit applies to the length in characters of the final path component only, checked
         * in mkdir, rename, saveFile and writeFile.
         */
        const val MAX_NAME_SIZE = 255

        /**
         * The URL prefix that checkWriteNotUsrDirFile requires for writes through p4file paths,
         * and the path that isUsrDirSizeExceeded measures for the quota.
         */
        const val USER_DATA_PATH = "p4file://usr"

        const val ENCODING_UTF8 = "utf8"
        const val ENCODING_BASE64 = "base64"
        const val ENCODING_BINARY = "binary"
        const val ENCODING_HEX = "hex"

        const val DIGEST_MD5 = "md5"
        const val DIGEST_SHA1 = "sha1"

        const val FLAG_READ = "r"
        const val FLAG_WRITE = "w"

        const val BROTLI = "br"

        /**
         * Only the keys are used, as the set of accepted encoding names. charsetOf and
         * Charset.forName decide how each name is actually converted.
         */
        val ENCODINGS = hashMapOf(
            "ascii" to true,
            "base64" to true,
            "binary" to true,
            "hex" to true,
            "ucs2" to true,
            "ucs-2" to true,
            "utf16le" to true,
            "utf-16le" to true,
            "utf-8" to true,
            ENCODING_UTF8 to true,
            "latin1" to true,
        )

        /**
         * Maps Node-style flag strings to POSIX open flags. "a" adds O_APPEND, "x" adds O_EXCL so
         * the open fails if the file exists, "s" adds O_SYNC, "+" switches to O_RDWR, and "w"
         * creates or truncates the file.
         */
        val FLAGS = hashMapOf(
            "a" to (O_APPEND or O_CREAT or O_WRONLY),
            "ax" to (O_APPEND or O_CREAT or O_EXCL or O_WRONLY),
            "a+" to (O_APPEND or O_CREAT or O_RDWR),
            "ax+" to (O_APPEND or O_CREAT or O_EXCL or O_RDWR),
            "as" to (O_APPEND or O_CREAT or O_SYNC or O_WRONLY),
            "as+" to (O_APPEND or O_CREAT or O_SYNC or O_RDWR),
            "r" to O_RDONLY,
            "r+" to O_RDWR,
            "w" to (O_WRONLY or O_CREAT or O_TRUNC),
            "wx" to (O_WRONLY or O_CREAT or O_EXCL),
            "w+" to (O_RDWR or O_CREAT or O_TRUNC),
            "wx+" to (O_RDWR or O_CREAT or O_EXCL),
        )

        /**
         * Serves as the permission mode passed to Os.open, and as the value that open compares
         * with st_mode before calling fchmod.
         */
        val MODE = S_IFREG or S_IRUSR or S_IWUSR or S_IRGRP or S_IWGRP
    }


}
