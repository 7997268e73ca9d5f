package com.tormeria.common.network.entity.video

/**
 * What the follow dialog shows of a publisher: their followers (randomNum, moved by one as the
 * user follows or not), today's new videos and plays, watchers and today's play time (seconds).
 */
data class FollowDialogParams(
    var randomNum: Long = 0,
    var currentUpdateNum: Long? = null,
    var playNum: Long? = null,
    var lookerNum: Long? = null,
    var currentDayPlayTime: Long? = null
)
