/*
 * Holds shared identifiers: the short-play module name, and the content ids 8 for short-play and 2
 * for video.
 */
package com.tormeria.feature.wkvideo.shortplay

object DJXConst {
    /**
     * 短剧模块className + funcName
     */
    const val shortPlay = "shortplay"

    /**
     * 短剧模块contentId
     */
    const val shortPlayContentId = 8

    /**
     * 视频模块contentId
     */
    const val videoContentId = 2
}
