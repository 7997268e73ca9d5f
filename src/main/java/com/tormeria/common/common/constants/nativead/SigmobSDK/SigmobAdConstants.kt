/*
 * Top-level Sigmob placement IDs for the three feed video slots, plus a lowercase source tag, all
 * compile-time constants.
 */
package com.tormeria.common.common.constants.nativead.SigmobSDK

/**
 * Sigmob Sdk
 */
const val ID_AT_PLACEMENT_FEED_VIDEO_TWO = "7244397395681496"

/**
 * Sigmob Sdk
 */
const val ID_AT_PLACEMENT_FEED_VIDEO_FOUR = "4459293113131301"

/**
 * Sigmob Sdk
 */
const val ID_AT_PLACEMENT_FEED_VIDEO_SIX = "5398762963948715"

const val SOURCE_AD_SIGMOB = "sigmob"
