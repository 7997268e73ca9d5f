/*
 * Exposes a JavaScript bridge named glassesApi to the H5 guide page. Mounting switches the glasses
 * into guide mode and unmounting switches them back. pageEnd posts the last device's mac as
 * connected and decides which screen comes next.
 */
package com.tormeria.module.glasses

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.module.glasses.order.GlassesOrder

class GlassesJsApi : JsApi() {
    private val TAG = "GlassesJsApi"

    override fun getName(): String {
        return "glassesApi"
    }

    /**
     * When there is an active onboarding bind session and an Activity context, this only goes home
     * and does not finish. Otherwise, the Wi-Fi page opens only for a device that matches none of
     * the product checks. The activity, when the context is one, is then finished.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun pageEnd(){
        LogUtils.i(TAG,"h5 call pageEnd")
        EventMgr.getConnectedEvent().post(DeviceDao.getLastDeviceMac())

        val activity = mContext as? Activity
        if (activity != null && WpOnboardingBindHelper.bindSessionActive) {
            WpOnboardingBindHelper.goHome(activity)
            return
        }
        if(DeviceDao.getLastDevice()?.productId == 23){

        }else if(DeviceDao.getLastDevice()?.isLdGlasses == true){

        }else{
            if(DeviceDao.getLastDevice()?.isGlasses2 == true || DeviceDao.isSupport(260)){
            }else{
                Navigator.start(mContext,"/glasses/wifi", bundleOf("mac" to DeviceDao.getLastDeviceMac()))

            }
        }
        activity?.finish()
    }

    override fun onMount(context: Context, config: H5Config) {
        super.onMount(context, config)
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendGuideMode(true))
    }

    override fun unMount() {
        super.unMount()
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendGuideMode(false))
    }
}
