/*
 * Keeps a JSON manifest of crash-dump upload records and routes every read and write through one
 * coroutine mutex. Each public call takes the lock, reloads the whole list from manifest.json on
 * the IO dispatcher and, when it changes something, writes the full list back before releasing.
 * Staged and package directories are created beside the manifest for callers to fill.
 */
package com.dortelor.crashdump

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CrashDumpRepository private constructor(
    private val dumpRootDir: File,
    private val gson: Gson = Gson(),
) {
    /**
     * Guards only this instance, so a second repository on the same root is not excluded.
     */
    private val mutex = Mutex()
    private val stagedDir = File(dumpRootDir, "staged").apply { mkdirs() }
    private val packageDir = File(dumpRootDir, "packages").apply { mkdirs() }
    private val manifestFile = File(dumpRootDir, "manifest.json")

    init {
        dumpRootDir.mkdirs()
    }

    /**
     * The root is the app's files directory plus the configured folder name.
     */
    constructor(context: Context, config: CrashDumpConfig = CrashDumpConfig()) :
        this(File(context.filesDir, config.localRootDirName))

    constructor(rootDir: File) : this(rootDir, Gson())

    val stagedDirectory: File
        get() = stagedDir

    val packageDirectory: File
        get() = packageDir

    /**
     * Replaces the first record with the same id in place, keeping list order, or appends a new
     * one.
     */
    suspend fun upsert(record: DumpUploadRecord) = mutex.withLock {
        val records = readRecordsInternal().toMutableList()
        val index = records.indexOfFirst { it.id == record.id }
        if (index >= 0) {
            records[index] = record
        } else {
            records += record
        }
        writeRecordsInternal(records)
    }

    suspend fun updateStatus(
        id: String,
        status: DumpUploadStatus,
        retryDelta: Int = 0,
        lastError: String? = null,
        uploadedAt: Long? = null,
    ): DumpUploadRecord? = mutex.withLock {
        val records = readRecordsInternal().toMutableList()
        val index = records.indexOfFirst { it.id == id }
        // An unknown id leaves the manifest unwritten.
        if (index < 0) return@withLock null

        val current = records[index]
        // retryCount 1 with retryDelta -3 gives 0, not -2. lastError is replaced even by null,
        // clearing an old error, while a null uploadedAt keeps the stored time.
        val updated = current.copy(
            status = status,
            retryCount = (current.retryCount + retryDelta).coerceAtLeast(0),
            lastError = lastError,
            uploadedAt = uploadedAt ?: current.uploadedAt,
        )
        records[index] = updated
        writeRecordsInternal(records)
        updated
    }

    suspend fun findUploadedDuplicate(
        deviceSn: String,
        artifactRemotePath: String,
        fileHash: String,
    ): DumpUploadRecord? = mutex.withLock {
        // All three keys must match and the status must be UPLOADED; the first match in manifest
        // order wins.
        readRecordsInternal().firstOrNull { record ->
            record.deviceSn == deviceSn &&
                record.artifactRemotePath == artifactRemotePath &&
                record.fileHash == fileHash &&
                record.status == DumpUploadStatus.UPLOADED
        }
    }

    suspend fun getPendingUploads(): List<DumpUploadRecord> = mutex.withLock {
        readRecordsInternal().filter {
            // UPLOADING counts as pending, so records left mid-upload are offered again.
            it.status == DumpUploadStatus.STAGED ||
                it.status == DumpUploadStatus.UPLOADING ||
                it.status == DumpUploadStatus.UPLOAD_FAILED
        }
    }

    suspend fun getRecord(id: String): DumpUploadRecord? = mutex.withLock {
        readRecordsInternal().firstOrNull { it.id == id }
    }

    suspend fun getAllRecords(): List<DumpUploadRecord> = mutex.withLock {
        readRecordsInternal()
    }

    private suspend fun readRecordsInternal(): List<DumpUploadRecord> = withContext(Dispatchers.IO) {
        if (!manifestFile.exists()) return@withContext emptyList()
        val raw = manifestFile.readText()
        if (raw.isBlank()) return@withContext emptyList()
        // The TypeToken keeps the element type that a plain List class would lose, and orEmpty
        // turns a null parse result into an empty list.
        val type = object : TypeToken<List<DumpUploadRecord>>() {}.type
        gson.fromJson<List<DumpUploadRecord>>(raw, type).orEmpty()
    }

    private suspend fun writeRecordsInternal(records: List<DumpUploadRecord>) = withContext(Dispatchers.IO) {
        manifestFile.parentFile?.mkdirs()
        manifestFile.writeText(gson.toJson(records))
    }
}
