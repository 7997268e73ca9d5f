package com.tormeria.module.glasses.handler

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.glasses.GlassesKeyConfigV2
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.WifiInfo
import com.tormeria.module.glasses.bean.GlassesSettings

/**
 * 眼镜设置管理器
 */
object GlassesSettingsMgr {
    // 记录上一次的设置
    private const val CACHE_KEY: String = "glasses_settings_cache_key_"

    // 记录Wi-Fi
    private const val CACHE_WIFI_KEY: String = "glasses_wifi_cache_key_"

    // 记录录制视频时长选项缓存
    private const val CACHE_VIDEO_DURATION_LIST: String = "glasses_video_duration_list_"

    // 记录录制视频时长可见状态
    private const val CACHE_VIDEO_DURATION_VISIBLE: String = "glasses_video_duration_visible_"

    // 记录按键配置
    private const val CACHE_KEY_KEY = "glasses_key_cache_key_"

    // 记录自动关机时长
    private const val CACHE_AUTO_SHUTDOWN_DURATION = "glasses_auto_shutdown_duration"
    // 记录上一次霍尔开关状态
    private const val CACHE_HALL_SWITCH = "glasses_hall_switch"
    // 记录存储空间不足待提示标记
    private const val CACHE_MEMORY_TIP_PENDING = "glasses_memory_tip_pending_"

    /**
     * These values are seconds, i.e. 30 s, 1 min, 3 min, 5 min and 10 min. Also returned whenever
     * nothing valid is stored.
     */
    val DEFAULT_VIDEO_DURATION_LIST: List<Int> = listOf(30, 60, 180, 300, 600)

    /**
     * 获取全部设置
     *
     * @param mac 眼镜mac地址
     *
     * @return [GlassesSettings]
     */
    private fun getSettings(mac:String):GlassesSettings{
        // Wi-Fi, durations, switches, custom time and direction all share this one JSON entry per
        // mac.
        val settingStr = CacheManager.getString(CACHE_KEY + mac)
        var settings = GlassesSettings()
        // With no stored entry, a fresh GlassesSettings is returned, so every getter below yields
        // that object's defaults.
        if (!TextUtils.isEmpty(settingStr)) {
            settings = Gson().fromJson(settingStr, GlassesSettings::class.java)
        }
        return settings
    }

    /**
     * 保存全部设置
     *
     * @param mac 眼镜mac地址
     * @param settings [GlassesSettings]
     */
    private fun saveSettings(mac:String, settings:GlassesSettings){
        val json = Gson().toJson(settings)
        CacheManager.saveString(CACHE_KEY + mac,json)
    }

    /**
     * 保存Wi-Fi信息
     *
     * @param mac 眼镜mac地址
     * @param wifiInfo Wi-Fi信息
     */
    fun saveWifi(mac:String, wifiInfo: WifiInfo?){
        // Every setter reads the whole settings object, changes one field and writes it all back,
        // so the other fields are kept.
        val settings: GlassesSettings = getSettings(mac)
        settings.wifi = wifiInfo
        saveSettings(mac, settings)
    }

    /**
     * 获得Wi-Fi信息
     *
     * @param mac 眼镜mac地址
     *
     * @return [WifiInfo]
     */
    fun getWifi(mac:String): WifiInfo? {
        val settings: GlassesSettings = getSettings(mac)
        return settings.wifi
    }

    /**
     * 删除Wi-Fi信息
     *
     * @param mac 眼镜mac地址
     */
    fun removeWifi(mac:String){
        // Only the current Wi-Fi field is cleared. The history under CACHE_WIFI_KEY is left
        // untouched.
        saveWifi(mac, null)
    }

    /**
     * 获取录制视频时长限制(单位：s)
     *
     * @param mac 眼镜mac地址
     *
     * @return 视频时长限制(单位：s)
     */
    fun getVideoMaxLen(mac: String): Int {
        val settings = getSettings(mac)
        return settings.videoMaxLen
    }

