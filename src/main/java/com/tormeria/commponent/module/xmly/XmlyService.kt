package com.tormeria.commponent.module.xmly

import com.alibaba.android.arouter.facade.template.IProvider

interface XmlyService : IProvider {
    fun initXmly()

    fun initSuccess()  //初始化成功
    fun checkUserInfo(extendInfo: String)  //检查用户信息

    /*听听入口信息*/
    fun open(extendInfo: String)
    /**
     * Also lets the caller choose whether an entry failure is shown.
     */
    fun open(extendInfo: String, showEntryFailure: Boolean)

    /**
     * Returns the home page url that jumpParamsUrl can open.
     */
    fun getIndexPageUrl(): String  //获取听听首页 url
    fun jumpParamsUrl(url: String)   //跳转到一个 url

    fun queryKey(keyTxt: String)

    fun handlerAppLLmData(data: String)   //处理LLm 传参

    fun play(albumId: String, trackId: String)  //听听切换播放 albumId:专辑id  trackId:音频id
    fun stop()
}
