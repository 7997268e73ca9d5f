/*
 * Calls GlassesFragment2.parseAsr with an empty string every time invoke runs.
 */
package com.tormeria.howear.view.home.device

internal class GlassesFragment2EmptyAsrCallback(private val fragment: GlassesFragment2) {
    fun invoke() {
        fragment.parseAsr("")
    }
}
