package com.tormeria.common.network.entity.glasses

/**
 * Data that the server sends under this name (see the service methods that return it).
 */
class VideoShakeInfo(var videoShakeToken: String? = null, var saveTimeStamp: Long = 0L)
