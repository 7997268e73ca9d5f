/*
 * Keeps translation records as one JSON array under a single cache key. Every add or delete reads
 * the whole list, changes a mutable copy and writes the whole list back.
 */
package com.tormeria.module.jacket.msg

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.jacket.bean.TransBean

/**
 * 翻译结果记录管理器
 */
object TransRecordMgr {

    private const val CACHE_KEY = "jacket_trans_cache_list"
    private val gson = Gson()

    fun add(record: TransBean) {
        val list = getList().toMutableList()
        list.add(record)
        saveList(list)
    }

    fun delete(record: TransBean) {
        val list = getList().toMutableList()
        // Records are matched by id only. If no stored record has that id, the method returns and
        // nothing is written.
        val find = list.find { it.id == record.id } ?: return
        list.remove(find)
        saveList(list)
    }

    fun getList(): List<TransBean> {
        val content = CacheManager.getString(CACHE_KEY)
        // A missing or empty cached string gives an empty list, so the JSON is parsed only when
        // there is content.
        if (!TextUtils.isEmpty(content)) {
            val type = object : TypeToken<List<TransBean>>() {}.type
            return gson.fromJson(content, type)
        }
        return listOf()
    }

    private fun saveList(list: List<TransBean>) {
        CacheManager.saveString(CACHE_KEY, gson.toJson(list))
    }

}
