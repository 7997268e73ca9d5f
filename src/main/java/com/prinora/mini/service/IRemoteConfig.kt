/*
 * A service contract that reads remote config values by key as string, long, boolean, double or
 * bytes. Only the string and byte array getters may return null.
 */
package com.prinora.mini.service

interface IRemoteConfig : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/remoteConfig"
    }

    fun getValue(key: String): String?

    fun getValueAsLong(key: String): Long

    fun getValueAsBoolean(key: String): Boolean

    fun getValueAsDouble(key: String): Double

    fun getValueAsByteArray(key: String): ByteArray?

    fun fetch()

}
