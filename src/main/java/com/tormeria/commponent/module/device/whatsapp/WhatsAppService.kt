/*
 * Declares a single logout operation that other modules can obtain through ARouter as an
 * IProvider.
 */
package com.tormeria.commponent.module.device.whatsapp

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 设备模块对外暴露的 WhatsApp 服务
 */
interface WhatsAppService : IProvider {
    fun logout()
}
