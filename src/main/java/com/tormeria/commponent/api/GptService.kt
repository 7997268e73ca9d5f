/*
 * ARouter provider with one argument-free call that sends notes to a device.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider

interface GptService : IProvider {
    fun sendNotesToDevice()
}
