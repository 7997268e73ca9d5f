/*
 * Loads headline-screen data through the guidelines API and publishes each result on its own
 * LiveData for observers. Department, top-headline and topic-list requests share a cache-first
 * path: a stored JSON entry that exists and is not timed out is parsed with Gson and posted,
 * otherwise the network call runs and its result is posted and written back as JSON under the same
 * key. The other three requests go straight to the network and never touch the cache.
 */
package com.tormeria.feature.headline

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.healthGuidelines.DepartmentBean
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.common.network.entity.healthGuidelines.TopicListBean
import com.tormeria.common.storage.HttpCacheManager

class HeadLineViewModel : BaseViewModel() {

    private val gson = Gson()
    val headlines = MutableLiveData<TopicListBean>()
    /**
     * Starts as an empty list rather than null, like the other two list LiveData below, so
     * observers see an empty list before any load finishes.
     */
    val departmentLiveData = MutableLiveData<List<DepartmentBean>>(listOf())
    val guidelineContentLiveData = MutableLiveData<HeadLinesBean>()
    val healthTopicLiveData = MutableLiveData<List<TopicArticleBean>>(listOf())
    val toPicLiveData = MutableLiveData<List<TopicArticleBean>>(listOf())
    val headlinesDetailLiveData = MutableLiveData<HeadLinesBean>()

    /**
     * Posts the article list for the given topic id; on error it only logs, so headlines keeps
     * whatever value it held before.
     */
    fun getHeadLines(topicId: Long) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getListArticle(topicId)
            },
            success = {
                headlines.postValue(it)
            },
            error = {
                LogUtils.e(TAG, "getHeadLines error")
            }
        )
    }


    fun getDepartmentList() {
        val headLineCache =
            HttpCacheManager.getCache("HEAD_LINES_HOME_DEPARTMENT")

        // The cache is used only when an entry exists and isTimeout is false; a missing or expired
        // entry falls through to the network request below.
        if (!(headLineCache == null || headLineCache.isTimeout)) {
            // The anonymous TypeToken subclass keeps the List element type, which Gson needs to
            // build DepartmentBean items instead of generic maps.
            departmentLiveData.postValue(
                gson.fromJson(
                    headLineCache.jsonStr,
                    object : TypeToken<List<DepartmentBean>>() {}.type
                )
            )
            // Returning here skips the network call, so with a valid entry no refresh happens
            // until that entry times out.
            return
        }


        // The key given to saveHttpCache must match the one read above, or later calls would never
        // find the entry.
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getDepartmentList("1", "99")
            },
            success = {
                departmentLiveData.postValue(it)
                HttpCacheManager.saveHttpCache(
                    "HEAD_LINES_HOME_DEPARTMENT",
                    gson.toJson(it)
                )
            },
            error = {
                LogUtils.e(TAG, "getTopicList error")
            }
        )
    }

    fun loadHeadlines() {
        val headLineCache =
            HttpCacheManager.getCache("HEAD_LINES_HOME_TOP")

        if (!(headLineCache == null || headLineCache.isTimeout)) {
            // A single HeadLinesBean object is cached here, so the plain class token is enough,
            // unlike the list types in the other cached methods.
            guidelineContentLiveData.postValue(
                gson.fromJson(
                    headLineCache.jsonStr,
                    HeadLinesBean::class.java
                )
            )
            return
        }
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getHeadlinesContent()
            },
            success = {
                guidelineContentLiveData.postValue(it)
                HttpCacheManager.saveHttpCache(
                    "HEAD_LINES_HOME_TOP",
                    gson.toJson(it)
                )
            },
            error = {
                LogUtils.e(TAG, "getHeadlines error")
            }
        )
    }


    fun getTopicList() {

        val headLineCache =
            HttpCacheManager.getCache("HEAD_LINES_HOME_TOPIC_LIST")

        if (!(headLineCache == null || headLineCache.isTimeout)) {
            healthTopicLiveData.postValue(
                gson.fromJson(
                    headLineCache.jsonStr,
                    object : TypeToken<List<TopicArticleBean>>() {}.type
                )
            )
            return
        }


        // On success the list is posted first and then serialized to JSON and saved, so the next
        // call within the timeout reads it from the cache.
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getTopicList("1", "24")
            },
            success = {
                healthTopicLiveData.postValue(it)
                HttpCacheManager.saveHttpCache(
                    "HEAD_LINES_HOME_TOPIC_LIST",
                    gson.toJson(it)
                )
            },
            error = {
                LogUtils.e(TAG, "getTopicList error")
            }
        )
    }

    /**
     * Unlike getTopicList, this request has no cache step and posts to toPicLiveData rather than
     * healthTopicLiveData.
     */
    fun getHealthTopic() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getHealthTopic()
            },
            success = {
                toPicLiveData.postValue(it)
            },
            error = {
                LogUtils.e(TAG, "getTopicList error")
            }
        )
    }

    /**
     * Posts null on error so observers of headlinesDetailLiveData see the failed load instead of a
     * stale detail. It is the only request here that passes isShowDialog = true and an explicit
     * empty complete callback.
     */
    fun getHeadlineDetail(id: String) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiGuidelines.getHeadLinesDetail(id)
            },
            success = {
                headlinesDetailLiveData.postValue(it)
            },
            error = {
                headlinesDetailLiveData.postValue(null)
                LogUtils.e(TAG, "getHeadlineDetail error ${it.message}")
            },
            complete = {},
            isShowDialog = true
        )
    }
}
