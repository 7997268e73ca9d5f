/*
 * Loads a user's training plan one week-page at a time, keeps the pages merged in
 * planDetailListData, and tracks which weeks are loaded in minWeekNum and requestWeekNum. A fresh
 * load lets the server choose the weeks, then caches the result with today's day-start stamp and
 * the app language. If a fresh load fails, the list falls back to that cache. Paging forward stops
 * at maxWeekNum, which only requestWeekPlanInfo sets and which starts at 1, so that call should
 * finish before loading more. Deleting the plan, changing the remind time and fetching templates
 * also clear or rewrite the cache.
 */
package com.tormeria.feature.course.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.common.network.entity.course.PlanTemplateBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.course.CourseMgr

open class TrainingPlanViewModel : BaseViewModel() {

    /**
     * Blocks a second plan request while one is running; it is set before launching and cleared in
     * the last callback.
     */
    private var isLoading = false
    /**
     * Highest weekNum in the merged list; loading more asks for the week after it.
     */
    var requestWeekNum = 0
    val planDetailListData = MutableLiveData<MutableList<PlanDetailBean>>()
    val remindTime = MutableLiveData<String>()
    /**
     * Total week count from requestWeekPlanInfo; until then loading more stops once any week has
     * loaded.
     */
    private var maxWeekNum = 1

    //展示的最小训练周
    var minWeekNum = 1
    val weekPlanInfoData = MutableLiveData<BasicResponse.WeekPlanInfo>()

    /**
     * 删除回调
     * first:是否删除成功 second:当前选中周期
     */
    val deleteResult = MutableLiveData<Pair<Boolean, Int>>()
    val updateRemindTimeData = MutableLiveData<Boolean>()
    val planTemplateLiveData = MutableLiveData<List<PlanTemplateBean>>()


    fun requestPlanDetailList(isLoadLast: Boolean, isLoadMore: Boolean) {
        if (isLoading) {
            return
        }
        LogUtils.d(TAG, "requestWeekNum = $requestWeekNum ; maxWeekNum = $maxWeekNum ; minWeekNum = $minWeekNum ; isLoadLast = $isLoadLast ; isLoadMore = $isLoadMore")
        // For example, with requestWeekNum 3 and maxWeekNum 3, there are no further weeks to
        // fetch.
        if (isLoadMore && requestWeekNum >= maxWeekNum) {
            //加载完毕
            return
        }

        // minWeekNum of 1 means the first week is already shown, so there is nothing earlier to
        // load.
        if (isLoadLast && minWeekNum <= 1) {
            return
        }

        isLoading = true
        if (!isLoadMore && !isLoadLast) {
            //初次加载
            minWeekNum = 1
            requestWeekNum = 0
        }
        launchOnlyResult({
            // A fresh load sends null weeks with createNew 1; paging sends exactly one week number
            // next to a current bound.
            val requestWeeks = when {
                isLoadMore -> {
                    arrayListOf(requestWeekNum + 1)
                }

                isLoadLast -> {
                    arrayListOf(minWeekNum - 1)
                }

                else -> {
                    null
                }
            }
            //判断是否为最初 新开始的请求 还是 在原有基础上的翻页加载
            val createNew = if (!isLoadMore && !isLoadLast) 1 else 0
            RetrofitManager.getInstance().apiWakeTrain.requestPlanDetailList(
                requestWeeks, createNew, System.currentTimeMillis() / 1000
            )
        }, {
            // Paging adds to the list already held in the LiveData, changing it in place; a fresh
            // load starts from an empty list.
            val planDetailList: MutableList<PlanDetailBean> = if (isLoadMore || isLoadLast) {
                planDetailListData.value ?: mutableListOf()
            } else {
                mutableListOf()
            }
            // An earlier week goes to the front, for example weeks 3..5 plus week 2 gives 2..5, so
            // the list stays in week order.
            if (isLoadLast && it.isNotEmpty()) {
                planDetailList.addAll(0, it)
            } else {
                planDetailList.addAll(it)
            }
            // The bounds are recomputed from the merged list, so [2,3,4,5] gives minWeekNum 2 and
            // requestWeekNum 5; an empty list keeps the old values.
            requestWeekNum = planDetailList.maxOfOrNull { it.weekNum } ?: requestWeekNum
            minWeekNum = planDetailList.minOfOrNull { it.weekNum } ?: minWeekNum
            if (it.isNotEmpty()) {
                // The remind time comes from the first plan of the page just received, not from
                // the merged list.
                remindTime.value = it[0].remindTime
            }
            planDetailListData.postValue(planDetailList)
            // Only a fresh, non-empty result is cached, so paged weeks never reach the cache.
            if (planDetailList.isNotEmpty() && !isLoadLast && !isLoadMore) {
                //只缓存第一页
                dealCacheTrainPlanData(planDetailList)
            }
            CourseMgr.setPlanDetail(planDetailList)
        }, {
            // On a failed fresh load the list falls back to the cache, which is empty unless it
            // was saved today in the same language.
            LogUtils.e(TAG, "requestPlanDetailList error ${it.errMsg}")
            // A failed page load leaves the current list and bounds unchanged.
            if (!isLoadMore && !isLoadLast) {
                //加载本地缓存
                val planDetailList: MutableList<PlanDetailBean> = loadCacheTrainPlanData()
                planDetailListData.postValue(planDetailList)
                CourseMgr.setPlanDetail(planDetailList)
            }
        }, {
            isLoading = false
        })

    }

