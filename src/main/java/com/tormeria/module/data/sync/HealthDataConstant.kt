package com.tormeria.module.data.sync

/**
 * The stored health types HealthUpLoadManager uploads: each type it builds a server summary or an
 * OSS file for. 10008 (breathing) and 10010 (metabolism) are not stored: they are derived from the
 * heart rate and step rows while those upload.
 */
object HealthDataConstant {
    val dataTypeMap = listOf(10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10009, 10011, 10012, 10013, 10014)
}
