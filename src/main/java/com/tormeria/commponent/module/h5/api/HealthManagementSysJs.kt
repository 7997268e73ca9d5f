/*
 * Adds one page call under the JS name "android" that opens the in-app "/appPage/vip" route
 * through Navigator; its string argument is ignored.
 */
package com.tormeria.commponent.module.h5.api

import android.webkit.JavascriptInterface

import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.JsApi

class HealthManagementSysJs : JsApi() {

    override fun getName(): String {
       return "android"
    }

    @JavascriptInterface
    fun gotoVipPage(str:String){
        Navigator.start(mContext,"/appPage/vip")
    }
}
