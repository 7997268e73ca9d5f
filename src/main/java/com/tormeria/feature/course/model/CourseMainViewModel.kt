/*
 * Loads the course screen's data into LiveData fields that the screen observes, and falls back to
 * empty lists or cached files when requests fail. getAllCourse fetches four sections one after
 * another, then posts courseResultLiveData as a completion signal. getCourseTypeList posts the
 * cached filter lists first, then refreshes them from the network. getCourseList fetches one page
 * of courses. getCourseData collects the total and today's exercise figures from the server and
 * from local sport data. All network work runs inside launchIO or launchOnlyResult from
 * TrainingPlanViewModel, and results are published with postValue.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.network.entity.course.CourseRecommendBean
import com.tormeria.common.network.entity.course.CourseType
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SerializableUtil
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.sport.SportTypeHelp

open class CourseMainViewModel : TrainingPlanViewModel() {

    private val fileName = "cache_course_all_list"

    /**
     * 热门
     */
    val courseHotData = MutableLiveData<List<CourseMainSection>>()

    /**
     * 推荐
     */
    val courseRecommendData = MutableLiveData<List<CourseRecommendBean>>()

    /**
     * 我喜欢的
     */
    val coursePreferredData = MutableLiveData<List<CourseMainSection>>()

    /**
     * 动作库
     */
    val courseActionData = MutableLiveData<List<CourseType>>()

    /**
     * 所有数据请求是否完成
     */
    val courseResultLiveData = MutableLiveData<Boolean>()

    /**
     * 数据请求失败
     */
    val errorData = MutableLiveData<Boolean>()

    /**
     * 分类条件，目标和类型
     */
    val courseTypeAndTargetData =
        MutableLiveData<Pair<List<CourseType>, List<CourseType>>>()

    private val fileNameWithCourseType = "course_type_list"
    private val fileNameWithCourseTarget = "course_target_list"

    /**
     * 课程列表
     */
    val courseListData = MutableLiveData<List<CourseMainSection>>()

    private val fileName2 = "course_list_%d_%d"

    /**
     * 总时长
     */
    val totalLiveData = MutableLiveData<Int>()

    /**
     * 今日运动情况，时长+卡路里
     */
    val todayLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Runs four requests in sequence in one block. Each failure, whether an unsuccessful result or
     * a thrown exception, posts an empty list, so every section gets a value before the completion
     * flag is posted.
     */
    fun getAllCourse() {
        launchIO {
            //热门
            try {
                val hotResult = RetrofitManager.instance.apiWakeTrain.getCourseHitList()
                if (hotResult.isSuccess) {
                    courseHotData.postValue(hotResult.data.toMutableList())
                } else {
                    courseHotData.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                courseHotData.postValue(arrayListOf())
            }

            //推荐
            try {
                val recommendResult = RetrofitManager.instance.apiWakeTrain.getCourseRecommendList()
                if (recommendResult.isSuccess) {
                    courseRecommendData.postValue(recommendResult.data.toMutableList())
                } else {
                    courseRecommendData.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                courseRecommendData.postValue(arrayListOf())
            }

            //我喜欢的
            try {
                val preferredResult = RetrofitManager.instance.apiWakeTrain.getRecommendListByType("9")
                if (preferredResult.isSuccess) {
                    coursePreferredData.postValue(preferredResult.data.toMutableList())
                } else {
                    coursePreferredData.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                coursePreferredData.postValue(arrayListOf())
            }

            //动作库
            try {
                val actionResult = RetrofitManager.instance.apiWakeTrain.getCourseTypeList()
                if (actionResult.isSuccess) {
                    courseActionData.postValue(actionResult.data.toMutableList())
                } else {
                    courseActionData.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                courseActionData.postValue(arrayListOf())
            }

            // This is posted only after all four sections have been posted, so an observer can
            // treat every section as settled. It is posted as true even when every request failed.
            courseResultLiveData.postValue(true)
        }
    }

    /**
     * Reads the list stored under fileName synchronously on the caller's thread. It does not start
     * a coroutine.
     */
    fun getCacheCourse(): List<CourseMainSection> {
        return SerializableUtil.readObjectForList(Utils.getApp(), fileName)
    }

    fun getCourseTypeList() {
        launchIO {
            // The cached lists are posted first so the filter UI has data at once. In both posts
            // the pair holds the target list first and the type list second.
            var targetList =
                SerializableUtil.readObjectForList<CourseType>(Utils.getApp(), fileNameWithCourseTarget)
            var typeList =
                SerializableUtil.readObjectForList<CourseType>(Utils.getApp(), fileNameWithCourseType)
            courseTypeAndTargetData.postValue(Pair(targetList, typeList))
            // A failed or throwing request keeps the cached list. If only one request succeeds,
            // the final post mixes one fresh list with one cached list.
            try {
                val targetListTemp = RetrofitManager.instance.apiWakeTrain.getCourseTargetList()
                if (targetListTemp.isSuccess) {
                    targetList = targetListTemp.data
                    // Only a successful response overwrites the cache file, so a failure never
                    // erases cached filters.
                    SerializableUtil.saveSerializable(Utils.getApp(), targetList, fileNameWithCourseTarget)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val typeListTemp = RetrofitManager.instance.apiWakeTrain.getCourseTypeList()
                if (typeListTemp.isSuccess) {
                    typeList = typeListTemp.data
                    SerializableUtil.saveSerializable(Utils.getApp(), typeList, fileNameWithCourseType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This second post happens even when both requests failed, which re-sends the same
            // cached pair.
            courseTypeAndTargetData.postValue(Pair(targetList, typeList))
        }
    }


    /**
     * pageSize=10
     */
    fun getCourseList(courseType: Int, courseTarget: Int, pageNum: Int) {
        // Requests page pageNum with a fixed page size of 10 and posts only that page's records.
        // Failure handling is left to launchOnlyResult, so courseListData is not posted on error.
        launchOnlyResult(
            {
                RetrofitManager.instance.apiWakeTrain.getCourseListV2(
                    courseType, courseTarget, pageNum, 10
                )
            }, {
                courseListData.postValue(it.records)
            }
        )
    }

    fun getCourseData() {
        launchIO {
            // The value -1 means no total came from the server. A server value of 0 or more is
            // posted at once, and the local query then skips recomputing the total.
            var totalDuration = -1

            try {
                val totalResult = RetrofitManager.instance.apiSport.getSportTotal(1006)
                if (totalResult.isSuccess) {
                    totalDuration = totalResult.data.totalTime
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (totalDuration >= 0) {
                totalLiveData.postValue(totalDuration)
            }

            // File paths from this month's server history records are collected and passed to the
            // local query, which is built with setQueryOss(true). If that request fails, the list
            // stays empty.
            val ossPath = arrayListOf<String>()
            try {
                val timeNow = System.currentTimeMillis()
                // The current time is formatted as yyyyMM digits and parsed as an Int to form the
                // month argument.
                val month = DateUtil.toString(timeNow, "yyyyMM").toInt()
                val result = RetrofitManager.instance.apiSport.getHistoryList(1006, month)
                if (result.isSuccess && result.data.isNotEmpty()) {
                    ossPath.addAll(result.data.map { it.filePath })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 总时长未取到时，从本地数据统计
            requestLocalCourseData(totalDuration < 0, ossPath)
        }
    }

    /**
     * When isNeedTotal is true, the query starts at 0L so it covers every stored record, and the
     * all-time duration is summed from those records. Otherwise the query covers only today.
     */
    private suspend fun requestLocalCourseData(
        isNeedTotal: Boolean,
        ossPathList: ArrayList<String>
    ) {
        val todayStart = DateUtil.getDayStartTime()
        val todayEnd = DateUtil.getDayEndTime()
        var totalCal = 0
        var totalTime = 0
        var duraCal = 0
        val data = HiDataManager.querySportData(
            SportConfig.Builder(
                SportTypeHelp.getSportIdFromCategoryID(1006),
                if (isNeedTotal) 0L else todayStart,
                todayEnd
            ).setIsDesc(true)
                .setQueryOss(true)
                .setOssPathList(ossPathList)
                .build()
        )
        if (data.isNotEmpty()) {
            data.forEach {
                // Records are checked against today's bounds again because the query range may
                // reach back to 0L. Each kcal is truncated by toInt before it is added, so values
                // of 2.9 and 3.9 add up to 5.
                if (it.startTime in todayStart..todayEnd) {
                    totalCal += it.kcal.toInt()
                    totalTime += it.duration
                }
                // Every returned record counts toward the total duration, whatever its start time.
                if (isNeedTotal) {
                    duraCal += it.duration
                }
            }
        }
        if (isNeedTotal) {
            // This runs only when the server total was missing, so totalLiveData is posted once
            // per getCourseData call either way.
            totalLiveData.postValue(duraCal)
        }
        // This is posted even when no records are found, giving (0, 0). The pair holds the
        // duration first and the calories second.
        todayLiveData.postValue(Pair(totalTime, totalCal))
    }
}
