/*
 * Serves a connected watch's ring requests: it sends pages of rings from a same-day cache or the
 * server, plays or pauses a ring on the phone when the device asks and echoes the play state back,
 * and pushes a chosen ring file to the device. Installing runs as a chain: startInstallRing sets
 * uploadFilePath and downloads the file if needed, sendAvailableMemory asks the device for free
 * space, the memory event calls checkMemory, and only then does the transfer service push the
 * file. uploadFilePath is the state shared along that chain, and clearing it cancels any pending
 * push. Device type ids and server type ids are mapped both ways by two fixed tables.
 */
package com.tormeria.feature.device.dial.ring

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dial.ring.order.RingOrder
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A single process-wide instance whose init block registers the device listener the first time any
 * member is used, so state and memory events are only handled after that.
 */
@SuppressLint("StaticFieldLeak")
object RingMgr {

    private val TAG = "RingMgr"

    /**
     * Set only by playOrPauseRing, and cleared by finishRingPlay or by any device state other than
     * connected.
     */
    private var isFromDevicePlay = false //true = 铃声来自设备播放 ; false = 铃声来自手机播放
    /**
     * The device type id and music id of the ring the device last asked to play; they are sent in
     * every play status reported back and reset to 0 by finishRingPlay.
     */
    private var mCurrentDeviceTypeId: Int = 0  //当前手机播放铃声
    private var mCurrentMusicId: Long = 0

    /**
     * The file waiting to be pushed; while it is empty, checkMemory ignores memory reports.
     */
    private var uploadFilePath: String = ""
    /**
     * Set in startInstallRing and sent with every transfer state reported to the device.
     */
    private var mPushDeviceTypeId: Int = 0 //本次推送铃声信息
    private var mPushMusicId: Long = 0

