/*
 * Gson type token for a List of VideoEntity, usable for cached feed JSON.
 */
package com.tormeria.feature.wkvideo.activity

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.video.VideoEntity

internal class PlayRangeActivityCacheFeedVideoListToken :
    TypeToken<List<VideoEntity>>()
