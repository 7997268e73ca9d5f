/*
 * Builds the strain index screen state. reload reads the current device's mac and loads today's
 * data, falling back to the repository's current day if that load fails. It then fetches each list
 * type's trend concurrently and publishes one combined UI value through ui. reload runs once when
 * the view model is created.
 */
package com.tormeria.feature.health.bodyindex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.feature.health.bodyindex.net.HEALTH_INDEX_LIST_TYPES
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.health.bodyindex.net.TrendData
import com.tormeria.feature.health.bodyindex.ui.StrainIndexUi
import com.tormeria.feature.health.bodyindex.ui.buildStrainUi
import com.tormeria.feature.health.bodyindex.ui.emptyStrainUi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Strain Index ViewModel
 *
 * 加载今日数据（失败时回退为 currentDay()）与各 listType 的趋势数据，合成 UI 状态。
 */
class StrainIndexViewModel : ViewModel() {

    /**
     * Starts as the empty UI so collectors see a value before the first load finishes; only reload
     * writes it afterwards.
     */
    private val _ui = MutableStateFlow(emptyStrainUi())
    val ui: StateFlow<StrainIndexUi> = _ui

    companion object {
        private const val TAG = "StrainIndex"
    }

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            val d = DeviceDao.getCurrentDevice()
            // With no current device the mac is an empty string, which is still passed to the
            // loads.
            val mac = d?.mac ?: ""
            val day = runCatching { HealthIndexRepository.loadToday(mac) }
                .onFailure { LogUtils.w(TAG, "day", HealthIndexRepository.messageOf(it)) }
                .getOrElse { HealthIndexRepository.currentDay() }
            // Runs only after the day load completes, not alongside it.
            val trends = loadTrends()
            _ui.value = buildStrainUi(day, trends)
        }
    }

    /** 并发拉取每个 listType 的趋势数据，失败项为 null */
    private suspend fun loadTrends(): List<TrendData?> = coroutineScope {
        val d = DeviceDao.getCurrentDevice()
        val mac = d?.mac ?: ""
        // awaitAll keeps the order of HEALTH_INDEX_LIST_TYPES, so result i belongs to type i; a
        // failing type yields null instead of cancelling its siblings.
        HEALTH_INDEX_LIST_TYPES.map { type ->
            async {
                runCatching {
                    HealthIndexRepository.loadTrend(mac, type, "strain")
                }.onFailure {
                    LogUtils.w(TAG, "list $type", HealthIndexRepository.messageOf(it))
                }.getOrNull()
            }
        }.awaitAll()
    }
}
