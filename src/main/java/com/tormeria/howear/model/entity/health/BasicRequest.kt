package com.tormeria.howear.model.entity.health

object BasicRequest {

    data class SaveStep(
        var userId: Int,
        var stepCount: Int,
        var dayNo: Int,
    )

    /**
     * Every field defaults to null, so an empty instance can be built and filled in later.
     */
    data class NewUpdateFirmware(
         var bluetoothName: String? = null, //蓝牙名
         var code: String?=null, //设备码
         var equipmentCode: String?=null, //设备码
         var equipmentVersion: String?=null, // 设备当前的版本号 0303 0500
         var projectType: String?=null, //项目类型
         var version: String?=null //ota 完毕之后的版本号
    )

    /**
     * Only licenseCode is required; the rest default to null.
     */
    data class ActivateLicense(
        var licenseCode: String,
        var bluetoothName: String? =null,
        var mac: String? = null,
        var activateCityName: String? =null)
}
