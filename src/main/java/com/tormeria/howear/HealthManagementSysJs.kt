/*
 * Exposes one call to page JavaScript under the name "android"; it opens the VIP page and ignores
 * its argument.
 */
package com.tormeria.howear

import android.webkit.JavascriptInterface
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.JsApi

class HealthManagementSysJs :JsApi(){
    override fun getName() = "android"

    @JavascriptInterface
    fun gotoVipPage(value:String){
        Navigator.start(mContext, "/appPage/vip");
    }

}
