/*
 * Keeps the text translation history as one JSON list under a single key. Saving updates afterStr
 * of an entry with the same id or appends a new one, then rewrites the list. An empty value reads
 * as an empty list, with no seeded entries.
 */
package com.tormeria.feature.translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.translate.TextEntity

object TextCacheMgr {

    const val TEXT_TRANSLATE_CACHE_KEY = "TEXT_TRANSLATE_CACHE_KEY_"

    fun saveTalk(entity: TextEntity) {

        val talkList = getTalkList()

        // Same id rule as TalkCacheMgr: an existing entry keeps every field except afterStr.
        val existEntity = talkList.firstOrNull {
            it.id == entity.id
        }
        if (existEntity != null) {
            existEntity.afterStr = entity.afterStr
        } else {
            talkList.add(entity)
        }

        val saveJson = Gson().toJson(talkList)

        CacheManager.saveString(TEXT_TRANSLATE_CACHE_KEY, saveJson)
    }

    fun getTalkList(): MutableList<TextEntity> {
        val cacheJson = CacheManager.getString(TEXT_TRANSLATE_CACHE_KEY)
        if (TextUtils.isEmpty(cacheJson)) {
            return ArrayList()
        }
        return Gson().fromJson(cacheJson, object : TypeToken<MutableList<TextEntity>>() {}.type)
    }

    fun clearList() {
        CacheManager.saveString(TEXT_TRANSLATE_CACHE_KEY, "")
    }
}
