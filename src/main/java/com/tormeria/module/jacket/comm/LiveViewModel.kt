/*
 * Creates a two-person live translation room and keeps a local history of call transcripts.
 * Creating a room takes two requests in a row: one fetches a room token, then a second checks how
 * many users are already in that channel. Only after that check is the pair posted to
 * roomLiveData. History is stored in CacheManager as JSON in two places: an index list under
 * LIVE_TITLE_FILE_NAME, and one record per call under LIVE_FILE_NAME plus the call id. mFileId
 * links the two. The first save sets it and adds an index entry, and later saves from the same
 * view model write to that same record.
 */
package com.tormeria.module.jacket.comm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.live.LiveRoomEntity
import com.tormeria.common.network.entity.live.RoomInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.JobQueue
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.module.jacket.bean.LiveChatEntity
import com.tormeria.module.jacket.bean.LiveHistoryBean
import com.tormeria.module.jacket.bean.LiveHistoryListBean

class LiveViewModel : BaseViewModel() {
    /**
     * Zero means this view model has not saved a call yet. The first save replaces it with the new
     * index id.
     */
    private var mFileId = 0
    internal var gson = Gson()
    private val writeQueue = JobQueue()
    val roomLiveData: MutableLiveData<Pair<LiveRoomEntity, RoomInfo>> = MutableLiveData()
    val energyLessLiveData: MutableLiveData<Int> = MutableLiveData()
    val editNameLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val liveHistoryListLiveData: MutableLiveData<MutableList<LiveHistoryListBean>> = MutableLiveData()
    val liveHistoryLiveData: MutableLiveData<LiveHistoryBean> = MutableLiveData()

