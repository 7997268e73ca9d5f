/*
 * Backs the home sport screen by fetching ads, unfinished sport records, the newest record,
 * overall totals, this month's distance and recommended plans and courses, then posting each
 * result to its own LiveData for the screen to observe. The totals and monthly figures try the
 * server first and fall back to records read through HiDataManager. Each request method is
 * independent and can be called in any order. Results are posted rather than set, so they may
 * arrive from background callbacks.
 */
package com.tormeria.howear.view.sport

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.network.entity.course.RecommendPlanBean
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.network.entity.other.HeathInfoModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp

class HomeSportViewModel : BaseViewModel() {

    val adListData = MutableLiveData<List<AdMultiItemEntity>>()

    /**
     * The first value is the isFromApp flag passed in unchanged, so the observer knows which entry
     * point asked; the second is the pending records, where an empty list means nothing is
     * pending.
     */
    val hasUncompletedSportLiveData = MutableLiveData<Pair<Boolean, MutableList<SportData>>>()
    /**
     * Holds null both when no record exists and when the query throws, so observers always receive
     * a value.
     */
    val lastSportDataLiveData = MutableLiveData<SportData?>()

    /**
     * Holds total distance first and total time second, from the server or from summed local
     * records.
     */
    val totalStatisticsLiveData = MutableLiveData<Pair<Int?, Int?>>()
    val thisMonthTotalData = MutableLiveData<Int?>()
    val recommendPlanData = MutableLiveData<RecommendPlanBean>()
    val recommendListData = MutableLiveData<List<CourseMainSection>>()

    fun queryAd(type: String) {
        // The request runs queryAdList, and AdListMapper, given this ViewModel, handles the
        // response.
        launchOnlyResult({ queryAdList(type) }, AdListMapper(this))
    }

    fun hasUncompletedSport(isFromApp: Boolean) {
        HiDataManager.requestUncompletedData(object : BaseCallback<MutableList<SportData>>() {
            override fun callback(code: Int, t: MutableList<SportData>) {
                hasUncompletedSportLiveData.postValue(Pair(isFromApp, t))
            }
        })
    }

    /**
     * Drops the uncompleted records the user gave up, then hands the start flow on with no
     * uncompleted record left.
     */
    fun deleteUncompletedSport(isFromApp: Boolean, list: MutableList<SportData>) {
        HiDataManager.deleteSportData(list)
        // Posts an empty list straight after the delete call instead of querying again, so the
        // observer carries on as if nothing were pending.
        hasUncompletedSportLiveData.postValue(Pair(isFromApp, mutableListOf()))
    }

    fun requestLastSportData() {
        // Reads from time 0 up to now in seconds for category 1001, newest first with a limit of
        // 1, so list[0] is the latest record.
        launchGo({
            //按时间倒序查询最近一条运动数据
            val list = HiDataManager.querySportData(
                SportConfig.Builder(
                    SportTypeHelp.getSportIdFromCategoryID(1001),
                    0, System.currentTimeMillis() / 1000
                ).setLimit(1).setQueryOss(false).setIsDesc(true).build()
            )
            if (list.isNotEmpty()) {
                lastSportDataLiveData.postValue(list[0])
            } else {
                lastSportDataLiveData.postValue(null)
            }
        }, {
            lastSportDataLiveData.postValue(null)
        })
    }