    /**
     * 清除缓存的训练计划所有数据
     */
    private fun clearCacheTrainPlanData() {
        // A time of 0 can never equal today's day start, so loadCacheTrainPlanData treats the
        // cache as invalid even though the language key stays.
        launchIO {
            CacheManager.saveString("CACHE_TRAIN_PLAN_KEY", "")
            CacheManager.saveLong("CACHE_TRAIN_PLAN_TIME_KEY", 0L)
        }
        // This runs at once, while the cache writes above may still be pending on the IO
        // coroutine.
        CourseMgr.clearPlanDetail()
    }

    /**
     * Saves and republishes the list, then sends only the weeks that touch this week or next week
     * to the course service.
     */
    private fun dealCacheTrainPlanData(dataList: MutableList<PlanDetailBean>) {
        saveCacheTrainPlanData(dataList)
        planDetailListData.postValue(dataList)
        if (dataList.isNotEmpty()) {
            //筛选本周和下周的计划发送
            val dayStartTime = DateUtil.getDayStartTime()
            val currentWeekStart = DateUtil.getFirstDayOfWeek(dayStartTime)
            val currentWeekEnd = DateUtil.getEndDayOfWeek(dayStartTime)
            // One day past the end of this week falls in next week, so its week end marks the
            // upper limit; the value is converted to milliseconds for addDay and back to seconds.
            val nextWeekEnd = DateUtil.getEndDayOfWeek(DateUtil.addDay(currentWeekEnd * 1000L, 1) / 1000L)
            // A week plan is kept if any of its days, parsed to seconds, falls between the start
            // of this week and the end of next week.
            val filterDataList = dataList.filter {
                it.exercisePlanWeekDetailsVOList.any { dayBean ->
                    DateUtil.parseStrTime(dayBean.day, "yyyy-MM-dd") / 1000L in currentWeekStart..nextWeekEnd
                }
            }.toMutableList()
            LogUtils.d(TAG, "filterDataList = $filterDataList")
            if (filterDataList.isNotEmpty()) {
                // Sends the filtered weeks, their day entries flattened, and the remind time of
                // the first kept week.
                ServiceManager.getCourseService().sendTrainPlanInfo(
                    filterDataList, covertPlanListToDetail(filterDataList), filterDataList[0].remindTime
                )
            }
        }
    }

    /**
     * The write runs on an IO coroutine, so a cache read made right after this call may still see
     * the old values.
     */
    private fun saveCacheTrainPlanData(list: List<PlanDetailBean>) {
        launchIO {
            val gson = Gson()
            CacheManager.saveString("CACHE_TRAIN_PLAN_KEY", gson.toJson(list))
            CacheManager.saveLong("CACHE_TRAIN_PLAN_TIME_KEY", DateUtil.getDayStartTime())
            CacheManager.saveString(
                "CACHE_TRAIN_PLAN_LANGUAGE_KEY", LanguageUtils.getAppContextLanguage().toString()
            )
        }
    }

