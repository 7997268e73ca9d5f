package com.tormeria.howear.view.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentConnectExtendInfo
import com.tormeria.common.burypoint.NorthStarExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.health.bodyindex.net.HealthIndexDay
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.health.bodyindex.ui.recoveryScore
import com.tormeria.feature.health.bodyindex.ui.sleepCardState
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.device.DeviceDataActivity
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.FunctionComponentManagementActivity
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.device.view.HomeV2HealthMetric
import com.tormeria.howear.view.home.device.view.WatchConnectCardView
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(),
    OnHomeFeedVideoDataListener {
    private var homeV2BelowCardsView: HomeV2BelowCardsView? = null
    private var watchConnectCardView: WatchConnectCardView? = null

    private fun setupHomeV2BelowCards() {
        // The cards are rebuilt on every call, so the container is emptied first to hold exactly
        // one HomeV2BelowCardsView.
        mBinding.homeV2BelowCardsContainer.removeAllViews()
        val view = HomeV2BelowCardsView(mContext).apply {
            onSleepClick = {
                reportBodyIndexClick("sleep_card_click")
                Navigator.start(mContext, "/health/sleep")
            }
            onSleepInputClick = {
                reportBodyIndexClick("sleep_input_click")
                Navigator.start(mContext, "/health/recordSleep")
            }
            onDietClick = {
                reportBodyIndexClick("calorie_card_click")
                openDietPageFromV2()
            }
            onHealthBoardClick = {
                openHealthBoardPage()
            }
            onHealthAllClick = {
                reportBodyIndexClick("health_all_click")
                openHealthBoardPage()
            }
            onHealthMetricClick = { _, _, metric ->
                openHealthMetricPage(metric)
            }
            onHealthCardShown = {
                // Nothing to do when the card is shown.
            }
            onFunctionCardShown = {
                // Nothing to do when the card is shown.
            }
            // Without a current device the management page is not opened and nothing happens
            // beyond the report.
            onFunctionMoreClick = {
                reportBodyIndexClick("function_all_click")
                getCurrentDeviceModel()?.let { device ->
                    Navigator.start(mContext, FunctionComponentManagementActivity::class.java, Bundle().apply {
                        putSerializable("deviceModel", device)
                    })
                }
            }
            onFunctionItemClick = { item, index ->
                getCurrentDeviceModel()?.let { device ->
                    (activity as? AppCompatActivity)?.let { appCompatActivity ->
                        FunctionComponentHelper.jumpToFunctionComponentDetailPage(WeakReference(appCompatActivity), item, device)
                        val extendInfo = ComponentConnectExtendInfo(
                            item.id.toString(),
                            item.name.toString(),
                            (index + 1).toString(),
                            HistoryDeviceConnectedHelper.connectWatchStatus,
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                        BuryPointManager.postEvent(
                            "click",
                            "component_click",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(extendInfo)
                        )
                    }
                }
            }
        }
        // The field is assigned before bindHealthIndex below, which reaches the cards through this
        // field rather than the local.
        homeV2BelowCardsView = view
        view.setCombinedBoard(false)
        mBinding.homeV2BelowCardsContainer.addView(view)
        // currentDay() may be null before any sync. The sleep and sync-time cards then keep
        // whatever the view shows until a later bindHealthIndex.
        HealthIndexRepository.currentDay()?.let { bindHealthIndex(it) }
        mBinding.homeV2BelowCardsContainer.visibility = View.VISIBLE
        hideLegacyDietEntryForWatchV2()
        showFunctionComponentView(mViewModel.mFunctionComponentList.value)
        refreshDietEntry()
        refreshHomeV2HealthBoard()
    }

    private fun refreshHealthIndex() {
        // viewLifecycleOwner throws when the fragment has no view, so this return must come before
        // any launch.
        if (view == null) return
        val device = getCurrentDeviceModel()
        // Health index sync runs only for body-index watches and a logged-in user with a non-blank
        // uid. Otherwise nothing is launched.
        if (device == null || !isBodyIndexWatch(device.productId)) return
        if (UserDao.hasLogin().not() || UserDao.getUid().isBlank()) return

        viewLifecycleOwner.lifecycleScope.launch {
            syncHealthIndex(device)
        }
    }

    private fun refreshWatchDailyMetrics() {
        // Returns early when the watch card has not been created, so nothing is loaded for a
        // missing card.
        if (view == null) return
        val card = watchConnectCardView ?: return
        val device = getCurrentDeviceModel()
        if (device == null || !isBodyIndexWatch(device.productId)) return
        val user = UserDao.getUser()
        val goalStep = user?.goalNum ?: 0
        val target = RainbowTargetManager.getTarget()
        // A positive personal goal wins over the target. For example, goalNum 0 with target.step
        // 8000 gives 8000, and goalNum 6000 gives 6000.
        val stepGoal = if (goalStep > 0) goalStep else target.step
        val calorieGoal = target.kcal
        val strengthGoal = target.strength
        // The recovery score is computed once on the main thread before launch, so it reflects the
        // day cached at call time and not after the IO load.
        val recovery = recoveryScore(HealthIndexRepository.currentDay())

        viewLifecycleOwner.lifecycleScope.launch {
            val (steps, calories, strength) = withContext(Dispatchers.IO) { loadWatchDailyMetrics() }
            // The card may have been replaced by setupHomeV2BelowCards or cleared while the IO
            // load ran. Metrics are bound only if this exact instance is still current, so a
            // detached view never gets stale data.
            if (watchConnectCardView !== card) return@launch
            card.bindMetrics(steps, stepGoal, calories, calorieGoal, strength, strengthGoal, recovery)
        }
    }

    private fun refreshHomeV2HealthBoard() {
        if (view == null) return
        val card = homeV2BelowCardsView ?: return
        // Unit 1 is treated as imperial. The flag is read once, so the loaded values and the ℉/℃
        // symbol bound later always agree.
        val imperial = UserDao.getTemperatureUnit() == 1
        viewLifecycleOwner.lifecycleScope.launch {
            val snap = withContext(Dispatchers.IO) { loadHealthBoardSnapshot(imperial) }
            // Same identity check as the watch card. clearHomeV2BelowCards nulls the field, so a
            // pending load after clearing binds nothing.
            if (homeV2BelowCardsView !== card) return@launch
            card.bindHealthBoard(
                snap.heart,
                snap.bloodOxygen,
                snap.systolic,
                snap.diastolic,
                snap.breathe,
                snap.temperature,
                if (imperial) "℉" else "℃"
            )
        }
    }

    private fun bindHealthIndex(day: HealthIndexDay) {
        // Either card may be absent, so each bind is skipped independently.
        watchConnectCardView?.bindRecoveryScore(recoveryScore(day))
        val sleep = sleepCardState(day)
        homeV2BelowCardsView?.bindSleep(sleep.hasDuration, sleep.hour, sleep.minute, sleep.deltaMin)
        homeV2BelowCardsView?.bindSyncTime(day.syncClock)
    }

    private fun openHealthBoardPage() {
        val device = getCurrentDeviceModel()
        // The health board page needs a device model. Without one the user only gets the connect
        // tip toast.
        if (device == null) {
            ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.dialog_device_connect_tip))
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("deviceModel", device)
        Navigator.start(mContext, DeviceDataActivity::class.java, bundle)
    }

    private fun openHealthMetricPage(metric: HomeV2HealthMetric) {
        when (metric) {
            HomeV2HealthMetric.HEART -> Navigator.start(mContext, "/health/heart")
            HomeV2HealthMetric.BLOOD_OXYGEN -> Navigator.start(mContext, "/health/bo")
            HomeV2HealthMetric.BLOOD_PRESSURE -> Navigator.start(mContext, "/health/bp")
            HomeV2HealthMetric.BREATHE -> Navigator.start(mContext, BreatheActivity::class.java)
            HomeV2HealthMetric.TEMPERATURE -> Navigator.start(mContext, TemperatureActivity::class.java)
        }
    }

    private fun clearHomeV2BelowCards() {
        // The field is nulled first so pending health board loads fail their identity check.
        homeV2BelowCardsView = null
        mBinding.homeV2BelowCardsContainer.removeAllViews()
        mBinding.homeV2BelowCardsContainer.visibility = View.GONE
        restoreLegacyDietEntryIfNeeded()
    }

    private fun postDietEntryEvent(actionType: String, originalActionName: String) {
        BuryPointManager.postEvent(
            actionType,
            originalActionName,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                NorthStarExtendInfo(
                    null, "super_app",
                    BuryPointManager.launchId, BuryPointManager.sessionId
                )
            )
        )
    }

    private fun loadScenarioBanner() {
        mBinding.viewScenarioBanner.let { ScenarioBannerHelper.release(it) }
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

}
