/*
 * Persists chat assistant data through CacheManager and keeps the connected device's to-do list in
 * step with the saved notes. User messages, answers and notes are stored under a prefix plus the
 * current uid, so each signed-in user has separate entries. The temporary message, language and
 * stream-reply flag use fixed keys that no uid changes. saveNotes and removeNotes rewrite the
 * whole note list and then call sendNotesToDevice, which clears the device's list and resends the
 * eligible notes.
 */
package com.tormeria.commponent.module.chatGpt

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.chatGpt.bean.CacheChatNotes
import com.tormeria.commponent.module.chatGpt.bean.ChatGptMsgBean
import com.tormeria.commponent.module.chatGpt.bean.ChatNotesBean
import com.tormeria.commponent.module.chatGpt.bean.ChatUserMsgBean

object ChatGptCache {

    private const val TAG = "ChatGptCache"
    private const val MSG_CACHE_USER = "CHAT_GPT_MSG_CACHE_USER_"
    private const val MSG_CACHE_ANSWER = "CHAT_GPT_MSG_CACHE_ANSWER_"
    private const val CACHE_NOTE_LIST = "CHAT_GPT_CACHE_NOTE_LIST_"
    private const val USER_MESSAGE_KEY = "USER_MESSAGE_KEY"
    private const val CHAT_GPT_SELECT_LANGUAGE = "CHAT_GPT_SELECT_LANGUAGE"
    private const val CHAT_GPT_STEAM_REPLY = "CHAT_GPT_STEAM_REPLY"
    /**
     * These values match the 30 and 300 character limits that sendNotesToDevice applies as
     * literals to note titles and content.
     */
    const val RESULT_QUESTION_MAX_LENGTH = 30
    const val RESULT_ANSWER_MAX_LENGTH = 300


    fun saveUserMsg(bean: ChatUserMsgBean) {
        CacheManager.saveData(MSG_CACHE_USER + UserDao.getUid(), bean)
    }

    val userMsg: ChatUserMsgBean?
        get() = CacheManager.getData(MSG_CACHE_USER + UserDao.getUid(), ChatUserMsgBean::class.java)

    fun saveAnswer(bean: ChatGptMsgBean) {
        CacheManager.saveData(MSG_CACHE_ANSWER + UserDao.getUid(), bean)
    }


    val answer: ChatGptMsgBean?
        get() = CacheManager.getData(MSG_CACHE_ANSWER + UserDao.getUid(), ChatGptMsgBean::class.java)


    /**
     * A new note is inserted at index 0, so the list is kept newest first. When no list is saved,
     * or the saved one is empty, a fresh one-item list is stored instead. Each branch ends in
     * exactly one sendNotesToDevice call, because the first branch returns right after its own
     * call.
     */
    fun saveNotes(notes: ChatNotesBean) {
        val cacheChatNotes = this.notes
        if (cacheChatNotes == null || CollectionUtils.isEmpty(cacheChatNotes.list)) {
            val notesList: MutableList<ChatNotesBean> = ArrayList()
            notesList.add(notes)
            val newCacheChatNotes = CacheChatNotes(notesList)
            CacheManager.saveData(CACHE_NOTE_LIST + UserDao.getUid(), newCacheChatNotes)
            sendNotesToDevice()
            return
        } else {
            cacheChatNotes.list.add(0, notes)
            CacheManager.saveData(CACHE_NOTE_LIST + UserDao.getUid(), cacheChatNotes)
        }
        sendNotesToDevice()
    }


    fun removeNotes(id: Int) {
        val cacheChatNotes = notes
        if (cacheChatNotes != null && CollectionUtils.isNotEmpty(cacheChatNotes.list)) {
            var reMoveIndex = -1
            // The loop does not stop at a match, so if two notes share an id, the last one is
            // removed.
            for (e in 0 until cacheChatNotes.list.size) {
                val note = cacheChatNotes.list[e]
                if (id == note.id) {
                    reMoveIndex = e
                }
            }
            if (reMoveIndex != -1) {
                cacheChatNotes.list.removeAt(reMoveIndex)
            }
            // The list is saved and the device resynced even when no note matched. The device is
            // also resynced when no list exists at all.
            CacheManager.saveData(CACHE_NOTE_LIST + UserDao.getUid(), cacheChatNotes)
        }
        sendNotesToDevice()
    }

