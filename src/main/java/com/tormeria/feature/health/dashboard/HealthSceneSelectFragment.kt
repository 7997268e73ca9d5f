/*
 * Shows the four scenes as cards, badging the active one, or recommending the "sleep" scene when
 * none is active. Tapping a card asks the host to open the confirm page for that scene's key. The
 * active key comes from HealthDashboardRepository.loadSceneConfig, read once at setup and again on
 * every snapshot emission from the shared view model. Each of those reads rebinds all four cards.
 */
package com.tormeria.feature.health.dashboard

import android.os.Bundle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentHdSceneSelectBinding

class HealthSceneSelectFragment : BaseFragment<HealthDashboardViewModel, FragmentHdSceneSelectBinding>(),
    HealthDashboardBannerHost {
    override val bannerPage: HealthDashboardBannerPage = HealthDashboardBannerPage.SCENE_SELECT
    override fun isShareVM(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        val host = activity as HealthDashboardHost
        host.applyPageTheme(dark = false)
        HdUi.prepare(
            mBinding.nav,
            getString(R.string.hd_scene_select_title),
            topBar = false,
            darkContent = false,
            onBack = { host.pageBack() }
        )
        HdUi.padScrollForNav(mBinding.scroll)
        bindScenes(host, HealthDashboardRepository.loadSceneConfig().activeScene)
        loadScenarioBanner()
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    override fun onDestroyView() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

    private fun bindScenes(host: HealthDashboardHost, activeKey: String) {
        // This is a fixed index-to-card pairing, so HdScenes.all needs at least four entries in
        // the order the layout expects.
        listOf(
            mBinding.sceneExam to HdScenes.all[0],
            mBinding.sceneRecovery to HdScenes.all[1],
            mBinding.sceneFatburn to HdScenes.all[2],
            mBinding.sceneSleep to HdScenes.all[3]
        ).forEach { (itemBinding, scene) ->
            val badge = when {
                // An empty key never yields CURRENT. With active key "sleep", the sleep card gets
                // CURRENT and the others get NONE. An unknown key leaves all four cards NONE.
                activeKey.isNotEmpty() && activeKey == scene.key -> SceneBadge.CURRENT
                activeKey.isEmpty() && scene.key == "sleep" -> SceneBadge.RECOMMEND
                else -> SceneBadge.NONE
            }
            HdUi.bind(itemBinding, scene, badge)
            HdUi.pressScale(itemBinding.card)
            // setOnClickListener replaces any earlier listener, so rebinding does not stack
            // handlers.
            itemBinding.card.setOnClickListener { host.openSceneConfirm(scene.key) }
        }
    }

    override fun addObserve() {
        // The observer is tied to viewLifecycleOwner, so it stops after onDestroyView. The emitted
        // value itself is ignored.
        mViewModel.snapshot.observe(viewLifecycleOwner) {
            // 重新读取当前场景并刷新徽标
            val active = HealthDashboardRepository.loadSceneConfig().activeScene
            val host = activity as HealthDashboardHost
            bindScenes(host, active)
        }
    }
}
