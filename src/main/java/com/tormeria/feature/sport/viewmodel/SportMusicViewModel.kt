/*
 * Fetches sport playlists and exposes them to observers: getSportFeaturedPlayList fills albumList,
 * and getSportAlbumInfo fills albumInfo for one playlist id. Each passes launchOnlyResult three
 * lambdas: one makes the request, one posts the returned bean, and one only logs. An error
 * therefore leaves the previous LiveData value in place.
 */
package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.sport.SportAlbumInfoBean
import com.tormeria.common.network.entity.sport.SportFeaturedPlayBean

class SportMusicViewModel : BaseViewModel() {

    var albumList: MutableLiveData<SportFeaturedPlayBean> = MutableLiveData()

    var albumInfo: MutableLiveData<SportAlbumInfoBean> = MutableLiveData()

    fun getSportFeaturedPlayList() {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport.getSportFeaturedPlayList(1, 50)
            }, {
                albumList.postValue(it) //将数据设置为状态更新数据
            }, {
                LogUtils.i(TAG, "error")
            })
    }

    fun getSportAlbumInfo(id: Long) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport.getPlaylistInformation(id)
            }, {
                albumInfo.postValue(it) //将数据设置为状态更新数据
            }, {
                LogUtils.i(TAG, "error")
            })
    }
}