    fun sendNotesToDevice() {
        val deviceService = ServiceManager.getDeviceService()
        // Nothing reaches the device unless it is connected, DeviceDao.isSupport(133) holds and
        // the chat_gpt_switch flag is on.
        if (!deviceService.isConnected) {
            LogUtils.i(TAG, "sendNotesToDevice device is not connect")
            return
        }
        if (!DeviceDao.isSupport(133) || !CacheManager.getBoolean("chat_gpt_switch")) {
            LogUtils.i(TAG, "sendNotesToDevice is not support")
            return
        }
        val chatNotesBean = notes
        // The device list is cleared before any note is sent, so with no saved notes or no future
        // ones the device ends up with none.
        deviceService.sendData(BleOrderManager.getWatchService().clearGptTodo())
        if (chatNotesBean != null && CollectionUtils.isNotEmpty(chatNotesBean.list)) {
            val noteList = chatNotesBean.list
            // Note dates are compared as epoch seconds, so a note dated exactly now is excluded.
            // Notes are taken in stored order, which saveNotes keeps newest first: with seven
            // future notes, the first five in the list are sent.
            val todayTimestamp = System.currentTimeMillis() / 1000
            // Only future notes are sent, at most five of them
            val filteredList = noteList.filter { it.date > todayTimestamp }.toMutableList()
            val didShowList =
                if (filteredList.size > 5) filteredList.subList(0, 5) else filteredList
            for (bean in didShowList) {
                // A 45-character title is cut to its first 30 characters, and content is cut to
                // its first 300. Empty values pass through unchanged.
                val title =
                    if (!TextUtils.isEmpty(bean.title) && bean.title.length > 30) bean.title.substring(
                        0,
                        30
                    ) else bean.title
                val content =
                    if (!TextUtils.isEmpty(bean.content) && bean.content.length > 300) bean.content.substring(
                        0,
                        300
                    ) else bean.content
                LogUtils.i(TAG, "sendData 备忘录", bean.title)
                deviceService.sendData(
                    BleOrderManager.getWatchService().sendGptTodo(
                        bean.date,
                        title,
                        content, bean.id
                    )
                )
            }
        }
    }


    /**
     * This is read from the cache on every access, so a change to the returned list must be saved
     * back, as saveNotes and removeNotes do.
     */
    val notes: CacheChatNotes?
        get() = CacheManager.getData(CACHE_NOTE_LIST + UserDao.getUid(), CacheChatNotes::class.java)



    /**
     * Stored under a fixed key without the uid, so one temporary message is shared across users
     * until clearTempMessage removes it.
     */
    fun saveTempMessage(userMsgBean: ChatUserMsgBean) {
        CacheManager.saveData(USER_MESSAGE_KEY, userMsgBean)
    }


    val tempMessage: ChatUserMsgBean?
        get() = CacheManager.getData(USER_MESSAGE_KEY, ChatUserMsgBean::class.java)


    fun clearTempMessage() {
        CacheManager.remove(USER_MESSAGE_KEY)
    }


    fun getConvertLanguage(): String {
        val cacheLanguage = CacheManager.getString(CHAT_GPT_SELECT_LANGUAGE)
        // An unset or empty stored value falls back to en_us.
        return if (TextUtils.isEmpty(cacheLanguage)) "en_us" else cacheLanguage
    }

    fun setConvertLanguage(language: String) {
        CacheManager.saveString(CHAT_GPT_SELECT_LANGUAGE, language)
    }


    fun saveSupportSteamReply() {
        CacheManager.saveInt(CHAT_GPT_STEAM_REPLY, 1)
    }

    val supportSteamReply: Boolean
        get() = CacheManager.getInt(CHAT_GPT_STEAM_REPLY, 0) == 1

    fun clearSupportSteamReply() {
        CacheManager.remove(CHAT_GPT_STEAM_REPLY)
    }

}
