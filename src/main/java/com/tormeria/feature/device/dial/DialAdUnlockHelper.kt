/*
 * Decides whether claiming a free watch dial must first go through a rewarded ad, and runs that ad
 * flow. shouldShowAdBeforeFreeClaim combines user state, a per-platform remote switch, the remote
 * JSON config and a stored preference flag. When it returns true, callers use showAdThenClaim,
 * whose callback tells them whether to go on with the claim. markFreeClaimUsed sets that
 * preference flag, and only after it is set can later claims be gated by an ad. The placement id
 * and the keep-free list are read again from the remote config on each call, and each ad outcome
 * is posted as a BuryPointManager event.
 */
package com.tormeria.feature.device.dial

import android.app.Activity

import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.ServiceManager

import org.json.JSONObject

/**
 * 表盘积分解锁 - 广告解锁辅助类
 *
 * 远程开关：NorthStartConfigs.adUnlockDialKey()（按平台读取）
 * 远程配置：NorthStartConfigs.adUnlockDialConfigKey()（通过 getABTestJSONObject 读取）
 *   - placementIdAn: 激励广告广告位 ID（未下发时使用兜底广告位）
 *   - keepFreeDialIds: 保留免费的表盘 ID 数组
 */
object DialAdUnlockHelper {

    private const val TAG = "DialAdUnlockHelper"

    /**
     * Passed in milliseconds to showRewardAd on every call; the reward ad service decides what
     * happens when it runs out.
     */
    private const val AD_LOAD_TIMEOUT_MS = 30_000L

    private const val FALLBACK_PLACEMENT_ZH = "YOUR_ZH_PLACEMENT_ID"

    /** 首个免费表盘领取状态 key */
    private const val KEY_FIRST_FREE_CLAIM_USED = "dial_ad_unlock_first_free_used"

    /**
     * Blocks a second showAdThenClaim while an ad flow is in progress. Volatile makes the reset
     * done in the ad callback visible to the thread that handles the next click. It is cleared
     * only in that callback, before any outcome branch runs.
     */
    @Volatile
    private var isAdFlowRunning = false

    /**
     * 判断领取免费表盘前是否需要看广告
     *
     * 满足全部条件才弹广告：
     * 1. 非 VIP
     * 2. 未购买
     * 3. 通过 NorthStarABManager.getABTestBooleanPerPlatform 读取 adUnlockDialKey 开关（按平台）
     * 4. isShowRewardAd = true
     * 5. 非收费表盘
     * 6. placementId 可用（远程下发 or 兜底）
     * 7. 表盘不在 keepFreeDialIds 列表
     * 8. 已领取过至少一个免费表盘（非首次）
     */
    fun shouldShowAdBeforeFreeClaim(dialModel: DialModel): Boolean {
        if (UserDao.isVip()) return false
        if (dialModel.isPurchased == 1) return false

        // The switch is read per platform and defaults to false, so a missing remote value keeps
        // ads off.
        val remoteEnabled = NorthStarABManager.getABTestBooleanPerPlatform(
            NorthStartConfigs.adUnlockDialKey(), false
        )
        if (!remoteEnabled) return false

        if (!ServiceManager.getRewardAdService().isShowRewardAd()) return false
        // Type 2 dials are the paid ones and are never gated by an ad here.
        if (dialModel.type == 2) return false

        val placementId = getPlacementId()
        if (placementId.isBlank()) {
            LogUtils.w(TAG, "placementId not configured, skip ad")
            return false
        }

        // The numeric dial id is compared as text, so id 105 matches a "105" entry in
        // keepFreeDialIds.
        if (isKeepFreeDial(dialModel.id.toString())) return false

        // Defaults to false, so after a fresh install or cleared preferences the first free claim
        // goes through without an ad.
        val alreadyClaimed = PreferencesUtils.getBoolean(
            BaseApplication.getContext(),
            KEY_FIRST_FREE_CLAIM_USED,
            false
        )
        if (!alreadyClaimed) return false

        return true
    }

    /**
     * 标记首个免费表盘已领取
     */
    fun markFreeClaimUsed() {
        val key = KEY_FIRST_FREE_CLAIM_USED
        // Writes only while the flag is still false, so repeated calls after the first claim cause
        // no further writes.
        if (!PreferencesUtils.getBoolean(BaseApplication.getContext(), key, false)) {
            PreferencesUtils.putBoolean(BaseApplication.getContext(), key, true)
        }
    }

