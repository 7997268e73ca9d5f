/*
 * Passes the captured ASR result string to GlassesFragment.parseAsr each time invoke runs.
 */
package com.tormeria.howear.view.home.device

internal class GlassesFragmentAsrCallback(private val fragment: GlassesFragment, private val asrResult: String) {
    fun invoke() {
        fragment.parseAsr(asrResult)
    }
}
