package com.tormeria.howear.sharevm.nativead

/**
 * A position missing from itemStates has no state yet. The map is read-only, so updates replace
 * it.
 */
data class NativeAdUIState(
    /** Key = positionId, Value = 该 position 的 UI 状态 **/
    val itemStates: Map<String, NativeAdItemUIState> = emptyMap()
)
