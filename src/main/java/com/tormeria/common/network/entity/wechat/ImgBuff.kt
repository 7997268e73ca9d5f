/*
 * Holds one mutable length value, iLen, as a data class.
 */
package com.tormeria.common.network.entity.wechat

data class ImgBuff(
    var iLen: Int
)
