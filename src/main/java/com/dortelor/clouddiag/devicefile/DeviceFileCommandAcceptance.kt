/*
 * A when expression over this enum must cover all three values unless it has an else branch.
 */
package com.dortelor.clouddiag.devicefile

/** 设备文件命令提交结果。 */
enum class DeviceFileCommandAcceptance {
    ACCEPTED,
    BUSY,
    DUPLICATE,
}
