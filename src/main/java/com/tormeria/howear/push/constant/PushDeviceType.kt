/*
 * Integer vendor codes that the helpers pass to PushManager.pushRegister beside the registration
 * id.
 */
package com.tormeria.howear.push.constant

/**
 * @description: 设备厂商类型常量
 */
object PushDeviceType {
    const val UNKNOWN = -1
    const val GOOGLE = 1
    const val HUAWEI = 2
    const val XIAOMI = 3
    const val OPPO = 4
    const val VIVO = 5
    const val HONOR = 6
    const val iOS = 7
}