    /**
     * 展示激励广告，并根据结果回调是否继续领取：
     * 激励完成 → 领取；广告关闭未激励 → 不领取；广告未展示 → 兜底直接领取。
     * 同一时间只允许一个广告流程。
     */
    fun showAdThenClaim(
        activity: Activity,
        dialId: String,
        onFinish: (shouldClaim: Boolean, rewarded: Boolean) -> Unit
    ) {
        if (isAdFlowRunning) {
            LogUtils.w(TAG, "ad flow already running, ignore duplicate click, dialId=$dialId")
            return
        }
        isAdFlowRunning = true

        // Both events are posted before the ad is requested, so they are counted even when the ad
        // then fails to show.
        trackAdUnlock("deviceModule_watch_adunlock_video_start", dialId, null, 0.0)
        trackAdUnlock("deviceModule_watch_adunlock_ad_apply", dialId, null, 0.0)

        ServiceManager.getRewardAdService().showRewardAd(
            activity,
            getPlacementId(),
            AD_LOAD_TIMEOUT_MS
        ) { rewarded, dismissed, ecpm, adPlatform, errorCode ->
            isAdFlowRunning = false
            // rewarded is checked first, so an ad that is rewarded and also dismissed still leads
            // to a claim. A dismissal without a reward denies the claim, and any other outcome is
            // treated as the ad not showing.
            when {
                rewarded -> {
                    // 看完整段广告才算 video_finish（上报在激励回调前，语义=用户看完）
                    trackAdUnlock("deviceModule_watch_adunlock_video_finish", dialId, null, ecpm, adPlatform)
                    // 激励成功 → fallback=false（正常广告解锁）
                    trackAdUnlock("deviceModule_watch_adunlock_claim_success", dialId, false, 0.0)
                    onFinish(true, true)
                }
                dismissed -> {
                    // 广告关闭未激励：不继续兑换
                    LogUtils.w(TAG, "ad closed without reward, deny claim, dialId=$dialId")
                    onFinish(false, false)
                }
                else -> {
                    LogUtils.w(TAG, "ad not shown, fallback to direct claim, dialId=$dialId, errorCode=$errorCode")
                    trackAdFail(dialId, errorCode, adPlatform)
                    // 兜底可继续领取 → fallback=true（广告不可用兜底解锁）
                    trackAdUnlock("deviceModule_watch_adunlock_claim_success", dialId, true, 0.0)
                    onFinish(true, false)
                }
            }
        }
    }

    private fun getPlacementId(): String {
        val config = NorthStarABManager.getABTestJSONObject(NorthStartConfigs.adUnlockDialConfigKey())
        // A missing or blank placementIdAn in the remote config makes this return the built-in id
        // instead.
        val fromRemote = config.optString("placementIdAn", "")
        if (fromRemote.isNotBlank()) return fromRemote
        return "YOUR_FALLBACK_PLACEMENT_ID"
    }

    private fun isKeepFreeDial(dialId: String): Boolean {
        val config = NorthStarABManager.getABTestJSONObject(NorthStartConfigs.adUnlockDialConfigKey())
        // With no keepFreeDialIds array in the config, no dial is kept free.
        val arr = config.optJSONArray("keepFreeDialIds") ?: return false
        // JSONArray 内容不变，循环外取一次 length
        val len = arr.length()
        for (i in 0 until len) {
            if (arr.optString(i) == dialId) return true
        }
        return false
    }

    /**
     * 埋点上报（deviceModule_watch_adunlock_* 系列）
     * @param fallback 三态语义：true=广告不可用兜底解锁 / false=正常广告解锁 / null=非领取事件（不上报该字段）
     * @param adPlatform 广告平台标识；非广告事件传 null
     */
    private fun trackAdUnlock(
        actionName: String,
        dialId: String,
        fallback: Boolean?,
        ecpm: Double,
        adPlatform: String? = null
    ) {
        // Optional fields are left out rather than sent empty: eCPM is added only when positive,
        // and callers pass 0.0 for events that have no ad revenue. For example, video_start sends
        // only dialId, launchId and sessionId.
        val properties = JSONObject().apply {
            put("dialId", dialId)
            if (fallback != null) put("fallback", fallback)
            if (ecpm > 0.0) put("eCPM", ecpm)
            if (adPlatform != null) put("adPlatform", adPlatform)
            put("launchId", BuryPointManager.launchId)
            put("sessionId", BuryPointManager.sessionId)
        }
        // Every event is posted as a click under the watch detail page id, stamped with the
        // current time.
        BuryPointManager.postEvent(
            "click",
            actionName,
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            properties.toString()
        )
    }

    /**
     * 广告 Fail 独立事件埋点
     */
    private fun trackAdFail(dialId: String, errorCode: String?, adPlatform: String?) {
        val properties = JSONObject().apply {
            put("dialId", dialId)
            // A null error code is reported as "unknown", so the reason field is always present.
            put("reason", errorCode ?: "unknown")
            if (adPlatform != null) put("adPlatform", adPlatform)
            put("launchId", BuryPointManager.launchId)
            put("sessionId", BuryPointManager.sessionId)
        }
        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_adunlock_ad_fail",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            properties.toString()
        )
    }
}
