package com.prinora.mini.utils

import android.graphics.Color

object H5Color {

    /**
     * Parses the specified RGBA color string into a color integer.
     *
     * A small note: `alpha` is the last channel of the color
     *
     * @return A color integer that can be used to set the color of an element
     * @param color the input value
     */
    @JvmStatic
    fun parseColor(color: String?): Int {
        return parseColor(color, 0)
    }

    /**
     * Parses the specified RGBA color string into a color integer.
     *
     * A small note: `alpha` is the last channel of the color
     *
     * @return  A color integer that can be used to set the color of an element
     * @param color the input value
     * @param defaultColor the default value to use
     */
    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int {
        return parseRGBAColor(color, defaultColor)
    }

    /**
     * Parses the RGBA color string into a color integer.
     * @param color the input value
     * @param defaultColor the default value to use
     */
    @JvmStatic
    fun parseRGBAColor(color: String?, defaultColor: Int): Int {
        if (color.isNullOrEmpty()) {
            return defaultColor
        }
        // Expands "#abc" to "#aabbcc" and "#abcd" to "#aabbccdd" first, so four-digit short forms
        // also go through the alpha reordering.
        var validColorStr = transformFromSimpleColor(color)

        // RGBA --> ARGB
        if (!validColorStr.isNullOrEmpty() && validColorStr.length >= 9 && validColorStr[0] == '#') {
            val alpha = validColorStr.substring(1, 9)
            validColorStr = "#" + alpha.substring(6) + alpha.substring(0, 6)
        }

        // Color.parseColor throws IllegalArgumentException on an unknown format, and that ends in
        // defaultColor.
        try {
            return Color.parseColor(validColorStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultColor
    }

    /**
     * Transform simple form (#abc or #abcd) to long form (#aabbcc, #aabbccdd).
     * @param color the color string
     * @param containAlpha is the color string contains the alpha channel
     */
    private fun transformFromSimpleColor(color: String?, containAlpha: Boolean = true): String? {
        var color = color
        // Determine if simple transform will be processed
        if (color != null &&
                (color.length == 4 || color.length == 5) &&
                color[0] == '#' && (containAlpha || color.length != 5)) {

            val one = color[1]
            val two = color[2]
            val three = color[3]

            val builder = StringBuilder("#")
                    .append(one).append(one)
                    .append(two).append(two)
                    .append(three).append(three)
            // The fourth digit is the alpha channel, so it is doubled only when alpha is allowed.
            if (containAlpha && color.length == 5) {
                val four = color[4]
                builder.append(four).append(four)
            }

            color = builder.toString()
        }
        return color
    }

    /**
     * Parses the ARGB color string into a color integer.
     * @param color the input value
     */
    @JvmStatic
    fun parseARGBColor(color: String?): Int {
        return parseARGBColor(color, 0)
    }

    /**
     * Parses the ARGB color string into a color integer.
     * @param color the input value
     * @param defaultColor the default value to use
     */
    @JvmStatic
    fun parseARGBColor(color: String?, defaultColor: Int): Int {
        if (color.isNullOrEmpty()) {
            return defaultColor
        }

        // Transform simple form (#a31) to long form (#aa3311)
        val longFormColor = transformFromSimpleColor(color, false)

        try {
            return Color.parseColor(longFormColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultColor
    }
}
