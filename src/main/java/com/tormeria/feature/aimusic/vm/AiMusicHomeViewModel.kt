/*
 * Fetches the style list for the channel home. refresh calls the repository on the IO dispatcher.
 * It posts the list to stylesLiveData, or logs the error and posts true to errorLiveData when the
 * call throws.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.model.Style
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AiMusic 频道首页 VM：拉风格列表。
 */
class AiMusicHomeViewModel : BaseViewModel() {

    private val repo: AiMusicRepository = RemoteAiMusicRepository

    val stylesLiveData = MutableLiveData<List<Style>>()

    /** 风格接口失败时发出 true。 */
    val errorLiveData = MutableLiveData<Boolean>()

    /** 在 IO 线程拉取风格列表。 */
    fun refresh() {
        launchUI {
            try {
                val styles = withContext(Dispatchers.IO) { repo.getStyles() }
                // postValue works from any thread; if several refreshes finish before the main
                // thread runs, observers may see only the latest list.
                stylesLiveData.postValue(styles)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getStyles fail: ${e.message}")
                errorLiveData.postValue(true)
            }
        }
    }

}
