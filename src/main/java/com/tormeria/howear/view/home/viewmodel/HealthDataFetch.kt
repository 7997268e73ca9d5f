/*
 * A suspending pass-through to FunctionComponentHelper.getHealthData, taking the activity as a
 * WeakReference and returning the helper's result, possibly null, unchanged.
 */
package com.tormeria.howear.view.home.viewmodel

import androidx.appcompat.app.AppCompatActivity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.howear.view.device.FunctionComponentHelper
import java.lang.ref.WeakReference

internal suspend fun fetchHealthData(
    weakActivity: WeakReference<AppCompatActivity>,
    deviceModel: DeviceModel,
): Map<Int, Map<String, String>>? {
    return FunctionComponentHelper.getHealthData(weakActivity, deviceModel)
}
