/*
 * Declares an ARouter provider for smart glasses, with most calls keyed by device mac. It covers
 * volume, screenshots, Bluetooth connect, video duration settings, a preview View for React
 * Native, and recording. It also handles file sync to the phone in v1 and v2 forms with a cancel
 * call, Wi-Fi storage and commands, auto shutdown, key defaults, the hall switch and direction
 * sync. Sync progress is observed by registering callbacks through registerGlassesFileSyncMgr and
 * detaching with unregisterGlassesFileSyncMgr.
 */
package com.tormeria.commponent.api

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.utils.WifiInfo

interface GlassesAiService : IProvider {

    /**
     * 设置音量
     */
    fun setVolume(mac: String, volume: Int)

    /**
     * 请求一帧图像
     */
    fun getScreenshot(): Bitmap?

    fun syncFileCount(type: Int)

    /**
     * 蓝牙连接 AI 设备
     */
    fun btConnect(context : Context,mac: String)

    /**
     * 设置视频时长
     */
    fun setVideoDurationConfig(mac: String,viewState: Int, durationList: List<Int>)

    /**
     * 创建预览内容 View
     */
    fun createPreviewView(
        context: ThemedReactContext,
        mac: String,
        onCloseClick: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ): View?

    fun startSmartGlassesRecording(context : Context)

    /**
     * Pairs with startSmartGlassesRecording but takes neither a Context nor a mac.
     */
    fun stopSmartGlassesRecording()





    /**
     * 文件同步到手机，v1
     */
    fun startFileSync(context: Context, mac: String)

    /**
     * 同步到手机，v2
     */
    fun startFileSync2(context: Context, mac: String)

    /**
     * 取消同步文件
     */
    fun cancelFileSync(mac: String)

    /**
     * 清除key
     */
    fun clearKey(mac: String)

    /**
     * 设置自动关机时间
     */
    fun setAutoShutdown(mac: String,duration: Int)

    /**
     * 获取wifi信息
     */
    fun getWifi(mac: String): WifiInfo?

    /**
     * 设置wifi信息
     */
    fun saveWifi(mac: String, wifiSsid: String, pwd: String)

    /**
     * 移除wifi
     */
    fun removeWifi(mac: String)

    /**
     * 查询wifi连接
     */
    fun sendWifiConnectQuery()

    /**
     * 连接wifi
     *
     */
    fun sendWifiReconnect()

    /**
     * 连接ap 成功
     */
    fun sendNavSuccess()

    /**
     * 设置按键指令
     */
    fun sendKeyDefault(mac: String)

    /**
     * 根据地址判断是否支持自动存储
     * @return 设备是否支持自动存储
     */
    fun isAutoStore(mac: String): Boolean

    /**
     * 注册智能眼镜同步文件管理
     */
    fun registerGlassesFileSyncMgr(progressCallback : (Int,Int,Int) -> Unit,completeCallback : () -> Unit)

    /**
     * 反注册
     */
    fun unregisterGlassesFileSyncMgr()

    /**
     * 霍尔开关设置
     */
    fun setHallSwitch(mac: String, mode: Int)

    /**
     * Keyed by mac like the other settings calls; it returns nothing, so any result must come
     * through other channels.
     */
    fun syncDirection(mac: String)

}
