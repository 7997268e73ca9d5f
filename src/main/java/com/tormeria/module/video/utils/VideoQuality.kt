/*
 * Lists named video quality levels; ordinals are not ranked, and VeryHigh comes last.
 */
package com.tormeria.module.video.utils

enum class VideoQuality {
    High, Medium, Low, VeryHigh
}