    /**
     * 查询当前运动统计
     */
    fun requestTotalData(sportType: Int) {
        // Uses the server totals; if that request fails, it sums every local record of the
        // category instead.
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSport
                    .getSportTotal(SportTypeHelp.getSportCategoryID(sportType))
            },
            {
                totalStatisticsLiveData.postValue(Pair(it.totalDistance, it.totalTime))
            },
            {
                //查询当前运动的所有数据
                HiDataManager.querySportData(
                    SportConfig.Builder(
                        SportTypeHelp.getSportIdFromCategoryID(SportTypeHelp.getSportCategoryID(sportType)),
                        0,
                        System.currentTimeMillis() / 1000
                    ).setQueryOss(false).setIsDesc(true).build(),
                    object : BaseCallback<MutableList<SportData>>() {
                        override fun callback(code: Int, t: MutableList<SportData>) {
                            // Records whose unusually flag is not 0 are left out of both sums. For
                            // example, distances of 3000 (flag 0) and 500 (flag 1) give a total of
                            // 3000.
                            val totalDistance =
                                t.filter { it.otherEntity.unusually == 0 }.sumOf { it.distance }
                            val totalTime =
                                t.filter { it.otherEntity.unusually == 0 }.sumOf { it.duration }
                            totalStatisticsLiveData.postValue(
                                Pair(
                                    totalDistance,
                                    totalTime
                                )
                            )
                        }
                    })
            })
    }

    /**
     * 查询当前月总数据
     */
    fun requestThisMonthData(sportType: Int) {
        launchOnlyResult(
            {
                // Asks for page 0 with 20 entries for the current month, formatted as yyyyMM and
                // parsed to an Int; only the first entry's distance is used.
                RetrofitManager.getInstance().apiSport.getSportTypeList(
                    0,
                    20,
                    SportTypeHelp.getSportCategoryID(sportType),
                    DateUtil.toString(System.currentTimeMillis(), "yyyyMM").toInt()
                )
            },
            {
                // An empty server list is treated like a failure and falls back to the local month
                // query.
                if (it.data.isNotEmpty()) {
                    thisMonthTotalData.postValue(it.data[0].totalDistance)
                } else {
                    requestLocalThisMonthData(sportType)
                }
            },
            {
                requestLocalThisMonthData(sportType)
            })
    }

    /**
     * 查询本地当前月运动统计
     */
    private fun requestLocalThisMonthData(sportType: Int) {
        //查询本地当月数据
        HiDataManager.querySportData(
            SportConfig.Builder(
                SportTypeHelp.getSportIdFromCategoryID(SportTypeHelp.getSportCategoryID(sportType)),
                DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 1000),
                DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000)
            ).setQueryOss(false).setIsDesc(true).build(),
            object : BaseCallback<MutableList<SportData>>() {
                // Sums distance over records between the month's first and last day in seconds,
                // skipping records with a nonzero unusually flag; no records posts 0.
                override fun callback(code: Int, t: MutableList<SportData>) {
                    thisMonthTotalData.postValue(t.filter { it.otherEntity.unusually == 0 }
                        .sumOf { it.distance })
                }
            })
    }

    fun requestRecommendPlan() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain
                .getRecommendPlan(11)
        }, {
            recommendPlanData.postValue(it)
        })
    }

    fun getRecommendList(type: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain
                .getRecommendListByType(type)
        }, {
            recommendListData.postValue(it)
        }, {
            // A failed request posts an empty list, so the screen clears the old recommendations
            // instead of keeping them.
            recommendListData.postValue(arrayListOf())
        })
    }
    /**
     * Turns each info into a banner with type 1 and posts the list to the given model's
     * adListData; a null or empty list posts nothing, leaving the previous ads in place.
     */
    private fun queryAdResult(model: HomeSportViewModel, infos: List<HeathInfoModel>) {
        if (CollectionUtils.isNotEmpty(infos)) {
            val data: MutableList<AdMultiItemEntity> = ArrayList(infos.size)
            for (queryResultBean in infos) {
                val bannerAdModel =
                    BannerAdModel(0, queryResultBean.content,
                        OptsJumpModel(0, queryResultBean.infoUrl, "")
                    )
                bannerAdModel.setTitle(queryResultBean.infoTitle)
                data.add(AdMultiItemEntity(1, bannerAdModel))
            }
            model.adListData.postValue(data)
        }
    }


    private suspend fun queryAdList(type: String): IBaseResponse<List<HeathInfoModel>> {
        // Sends the device language code along with the type.
        return RetrofitManager.getInstance().apiWake.getHeathInfoList(
            type, SystemUtils.getLanguage().language
        )
    }
}
