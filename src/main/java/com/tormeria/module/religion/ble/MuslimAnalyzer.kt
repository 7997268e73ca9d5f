/*
 * Decodes BLE orders for the Muslim feature and answers each sub-command by sending frames back
 * through the device service. analyzeOrder checks the frame header and the feature flag, then
 * dispatches on datas[5] to handlers for Kaaba direction, tasbih counts, Koran text, prayer scene
 * lists, scene content and Koran playback. Playback orders are not applied at once: they are
 * posted as delayed messages to a main-looper Handler, which then drives the shared
 * KoranPlayerManager singleton. Koran text, scene content and Kaaba replies are built in
 * GlobalScope IO coroutines, while scene lists are built and sent on the caller thread.
 */
package com.tormeria.module.religion.ble

import android.annotation.SuppressLint
import android.location.Address
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.location.LocationManager
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.work.MeccaUtil
import com.tormeria.module.religion.util.KoranHelper
import com.tormeria.module.religion.util.KoranPlayerManager
import com.tormeria.module.religion.util.PraySceneHelper
import com.tormeria.module.religion.util.ReligionCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own except the handler; all player state lives in KoranPlayerManager, so
 * several analyzers would drive the same player.
 */
class MuslimAnalyzer : BleOrderAnalyzer {

    val TAG = "MuslimAnalyzer"

    /**
     * Message codes for mHandler; each playback action has its own code so removeMessages can drop
     * a pending message of that kind without touching the others.
     */
    private val STOP_MUSIC_WHAT = 1001
    private val PLAY_MUSIC_WHAT = 1002
    private val PRE_MUSIC_WHAT = 1003
    private val NEXT_MUSIC_WHAT = 1004

    /**
     * Applies playback actions on the main thread after the delay set in syncKoranPlay, reading
     * the player state when the message runs rather than when the order arrived.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var manager = KoranPlayerManager.getInstance()
            when (msg.what) {
                STOP_MUSIC_WHAT -> {
                    // handlePlayPause is called only while playing, so a stop order on a stopped
                    // player does nothing.
                    if (manager.isPlaying()) {
                        manager.handlePlayPause()
                    }
                }
                PLAY_MUSIC_WHAT -> {
                    // With no id set (-1 or lower) setPlay(1) is used; otherwise the toggle runs
                    // only when paused, so a repeated play order does not pause the player.
                    if (manager.getPlayMusicId() <= -1) {
                        manager.setPlay(1)
                    } else if (!manager.isPlaying()) {
                        manager.handlePlayPause()
                    }
                }
                PRE_MUSIC_WHAT -> {
                    // Sets id 1 before stepping when none is set, so previous and next start from
                    // a known item.
                    if (manager.getPlayMusicId() <= -1) {
                        manager.setPlayMusicId(1)
                    }
                    manager.handlePrevious()
                }
                NEXT_MUSIC_WHAT -> {
                    if (manager.getPlayMusicId() <= -1) {
                        manager.setPlayMusicId(1)
                    }
                    manager.handleNext()
                }
                else -> {}
            }
        }
    }

    override fun analyzeOrder(mac : String ,bytes: ByteArray, datas: List<Int>) {
        // Only frames with datas[0] equal to 234, at least 6 values and datas[4] equal to 6 reach
        // a handler; unknown sub-ids in datas[5] are dropped without a reply.
        if (datas[0] == 234 && datas.size >= 6 && datas[4] == 6) {
            // Feature 134 must be supported by the stored device, or the whole order is ignored.
            if (DeviceDao.isSupport(134)) {//穆斯林功能
                when (datas[5]) {
                    2 -> syncMecca()
                    5 -> syncTasibh(bytes, datas)
                    6 -> syncKoran(bytes, datas)
                    9 -> syncScene(datas)
                    11 -> syncSceneContent(bytes, datas)
                    14 -> syncKoranPlay(datas)
                    else -> {}
                }
            }
        }
    }

    /**
     * datas[6] is the action (0 stop, 1 play, 2 previous, 3 next) and datas[7] asks for the sura
     * title. Each call sets LOOPER mode again and replaces the device callback, so every later
     * player state change is pushed to the device as a play-state frame followed by a title frame.
     */
    private fun syncKoranPlay(datas: List<Int>) {
        if (datas.size < 8) {
            LogUtils.w(TAG, "syncKoranPlay size 8 invalid")
            return
        }

        val broadcastFlag = datas[6]
        val chapterFlag = datas[7]

        LogUtils.i(TAG, "有声播报： broadcastFlag: ${broadcastFlag} chapterFlag: ${chapterFlag}")

        var manager = KoranPlayerManager.getInstance()
        manager.setKoranPlayerMode(KoranPlayerManager.KoranPlayerMode.LOOPER)

        manager.setPlayerDeviceCallback(
            object : KoranPlayerManager.KoranPlayDeviceCallback {
                override fun playState(switchState: Int, title: String) {
                    LogUtils.i(TAG, "有声播报： switchState: ${switchState}"," title ${title}")

                    ServiceManager.getDeviceService()
                        .sendData(MuslimBle.sendKoranPlayState(switchState.toInt()))
                    ServiceManager.getDeviceService().sendData(MuslimBle.sendKoranTitle(title))
                }
            })


        when (broadcastFlag) {
            // 停止播放
            0 -> {
                var message = Message.obtain()
                message.what = STOP_MUSIC_WHAT
                // Removing the pending message before posting collapses bursts: three next orders
                // 100 ms apart are scheduled for 500, 600 and 700 ms, and only the last survives,
                // so the player steps once.
                mHandler.removeMessages(STOP_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message, 500)
            }

            // 开始播放
            1 -> {
                var message = Message.obtain()
                message.what = PLAY_MUSIC_WHAT
                mHandler.removeMessages(PLAY_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message, 500)
            }

            2 -> {
                //切换上一段
                var message = Message.obtain()
                message.what = PRE_MUSIC_WHAT
                mHandler.removeMessages(PRE_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message, 500)
            }

            3 -> {
                //切换下一段
                var message = Message.obtain()
                message.what = NEXT_MUSIC_WHAT
                mHandler.removeMessages(NEXT_MUSIC_WHAT)
                mHandler.sendMessageDelayed(message, 500)
            }
        }

        // Sent for stop and play orders only, right away and before the delayed action runs, so
        // isPlaying still shows the state before this order; when not playing, getSuraTitle(1)
        // supplies the title.
        if (chapterFlag == 1 && broadcastFlag <= 1) {//同步名称
            var title = if (manager.isPlaying()) {
                manager.getSuraTitle()
            } else {
                manager.getSuraTitle(1)
            }
            LogUtils.i(TAG, "syncKoranPlay 发送名称", title)
            ServiceManager.getDeviceService().sendData(MuslimBle.sendKoranTitle(title))
        }
    }

