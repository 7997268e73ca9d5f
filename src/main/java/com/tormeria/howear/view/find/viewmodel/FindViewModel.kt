/*
 * Loads news channel titles and per-channel news pages on a background coroutine, prefers cached
 * data, and posts results to two LiveData fields. Network results are written to the cache only
 * for titles and for page 0 of a channel. Failures are logged and post nothing.
 */
package com.tormeria.howear.view.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.health.NewsListData
import com.tormeria.common.storage.NewsCacheMgr

class FindViewModel : BaseViewModel() {
    var list =  MutableLiveData<List<String>>()
    var listContentLiveData = MutableLiveData<List<NewsListData>>()
    /**
     * Only page 0 with a non-empty cache skips the network. Example: channel cached, page 0 posts
     * the cache; page 1 fetches and posts without caching; page 0 uncached fetches, posts, then
     * caches.
     */
    fun getNewDetailsData(channel :String, page:Int){
        launchIO({
            // The first page is served from the cache when one exists
            val newsList = NewsCacheMgr.getNewsList(channel)
            if (CollectionUtils.isNotEmpty(newsList) && page == 0){
                listContentLiveData.postValue(newsList)
                return@launchIO
            }
             try {
                val result = RetrofitManager.getInstance().apiHealth.getNewList(channel, page)
                 if (result.isSuccess){
                     listContentLiveData.postValue(result.getData())
                     if (page == 0){
                         NewsCacheMgr.saveNewList( channel, result.getData())
                     }
                 }
             }catch (e:Exception){
                 LogUtils.e(TAG,"getNewDetailsData error")
             }
        })
    }

    /**
     * Any non-empty cached title list blocks the request, so titles are fetched only while the
     * cache is empty.
     */
    fun loadNewsTitleList() {
        launchIO({
            val newsTitle = NewsCacheMgr.getNewsTitle()
            if (CollectionUtils.isNotEmpty(newsTitle)){
                list.postValue(newsTitle)
                return@launchIO
            }
            try {
                val result = RetrofitManager.getInstance().apiHealth.getNewsTitle()
                if (result.isSuccess){
                    list.postValue(result.getData())
                    NewsCacheMgr.saveNewsTile(result.getData())
                }
            }catch (e:Exception){
                LogUtils.e(TAG,"loadNewsTitleList error")
            }
        })
    }


}
