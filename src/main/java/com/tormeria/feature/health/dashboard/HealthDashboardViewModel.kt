/*
 * Loads the scene config, the health snapshot and a seven-entry score history, then publishes them
 * on the main thread to LiveData and to the readable latest fields. start loads once per instance
 * and can also emit the scene's active route; refresh reloads without a route and also runs on
 * common event 1.
 */
package com.tormeria.feature.health.dashboard

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.EventMgr
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.module.h5.api.HealthDashboardRepository
import com.tormeria.commponent.module.h5.api.HealthDashboardScoreService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthDashboardViewModel : BaseViewModel() {
    /**
     * Only start checks this flag; refresh and event reloads ignore it.
     */
    private var started = false
    val snapshot = MutableLiveData<HealthDashboardRepository.Snapshot>()
    val history = MutableLiveData<List<Map<String, Any>>>()
    val initialRoute = SingleLiveEvent<String>()
    var latestSnapshot: HealthDashboardRepository.Snapshot = HealthDashboardRepository.Snapshot()
        private set
    var latestHistory: List<Map<String, Any>> = emptyList()
        private set

    init {
        EventMgr.getCommonEvent().subscribe(this) { event ->
            if (event == 1) refresh()
        }
    }

    override fun onCleared() {
        // Matches the init subscription, so a cleared model stops reloading on events.
        EventMgr.getCommonEvent().unsubscribe(this)
        super.onCleared()
    }

    fun start(emitRoute: Boolean) {
        if (started) return
        started = true
        launchIO { publish(emitRoute) }
    }

    fun refresh() {
        launchIO { publish(false) }
    }

    private suspend fun publish(emitRoute: Boolean) {
        val scene = HealthDashboardRepository.loadSceneConfig()
        val state = HealthDashboardRepository.toSnapshot(HealthDashboardRepository.loadHealthJson())
        val weeklyScores = HealthDashboardScoreService.getScoreHistory(7)
        // LiveData value setters need the main thread; the latest fields are set first, so
        // observers reading them see the new data.
        withContext(Dispatchers.Main) {
            latestSnapshot = state
            latestHistory = weeklyScores
            snapshot.value = state
            history.value = weeklyScores
            if (emitRoute) initialRoute.value = scene.activeScene
        }
    }
}
