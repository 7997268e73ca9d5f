/*
 * Turns native device, sync, video and app events into named React Native events for the JS side.
 * initialize stores the module in the static instance, registers mCallback with the device service
 * and subscribes the module, keyed by itself, to EventMgr, the video service and the glasses
 * file-sync manager. Each native callback builds an optional payload map and hands it to
 * RnUtils.sendEventToJS under one of the companion's event names. invalidate clears the instance
 * and undoes every registration made in initialize, so the two must be changed together. The
 * companion's sendNavigateEvent lets native code push an event without holding the module, but
 * only while an initialized instance exists.
 */
package com.tormeria.howear.rn.api.event

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.rn.api.specs.NativePhEventNotifySpec
import com.tormeria.howear.rn.utils.RnUtils
import org.json.JSONObject

/**
 * Bridge module whose lifetime is driven by React Native: events reach JS only between initialize
 * and invalidate, because that is when the listeners and subscriptions are live.
 */
class RnEventNotifyApi(reactContext: ReactApplicationContext) :
    NativePhEventNotifySpec(reactContext) {

    companion object {
        private const val TAG = "RnEventNotifyApi"

        /**
         * Returned by getName, so this is the module name the JS side must use to find the module;
         * changing it breaks the JS lookup.
         */
        const val NAME = "PhEventNotify"
        
        // 事件名称常量
        const val EVENT_CONNECT_FAIL = "EVENT_CONNECT_FAIL"
        /**
         * Each constant's value is also the event name that JS listeners subscribe to. Renaming a
         * value here stops the matching JS listener from firing without any error on either side.
         */
        const val EVENT_NO_CONNECTION = "EVENT_NO_CONNECTION"
        const val EVENT_SEARCHING = "EVENT_SEARCHING"
        const val EVENT_CONNECTING = "EVENT_CONNECTING"
        const val EVENT_CONNECTED = "EVENT_CONNECTED"
        const val EVENT_VOLUME_CHANGED = "EVENT_VOLUME_CHANGED"
        const val EVENT_UINT_CHANGE = "EVENT_UINT_CHANGE"
        const val EVENT_VIDEO_LIKE = "EVENT_VIDEO_LIKE"

        const val EVENT_DEVICE_BIND = "EVENT_DEVICE_BIND"
        const val EVENT_DEVICE_UNBIND = "EVENT_DEVICE_UNBIND"
        const val EVENT_DATA_SYNC = "EVENT_DATA_SYNC"
        const val EVENT_VIDEO_COLLECT = "EVENT_VIDEO_COLLECT"
        const val EVENT_VIDEO_AUTHOR_FOLLOW = "EVENT_VIDEO_AUTHOR_FOLLOW"
        const val EVENT_PAIR = "EVENT_PAIR"
        const val EVENT_BATTERY_UPDATE = "EVENT_BATTERY_UPDATE"
        const val EVENT_AUDIO_BT_STATE_CHANGED = "EVENT_AUDIO_BT_STATE_CHANGED"
        const val EVENT_SHARE_NETWORK_STATE_CHANGED = "EVENT_SHARE_NETWORK_STATE_CHANGED"
        const val EVENT_TARGET_CHANGE = "EVENT_TARGET_CHANGE"
        // 用户信息更新
        const val EVENT_USERINFO_UPDATE = "EVENT_USERINFO_UPDATE"
        // 健康数据卡片保存
        const val EVENT_HEALTH_DATA_CARD_SAVE = "EVENT_HEALTH_DATA_CARD_SAVE"
        // 黑名单
        const val EVENT_BLACK_LIST = "EVENT_BLACK_LIST"
        // 运动结束
        const val EVENT_SPORT_OVER = "EVENT_SPORT_OVER"
        // 经期预测更新完成
        const val EVENT_PERIOD_PREDICTION_UPDATED = "EVENT_PERIOD_PREDICTION_UPDATED"

        const val EVENT_HEALTH_SYNC_UPDATE = "EVENT_HEALTH_SYNC_UPDATE"

        // 消息推送开关状态
        const val EVENT_MESSAGE_PUSH_STATUS_CHANGED = "EVENT_MESSAGE_PUSH_STATUS_CHANGED"
        // 眼镜端文件同步进度
        const val EVENT_FILE_SYNC_PROGRESS = "EVENT_FILE_SYNC_PROGRESS"

        const val EVENT_FILE_COUNT_CHANGED = "EVENT_FILE_COUNT_CHANGED"
        // 设备组件保存
        const val EVENT_DEVICE_COMPONENT_SAVE = "EVENT_DEVICE_COMPONENT_SAVE"
        // 眼镜端 WiFi 状态改变
        const val EVENT_SMART_GLASSES_WIFI_STATE_CHANGED = "EVENT_SMART_GLASSES_WIFI_STATE_CHANGED"
        // 眼镜端功能配置修改
        const val EVENT_SMART_GLASSES_FUNCTION_CONFIG_UPDATED = "EVENT_SMART_GLASSES_FUNCTION_CONFIG_UPDATED"
        // 网络状态变化
        const val EVENT_NETWORK_STATUS_CHANGED = "EVENT_NETWORK_STATUS_CHANGED"
        // 通知 JS 关闭相机
        const val EVENT_SMART_GLASSES_CLOSE_CAMERA = "EVENT_SMART_GLASSES_CLOSE_CAMERA"
        // 通知 JS 导航到指定页面
        const val EVENT_NAVIGATE_TO_PAGE = "EVENT_NAVIGATE_TO_PAGE"

        /**
         * Static handle, set at the start of initialize and cleared first thing in invalidate. It
         * holds only the most recently initialized module, and null means navigation events are
         * dropped.
         */
        private var instance: RnEventNotifyApi? = null
        /**
         * Sends {pageCode} as EVENT_NAVIGATE_TO_PAGE through the current instance. If no module is
         * initialized, the call only logs an error. Exceptions from building or sending the map
         * are caught and logged, so the caller never learns whether the page change reached JS.
         */
        fun sendNavigateEvent(pageCode: String) {
            Log.d(TAG, "sendNavigateEvent called, instance=${instance != null}")
            instance?.let {
                try {
                    val map = Arguments.createMap()
                    map.putString("pageCode", pageCode)
                    RnUtils.sendEventToJS(it.reactApplicationContext, EVENT_NAVIGATE_TO_PAGE, map)
                    LogUtils.i(TAG, "sendNavigateEvent: $pageCode")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "sendNavigateEvent error: ${e.message}")
                }
            } ?: Log.e(TAG, "sendNavigateEvent: instance is null! RnEventNotifyApi not initialized")
        }
    }

    /**
     * The spec requires this name; it comes from the companion NAME.
     */
    override fun getName() = NAME

    /**
     * One listener object serves all nine device-service event types and branches on type. It is
     * stored in a field so the same reference can be passed to unregisterListener in invalidate.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, "[RnBleModule]onEvent: $type $code $data")
            // A device-state event can emit up to three JS events. First comes the event for the
            // matching state, then, for any code other than STATE_CONNECTED, an audio-BT event,
            // and finally, for every code, a share-network event. For example, STATE_CONNECTING
            // with data "dev1" sends EVENT_CONNECTING, then EVENT_AUDIO_BT_STATE_CHANGED, then
            // EVENT_SHARE_NETWORK_STATE_CHANGED, all with deviceId "dev1". STATE_CONNECTED sends
            // only two events.
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code == DeviceState.STATE_CONNECT_FAIL) {
                    val map = Arguments.createMap()
                    // The device id is taken from data's toString. A null data becomes an empty
                    // deviceId rather than skipping the event, and the same rule applies in each
                    // branch below.
                    val deviceId = data?.toString() ?: ""
                    map.putString("deviceId", deviceId)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_CONNECT_FAIL, map)
                } else if (code == DeviceState.STATE_NO_CONNECTION) {
                    val map = Arguments.createMap()
                    val deviceId = data?.toString() ?: ""
                    map.putString("deviceId", deviceId)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_NO_CONNECTION, map)
                } else if (code == DeviceState.STATE_SEARCHING) {
                    // 扫描中
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_SEARCHING)
                } else if (code == DeviceState.STATE_CONNECTING) {
                    // 去连接
                    val map = Arguments.createMap()
                    val deviceId = data?.toString() ?: ""
                    map.putString("deviceId", deviceId)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_CONNECTING, map)
                } else if (code == DeviceState.STATE_CONNECTED) {
                    // 已连接
                    val map = Arguments.createMap()
                    val deviceId = data?.toString() ?: ""
                    map.putString("deviceId", deviceId)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_CONNECTED, map)
                }
                // Every state other than connected, including searching and connecting, is
                // recorded in DeviceStatus as audio BT disconnected before JS is told. An
                // unmatched code still reaches this step, even though no state event was sent for
                // it.
                if (code != DeviceState.STATE_CONNECTED) {
                    val deviceId = data?.toString() ?: ""
                    DeviceStatus.setBtConnected(deviceId, false)
                    LogUtils.d("StrongStrong", "EVENT_AUDIO_BT_STATE_CHANGED deviceId=$deviceId connected=false")
                    val map = Arguments.createMap()
                    map.putString("deviceId", deviceId)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_AUDIO_BT_STATE_CHANGED, map)
                }
                // Runs for every device-state code, so JS refreshes its share-network state on any
                // connection change.
                val map = Arguments.createMap()
                map.putString("deviceId", data?.toString() ?: "")
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_SHARE_NETWORK_STATE_CHANGED, map)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                // Carries no payload: JS learns only that the battery changed, not the new level.
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_BATTERY_UPDATE)
            } else if (type == EventType.TYPE_SYNC_OVER) {

                // A non-zero code is reported at once as status false. Code 0 (success) is
                // reported only later, through the syncHealthDataOver callback.
                if (code != 0) {
                    val map = Arguments.createMap()
                    map.putBoolean("overRefresh", true)
                    map.putBoolean("status", false)
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_HEALTH_SYNC_UPDATE, map)
                } else {
                    //同步完成，改变状态
                    currentActivity?.let {
                        // The success event needs a current activity: when currentActivity is
                        // null, nothing is sent for a successful sync. When an activity exists,
                        // the status:true event goes out only once syncHealthDataOver invokes its
                        // callback.
                        ServiceManager.getAppService()
                            .syncHealthDataOver(it as AppCompatActivity) {
                                val map = Arguments.createMap()
                                map.putBoolean("overRefresh", true)
                                map.putBoolean("status", true)
                                RnUtils.sendEventToJS(
                                    reactApplicationContext,
                                    EVENT_HEALTH_SYNC_UPDATE,
                                    map
                                )
                            }
                    }
                }

            } else if (type == EventType.TYPE_DEVICE_VOLUME) {
                // The volume is read from the cache rather than from the event, and code is not
                // used. For deviceId "dev1", the key is "volume_dev1". The payload holds only
                // volume and no device id.
                val deviceId = data?.toString() ?: ""
                val vol = CacheManager.getInt("volume_$deviceId")
                // 把缓存中该设备的音量值发送给 JS
                val volMap = Arguments.createMap()
                volMap.putInt("volume", vol)
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_VOLUME_CHANGED, volMap)
            } else if (type == EventType.TYPE_GLASSES_DATA_UPDATE) {
                // data is cast to a Bundle carrying "value" and "mac". A missing value becomes a
                // count of 0, and a missing mac becomes an empty deviceId.
                val bundle = data as Bundle
                val value = bundle.getInt("value", 0)
                val mac = bundle.getString("mac") ?: ""
                LogUtils.i("RnEventNotifyApi", "sendEventToJS $value +++ $mac")
                // 构造发送数据到JS端的Map
                val map = Arguments.createMap()
                map.putInt("count", value)
                map.putString("deviceId", mac)
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_FILE_COUNT_CHANGED, map)
            } else if (type == EventType.TYPE_GLASSES_WIFI_STATE) {
                // Only the mac from the Bundle is forwarded; JS must query the WiFi state itself.
                val bundle = data as Bundle
                val mac = bundle.getString("mac") ?: ""
                val map = Arguments.createMap()
                map.putString("deviceId", mac)
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_SMART_GLASSES_WIFI_STATE_CHANGED, map)
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                // data is not used here. The device id comes from the last stored device mac in
                // DeviceDao.
                val deviceId = DeviceDao.getLastDeviceMac()
                LogUtils.i(TAG, "sendEventToJS: $EVENT_SHARE_NETWORK_STATE_CHANGED ===== $deviceId")
                val map = Arguments.createMap()
                map.putString("deviceId", deviceId)
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_SHARE_NETWORK_STATE_CHANGED, map)
            } else if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                // code 1 means connected, and any other code means disconnected. The state is
                // written to DeviceStatus before the event is sent, and the event carries only the
                // deviceId, not the connected flag.
                val deviceId = data?.toString() ?: ""
                val connected = code == 1
                DeviceStatus.setBtConnected(deviceId, connected)
                LogUtils.i(TAG, "sendEventToJS: $EVENT_AUDIO_BT_STATE_CHANGED TYPE_DEVICE_BT_STATUS deviceId=$deviceId connected=$connected")
                val map = Arguments.createMap()
                map.putString("deviceId", deviceId)
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_AUDIO_BT_STATE_CHANGED, map)
            }
        }

    }


    /**
     * Order matters: instance is set first, so sendNavigateEvent works from the start. The device
     * listener is registered next, and the subscription helpers run last. A type dropped from this
     * list never reaches mCallback, even if onEvent handles it.
     */
    override fun initialize() {
        LogUtils.i(TAG, "initialize")
        instance = this
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_OVER,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH,
            EventType.TYPE_DEVICE_VOLUME,
            EventType.TYPE_GLASSES_DATA_UPDATE,
            EventType.TYPE_GLASSES_WIFI_STATE,
            EventType.TYPE_DEVICE_BT_STATUS
        )


        // Each helper subscribes with this as the owner key. Any helper added here needs a
        // matching unsubscribe call in invalidate, or the subscription outlives the module.
        deviceBind()
        deviceUnBind()
        commonChange()
        videoLike()
        videoFollow()
        videoCollect()
        blackList()
        componentUpdateByHomePage()
        userInfoUpdate()
        healthDataCardSave()
        sportOver()
        periodPredictionUpdated()
        pushStatusChangedEvent()
        registerGlassesFileSyncMgr()
        glassesCardConfigUpdatedEvent()
        networkStatusChangedEvent()
        glassesCloseCameraEvent()
    }

    
    /**
     * 监听 EventMgr 的 glassesCloseCamera 事件，转发给 JS 端
     */
    private fun glassesCloseCameraEvent() {
        // The value emitted by EventMgr is only logged; JS receives the close-camera event without
        // a payload.
        EventMgr.getGlassesCloseCamera().subscribe(this) {
            LogUtils.i(TAG, "glassesCloseCamera: $it")
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_SMART_GLASSES_CLOSE_CAMERA)
        }
    }

    /**
     * Registers two callbacks with the glasses AI service. Progress events carry progress,
     * current, total and isComplete false. The completion event carries only isComplete true, so
     * JS must use that flag to tell the two apart. The manager is unregistered in invalidate
     * without an owner argument, unlike the subscriptions keyed by this.
     */
    private fun registerGlassesFileSyncMgr() {
        ServiceManager.getGlassesAiService().registerGlassesFileSyncMgr(
            progressCallback = { progress, current, total ->
                val map = Arguments.createMap()
                map.putInt("progress", progress)
                map.putInt("current", current)
                map.putInt("total", total)
                map.putBoolean("isComplete", false)
                Log.i("StrongStrong","${EVENT_FILE_SYNC_PROGRESS} == $map")
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_FILE_SYNC_PROGRESS, map)
            },
            completeCallback = {
                val map = Arguments.createMap()
                map.putBoolean("isComplete", true)
                Log.i("StrongStrong","${EVENT_FILE_SYNC_PROGRESS} == $map")
                RnUtils.sendEventToJS(reactApplicationContext, EVENT_FILE_SYNC_PROGRESS, map)
            }
        )
    }

    private fun glassesCardConfigUpdatedEvent() {
        // No payload: JS must reload the function configuration when this arrives.
        EventMgr.getGlassesCardConfigUpdatedEvent().subscribe(this) {
            LogUtils.i(TAG, "glassesCardConfigUpdatedEvent")
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_SMART_GLASSES_FUNCTION_CONFIG_UPDATED)
        }
    }

    private fun networkStatusChangedEvent() {
        // The emitted value is a Boolean and is forwarded unchanged as status.
        EventMgr.getNetworkStatusChangedEvent().subscribe(this) {
            LogUtils.i(TAG, "networkStatusChangedEvent: $it")
            val map = Arguments.createMap()
            map.putBoolean("status", it)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_NETWORK_STATUS_CHANGED, map)
        }
    }

    private fun periodPredictionUpdated() {
        // Notification only; JS fetches the updated prediction itself.
        EventMgr.getPeriodPredictionEvent().subscribe(this) {
            LogUtils.i(TAG, "periodPredictionUpdated")
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_PERIOD_PREDICTION_UPDATED)
        }
    }

    private fun pushStatusChangedEvent() {
        // Notification only; the new push switch state is not included.
        EventMgr.getPushStatusChangedEvent().subscribe(this) {
            LogUtils.i(TAG, "pushStatusChangedEvent")
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_MESSAGE_PUSH_STATUS_CHANGED)
        }
    }

    /**
     * Both this handler and the card-edit handler below forward their events without logging and
     * without a payload.
     */
    private fun sportOver() {
        EventMgr.getSportOverEvent().subscribe(this) {
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_SPORT_OVER)
        }
    }

    private fun healthDataCardSave() {
        EventMgr.getCardEditEvent().subscribe(this) {
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_HEALTH_DATA_CARD_SAVE)
        }
    }

    private fun userInfoUpdate() {
        // The user-info value is logged but not sent; JS receives a bare EVENT_USERINFO_UPDATE.
        EventMgr.getUserInfoEvent().subscribe(this) {
            LogUtils.i(TAG, "userInfoUpdate: $it")
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_USERINFO_UPDATE)
        }
    }

    private fun componentUpdateByHomePage() {
        // The function-component event is sent without a payload; the created map goes nowhere.
        EventMgr.getFunctionComponentUpdateEvent().subscribe(this) {
            LogUtils.i(TAG, "homeComponentUpdate: $it")
            val map = Arguments.createMap()
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_DEVICE_COMPONENT_SAVE)
        }
    }

    /**
     * One common event multiplexes integer codes. 0 sends the unit-change event, 1 sends the
     * target-change event, and any other value is only logged.
     */
    private fun commonChange() {
        EventMgr.getCommonEvent().subscribe(this) {
            LogUtils.i(TAG, "commonChange: $it")
            when (it) {
                0 -> {
                    //单位变化
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_UINT_CHANGE)
                }

                1 -> {
                    RnUtils.sendEventToJS(reactApplicationContext, EVENT_TARGET_CHANGE)
                }

            }
        }
    }

    /**
     * The emitted value is put directly into the map as the deviceId string.
     */
    private fun deviceUnBind() {
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LogUtils.i(TAG, "deviceUnBind: $it")
            val map = Arguments.createMap()
            map.putString("deviceId", it)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_DEVICE_UNBIND, map)
        }
    }

    /**
     * Flattens the bound device object into a JS map field by field. equipmentId is turned into a
     * string, and the message app list becomes a nested array. A field added to the device object
     * reaches JS only if it is copied here.
     */
    private fun deviceBind() {
        EventMgr.getDeviceBindEvent().subscribe(this) {
            LogUtils.i(TAG, "device bind: $it")
            val map = Arguments.createMap()
            map.putString("described", it.described)
            map.putString("mac", it.mac)
            map.putString("name", it.name)
            map.putString("url", it.url)
            map.putString("code", it.code)
            map.putString("equipmentId", it.equipmentId.toString())
            map.putString("supports", it.supports)
            map.putString("version", it.version)
            map.putString("bluetoothName", it.bluetoothName)
            map.putString("motherBluetoothName", it.motherBluetoothName)
            
            // Each message app becomes its own map in the array. An empty list still sends an
            // empty messageAppList array.
            val arr = Arguments.createArray()
            for (item in it.messageAppList) {
                val itemMap = Arguments.createMap()
                itemMap.putString("appName", item.appName)
                itemMap.putString("packageName", item.packageName)
                itemMap.putInt("messageId", item.messageId)
                itemMap.putString("iconUrl", item.iconUrl)
                arr.pushMap(itemMap)
            }
            map.putArray("messageAppList", arr)
            map.putBoolean("isTemp", it.isTemp)
            map.putInt("productId", it.productId)
            map.putString("functionLanguages", it.functionLanguages)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_DEVICE_BIND, map)
        }
    }

    /**
     * The event value is a triple of author id, like count and like flag. The count goes through
     * toInt because the map's number slot takes an Int.
     */
    private fun videoLike() {
        ServiceManager.getWkVideoService().subscribeVideoLikeEvent(this) { t ->
            LogUtils.i(TAG, "videoLike: $t")
            val map = Arguments.createMap()
            map.putString("authorId", t.first)
            map.putInt("likeNumber", t.second.toInt())
            map.putBoolean("isLike", t.third)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_VIDEO_LIKE, map)
        }
    }

    /**
     * Same shape as the like event: author id, collect count converted with toInt, and the collect
     * flag.
     */
    private fun videoCollect() {
        ServiceManager.getWkVideoService().subscribeVideoCollectEvent(this) { t ->
            LogUtils.i(TAG, "videoCollect: $t")
            val map = Arguments.createMap()
            map.putString("authorId", t.first)
            map.putInt("collectNumber", t.second.toInt())
            map.putBoolean("isCollect", t.third)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_VIDEO_COLLECT, map)
        }
    }

    /**
     * A pair with no count: the author id and the new follow state.
     */
    private fun videoFollow() {
        ServiceManager.getWkVideoService().subscribeVideoFollowEvent(this) { t ->
            LogUtils.i(TAG, "videoFollow: $t")
            val map = Arguments.createMap()
            //t.first 是作者id
            map.putString("authorId", t.first)
            map.putBoolean("isFollow", t.second)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_VIDEO_AUTHOR_FOLLOW, map)
        }
    }

    /**
     * The value is a JSON string. authorId is read from its "pushId" field with optString, so a
     * missing field gives an empty id, and a string that is not valid JSON makes the JSONObject
     * constructor throw. isBlock is always true, so this path reports only blocking.
     */
    private fun blackList() {
        ServiceManager.getWkVideoService().subscribeBlackListEvent(this) { t ->
            LogUtils.i(TAG, "blackList: $t")
            val map = Arguments.createMap()
            map.putString("authorId", JSONObject(t).optString("pushId"))
            map.putBoolean("isBlock", true)
            RnUtils.sendEventToJS(reactApplicationContext, EVENT_BLACK_LIST, map)
        }
    }


    /**
     * The instance is cleared first, so sendNavigateEvent stops sending before the listeners go.
     * The device listener is then removed, followed by every EventMgr and video-service
     * subscription keyed by this, and finally the file-sync manager, which matches each
     * registration made in initialize.
     */
    override fun invalidate() {
        instance = null
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getDeviceBindEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getFunctionComponentUpdateEvent().unsubscribe(this)
        EventMgr.getUserInfoEvent().unsubscribe(this)
        EventMgr.getCardEditEvent().unsubscribe(this)
        EventMgr.getSportOverEvent().unsubscribe(this)
        EventMgr.getPeriodPredictionEvent().unsubscribe(this)
        EventMgr.getPushStatusChangedEvent().unsubscribe(this)
        EventMgr.getGlassesCardConfigUpdatedEvent().unsubscribe(this)
        EventMgr.getNetworkStatusChangedEvent().unsubscribe(this)
        EventMgr.getGlassesCloseCamera().unsubscribe(this)

        ServiceManager.getWkVideoService().unsubscribeVideoLikeEvent(this)
        ServiceManager.getWkVideoService().unsubscribeVideoCollectEvent(this)
        ServiceManager.getWkVideoService().unsubscribeVideoFollowEvent(this)
        ServiceManager.getWkVideoService().unsubscribeBlackListEvent(this)
        // Takes no owner, so it removes the file-sync registration even if another holder set it.
        ServiceManager.getGlassesAiService().unregisterGlassesFileSyncMgr()

    }

}
