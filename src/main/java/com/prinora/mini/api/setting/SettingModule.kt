/*
 * Exposes two setting calls. openSetting launches MiniSettingPanel for the current mini-app and
 * returns OK without waiting for it. getSetting reports the stored authorization state and, when
 * asked, the subscription state.
 */
package com.prinora.mini.api.setting

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.main.setting.MiniSettingPanel
import com.prinora.mini.utils.putMiniAppExtra

class SettingModule(context: ApiContext)
    : BaseApi(context) {

    companion object {
        const val GET_SETTING = "getSetting"
        const val OPEN_SETTING = "openSetting"
    }

    @Api
    fun openSetting(@ApiVariable(name = "withSubscriptions")withSubscriptions: Boolean): JSONObject {
        val intent = Intent(context, MiniSettingPanel::class.java)
        // putMiniAppExtra adds this app's data to the intent before the panel is launched.
        putMiniAppExtra(intent, app)
        startActivity(intent)
        // OK only means the activity was started; any change made in the panel is not returned
        // here.
        return ApiError.OK
    }

    @Api
    fun getSetting(@ApiVariable(name = "withSubscriptions")withSubscriptions: Boolean): JSONObject {
        return JSONObject().apply {
            put("authSetting", app.storage.setting.authSetting)
            // subscriptionsSetting is added only on request, so a caller passing false gets
            // authSetting alone.
            if (withSubscriptions) {
                put("subscriptionsSetting", app.storage.setting.subscriptionsSetting)
            }
        }
    }

}
