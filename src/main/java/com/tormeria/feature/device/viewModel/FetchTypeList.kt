/*
 * Requests one page of dials of the given type, adding the device language and a timestamp in
 * seconds.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.SystemUtils
import kotlin.jvm.internal.Ref

/**
 * An element of 0 or -1 is sent as "6", and 4 is sent as "4"; a null element in bluetoothName or
 * majorVersion throws before the request is made.
 */
suspend fun fetchTypeList(
    code: String,
    bluetoothName: Ref.ObjectRef<String>,
    mac: String,
    pageNum: Int,
    dailType: String,
    majorVersion: Ref.ObjectRef<Int>
) = RetrofitManager.getInstance().apiDevice.getDialList(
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
