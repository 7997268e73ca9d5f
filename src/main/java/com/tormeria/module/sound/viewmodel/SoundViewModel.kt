/*
 * Fetches supported AI languages and banner ads, and keeps a local history of chat sessions stored
 * as one Gson JSON string under a single cache key, publishing every result through LiveData.
 * Saving, loading and deleting all re-read the whole history through getAiRecord, change it in
 * memory and, when changed, write the whole string back. Each action shows the loading dialog
 * first; the history actions dismiss it on the main dispatcher in finally, so it closes even after
 * an error.
 */
package com.tormeria.module.sound.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.robot.ChatEntity
import com.tormeria.module.ai.robot.ChatHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoundViewModel : BaseViewModel() {
    /**
     * Key of the one cache entry that all history reads and writes share.
     */
    private val CHAT_CACHE_KEY = "new_chat_cache_list"
    val languageListLiveData = MutableLiveData<List<AiLanguage>>()
    val saveAiRecordLiveData = MutableLiveData<Boolean>()
    val aiRecordLiveData = MutableLiveData<List<ChatHistory>>()
    /**
     * First is the entry's index in the newest-first list, or -1 when not found or on error;
     * second is success.
     */
    val deleteAiRecordLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val activityZoneLiveData = MutableLiveData<List<BannerAdModel>>()

    fun requestLangList() {
        defUI.showDialog.call()
        // The dialog is dismissed only inside callback, so it stays up until the service calls
        // back.
        ServiceManager.aiService.requestSupportLan(12, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(t)
                defUI.dismissDialog.call()
            }
        })
    }

    fun saveAiRecord(id: Long, title: String, dataList: List<ChatEntity>) {
        defUI.showDialog.call()
        launchUI {
            try {
                // Clears the playing flag before storing, so a restored session does not come back
                // marked as playing.
                dataList.onEach { data ->
                    data.isPlaying = false
                }
                val list: MutableList<ChatHistory> = getAiRecord()
                val currentTime = System.currentTimeMillis() / 1000 //s
                // An id of 0 marks a new session, whose id becomes the save time in seconds, e.g.
                // 12,345,678 ms gives id 12,345.
                val aId = if (id == 0L) currentTime else id
                val data = ChatHistory(aId, title, currentTime, dataList.toMutableList())
                val index = list.indexOfFirst {
                    it.id == aId
                }
                // An existing session keeps its first timeStamp, so updating it does not move it
                // in the newest-first order.
                if (index >= 0) {
                    data.timeStamp = list[index].timeStamp
                    list[index] = data
                } else {
                    // Caps history at 50: the list is sorted newest first, so the last entry is
                    // the oldest, and dropping it before inserting at the front keeps the size at
                    // 50.
                    if (list.size >= 50) {
                        list.removeAt(list.size - 1)
                    }
                    list.add(0, data)
                }
                val chatListCache = Gson().toJson(list)
                CacheManager.saveString(CHAT_CACHE_KEY, chatListCache)

                saveAiRecordLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveAiRecord error = ${e.message}")
                saveAiRecordLiveData.postValue(false)
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun requestAiRecord() {
        defUI.showDialog.call()
        launchUI {
            try {
                val list: MutableList<ChatHistory> = getAiRecord()
                aiRecordLiveData.postValue(list)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getAiRecord error = ${e.message}")
                aiRecordLiveData.postValue(ArrayList())
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    /**
     * Returns history sorted newest first by timeStamp; an empty cache gives an empty list, while
     * malformed JSON throws and is caught by the calling action.
     */
    private fun getAiRecord(): MutableList<ChatHistory> {
        val cache = CacheManager.getString(CHAT_CACHE_KEY)
        val list: List<ChatHistory> = if (!TextUtils.isEmpty(cache)) {
            val type = object : TypeToken<List<ChatHistory>>() {}.type
            Gson().fromJson(cache, type)
        } else {
            emptyList()
        }
        return list.sortedByDescending {
            it.timeStamp
        }.toMutableList()
    }

    fun deleteAiRecord(chatHistory: ChatHistory) {
        defUI.showDialog.call()
        launchUI {
            try {
                val list: MutableList<ChatHistory> = getAiRecord()
                val index = list.indexOfFirst {
                    it.id == chatHistory.id
                }
                // Not found: reports failure and writes nothing.
                if (index < 0) {
                    deleteAiRecordLiveData.postValue(Pair(index, false))
                    return@launchUI
                }
                list.removeAt(index)
                val chatListCache = Gson().toJson(list)
                CacheManager.saveString(CHAT_CACHE_KEY, chatListCache)
                // The index matches the newest-first order the list was shown in, so the UI can
                // remove that row.
                deleteAiRecordLiveData.postValue(Pair(index, true))
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteAiRecord error = ${e.message}")
                deleteAiRecordLiveData.postValue(Pair(-1, false))
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun requestActivityZone(posId: Int) {
        // Delegates to the base class, which fills activityZoneLiveData.
        loadBannerAd(posId, activityZoneLiveData)
    }
}
