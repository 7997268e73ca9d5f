/*
 * Declares two package-level string constants, RangeArgs and certification_status, for this
 * feature.
 */
package com.tormeria.feature.wkvideo

const val RANGE_ARGS = "RangeArgs"
const val CERTIFICATION_STATUS = "certification_status"
