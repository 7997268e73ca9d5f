/*
 * Models one chat row whose payload is stored as a JSON string in data, typed by itemType for a
 * multi-item adapter. Factory methods wrap text, image paths or music fields into JSON. Accessors
 * parse that JSON again on every read.
 */
package com.tormeria.module.ai.appllm.bean

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.UUID

open class AppLLMChatBean(
    val id: String,
    var data: String,
    override val itemType: Int
) : MultiItemEntity {
    @Transient
    var isPlay = false
    @Transient
    var isSelect = false

    val text: String get() {
        // Parses data on every access, so repeated reads cost a full JSON decode each time.
        return GsonUtils.getGson().fromJson(data, StringData::class.java).text
    }

    fun updateText(text: String) {
        // Decodes the JSON, changes only the text, then stores the result back as the new JSON
        // string.
        val stringData = GsonUtils.getGson().fromJson(data, StringData::class.java)
        stringData.text = text
        data = GsonUtils.getGson().toJson(stringData)
    }

    val musicInfo: MusicData get() {
        return GsonUtils.getGson().fromJson(data, MusicData::class.java)
    }

    companion object {
        const val QUERY_TEXT = 0
        const val QUERY_IMG = 1
        /**
         * Result types start at 1000, which keeps them apart from the query types 0 and 1.
         */
        const val RESULT_TEXT = 1000
        const val RESULT_MUSIC = 1001

        private fun generateId(): String {
            return UUID.randomUUID().toString()
        }

        fun createQueryText(text: String): AppLLMChatBean {
            return AppLLMChatBean(generateId(), GsonUtils.getGson().toJson(StringData(text)), QUERY_TEXT)
        }

        fun createQueryImg(imgPath: String): AppLLMChatBean {
            // The image path is stored in the text field, and text returns it.
            return AppLLMChatBean(generateId(), GsonUtils.getGson().toJson(StringData(imgPath)), QUERY_IMG)
        }

        fun createResultText(text: String): AppLLMChatBean {
            return AppLLMChatBean(generateId(), GsonUtils.getGson().toJson(StringData(text)), RESULT_TEXT)
        }

        fun createResultMusic(name: String, singer: String, path: String): AppLLMChatBean {
            return AppLLMChatBean(generateId(), GsonUtils.getGson().toJson(MusicData(name, singer, path)), RESULT_MUSIC)
        }
    }
}
