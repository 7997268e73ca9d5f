/*
 * A service contract that supplies the base HTTP URL as a non-null string.
 */
package com.prinora.mini.service

interface IGatewayService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/gateway"
    }

    fun getBaseHttpUrl(): String

}
