/*
 * Renders one scene page of the health dashboard from a view model shared with the host activity.
 * initViews themes the page from the scene's dark flag, wires the nav bar, chat button and action
 * card, then binds the current snapshot at once. addObserve re-runs the full bind on every new
 * snapshot, but a history change only refreshes the comparison row. bind fills the score ring, six
 * metric cards and the action list, then calls bindCompare, which turns the score deltas into
 * colored text through deltaText. The scene is looked up from the key that newInstance stores in
 * the arguments.
 */
package com.tormeria.feature.health.dashboard

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentHdGeneralBinding

/**
 * 健康仪表盘的场景子页:按 [HdScene] 渲染分数环、指标卡、建议列表与昨日/上周对比,
 * 数据来自共享的宿主 ViewModel。
 */
class HealthGeneralDashboardFragment :
    BaseFragment<HealthDashboardViewModel, FragmentHdGeneralBinding>(), HealthDashboardBannerHost {

    override val bannerPage: HealthDashboardBannerPage = HealthDashboardBannerPage.GENERAL_DASHBOARD

    /**
     * Lazy, so the arguments are read on first use in initViews; an unknown or empty key falls
     * back to HdScenes.all[0].
     */
    private val scene: HdScene by lazy { HdScenes.find(sceneKey) ?: HdScenes.all[0] }
    val sceneKey: String
        get() = arguments?.getString(ARG_KEY).orEmpty()

    override fun initViews(savedInstanceState: Bundle?) {
        // Hard cast: the hosting activity must implement HealthDashboardHost or this throws
        // ClassCastException.
        val host = activity as HealthDashboardHost
        // One palette per page, picked by scene.dark, supplies every themed color used below.
        val p = HdPalette.of(scene.dark)
        host.applyPageTheme(scene.dark)
        mBinding.pageRoot.setBackgroundColor(p.bg)

        // 导航栏:标题 + 返回 / 场景设置
        HdUi.prepare(
            mBinding.nav,
            scene.icon + " " + getString(scene.nameRes),
            true,
            scene.dark,
            { host.pageBack() },
            { host.showSceneSettings(scene.key, scene.dark) }
        )

        // 分数区:描述文案
        mBinding.scoreDesc.text = getString(scene.descRes)
        mBinding.scoreDesc.setTextColor(p.text2)

        // 对话入口 CTA
        val d = resources.displayMetrics.density
        mBinding.chatCta.background =
            HdUi.cta(0xFF6C5CE7.toInt(), 0xFF00CEC9.toInt(), 28f, d)
        HdUi.pressScale(mBinding.chatCta)
        mBinding.chatCta.setOnClickListener { host.jump("miniapp_health") }

        // 建议卡
        mBinding.actionsCard.background = HdUi.rounded(p.card, 16 * d)
        mBinding.actionsCard.elevation = p.elevationDp * d

        HdUi.padScrollForNav(mBinding.scroll)

        // Binds the cached snapshot synchronously so the page is filled before any observer fires.
        bind(mViewModel.latestSnapshot)
        loadScenarioBanner()
    }

    override fun addObserve() {
        mViewModel.snapshot.observe(viewLifecycleOwner) { s -> bind(s!!) }
        // The emitted history is ignored; bindCompare reads mViewModel.latestHistory and rescores
        // mViewModel.latestSnapshot.
        mViewModel.history.observe(viewLifecycleOwner) { full ->
            bindCompare(mViewModel.latestSnapshot)
        }
    }

    /** 把快照渲染到全部分数 / 指标 / 建议, scene 决定词汇与文案 */
    private fun bind(s: HealthDashboardRepository.Snapshot) {
        // Safe cast, so a bind arriving while the fragment is detached does nothing.
        val host = activity as? HealthDashboardHost ?: return
        val p = HdPalette.of(scene.dark)

        // 分数环:按场景计算分数与评级
        val score = HdContent.sceneScore(s, scene.key)
        // The scene key selects how HdContent scores and grades the same snapshot.
        mBinding.scoreRing.render(score, HdContent.sceneGrade(mContext, s, scene.key, score), scene.color, p.border)
        mBinding.insightText.text = HdContent.insight(mContext, scene.key, s)
        mBinding.insightText.setTextColor(p.text)

        // 指标着色:正常→绿 / 偏高→橙,进度条用各自的主题色
        val good = 0xFF10B981.toInt(); val warn = 0xFFF59E0B.toInt(); val blue = 0xFF3B82F6.toInt()
        val purple = 0xFF6C5CE7.toInt(); val pink = 0xFFFD79A8.toInt()

        run {
            // Sleep progress is sleepDuration * 100 / 480 in integer math, capped at 100, e.g. 360
            // gives 75; zero or negative gives 0.
            HdUi.bind(mBinding.cardSleep, "😴", getString(R.string.hd_label_sleep),
                HdContent.hours(s.sleepDuration), getString(R.string.hd_unit_hour),
                getString(R.string.hd_deep_sleep, HdContent.hours(s.deepSleep)),
                good, p.text, if (s.sleepDuration > 0) (s.sleepDuration * 100 / 480).coerceAtMost(100) else 0, blue, p)
        }
        run {
            // Stress above 60 switches the value text and the bar to the warn color; a status pair
            // whose second value is true shows the status in the good color.
            val warnV = s.stress > 60
            val st = HdContent.metricStatus(mContext, "stress", s.stress)
            HdUi.bind(mBinding.cardStress, "😰", getString(R.string.hd_label_stress),
                if (s.stress > 0) s.stress.toString() else getString(R.string.hd_dash), "", st.first,
                if (st.second) good else warn,
                if (warnV) warn else p.text, s.stress.coerceIn(0, 100), if (warnV) warn else good, p)
        }
        run {
            val st = HdContent.metricStatus(mContext, "hrv", s.hrv)
            // HRV progress is hrv * 100 / 80 clamped to 0..100, e.g. 40 gives 50 and 120 clamps to
            // 100; with no data the card shows a dash.
            HdUi.bind(mBinding.cardHrv, "💓", getString(R.string.hd_label_hrv),
                if (s.hrv > 0) s.hrv.toString() else getString(R.string.hd_dash), getString(R.string.hd_unit_ms),
                if (s.hrv > 0) getString(R.string.hd_hrv_sub, st.first) else getString(R.string.hd_no_data),
                p.text3, p.text, (s.hrv * 100 / 80).coerceIn(0, 100), purple, p)
        }
        run {
            // Steps of 6000 or more get the good label; progress is steps * 100 / 10000 capped at
            // 100, e.g. 4500 gives 45.
            val o = s.steps >= 6000
            HdUi.bind(mBinding.cardSteps, "🚶", getString(R.string.hd_label_steps),
                HdContent.formatSteps(s.steps), getString(R.string.hd_unit_step),
                getString(if (o) R.string.hd_steps_good else R.string.hd_steps_low), if (o) good else warn,
                p.text, (s.steps * 100 / 10000).coerceAtMost(100), pink, p)
        }
        // 血氧 / 呼吸卡:有数据时显示状态文案
        run {
            val st = HdContent.metricStatus(mContext, "bloodOxygen", s.bloodOxygen)
            // The oxygen and breathing cards use the shorter bind with only the palette, and leave
            // the status empty while the value is not positive.
            HdUi.bind(mBinding.cardSpo2, "🩸", getString(R.string.hd_label_spo2),
                if (s.bloodOxygen > 0) s.bloodOxygen.toString() else getString(R.string.hd_dash),
                getString(R.string.hd_unit_percent),
                if (s.bloodOxygen > 0) st.first else "",
                p)
        }
        run {
            val st = HdContent.metricStatus(mContext, "respiratoryRate", s.respiratoryRate)
            HdUi.bind(mBinding.cardResp, "🫁", getString(R.string.hd_label_resp),
                if (s.respiratoryRate > 0) s.respiratoryRate.toString() else getString(R.string.hd_dash),
                getString(R.string.hd_unit_bpm),
                if (s.respiratoryRate > 0) st.first else "",
                p)
        }

        // 建议列表,点击跳转对应页面
        HdUi.bindActions(
            mBinding.actionList, HdContent.actions(mContext, scene.key, s),
            p.text, p.border, purple
        ) { path -> host.jump(path) }
        // Rebinding a snapshot also refreshes the comparison, so it never shows deltas for an
        // older score.
        bindCompare(s)
    }

    private fun bindCompare(latest: HealthDashboardRepository.Snapshot) {
        val score = HdContent.sceneScore(latest, scene.key)
        // The pair holds the change against yesterday and against last week; either part may be
        // null.
        val deltas = HdContent.scoreDelta(mViewModel.latestHistory, score)
        // Hidden only when both deltas are missing; if one is missing its line is left blank.
        if (deltas.first == null && deltas.second == null) {
            mBinding.scoreCompare.visibility = View.GONE
            return
        }
        mBinding.scoreCompare.visibility = View.VISIBLE
        mBinding.compareYesterday.text = deltas.first?.let {
            deltaText(getString(R.string.hd_compare_yesterday), it)
        } ?: ""
        mBinding.compareWeek.text = deltas.second?.let {
            deltaText(getString(R.string.hd_compare_week), it)
        } ?: ""
    }

    private fun deltaText(label: String, delta: Int): CharSequence {
        // Zero counts as positive and gets the same color as a gain.
        val pos = delta >= 0
        val value = when {
            // E.g. 5 gives "+5 ↑" and -3 gives "-3 ↓", the minus coming from the Int itself.
            delta > 0 -> "+$delta ↑"
            delta < 0 -> "$delta ↓"
            else -> "0"
        }
        val color = (if (pos) 0xFF10B981 else 0xFFEF4444).toInt()
        return SpannableStringBuilder(label).append(" ").run {
            // The spans start after the label and its space, so only the value is colored and
            // bold.
            val start = length
            append(value)
            setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this
        }
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun closeScenarioBanner(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    override fun onDestroyView() {
        // The banner is released while the binding is still valid, before super tears down the
        // view.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

    /** 共享宿主 ViewModel */
    override fun isShareVM(): Boolean = true

    companion object {
        private const val ARG_KEY = "scene_key"

        /** 按场景 key 创建子页实例 */
        fun newInstance(key: String): HealthGeneralDashboardFragment =
            HealthGeneralDashboardFragment().apply {
                // Read back through sceneKey; a fragment built without newInstance falls back to
                // the first scene.
                arguments = Bundle().apply { putString(ARG_KEY, key) }
            }
    }
}
