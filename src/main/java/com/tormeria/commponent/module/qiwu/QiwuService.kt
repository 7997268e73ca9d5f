/*
 * Declares an ARouter IProvider contract for the Qiwu module, covering setup with a context,
 * recommendations for a device id, opening a work by name, logout, and supplying its main Fragment
 * and an Activity.
 */
package com.tormeria.commponent.module.qiwu

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface QiwuService : IProvider {
    fun initNovel(context: Context?)

    fun getRecommend(deviceId: String?, context: Context?)

    fun openNovel(currentActivity: Activity, workName: String?)

    fun loginOut()

    /**
     * 获取奇悟主界面
     */
    fun getQiwuFragment(): Fragment

    fun getQiwuActivity(): Activity;

}
