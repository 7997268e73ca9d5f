/*
 * Handles watch frames whose fifth value is 5 and dispatches on the sixth. Depending on the
 * sub-command, it replies with GptOrder frames, drives recording through ChatDeviceHelper and
 * RecordAudioUtil, or stores watch settings in ChatGptCacheMgr. datas must hold the frame as
 * unsigned values, since it is compared with 0xEA, and bytes must line up with it for the 0x0B
 * text copy. Options saved by 0x0B pick the classification used when 0x02 starts recording.
 */
package com.tormeria.module.gpt.order

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.gpt.entity.TempDeviceOpts
import com.tormeria.module.gpt.utils.ChatDeviceHelper
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import com.tormeria.module.gpt.utils.TQHelper
import java.util.Locale

class WatchGptAnalyzer : BleOrderAnalyzer {

    /**
     * Zero when no stop is pending; set at the first status 1 after a status 0. A 1 at t followed
     * by a 3 at t+120 ms drops the 3, while a 3 with tempTime at 0 passes because now minus 0 is
     * far above 300.
     */
    private var tempTime = 0L

    private val TAG = "WatchGptAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (!DeviceDao.isSupport(133))
            return

        // Frames not starting with 0xEA or shorter than six values are ignored, and unknown
        // sub-commands fall through the when.
        if (datas[0] != 0xEA) return
        if (datas.size < 6) return

        //ChatGpt
        if (datas[4] == 5) {
            when (datas[5]) {

                //同步剩余免费次数
                0x01 -> {
                    ServiceManager.getDeviceService().sendData(GptOrder.sendSyncRestFreeNumber(255))
                }

                0x02 -> {
                    if (datas.size < 7) return
                    val status = datas[6]
                    if (status == 0) {
                        tempTime = 0
                    }
                    if (tempTime == 0L && status == 1) {
                        tempTime = System.currentTimeMillis()
                    }

                    if (System.currentTimeMillis() - tempTime < 300 && status == 3) { // 解决收到两次取消录音数据的bug
                        LogUtils.i(TAG, "解决思潮，结束录音后会多发一次取消录音")
                        tempTime = 0
                        return
                    }

                    LogUtils.i(TAG, "device recordeSwitch: $status")

                    // The classification comes from the options saved by sub-command 0x0B. With
                    // none saved, or a type past the last classification, index 0 is used.
                    val chatGptClassify = ChatGptClassify.values().let { it.getOrNull(ChatGptCacheMgr.getTempOpt()?.type ?: 0) ?: it[0] }
                    val rType = RecordAudioUtil.getRecordType()
                    LogUtils.d(TAG, "current recordType = $rType")

                    //结束或取消录音只在录音类型为 100 或 -1 时处理
                    if ((status == 1 || status == 3) && rType != 100 && rType != -1) return

                    //App 请求开始录音
                    if (status == 0) {
                        // Statuses 0 and 2 start recording whatever the record type, and status 2
                        // resets the recorder first.
                        ChatDeviceHelper.startRecordAudio(mac, chatGptClassify)
                    } else if (status == 1) { //正常结束录音
                        ChatDeviceHelper.stopRecord(false)
                    } else if (status == 2) {
                        RecordAudioUtil.resetRecord()
                        ChatDeviceHelper.startRecordAudio(mac, chatGptClassify)
                    } else if (status == 3) { //取消录音
                        ChatDeviceHelper.stopRecord(true)
                    }
                }

                //语音配置选项
                0x0B -> {
                    if (datas.size < 7) return
                    val type = datas[6]
                    //手表有可能不传文本
                    val str = if (datas.size > 7) {
                        try {
                            // Copies from bytes using the length of datas, so a shorter bytes
                            // array makes arraycopy throw and the text falls back to empty. The
                            // text is decoded as UTF-8.
                            val strArr = ByteArray(datas.size - 7)
                            System.arraycopy(bytes, 7, strArr, 0, datas.size - 7)
                            LogUtils.i(TAG, "strArr: ${BleUtil.bytesToHexStr(strArr)}")
                            String(strArr)
                        } catch (ex: Exception) {
                            LogUtils.i(TAG, "接受手表选项 error")
                            ""
                        }
                    } else {
                        ""
                    }
                    // Each frame replaces the saved options; with no text the type is still saved
                    // with an empty string.
                    LogUtils.i(TAG, "接受手表选项 type: $type str: $str")
                    //语音设置配置保存起来
                    ChatGptCacheMgr.saveTempOpt(TempDeviceOpts(type, str))
                }

                0x09 -> {
                    if (datas.size < 7) return
                    LogUtils.i(TAG, "device supportSteam: ${datas[6]}")
                    ChatGptCacheMgr.setSupportSteam(mac, datas[6])
                }

                //重试提问
                0x0D -> {
                    LogUtils.i(TAG, "0x0D ${BleUtil.bytesToHexStr(bytes)}")
                    if (datas.size < 7) return
                    // type is used directly as an ordinal of ChatGptClassify; one past the last
                    // is ignored.
                    val type = datas[6]
                    restartQuestion(type)
                }

                //模板提问
                0x0C -> {
                    LogUtils.i(TAG, "0x0C ${BleUtil.bytesToHexStr(bytes)}")
                    // The template index is the eighth value; the seventh is not read.
                    if (datas.size < 8) return
                    //获取问题
                    startTemplateQuestion(datas[7])
                }

                //同步模板
                0x0E -> {
                    // Replies with one health template for the current locale, framed with
                    // sub-command 0x0C, which this class also reads as a template question.
                    sendTemplateQuestion()
                }
            }
        }
    }


    /**
     * 重试提问
     */
    private fun restartQuestion(type: Int) {
        // The last cached entity for that classification is asked again through its realQuestion;
        // with none cached, nothing is sent.
        val chatGptClassify = ChatGptClassify.values().getOrNull(type) ?: return

        val lastT = ChatGptCacheMgr.getLastEntity(chatGptClassify)
        LogUtils.i(TAG, "restartQuestion: $chatGptClassify  lastEntity: $lastT")
        if (lastT == null) return

        ChatDeviceHelper.startQuestion(lastT.realQuestion, chatGptClassify)
    }

    /**
     * 提问模板问题
     */
    private fun startTemplateQuestion(index: Int) {
        LogUtils.i(TAG, "startTemplateQuestion index: $index")
        // Inside 0–49 the template is matched by id, not by list position.
        if (index < 0 || index > 49) return

        val mine = TQHelper.getHealthList(Locale.getDefault()).find { it.id == index }
        if (mine == null) {
            LogUtils.i(TAG, "startTemplateQuestion template is null")
            return
        }
        ChatDeviceHelper.startQuestion(mine.content, ChatGptClassify.CLASSIFY_HEALTH)
    }

    /**
     * 同步模板，发送第一条
     */
    private fun sendTemplateQuestion() {
        LogUtils.i(TAG, "sendTemplateQuestion")
        val mine = TQHelper.getHealthList(Locale.getDefault())[0]
        // 第一条
        ServiceManager.getDeviceService().sendData(GptOrder.sendHealthTemplate(mine.id, mine.content))
    }

}
