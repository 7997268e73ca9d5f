package com.tormeria.module.gpt.utils

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.entity.HistoryChatGptEntity
import com.tormeria.module.gpt.entity.TempDeviceOpts

object ChatGptCacheMgr {

    private const val TAG = "ChatGptCache"
    private const val CACHE_NOTE_LIST = "CHAT_GPT_CACHE_NOTES_"
    private const val CACHE_CHAT_LAST = "CACHE_CHAT_LAST_"
    private const val CACHE_CHAT_HISTORY_LAST = "CACHE_CHAT_TRANSLATE_LAST_"
    private const val CHAT_GPT_STEAM_REPLY = "CHAT_GPT_STEAM_REPLY_"
    private const val CHAT_GPT_OPT = "CHAT_GPT_OPT"

    /**
     * A single Gson instance, created on first use and shared by every serialize and parse call in
     * this object.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * 保存备忘录列表
     */
    fun saveNote(entity: ChatGptEntity) {
        // getNotes has already removed expired notes, so the list written below holds only
        // unexpired notes plus the new one. An entity whose id is already present changes nothing
        // and sends nothing to the device.
        val list = getNotes()
        val oldOne = list.firstOrNull { it.id == entity.id }
        if (oldOne != null) return
        list.add(entity)
        CacheManager.saveString(CACHE_NOTE_LIST + UserDao.getUid(), gson.toJson(list))
        ServiceManager.getGPTService().sendNotesToDevice()
    }


    /**
     * 获取所有备忘录
     */
    fun getNotes(): MutableList<ChatGptEntity> {
        val str = CacheManager.getString(CACHE_NOTE_LIST + UserDao.getUid())
        if (TextUtils.isEmpty(str)) return arrayListOf()

        val currentTime = System.currentTimeMillis() / 1000

        val arrayList = gson.fromJson<ArrayList<ChatGptEntity>>(str, object : TypeToken<ArrayList<ChatGptEntity>>() {}.type)
            .filter { it.todoTime > currentTime }.toMutableList()

        return arrayList
    }

    /**
     * 搜索备忘录
     */
    fun findNote(id: Int): ChatGptEntity? {
        // Unlike getNotes, this searches the raw stored list with no expiry filter, so it can
        // return a note that getNotes would hide.
        val str = CacheManager.getString(CACHE_NOTE_LIST + UserDao.getUid())
        if (TextUtils.isEmpty(str)) return null
        val arrayList =
            gson.fromJson<ArrayList<ChatGptEntity>>(str, object : TypeToken<ArrayList<ChatGptEntity>>() {}.type)
        arrayList.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    /**
     * 删除备忘录
     */
    fun removeNote(entity: ChatGptEntity) {
        // This changes the caller's own object. Removal below still matches by id only, and
        // expired notes are dropped from storage as a side effect.
        entity.todoTime = 0L
        val newList = getNotes().filter {
            it.id != entity.id
        }
        CacheManager.saveString(CACHE_NOTE_LIST + UserDao.getUid(), gson.toJson(newList))
        ServiceManager.getGPTService().sendNotesToDevice()
    }


    /**
     * 保存会话最后页面
     */
    fun saveLastEntity(entity: ChatGptEntity) {
        // The ordinal gives each classify its own key. Reordering the ChatGptClassify constants
        // would make existing stored records load under a different classify.
        val key = "${entity.classify.ordinal}_"
        CacheManager.saveString(CACHE_CHAT_LAST + key + UserDao.getUid(), gson.toJson(entity))
    }

    /**
     * 获取会话最后页面
     */
    fun getLastEntity(classify: ChatGptClassify): ChatGptEntity? {
        val key = "${classify.ordinal}_"
        val str = CacheManager.getString(CACHE_CHAT_LAST + key + UserDao.getUid())
        if (TextUtils.isEmpty(str)) return null
        return gson.fromJson(str, ChatGptEntity::class.java)
    }

    /**
     * 保存翻译会话历史记录
     */
    fun saveHistoryEntity(entity: ChatGptEntity) {
        val key = "${entity.classify.ordinal}_"
        val historyList = arrayListOf<ChatGptEntity>()
        // Whether no record is stored or the stored list is empty, historyList starts out empty.
        getHistoryEntity(entity.classify)?.apply {
            if (!CollectionUtils.isEmpty(list)) {
                historyList.addAll(list)
            }
        }
        // A new id is appended at the end. An existing id is replaced at its original position, so
        // the order of entries is kept.
        val oldOne = historyList.filter { it.id == entity.id }
        if (CollectionUtils.isEmpty(oldOne)) {
            historyList.add(entity)
        } else {
            // 替换同 id 的旧记录
            historyList[historyList.indexOfFirst { it.id == entity.id }] = entity
        }
        CacheManager.saveString(CACHE_CHAT_HISTORY_LAST + key + UserDao.getUid(), gson.toJson(HistoryChatGptEntity(historyList)))
    }

    /**
     * 获取翻译历史记录
     */
    fun getHistoryEntity(classify: ChatGptClassify): HistoryChatGptEntity? {
        val key = "${classify.ordinal}_"
        val str = CacheManager.getString(CACHE_CHAT_HISTORY_LAST + key + UserDao.getUid())
        if (TextUtils.isEmpty(str)) return null
        return gson.fromJson(str, HistoryChatGptEntity::class.java)
    }

    /**
     * 保存手表是否支持流式
     */
    fun setSupportSteam(mac: String, isSupport: Int) {
        // The value is stored exactly as given. getSupportSteam returns 0 for a mac that was never
        // saved.
        CacheManager.saveInt(CHAT_GPT_STEAM_REPLY + mac, isSupport)
    }

    /**
     * 获取手表是否支持流式
     */
    fun getSupportSteam(mac: String) = CacheManager.getInt(CHAT_GPT_STEAM_REPLY + mac, 0)

    /**
     * 清除临时操作数据
     */
    fun clearTempOpt() {
        // CHAT_GPT_OPT has no uid suffix, so this record is shared by every user on the device.
        CacheManager.remove(CHAT_GPT_OPT)
    }

    /**
     * 保存临时操作数据
     */
    fun saveTempOpt(opt: TempDeviceOpts) {
        CacheManager.saveString(CHAT_GPT_OPT, gson.toJson(opt))
    }

    /**
     * 获取临时操作数据
     */
    fun getTempOpt(): TempDeviceOpts? {
        // Returns null when nothing was saved or after clearTempOpt has run.
        val str = CacheManager.getString(CHAT_GPT_OPT)
        if (TextUtils.isEmpty(str)) return null
        return gson.fromJson(str, TempDeviceOpts::class.java)
    }

}
