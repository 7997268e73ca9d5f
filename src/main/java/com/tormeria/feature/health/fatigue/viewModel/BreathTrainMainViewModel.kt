/*
 * Supports the breath-training main screen: it fetches a training's info from the breath API into
 * LiveData and loads the matching training script from a bundled JSON asset. The script is a
 * BreathTrainActionBean, and the duration picker, the round count and the total duration are all
 * worked out from it. getFinalTrainDuration and getTrainFrequency both build on the same per-round
 * sum of action durations, so they always agree on the length of one round. musicInfo and
 * breathingTrainingDetail call the same endpoint but post to separate LiveData, so each screen
 * observes its own copy.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.feature.health.bean.BreathTrainActionBean
import kotlin.math.ceil

class BreathTrainMainViewModel : BaseViewModel() {

    val musicInfoLiveData = MutableLiveData<BasicResponse.BreathingTrainInfo>()

    fun musicInfo(id: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiBreath.breathingTrainingInfo(id)
        }, {
            musicInfoLiveData.value = it
        })
    }

    /* 呼吸训练主页资源适配 */
    fun getBreathTrainInfoBean(musicId: Long): BreathTrainActionBean {
        // Each known music id selects one asset path, and any id not listed falls back to the same
        // asset as the second case.
        val breathName = when (musicId) {
            2022112400000016L -> {
                "breath/anshen.json"
            }
            2022112400000023L -> {
                "breath/jingxin.json"
            }
            2022112400000022L -> {
                "breath/siweijihuo.json"
            }
            2022112400000021L -> {
                "breath/jiefa.json"
            }
            2022112400000018L -> {
                "breath/shuhuanjianyaliti.json"
            }
            2022112400000017L -> {
                "breath/shuyaxingnao.json"
            }
            2022112400000015L -> {
                "breath/pingheng.json"
            }
            2022112400000019L -> {
                "breath/jinghuashenxin.json"
            }
            else -> {
                "breath/jingxin.json"
            }
        }
        // The asset text is read whole and parsed with Gson, so the chosen file must exist in
        // assets and match the bean's shape.
        return GsonUtils.fromJson(
            ResourceUtils.readAssets2String(breathName), BreathTrainActionBean::class.java
        )
    }

    /* 呼吸训练时长适配 */
    fun getListDuration(bean: BreathTrainActionBean): List<String> {
        val list = ArrayList<String>()
        // This is integer division, so a partial minute is dropped: a maxDuration of 150 gives 2
        // and the entries "1 min" and "2 min"; a value under 60 gives an empty list.
        val max = bean.maxDuration / 60
        for (i in 1..max) {
            list.add("$i ${StringUtils.getString(R.string.min)}")
        }
        return list
    }

    /* 计算单轮训练时长 */
    private fun getItemTrainDuration(bean: BreathTrainActionBean): Double {
        var result = 0.0
        // One round lasts as long as the sum of its action durations, and an empty action list
        // gives 0.0.
        bean.actions.forEach { action ->
            result += action.duration
        }
        return result
    }

    /* 计算呼吸训练循环次数 */
    fun getTrainFrequency(min: Int, bean: BreathTrainActionBean) =
        ceil(60 * min / getItemTrainDuration(bean)).toInt()

    /* 计算呼吸训练循环总时长 */
    fun getFinalTrainDuration(min: Int, bean: BreathTrainActionBean): Double {
        val duration = getItemTrainDuration(bean)
        // The round count is rounded up, so the total is never shorter than the requested minutes:
        // with 1 minute and 14 s per round, 60/14 = 4.29 becomes 5 rounds, which is 70 s.
        return getTrainFrequency(min, bean)  * duration
    }

    /* 呼吸训练详情页数据 */
    val breathingTrainingDetailData = MutableLiveData<BasicResponse.BreathingTrainInfo>()
    /**
     * Posts to its own LiveData rather than musicInfoLiveData, so the detail page and the main
     * page do not see each other's results.
     */
    fun breathingTrainingDetail(id: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiBreath.breathingTrainingInfo(id)
        }, {
            breathingTrainingDetailData.value = it
        })
    }
}
