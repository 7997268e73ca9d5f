package com.prinora.mini.service

/**
 * 额外的 API 扩展
 */
interface IExtraApiService : IService {

    /**
     * ARouter path used to find the provider that registers extra APIs.
     */
    companion object {
        const val PATH: String = "/PrinoraMini/extraApi"
    }

    /**
     * 注册额外的 API
     */
    fun registerExtraApis()

}
