package com.tormeria.module.ai.appllm

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.SetLanguageUtil
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean
import com.tormeria.module.ai.appllm.order.sendLLMError
import com.tormeria.module.ai.appllm.order.sendLLMText
import com.tormeria.module.ai.appllm.order.sendLLMTextEnd
import com.tormeria.module.ai.appllm.order.sendRecordStatus
import com.tormeria.module.ai.appllm.order.sendTtsStatus
import com.tormeria.module.ai.appllm.order.sendVad
import com.tormeria.module.ai.appllm.order.sendWakeUPResult
import com.tormeria.module.ai.appllm.task.AppLLMTask
import com.tormeria.module.ai.appllm.task.CameraTask
import com.tormeria.module.ai.appllm.task.DeviceCommandTask
import com.tormeria.module.ai.appllm.task.DeviceCtrlTask
import com.tormeria.module.ai.appllm.task.ExitTask
import com.tormeria.module.ai.appllm.task.NavigationTask
import com.tormeria.module.ai.appllm.task.NoSupportTask
import com.tormeria.module.ai.appllm.task.PlayerMusicTask
import com.tormeria.module.ai.appllm.task.ReminderTask
import com.tormeria.module.ai.appllm.task.TakePhotoTask
import com.tormeria.module.ai.appllm.task.TelephoneTask
import com.tormeria.module.ai.appllm.task.VisualTask
import com.tormeria.module.ai.appllm.task.XmlyTask
import com.tormeria.module.ai.bean.ChannelType
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.ZeroClient
import com.tormeria.module.ai.utils.VadAudioProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's LLM session that a watch wakes up (AppLLMAnalyzer): the watch's microphone stream
 * (stream type 1, raw Opus) goes through voice activity detection to the LLM (ZeroClient); what the
 * user said and the answer are sent to the watch as text, kept in AppLLMCache and shown by
 * AppLLMActivity; the answer's speech is played here. A function call of the model runs as one
 * AppLLMTask at a time, chosen by the function's name; the task answers through sendCtrl.
 */
object AppLLM {
    private const val TAG = "AppLLM"
    // the watch's microphone stream
    private const val STREAM_AUDIO = 1
    private const val OPUS_PACKET_SIZE = 80

    private val handler = Handler(Looper.getMainLooper())
    private val scope = MainScope()
    private val client: ZeroClient = AiPortFactory.createZero()
    private val viewCallbacks = mutableListOf<OnAppLLMCallback>()
    private val reminders = HashMap<Long, AppLLMTask>()
    private var currentTask: AppLLMTask? = null
    private var mac = ""
    private var isInit = false
    private val asrText = StringBuilder()
    private val llmText = StringBuilder()

    private val vad = VadAudioProcessor(
        name = "AppLLMVad",
        inputFormat = VadAudioProcessor.InputFormat.RawOpus(OPUS_PACKET_SIZE, 1),
        onOutput = { output ->
            when (output.event) {
                VadAudioProcessor.VadEvent.START, VadAudioProcessor.VadEvent.AUDIO ->
                    client.sendAudio(output.pcm16LeMono16k)
                VadAudioProcessor.VadEvent.END -> {
                    client.sendAudio(output.pcm16LeMono16k)
                    client.commitAudio()
                    ServiceManager.getDeviceService().sendData(sendVad())
                }
            }
        },
        onError = { LogUtils.e(TAG, "vad error ${it.message}") },
    )

