/*
 * Serializable jump target carrying a type, info and extra info.
 */
package com.tormeria.common.network.entity.opts

import java.io.Serializable

/**
 * @Description GO点击对象
 */
data class OptsJumpModel(
     val jumpType: Int,
     val jumpInfo: String,
     val extendInfo: String
) :Serializable
{
     // Declared in the body, so equals, hashCode and copy ignore it.
     var type: Int = -1
     var adId: Int = -1
}
