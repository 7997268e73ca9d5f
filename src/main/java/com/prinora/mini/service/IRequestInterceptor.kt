/*
 * A service contract that takes an OkHttp `Request` and returns the non-null `Request` to send in
 * its place.
 */
package com.prinora.mini.service

import okhttp3.Request

interface IRequestInterceptor : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/requestInterceptor"
    }

    fun onInterceptRequest(request: Request): Request

}
