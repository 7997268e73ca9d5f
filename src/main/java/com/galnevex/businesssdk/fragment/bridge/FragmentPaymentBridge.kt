/*
 * Starts a payment by broadcasting an onPaymentRequested event that carries the album and package
 * IDs through the bridge manager. It then confirms to the optional callback that the request went
 * out. Everything runs synchronously on the caller's thread, and initialize and release only log.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.utils.Logger

/**
 * Fragment支付桥接模块
 * 
 * 负责处理所有支付相关的Fragment桥接功能
 * 
 * SDK通过发出支付请求事件发起支付。
 */
internal class FragmentPaymentBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) {
    
    companion object {
        private const val TAG = "FragmentPaymentBridge"
    }
    
    /**
     * 初始化支付桥接
     */
    fun initialize() {
        Logger.d(TAG, "FragmentPaymentBridge初始化完成")
    }
    
    /**
     * 发起支付请求
     * 
     * 通过 onPaymentRequested 事件发出支付请求。
     * 
     * @param albumId 专辑ID
     * @param packageId 套餐ID
     * @param callback 支付请求回调，返回true表示支付请求已发出，不表示支付成功
     */
    fun requestPayment(albumId: String, packageId: String, callback: FragmentCallback<Boolean>? = null) {
        // IDs are forwarded as given, blank ones included. onError is reached only when
        // notifyEvent itself throws, and true is sent as soon as notifyEvent returns.
        try {
            // 通过事件发起支付
            bridgeManager.notifyEvent("onPaymentRequested", albumId, packageId)
            Logger.d(TAG, "支付请求已发出: albumId=$albumId, packageId=$packageId")
            callback?.onSuccess(true)
        } catch (e: Exception) {
            Logger.e(TAG, "发起支付请求失败", e)
            callback?.onError("发起支付请求失败: ${e.message}")
        }
    }
    
    /**
     * 释放支付桥接资源
     */
    fun release() {
        Logger.d(TAG, "FragmentPaymentBridge已释放")
    }
}