    /**
     * 保存录制视频时长可见状态
     *
     * @param mac 眼镜mac地址
     * @param viewState 视频时长可见状态（0 不可见）
     */
    fun saveVideoDurationVisible(mac: String, viewState: Int){
        CacheManager.saveInt(CACHE_VIDEO_DURATION_VISIBLE + mac,viewState)
    }

    /**
     * 录制视频时长是否可见，未保存过时视为可见
     *
     * @param mac 眼镜mac地址
     */
    fun isVideoDurationVisible(mac:String):Boolean{
        // -1 marks a value that was never saved, which counts as visible. Only an explicitly
        // stored 0 hides the duration.
        return CacheManager.getInt(CACHE_VIDEO_DURATION_VISIBLE + mac, -1) != 0
    }

    /**
     * 保存录制视频时长选项列表
     *
     * @param mac 眼镜mac地址
     * @param list 视频时长限制选项列表（单位：s), 取值范围 ≥1
     */
    @Synchronized fun saveVideoDurationList(mac: String, list: List<Int>){
        if (list.isEmpty()){
            // An empty list removes the key instead of storing "[]", so the getter falls back to
            // DEFAULT_VIDEO_DURATION_LIST.
            CacheManager.remove(CACHE_VIDEO_DURATION_LIST + mac)
            return
        }
        // Duplicates are removed before saving, and the first occurrence keeps its place. For
        // example, [60, 30, 60] is stored as [60, 30].
        val json = Gson().toJson(list.distinct())
        CacheManager.saveString(CACHE_VIDEO_DURATION_LIST + mac,json)
    }
    
    /**
     * 获取录制视频时长选项列表
     *
     * @param mac 眼镜mac地址
     *
     * @return 视频时长限制选项列表（单位：s), 取值范围 ≥1
     */
    @Synchronized  fun getVideoDurationList(mac: String): List<Int>{
        val settingStr = CacheManager.getString(CACHE_VIDEO_DURATION_LIST + mac)
        if (TextUtils.isEmpty(settingStr)){
            return DEFAULT_VIDEO_DURATION_LIST
        }
        // A malformed stored string makes the parse throw, and runCatching turns that into the
        // default list instead of a crash.
        return runCatching {
            val videoLengthList =
                Gson().fromJson<List<Int>>(settingStr, object : TypeToken<List<Int>>() {}.type)
            val newList = mutableListOf<Int>()
            videoLengthList.forEach {
                // Entries of 0 or below are dropped. For example, [0, -5, 60] reads back as [60],
                // and [0] reads back as the default list.
                if(it > 0){
                    newList.add(it)
                }
            }
            newList.ifEmpty { DEFAULT_VIDEO_DURATION_LIST }
        }.getOrDefault(DEFAULT_VIDEO_DURATION_LIST)
    }
    
    /**
     * 设置录制视频最大时长
     *
     * @param mac 眼镜mac地址
     * @param maxLen 视频时长限制(单位：s)
     */
    fun saveVideoMaxLen(mac: String, maxLen: Int) {
        val settings = getSettings(mac)
        settings.videoMaxLen = maxLen
        saveSettings(mac, settings)
    }

    /**
     * 获取录音时长限制
     *
     * @param mac 眼镜mac地址
     *
     * @return 录音时长限制(单位：s)
     */
    fun getAudioMaxLen(mac: String): Int {
        val settings = getSettings(mac)
        return settings.audioMaxLen
    }

    /**
     * 设置录音最大时长
     *
     * @param mac 眼镜mac地址
     * @param maxLen 录音时长限制(单位：s)
     */
    fun saveAudioMaxLen(mac: String, maxLen: Int) {
        val settings = getSettings(mac)
        settings.audioMaxLen = maxLen
        saveSettings(mac, settings)
    }

    /**
     * 获取语音唤醒开关
     *
     * @param mac 眼镜mac地址
     *
     * @return true：开，false：关
     */
    fun getWakeupSwitch(mac: String):Boolean{
        val settings = getSettings(mac)
        return settings.isVoiceWakeup
    }

