/*
 * One film file with its source type; ossPath starts null and is left out of equality.
 */
package com.tormeria.module.glasses.bean

import java.io.Serializable

data class GlassesFilmFileBean(
    val filePath: String,
    val sourceType: Int
): Serializable {
    var ossPath:String ?= null
}
