package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.sport.SportMonthTotal
import com.tormeria.common.network.entity.sport.SportTypeModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.bean.SportListBean
import com.tormeria.feature.sport.bean.SportMultiItemEntity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The sport list: the user's sport month by month from the sport server (a page of months up to
 * this month, of one category or of all, 0), headed by the totals of the months shown; a month's
 * records once it is opened; and the sport types the user has records of.
 */
class SportListViewModel : BaseViewModel() {

    /** A page of rows: whether it follows the rows shown (load more) and the rows. */
    val sportStatisticsLiveData = MutableLiveData<Pair<Boolean, List<SportMultiItemEntity>>>()

    val sportTypeListLiveData = MutableLiveData<List<SportTypeModel>>()

    /** A month's records with the list position of its row. */
    val sportHistoryListLiveData = MutableLiveData<Pair<Int, List<SportData>>>()

    private var pageNum = 1

    private fun thisMonth() = DateUtil.toString(System.currentTimeMillis(), "yyyyMM").toInt()

    fun requestNetWorkStatistics(isLoadMore: Boolean, categoryType: Int) {
        val page = if (isLoadMore) pageNum + 1 else 1
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getSportTypeList(
                page, PAGE_SIZE, categoryType.takeIf { it != 0 }, thisMonth()
            )
        }, { result ->
            pageNum = page
            val months = result.data.map { SportMultiItemEntity(-1, it.toBean()) }
            if (isLoadMore) {
                sportStatisticsLiveData.postValue(Pair(true, months))
            } else {
                val total = SportListBean(
                    totalDistance = result.data.sumOf { it.totalDistance },
                    totalTime = result.data.sumOf { it.totalTime },
                    totalNumber = result.data.sumOf { it.totalNumber },
                    totalKcal = result.data.fold(0f) { sum, it -> sum + it.totalKcal }
                )
                sportStatisticsLiveData.postValue(Pair(false, listOf(SportMultiItemEntity(0, total)) + months))
            }
        }, {
            defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
            sportStatisticsLiveData.postValue(Pair(isLoadMore, emptyList()))
        })
    }

    /** The records of the month [dayNo] (yyyyMM): the server names their stored files, read with the ones on this phone. */
    fun requestHistoryList(categoryType: Int, dayNo: Int, position: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getHistoryList(categoryType.takeIf { it != 0 }, dayNo)
        }, { files ->
            launchIO {
                val month = SimpleDateFormat("yyyyMM", Locale.ENGLISH).parse(dayNo.toString())!!.time / 1000
                val config = SportConfig.Builder(
                    SportTypeHelp.getSportIdFromCategoryID(categoryType),
                    DateUtil.getFirstDayOfMonth(month),
                    DateUtil.getEndDayOfMonth(month)
                ).setIsDesc(true).setQueryOss(files.isNotEmpty()).setOssPathList(files.map { it.filePath }).build()
                sportHistoryListLiveData.postValue(Pair(position, HiDataManager.querySportData(config)))
            }
        })
    }

    /** The categories the user's months hold (with all sports first), each as one of its types. */
    fun requestSportTypeList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.getSportTypeList(1, PAGE_SIZE, null, thisMonth())
        }, { result ->
            val categories = result.data.flatMap { it.statisticsList.orEmpty() }.map { it.sportCategory }.distinct()
            val types = categories.mapNotNull { SportTypeHelp.getSportIdFromCategoryID(it).firstOrNull() }
            sportTypeListLiveData.postValue(listOf(SportTypeModel(0)) + types.map { SportTypeModel(it) })
        })
    }

    private fun SportMonthTotal.toBean() =
        SportListBean(dayNo, totalDistance, totalTime, totalNumber, totalKcal, statisticsList)

    companion object {
        private const val PAGE_SIZE = 12
    }
}
