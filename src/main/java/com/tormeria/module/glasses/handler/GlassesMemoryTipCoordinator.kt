package com.tormeria.module.glasses.handler

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.Utils
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.glasses.R
import java.lang.ref.WeakReference

/**
 * The glasses' low-storage tip. The glasses report it (TYPE_GLASSES_MEMORY_TIP, with their mac in
 * the event's bundle); the tip is marked pending for that mac in GlassesSettingsMgr and shown on
 * the screen in front. With no screen in front it stays pending and shows on the next screen that
 * comes to the front while those glasses are the current device. Showing it clears the mark.
 */
object GlassesMemoryTipCoordinator {
    /** The screen in front, while it is resumed. */
    private var front: WeakReference<Activity>? = null

    fun init() {
        ServiceManager.getDeviceService().registerListener(object : OnEventListener {
            override fun onEvent(type: EventType, code: Int, data: Any?) {
                val mac = (data as? Bundle)?.getString("mac") ?: return
                GlassesSettingsMgr.setMemoryTipPending(mac, true)
                front?.get()?.let { showPendingTip(it, mac) }
            }
        }, EventType.TYPE_GLASSES_MEMORY_TIP)

        Utils.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                front = WeakReference(activity)
                val mac = ServiceManager.getDeviceService().currentDeviceMac ?: return
                showPendingTip(activity, mac)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {
                if (front?.get() === activity) front = null
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun showPendingTip(activity: Activity, mac: String) {
        if (activity.isFinishing || !GlassesSettingsMgr.isMemoryTipPending(mac)) return
        GlassesSettingsMgr.setMemoryTipPending(mac, false)
        var dialog: BaseCommonDialog? = null
        dialog = BaseCommonDialog.Builder(activity)
            .addContentViewRoot(R.layout.dialog_glasses_memory_tip)
            .setTextContentTitle(R.id.tv_tip_content, activity.getString(R.string.glasses_memory_tip))
            .setGravity(Gravity.CENTER)
            .setRightBtnListener(activity.getString(R.string.glasses_memory_tip_ok)) { dialog?.dismiss() }
            .builder()
        dialog.show()
    }
}
