/*
 * Pages search results for one tag into videoList through SearchRepo. setArgs sets the tag on the
 * loader and the repository; pullUpLoad starts a new search and loadMore fetches further pages
 * until a null page sets end.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.feature.wkvideo.model.VideoLoader
import com.tormeria.feature.wkvideo.search.repo.RemoteSearchDataSource
import com.tormeria.feature.wkvideo.search.repo.SearchRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultLoader : VideoLoader(){

    //是否搜索已结束
    private var end = false
    private var page = 1
    private var pageSize = 50
    private var tag = ""

    private var searchRepo = SearchRepo(RemoteSearchDataSource())

    override fun setArgs(args: Map<String, Any>) {
        // Missing or wrongly typed arguments fall back to defaults; maxPage is stored as pageSize,
        // defaulting to 30 rather than the field's initial 50.
        page = (args["page"] as? Int) ?: 1
        pageSize = (args["maxPage"] as? Int) ?: 30
        tag = (args["tag"] as? String) ?: ""
        searchRepo.curTag =tag
    }

    override suspend fun pullUpLoad() {
        try{
            withContext(Dispatchers.Main){
                // Cleared first, so the insert at index 0 lands in an empty list; arguments 0 and
                // 2 mark a fresh search.
                videoList.clear()
                val searchData = searchRepo.newSearchVideo(tag)
                if(searchData == null){
                    end = true
                }else{
                    videoList.addAll(0,searchData)
                }
                loadCallback?.callback(0,2)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override suspend fun loadMore() {
        withContext(Dispatchers.Main){
            // Once a page has come back null, calls only report 0 and -1 without asking the
            // repository again.
            if(end){
                loadCallback?.callback(0,-1)
                return@withContext
            }
            val searchData = searchRepo.loadMoreSearchVideo()
            if(searchData == null){
                end = true
            }else{
                videoList.addAll(searchData)
            }
            loadCallback?.callback(0,1)
        }
    }
}
