/*
 * Mutable holder of a code, a text, two integer arguments and any object.
 */
package com.tormeria.common.temp

class Message @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = "",
    var arg1: Int = 0,
    var arg2: Int = 0,
    var obj: Any? = null
)
