/*
 * A service contract whose `initServer` sets up the mini app HTTP service from the `Application`.
 */
package com.prinora.mini.service

import android.app.Application

/**
 * 小程序 HTTP 服务
 */
interface IMiniHttpServerService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/httpServer"
    }

    /**
     * 初始化服务
     */
    fun initServer(application: Application)

}
