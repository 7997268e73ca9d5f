/*
 * Resolves a request to authorize a scope. It first checks that the scope is known, then whether
 * it is whitelisted, then any stored decision. Only a scope with no decision opens AuthDialog, and
 * the user's answer is saved and mapped to success, denial or cancellation.
 */
package com.prinora.mini.api.setting

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.app.interceptor.AuthDialog
import com.prinora.mini.core.app.storage.MiniSetting

class AuthModule(context: ApiContext)
    : BaseApi(context) {

    companion object {
        private const val TAG = "AuthModule"
        const val AUTHORIZE = "authorize"
    }

    @Api
    fun authorize(@ApiVariable(name = "scope")scope: String,
                  @ApiCallback callback: IApiCallback) {
        if (scope.isEmpty()) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        // Scopes outside AUTH_SCOPE_MAP are rejected before the whitelist or the stored setting is
        // consulted.
        if (!MiniSetting.AUTH_SCOPE_MAP.containsKey(scope)) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        }
        // Whitelisted scopes succeed without reading or writing any stored decision.
        if (MiniSetting.AUTH_SCOPE_WHITE_LIST.containsKey(scope)) {
            callback.onSuccess()
            return
        }
        // getAuth is treated as three-state: true and false are remembered answers, and anything
        // else falls through to asking the user.
        val auth = app.storage.setting.getAuth(scope)
        if (auth == true) {
            callback.onSuccess()
            return
        }
        if (auth == false) {
            callback.onResult(ApiError.USER_AUTHORIZE_DENIED)
            return
        }
        app.activity?.let {
            AuthDialog(it).apply {
                init(app, scope) { authed ->
                    onAuthDialogResult(authed, scope, callback)
                }
            }.show()
        }
    }

    /**
     * Saves the dialog answer, null included, then maps true to success, false to
     * USER_AUTHORIZE_DENIED and null to USER_AUTHORIZE_CANCELED.
     */
    private fun onAuthDialogResult(authed: Boolean?, scope: String, callback: IApiCallback) {
        MiniSDK.d(TAG, "on auth result: $scope $authed")
        app.storage.setting.setAuth(scope, authed)
        if (authed == true) {
            callback.onSuccess()
        } else if (authed == false) {
            callback.onResult(ApiError.USER_AUTHORIZE_DENIED)
        } else {
            callback.onResult(ApiError.USER_AUTHORIZE_CANCELED)
        }
    }
}
