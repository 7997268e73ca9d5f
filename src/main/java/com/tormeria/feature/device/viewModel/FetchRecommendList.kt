/*
 * Requests recommended dials for a watch, stamped with the current time in seconds.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager
import kotlin.jvm.internal.Ref

/**
 * A stored major version of 0 or below is sent as "6"; isBonusType passes through unchanged, and
 * no MAC is sent.
 */
suspend fun fetchRecommendList(
    code: String,
    bluetoothName: Ref.ObjectRef<String>,
    majorVersion: Ref.ObjectRef<Int>,
    isBonusType: Int
) = RetrofitManager.getInstance().apiDevice.getRecommendList(
    code,
    bluetoothName.element!!,
    (System.currentTimeMillis() / 1000).toString(),
    majorVersion.element!!.let { if (it <= 0) "6" else it.toString() },
    isBonusType
)
