/*
 * Stores the chat history as one JSON array for each signed-in user and watch MAC. The key is
 * built from a fixed prefix, the user id and the MAC. Every write loads the whole list, changes it
 * and writes it all back.
 */
package com.tormeria.module.ai.appllm

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.common.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean

/**
 * App语言模型缓存管理
 * 用于本地存储聊天记录
 */
object AppLLMCache {

    /**
     * Appends one record by loading, adding to and rewriting the full list, so each save costs
     * more as the history grows.
     */
    fun save(mac:String,bean: AppLLMChatBean) {
        val list = getList(mac)
        list.add(bean)
        save(mac,list)
    }


    /**
     * 删除数据
     * @param mac：手表mac地址
     * @param ids：聊天id列表
     */
    fun delete(mac: String, ids: List<String>) {
        val list = getList(mac)
        // If nothing is stored there is nothing to remove, so no write happens.
        if(list.isEmpty()) return
        val newList =  ArrayList(list.filter { !ids.contains(it.id) })
        save(mac,newList)
    }

    fun getList(mac:String): MutableList<AppLLMChatBean> {
        val cache = CacheManager.getString(CACHE_KEY + UserDao.getUid() + "_" + mac)
        // A missing or empty cache returns a new empty list without calling Gson.
        if (TextUtils.isEmpty(cache)) {
            return mutableListOf()
        } else {
            return GsonUtils.getGson().fromJson(
                cache, object : TypeToken<List<AppLLMChatBean?>?>() {}.type
            )
        }
    }

    private fun save(mac: String,list: List<AppLLMChatBean>) {
        val json = GsonUtils.getGson().toJson(list)
        CacheManager.saveString(CACHE_KEY + UserDao.getUid() + "_" + mac, json)
    }

    fun clear(mac: String) {
        // Writes an empty JSON array, which getList later reads back as an empty list.
        save(mac,emptyList())
    }

    private const val CACHE_KEY = "app_llm_cache_key_"

}
