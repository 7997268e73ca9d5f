/*
 * Keeps the mini app's key-value store as a JSON object in memory, loaded lazily from a file in
 * the setting directory and written back asynchronously after every change. setup reloads when the
 * file's modification time differs from the one recorded at the last load or write, then starts a
 * background load. Every accessor goes through obtainItems, so a call made before loading finishes
 * blocks until the file is read.
 */
package com.prinora.mini.core.app.storage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.FileSize
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * 小程序的本地存储
 */
class LocalStorage(val app: MiniApp) {

    companion object {
        private const val TAG = "LocalStorage"
        private const val LOCAL_STORAGE = "window.localStorage.json"
        const val LIMIT_FILE_SIZE_KB = 10240L
    }

    /**
     * Modification time seen at the last load or write; 0 means nothing is recorded yet.
     */
    private var lastModified = 0L
    private val initDone = AtomicBoolean()
    /**
     * Incremented by each save and by invalid; a pending write runs only if no later increment
     * happened.
     */
    private val saveToken = AtomicLong()
    @Volatile
    private var items = JSONObject()

    fun setup() {
        if (lastModified > 0L) {
            val file = File(app.storage.settingPath, LOCAL_STORAGE)
            if (lastModified != file.lastModified()) {
                MiniSDK.w(TAG, "local storage is invalid, will reload: ${app.appId}")
                invalid()
            }
        }
        if (!initDone.get()) {
            MiniSDK.getExecutor().execute {
                obtainItems()
            }
        }
    }

    /**
     * Forces the next obtainItems to reread the file and cancels any write still waiting.
     */
    private fun invalid() {
        lastModified = 0L
        initDone.set(false)
        saveToken.incrementAndGet()
    }

    /**
     * Synchronized so concurrent first calls read the file once; a missing or unreadable file
     * leaves an empty object.
     */
    @Synchronized
    private fun obtainItems(): JSONObject {
        if (initDone.get()) {
            return items
        }
        var obj = JSONObject()
        try {
            val file = File(app.storage.settingPath, LOCAL_STORAGE)
            if (file.exists()) {
                lastModified = file.lastModified()
                val str = file.readText()
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "init: $str")
                }
                val json: JSONObject = JSON.parseObject(str)
                obj = json
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.items = obj
        initDone.set(true)
        return obj
    }

    /**
     * Copies the items on the calling thread, then writes the copy on a sub thread after a delay
     * of 16; a later save before that runs supersedes it, so three quick setItem calls produce one
     * write of the final state.
     */
    private fun save() {
        val token = saveToken.incrementAndGet()
        val newObj = JSONObject()
        newObj.putAll(obtainItems())
        MiniSDK.runOnSubThread({
            if (token != saveToken.get()) {
                return@runOnSubThread
            }
            val str = newObj.toString()
            val file = File(app.storage.settingPath, LOCAL_STORAGE)
            if (MiniSDK.isDebug() == true) {
                MiniSDK.d(TAG, "save: $str")
            }
            file.writeText(str)
            lastModified = file.lastModified()
        }, 16)
    }

    fun getItem(key: String): String? {
        MiniSDK.d(TAG, "getItem: $key")
        return obtainItems()[key]?.toString()
    }

    fun getItemData(key: String): Any? {
        MiniSDK.d(TAG, "getItemData: $key")
        return obtainItems()[key]
    }

    fun setItem(key: String, value: String) {
        MiniSDK.d(TAG, "setItem: $key")
        obtainItems()[key] = value
        save()
    }

    fun setItemData(key: String, value: Any?) {
        MiniSDK.d(TAG, "setItemData: $key")
        obtainItems()[key] = value
        save()
    }

    fun removeItem(key: String) {
        MiniSDK.d(TAG, "removeItem: $key")
        obtainItems().remove(key)
        save()
    }

    fun clear() {
        MiniSDK.d(TAG, "clear")
        obtainItems().clear()
        save()
    }

    fun length(): Int {
        return obtainItems().size
    }

    fun keys(): List<String> {
        return obtainItems().keys.toList()
    }

    fun fileSize(): Long {
        return FileSize.getFileSize(
            File(app.storage.settingPath, LOCAL_STORAGE),
            2
        ).toLong()
    }
}
