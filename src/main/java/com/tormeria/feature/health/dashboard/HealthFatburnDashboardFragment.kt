/*
 * Shows a fat-burning dashboard for one scene: a score ring, an insight text, four metric cards,
 * an action list and a calorie breakdown, all drawn from a health snapshot. The scene key comes
 * from the arguments that newInstance writes. initViews sets up the nav bar, the chat button and
 * the scroll padding through the host activity, then binds the view model's latest snapshot
 * straight away. addObserve calls bind again on each later snapshot, and bind rewrites every view
 * each time.
 */
package com.tormeria.feature.health.dashboard

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.tormeria.common.base.BaseFragment
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentHdFatburnBinding
import java.text.NumberFormat

/**
 * 燃脂场景看板页。
 */
class HealthFatburnDashboardFragment :
        BaseFragment<HealthDashboardViewModel, FragmentHdFatburnBinding>() {

    /**
     * Empty when the fragment has no arguments or no key, which sends scene to its fallback.
     */
    val sceneKey: String
        get() = arguments?.getString(ARG_KEY) ?: ""

    /**
     * Resolved lazily on first access; an unknown or empty key falls back to the third entry of
     * HdScenes.all.
     */
    private val scene: HdScene by lazy {
        HdScenes.find(sceneKey) ?: HdScenes.all[2]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A hard cast, so the hosting activity must implement HealthDashboardHost or this throws.
        val host = activity as HealthDashboardHost
        host.applyPageTheme(false)

        HdUi.prepare(
                mBinding.nav, "${scene.icon} ${getString(scene.nameRes)}", true, false,
                { host.pageBack() },
                { host.showSceneSettings(scene.key, false) }
        )
        mBinding.chatCta.background = HdUi.cta(Color.parseColor("#FD79A8"), Color.parseColor("#F59E0B"),
                28f, resources.displayMetrics.density)
        HdUi.pressScale(mBinding.chatCta)
        mBinding.chatCta.setOnClickListener { host.jump("miniapp_health") }
        HdUi.padScrollForNav(mBinding.scroll)

        // Binds the cached snapshot now, so the views are filled before the observer delivers
        // anything.
        bind(mViewModel.latestSnapshot)
        loadScenarioBanner()
    }

    override fun isShareVM(): Boolean = true

    override fun addObserve() {
        mViewModel.snapshot.observe(viewLifecycleOwner) { bind(it!!) }
    }

    private fun bind(data: HealthDashboardRepository.Snapshot) {
        // Returns without binding when the fragment has no host activity, unlike the hard cast in
        // initViews.
        val host = activity as? HealthDashboardHost ?: return
        val p = HdPalette.LIGHT

        // ── 评分环 ──
        val score = HdContent.sceneScore(data, scene.key)
        val grade = HdContent.sceneGrade(mContext, data, scene.key, score)
        mBinding.scoreRing.render(score, grade, scene.color, p.border)

        // ── 洞察 ──
        mBinding.insightText.text = HdContent.insight(mContext, "fatburn", data)

        // ── 数据卡：热量、体重、步数、心率 ──
        val red = Color.parseColor("#FD79A8")
        val hrSt = HdContent.metricStatus(mContext, "heartRate", data.heartRate)

        // Progress is calories*100/600 in integer maths, capped at 100: 450 kcal gives 75, and 900
        // gives 150, which is cut to 100. Above 300 kcal the status switches to the "enough" text.
        HdUi.bind(mBinding.cardCalorie, "🔥", getString(R.string.hd_label_calorie),
                "${data.calories}", getString(R.string.hd_unit_kcal),
                getString(if (data.calories > 300) R.string.hd_calorie_enough else R.string.hd_calorie_low),
                if (data.calories > 300) Color.parseColor("#10B981") else Color.parseColor("#F59E0B"),
                p.text, (data.calories * 100 / 600).coerceAtMost(100), red, p)
        // The weight card always shows the dash placeholder and the empty text, with an empty bar.
        HdUi.bind(mBinding.cardWeight, "⚖️", getString(R.string.hd_label_weight), getString(R.string.hd_dash),
                getString(R.string.hd_unit_kg), getString(R.string.hd_weight_empty), p.text3, p.text,
                0, Color.parseColor("#10B981"), p)
        // Progress is steps*100/10000, capped at 100: 6000 steps gives 60 and the "good" text,
        // while 5999 gives 59 and "keep".
        HdUi.bind(mBinding.cardSteps, "🚶", getString(R.string.hd_label_steps),
                HdContent.formatSteps(data.steps), getString(R.string.hd_unit_step),
                getString(if (data.steps >= 6000) R.string.hd_steps_good else R.string.hd_steps_keep),
                if (data.steps >= 6000) Color.parseColor("#10B981") else Color.parseColor("#F59E0B"),
                p.text, (data.steps * 100 / 10000).coerceAtMost(100),
                Color.parseColor("#3B82F6"), p)
        // A heart rate of zero or less shows the dash, the no-data text and an empty bar; 90 bpm
        // gives 90*100/180 = 50.
        HdUi.bind(mBinding.cardHr, "❤️", getString(R.string.hd_label_hr),
                data.heartRate.let { if (it > 0) it.toString() else getString(R.string.hd_dash) },
                getString(R.string.hd_unit_heart),
                data.heartRate.let { if (it > 0) hrSt.first else getString(R.string.hd_no_data) },
                p.text3, p.text,
                if (data.heartRate > 0) (data.heartRate * 100 / 180).coerceAtMost(100) else 0,
                red, p)

        // ── 操作卡 ──
        HdUi.bindActions(mBinding.actionList, HdContent.fatburnActions(mContext, data),
                p.text, p.border, Color.parseColor("#6C5CE7")) { host.jump(it) }

        // ── 热量消耗看板（基础 vs 运动分解）──
        if (data.calories > 0) {
            mBinding.calorieCard.visibility = View.VISIBLE
            // Fixed BMR estimate
            val bmrEstimate = 1600
            mBinding.bmrValue.text = "~${NumberFormat.getIntegerInstance().format(bmrEstimate)}"
            mBinding.sportCalValue.text = "${data.calories}"
            // The total adds the fixed 1600 to the activity calories, so 400 kcal shows 2,000 with
            // the locale's grouping.
            mBinding.totalCalValue.text = NumberFormat.getIntegerInstance().format(
                bmrEstimate + data.calories)
        } else {
            // Hidden when calories are zero or negative, since there is no activity share to break
            // down.
            mBinding.calorieCard.visibility = View.GONE
        }
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while mBinding is still in use here.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_KEY = "scene_key"

        /**
         * Stores the key under ARG_KEY, where sceneKey reads it back.
         */
        fun newInstance(key: String) = HealthFatburnDashboardFragment().apply {
            arguments = Bundle().apply { putString(ARG_KEY, key) }
        }
    }
}
