/*
 * Preserves the erased List<VideoEntity> type argument so Gson can parse video lists.
 */
package com.tormeria.feature.wkvideo

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.video.VideoEntity

class WKVideoViewModelLoadJsonVideo : TypeToken<List<VideoEntity>>()
