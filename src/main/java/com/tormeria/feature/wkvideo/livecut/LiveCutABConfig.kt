package com.tormeria.feature.wkvideo.livecut

/**
 * Process-wide flag, overwritten from the launch Intent each time LiveCutActivity initializes.
 */
object LiveCutABConfig {
    /**
     * A/B 开关：是否使用新的 VideoPlayFragment 进行播放。
     */
    var useNewVideoPlayFragment: Boolean = false
}
