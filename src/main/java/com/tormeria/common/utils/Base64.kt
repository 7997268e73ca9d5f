package com.tormeria.common.utils

/** Base64 as the speech sockets use it: the standard alphabet with padding (java.util.Base64's). */
object Base64 {
    @JvmStatic
    fun getEncoder(): java.util.Base64.Encoder = java.util.Base64.getEncoder()

    @JvmStatic
    fun getDecoder(): java.util.Base64.Decoder = java.util.Base64.getDecoder()
}
