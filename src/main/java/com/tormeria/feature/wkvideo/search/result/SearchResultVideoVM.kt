/*
 * Loads video search results for the result screen and opens the player on a tapped item. As a
 * lifecycle observer it subscribes to search events on ON_CREATE, starts a new search for each
 * tag, and unsubscribes on ON_DESTROY. Results reach the fragment only through the two callback
 * properties. reqId marks older responses as stale, and the click handler reads paging state and
 * the loaded list from the repo.
 */
package com.tormeria.feature.wkvideo.search.result

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.search.SearchHelper
import com.tormeria.feature.wkvideo.search.SearchLogReport
import com.tormeria.feature.wkvideo.search.repo.RemoteSearchDataSource
import com.tormeria.feature.wkvideo.search.repo.SearchRepo
import kotlinx.coroutines.launch

class SearchResultVideoVM : BaseViewModel(), LifecycleEventObserver {

    var onNewDataLoadCallback: ((List<VideoEntity>?) -> Unit)? = null
    var onLoadModeDataLoadCallback: ((List<VideoEntity>?) -> Unit)? = null
    private val searchRepo by lazy {
        SearchRepo(RemoteSearchDataSource())
    }
    /**
     * Request counter: load-more increments it and a new search resets it to 0. A response is
     * delivered only if the counter still equals the value captured when its request started.
     */
    private var reqId = 0

    private fun loadNewData(tag: String?) {
        defUI.showDialog.call()
        viewModelScope.launch {
            // Example: a load-more in flight captured 1; after this reset its check sees 0 and
            // drops its page. A load-more started while this search is pending raises the counter
            // to 1, so this search's result is then dropped.
            reqId = 0
            val curId = reqId

            // Any exception yields null, which is passed to the callback like any other result.
            val data = try {
                val result = searchRepo.newSearchVideo(tag.orEmpty())
                result
            } catch (e: Exception) {
                null
            }

            if (curId == reqId) {
                onNewDataLoadCallback?.invoke(data)
            }
            // The dialog is dismissed even when the result was dropped.
            defUI.dismissDialog.call()
        }
    }

    fun loadMoreData() {
        viewModelScope.launch {
            // Pre-increment so this request's id differs from every earlier one since the last
            // reset.
            val curId = ++reqId
            val data = try {
                val res = searchRepo.loadMoreSearchVideo()
                res
            } catch (e: Exception) {
                null
            }
            // A newer load-more or a new search started in the meantime, so this page is discarded
            // without a callback.
            if (curId != reqId) {
                return@launch
            }

            onLoadModeDataLoadCallback?.invoke(data)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                SearchHelper.searchEvent.subscribe(this) {
                    loadNewData(it)
                    LogUtils.d("SearchResultVideoVM", "search result: $it")
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                SearchHelper.searchEvent.unsubscribe(this)
            }
            else -> Unit
        }
    }

    /**
     * 点击列表 跳转到视频播放页面
     */
    fun goToVideoListPageWhenClick(context: Context, position: Int) {
        // Bounds are checked against the repo's list, not the adapter's; an out-of-range position
        // does nothing and logs no click.
        if (searchRepo.data.size > position && position >= 0) {
            // A new list is built so that later changes to the repo's list do not alter the
            // arguments handed to the player.
            val data = ArrayList<VideoEntity>()
            data.addAll(searchRepo.data)
            val rangeArgs = RangePlayArgs(
                11, searchRepo.pageIndex, searchRepo.pageSize,
                data, current = position, tag = searchRepo.curTag
            )
            val bundle = Bundle()
            bundle.putParcelable("RangeArgs", rangeArgs)
            bundle.putString("biPosition", "rec_detail")
            bundle.putString("biOriginPosition", "history")
            bundle.putString("sourcePageId", "searchResult_detail")
            Navigator.start(context, PlayRangeActivity::class.java, bundle)

            // A failed cast or lookup falls back to an empty id for the click log.
            val itemId = try {
                (searchRepo.data[position] as VideoEntity).itemId
            } catch (e: Exception) {
                ""
            }
            SearchLogReport.newReportEventLog("searchResult_click", itemID = itemId ?: "")
        }
    }
}
