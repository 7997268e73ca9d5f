package com.tormeria.feature.wkvideo.model.implloader

/** 缓存KEY-刷新次数 */
const val CACHE_KEY_REFRESH_CNT = "CACHE_KEY_REFRESH_CNT"

/** 缓存KEY-广告库存量 */
const val CACHE_KEY_AD_STOCK = "CACHE_KEY_AD_STOCK"

/** 缓存KEY-广告机构 */
const val CACHE_KEY_AD_ADAGENCY = "CACHE_KEY_AD_ADAGENCY"
