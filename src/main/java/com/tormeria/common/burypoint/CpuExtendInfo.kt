package com.tormeria.common.burypoint

import com.tormeria.common.utils.CpuArchUtils

/**
 * CPU architecture info of the device.
 *
 * @property is64 64 for a 64-bit architecture, otherwise 32
 * @property cpuArch primary CPU architecture
 * @property cpuArchInfo CPU architecture details
 */
class CpuExtendInfo(
    val is64: Int = if (CpuArchUtils.is64BitArch()) 64 else 32,
    val cpuArch: String = CpuArchUtils.getPrimaryCpuArch(),
    val cpuArchInfo: String = CpuArchUtils.getCpuArchInfo(),
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

}