    private var dialog: PersonalRingDialog? = null
    private val callbackList = mutableListOf<OnRingCallback>()
    /**
     * Used only to clear uploadFilePath after a delay.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        ServiceManager.getDeviceService()
            .registerListener(object : OnEventListener {
                override fun onEvent(eventType: EventType, resultCode: Int, obj: Any?) {
                    if (eventType == EventType.TYPE_DEVICE_STATE) {
                        // Any state other than connected stops a ring started for the device, so it
                        // does not keep playing after the link drops.
                        if (resultCode != DeviceState.STATE_CONNECTED && isFromDevicePlay) {
                            MusicPlayManager.stop()
                            isFromDevicePlay = false
                        }
                    } else if (eventType == EventType.TYPE_AVAILABLE_MEMORY) {
                        // Only these two result codes lead to a check; obj is cast to Int and
                        // checkMemory treats it as kilobytes.
                        if (resultCode == 1 || resultCode == 16) {
                            checkMemory(obj as Int)
                        }
                    }
                }

            }, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AVAILABLE_MEMORY)
    }

    /**下载铃声*/
    private val downloadCallback = object : SimpleCallback<Any, Int>(RingMgr) {
        // Code 0 updates progress, 1 moves on to the memory check, and -1 clears the path so that
        // a later memory report pushes nothing.
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                0 -> dialog?.setProgress(t)
                1 -> {
                    LogUtils.i(TAG, "铃声下载成功")
                    dialog?.dismiss()
                    sendAvailableMemory()
                }
                -1 -> {
                    LogUtils.i(TAG, "铃声下载失败")
                    dialog?.dismiss()
                    uploadFilePath = ""
                }
            }
        }
    }

    /**上传铃声*/
    private val transferCallback = object : SimpleCallback<Any, Int>(RingMgr) {
        // Code 0 opens the push dialog and tells the device the transfer started, 1 updates
        // progress, -1 and 2 send a final state differing only in its second argument, and 3
        // closes the dialog and cleans up.
        override fun onCallback(code: Int, t: Int) {
            val deviceService = ServiceManager.getDeviceService()
            when (code) {
                -1 -> {
                    deviceService.sendData(
                        RingOrder.sendRingState(
                            1,
                            1,
                            mPushDeviceTypeId,
                            mPushMusicId
                        )
                    )
                    uploadFilePath = ""
                }
                1 -> dialog?.setProgress(t)
                2 -> {
                    deviceService.sendData(
                        RingOrder.sendRingState(
                            1,
                            0,
                            mPushDeviceTypeId,
                            mPushMusicId
                        )
                    )
                    uploadFilePath = ""
                }
                3 -> {
                    try {
                        dialog?.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    uploadFilePath = ""
                    // Empties the ring cache directory after each finished push, then forces a
                    // fresh query so the device reports its new current ring.
                    com.blankj.utilcode.util.FileUtils.deleteFilesInDir(
                        AppPath.getRingCacheDir()
                    )
                    requestDeviceCurrentRing(true)
                }
                0 -> {
                    val aty = ActivityUtils.getTopActivity()!!
                    dialog = PersonalRingDialog(aty)
                    dialog?.setProgress(0)
                    dialog?.setTip(false, aty.getString(R.string.push_ring_tip))
                    dialog?.show()
                    deviceService.sendData(
                        RingOrder.sendRingState(
                            0,
                            0,
                            mPushDeviceTypeId,
                            mPushMusicId
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**播放铃声*/
    private val mPlayListener = object : MusicPlayListener {
        override fun onPrepared() {}

        override fun onCompletion() {
            // Only rings started by the device are reported; finishRingPlay(false) sends status 2
            // and resets the state.
            if (!isFromDevicePlay) return
            //当前来源设备播放，通知设备播放完成
            RingMgr.finishRingPlay(false)
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // Sends 0 while playing and 1 when paused, the same codes the device uses for
            // operation in playOrPauseRing.
            if (!isFromDevicePlay) return
            //当前来源设备播放，通知设备播放状态
            ServiceManager.getDeviceService().sendData(
                RingOrder.sendRingPlayStatus(
                    if (isPlay) 0 else 1,
                    mCurrentDeviceTypeId,
                    mCurrentMusicId
                )
            )
        }

        override fun onProgressChange(progress: Int, duration: Int) {}

    }

    /**推送铃声列表*/
    fun sendRingList(pageNum: Int, pageCount: Int, deviceTypeId: Int) {
        // A cached page is used only if it exists and was stored today; otherwise the page is
        // fetched on an IO coroutine and the reply is sent from there.
        val serviceTypeId = covertDeviceToServiceId(deviceTypeId)
        val entity = RingCacheMgr.getRingCategoryData(serviceTypeId)
        val listData = entity?.beanList ?: mutableListOf()
        var pageIndex = -1
        for ((i, item) in listData.withIndex()) {
            if (item.pageNum == pageNum) {
                pageIndex = i
                break
            }
        }

        // Clamped to the cached page size, so a request for 10 rings with 6 cached sends 6.
        var pageRing = pageCount
        // entity.time is in milliseconds, and both times are cut to seconds for the day
        // comparison.
        if (entity != null && pageIndex >= 0 &&
            DateUtil.isSameDay(
                (entity.time / 1000).toInt(),
                (System.currentTimeMillis() / 1000).toInt()
            )
        ) {
            val bean = listData[pageIndex]
            if (bean.data.size < pageRing) {
                pageRing = bean.data.size
            }
            val nameCategoryData = covertRingCategoryData(bean.data, pageRing)
            ServiceManager.getDeviceService()
                .sendData(RingOrder.sendRingList(pageNum, pageRing, nameCategoryData))
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                sendRingListFromServer(pageNum, pageCount, serviceTypeId)
            }
        }
    }

    /**
     * 设备播放铃声
     * @param operation 0= 播放 ； 1= 暂停 ； 2= 结束 (结束状态直接停止播放)
     * @param deviceTypeId 设备请求 typeId
     * @param musicId 铃声id
     */
    fun playOrPauseRing(operation: Int, deviceTypeId: Int, musicId: Long) {
        // Requests for rings that are not in the cache are ignored entirely, whatever the
        // operation.
        val entity = findCacheRing(deviceTypeId, musicId)
        if (entity != null) {
            mCurrentDeviceTypeId = deviceTypeId
            mCurrentMusicId = musicId
            // Stop only acts when the device owns playback, and finishRingPlay then clears the ids
            // just stored.
            if (operation == 2) {
                //结束状态直接停止播放
                if (isFromDevicePlay) {
                    finishRingPlay(true)
                }
            } else {
                // Marked before callbacks run, so listeners that read fromDevicePlay already see
                // true.
                isFromDevicePlay = true
                if (callbackList.isNotEmpty()) {
                    callbackList.forEach {
                        it.startDevicePlayRing()
                    }
                }

                if (operation != 1) { //播放
                    // The same ring resumes from where it paused instead of restarting.
                    if (MusicPlayManager.getPlayMusicId() == entity.id) {
                        MusicPlayManager.playContinue()
                    } else {
                        MusicPlayManager.startPlay(
                            arrayListOf(
                                MusicEntity(
                                    entity.id,
                                    entity.filePath,
                                    entity.name,
                                    entity.cover,
                                    entity.singer
                                ).apply { isLocalFile = entity.isLocalFile }),
                            entity.id,
                            -1,
                            false
                        )
                    }
                } else { //暂停
                    // Returns early, so the progress listener is registered only when playing.
                    MusicPlayManager.playPause()
                    return
                }
                MusicPlayManager.registerProgressListener(mPlayListener)
            }
        }
    }

    /**请求铃声付费状态*/
    fun getRingPayStatus(deviceTypeId: Int, musicId: Long) {
        // Unknown rings get no reply; status 1 is sent only for feeType 1 with a non-VIP user,
        // otherwise 0.
        val findRing = findCacheRing(deviceTypeId, musicId) ?: return
        var payStatus = 0
        if (findRing.feeType == 1 && !UserDao.isVip()) { //VIP铃声 + 非VIP用户
            payStatus = 1
        }
        ServiceManager.getDeviceService().sendData(RingOrder.sendRingPayStatus(payStatus))
    }

    /**
     * 电话铃声设置
     *
     * @param deviceTypeId  设备请求 typeId
     * @param musicId      铃声ID（在缓存数据里面查找）
     */
    fun setRing(deviceTypeId: Int, musicId: Long) {
        // Rings missing from the cache are ignored.
        val entity = findCacheRing(deviceTypeId, musicId)
        if (entity != null) {
            startInstallRing(entity)
        }
    }

    /** 保存设备通知过来的当前使用铃声信息 */
    fun setCurrentRing(deviceTypeId: Int, musicId: String) {
        // Stored per device MAC as "serviceTypeId|musicId"; for example, device type 2 with music
        // id "7" is stored as "24|7".
        val id = covertDeviceToServiceId(deviceTypeId)
        val ring = "$id|$musicId"
        RingCacheMgr.saveDeviceCurrentRing(ServiceManager.getDeviceService().getCurrentDeviceMac(), ring)
        if (callbackList.isNotEmpty()) {
            callbackList.forEach { it.deviceCurrentRing(id, musicId) }
        }
    }

    /**
     * 请求当前使用设备铃声
     * 取缓存的数据 : 通知过来的数据会进行缓存
     */
    fun requestDeviceCurrentRing(force: Boolean = false) {
        // Splits the stored value on '|'; with force, or with a missing or malformed entry, it
        // asks the device instead of answering from the cache.
        val ring = RingCacheMgr.getDeviceCurrentRing(ServiceManager.getDeviceService().getCurrentDeviceMac()).orEmpty()
        val splitArray = ring.split("\\|".toRegex())
        if (!force && !TextUtils.isEmpty(ring) && splitArray.count() >= 2) {
            if (callbackList.isNotEmpty()) {
                callbackList.forEach { it.deviceCurrentRing(splitArray[0].toInt(), splitArray[1]) }
            }
        } else {
            ServiceManager.getDeviceService().sendData(RingOrder.sendCurrentRing())
        }
    }

    /**获取当前铃声来源：手机 / 设备*/
    val fromDevicePlay get() = isFromDevicePlay

    /**
     * Keeps the list free of duplicates, so each listener is notified once per event.
     */
    fun registerRingCallback(callback: OnRingCallback) {
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    fun unregisterRingCallback(callback: OnRingCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    fun getTAG(): String {
        return TAG
    }

    /**
     * Returns silently while a push is installing, a download is running or a phone call is
     * active.
     */
    fun startInstallRing(entity: PersonalRingEntity) {
        val aty = ActivityUtils.getTopActivity()
        val transferService = ServiceManager.getTransferService()
        if (transferService.isInstalling()) return

        if (DownloadMgr.isDownloading || Util.isTelephonyCalling(aty)) return
        mPushDeviceTypeId = covertServiceToDeviceId(entity.musicTypeId)
        mPushMusicId = entity.firmwareId

        // Downloaded rings are kept under the download directory as id + name + ".mp3", so a
        // second install of the same ring skips the download.
        uploadFilePath = if (entity.isLocalFile) entity.filePath else
            AppPath.getLocalRingDownloadDir() + entity.id + entity.name + ".mp3"
        if (FileUtils.isFileExists(uploadFilePath)) { //存在直接安装
            LogUtils.i(TAG, "文件存在直接安装")
            sendAvailableMemory()
        } else {
            // The download starts only with a live activity to host the progress dialog; otherwise
            // nothing runs, although uploadFilePath stays set.
            if (null != aty && !aty.isDestroyed && !aty.isFinishing) {
                dialog = PersonalRingDialog(aty)
                dialog?.setProgress(0)
                dialog?.setTip(true, aty.getString(R.string.download_ring))
                dialog?.show()
                DownloadMgr.download(entity.filePath, uploadFilePath, downloadCallback)
            }
        }
    }

    /**获取当前可用空间*/
    private fun sendAvailableMemory() {
        // Removing earlier callbacks leaves only the newest 5-second timeout; if no memory report
        // arrives in 5000 ms, the path is cleared and a later report pushes nothing.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(1, 16))
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ uploadFilePath = "" }, 5000)
    }

    private fun checkMemory(availableMemory: Int) {
        // For example, a 2,048,000-byte file is 2000 KB; with 1500 KB available the push is
        // refused and the tip dialog shows instead.
        if (TextUtils.isEmpty(uploadFilePath) || !FileUtils.isFileExists(uploadFilePath)) return
        val musicSize = File(uploadFilePath).length() / 1024
        val aty = ActivityUtils.getTopActivity()
        if (null != aty && !aty.isDestroyed && !aty.isFinishing) {
            // Converts kilobytes back to bytes so that the free space is shown in a readable unit
            // with two decimals.
            val cap = ConvertUtils.byte2FitMemorySize(availableMemory.toLong() * 1024L, 2)
            // Strictly less than, so a file exactly as large as the free space is refused.
            if (musicSize < availableMemory) {
                ServiceManager.getTransferService().startPushRing(uploadFilePath, transferCallback)
            } else { //空间不足
                var tip = aty.getString(R.string.device_memory_tip, cap)
                // When the device reports support for this feature, a different tip without the
                // capacity figure replaces the default one.
                if (DeviceDao.isSupport(237)) {
                    tip = aty.getString(R.string.custom_memory_tip_music)
                }
                val tipDialog = CommonBottomTipDialog(aty, aty.getString(R.string.tip89), tip,
                    arrayOf(aty.getString(R.string.tip38)))
                tipDialog.show()
            }
        }
    }

    /**设备端铃声信息*/
    private fun findCacheRing(deviceTypeId: Int, musicId: Long): PersonalRingEntity? {
        // Searches every cached page and matches on firmwareId, not id; the loop does not stop
        // early, so the last match wins.
        val serviceTypeId = covertDeviceToServiceId(deviceTypeId)
        LogUtils.d(TAG, "findCacheRing deviceTypeId = $deviceTypeId ; serviceTypeId = $serviceTypeId ; musicId = $musicId")
        val entity = RingCacheMgr.getRingCategoryData(serviceTypeId)
        val listData = entity?.beanList ?: mutableListOf()
        if (CollectionUtils.isEmpty(listData)) return null

        var findEntity: PersonalRingEntity? = null
        val iterator = listData.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            LogUtils.d(TAG, "pageNum = ${bean.pageNum} ; size = ${bean.data.size}")
            for (item in bean.data) {
                if (item.firmwareId == musicId) {
                    LogUtils.d(TAG, "ring is find")
                    findEntity = item
                }
            }
        }
        return findEntity
    }

    /**
     * Fetches page [pageNum] of the ring kind [serviceTypeId] from the server, keeps it for the day
     * and sends the watch its first [pageCount] rings.
     */
    private suspend fun sendRingListFromServer(pageNum: Int, pageCount: Int, serviceTypeId: Int) {
        // The page is cached even when empty, the count sent is the smaller of pageCount and the
        // rings received, and on any exception it only logs and sends nothing.
        try {
            val result = RetrofitManager.getInstance().apiPersonalRing.getCategoryList(pageNum, pageCount, serviceTypeId, 0)
            val rings = result.data?.data.orEmpty()
            RingCacheMgr.saveRingCategoryData(serviceTypeId, pageNum, rings)
            ServiceManager.getDeviceService().sendData(
                RingOrder.sendRingList(pageNum, minOf(pageCount, rings.size), covertRingCategoryData(rings, pageCount))
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendRingListFromServer error = ${e.message}")
        }
    }

    /*组合方便APP与固件交互格式*/
    internal fun covertRingCategoryData(
        dataList: List<PersonalRingEntity>,
        totalNum: Int
    ): List<Pair<Long, String>> {
        // Keeps at most the first totalNum rings, so 8 rings with totalNum 5 yield 5 pairs of
        // firmwareId and shortened name.
        val mod = mutableListOf<PersonalRingEntity>()
        if (dataList.size > totalNum) {
            mod.addAll(dataList.subList(0, totalNum))
        } else {
            mod.addAll(dataList)
        }
        val pairList = mutableListOf<Pair<Long, String>>()
        mod.forEach {
            pairList.add(Pair(it.firmwareId, covertName(it.name)))
        }
        return pairList
    }

    /**名称超过12个截取*/
    private fun covertName(name: String): String {
        // A 15-character name becomes its first 12 characters plus "…", and every name, short or
        // long, ends with "|".
        var name = name
        val maxString = 12
        if (name.length > maxString) { //截取 12 个字符
            name = name.substring(0, maxString)
            name += "…"
        }
        return "$name|"
    }

    /**结束铃声播放*/
    fun finishRingPlay(isFromDevice: Boolean) {
        // True stops the phone player without telling the device; false sends status 2 only if the
        // device owned playback; both cases reset the ids and the source flag.
        if (isFromDevice) { //手机结束播放
            MusicPlayManager.finishPlay()
        } else if (isFromDevicePlay) { //来源于设备情况下通知设备手机结束播放
            ServiceManager.getDeviceService().sendData(
                RingOrder.sendRingPlayStatus(
                    2,
                    mCurrentDeviceTypeId,
                    mCurrentMusicId
                )
            )
        }
        mCurrentDeviceTypeId = 0 //重置状态
        mCurrentMusicId = 0
        isFromDevicePlay = false
    }

    /**
     * 将设备请求 typeId 转化成 服务器顺序规则 typeId
     */
    private fun covertDeviceToServiceId(typeId: Int): Int {
        // Unknown ids fall back to 30; for example, 2 maps to 24.
        var serviceTypeId = 30 //默认值
        when (typeId) {
            1 ->
                serviceTypeId = 33
            2 ->
                serviceTypeId = 24
            3 ->
                serviceTypeId = 32
            4 ->
                serviceTypeId = 34
        }
        return serviceTypeId
    }

    /**
     * 将 服务器顺序规则 typeId 转化成 设备请求 typeId
     */
    private fun covertServiceToDeviceId(typeId: Int): Int {
        // Both 30 and unknown ids give 0, so device id 0 maps to 30 and back to 0.
        var deviceTypeId = 0 //默认值
        when (typeId) {
            33 ->
                deviceTypeId = 1
            24 ->
                deviceTypeId = 2
            32 ->
                deviceTypeId = 3
            34 ->
                deviceTypeId = 4
            30 ->
                deviceTypeId = 0
        }
        return deviceTypeId
    }

    /**
     * deviceCurrentRing always receives the server type id, both from setCurrentRing and from the
     * cached value, never the device type id.
     */
    interface OnRingCallback {

        /**开始播放铃声(仅来自设备播放)*/
        fun startDevicePlayRing()

        /**铃声状态通知
         *  @param typeId 铃声类型id
         *  @param musicId 铃声id
         */
        fun deviceCurrentRing(typeId: Int, musicId: String)
    }
}
