/*
 * Loads native ads for each position ID in an intent-driven style. Callers post a NativeAdIntent
 * through sendIntent, and the one collector started in init dispatches it. Results go into a
 * single StateFlow that holds a map from position ID to item state. A load marks its position
 * Loading, awaits NativeAdUseCase.fetchAdOrLoad, then replaces that entry with Success or Error.
 * Scenario entry and ad destruction pass straight to the use case.
 */
package com.tormeria.howear.sharevm.nativead

import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.nativead.usecase.NativeAdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NativeAdViewModel(
    private val loadAdUseCase: NativeAdUseCase
) : BaseViewModel() {

    /**
     * This flow has no replay and no buffer, so emit suspends until the collector receives the
     * intent, and an intent emitted while nothing is subscribed is dropped.
     */
    private val intentFlow = MutableSharedFlow<NativeAdIntent>()
    private val _adState = MutableStateFlow(NativeAdUIState())
    val adState: StateFlow<NativeAdUIState> = _adState

    /**
     * This runs during construction, so the collector is started before any caller can reach
     * sendIntent.
     */
    init {
        handleIntents()
    }

    fun sendIntent(intent: NativeAdIntent) {
        viewModelScope.launch { intentFlow.emit(intent) }
    }

    private fun handleIntents() {
        viewModelScope.launch {
            intentFlow.collect { intent ->
                when (intent) {
                    is NativeAdIntent.LoadAd -> loadAd(intent.forceRefresh,intent.positionId)
                    is NativeAdIntent.EnterScenario -> entry(intent.positionId,intent.scenarioId)
                }
            }
        }
    }

    private fun loadAd(forceRefresh: Boolean, positionId: String) {
        // 避免重复加载
        if (_adState.value.itemStates[positionId] is NativeAdItemUIState.Loading) return

        viewModelScope.launch {
            updateItemState(positionId, NativeAdItemUIState.Loading)
            val result = loadAdUseCase.fetchAdOrLoad(forceRefresh,positionId)
            updateItemState(
                positionId = positionId,
                newState = result.fold(
                    onSuccess = { NativeAdItemUIState.Success(it) },
                    onFailure = { NativeAdItemUIState.Error(it) }
                )
            )
        }
    }

    private fun updateItemState(positionId: String, newState: NativeAdItemUIState) {
        // update reruns this lambda if the state changed meanwhile, and only one key is replaced.
        // For example, {a: Loading} with b set to Success becomes {a: Loading, b: Success}.
        _adState.update { current ->
            val map = current.itemStates.toMutableMap()
            map[positionId] = newState
            current.copy(itemStates = map)
        }
    }

    /**
     * This receives the intent's positionId as placementId and forwards both IDs unchanged.
     */
    private fun entry(placementId: String, scenarioId: String) {
        loadAdUseCase.enterScenario(placementId, scenarioId)
    }

    fun destory(ad: NativeAdItemEntity) {
        loadAdUseCase.destory(ad)
    }
}
