/*
 * Exposes login actions and login-state queries to fragment code by delegating to the UserManager
 * singleton and answering optional FragmentCallback objects. Each action launches in the bridge
 * manager's coroutine scope and runs the UserManager call on Dispatchers.IO. It then broadcasts a
 * named event through notifyEvent and answers the callback with the same outcome. Query methods
 * skip both the IO switch and error handling. initialize and release only log.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.cache.CacheManager
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.login.LoginType
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.bean.TokenInfo
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment登录桥接模块
 * 
 * 负责处理所有登录相关的Fragment桥接功能
 */
internal class FragmentLoginBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) {
    
    companion object {
        private const val TAG = "FragmentLoginBridge"
    }
    
    // 业务管理器
    private val userManager = UserManager.getInstance()
    private val cacheManager = CacheManager.getInstance(context)
    
    /**
     * 初始化登录桥接
     */
    fun initialize() {
        Logger.d(TAG, "FragmentLoginBridge初始化完成")
    }
    
    /**
     * 使用手机号登录
     */
    fun loginWithMobile(mobile: String, callback: FragmentCallback<TokenInfo>? = null) {
        // Blank input, including whitespace-only text, is rejected synchronously on the calling
        // thread before any coroutine starts, and no error event is broadcast in that case.
        if (mobile.isBlank()) {
            callback?.onError("手机号不能为空")
            return
        }
        
        bridgeManager.coroutineScope.launch {
            try {
                // withContext suspends the launched coroutine until the IO-side call returns, and
                // any exception thrown there is rethrown here into the catch below.
                val result = withContext(Dispatchers.IO) {
                    userManager.loginWithMobile(mobile)
                }
                
                // On success the event carries the mobile number and the callback receives the
                // token. A null tokenInfo makes the !! throw, which lands in the catch and is
                // reported as an error.
                if (result.isSuccess()) {
                    bridgeManager.notifyEvent("onMobileLoginSuccess", mobile)
                    callback?.onSuccess(result.tokenInfo!!)
                } else {
                    bridgeManager.notifyEvent("onMobileLoginError", result.error)
                    callback?.onError(result.error)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "手机号登录失败", e)
                // The event falls back to fixed text when the exception has no message, but the
                // callback string interpolates e.message directly, so it reads "null" in that
                // case.
                bridgeManager.notifyEvent("onMobileLoginError", e.message ?: "登录失败")
                callback?.onError("手机号登录失败: ${e.message}")
            }
        }
    }
    
    /**
     * 票据认证登录
     */
    fun ticketAuth(ticket: String, callback: FragmentCallback<String>? = null) {
        if (ticket.isBlank()) {
            callback?.onError("票据不能为空")
            return
        }
        
        bridgeManager.coroutineScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    userManager.ticketAuth(ticket)
                }
                
                if (result.isSuccess()) {
                    // This follows the mobile-login flow: the success event carries the ticket,
                    // and the callback gets result.message.
                    bridgeManager.notifyEvent("onTicketAuthSuccess", ticket)
                    callback?.onSuccess(result.message)
                } else {
                    bridgeManager.notifyEvent("onTicketAuthError", result.error)
                    callback?.onError(result.error)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "票据认证失败", e)
                bridgeManager.notifyEvent("onTicketAuthError", e.message ?: "认证失败")
                callback?.onError("票据认证失败: ${e.message}")
            }
        }
    }
    
    /**
     * 退出登录
     */
    fun logout(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    userManager.logout()
                }
                
                // The logout event fires whatever Boolean UserManager returns, and that value
                // reaches the callback unchanged. A thrown exception only logs and calls onError,
                // with no event.
                bridgeManager.notifyEvent("onUserLogout")
                callback?.onSuccess(result)
                
            } catch (e: Exception) {
                Logger.e(TAG, "退出登录失败", e)
                callback?.onError("退出登录失败: ${e.message}")
            }
        }
    }
    
    /**
     * 检查登录状态
     */
    fun checkLoginStatus(callback: FragmentCallback<Map<String, Any>>) {
        // The status map is fetched inside the scope with no IO switch and no catch, so this
        // callback only ever receives onSuccess. The three getters below work the same way.
        bridgeManager.coroutineScope.launch {
            callback.onSuccess(UserManager.getInstance().getLoginStatus())
        }
    }
    
    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: FragmentCallback<Profile>) {
        bridgeManager.coroutineScope.launch {
            callback.onSuccess(userManager.getUserInfo())
        }
    }
    
    /**
     * 获取访问令牌
     */
    fun getAccessToken(callback: FragmentCallback<String>) {
        bridgeManager.coroutineScope.launch {
            callback.onSuccess(userManager.getAccessToken())
        }
    }
    
    /**
     * 获取登录类型
     */
    fun getLoginType(callback: FragmentCallback<LoginType>) {
        bridgeManager.coroutineScope.launch {
            callback.onSuccess(userManager.getLoginType())
        }
    }
    
    /**
     * 释放登录桥接资源
     */
    fun release() {
        Logger.d(TAG, "FragmentLoginBridge已释放")
    }
}