    //同步赞珠
    private  fun syncTasibh(bytes: ByteArray?, datas: List<Int>) {
        // Needs the date at indexes 6 to 8 and a two-byte count taken from bytes 9 and 10.
        if (datas.size < 11) {
            LogUtils.w(TAG, "syncTasibh size 11 invalid")
            return
        }
        val yy = datas[6] // 20 + yy
        val mm = datas[7]
        val dd = datas[8]
        val subBytes = BleUtil.subBytes(bytes!!, 9, 2)
        val temp = BleUtil.byte2Short(subBytes)
        LogUtils.i(TAG, "同步赞珠： data: ${yy}.${mm}.${dd}  count: ${temp}")
        // 轉換成 yyyymmdd
        val yearString = String.format("20%02d", yy)
        val monthString = String.format("%02d", mm)
        val dayString = String.format("%02d", dd)
        val tmptime = (yearString + monthString + dayString).toLong()
        LogUtils.i(TAG, "同步赞珠： time: ${tmptime}")

        ReligionCacheHelper.saveDayTasbih(tmptime, temp.toInt())
        // The event is posted only after the count has been saved.
        EventMgr.getTasibhEvent().post(0)
    }

    //查询克尔白
    private fun syncMecca(){
        LogUtils.i(TAG, "subId mecca")
        //传送克尔白
        LocationManager.Builder().build();
        val locationBean= LocationManager.getLastLocationByCache()
        if (locationBean == null) {
            LogUtils.w(TAG, "location invalid")
            return
        }
        // Geocoding runs off the caller thread. A null address falls back to the cached coordinates.
        GlobalScope.launch(Dispatchers.IO) {
            var addressBean: Address? = LocationUtils.getAddress(locationBean.lat, locationBean.lon);

            if (addressBean == null) {
                LogUtils.w(TAG, "syncMecca address is null")
            }
            val lon = addressBean?.longitude ?: locationBean.lon
            val lat = addressBean?.latitude ?: locationBean.lat

            // Angle and distance are truncated to Int for the frame, e.g. an angle of 292.8 is
            // sent as 292.
            val angle: Float = MeccaUtil.countMeccaDirectionAngle(lon, lat)
            val distance: Double = MeccaUtil.countMeccaDistance(lon, lat)
            ServiceManager.getDeviceService().sendData(
                MuslimBle.sendKaaba(
                    angle.toInt(),
                    distance.toInt()
                )
            )

            LogUtils.i(
                TAG, "religionSEND 申请获取克尔白数据： angle: $angle-distance:$distance."
            )
        }
    }