    /**
     * The languages and room type are sent as their integer codes turned into strings. A
     * successful token response is passed straight to getRoomInfo, so the room is only reported
     * once the occupancy check passes.
     */
    fun requestRoomChannel(sourceLan: Int, transLan: Int, productId: Int, roomType: Int) {
        launchOnlyResult({
            val httUrl = SwitchHostMgr.aiHost + "gateway/machine/room/v1/createRoomToken"
            RetrofitManager.getInstance().apiLive.createRoomChannel(
                httUrl,
                DeviceChannel.getHeads(productId),
                mapOf(
                    "userId" to UserDao.getUid(),
                    "languageCode" to sourceLan.toString(),
                    "targetLanguageCode" to transLan.toString(),
                    "roomType" to roomType.toString()
                )
            )

        }, {
            getRoomInfo(productId, it)
        }, {
            // Code 100012 is also posted to energyLessLiveData. The generic create-failure toast
            // below still shows for every error, including this one.
            if (it.code == 100012) {
                energyLessLiveData.postValue(it.code)
            }
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.create_room_fail))
        }, {

        }, true)
    }

    /**
     * Looks up the users in the room by the token response's channelName. The room is either
     * posted together with that info or rejected as full.
     */
    private fun getRoomInfo(productId: Int, entity: LiveRoomEntity) {
        launchOnlyResult({
            val httUrl = SwitchHostMgr.aiHost + "gateway/machine/room/v1/getRoomUserInfo"
            RetrofitManager.getInstance().apiLive.getRoomInfo(
                httUrl,
                DeviceChannel.getHeads(productId),
                entity.channelName
            )
        }, {
            // A room holds at most two participants
            if (it.total >= 2) {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.room_is_fuall))
                return@launchOnlyResult
            } else {
                // Only reached when fewer than two users are present. A full room produces just
                // the toast and no posted value.
                roomLiveData.postValue(Pair(entity, it))
            }
        }, {
            LogUtils.e(TAG, "getRoomInfo = " + it.errMsg)
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.create_room_info_fail))
        }, {

        }, true)
    }

    /**
     * The new id is the last index entry's id plus one, not the largest id. For example, ids [1,
     * 2, 5] give 6, and an empty list gives 1. The entry's time starts as its creation time, and
     * saveHistory updates it later.
     */
    private fun initFileId(type: Int) {
        val nameList = getLiveHistoryList()
        var mId = 0
        if (nameList.isNotEmpty()) {
            mId = nameList.last().id
        }
        mId++
        mFileId = mId
        nameList.add(
            LiveHistoryListBean(
                mFileId,
                type,
                if (ChannelConfig.isWP()) "wearfit call $mFileId" else
                    "${StringUtils.getString(R.string.app_name)} call $mFileId",
                System.currentTimeMillis()
            )
        )
        val historyString = gson.toJson(nameList)
        CacheManager.saveString(LIVE_TITLE_FILE_NAME, historyString)
    }

    /**
     * Returns a fresh empty list when nothing is stored, otherwise the parsed index. Callers
     * change this list and write the whole thing back.
     */
    private fun getLiveHistoryList(): MutableList<LiveHistoryListBean> {
        val historyString = CacheManager.getString(LIVE_TITLE_FILE_NAME)
        val nameList = mutableListOf<LiveHistoryListBean>()
        if (!TextUtils.isEmpty(historyString)) {
            return gson.fromJson(historyString, object : TypeToken<MutableList<LiveHistoryListBean>>() {}.type)
        }
        return nameList
    }

    /**
     * Each save stores the full chat list given here, not just new lines. The write is handed to
     * writeQueue rather than run directly.
     */
    fun saveLiveHistory(type: Int, sourceLan: AiLanguage, transLan: AiLanguage, dataList: MutableList<LiveChatEntity>) {
        writeQueue.submit {
            saveHistory(type, sourceLan, transLan, dataList)
        }
    }

    private fun saveHistory(type: Int, sourceLan: AiLanguage, transLan: AiLanguage, dataList: MutableList<LiveChatEntity>) {
        launchUI {
            try {
                if (mFileId == 0) {
                    initFileId(type)
                }
                val key = "$LIVE_FILE_NAME$mFileId"
                val timeMillis = System.currentTimeMillis()
                val historyString = CacheManager.getString(key)
                val historyBean: LiveHistoryBean
                if (!TextUtils.isEmpty(historyString)) {
                    // An existing record keeps its id, name, languages and start time. Only the
                    // full chat list is replaced on each save.
                    historyBean = gson.fromJson(historyString, LiveHistoryBean::class.java)
                    // A stored record whose startTime is 0 gets the current save time.
                    if (historyBean.startTime == 0L) historyBean.startTime = timeMillis
                    historyBean.data = dataList
                } else {
                    historyBean = LiveHistoryBean()
                    historyBean.id = mFileId
                    historyBean.name = if (ChannelConfig.isWP()) "wearfit call $mFileId" else
                        "${StringUtils.getString(R.string.app_name)} call $mFileId"
                    historyBean.startTime = System.currentTimeMillis()
                    historyBean.sourceLan = sourceLan
                    historyBean.transLan = transLan
                    historyBean.data = dataList
                }
                // The record is written before the index is touched. If the index update below
                // throws, the transcript is still saved and the error is only logged.
                CacheManager.saveString(key, gson.toJson(historyBean))

                val nameList = getLiveHistoryList()
                // Updates the time of whichever entry is last in the index, normally the one
                // initFileId added. This time decides the newest-first order in
                // requestLiveHistoryList. On an empty list, last() throws and the catch block logs
                // it.
                nameList.last().time = timeMillis
                CacheManager.saveString(LIVE_TITLE_FILE_NAME, gson.toJson(nameList))
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveHistory error = ${e.message}")
            }
        }
    }

    /**
     * Removes the index entry only if the id is found, but removes the record key either way. A
     * record with no index entry is still cleaned up.
     */
    fun deleteLiveHistoryList(id: Int) {
        launchUI {
            val nameList = getLiveHistoryList()
            val index = nameList.indexOfFirst {
                it.id == id
            }
            if (index >= 0) {
                nameList.removeAt(index)
                val historyString = gson.toJson(nameList)
                CacheManager.saveString(LIVE_TITLE_FILE_NAME, historyString)
            }
            CacheManager.remove("$LIVE_FILE_NAME$id")
        }
    }

    /**
     * Renames both the index entry and the stored record, skipping whichever is missing.
     * editNameLiveData gets true even when neither exists, and false only when an exception is
     * thrown.
     */
    fun editLiveHistoryName(id: Int, name: String) {
        launchUI {
            try {
                val nameList = getLiveHistoryList()
                val index = nameList.indexOfFirst {
                    it.id == id
                }
                if (index >= 0) {
                    nameList[index].name = name
                    val historyString = gson.toJson(nameList)
                    CacheManager.saveString(LIVE_TITLE_FILE_NAME, historyString)
                }

                val key = "$LIVE_FILE_NAME$id"
                val historyString = CacheManager.getString(key)
                if (!TextUtils.isEmpty(historyString)) {
                    val liveHistoryBean = gson.fromJson(historyString, LiveHistoryBean::class.java)
                    liveHistoryBean.name = name
                    CacheManager.saveString("$LIVE_FILE_NAME$id", gson.toJson(liveHistoryBean))
                }
                editNameLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e(TAG, "edit error = ${e.message}")
                editNameLiveData.postValue(false)
            }
        }
    }

    fun requestLiveHistoryList(isShowDialog: Boolean = true) {
        launchGo({
            val nameList = getLiveHistoryList()
            // Sorts the index newest first by time, the time of the last save. The error block
            // below posts an empty list instead.
            val xList = nameList.sortedByDescending {
                it.time
            }.toMutableList()

            liveHistoryListLiveData.postValue(xList)
        }, {
            liveHistoryListLiveData.postValue(arrayListOf())
        }, {
        }, isShowDialog)

    }

    fun requestLiveHistory(id: Int) {
        // This fallback record is built before the lookup, using the same name format and the
        // current time as startTime. It is posted when no record is stored for the id or when the
        // lookup fails.
        var liveHistoryBeanNew = LiveHistoryBean()
        liveHistoryBeanNew.id = id
        liveHistoryBeanNew.name = if (ChannelConfig.isWP()) "wearfit call $id" else
            "${StringUtils.getString(R.string.app_name)} call $id"
        liveHistoryBeanNew.startTime = System.currentTimeMillis()
        launchGo({
            val str = CacheManager.getString(LIVE_FILE_NAME + id)
            val liveHistoryBean: LiveHistoryBean = if (!TextUtils.isEmpty(str)) {
                gson.fromJson(str, LiveHistoryBean::class.java)
            } else {
                liveHistoryBeanNew
            }
            liveHistoryLiveData.postValue(liveHistoryBean)
        }, {
            liveHistoryLiveData.postValue(liveHistoryBeanNew)
        }, {
        }, true)
    }

    fun generateRtcContent(context: Context, bean: LiveHistoryBean, isContent: Boolean) {
        val strBuilder = StringBuilder()
        // Entries with isLeft are written flush left. Other entries have both lines indented by 20
        // spaces. Each entry ends with a blank line.
        bean.data.forEach {
            if (it.isLeft) {
                strBuilder.append(it.sourceStr).append("\n")
                    .append(it.transStr).append("\n\n")
            } else {
                strBuilder.append("                    ").append(it.sourceStr).append("\n                    ")
                    .append(it.transStr).append("\n\n")
            }
        }
        // When isContent is true, the text is shared directly. Otherwise it is written to a .txt
        // file named after the record, with spaces replaced by underscores (for example, "wearfit
        // call 3" becomes wearfit_call_3.txt), and that file is shared.
        if (isContent) {
            ShareUtils.shareTextUrl(context, "", strBuilder.toString())
        } else {
            val file = AppPath.getLiveFileDir() + bean.name.replace(" ", "_") + ".txt"
            FileUtils.saveFile(strBuilder.toString(), file)
            ShareUtils.shareFile(context, file)
        }
    }

    companion object {
        /**
         * LIVE_FILE_NAME is the prefix for each call's record key, so id 3 is stored under
         * "WearFit_call_3". LIVE_TITLE_FILE_NAME is the key of the index list.
         */
        const val LIVE_FILE_NAME = "WearFit_call_"
        const val LIVE_TITLE_FILE_NAME = "live_title_files_name"
    }
}
