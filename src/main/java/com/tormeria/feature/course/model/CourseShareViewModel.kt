/*
 * Backs a course share screen with two requests and one local helper. Each request runs through
 * launchOnlyResult and posts its success result to its own LiveData for the screen to observe. One
 * request sends the system language code to fetch a download link, and the other reports a share
 * for a course id. The helper builds styled text locally.
 */
package com.tormeria.feature.course.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commonui.R

class CourseShareViewModel : BaseViewModel() {
    val downloadUrlResult = MutableLiveData<String>()
    val increaseShareData = MutableLiveData<String>()

    /**
     * Sends only the language part of the system locale, such as "en".
     */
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
     * Styles only the first endValue.length characters of value, so endValue must not be longer
     * than value or setSpan throws. For value "30 min" and endValue "30", only "30" becomes 18dp,
     * dark and bold.
     */
    fun setSpannableStyle(value: String, endValue: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(value)
        //设置绝对大小
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(SizeUtils.dp2px(18f)),
            0,
            endValue.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                Utils.getApp().resources.getColor(R.color.color_333333)
            ),
            0,
            endValue.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            endValue.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * 增加分享数
     */
    fun increaseShare(courseId: Int) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWakeTrain.increaseShare(courseId)
        },  success = {
            increaseShareData.value = it
        })
    }
}
