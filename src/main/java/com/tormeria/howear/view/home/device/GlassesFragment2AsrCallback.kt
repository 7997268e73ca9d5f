/*
 * Forwards the ASR result string captured at construction to GlassesFragment2.parseAsr whenever
 * invoke runs.
 */
package com.tormeria.howear.view.home.device

internal class GlassesFragment2AsrCallback(private val fragment: GlassesFragment2, private val asrResult: String) {
    fun invoke() {
        fragment.parseAsr(asrResult)
    }
}
