/*
 * Loads what a sport course share card needs: course details, a language-matched download link and
 * background images. Each is fetched through launchOnlyResult and posted to its own LiveData. The
 * image request can put a caller-supplied image ahead of the fetched ones, and a local helper
 * formats durations.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseCardShareImageBean
import com.tormeria.common.network.entity.course.CourseShareDetailBean
import java.util.Locale

class CourseSportShareViewModel : BaseViewModel() {
    val movementCourseDetailsResult: MutableLiveData<CourseShareDetailBean> = MutableLiveData()
    val downloadUrlResult = MutableLiveData<String>()
    val imagesData = MutableLiveData<CourseCardShareImageBean>()

    /**
     * 获取运动类课程详情
     */
    fun getMovementCourseDetails(id: Int) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWake.geMovementCourseDetails(id)
        }, success = {
            movementCourseDetailsResult.value = it
        })
    }

    fun downloadUrl() {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWake.downloadUrl(
                LanguageUtils.getSystemLanguage().language
            )
        }, success = {
            downloadUrlResult.value = it
        })
    }

    /**
     * 获取分享卡片背景图
     */
    fun getImages(shareImage: String?) {
        // A non-null shareImage is inserted at index 0 of both bigImg and smallImg, so it comes
        // first in each list. A null shareImage leaves the fetched lists as they are.
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWakeTrain.getBackgroundImage()
        }, success = {
            shareImage?.let { share ->
                it.bigImg.add(0, share)
                it.smallImg.add(0, share)
            }
            imagesData.value = it
        })
    }

    /**
     * 将秒转化成时分秒
     */
    fun convertSecond(second: Int): String {
        // Here m holds the leftover seconds and s the minutes, and the format call passes them as
        // h, s, m. So 3725 gives h=1, s=2 and m=5, and the result is "01:02:05". Hours above 99
        // print with more digits.
        val h = (second / 3600).toLong()
        val m = (second % 3600 % 60).toLong()
        val s = (second % 3600 / 60).toLong()
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, s, m)
    }
}
