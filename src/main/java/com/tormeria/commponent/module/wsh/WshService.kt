/*
 * ARouter provider exposing one initialization call, initBaichuan, which takes the Application.
 */
package com.tormeria.commponent.module.wsh

import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

interface WshService : IProvider {
    fun initBaichuan(context: Application)
}
