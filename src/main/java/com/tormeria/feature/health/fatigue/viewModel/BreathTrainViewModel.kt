/*
 * Backs a running breath-training session: it loads paged background music, reports play time and
 * finished records to the breath API, counts rounds from a length in seconds, builds the scale and
 * alpha animations for each action, and turns small numbers into Chinese numeral text. Results are
 * posted to private LiveData, and the getters return those same mutable instances. getAnim returns
 * a scale and alpha pair that are meant to be played together on one view.
 */
package com.tormeria.feature.health.fatigue.viewModel

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.health.bean.Actions
import com.tormeria.feature.health.bean.BreathTrainActionBean
import kotlin.math.ceil

class BreathTrainViewModel : BaseViewModel() {

    /**
     * Holds only the most recently fetched page, because each reqSoundData result replaces the
     * value instead of appending to it.
     */
    private val reqSoundLiveData = MutableLiveData<List<BasicResponse.BackgroundMusicBean>>()

    fun submitPlayTime(id: Long) {
        // This is fire-and-forget: the response is not stored or posted anywhere.
        launchGo({
            RetrofitManager.getInstance().apiBreath.submitPlayTime(id)
        })
    }

    fun getReqSoundLiveData(): MutableLiveData<List<BasicResponse.BackgroundMusicBean>> {
        return reqSoundLiveData
    }

    fun reqSoundData(pageNum: Int) {
        launchOnlyResult({
            // The page size is fixed at 10, so pageNum selects successive blocks of ten tracks.
            RetrofitManager.getInstance().apiBreath.backgroundMusic(pageNum, 10)
        }, {
            reqSoundLiveData.value = it.data
        })
    }

    /* 记录圈数 */
    private val submitRecordLiveData = MutableLiveData<BasicResponse.BreathTrainRecord>()

    fun getSubmitRecordLiveData(): MutableLiveData<BasicResponse.BreathTrainRecord> {
        return submitRecordLiveData
    }

    fun submitRecord(duration2: Int, id: Long) {
        launchOnlyResult({
            // The map's keys "duration" and "id" are the request fields the endpoint receives.
            val params = mapOf("duration" to duration2, "id" to id)
            RetrofitManager.getInstance().apiBreath.submitRecord(params)
        }, {
            submitRecordLiveData.value = it
        })
    }

    /* 计算呼吸训练循环次数 */
    fun getTrainFrequency(second: Double, bean: BreathTrainActionBean): Int {
        var result = 0.0
        bean.actions.forEach { action ->
            result += action.duration
        }
        // This takes seconds directly instead of minutes, and it rounds up: 100 s with 14 s per
        // round gives 7.14, which becomes 8 rounds.
        return ceil(second / result).toInt()
    }

    /**
     * 按动作类型创建缩放与透明度动画
     */
    fun getAnim(action: Actions): List<Animation> {
        val result = ArrayList<Animation>()
        // Any anim value other than "zoom" or "narrow" returns an empty list, so such an action is
        // not animated.
        when (action.anim) {
            "zoom" -> {
                // Zoom grows from 1x to 2x while fading in from 0.7 to 1.0, and narrow is the
                // exact reverse, so alternating the two brings the view back to its starting
                // state.
                result.add(createZoomAnimation())
                result.add(createAlphaAnimation(0.7f, 1.0f))
            }
            "narrow" -> {
                result.add(createNarrowAnimation())
                result.add(createAlphaAnimation(1.0f, 0.7f))
            }
        }
        return result
    }

    /**
     * Both scale pivots are 0.5 relative to the view itself, so it scales around its center; no
     * duration is set here.
     */
    private fun createZoomAnimation() =
        ScaleAnimation(
            1f, 2f, 1f, 2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

    private fun createNarrowAnimation() =
        ScaleAnimation(
            2f, 1f, 2f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

    private fun createAlphaAnimation(first: Float, last: Float) = AlphaAnimation(first, last)

    fun numToChineseNum(i: Int): String {
        // Index 10 holds the character for ten, which is used as the tens marker.
        val num = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        val result = StringBuffer()
        // The branch is chosen by the tens digit.
        return when (i / 10) {
            // For 10 to 19 the leading one is omitted: 10 gives "十" and 15 gives "十五".
            1 -> {
                val numTen = i % 10
                if (numTen == 0) {
                    result.append(num[10])
                } else {
                    result.append(num[10] + num[numTen])
                }
                result.toString()
            }
            // For 0 to 9 the digit is looked up directly.
            0 -> {
                result.append(num[i])
                result.toString()
            }
            else -> {
                // For 20 and above the result is the tens digit, then "十", then the unit digit
                // only if it is nonzero: 23 gives "二十三" and 40 gives "四十".
                val numTen = i / 10
                // 负数不做转换
                if (numTen < 0) return ""
                if (i % 10 == 0) {
                    result.append(num[numTen] + num[10])
                } else {
                    result.append(num[numTen] + num[10] + num[i % 10])
                }
                result.toString()
            }
        }
    }
}
