package com.tormeria.howear.model.event

import android.graphics.Bitmap

/**
 * 创建地图时候的bitmap
 */
data class MapBitmapCreateEvent(var type: Int,var bitmap: Bitmap?)
