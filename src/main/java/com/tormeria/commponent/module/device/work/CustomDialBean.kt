/*
 * Holds the settings for a custom dial: five values fixed at construction, plus mutable flags,
 * resolutions and image paths that callers fill in afterwards.
 */
package com.tormeria.commponent.module.device.work

/**
 * Equals and hashCode of the data class compare only the five constructor values, so two beans
 * differing only in body fields are equal.
 */
data class CustomDialBean(

    val R: Int,
    val G: Int,
    val B: Int,
    val font: Int,
    val location: Int
) {

    /**
     * The array reference cannot change, but callers still write its two elements.
     */
    val resolution = IntArray(2)
    var thumbResolution = IntArray(2)

    val pathsList: MutableList<String> = ArrayList()
    var functionType = -1

    var isNewStyle = false
    var isPuzzle = false

    var isAiClassify = false
    var isAiAlbumType = false

    var isThumb = false
    var isDesktop = false

    var is579x = false

    var isRotate = true


    /**
     * Location, resolution, thumbResolution, pathsList and functionType are left out of the text.
     */
    override fun toString(): String {
        return "CustomDialBean(R=$R, G=$G, B=$B, font=$font, isDesktop=$isDesktop, " +
            "is579x=$is579x, isRotate=$isRotate, isThumb=$isThumb, " +
            "isAiAlbumType=$isAiAlbumType, isAiClassify=$isAiClassify, " +
            "isPuzzle=$isPuzzle, isNewStyle=$isNewStyle)"
    }
}
