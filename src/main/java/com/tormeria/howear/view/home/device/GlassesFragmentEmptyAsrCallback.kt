/*
 * Calls GlassesFragment.parseAsr with an empty string every time invoke runs.
 */
package com.tormeria.howear.view.home.device

internal class GlassesFragmentEmptyAsrCallback(private val fragment: GlassesFragment) {
    fun invoke() {
        fragment.parseAsr("")
    }
}
