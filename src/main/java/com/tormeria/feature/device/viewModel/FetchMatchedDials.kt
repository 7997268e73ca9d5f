/*
 * Requests the dials matched to a watch, tagged with the device language and the current Unix time
 * in seconds.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.SystemUtils
import kotlin.jvm.internal.Ref

/**
 * finalMajorVersion is sent exactly as given, without the fallback to "6" that the other dial
 * fetches apply; bluetoothName must hold a non-null element.
 */
suspend fun fetchMatchedDials(
    code: String,
    bluetoothName: Ref.ObjectRef<String>,
    mac: String,
    finalMajorVersion: String,
    version: String
) = RetrofitManager.getInstance().apiDevice.getDialMarkerList2(
    code,
    SystemUtils.getLanguage().language,
    bluetoothName.element!!,
    mac,
    "1",
    (System.currentTimeMillis() / 1000).toString(),
    finalMajorVersion,
    version
)
