/*
 * Keeps HSRecord entries as a single JSON string in the cache under one fixed key. Every change
 * reads the whole list, edits it and writes it all back. Writers hold the write lock for that
 * whole cycle. getRecordList takes the read lock inside it, which the reentrant read-write lock
 * allows for the thread that already holds the write lock.
 */
package com.tormeria.module.ai.msg

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.ai.bean.HSRecord
import java.util.concurrent.locks.ReentrantReadWriteLock

object HSRecordMgr {

    private const val CACHE_KEY = "hs_record_cache_list"

    private val gson = Gson()
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    fun addRecord(record: HSRecord) {
        lock.writeLock().lock()

        val list = getRecordList().toMutableList()

        list.add(record)

        saveList(list)

        lock.writeLock().unlock()
    }

    fun editRecord(record: HSRecord) {
        lock.writeLock().lock()

        val list = getRecordList().toMutableList()
        // When no stored record has the same id, the list is still saved back unchanged.
        var find = list.find {
            it.id == record.id
        }

        // Fields are copied onto the stored instance in place, and id, audioPath and the two text
        // paths keep their stored values.
        find?.run {
            describe = record.describe
            audioDuration = record.audioDuration
            wavPath = record.wavPath
            isAudioUp = record.isAudioUp
            isBeforeUp = record.isBeforeUp
            isAfterUp = record.isAfterUp
        }

        saveList(list)

        lock.writeLock().unlock()
    }

    fun deleteRecord(record: HSRecord) {
        lock.writeLock().lock()

        val list = getRecordList().toMutableList()
        val find = list.find {
            it.id == record.id
        } ?: run {
            lock.writeLock().unlock()
            return
        }

        // The record's audio and text files are removed before its entry is dropped from the list.
        FileUtils.delete(find.audioPath)
        FileUtils.delete(find.beforeTextPath)
        FileUtils.delete(find.afterTextPath)

        list.remove(find)

        saveList(list)

        lock.writeLock().unlock()
    }

    fun getRecordList(): List<HSRecord> {
        lock.readLock().lock()

        var jsonStr = CacheManager.getString(CACHE_KEY)
        var list: List<HSRecord> = emptyList()
        // A missing or empty cache string yields an empty list without parsing.
        if (!TextUtils.isEmpty(jsonStr)) {
            var type = object : TypeToken<List<HSRecord>>() {}.type
            list = gson.fromJson(jsonStr, type)
        }

        lock.readLock().unlock()

        return list
    }

    private fun saveList(list: List<HSRecord>?) {
        CacheManager.saveString(CACHE_KEY, gson.toJson(list))
    }
}
