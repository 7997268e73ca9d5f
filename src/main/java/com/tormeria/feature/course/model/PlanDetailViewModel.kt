/*
 * Loads weekly training-plan details from the course API and publishes them after preparing each
 * day for display. It also renders a view into a PNG in the app's external cache and publishes the
 * resulting file path. The two operations are independent and report only through their own
 * LiveData fields.
 */
package com.tormeria.feature.course.model

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.PlanDetailBean

/**  训练计划详情VM
 */
class PlanDetailViewModel : BaseViewModel() {

    val planDetailBeanData: MutableLiveData<List<PlanDetailBean>> = MutableLiveData()
    val screenShotPath = MutableLiveData<String?>()

    /**
     * 获取课程计划详情
     */
    fun requestPlanDetailList(weekNumList: MutableList<Int>? = null) {
        launchOnlyResult({
            // searchDate is 1 when weekNumList is null or empty and 0 otherwise; the request also
            // carries the current time in seconds.
            val searchDate = if (weekNumList.isNullOrEmpty()) 1 else 0
            RetrofitManager.getInstance().apiWakeTrain.requestPlanDetailList(
                weekNumList,
                searchDate,
                System.currentTimeMillis() / 1000
            )

        }, { result ->
            result.forEach { weekBean ->
                weekBean.exercisePlanWeekDetailsVOList.forEach {
                    // Days are parsed as yyyy-MM-dd, so only the entry dated today starts
                    // expanded.
                    it.isExpanded = TimeUtils.isToday(it.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                    // A null detail list leaves the day's child nodes and status untouched;
                    // otherwise its items are appended to childNode and status becomes true.
                    it.exercisePlanDetailsVOList?.let { list->
                        it.childNode?.addAll(list)
                        it.status = true
                    }
                }
            }
            // This uses setValue rather than postValue, which LiveData only allows on the main
            // thread.
            planDetailBeanData.value = result
        })
    }

    /**
     * 截图当前View分享
     */
    fun saveScreenshotView(view: View) {
        launchGo({
            val bitmap = ImageUtils.view2Bitmap(view)
            // The millisecond timestamp gives each screenshot its own file name.
            val path = PathUtils.getExternalAppCachePath() + "/screenshot_" + System.currentTimeMillis() + ".png"
            // 保存失败时返回空路径
            if (ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)) {
                screenShotPath.postValue(path)
            } else {
                // An empty string marks failure both here and when the block throws, so observers
                // must check for it before using the path.
                screenShotPath.postValue("")
            }
        }, {
            screenShotPath.postValue("")
        }, {
        }, true)
    }
}
