/*
 * Trims the query, records it in the history store and posts the updated history, then runs the
 * repository search off the main thread and posts the artists and songs. A sequence counter
 * ensures that only the most recent search writes the result lists. searchedLiveData is posted
 * after every launched search, even a superseded one.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.data.SearchHistoryStore
import com.tormeria.feature.aimusic.model.ArtistBrief
import com.tormeria.feature.aimusic.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Search + recent history. Searches through RemoteAiMusicRepository.
 * History is kept by [SearchHistoryStore].
 */
class AiMusicSearchViewModel : BaseViewModel() {

    private val repo: AiMusicRepository = RemoteAiMusicRepository

    /** Maximum number of artist / song results requested per search. */
    private val artistLimit = 10
    private val songLimit = 50

    /** Id of the latest search; only that search posts its results. */
    private var searchSeq = 0

    val historyLiveData = MutableLiveData<List<String>>()
    val artistsLiveData = MutableLiveData<List<ArtistBrief>>()
    val songsLiveData = MutableLiveData<List<Song>>()
    /** Posted true when a search finishes, whether it succeeded or failed. */
    val searchedLiveData = MutableLiveData<Boolean>()

    fun loadHistory() {
        historyLiveData.postValue(SearchHistoryStore.getHistory())
    }

    fun search(query: String) {
        val q = query.trim()
        // A blank or whitespace-only query does nothing: no history entry, no search and no
        // searched signal.
        if (q.isEmpty()) return
        SearchHistoryStore.add(q)
        historyLiveData.postValue(SearchHistoryStore.getHistory())
        // The counter is bumped before launching. If search A gets seq 1 and B gets seq 2, and A
        // returns after B, then 1 != 2 and A's results are dropped.
        val seq = ++searchSeq
        launchUI {
            try {
                withContext(Dispatchers.IO) {
                    repo.search(q, artistLimit, songLimit)
                }.let { result ->
                    if (seq == searchSeq) {
                        artistsLiveData.postValue(result.artists)
                        songsLiveData.postValue(result.songs)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "search fail: ${e.message}")
                // A failed search clears the lists only if it is still the latest, so a stale
                // failure leaves newer results in place.
                if (seq == searchSeq) {
                    artistsLiveData.postValue(emptyList())
                    songsLiveData.postValue(emptyList())
                }
            } finally {
                searchedLiveData.postValue(true)
            }
        }
    }

    fun clearHistory() {
        SearchHistoryStore.clear()
        // Posts an empty list directly instead of reading the store again.
        historyLiveData.postValue(emptyList())
    }
}
