/*
 * Keeps memorandum entries as one JSON list, serialized with Gson, under a single CacheManager
 * key. save and delete each load the whole list through getList, change a mutable copy and write
 * the full list back. Entries are matched only by path.
 */
package com.tormeria.common.storage.memorandum

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.storage.CacheManager
import kotlin.jvm.JvmStatic

/**
* @des :备忘录本地数据
 *
 * [MemorandumModel]
 */
object MemorandumMgr {

    private const val CACHE_KEY = "device_memorandum_cache_key"

    /**
     * 保存或者修改
     */
    @JvmStatic
    fun save(model: MemorandumModel) {

        val list = getList().toMutableList()
        // A matching entry keeps its position and its other fields; only duration, generateName
        // and convertText are overwritten.
        val findModel = list.find {
            it.path == model.path
        }

        if (findModel != null) {
            findModel.duration = model.duration
            findModel.generateName = model.generateName
            findModel.convertText = model.convertText
        } else {
            list.add(model)
        }

        val itemJsonStr = Gson().toJson(list)
        CacheManager.saveString(CACHE_KEY, itemJsonStr)

    }

    /**
     * 删除
     */
    @JvmStatic
    fun delete(model: MemorandumModel) {

        val list = getList().toMutableList()
        list.removeIf { bean ->
            bean.path == model.path
        }

        val itemJsonStr = Gson().toJson(list)
        CacheManager.saveString(CACHE_KEY, itemJsonStr)

    }

    @JvmStatic
    fun getList(): List<MemorandumModel> {

        val itemJsonStr = CacheManager.getString(CACHE_KEY)
        // A missing or empty stored string yields an empty list without parsing.
        if (TextUtils.isEmpty(itemJsonStr)) {
            return emptyList()
        }

        return Gson().fromJson(itemJsonStr, object : TypeToken<List<MemorandumModel>>() {}.type)

    }


}
