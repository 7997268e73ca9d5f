/*
 * Keeps meeting records as one JSON array string in CacheManager under a single key. Each
 * operation reads the whole list through getList, changes it in memory and writes the whole array
 * back, so no list is shared between calls. getList drops records with empty text, so any write
 * also removes such records from storage.
 */
package com.tormeria.module.jacket.meeting

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.module.ai.MeetRecordBean

object MeetCache {
    private const val LIST_KEY = "meet_list"

    fun getList(): MutableList<MeetRecordBean> {
        val list = mutableListOf<MeetRecordBean>()
        val listStr = CacheManager.getString(LIST_KEY)
        if (!TextUtils.isEmpty(listStr)) {
            list.addAll(Gson().fromJson(listStr, Array<MeetRecordBean>::class.java).toList())
            // Matches are gathered first and removed afterwards, so the list is not changed while
            // it is being iterated.
            val needRemove = mutableListOf<MeetRecordBean>()
            list.forEach {
                if (TextUtils.isEmpty(it.text)) {
                    needRemove.add(it)
                }
            }
            needRemove.forEach {
                list.remove(it)
            }
        }
        return list
    }

    fun save(meetBean: MeetRecordBean) {
        val list = getList()
        // Records are matched by id; an existing one is replaced at its current position,
        // otherwise the new one is appended at the end.
        val index = list.find { it.id == meetBean.id }
        if (index != null) {
            list[list.indexOf(index)] = meetBean
            val listString = Gson().toJson(list)
            CacheManager.saveString(LIST_KEY, listString)
        } else {
            list.add(meetBean)
            val listString = Gson().toJson(list)
            CacheManager.saveString(LIST_KEY, listString)
        }
    }

    fun removeById(id: String) {
        val list = getList()
        val item = list.find { it.id == id }
        item?.apply {
            // Delegates to remove, which reads the list again, deletes the record's wav file and
            // saves.
            remove(this)
        }
    }

    fun remove(meetBean: MeetRecordBean) {
        val list = getList()
        val index = list.find { it.id == meetBean.id }
        index?.apply {
            FileUtils.delete(index.wavPath)
            list.removeAt(list.indexOf(index))
            val listString = Gson().toJson(list)
            CacheManager.saveString(LIST_KEY, listString)
        }
    }
}