    private val deviceListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_RECEIVE_STREAM_START -> if (code == STREAM_AUDIO && isOpen()) vad.start()
                EventType.TYPE_RECEIVE_STREAM -> if (code == STREAM_AUDIO && isOpen()) {
                    (data as? ByteArray)?.let { vad.push(it) }
                }
                EventType.TYPE_RECEIVE_STREAM_END -> if (code == STREAM_AUDIO) vad.finish()
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) close()
                else -> Unit
            }
        }
    }

    private val llmCallback = object : ZeroClient.OnLLMCallback {
        override fun onStatusChange(status: Int) {
            LogUtils.i(TAG, "onStatusChange $status")
            when (status) {
                1 -> {
                    ServiceManager.getDeviceService().sendData(sendWakeUPResult(1))
                    ServiceManager.getDeviceService().sendData(sendRecordStatus(true))
                }
                -1 -> {
                    vad.finish()
                    ServiceManager.getDeviceService().sendData(sendRecordStatus(false))
                }
            }
        }

        override fun onAsrStream(text: String) {
            asrText.append(text)
            val all = asrText.toString()
            viewCallbacks.toList().forEach { it.onAsrUpdate(all) }
            ServiceManager.getDeviceService().sendData(sendLLMText(text, true))
        }

        override fun onAsrResult(text: String) {
            val all = text.ifEmpty { asrText.toString() }
            asrText.setLength(0)
            if (TextUtils.isEmpty(all)) return
            // a new question interrupts what the last one started
            interruptTask()
            saveCache(AppLLMChatBean.createQueryText(all))
            ServiceManager.getDeviceService().sendData(sendLLMTextEnd(true))
        }

        override fun onLLMStream(text: String) {
            llmText.append(text)
            val all = llmText.toString()
            viewCallbacks.toList().forEach { it.onUpdate(all) }
            ServiceManager.getDeviceService().sendData(sendLLMText(text, false))
        }

        override fun onLLMResult(text: String) {
            val all = text.ifEmpty { llmText.toString() }
            llmText.setLength(0)
            if (!TextUtils.isEmpty(all)) saveCache(AppLLMChatBean.createResultText(all))
            ServiceManager.getDeviceService().sendData(sendLLMTextEnd(false))
        }

        override fun onTtsStart() {
            ServiceManager.getDeviceService().sendData(sendTtsStatus(true))
        }

        override fun onTtsEnd() {
            ServiceManager.getDeviceService().sendData(sendTtsStatus(false))
        }

        override fun onTtsStream() {}

        override fun onFunctionCall(funcName: String, payload: JSONObject) {
            LogUtils.i(TAG, "onFunctionCall $funcName")
            interruptTask()
            val task = createTask(funcName, payload)
            currentTask = task
            scope.launch {
                try {
                    task.execute()
                } catch (e: Exception) {
                    LogUtils.e(TAG, "task error ${e.message}")
                    if (currentTask === task) currentTask = null
                }
            }
        }

        override fun onFail() {
            ServiceManager.getDeviceService().sendData(sendLLMError(1))
        }

        override fun onAsrStatus(isOpen: Boolean) {}
    }

    fun init() {
        if (isInit) return
        isInit = true
        client.setCallback(llmCallback)
        ServiceManager.getDeviceService().registerListener(
            deviceListener,
            EventType.TYPE_RECEIVE_STREAM_START,
            EventType.TYPE_RECEIVE_STREAM,
            EventType.TYPE_RECEIVE_STREAM_END,
            EventType.TYPE_DEVICE_STATE
        )
    }

    /** The watch at mac woke the LLM up: the session is opened with the server's config. */
    fun wakeUp(mac: String) {
        if (client.getConnectStatus() != -1) {
            if (this.mac == mac) {
                // already open for this watch: it may talk again
                if (client.getConnectStatus() == 1) {
                    ServiceManager.getDeviceService().sendData(sendWakeUPResult(1))
                    ServiceManager.getDeviceService().sendData(sendRecordStatus(true))
                }
                return
            }
            // the LLM is taken
            ServiceManager.getDeviceService().sendData(sendLLMError(0))
            return
        }
        this.mac = mac
        val device = DeviceDao.getDevice(mac)
        val code = device?.code ?: ""
        val language = SetLanguageUtil.getLanguageIdV2().toString()
        DeviceChannel.getAppLLMConfig(mac, language, code) { config ->
            handler.post {
                if (config == null) {
                    LogUtils.e(TAG, "wakeUp: no config")
                    ServiceManager.getDeviceService().sendData(sendWakeUPResult(0))
                    return@post
                }
                val deepThink = CacheManager.getBoolean("appLlm_search_status_$mac", true)
                client.start(config, deepThink, false, mac, ChannelType.WATCH.code)
            }
        }
    }

    /** The watch closed the LLM. */
    fun close() {
        if (client.getConnectStatus() == -1 && currentTask == null) return
        LogUtils.i(TAG, "close")
        interruptTask()
        vad.finish()
        client.stop()
        asrText.setLength(0)
        llmText.setLength(0)
    }

    /** The app closes the LLM (its screen or settings); the watch is told to stop recording. */
    fun appClose() {
        val wasOpen = client.getConnectStatus() != -1
        close()
        if (wasOpen) ServiceManager.getDeviceService().sendData(sendWakeUPResult(0))
    }

    /** A task's answer to its function call (AppLLMTask.buildTTS, buildStop, buildLLM). */
    fun sendCtrl(data: Map<String, Any>) {
        LogUtils.i(TAG, "sendCtrl $data")
        if (!client.send(data)) LogUtils.e(TAG, "sendCtrl: no session")
    }

    /** The current task is done with its function call. */
    fun funCallEnd() {
        currentTask = null
    }

    /** A picture the watch took, with the question about it. */
    fun snedImgData(question: String, data: ByteArray) {
        client.sendImage(question, data)
    }

    fun saveCache(bean: AppLLMChatBean) {
        val key = mac.ifEmpty { DeviceDao.getLastDeviceMac() ?: "" }
        AppLLMCache.save(key, bean)
        handler.post { viewCallbacks.toList().forEach { it.onAdd(bean) } }
    }

    fun playChange() {
        handler.post { viewCallbacks.toList().forEach { it.onPlayChange() } }
    }

    /** Keeps a reminder task alive until its sound file is sent. */
    fun holdReminder(id: Long, task: AppLLMTask) {
        reminders[id] = task
    }

    fun clearReminder(id: Long) {
        reminders.remove(id)
    }

    /** The voice was changed: the next session fetches the server's config again. */
    fun refreshLlmCache() {
        val mac = DeviceDao.getLastDeviceMac() ?: return
        val code = DeviceDao.getDevice(mac)?.code ?: ""
        DeviceChannel.refreshConfigCache(SetLanguageUtil.getLanguageIdV2().toString(), code)
    }

    fun addViewCallback(callback: OnAppLLMCallback) {
        if (!viewCallbacks.contains(callback)) viewCallbacks.add(callback)
    }

    fun removeViewCallback(callback: OnAppLLMCallback) {
        viewCallbacks.remove(callback)
    }

    private fun isOpen() = client.getConnectStatus() == 1

    private fun interruptTask() {
        val task = currentTask ?: return
        if (task.taskComplete() || task.interrupt()) currentTask = null
    }

    /** The task of a function call, by the function's name. */
    private fun createTask(name: String, payload: JSONObject): AppLLMTask {
        return when (name) {
            "camera" -> CameraTask(payload)
            "device_command" -> DeviceCommandTask(payload)
            "device_ctrl" -> DeviceCtrlTask(payload, mac)
            "exit" -> ExitTask(payload)
            "navigation" -> NavigationTask(payload)
            "play_music" -> PlayerMusicTask(payload)
            "reminder" -> ReminderTask(payload, mac)
            "take_photo" -> TakePhotoTask(payload)
            "telephone" -> TelephoneTask(payload)
            "visual" -> VisualTask(payload)
            "xmly" -> XmlyTask(payload)
            else -> NoSupportTask(payload)
        }
    }
}
