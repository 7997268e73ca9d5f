package com.tormeria.common.storage.model

/**
 * Feature checks test bits of byte8. platform, deviceType and otaType return byte6, byte9 and
 * byte10 as they are.
 */
public class DeviceLocal {
    public var deviceScreen: DeviceScreen? = null

    //横竖方向
    public var rotate: Int = 1

    /**
     * 支持的平台
     * @return 平台
     */
    val platform: Int
        get() = byte6

    //设备本身支持的功能
    var byte6 = 0

    var byte7 /*功能满足*/ = 0
    var byte8 /*功能满足*/ = 0
    var byte9 /*功能满足*/ = 0
    var byte10 /*功能满足*/ = 0
    /**
     * 是否支持双模
     * @return 是否支持双模
     */
    fun supportDouble(): Boolean {
        // This tests bit 0. For example, byte8 = 0x25 sets bits 0, 2 and 5, so this,
        // supportNewAliCode and supportFileTrans are all true.
        return (byte8 and 0x01) != 0
    }

    fun supportNewAliCode(): Boolean {
        return (byte8 and (0x01 shl 2)) != 0
    }

    fun supportPressure(): Boolean {
        return (byte8 and (0x01 shl 4)) != 0
    }
    /**
     * 是否支持文件互传
     * @return 是否支持文件互传
     */
    fun supportFileTrans(): Boolean {
        return (byte8 and (0x01 shl 5)) != 0
    }

    fun supportSwitchReceive(): Boolean {
        return (byte8 and (0x01 shl 7)) != 0
    }


    /**
     * 获取产品类型
     * @return 产品类型
     */
    val deviceType: Int
        get() = byte9


    /**
     * 获取 OTA 升级方式
     * @return OTA 升级方式
     */
    val otaType: Int
        get() = byte10

}
