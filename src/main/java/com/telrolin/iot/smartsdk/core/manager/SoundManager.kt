/*
 * Runs two-way audio over a device connection: a local speaker thread plays audio received from
 * the device, and a local microphone thread produces frames that are sent back to it. Each public
 * call first starts or stops one of these threads, then asks for the shared audio channel or
 * releases it. Registering the channel leads to a state callback with newState 2, which sends open
 * command 10 with a 12-byte parameter block; close command 11 is sent only once neither thread is
 * on. The flags channelOn, playerOn, recorderOn and operating are shared by every path, and while
 * operating is true each of the four open and close calls returns false. Every change is reported
 * through the options' audio callback.
 */
package com.telrolin.iot.smartsdk.core.manager

import com.telrolin.iot.smartsdk.core.audio.MicDevice
import com.telrolin.iot.smartsdk.core.audio.PlayerThread
import com.telrolin.iot.smartsdk.core.audio.RecorderThread
import com.telrolin.iot.smartsdk.core.audio.SpeakerDevice
import com.telrolin.iot.smartsdk.core.callback.OnDataReceiver
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked
import com.telrolin.iot.smartsdk.options.BkSmartCameraAudioOptions

class SoundManager {
    /**
     * True once the device has answered command 10 with status 0 or 2. It is cleared by the
     * command 11 response or by newState 0.
     */
    private var channelOn: Boolean = false
    /**
     * True from the request to register or close the channel until that request's response
     * arrives.
     */
    private var operating: Boolean = false
    private var playerOn: Boolean = false
    private var playerThread: PlayerThread? = null
    private var recorderOn: Boolean = false
    private var recorderThread: RecorderThread? = null
    private var options: BkSmartCameraAudioOptions? = null

    // newState 2: audio channel registered, 0: audio channel gone
    private val onStateChanged = OnStateChanged { newState, reason ->
        printD("newState $newState  reason $reason")
        // Only states 2 and 0 change anything; any other state is just logged.
        when (newState) {
            2 -> {
                realOpenChannel()
            }
            0 -> {
                // The channel went away, so both local threads stop. channelOn is cleared
                // here.
                channelOn = false
                closeAll()
            }
            else -> {

            }
        }
    }

    private val onTransmissionReceiver = OnTransmissionReceiver { data ->
        printDetail("audio data receiver:  ${data.sequence}  length ${data.payload.size}")
        // Each received payload goes to the current player thread. If no player thread has been
        // created yet, the payload is dropped.
        playerThread?.write(data.payload)
    }

