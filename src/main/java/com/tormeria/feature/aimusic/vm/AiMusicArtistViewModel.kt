/*
 * Loads one artist's detail for a screen. load runs the repository call on the IO dispatcher. It
 * posts the result to detailLiveData, or logs the error and posts true to errorLiveData.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.model.ArtistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 歌手详情 VM：按 artistId 拉取详情。
 */
class AiMusicArtistViewModel : BaseViewModel() {

    /**
     * Fixed to the remote repository object, with no constructor parameter to replace it.
     */
    private val repo: AiMusicRepository = RemoteAiMusicRepository

    val detailLiveData = MutableLiveData<ArtistDetail>()
    val errorLiveData = MutableLiveData<Boolean>()

    fun load(artistId: Int) {
        launchUI {
            try {
                val resp = withContext(Dispatchers.IO) { repo.getArtistDetail(artistId) }
                detailLiveData.postValue(resp)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getArtistDetail fail: ${e.message}")
                // Only true is ever posted here, so observers read any emitted value as a failure.
                errorLiveData.postValue(true)
            }
        }
    }

}
