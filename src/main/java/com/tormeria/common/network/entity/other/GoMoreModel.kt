/*
 * Holds a status code with key and hash strings, none of them nullable.
 */
package com.tormeria.common.network.entity.other

data class GoMoreModel(
    val status: Int,
    val key: String,
    val hash:String,
)
