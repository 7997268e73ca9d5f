/*
 * Subclassing TypeToken keeps List<VideoEntity> visible to Gson at runtime.
 */
package com.tormeria.feature.wkvideo

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.video.VideoEntity

class WKVideoViewModelLoadCategoryCacheVideo : TypeToken<List<VideoEntity>>()
