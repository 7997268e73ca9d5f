/*
 * Loads the data for the recovery-index screen and exposes it as a state flow. reload runs once at
 * construction and may be called again. It looks up the current device's mac and loads today's
 * index, falling back to the repository's current day if that fails. It then fetches every trend
 * in parallel and replaces the UI value with the built result. Until the first load finishes,
 * collectors see the empty UI.
 */
package com.tormeria.feature.health.bodyindex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.feature.health.bodyindex.net.HEALTH_INDEX_LIST_TYPES
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.health.bodyindex.net.TrendData
import com.tormeria.feature.health.bodyindex.ui.RecoveryIndexUi
import com.tormeria.feature.health.bodyindex.ui.buildRecoveryUi
import com.tormeria.feature.health.bodyindex.ui.emptyRecoveryUi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 恢复指数 VM：加载当天数据失败时退回 [HealthIndexRepository.currentDay]。
 */
class RecoveryIndexViewModel : ViewModel() {

    private val _ui = MutableStateFlow(emptyRecoveryUi())
    val ui: StateFlow<RecoveryIndexUi> = _ui

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            val device = DeviceDao.getCurrentDevice()
            // With no current device, an empty mac is passed on rather than the load being
            // skipped.
            val mac = device?.mac.orEmpty()
            val day = runCatching { HealthIndexRepository.loadToday(mac) }
                .onFailure { LogUtils.w(TAG, "day", HealthIndexRepository.messageOf(it)) }
                .getOrElse { HealthIndexRepository.currentDay() }
            // Trends start only after the day load has finished, and the UI is set once with both
            // results.
            val trends = loadTrends()
            _ui.value = buildRecoveryUi(day, trends)
        }
    }

    /** 并行拉取各指数的趋势数据，失败的项为 null。 */
    private suspend fun loadTrends(): List<TrendData?> = coroutineScope {
        val device = DeviceDao.getCurrentDevice()
        val mac = device?.mac.orEmpty()
        HEALTH_INDEX_LIST_TYPES.map { listType ->
            async {
                runCatching { HealthIndexRepository.loadTrend(mac, listType, "recovery") }
                    .onFailure { LogUtils.w(TAG, "list $listType", HealthIndexRepository.messageOf(it)) }
                    .getOrNull()
            }
        }.awaitAll()
    }

    companion object {
        private const val TAG = "RecoveryIndex"
    }
}
