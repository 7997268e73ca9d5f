package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manages the paginated song list for a single AI-music style page.
 * Call [init] with the styleId to load the first page.
 */
class AiMusicStyleDetailViewModel : BaseViewModel() {

    private val repo: AiMusicRepository = RemoteAiMusicRepository
    private val pageSize = 20

    private var styleId: String = ""
    private var page = 1
    private val loaded = mutableListOf<Song>()
    private var total = 0

    val songsLiveData = MutableLiveData<List<Song>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /** Style name from the response, posted when it is not blank. */
    val styleNameLiveData = MutableLiveData<String>()
    /** Emits true when loading fails and no songs have been loaded yet. */
    val errorLiveData = MutableLiveData<Boolean>()

    fun init(styleId: String) {
        this.styleId = styleId
        page = 1
        loaded.clear()
        loadPage()
    }

    fun loadMore() {
        // Stops only once a total is known and reached; while total is still 0, each call still
        // advances page.
        if (loaded.size >= total && total > 0) return
        page++
        loadPage()
    }

    private fun loadPage() {
        launchUI {
            try {
                withContext(Dispatchers.IO) {
                    repo.getStyleSongs(styleId, page, pageSize)
                }.let { result ->
                    total = result.total
                    loaded.addAll(result.items)
                    if (result.styleName.isNotBlank()) {
                        styleNameLiveData.postValue(result.styleName)
                    }
                    // Posts a snapshot, since loaded keeps growing as later pages are appended.
                    songsLiveData.postValue(loaded.toList())
                    // With total 45 and pageSize 20, pages 1–3 bring loaded to 45, so hasMore
                    // becomes false.
                    hasMoreLiveData.postValue(loaded.size < total)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getStyleSongs fail: ${e.message}")
                hasMoreLiveData.postValue(false)
                // A failure after some songs are shown only ends paging; the error state is kept
                // for an empty list.
                if (loaded.isEmpty()) errorLiveData.postValue(true)
            }
        }
    }
}
