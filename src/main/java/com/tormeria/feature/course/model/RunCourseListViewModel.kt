/*
 * Stores user-built run courses as one JSON list under a single cache key, and loads server run
 * courses, posting each result through LiveData. Every custom load, save and delete re-reads the
 * whole list through getCustomCourseList, and saves and deletes write the whole list back. Each
 * custom operation shows the dialog, works inside launchIO, posts its result, and dismisses the
 * dialog on the main dispatcher in its finally block. The builder methods make a default course
 * and the five selectable motion types, all labelled by getCustomCourseType.
 */
package com.tormeria.feature.course.model

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.feature.course.bean.CustomMotionTypeBean
import com.tormeria.feature.course.bean.CustomRunCourseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunCourseListViewModel : CourseMainViewModel() {

    /**
     * Holds the requested page number with the custom course list, so observers can tell which
     * page the list answers.
     */
    val customCourseListData = MutableLiveData<Pair<Int, MutableList<CustomRunCourseBean>>>()
    val saveResultLiveData = MutableLiveData<Boolean>()
    val deleteResultLiveData = MutableLiveData<Boolean>()

    /**
     * Holds the requested page number with the server course list; failures post an empty list for
     * that page.
     */
    val runCourseListData = MutableLiveData<Pair<Int, MutableList<CourseMainSection>>>()

    /**
     * Cache key whose value is the JSON array of every saved custom course.
     */
    private val customFileName = "cache_custom_run_lists"

    /**
     * An empty cache value gives a new empty list. Malformed JSON makes Gson throw, and the
     * caller's catch block handles it.
     */
    private fun getCustomCourseList(): MutableList<CustomRunCourseBean> {
        return CacheManager.getString(customFileName).let {
            if (!TextUtils.isEmpty(it)) Gson().fromJson(it, object :
                TypeToken<MutableList<CustomRunCourseBean>>() {}.type)
            else mutableListOf()
        }
    }

    /**
     * The course name is the custom-course string followed by the current date in yyyy/MM/dd
     * format. The course id stays unset until saveCustomCourse assigns one.
     */
    fun createCustomCourseData(context: Context) =
        CustomRunCourseBean().apply {
            name = context.getString(R.string.custom_run_course) + DateUtil.toString(System.currentTimeMillis(), "yyyy/MM/dd")
            // One timestamp is shared so the three default actions get ids curTime, curTime + 1
            // and curTime + 2, which keeps them distinct.
            val curTime = System.currentTimeMillis()
            // Default actions: warm-up, run, relax
            actionList = arrayListOf(
                0,
                1,
                4,
            ).mapIndexed { index, item ->
                CourseActionDetail().apply {
                    // The index offset keeps action ids unique within this course.
                    id = curTime + index
                    name = getCustomCourseType(context, item)
                    actionCount = 180
                    count = 1
                    periodType = item
                    custom = true
                }
            }.toMutableList()
        }

    /**
     * Lists motion types 0 to 4 with their labels. Only type 0 is passed true as the third
     * argument.
     */
    fun createCustomMotionTypeBean(context: Context): MutableList<CustomMotionTypeBean> {
        return mutableListOf(
            CustomMotionTypeBean(
                0,
                getCustomCourseType(context, 0),
                true,
            ),
            CustomMotionTypeBean(
                1,
                getCustomCourseType(context, 1),
                false,
            ),
            CustomMotionTypeBean(
                2,
                getCustomCourseType(context, 2),
                false,
            ),
            CustomMotionTypeBean(
                3,
                getCustomCourseType(context, 3),
                false,
            ),
            CustomMotionTypeBean(
                4,
                getCustomCourseType(context, 4),
                false,
            ),
        )
    }

    /**
     * pageNum is only echoed back in the result. The whole cached list is posted for every page.
     */
    fun requestCustomCourseList(pageNum: Int) {
        defUI.showDialog.call()
        launchIO {
            try {
                customCourseListData.postValue(Pair(pageNum, getCustomCourseList()))
            } catch (e: Exception) {
                e.printStackTrace()
                // On a read or parse failure, an empty list is still posted so the observer gets a
                // result for the page.
                customCourseListData.postValue(Pair(pageNum, mutableListOf()))
                LogUtils.e(TAG, "requestCustomCourseList = ${e.message}")
            } finally {
                // The dialog is dismissed on the main dispatcher because this block runs in the IO
                // coroutine.
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    fun saveCustomCourse(
        context: Context,
        isAdd: Boolean,
        courseBean: CustomRunCourseBean,
    ) {
        defUI.showDialog.call()
        launchIO {
            try {
                getCustomCourseList().also { customLists ->
                    if (isAdd && customLists.any { it.name == courseBean.name }) {
                        defUI.toastEvent.postValue(context.getString(R.string.course_repeat_tip))
                    } else if (!isAdd && customLists.any { it.name == courseBean.name && it.id != courseBean.id }) {
                        defUI.toastEvent.postValue(context.getString(R.string.course_repeat_tip))
                    } else {
                        // An id of 0 or less marks a course that has never been saved. The current
                        // millis become both its id and its createTime.
                        if (courseBean.id <= 0) {
                            val curTime = System.currentTimeMillis()
                            courseBean.id = curTime
                            courseBean.createTime = curTime
                        }
                        val index = customLists.indexOfFirst {
                            it.id == courseBean.id
                        }
                        // A course whose id already exists is replaced in place. Otherwise it is
                        // appended.
                        if (customLists.isNotEmpty() && index >= 0) {
                            customLists[index] = courseBean
                        } else {
                            customLists.add(courseBean)
                        }
                        // The full list is serialized and overwrites the cache entry, so the
                        // latest save wins.
                        val newJson = Gson().toJson(customLists)
                        CacheManager.saveString(customFileName, newJson)
                        saveResultLiveData.postValue(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                saveResultLiveData.postValue(false)
                LogUtils.e(TAG, "saveCustomCourse = ${e.message}")
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    /**
     * Removes the first course with a matching id. Posts false when no course matches, and true
     * after the shortened list is written back.
     */
    fun deleteCustomCourse(id: Long) {
        defUI.showDialog.call()
        launchIO {
            try {
                getCustomCourseList().also { customLists ->
                    val index = customLists.indexOfFirst {
                        it.id == id
                    }
                    if (customLists.isNotEmpty() && index >= 0) {
                        customLists.removeAt(index)
                        val newJson = Gson().toJson(customLists)
                        CacheManager.saveString(customFileName, newJson)
                        deleteResultLiveData.postValue(true)
                    } else {
                        deleteResultLiveData.postValue(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                deleteResultLiveData.postValue(false)
                LogUtils.e(TAG, "deleteCustomCourse = ${e.message}")
            } finally {
                withContext(Dispatchers.Main) {
                    defUI.dismissDialog.call()
                }
            }
        }
    }

    /**
     * Maps 1 to run, 2 to walk, 3 to rest and 4 to relax. Any other value, including 0, gives
     * warm-up.
     */
    fun getCustomCourseType(context: Context, type: Int): String {
        return when (type) {
            1 -> context.getString(R.string.sport_paobu)
            2 -> context.getString(R.string.string_walk)
            3 -> context.getString(R.string.string_rest)
            4 -> context.getString(R.string.string_relax)
            else -> context.getString(R.string.string_warm_up)
        }
    }

    fun requestRunCourseList(type: Int, pageNum: Int) =
        launchOnlyResult({
            // Requests the server run courses for the given type and page.
            RetrofitManager.getInstance().apiWakeTrain.getRunCourseList(type, pageNum)
        }, {
            // Every server course is flagged isRunCourse = 1 before it is posted.
            it.onEach { course ->
                course.isRunCourse = 1
            }
            // The list is posted paired with pageNum, after each course has been flagged.
            runCourseListData.postValue(Pair(pageNum, it))
        }, {
            // An empty list is posted for the same pageNum so the observer still receives a result
            // for that page.
            runCourseListData.postValue(Pair(pageNum, mutableListOf()))
        }, {
        }, true)
}
