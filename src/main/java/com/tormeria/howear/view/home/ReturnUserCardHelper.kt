/*
 * Controls the return-user card in the home page binding. checkAndShow reads an A/B boolean and a
 * stored closed date, then either hides the card or sets isReturnUser and shows the card with
 * placeholder metrics and click handlers. updateMetrics fills in real values only while the card
 * is visible. The close icon triggers dismiss, which hides the card, stores today's date and
 * clears isReturnUser, so checkAndShow keeps the card hidden for the rest of that day.
 */
package com.tormeria.howear.view.home

import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.report.ReportHomeActivity
import com.tormeria.howear.databinding.FragmentHomePageBinding

/**
 * 首页回流用户卡片
 *
 * 展示条件（全部满足才展示）：
 * 1. 北极星 A/B 开关已开启
 * 2. 今天尚未手动关闭本卡
 */
class ReturnUserCardHelper(private val binding: FragmentHomePageBinding) {

    companion object {
        private const val TAG = "ReturnUserCard"
        /**
         * Holds the last closed day as a yyyyMMdd string, and only exact equality with today's
         * string counts as closed.
         */
        private const val KEY_CLOSED_DATE = "return_card_closed_date"
    }

    /** 是否为回流用户，由 checkAndShow() 与 dismiss() 写入，供调用方读取 */
    var isReturnUser = false
        private set

    /**
     * 检查条件并决定是否展示卡片。
     * 逻辑：
     *   1. A/B flag 关闭 → 直接隐藏，不检查任何其他条件
     *   2. A/B flag 开启 → 检查每日关闭状态
     *   3. 今天关闭过 → 隐藏；没关闭 → 展示
     */
    fun checkAndShow() {
        val enabled = NorthStarABManager.getABTestBoolean(
            "superAppSocialPageConfig/enableReturnUserCard", false
        )
        if (!enabled) {
            // Hiding here leaves isReturnUser unchanged; only dismiss sets it back to false.
            hideCard()
            return
        }

        val todayStr = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
        val closedDate = CacheManager.getString(KEY_CLOSED_DATE, "")

        // The comparison works on formatted day strings, so a close stops matching as soon as the
        // formatted day changes.
        if (closedDate == todayStr) {
            LogUtils.i(TAG, "今天已关闭过，不展示")
            hideCard()
            return
        }

        // 满足条件，标记为回流用户并展示卡片
        isReturnUser = true
        showCard()
    }

    private fun showCard() {
        LogUtils.i(TAG, "展示回流卡片")
        binding.returnUserCard.clReturnUser.visibility = View.VISIBLE

        // 填充指标标签，数值默认显示 --
        val ctx = binding.root.context
        binding.returnUserCard.tvMetric1Label.text = ctx.getString(R.string.return_avg_steps)
        // Values are reset to "--" on every show, so numbers from an earlier display are cleared
        // until updateMetrics runs again.
        binding.returnUserCard.tvMetric1Value.text = "--"
        binding.returnUserCard.tvMetric2Label.text = ctx.getString(R.string.return_avg_hr)
        binding.returnUserCard.tvMetric2Value.text = "--"
        binding.returnUserCard.tvMetric3Label.text = ctx.getString(R.string.return_avg_sleep)
        binding.returnUserCard.tvMetric3Value.text = "--"

        // 埋点：首页回流卡展示
        BuryPointManager.postEvent("exposure", "homePage_returnCard_exposure", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))

        // ✕ 关闭按钮
        binding.returnUserCard.ivClose.setOnClickListener {
            // 埋点：关闭按钮点击
            BuryPointManager.postEvent("click", "homePage_returnCard_close_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))
            // The close icon is the only path that writes KEY_CLOSED_DATE.
            dismiss()
        }

        // 「立即查看完整周报」→ 跳到 ReportHomeActivity
        binding.returnUserCard.tvReturnCta.setOnClickListener {
            // 埋点：立即查看周报点击
            BuryPointManager.postEvent("click", "homePage_returnCard_cta_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))
            Navigator.start(it.context, ReportHomeActivity::class.java)
        }
    }

    /**
     * 卡片可见时，用调用方传入的指标值更新显示；为 null 的指标保持不变。
     */
    fun updateMetrics(avgSteps: Int?, avgHeartRate: Int?, avgSleepHours: Double?) {
        // Visibility serves as the shown flag, so calls made before showCard or after hideCard are
        // ignored, and callers must call updateMetrics after checkAndShow.
        val visible = binding.returnUserCard.clReturnUser.visibility == View.VISIBLE
        if (!visible) return
        if (avgSteps != null) {
            // "%,d" groups digits by the default locale, so 12345 becomes 12,345 in an English
            // locale.
            binding.returnUserCard.tvMetric1Value.text = String.format("%,d", avgSteps)
        }
        if (avgHeartRate != null) {
            binding.returnUserCard.tvMetric2Value.text = "${avgHeartRate}bpm"
        }
        if (avgSleepHours != null) {
            // One decimal place, so 7.46 becomes 7.5h; the decimal separator follows the default
            // locale.
            binding.returnUserCard.tvMetric3Value.text = String.format("%.1fh", avgSleepHours)
        }
    }

    private fun dismiss() {
        hideCard()
        // Uses the same yyyyMMdd format as checkAndShow, so the stored value matches the
        // comparison made there.
        val todayStr = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
        CacheManager.saveString(KEY_CLOSED_DATE, todayStr)
        isReturnUser = false
    }

    private fun hideCard() {
        binding.returnUserCard.clReturnUser.visibility = View.GONE
    }
}
