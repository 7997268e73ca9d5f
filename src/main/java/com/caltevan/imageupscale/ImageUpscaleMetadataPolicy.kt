/*
 * Selects how much of the source image's metadata the output keeps.
 */
package com.caltevan.imageupscale

public enum class ImageUpscaleMetadataPolicy {
    DISCARD,
    PRESERVE_SAFE,
    PRESERVE_ALL,
}
