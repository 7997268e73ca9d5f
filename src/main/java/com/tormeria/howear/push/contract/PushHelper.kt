package com.tormeria.howear.push.contract

import android.content.Context

/**
 * @description: 推送帮助类
 * 各移动端根据不同类型实现各自的推送帮助类
 */
interface PushHelper {

    //判断是否支持远端推送
    fun isSupportPush(context: Context):Boolean

    //初始化各自的推送
    fun initPush(context: Context)

    //获取当前的Id
    fun getCurrentRegId(): String

    //保存RegId
    fun saveRegId(regId:String)

}
