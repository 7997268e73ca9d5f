/*
 * Fetches one page of the newest local-music entries through the Retrofit API and posts the result
 * to musicData. A failure posts null, so observers must treat null as the error case rather than
 * an empty page.
 */
package com.tormeria.feature.device.music

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity

class LocalMusicViewModel : BaseViewModel() {

    val musicData = MutableLiveData<List<LocalMusicNewEntity>>()

    /**
     * 获取本地音乐最新动态
     */
    fun getMusicData(page: Int) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiLocalMusic.getNewLocalMusicData(page)
            },
            {
                musicData.postValue(it)
            },
            {
                // The error path posts null instead of leaving the old value, so each request
                // produces exactly one emission.
                musicData.postValue(null)
            })
    }

}
