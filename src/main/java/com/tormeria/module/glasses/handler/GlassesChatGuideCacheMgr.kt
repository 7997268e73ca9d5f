/*
 * Keeps guide chats as a JSON list under one CacheManager key, in the order they were first added.
 * saveCache adds a new id at the end, deletes the stored entry when the incoming one is blank, or
 * copies its fields over, and then rewrites the whole list.
 */
package com.tormeria.module.glasses.handler

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.glasses.bean.GlassesGuideChat

object GlassesChatGuideCacheMgr {
    private const val GLASSES_CHAT_GUIDE_LIST_KEY = "GLASSES_GUIDE_CHAT_LIST_KEY"

    fun saveCache(chat: GlassesGuideChat) {
        val cacheList = getCache()
        val removeChatInfo = cacheList.firstOrNull { item ->
            item.id == chat.id
        }
        if (removeChatInfo == null) {
            cacheList.add(chat)
        } else {
            // An entry without question, image and answer removes the cached one
            if (TextUtils.isEmpty(chat.question)
                && TextUtils.isEmpty(chat.imgPath)
                && TextUtils.isEmpty(chat.answer)) {
                cacheList.remove(removeChatInfo)
            } else {
                removeChatInfo.question = chat.question
                removeChatInfo.imgPath = chat.imgPath
                removeChatInfo.answer = chat.answer
                // Only these four fields are copied, and the stored entry's id and any other
                // fields keep their values.
                removeChatInfo.outAudioPath = chat.outAudioPath
            }

        }

        val list = GsonUtils.toJson(cacheList)
        CacheManager.saveString(GLASSES_CHAT_GUIDE_LIST_KEY, list)
    }

    fun getCache(): MutableList<GlassesGuideChat> {
        val chatStr = CacheManager.getString(GLASSES_CHAT_GUIDE_LIST_KEY)
        if(TextUtils.isEmpty(chatStr)){
            return ArrayList()
        }else{
            // The list is returned as decoded, without sorting.
            return GsonUtils.fromJson(chatStr, object : TypeToken<MutableList<GlassesGuideChat>>() {}.type)
        }
    }
}
