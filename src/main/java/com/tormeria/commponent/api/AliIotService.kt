/*
 * ARouter provider contract for a cloud IoT link and a payment-code exchange with a watch:
 * aliCodeUpData sends bytes out and parseDeviceData takes them in. No method returns a value, so
 * outcomes reach callers by other means.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.storage.model.DeviceModel

interface AliIotService : IProvider {

    fun initAliiot()

    /**
     * 请求阿里云获取三元组的信息
     */
    fun getTernaryInfo(deviceModel: DeviceModel, deviceVersion: String)

    /**
     * 获取付款码
     * */
    fun beginAliPayCode()

    /**
     * 断开阿里云连接
     * */
    fun disConnectIot()

    /**
     * 发送付款码到手表
     * */
    fun aliCodeUpData(bytes: ByteArray)

    /**
     * 断开付款码连接
     * */
    fun aliCodeDisconnect()

    /**
     * 解析手表发来的数据
     * */
    fun parseDeviceData(bytes: ByteArray)

}
