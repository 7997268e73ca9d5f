package com.tormeria.feature.aimusic.ui.home

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.storage.model.DeviceModel

/**
 * 首页"AI 音乐推荐"入口的曝光判定。
 *
 * 规则 = AB 开关（任一开启）+ 设备产品 ID 白名单；两条件都满足才返回 true。
 */
object HomeMusicGate {

    /**
     * @param device 当前设备；为 null 时返回 false。
     */
    fun shouldShow(device: DeviceModel?): Boolean {
        // Either AB key enables the entry; both default to false, so missing config hides it.
        if (!NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableMusicRecommend", false) &&
            !NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableMusicRecommend", false)
        ) return false
        // No device or a product ID outside the list hides the entry.
        val productId = device?.productId ?: return false
        return productId in WHITELIST
    }

    /**
     * 首页「AI 音乐推荐」产品 ID 白名单
     */
    private val WHITELIST = intArrayOf(7, 25, 11, 23, 2, 15, 27, 28)
}
