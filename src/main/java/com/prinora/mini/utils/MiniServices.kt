/*
 * Holds one LazyValue per SDK service, each built with null and a block that asks
 * MiniSDK.getService for the service under a fixed route string. Each holder is created on first
 * access of its property through Kotlin's lazy, which is synchronized by default, so every caller
 * shares the same holder.
 */
package com.prinora.mini.utils

import com.prinora.mini.MiniSDK
import com.prinora.mini.service.IAnalytics
import com.prinora.mini.service.IAppInfoService
import com.prinora.mini.service.IBuiltinAppService
import com.prinora.mini.service.IExtraApiService
import com.prinora.mini.service.IImageService
import com.prinora.mini.service.ILocationService
import com.prinora.mini.service.IMediaService
import com.prinora.mini.service.IRemoteConfig
import com.prinora.mini.service.IRequestInterceptor
import com.prinora.mini.service.IScanCodeService
import com.prinora.mini.service.IShareAppDispatcher
import com.prinora.mini.service.IUserService

object MiniServices {

    /**
     * The type argument is nullable, so readers must handle a null value, as
     * MiniHttpClient.intercept does for requestInterceptor.
     */
    val userService by lazy {
        LazyValue<IUserService?>(null) { MiniSDK.getService("/PrinoraMini/user") }
    }

    val scanCodeService by lazy {
        LazyValue<IScanCodeService?>(null) { MiniSDK.getService("/PrinoraMini/scanCode") }
    }

    val locationService by lazy {
        LazyValue<ILocationService?>(null) { MiniSDK.getService("/PrinoraMini/location") }
    }

    val mediaService by lazy {
        LazyValue<IMediaService?>(null) { MiniSDK.getService("/PrinoraMini/media") }
    }

    val imageService by lazy {
        LazyValue<IImageService?>(null) { MiniSDK.getService("/PrinoraMini/image") }
    }

    val shareAppDispatcher by lazy {
        LazyValue<IShareAppDispatcher?>(null) { MiniSDK.getService("/PrinoraMini/shareAppDispatcher") }
    }

    val appInfoService by lazy {
        LazyValue<IAppInfoService?>(null) { MiniSDK.getService("/PrinoraMini/appInfo") }
    }

    val builtinAppService by lazy {
        LazyValue<IBuiltinAppService?>(null) { MiniSDK.getService("/PrinoraMini/builtinApp") }
    }

    val analytics by lazy {
        LazyValue<IAnalytics?>(null) { MiniSDK.getService("/PrinoraMini/analytics") }
    }

    /**
     * Read by MiniHttpClient.intercept on each request before it is sent, so whatever this holder
     * yields decides whether requests are rewritten.
     */
    val requestInterceptor by lazy {
        LazyValue<IRequestInterceptor?>(null) { MiniSDK.getService("/PrinoraMini/requestInterceptor") }
    }

    val remoteConfig by lazy {
        LazyValue<IRemoteConfig?>(null) { MiniSDK.getService("/PrinoraMini/remoteConfig") }
    }

    val extraApi by lazy {
        LazyValue<IExtraApiService?>(null) { MiniSDK.getService("/PrinoraMini/extraApi") }
    }
}
