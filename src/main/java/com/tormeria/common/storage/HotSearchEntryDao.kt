/*
 * Keeps hot search entries and their titles in memory, filled from the network or from a JSON copy
 * in CacheManager. Every successful load goes through synHotSearchEntrys, which replaces both
 * lists together. getHotSearchEntrys prefers memory, then cache, then network.
 * getHotSearchEntryTextsLatest always tries the network first and falls back to cache. The public
 * getters return the live lists rather than copies.
 */
package com.tormeria.common.storage

import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.SearchService
import com.tormeria.common.network.entity.search.HotSearchInfoBean
import java.util.concurrent.CopyOnWriteArrayList

object HotSearchEntryDao {
    private const val TAG = "HotSearchEntryDao"
    private const val CACHE_KEY = "_hotSearchEntryData"
    const val HOT_SEARCH_ACTION = "hotSearchAction"
    const val HOT_SEARCH_QUERY = "hotSearchQuery"
    const val HOT_SEARCH_QUERY_INDEX = "hotSearchQueryIndex"
    /**
     * mHotSearchEntryTexts is meant to hold the titles of these entries in the same order.
     */
    private val mHotSearchEntrys: CopyOnWriteArrayList<HotSearchInfoBean> = CopyOnWriteArrayList()
    private val mHotSearchEntryTexts: CopyOnWriteArrayList<String> = CopyOnWriteArrayList<String>()
    private val mGson = Gson()


    /**
     * A failed or empty network reply leaves memory as it was. The cache is read only if memory is
     * still empty, and that read refills the titles.
     */
    suspend fun getHotSearchEntryTextsLatest(): List<String> {
        getHotSearchEntrysFromNet()
        if (mHotSearchEntrys.isNotEmpty()){
            if (mHotSearchEntryTexts.isEmpty()){
                mHotSearchEntrys.forEach {
                    mHotSearchEntryTexts.add(it.title)
                }
            }

        }else{
            getHotSearchEntrysFromCache()
        }
        return mHotSearchEntryTexts
    }

    /**
     * Titles are rebuilt only when empty. Otherwise, getHotSearchEntrys fills both lists through
     * synHotSearchEntrys, and its returned list is ignored.
     */
    suspend fun getHotSearchEntryText(): List<String> {
        if (mHotSearchEntryTexts.isEmpty()) {
            if (mHotSearchEntrys.isNotEmpty()) {
                mHotSearchEntrys.forEach {
                    mHotSearchEntryTexts.add(it.title)
                }
            } else {
               getHotSearchEntrys()
            }
        }
        return mHotSearchEntryTexts
    }

    /**
     * 获取热门搜索词列表
     */
    suspend fun getHotSearchEntrys(): List<HotSearchInfoBean> {
        if (mHotSearchEntrys.isNotEmpty()) return mHotSearchEntrys
        getHotSearchEntrysFromCache()
        if (mHotSearchEntrys.isEmpty()) {
            getHotSearchEntrysFromNet()
        }
        return mHotSearchEntrys
    }

    /**
     * 获取指定位置的热门搜索词，位置无效时先加载数据再取，仍取不到时返回 null
     */
    suspend fun getRandomHotSearchEntry(position: Int): HotSearchInfoBean? {
        // A reload happens only while memory is empty. With three entries, position 5 triggers
        // getHotSearchEntrys, which returns at once, so the result is null.
        if (mHotSearchEntrys.isEmpty() || position < 0 || position >= mHotSearchEntrys.size) {
            getHotSearchEntrys()
        }
        return getRandomHotSearchEntryFromCache(position)
    }

    /**
     * 从内存中获取指定位置的热门搜索词，位置无效时返回 null
     */
    fun getRandomHotSearchEntryFromCache(position: Int): HotSearchInfoBean? {
        if (mHotSearchEntrys.isNotEmpty() && position >= 0 && position < mHotSearchEntrys.size) {
            return mHotSearchEntrys[position]
        }
        return null
    }
    /**
     * 获取热门搜索词的网络请求
     */
    private suspend fun getHotSearchEntrysFromNet(): List<HotSearchInfoBean> {
        try {
            val service: SearchService = RetrofitManager.getInstance().search
            val result = service.getHotSearchEntrys()
            val entryData = result.data
            // A null or empty list leaves both memory and the stored copy untouched.
            if (entryData != null && entryData.isNotEmpty()) {
                synHotSearchEntrys(entryData)
                // Stores the whole in-memory list just synced, so the next cache read restores the
                // same entries.
                CacheManager.saveString(CACHE_KEY, mGson.toJson(mHotSearchEntrys))
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }
        return mHotSearchEntrys
    }

    /**
     * 从缓存中读取热门搜索词
     */
    private suspend fun getHotSearchEntrysFromCache(): List<HotSearchInfoBean> {
        val entryData = CacheManager.getString(CACHE_KEY)
        if (!entryData.isNullOrEmpty()) {
            // A parse exception here is not caught and reaches the caller.
            val hotSearchEntrys = mGson.fromJson(entryData, Array<HotSearchInfoBean>::class.java).toList()
            synHotSearchEntrys(hotSearchEntrys)
        }
        return mHotSearchEntrys

    }

    /**
     * 同步热门搜索词到内存
     */
    private fun synHotSearchEntrys(hotSearchEntrys: List<HotSearchInfoBean>?) {
        // A null or empty input keeps the current data instead of clearing it.
        if (hotSearchEntrys.isNullOrEmpty()) return
        mHotSearchEntrys.clear()
        mHotSearchEntrys.addAll(hotSearchEntrys.toList())
        mHotSearchEntryTexts.clear()
        hotSearchEntrys.forEach {
            mHotSearchEntryTexts.add(it.title)
        }
    }

}
