package com.tormeria.feature.device.aigc

import java.io.Serializable

/**
 * Select is declared in the body, so equals, hashCode and copy ignore it.
 */
data class AiDialHistoryBean(
    val style : String,
    val icon : String,
    val name : String,
) : Serializable {
    var select : Boolean = false
}
