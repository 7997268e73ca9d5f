/*
 * Exposes experiment switches and intervals as getters that query NorthStarABManager with a config
 * path and a default on every access, keeping no state of their own. Most values pass straight
 * through. One switch is the AND of two others, two functions scale seconds to milliseconds, and
 * one switch is fixed to false.
 */
package com.tormeria.common.ab

import kotlin.jvm.JvmStatic

/**
 * AB测试助手类
 *
 * 提供AB测试开关的读取
 */
class AbTestHelper {

    companion object {
        @JvmStatic
        val isSkipNotificationEnabled: Boolean
            get() {
                return NorthStarABManager.getABTestBoolean("superAppShoppingPageConfig/isSkipNotify", false)
            }

        /**
         * 步数热量通知 样式「富文本」提醒开关
         */
        @JvmStatic
        val isStepCalorieNotifyEnabled: Boolean
            get() {
                return NorthStarABManager.getABTestBooleanOrCache("superAppShoppingPageConfig/noticeConfig/enableRichText", false)
            }

        /**
         * 步数提醒恢复
         */
        @JvmStatic
        val isStepNotifyRestoreEnabled: Boolean
            get() {
                return NorthStarABManager.getABTestBooleanOrCache("superAppShoppingPageConfig/noticeConfig/enablePersistentNotice", false)
            }

        /**
         * 步数提醒是否跳转主页
         */
        @JvmStatic
        val isStepNotifyJumpMainPageEnabled: Boolean
            get() {
                return NorthStarABManager.getABTestBooleanOrCache("superAppShoppingPageConfig/noticeConfig/enableJumpMainPage", false)
            }

        /**
         * 步数提醒跳转主页
         */
        @JvmStatic
        val isStepNotifyClickJumpMainEnabled: Boolean
            get() {
                // Reads both switches on each access and is true only when rich text and
                // jump-to-main-page are both on.
                return isStepCalorieNotifyEnabled && isStepNotifyJumpMainPageEnabled
            }

        /**
         * 是否开启热缓存
         */
        @JvmStatic
        val isHotCacheFill: Int
            get() {
                return NorthStarABManager.getABTestInt("superAppOtherPageConfig/androidHotCacheFill", -1)
            }

        @JvmStatic
        fun hotCacheFillTimeInterval(): Int {
            // Scales the configured seconds by 1000; with the default of 60 this returns 60000.
            return NorthStarABManager.getABTestInt("superAppOtherPageConfig/androidHotCacheTimeInterval", 60) * 1000
        }

        /**
         * 是否开启开屏直播流
         */
        @JvmStatic
        val isSplashLive: Boolean
            get() {
                return NorthStarABManager.getABTestBoolean("superAppAIPageConfig/androidSplashLive", false)
            }

        /**
         * 开屏直播的时间间隔（毫秒）
         */
        @JvmStatic
        fun splashLiveTimeInterval(): Int {
            // The default of 300 yields 300000 milliseconds.
            return NorthStarABManager.getABTestInt("superAppAIPageConfig/androidSplashLiveTimeInterval", 300) * 1000
        }

        @JvmStatic
        val isFeedAdRefresh: Boolean
            get() {
                return NorthStarABManager.getABTestBoolean("superAppAIPageConfig/feedAdRefresh", false)
            }

        @JvmStatic
        val isBiaopanSearchAdsBiaopanEnabled: Boolean
            get() {
                // The config path comes from NorthStartConfigs rather than a literal.
                return NorthStarABManager.getABTestBoolean(NorthStartConfigs.biaopanSearchAdsBiaopanKey(), false)
            }

        /**
         * 权益功能是否开放，当前固定关闭
         */
        @JvmStatic
        val isBenefitsEnabled: Boolean
            get() {
                // No experiment is read, so this stays false whatever the config holds.
                return false
            }

        val connectionPoolKeepAlive: Boolean
            get() = NorthStarABManager.getABTestBoolean("superAppMyPageConfig/connectionpoolkeepalive", false)
    }

}
