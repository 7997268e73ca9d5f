package com.tormeria.feature.wkvideo.activity

/**
 * 广告插入位置
 */
const val AD_INSERT_POSITION: Int = 3

/**
 * Extra key, set to true when the range adapter builds the ad fragment.
 */
const val PARAM_BLACK_VIDEO_AD_FROM = "PARAM_BLACK_VIDEO_AD_FROM"
