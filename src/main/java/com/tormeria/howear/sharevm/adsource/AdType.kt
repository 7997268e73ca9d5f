package com.tormeria.howear.sharevm.adsource

/**
 * 广告源类型
 */
enum class AdType {
    /** SIGMOB广告商  **/
    SIGMOB,

    /** TAKU广告商  **/
    TAKU,

    /** ADSEYE广告商  **/
    ADSEYE
}
