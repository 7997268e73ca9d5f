/*
 * Keeps the set of played item IDs as one JSON string in the cache: savePlayed rereads, extends
 * and rewrites that set, and getPlayedList returns it, or an empty set when nothing is stored.
 */
package com.tormeria.module.play

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager

object PlayStateMgr {
    private const val CACHE_KEY = "CACHE_HEAD_LINES_PLAY_STATE"
    val gson = Gson()

    fun getPlayedList(): HashSet<String> {
        val data = CacheManager.getString(CACHE_KEY)
        return if (TextUtils.isEmpty(data)) HashSet()
        else gson.fromJson(data, HashSet::class.java) as HashSet<String>
    }

    fun savePlayed(id: Long) {
        val data = CacheManager.getString(CACHE_KEY)
        val playList = if (TextUtils.isEmpty(data)) HashSet()
        else gson.fromJson(data, HashSet::class.java) as HashSet<String>
        // IDs are stored as strings, so the Long 42 becomes "42", and saving it twice leaves a
        // single entry.
        playList.add(id.toString())
        CacheManager.saveString(CACHE_KEY, gson.toJson(playList))
    }
}