    private val micDataReceiveCallback: OnDataReceiver = OnDataReceiver { data ->
        printD("theAudio micDataReceive ${data.size} channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        // Mic frames are forwarded only while the channel is open and no open or close is pending.
        // Frames produced while waiting for the command 10 response are discarded.
        if (channelOn && !operating) {
            printD("theAudio real send")
            onRecord(TransmissionPacked(data))
        }
    }

    /**
     * Options are read when a thread starts and when command 10 is built. With none set, no thread
     * starts, and an open attempt ends with operating cleared and no command sent.
     */
    fun setOptions(bkSmartCameraAudioOptions: BkSmartCameraAudioOptions) {
        printD("setOptions $bkSmartCameraAudioOptions")
        options = bkSmartCameraAudioOptions
    }

    fun playOppositeVoice(): Boolean {
        printD("playOppositeVoice channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (!checkChannel()) {
            return false
        }
        if (playerOn) {
            return false
        }
        if (operating) {
            return false
        }
        // The player starts before the channel is requested, so the command 10 response reports it
        // as on. If the channel is already open, openChannel does nothing, and openPlayer has
        // already reported (true, recorder state).
        openPlayer()
        openChannel()
        return true
    }

    fun stopPlayOppositeVoice(): Boolean {
        printD("stopPlayOppositeVoice channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (!checkChannel()) {
            return false
        }
        if (!playerOn) {
            return false
        }
        if (operating) {
            return false
        }
        // closeChannel sends command 11 only when both threads are off. If the recorder is still
        // on, the channel stays open.
        closePlayer()
        closeChannel()
        return true
    }

    fun openIntercom(): Boolean {
        printD("openIntercom channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (!checkChannel()) {
            return false
        }
        if (recorderOn) {
            return false
        }
        if (operating) {
            return false
        }
        // Intercom needs both directions, so the speaker is started if it is off. closeIntercom
        // does not stop it again.
        if (!playerOn) {
            openPlayer()
        }
        openRecorder()
        openChannel()
        return true
    }

    fun closeIntercom(): Boolean {
        printD("closeIntercom channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (!checkChannel()) {
            return false
        }
        if (!recorderOn) {
            return false
        }
        if (operating) {
            return false
        }
        // Only the recorder stops. After openIntercom from idle followed by closeIntercom,
        // playerOn stays true, so closeChannel returns early and the channel stays open for
        // playback.
        closeRecorder()
        closeChannel()
        return true
    }

    private fun checkChannel(): Boolean {
        // Only checks that a connection object exists, not whether the audio channel is open.
        return Channel.channel != null
    }

    private fun openChannel() {
        printD("openChannel channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        // A repeat call while a request is pending, or while the channel is already open, does
        // nothing.
        if (!operating) {
            if (!channelOn) {
                // operating stays true from here until the command 10 response, or until no open
                // command can be built. In between, every public call returns false and mic data
                // is dropped.
                updateChannelOperatingState(true)
                Channel.channel?.registerAudioChannel(onStateChanged, onTransmissionReceiver)
            }
        }
    }

    private fun realOpenChannel() {
        printD("realOpenChannel channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (!channelOn) {
            // Null only when no options are set. In that case operating is cleared without sending
            // any command.
            val data = buildParameters()
            if (data != null) {
                // command 10: open sound channel
                val param = CommandTransferConst(
                    10,
                    0,
                    data
                )
                // Status 2 ("already") counts as open, so the channel is usable even if the device
                // had it open before. When a command is sent, only this response clears operating.
                param.setOnEventComplete { response ->
                    printD("openSoundChannel  response eventStatus ${response.eventStatus}")
                    // Statuses 0 and 2 both mark the channel open. Any other status leaves it
                    // closed, while any running threads keep their flags.
                    channelOn = when {
                        response.eventStatus == 0 -> {
                            printD("open success")
                            true
                        }
                        response.eventStatus == 2 -> {
                            printE("open failed, already")
                            true
                        }
                        else -> {
                            printE("open failed, error: ${response.eventStatus}")
                            false
                        }
                    }
                    // operating is cleared before the state report, so listeners see the channel
                    // as free when they get the new player and recorder states.
                    updateChannelOperatingState(false)
                    updatePlayerAndRecorderState()
                }
                Channel.channel?.cmdChannelSend(param)
            } else {
                updateChannelOperatingState(false)
            }
        }
    }

    private fun updatePlayerAndRecorderState() {
        printD("postState channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        // Each flag is reported as true only together with channelOn. For example, playerOn true
        // with channelOn false reports (false, ...).
        options?.onAudioCallback?.onState(
            (playerOn && channelOn),
            (recorderOn && channelOn)
        )
    }

    private fun updateChannelOperatingState(operating: Boolean) {
        printD("updateChannelOperatingState channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        // The parameter shadows the field, so the log line above prints the new value, not the old
        // one.
        this.operating = operating
        options?.onAudioCallback?.onChannelState(this.operating)
    }

    private fun buildParameters(): ByteArray? {
        //6..9:采样率大小(小端模式)
        //10: 采集格式
        //11: 播放格式
        printD("buildParameters options $options")
        val option = options ?: return null
        val recorderRate: Int = option.recorderSampleRate
        val playerRate: Int = option.playerSampleRate
        // Byte layout: 0 echo cancellation flag, 1 speaker type, 2..5 recorder rate, 6..9 player
        // rate, 10 recorder format, 11 player format. For example, a rate of 16000 (0x3E80) is
        // written as 0x80, 0x3E, 0x00, 0x00.
        val parameters = ByteArray(12)
        val first = option.aceEnable
        val second = option.boardSpeakerType
        // toByte keeps only the low 8 bits, so a value of 300 would be written as 44.
        parameters[0] = first.toByte()
        parameters[1] = second.toByte()
        // 小端模式
        parameters[2] = (recorderRate and 0xFF).toByte()
        parameters[3] = ((recorderRate shr 8) and 0xFF).toByte()
        parameters[4] = ((recorderRate shr 16) and 0xFF).toByte()
        parameters[5] = ((recorderRate shr 24) and 0xFF).toByte()
        // 小端模式
        parameters[6] = (playerRate and 0xFF).toByte()
        parameters[7] = ((playerRate shr 8) and 0xFF).toByte()
        parameters[8] = ((playerRate shr 16) and 0xFF).toByte()
        parameters[9] = ((playerRate shr 24) and 0xFF).toByte()
        // 采集格式
        parameters[10] = option.recorderFormat.toByte()
        // 播放格式
        parameters[11] = option.playerFormat.toByte()
        return parameters
    }

    private fun closeChannel() {
        printD("closeChannel")

        // A pending request, or either thread still running, keeps the channel as it is. A channel
        // that was never opened needs no close command.
        if (operating) {
            return
        }

        if (playerOn) {
            return
        }
        if (recorderOn) {
            return
        }

        if (!channelOn) {
            return
        }

        // operating stays true until the command 11 response, so public calls return false and mic
        // frames are dropped in between.
        updateChannelOperatingState(true)
        // command 11: close sound channel
        val param =
            CommandTransferConst(11, 0, null)
        param.setOnEventComplete { response ->
            printD("sendCloseSound cmd response status ${response.eventStatus}")
            printD("theAudio receive close sound response time: ${System.currentTimeMillis()} ThreadName: ${Thread.currentThread().name}")
            // The status only chooses the log line. The handler then deregisters the audio channel
            // and sets channelOn to false whatever the status was.
            channelOn = when {
                response.eventStatus == 0 -> {
                    printD("close success")
                    false
                }
                response.eventStatus == 2 -> {
                    printE("close failed, already")
                    false
                }
                else -> {
                    printE("close failed, error: ${response.eventStatus}")
                    true
                }
            }
            Channel.channel?.deregisterAudioChannel()
            channelOn = false
            updateChannelOperatingState(false)
            updatePlayerAndRecorderState()
        }
        printD("theAudio sendCloseSoundChannelCmd time: ${System.currentTimeMillis()} ThreadName: ${Thread.currentThread().name}")
        Channel.channel?.cmdChannelSend(param)
    }

    private fun openPlayer() {
        printD("openPlayer channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (playerOn) {
            return
        }
        options?.let {
            // The flag is set before the thread is built. A repeat call returns at the check
            // above, and with no options the flag stays false.
            playerOn = true
            val audio = SpeakerDevice()
            audio.codecFormat = it.playerFormat
            audio.sampleRate = it.playerSampleRate
            audio.isAec = it.aceEnable == 1
            audio.dataPath = it.boardSpeakerType
            // Any earlier thread object is closed before the field is pointed at the new one.
            playerThread?.close()
            playerThread = PlayerThread(
                audio,
                it.onAudioDataCallback
            )
            playerThread?.start()
            updatePlayerAndRecorderState()
        }
    }

    private fun closePlayer() {
        printD("closePlayer channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (playerOn) {
            // The closed thread object stays in the field, so received payloads are still passed
            // to it until a new player replaces it.
            playerOn = false
            playerThread?.close()
            updatePlayerAndRecorderState()
        }
    }

    private fun openRecorder() {
        printD("openRecorder channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (recorderOn) {
            return
        }
        options?.let {
            recorderOn = true
            val audio = MicDevice()
            audio.sampleRate = it.recorderSampleRate
            audio.codecFormat = it.recorderFormat
            recorderThread?.close()
            // micDataReceiveCallback routes each captured frame back into this class, where it is
            // checked against the channel flags before sending.
            recorderThread = RecorderThread(
                audio,
                micDataReceiveCallback,
                options?.onAudioDataCallback
            )
            recorderThread?.start()
            updatePlayerAndRecorderState()
        }
    }

    private fun closeRecorder() {
        printD("closeRecorder channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        if (recorderOn) {
            recorderOn = false
            recorderThread?.close()
            updatePlayerAndRecorderState()
        }
    }

    private fun closeAll() {
        printD("closeAll channelOn: $channelOn playerOn: $playerOn recorderOn: $recorderOn operating: $operating")
        // Runs after channelOn has been cleared, so both state reports give false for each
        // direction.
        closeRecorder()
        closePlayer()
    }

    private fun onRecord(data: TransmissionPacked) {
        // The frame is sent only if a connection object exists; otherwise it is dropped.
        Channel.channel?.audioChannelSend(data)
    }

    private fun printD(msg: String) {
        BKSmartLog.d("SoundManager", msg)
    }

    private fun printE(msg: String) {
        BKSmartLog.e("SoundManager", msg)
    }

    private fun printDetail(msg: String) {
        BKSmartLog.detail("SoundManager", msg)
    }
}
