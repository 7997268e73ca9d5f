/*
 * Exposes the library's version string as a compile-time constant.
 */
package com.caltevan.imageupscale

object ImageUpscaleSdk {
    const val VERSION: String = "1.0.2"
}
