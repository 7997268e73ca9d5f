/*
 * Delivers device events to listeners registered per EventType. register and unregister maintain a
 * map of copy-on-write listener lists. send posts delivery to the main looper and also forwards
 * device-state codes to BleDebugMonitor, while sendSync calls listeners directly on the calling
 * thread.
 */
package com.tormeria.module.device.work

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.device.work.debug.BleDebugMonitor

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.JvmStatic

object DeviceEventMgr {
    private val handler = Handler(Looper.getMainLooper())
    private val listenerMap = HashMap<EventType, CopyOnWriteArrayList<OnEventListener>>()

    /**
     * The type's list is created on first use, and a listener already registered for that type is
     * ignored, so each listener gets one callback per event.
     */
    @JvmStatic
    fun register(type: EventType, listener: OnEventListener) {
        if (!listenerMap.containsKey(type)) {
            listenerMap[type] = CopyOnWriteArrayList()
        }
        val listeners = listenerMap[type]
        if (listeners?.contains(listener) != true) {
            listeners?.add(listener)
        }
    }

    /**
     * Removes the listener from every type's list; a type whose list becomes empty keeps the empty
     * list.
     */
    @JvmStatic
    fun unregister(callback: OnEventListener) {
        for ((_, value) in listenerMap) {
            value.remove(callback)
        }
    }

    @JvmStatic
    fun send(type: EventType) {
        send(type, 0, null)
    }

    /**
     * 状态广播入口（统一走同一发射路径）。
     */
    @JvmStatic
    fun sendState(code: Int) = send(EventType.TYPE_DEVICE_STATE, code, null)

    /**
     * 状态广播（附带 mac）。
     */
    @JvmStatic
    fun sendState(code: Int, mac: String) = send(EventType.TYPE_DEVICE_STATE, code, mac)

    @JvmStatic
    fun send(type: EventType, code: Int) {
        send(type, code, null)
    }

    @JvmStatic
    fun send(type: EventType, code: Int = 0, data: Any? = null) {
        LogUtils.i("DeviceEventMgr","onEvent: type = $type code = $code")
        // The data reaches the monitor only when it is a String, such as the mac from sendState;
        // otherwise the monitor gets null.
        if (type == EventType.TYPE_DEVICE_STATE) {
            BleDebugMonitor.onStateBroadcast(code, data as? String)
        }
        if (listenerMap.containsKey(type)) {
            val listeners = listenerMap[type]
            if (!CollectionUtils.isEmpty(listeners)) {
                // The list is iterated when the posted block runs, not when send is called, so
                // listeners registered in between also receive the event. Copy-on-write iteration
                // lets a listener unregister during dispatch.
                handler.post {
                    listeners?.let {
                        for (listener in it) {
                            listener.onEvent(type, code, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike send, this neither logs nor notifies BleDebugMonitor.
     */
    @JvmStatic
    fun sendSync(type: EventType, code: Int = 0, data: Any? = null) {
        if (listenerMap.containsKey(type)) {
            val listeners = listenerMap[type]
            if (!CollectionUtils.isEmpty(listeners)) {
                listeners?.let {
                    for (listener in it) {
                        listener.onEvent(type,code,data)
                    }
                }
            }
        }
    }
}
