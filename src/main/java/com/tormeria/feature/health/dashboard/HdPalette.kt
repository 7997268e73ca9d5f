/*
 * Provides two fixed color sets, light and dark, each giving background, card, border and three
 * text shades as ARGB ints plus a card elevation in dp; of() picks one of them from a dark flag.
 */
package com.tormeria.feature.health.dashboard

import android.graphics.Color

data class HdPalette(
    val bg: Int,
    val card: Int,
    val border: Int,
    val text: Int,
    val text2: Int,
    val text3: Int,
    val elevationDp: Float
) {
    companion object {
        val LIGHT = HdPalette(
            bg = Color.parseColor("#F5F6FA"),
            card = Color.parseColor("#FFFFFF"),
            border = Color.parseColor("#E8EAF0"),
            text = Color.parseColor("#1A1D27"),
            text2 = Color.parseColor("#6B7280"),
            text3 = Color.parseColor("#9CA3AF"),
            elevationDp = 1f
        )

        /**
         * Unlike LIGHT, which uses 1, the elevation here is 0.
         */
        val DARK = HdPalette(
            bg = Color.parseColor("#0F1117"),
            card = Color.parseColor("#1A1D27"),
            border = Color.parseColor("#2A2D3A"),
            text = Color.parseColor("#E2E8F0"),
            text2 = Color.parseColor("#94A3B8"),
            text3 = Color.parseColor("#4B5563"),
            elevationDp = 0f
        )

        /**
         * True returns DARK and false returns LIGHT; there is no third option.
         */
        fun of(dark: Boolean) = if (dark) DARK else LIGHT
    }
}