    /**
     * 设置语音唤醒开关
     *
     * @param mac 眼镜mac地址
     * @param isOpen true：开，false：关
     */
    fun saveWakeupSwitch(mac: String,isOpen:Boolean){
        val settings = getSettings(mac)
        settings.isVoiceWakeup = isOpen
        saveSettings(mac, settings)
    }

    /**
     * 获取自定义时间开关
     *
     * @param mac 眼镜mac地址
     *
     * @return true：开，false：关
     */
    fun getCustomTimeSwitch(mac: String):Boolean{
        val settings = getSettings(mac)
        return settings.isCustomTime
    }

    /**
     * 设置自定义时间开关
     *
     * @param mac 眼镜mac地址
     * @param isOpen true：开，false：关
     */
    fun saveCustomTimeSwitch(mac: String,isOpen:Boolean){
        val settings = getSettings(mac)
        settings.isCustomTime = isOpen
        saveSettings(mac, settings)
    }

    /**
     * 获取自定义时间
     *
     * @param mac 眼镜mac地址
     *
     * @return <开始分钟,结束分钟>
     */
    fun getCustomTime(mac: String): Pair<Int,Int> {
        val settings = getSettings(mac)
        return settings.customTimeStart to settings.customTimeEnd
    }

    /**
     * 设置自定义时间
     *
     * @param mac 眼镜mac地址
     * @param start 开始分钟
     * @param end 结束分钟
     */
    fun saveCustomTime(mac: String,start:Int,end:Int){
        val settings = getSettings(mac)
        settings.customTimeStart = start
        settings.customTimeEnd = end
        saveSettings(mac, settings)
    }

    /**
     * 获取是否自动存储眼镜中的视频、拍照信息到手机相册
     *
     * @param mac 眼镜mac地址
     *
     * @return true：是，false：否
     */
    fun getAutoStore(mac: String):Boolean{
        val settings = getSettings(mac)
        return settings.autoStore
    }

    /**
     * 设置是否自动存储眼镜中的视频、拍照信息到手机相册
     *
     * @param mac 眼镜mac地址
     * @param isOpen true：开，false：关
     */
    fun saveAutoStore(mac: String,isOpen:Boolean){
        val settings = getSettings(mac)
        settings.autoStore = isOpen
        saveSettings(mac, settings)
    }

    /**
     * 获得按键配置
     *
     * @param mac 眼镜mac
     *
     * @return 按键配置信息
     */
    @Synchronized fun getKeyList(mac: String): List<GlassesKeyConfigV2> {
        val keyStr = CacheManager.getString(CACHE_KEY_KEY + mac)
        // No stored config yields an empty list, not null.
        if (TextUtils.isEmpty(keyStr)){
            return emptyList()
        }
        return Gson().fromJson(keyStr, object : TypeToken<List<GlassesKeyConfigV2>>() {}.type)
    }

    /**
     * 保存按键配置
     *
     * @param mac 眼镜mac
     * @param list 按键配置列表
     */
    @Synchronized fun saveKeyList(mac: String,list: List<GlassesKeyConfigV2>){
        val json = Gson().toJson(list)
        CacheManager.saveString(CACHE_KEY_KEY + mac,json)
    }

    /**
     * 清除按键配置
     *
     * @param mac 眼镜mac
     */
    @Synchronized fun clearKeyList(mac: String){
        CacheManager.remove(CACHE_KEY_KEY + mac)
    }

    @Synchronized fun saveWifiHistory(mac: String, wifiInfo: WifiInfo){
        val list = getWifiHistory(mac)
        val newList = mutableListOf<WifiInfo>()
        // A matching SSID only gets its password updated in place. The entry keeps its position
        // rather than moving to the end, so it can still be the next one dropped.
        val sameInfo = list.firstOrNull { it.ssid == wifiInfo.ssid }
        if (sameInfo != null){
            // sameInfo is an element of the list just read, so this change is carried into newList
            // by the addAll below.
            sameInfo.pwd = wifiInfo.pwd
            newList.addAll(list)
        }else{
            // 最多保留3条，满了去掉最早的一条
            if(list.size >= 3){
                // The history keeps at most 3 entries, oldest first. When full, index 0 is dropped
                // and the new entry is appended. For example, [A, B, C] plus D gives [B, C, D]. A
                // longer stored list is also cut back to 3 here.
                newList.add(list[1])
                newList.add(list[2])
                newList.add(wifiInfo)
            }else{
                newList.addAll(list)
                newList.add(wifiInfo)
            }
        }
        saveWifiHistoryList(mac,newList)
    }