    private fun syncKoran(bytes: ByteArray?, datas: List<Int>) {
        LogUtils.i(TAG, "subId getKoran")

        if (datas.size < 11) {
            LogUtils.w(TAG, "syncKoran size 11 invalid")
            return
        }
        // Request layout: sura at index 6, two-byte paragraph from bytes 7 and 8, sentence at 9,
        // option at 10.
        val suraCode = datas[6]
        val subBytes = BleUtil.subBytes(bytes!!, 7, 2)
        val paragraphCode = BleUtil.byte2Short(subBytes)
        val sentence = datas[9]
        val option = datas[10]

        LogUtils.i(TAG, "古兰经获取： data: ${suraCode}.${paragraphCode}.${sentence}  option: ${option}")


        GlobalScope.launch(Dispatchers.IO) {
            //获取完成时，应该跟显示的一样
            var koranBean = KoranHelper.deviceGetKoran(suraCode,paragraphCode.toInt(),sentence,option)
            // flag is 1 when the returned sura differs from the requested one, or when the request
            // is sura 1, paragraph 1, sentence 1; a set flag makes the sura title follow the text
            // frame.
            var flag = if (koranBean.completeSura != suraCode) 1 else 0
            if (suraCode == 1 && paragraphCode.toInt() == 1 && sentence == 1) {
                flag = 1
            }

            //是否是尾页
            var last = KoranHelper.hasNextKoran(koranBean)
            LogUtils.i(TAG, "last", last," flag ",flag," koran",koranBean.toString())
            ServiceManager.getDeviceService().sendData(
                MuslimBle.sendKoran(
                    koranBean.completeSura, koranBean.completeParagraph,
                    koranBean.completePosition, flag, last, koranBean.curContent
                )
            )
            if (flag > 0 && koranBean.completeSura >= 1) {
                // completeSura - 1 indexes the sura config list, so sura numbers start at 1 and
                // the >= 1 check keeps the index from going negative.
                val title = KoranHelper.getKoranSuraConfig(BaseApplication.getContext())[koranBean.completeSura - 1].content
                LogUtils.i(TAG, " 发送名称", title)
                ServiceManager.getDeviceService().sendData(
                    MuslimBle.sendKoranTitle(title)
                )
            }
            LogUtils.i(TAG, " 发送 ", koranBean.toString())
        }
    }

    //获取场景列表

    private fun syncScene(datas: List<Int>) {
        if (datas.size < 7) {
            LogUtils.w(TAG, "syncScene size 6 invalid")
            return
        }

        // The segment id chooses which page of scenes the device gets.
        val segmentID = datas[6]
        LogUtils.i(TAG, "祈祷场景页获取： segmentID: ${segmentID}")

        // Built and sent on the caller thread, unlike the Koran text and scene content replies.
        var sceneBean = PraySceneHelper.deviceGetScenes(BaseApplication.getContext(),segmentID)
        LogUtils.i(TAG, sceneBean.toString())
        //先切速再发送
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        //发送场景数据
        ServiceManager.getDeviceService().sendData(MuslimBle.sendScene(segmentID,sceneBean.isLast,sceneBean.scenes))
        //恢复默认速度
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
    }

    /**
     * Same request layout as syncKoran shifted one place by the segment at index 6: sura at 7,
     * two-byte passage from bytes 8 and 9, sentence at 10, option at 11.
     */
    private fun syncSceneContent(bytes: ByteArray?, datas: List<Int>) {
        LogUtils.i(TAG, "subId Scene")

        if (datas.size < 12) {
            LogUtils.w(TAG, "syncSceneContent size 12 invalid")
            return
        }
        val segment = datas[6]
        val surashort = datas[7]
        val subBytes = BleUtil.subBytes(bytes!!, 8, 2)
        val passageShort = BleUtil.byte2Short(subBytes)
        val passageInt = passageShort.toInt()
        val sentence = datas[10]
        val option = datas[11]

        LogUtils.i(TAG, "祈祷内容获取： data: ${segment}.${surashort}.${passageInt}.${sentence},option: ${option}")

        GlobalScope.launch(Dispatchers.IO) {
            //获取完成时，应该跟显示的一样
            var sceneBean = PraySceneHelper.deviceGetContent(
                BaseApplication.getContext(), segment, surashort,
                passageInt, sentence, option)
            // Same rule as the Koran flag: set when the sura changes or for the request sura 1,
            // passage 1, sentence 1.
            var flag = if (sceneBean.completeSura != surashort) 1 else 0
            if (surashort == 1 && passageInt == 1 && sentence == 1) {
                flag = 1
            }

            // last is 1 only when sceneNextSuraPosition returns -1 for the returned sura in this
            // segment.
            var last = if (PraySceneHelper.sceneNextSuraPosition(
                BaseApplication.getContext(), segment,
                sceneBean.completeSura)== -1) 1 else 0
            LogUtils.i(TAG, "flag" + flag + "," + last + ",sceneBean ", sceneBean.toString())
            //先切速再发送
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
            ServiceManager.getDeviceService().sendData(
                MuslimBle.sendSceneContent(segment, sceneBean.completeSura,
                    sceneBean.completeParagraph, sceneBean.completePosition, flag, last, sceneBean.curContent))

            // The title frame is queued inside the fast-speed window, before speed is switched
            // back.
            if (flag > 0 && sceneBean.completeSura >= 1) {
                val title = PraySceneHelper.getSceneSuraTitle(BaseApplication.getContext(), segment, sceneBean.completeSura)
                LogUtils.i(TAG, " 发送名称", title)
                ServiceManager.getDeviceService().sendData(
                    MuslimBle.sendSceneTitle(title))
            }
            //恢复默认速度
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))

        }
    }

}
