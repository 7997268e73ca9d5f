package com.tormeria.commponent

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.ble.BleWatchService
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceOtaService
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test double for the watch as the app reaches it: the device service ("/device/manager/api")
 * records each order handed to sendData and lets a test send device events to the registered
 * listeners; the watch service ("/ble/watch/api") builds each order as "method(args)" so a test can
 * read what was asked of the watch (byte arrays in hex); the OTA service ("/device/ota/api") has no update running. All are
 * put under their routes through ARouter's public
 * addRouteGroup, so the app's ServiceManager finds them as it finds the real services.
 */
object FakeWatch {
    val sent = CopyOnWriteArrayList<String>()
    val listeners = CopyOnWriteArrayList<OnEventListener>()

    private val stands = mapOf(
        "/device/manager/api" to FakeDeviceService::class.java,
        "/device/ota/api" to FakeOtaService::class.java,
        "/ble/watch/api" to FakeWatchService::class.java,
    )

    /**
     * The app's own routes that [install] put the stand-ins over, by path; a path the app has no
     * route for is not here.
     */
    private val replaced = HashMap<String, RouteMeta>()
    private var installed = false

    fun install() {
        RouterBootstrap.init()
        // ARouter loads the app's table of the group first, then hands this its route map (after a
        // scratch map, where nothing stands yet).
        stands.entries.groupBy { group(it.key) }.forEach { (group, paths) ->
            ARouter.getInstance().addRouteGroup { atlas ->
                paths.forEach { (path, stand) ->
                    atlas[path]?.takeIf { it.destination != stand }?.let { replaced[path] = it }
                    atlas[path] = RouteMeta.build(RouteType.PROVIDER, stand, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
        installed = true
        sent.clear()
        listeners.clear()
    }

    /**
     * Puts the app's own routes back under the paths [install] took (and takes away those the app
     * has none for), so the later tests of the same sandbox find the app's services. TestApp calls it
     * as each test ends.
     */
    fun uninstall() {
        if (!installed) return
        installed = false
        stands.keys.groupBy(::group).forEach { (_, paths) ->
            ARouter.getInstance().addRouteGroup { atlas ->
                paths.forEach { path -> replaced[path]?.let { atlas[path] = it } ?: atlas.remove(path) }
            }
        }
        replaced.clear()
    }

    private fun group(path: String) = path.split('/')[1]

    /**
     * Sends a device event to every registered listener, as the device service does.
     */
    fun emit(type: EventType, code: Int, data: Any?) {
        listeners.forEach { it.onEvent(type, code, data) }
    }

    inline fun <reified T> answering(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        } as T
}

class FakeOtaService : DeviceOtaService by FakeWatch.answering({ _, _ -> null })

class FakeDeviceService : DeviceManagerService by FakeWatch.answering({ _, _ -> null }) {
    override fun registerListener(callback: OnEventListener, vararg types: EventType) {
        FakeWatch.listeners.add(callback)
    }

    override fun unregisterListener(callback: OnEventListener) {
        FakeWatch.listeners.remove(callback)
    }

    override fun sendData(bo: BleOrderModel) {
        FakeWatch.sent.add(bo.type)
    }

    override fun sendData(vararg orders: BleOrderModel) {
        orders.forEach { FakeWatch.sent.add(it.type) }
    }

    override fun sendWeather(isLive: Boolean) {
        FakeWatch.sent.add("sendWeather($isLive)")
    }

    // No watch is connecting: the device service answers "" then, as DeviceManager does.
    override fun getConnectingMac(): String = ""

    // Nor is one connected: "" then too, as DeviceManager answers.
    override fun getCurrentDeviceMac(): String = ""
}

class FakeWatchService : BleWatchService by FakeWatch.answering({ name, args ->
    val shown = args?.joinToString(", ") { if (it is ByteArray) BleUtil.bytesToHexStr(it) else "$it" } ?: ""
    BleOrderModel("$name($shown)", ByteArray(0))
})
