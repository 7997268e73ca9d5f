/*
 * Shows a confirmation page for one health scene, filling its icon, name, intro, feature lines and
 * a chip for each dimension, with a button that hands the scene to the hosting activity. The scene
 * is resolved lazily from the key in the arguments, so build the fragment with newInstance.
 * initViews needs the activity to be a HealthDashboardHost. It also gets the activity-shared view
 * model, because isShareVM returns true. The banner view goes to ScenarioBannerHelper.release both
 * at setup and in onDestroyView.
 */
package com.tormeria.feature.health.dashboard

import android.os.Bundle
import com.google.android.flexbox.FlexboxLayout
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.feature.health.databinding.FragmentHdSceneConfirmBinding

class HealthSceneConfirmFragment : BaseFragment<HealthDashboardViewModel, FragmentHdSceneConfirmBinding>(),
    HealthDashboardBannerHost {
    override val bannerPage: HealthDashboardBannerPage = HealthDashboardBannerPage.SCENE_CONFIRM
    override fun isShareVM(): Boolean = true

    /**
     * This is first read in initViews. If HdScenes.find yields null, it falls back to the first
     * entry of HdScenes.all, so that list must not be empty.
     */
    private val scene: HdScene by lazy {
        HdScenes.find(arguments?.getString(ARG_KEY)) ?: HdScenes.all[0]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the activity does not implement HealthDashboardHost.
        val host = activity as HealthDashboardHost
        host.applyPageTheme(dark = false)
        HdUi.prepare(mBinding.nav, getString(scene.nameRes), topBar = false, darkContent = false,
            onBack = { host.pageBack() })
        // The density turns dp sizes into pixels. For example, at density 2.0 the 24f radius
        // becomes 48 px.
        val d = resources.displayMetrics.density
        mBinding.confirmIcon.text = scene.icon
        mBinding.confirmIcon.background = HdUi.rounded(scene.confirmBg, 24f * d)
        mBinding.confirmName.text = getString(scene.nameRes)
        mBinding.confirmDesc.text = getString(scene.introRes)
        // Each feature string goes on its own line. An empty featureRes leaves the text empty.
        mBinding.features.text = scene.featureRes.joinToString("\n") { getString(it) }
        mBinding.confirmBtn.background = HdUi.cta(
            scene.color,
            android.graphics.Color.parseColor("#6C5CE7"),
            28f,
            d
        )
        HdUi.pressScale(mBinding.confirmBtn)
        // The click hands over the scene resolved for this fragment, not a fresh lookup.
        mBinding.confirmBtn.setOnClickListener { host.activateScene(scene) }
        HdUi.padScrollForNav(mBinding.scroll)
        renderDims()
        loadScenarioBanner()
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    private fun renderDims() {
        // Clearing first means that a second call rebuilds the chips instead of appending
        // duplicates.
        mBinding.dimWrap.removeAllViews()
        val d = resources.displayMetrics.density
        scene.dimensions.forEach { dim ->
            val tv = android.widget.TextView(mContext)
            val name = getString(dim.nameRes)
            val sb = android.text.SpannableStringBuilder()
            sb.append(dim.icon).append("  ").append(name)
            // wStart marks where the weight suffix begins, so the grey span covers only the two
            // spaces and the weight. For example, icon "A" plus name "Run" gives "A  Run", so
            // wStart is 6.
            val wStart = sb.length
            sb.append("  ").append(dim.weight)
            sb.setSpan(
                android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#9CA3AF")),
                wStart, sb.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = sb
            tv.textSize = 13f
            tv.setTextColor(android.graphics.Color.parseColor("#1A1D27"))
            // toInt truncates. At density 3.0, h = 42 px and v = 24 px, and v is reused below as
            // the end and bottom margins.
            val h = (14 * d).toInt()
            val v = (8 * d).toInt()
            tv.setPadding(h, v, h, v)
            tv.background = HdUi.rounded(android.graphics.Color.parseColor("#F5F6FA"), 10f * d)
            tv.gravity = android.view.Gravity.CENTER_VERTICAL
            val lp = FlexboxLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.marginEnd = v
            lp.bottomMargin = v
            mBinding.dimWrap.addView(tv, lp)
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView so the binding is still reachable.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }


    companion object {
        private const val ARG_KEY = "scene_key"
        /**
         * Only the key is stored here. The scene itself is looked up lazily when the view is set
         * up.
         */
        fun newInstance(key: String) = HealthSceneConfirmFragment().apply {
            arguments = Bundle().apply { putString(ARG_KEY, key) }
        }
    }
}
