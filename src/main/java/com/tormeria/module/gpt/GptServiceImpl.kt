package com.tormeria.module.gpt

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.GptService
import com.tormeria.module.gpt.order.GptOrder
import com.tormeria.module.gpt.order.WatchGptAnalyzer
import com.tormeria.module.gpt.utils.ChatGptCacheMgr

/**
 * 类描述：chat gpt服务实现类
 */
class GptServiceImpl : GptService {

    private val TAG = GptServiceImpl::class.java.simpleName

    override fun init(context: Context) {
        // Registers the analyzer that handles GPT data coming from the watch.
        ServiceManager.getDeviceService().addAnalyzer(WatchGptAnalyzer())
    }

    /**
     * 同步备忘录
     */
    override fun sendNotesToDevice() {
        val deviceService = ServiceManager.getDeviceService()
        if (!deviceService.isConnected()) {
            LogUtils.i(TAG, "sendNotesToDevice device is not connect")
            return
        }
        // Both the device capability check and the user's chat GPT switch must pass before
        // anything is sent.
        if (!DeviceDao.isSupport(133) || !CacheManager.getBoolean("chat_gpt_switch")) {
            LogUtils.i(TAG, "sendNotesToDevice is not support")
            return
        }
        val allNotes = ChatGptCacheMgr.getNotes()
        // Clearing first leaves the watch holding only the notes sent below; with an empty cache
        // it ends up with none.
        deviceService.sendData(GptOrder.clearGptTodo())
        if (!CollectionUtils.isEmpty(allNotes)) {
            val time = System.currentTimeMillis() / 1000

            //过滤掉过期日程 取前5条
            val tempNoteList = allNotes.filter {
                it.todoTime > time
            }.toMutableList()
            // Keeps the first five upcoming notes in cache order, not sorted by time.
            val sendList = if (tempNoteList.size > 5) tempNoteList.subList(0, 5) else tempNoteList
            sendList.forEach {
                //问题只取前30个
                val question = if (!TextUtils.isEmpty(it.question) && it.question!!.length > 30) it.question!!.substring(
                    0,
                    30
                )
                else it.question!!
                //回答只取前300个
                val answer = if (!TextUtils.isEmpty(it.answer) && it.answer!!.length > 300) it.answer!!.substring(
                    0,
                    300
                )
                else it.answer ?: ""
                LogUtils.i(TAG, "sendData 备忘录 $question")
                deviceService.sendData(
                    GptOrder.sendGptTodo(
                        it.todoTime,
                        question,
                        answer,
                        it.id
                    )
                )
            }
        }
    }

}
