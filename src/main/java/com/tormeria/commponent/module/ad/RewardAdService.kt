package com.tormeria.commponent.module.ad

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 激励广告 Service 接口。
 */
interface RewardAdService : IProvider {

    /**
     * 判断当前激励广告位是否允许展示。
     * @return true 表示允许展示广告
     */
    fun isShowRewardAd(): Boolean

    /**
     * 展示激励视频广告。
     *
     * @param activity  当前页面 Activity
     * @param placementId   广告位 ID
     * @param timeoutMs 超时时间（毫秒）
     * @param callback  结果回调
     */
    fun showRewardAd(
        activity: Activity,
        placementId: String,
        timeoutMs: Long,
        callback: (success: Boolean, isRewarded: Boolean, ecpmValue: Double, adCode: String, eventType: String) -> Unit
    )
}
