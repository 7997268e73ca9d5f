/*
 * Exposes network queries and change subscriptions to callers as API methods backed by one
 * NetConnectManager. onCreate initialises the manager and onDestroy tears it down, unregistering
 * its receiver and dropping all listeners. Each subscription pairs an atomic flag with a lazily
 * created listener: the flag decides whether the listener is added or removed and also gates every
 * event. While subscribed, events are forwarded as JSON objects through
 * notifyServiceSubscribeHandler under the two event names in the companion.
 */
package com.prinora.mini.api.device

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import java.net.SocketException
import java.util.concurrent.atomic.AtomicBoolean

class NetworkModule(context: ApiContext) : BaseApi(context) {

    companion object {
        const val TAG = "NetworkModule"
        const val ON_NETWORK_WEAK_CHANGE = "onNetworkWeakChange"
        const val ON_NETWORK_STATUS_CHANGE = "onNetworkStatusChange"
    }

    private val isSubscribeWeakChange = AtomicBoolean(false)
    private val isSubscribeStatusChange = AtomicBoolean(false)
    /**
     * Lazy single instances, so the subscribe and off calls add and remove the same listener
     * object.
     */
    private val netTypeListener by lazy {
        object : NetTypeListener {
            override fun onNetTypeChange(type: ConnectType, weakNet: Boolean) {
                onNetworkWeakChange(type, weakNet)
            }
        }
    }
    private val netStateListener by lazy {
        object : NetStateListener {
            override fun onNetStateChange(isAvailable: Boolean) {
                onNetworkStatusChange()
            }
        }
    }
    private val netConnectManager by lazy { NetConnectManager(apiContext.context) }

    override fun onCreate() {
        super.onCreate()
        netConnectManager.init(context)
    }

    @Api
    fun subscribeNetworkWeakChange(
        @ApiVariable(initBoolean = true, name = "subscribe") subscribe: Boolean,
        @ApiCallback callback: IApiCallback
    ) {
        // subscribe false removes the listener instead; repeating true adds it again, and the
        // manager's list keeps that duplicate.
        isSubscribeWeakChange.set(subscribe)
        netConnectManager.changeNetTypeListener(isSubscribeWeakChange.get(), netTypeListener)
        callback.onSuccess()
    }

    private fun onNetworkWeakChange(type: ConnectType, weakNet: Boolean) {
        // Drops events that arrive after an unsubscribe.
        if (!isSubscribeWeakChange.get()) {
            return
        }
        app.notifyServiceSubscribeHandler(ON_NETWORK_WEAK_CHANGE, JSONObject().apply {
            put("weakNet", weakNet)
            put("networkType", type.desc)
        })
    }

    @Api
    fun subscribeNetworkStatusChange(
        @ApiVariable(initBoolean = true, name = "subscribe") subscribe: Boolean,
        @ApiCallback callback: IApiCallback
    ) {
        isSubscribeStatusChange.set(subscribe)
        netConnectManager.changeNetStatusChangeListener(isSubscribeStatusChange.get(), netStateListener)
        callback.onSuccess()
    }

    private fun onNetworkStatusChange() {
        // The listener's isAvailable argument is not passed on; availability and type are re-read
        // from the manager, whose cache the receiver has already updated before notifying.
        if (!isSubscribeStatusChange.get()) {
            return
        }
        app.notifyServiceSubscribeHandler(ON_NETWORK_STATUS_CHANGE, JSONObject().apply {
            put("isConnected", netConnectManager.isConnected())
            put("networkType", netConnectManager.getConnectType().desc)
        })
    }

    @Api
    fun offNetworkWeakChange(@ApiCallback callback: IApiCallback) {
        isSubscribeWeakChange.set(false)
        netConnectManager.removeNetTypeChangeListener(netTypeListener)
        callback.onSuccess()
    }

    @Api
    fun offNetworkStatusChange(@ApiCallback callback: IApiCallback) {
        isSubscribeStatusChange.set(false)
        netConnectManager.removeNetStatusChangeListener(netStateListener)
        callback.onSuccess()
    }

    @Api
    fun getNetworkType(@ApiCallback callback: IApiCallback) {
        // Signal strength is in dBm, -100 when unavailable; networkType comes from the cached type
        // once the receiver has run.
        val result = JSONObject().apply {
            put("networkType", netConnectManager.getConnectType().desc)
            put("signalStrength", netConnectManager.getSignalStrength())
            put("hasSystemProxy", netConnectManager.hasSystemProxy())
        }
        callback.onSuccess(result)
    }

    @Api
    @Throws(SocketException::class)
    fun getLocalIPAddress(@ApiCallback callback: IApiCallback) {
        // A SocketException from interface enumeration propagates out, so the callback is not
        // invoked; empty localip and netmask mean no matching address was found.
        val pair = netConnectManager.getIPAddressAndNetmask()
        val result = JSONObject().apply {
            put("localip", pair.first)
            put("netmask", pair.second)
            put("errMsg", "")
        }
        callback.onSuccess(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        netConnectManager.destroy(context)
    }
}