    /**
     * The history is stored under its own key, separate from the single Wi-Fi entry kept inside
     * GlassesSettings.
     */
    @Synchronized fun getWifiHistory(mac: String): List<WifiInfo> {
        val key = CACHE_WIFI_KEY + mac
        val settingStr = CacheManager.getString(key)
        if (TextUtils.isEmpty(settingStr)){
            return emptyList()
        }
        return Gson().fromJson(settingStr, object : TypeToken<List<WifiInfo>>() {}.type)
    }

    @Synchronized private fun saveWifiHistoryList(mac: String, list: MutableList<WifiInfo>){
        val json = Gson().toJson(list)
        CacheManager.saveString(CACHE_WIFI_KEY + mac,json)
    }


    /**
     * 获取方向（圆环方向）
     *
     * @param mac 眼镜mac
     *
     * @return 0：正方向,1：反方向;
     */
    fun getDirection(mac: String): Int {
        val settings = getSettings(mac)
        return settings.direction
    }

    /**
     * 设置方向（圆环方向）
     *
     * @param mac 眼镜mac地址
     * @param direction 0：正方向,1：反方向;
     */
    fun setDirection(mac: String, direction: Int) {
        val settings = getSettings(mac)
        settings.direction = direction
        saveSettings(mac, settings)
    }

    /**
     * 记录上一次霍尔开关状态
     *
     * @param mac 眼镜mac
     * @param mode 霍尔开关模式(-1:无效，0:关，1:开)
     */
    fun setHallSwitch(mac: String, mode: Int){
        CacheManager.saveInt(CACHE_HALL_SWITCH + mac, mode)
    }

    /**
     * 获取上一次霍尔开关状态(-1:无效，0:关，1:开)
     *
     * @param mac 眼镜mac
     *
     * @return -1:无效，0:关，1:开
     */
    fun getHallSwitch(mac: String):Int{
        // A mac with nothing recorded returns -1, which is the same value as the stored "invalid"
        // mode.
        return CacheManager.getInt(CACHE_HALL_SWITCH + mac, -1)
    }

    /**
     * 记录自动关机时长（秒）
     *
     * @param mac 眼镜mac
     * @param duration 自动关机时长（秒）
     */
    fun setAutoShutdownDuration(mac: String, duration: Int){
        CacheManager.saveInt(CACHE_AUTO_SHUTDOWN_DURATION + mac,duration)
    }

    /**
     * 获取自动关机时长（秒）
     *
     * @param mac 眼镜mac
     *
     * @return 自动关机时长（秒），未记录时为-1
     */
    fun getAutoShutdownDuration(mac: String):Int{
        // -1 means never recorded, so callers cannot tell it apart from a stored -1.
        return CacheManager.getInt(CACHE_AUTO_SHUTDOWN_DURATION + mac,-1)
    }

    /**
     * 设置存储空间不足待提示标记
     *
     * @param mac 眼镜mac
     * @param isPending true：待提示，false ： 无需提示
     */
    fun setMemoryTipPending(mac: String,isPending: Boolean) {
        CacheManager.saveBoolean(CACHE_MEMORY_TIP_PENDING + mac, isPending)
    }

    /**
     * 是否存在存储空间不足待提示
     *
     * @param mac 眼镜mac
     *
     * @return true：待提示，false ： 无需提示
     */
    fun isMemoryTipPending(mac: String): Boolean {
        // An unrecorded mac reads as false, meaning no tip is pending.
        return CacheManager.getBoolean(CACHE_MEMORY_TIP_PENDING + mac, false)
    }
}
