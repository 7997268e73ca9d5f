/*
 * Bridge contract: asynchronous event invocation with callback ids, result delivery, and a
 * string-returning synchronous path.
 */
package com.prinora.mini.core

interface IApiBridge {
    fun invoke(event: String, params: String?, callbackId: String?)
    fun callback(callbackId: String?, result: String?)

    fun shouldInterceptSyncEvent(event: String, param: String?): Boolean
    fun onInvokeSyncEvent(event: String, param: String?, callbackId: String?): String
}
