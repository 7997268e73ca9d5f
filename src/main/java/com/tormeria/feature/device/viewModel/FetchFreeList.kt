/*
 * Requests one page of free-type dials for a watch from the device API, sending the page number as
 * a decimal string.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager
import kotlin.jvm.internal.Ref

/**
 * Both refs must hold non-null elements, or the !! throws before any request is made; a stored
 * version of 3 is sent as "3".
 */
suspend fun fetchFreeList(code: String, bluetoothName: Ref.ObjectRef<String>, mac: String, pageNum: Int, majorVersion: Ref.ObjectRef<Int>) =
    RetrofitManager.getInstance().apiDevice.getFreeTypeDialList(
        code,
        bluetoothName.element!!,
        mac,
        "$pageNum",
        "24",
        "1",
        // an unknown major version falls back to "6"
        majorVersion.element!!.let { if (it <= 0) "6" else it.toString() }
    )
