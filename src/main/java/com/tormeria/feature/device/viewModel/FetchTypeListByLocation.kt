/*
 * Sends the same request shape as the type list, but to the location endpoint, with latitude and
 * longitude as the first two arguments.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.SystemUtils
import kotlin.jvm.internal.Ref

/**
 * Coordinates are passed through as doubles without checks; pageNum 2 is sent as "2", and a major
 * version of 0 falls back to "6", as in the other dial fetches.
 */
suspend fun fetchTypeListByLocation(
    latitude: Double,
    longitude: Double,
    code: String,
    bluetoothName: Ref.ObjectRef<String>,
    mac: String,
    pageNum: Int,
    dailType: String,
    majorVersion: Ref.ObjectRef<Int>
) = RetrofitManager.getInstance().apiDevice.getDialListByLocation(
    latitude,
    longitude,
    code,
    SystemUtils.getLanguage().language,
    bluetoothName.element!!,
    mac,
    "$pageNum",
    "24",
    "1",
    dailType,
    majorVersion.element!!.let { if (it <= 0) "6" else it.toString() },
    (System.currentTimeMillis() / 1000).toString()
)