    private fun loadCacheTrainPlanData(): MutableList<PlanDetailBean> {
        val cacheDate = CacheManager.getLong("CACHE_TRAIN_PLAN_TIME_KEY")
        val cacheLanguage = CacheManager.getString("CACHE_TRAIN_PLAN_LANGUAGE_KEY")
        val appContextLanguage = LanguageUtils.getAppContextLanguage()
        // The cache is used only on the day it was saved and in the same language; a list cached
        // yesterday or under another locale yields an empty list.
        if (cacheDate == DateUtil.getDayStartTime() && appContextLanguage.toString() == cacheLanguage) {
            val cacheDataJson = CacheManager.getString("CACHE_TRAIN_PLAN_KEY")
            if (TextUtils.isEmpty(cacheDataJson)) {
                return mutableListOf()
            }
            val gson = Gson()
            val type = object : TypeToken<MutableList<PlanDetailBean>>() {}.type
            return gson.fromJson<MutableList<PlanDetailBean>>(cacheDataJson, type)
        }

        return mutableListOf()
    }

    /**
     * Runs on an IO coroutine; a failure code or an exception posts a WeekPlanInfo with isEmpty
     * set and leaves maxWeekNum unchanged.
     */
    fun requestWeekPlanInfo() {
        launchIO {
            try {
                val result = RetrofitManager.getInstance().apiWakeTrain.getWeekPlanInfo(
                    (System.currentTimeMillis() / 1000).toString()
                )
                if (result.isSuccess()) {
                    LogUtils.i(TAG, "requestWeekPlanInfo = ${result.data}")
                    weekPlanInfoData.postValue(result.data)
                    maxWeekNum = result.data.countWeekNum
                } else {
                    weekPlanInfoData.postValue(BasicResponse.WeekPlanInfo().apply {
                        isEmpty = true
                    })
                    LogUtils.e(TAG, "weekPlanInfo fail = ${result.code}:${result.msg}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "weekPlanInfo error = ${e.message}")
                weekPlanInfoData.postValue(BasicResponse.WeekPlanInfo().apply {
                    isEmpty = true
                })
            }
        }
    }

    /**
     * modelId is not sent to the server; it is only returned in deleteResult so observers know
     * which selection the result belongs to.
     */
    fun deletePlanDetail(modelId: Int = 0) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.deleteTrainPlan(System.currentTimeMillis() / 1000)
        }, {
            //训练计划删除成功
            deleteResult.postValue(Pair(true, modelId))
            EventMgr.getCourseChangeEvent().post(-1)
            ServiceManager.getCourseService().sendTrainPlanStatus(1)
            // After a successful delete, the saved cache and CourseMgr's plan data are dropped, so
            // a later failed fresh load finds nothing cached.
            clearCacheTrainPlanData()
        }, {
            deleteResult.postValue(Pair(false, modelId))
        }, {
        }, true)
    }

    /**
     * On success, updates the LiveData, then rewrites remindTime in every cached plan and saves
     * the list again; an invalid cache is saved back as an empty list stamped with today's date.
     */
    fun updateRemindTime(remindTime: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.updateRemindTime(
                mapOf(
                    "remindTime" to remindTime
                )
            )
        }, {
            this.remindTime.value = remindTime
            updateRemindTimeData.value = true
            val cachePlanList = loadCacheTrainPlanData()
            if (cachePlanList.isNotEmpty()) {
                cachePlanList.forEach {
                    it.remindTime = remindTime
                }
            }
            saveCacheTrainPlanData(cachePlanList)
        })
    }

    fun requestPlanTemplate(type: Int? = null) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.getExercisePlanModelList(type)
        }, {
            // The result is copied into a new list before posting.
            planTemplateLiveData.postValue(it.toMutableList())
        })
    }

    /**
     * Flattens the day-level entries of every week into one list, keeping week order and then day
     * order within each week.
     */
    fun covertPlanListToDetail(list: List<PlanDetailBean>): List<PlanDetailTitleBean> {
        val titleList = mutableListOf<PlanDetailTitleBean>()
        for (item in list) {
            titleList.addAll(item.exercisePlanWeekDetailsVOList)
        }
        return titleList
    }

    /**
     * Flattens two levels, weeks to days to exercise entries, and skips days whose exercise list
     * is null.
     */
    fun covertPlanToDetailList(list: List<PlanDetailBean>): List<PlanDetailContentBean> {
        val detailList = mutableListOf<PlanDetailContentBean>()
        for (item in list) {
            val childList = item.exercisePlanWeekDetailsVOList.flatMap { it.exercisePlanDetailsVOList ?: emptyList() }
            detailList.addAll(childList)
        }
        return detailList
    }

}
