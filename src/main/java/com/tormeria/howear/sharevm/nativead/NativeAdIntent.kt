/*
 * User intents: entering a scenario at an ad position, or loading that position's ad, optionally
 * forced.
 */
package com.tormeria.howear.sharevm.nativead

sealed class NativeAdIntent {
    data class EnterScenario(val positionId: String, val scenarioId: String) : NativeAdIntent()
    data class LoadAd(val forceRefresh: Boolean, val positionId: String) : NativeAdIntent()
}
