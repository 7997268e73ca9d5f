/*
 * Stores chat beans as one JSON list under a fixed CacheManager key, newest first by time.
 * saveCache and removeCache both start from getCache, change the decoded list and write the whole
 * list back, so nothing is held in memory between calls.
 */
package com.tormeria.module.glasses.handler

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.glasses.bean.GlassesChatBean

object GlassesCacheMgr {
    private val GLASSES_LIST_KEY = "GLASSES_LIST_KEY"

    fun saveCache(chat: GlassesChatBean) {
        val chatList = ArrayList<GlassesChatBean>()
        val cache = getCache()

        if (!CollectionUtils.isEmpty(cache)) {
            // For an id already stored, only its chatList is replaced, and its time and other
            // fields keep their stored values.
            val firstOrNull = cache.firstOrNull { it.id == chat.id }
            if (firstOrNull != null) {
                firstOrNull.chatList = chat.chatList
            } else {
                chatList.add(chat)
            }

            chatList.addAll(cache)
        } else {
            chatList.add(chat)
        }

        // Newest chats first
        if (chatList.size > 1) {
            chatList.sortWith { o1, o2 -> o2.time.compareTo(o1.time) }
        }

        val chatStr = GsonUtils.toJson(chatList)
        CacheManager.saveString(GLASSES_LIST_KEY, chatStr)
    }

    fun getCache(): MutableList<GlassesChatBean> {
        val cacheStr = CacheManager.getString(GLASSES_LIST_KEY)
        if (TextUtils.isEmpty(cacheStr)) {
            return ArrayList()
        } else {
            val cacheList = GsonUtils.fromJson<MutableList<GlassesChatBean>>(cacheStr, object : TypeToken<MutableList<GlassesChatBean>>() {}.type)

            // Sorting on read as well means callers get descending time even if the string was
            // written in another order.
            if (cacheList.size > 1) {
                cacheList.sortWith { o1, o2 -> o2.time.compareTo(o1.time) }
            }
            return cacheList
        }
    }

    fun removeCache(chat: GlassesChatBean) {
        val cacheList = getCache()

        // Matching uses the bean's equals, and when nothing matches the stored string is left as
        // it was.
        if (cacheList.remove(chat)) {
            CacheManager.saveString(GLASSES_LIST_KEY, GsonUtils.toJson(cacheList))
        }
    }
}
