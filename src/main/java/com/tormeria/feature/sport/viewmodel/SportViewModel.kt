/*
 * Fetches sport album details over the network and asks HiDataManager for unfinished sport
 * records, exposing each result through its own LiveData. Both results arrive later through
 * postValue, so they may be delivered from a background thread.
 */
package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.sport.SportAlbumInfoBean
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData

class SportViewModel : BaseViewModel() {

    /**
     * 获取专辑信息
     */
    var albumInfo: MutableLiveData<Pair<Long, SportAlbumInfoBean>> = MutableLiveData()

    /**
     * The result is paired with the requested id so an observer can tell which request it answers;
     * on failure only a log line is written and albumInfo keeps its old value.
     */
    fun getSportAlbumInfo(id: Long) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport
                    .getPlaylistInformation(id)
            },
            {
                albumInfo.postValue(Pair(id, it))
            }, {
                LogUtils.i(TAG, "error")
            }
        )
    }

    /**
     * 检查有没有未完成的运动
     */
    val hasUncompletedSportLiveData = MutableLiveData<List<SportData>>()

    fun hasUncompletedSport() {
        HiDataManager.requestUncompletedData(object : BaseCallback<List<SportData>>() {
            override fun callback(code: Int, t: List<SportData>) {
                hasUncompletedSportLiveData.postValue(t)
            }
        })
    }
}
