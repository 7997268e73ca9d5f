/*
 * Stores the voice conversation history as one JSON array under a single CacheManager key. Every
 * save reads the whole list, changes it in memory and writes the whole list back. While the key is
 * empty the reader returns two seeded welcome entries, so the first save also persists them.
 */
package com.tormeria.feature.translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.translate.entity.TalkEntity

object TalkCacheMgr {

    const val TALK_TRANSLATE_CACHE_KEY = "TALK_TRANSLATE_CACHE_KEY_"

    fun saveTalk(entity: TalkEntity) {

        val talkList = getTalkList()

        // Entries are matched by id. For an existing id only afterStr is copied over, and the
        // stored entry's other fields stay as they were. For example, saving id 2 onto the seeded
        // list replaces start02's afterStr and keeps the list at two entries.
        val existEntity = talkList.firstOrNull {
            it.id == entity.id
        }
        if (existEntity != null) {
            existEntity.afterStr = entity.afterStr
        } else {
            talkList.add(entity)
        }

        val saveJson = Gson().toJson(talkList)

        CacheManager.saveString(TALK_TRANSLATE_CACHE_KEY, saveJson)
    }

    fun getTalkList(): MutableList<TalkEntity> {
        val cacheJson = CacheManager.getString(TALK_TRANSLATE_CACHE_KEY)
        // An empty value covers both never-saved and cleared, so after clearTalkList the two
        // welcome entries (ids 1 and 2) come back.
        if (TextUtils.isEmpty(cacheJson)) {
            val list = mutableListOf<TalkEntity>()
            val start01 = TalkEntity(1,
                "欢迎使用语音翻译，在最下方支持切换语种",
                true, "en"
            )
            start01.afterStr = "Welcome to use voice translation, supporting language switching at the bottom"
            list.add(start01)
            val start02 = TalkEntity(2,
                "Press and hold the button below to activate the voice translation experience",
                false,"zh")
            start02.afterStr = "按住下方按钮，开启语音翻译体验吧"
            list.add(start02)
            return list

        }
        return Gson().fromJson(cacheJson, object : TypeToken<MutableList<TalkEntity>>() {}.type)
    }

    fun clearTalkList() {
        // Writes an empty string instead of an empty array, which sends getTalkList down its
        // seeded-default branch.
        CacheManager.saveString(TALK_TRANSLATE_CACHE_KEY, "")
    }
}
