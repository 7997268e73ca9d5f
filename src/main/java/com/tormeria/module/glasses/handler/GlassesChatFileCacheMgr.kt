/*
 * Persists chat file beans as a single JSON array under its own CacheManager key, sorted so the
 * largest time comes first. Writes and removals go through getCache, edit the decoded list and
 * save the full list again.
 */
package com.tormeria.module.glasses.handler

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.glasses.bean.GlassesChatFileBean

object GlassesChatFileCacheMgr {
    private val GLASSES_CHAT_FILE_LIST_KEY = "GLASSES_CHAT_FILE_LIST_KEY"

    fun saveCache(chat: GlassesChatFileBean) {
        val chatList = ArrayList<GlassesChatFileBean>()
        val cache = getCache()

        if (!CollectionUtils.isEmpty(cache)) {
            // A matching id updates the stored entry's chatList in place and the list is saved
            // without a second copy, while a new id goes in front before the sort.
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
            // Descending order means entries with time 3 and 8 end up as 8, then 3.
            chatList.sortWith { o1, o2 -> o2.time.compareTo(o1.time) }
        }

        val chatStr = GsonUtils.toJson(chatList)
        CacheManager.saveString(GLASSES_CHAT_FILE_LIST_KEY, chatStr)
    }

    fun getCache(): MutableList<GlassesChatFileBean> {
        val cacheStr = CacheManager.getString(GLASSES_CHAT_FILE_LIST_KEY)
        if (TextUtils.isEmpty(cacheStr)) {
            return ArrayList()
        } else {
            val cacheList = GsonUtils.fromJson<MutableList<GlassesChatFileBean>>(cacheStr, object : TypeToken<MutableList<GlassesChatFileBean>>() {}.type)

            if (cacheList.size > 1) {
                cacheList.sortWith { o1, o2 -> o2.time.compareTo(o1.time) }
            }
            return cacheList
        }
    }

    fun removeCache(chat: GlassesChatFileBean) {
        val cacheList = getCache()

        // Nothing is written back unless an equal bean was found.
        if (cacheList.remove(chat)) {
            CacheManager.saveString(GLASSES_CHAT_FILE_LIST_KEY, GsonUtils.toJson(cacheList))
        }
    }
}
