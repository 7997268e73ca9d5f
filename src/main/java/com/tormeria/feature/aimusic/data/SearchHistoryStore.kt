/*
 * Keeps up to 20 search queries as a JSON string array under one CacheManager key, newest first.
 * Reading treats an empty value, a null parse result or malformed JSON as an empty list, and add
 * rewrites the whole stored list each time.
 */
package com.tormeria.feature.aimusic.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager

/**
 * 本地搜索历史（JSON 字符串数组）。
 */
object SearchHistoryStore {
    private const val KEY = "aimusic_historicalQuery"
    private const val MAX = 20

    fun getHistory(): List<String> {
        val raw = CacheManager.getString(KEY, "")
        if (raw.isEmpty()) return emptyList()
        return try {
            Gson().fromJson<List<String>>(raw, object : TypeToken<List<String>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** 将 query 记入历史（去重、最新在前），返回更新后的列表 */
    fun add(query: String): List<String> {
        val q = query.trim()
        // A blank query leaves storage untouched and returns the current list.
        if (q.isEmpty()) return getHistory()
        val list = getHistory().toMutableList()
        list.removeAll { it == q }
        // Example: history ["a","b"] plus " b " gives ["b","a"].
        list.add(0, q)
        val trimmed = list.take(MAX)
        persist(trimmed)
        return trimmed
    }

    fun clear() {
        CacheManager.saveString(KEY, "")
    }

    private fun persist(list: List<String>) {
        CacheManager.saveString(KEY, Gson().toJson(list))
    }
}
