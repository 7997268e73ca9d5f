/*
 * Runs a LAN session in which commands travel over a TCP command channel while camera and audio
 * data use UDP channels. The command channel is built at construction from config.ip and
 * config.cmdPort and started by connect(). Its state reports pass through onStateChanged into the
 * inherited state, and reaching state 2 sends the service name (opcode 1) followed by camera (3)
 * and display (4) queries, whose completions notify the ChannelListener. The UDP media channels
 * are created only when a caller registers them, using config.imgPort and config.audioPort, and
 * they report to the caller's callbacks. A report of state 0 with reason 3 closes all three
 * channels through timeout().
 */
package com.telrolin.iot.smartsdk.core.connect

import com.telrolin.iot.smartsdk.core.callback.OnNotifyReceiver
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.channel.CmdTcpChannel
import com.telrolin.iot.smartsdk.core.channel.UdpChannel
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked
import com.telrolin.iot.smartsdk.core.video.CameraDevice
import com.telrolin.iot.smartsdk.core.video.DisplayDevice

class LanUdpService(private val config : ProtocolConfig, private val listener : ChannelListener) : Protocol()  {
    companion object {
        const val TAG = "LanUdpService"
    }

    private var cmdChannel : CmdTcpChannel? = null
    private var cameraUdpChannel : UdpChannel? = null
    private var audioUdpChannel : UdpChannel? = null

    /**
     * Built lazily the first time createCmdChannel reads it during init. The state is compared
     * before being stored, so a report equal to the current state, such as a second 2, does
     * nothing.
     */
    private val onStateChanged : OnStateChanged by lazy {
        OnStateChanged { newState, reason ->
            printD("Old state: $state  New State: $newState")
            if (state != newState) {
                state = newState
                when (newState) {
                    0 -> {
                        // Any other reason for state 0 leaves the UDP media channels as they are.
                        if (reason == 3)
                            timeout()
                    }
                    2 -> onConnected()
                }
            }
        }
    }

    init {
        createCmdChannel()
    }

    private fun onConnected() {
        // Runs on each transition into state 2; the service-name command is sent ahead of the
        // discovery queries on the single command channel.
        activeService()
        peripheralDevicesDiscovery()
    }

    private fun createCmdChannel() {
        // Both ip and cmdPort must be present; otherwise no command channel exists, type keeps its
        // prior value, and connect() returns without changing state.
        config.ip?.let { ip ->
            this.ip = ip

            config.cmdPort?.let { port ->
                this.port = port

                cmdChannel = CmdTcpChannel(this.ip, this.port, onStateChanged)
                type = DOORBELL_UDP_SERVICE_TYPE
            }
        }
    }

    override fun activeService() {
        config.serviceName?.let {
            // The payload is the service name encoded with Kotlin's default UTF-8, so a
            // two-character ASCII name gives two bytes.
            val command = CommandTransferConst(
                1, 0, it.toByteArray()
            )
            command.setOnEventComplete { ctc ->
                ctc?.let {
                    // Only eventStatus 0 counts as success; on failure the event is dumped if
                    // present, and otherwise a null-event message is logged.
                    if (it.eventStatus == 0) {
                        printD("set service success")
                    } else {
                        printE("set service failed, error: ${it.eventStatus}")
                        it.event?.dump() ?: printE("event is null")
                    }
                }
            }
            cmdChannelSend(command)
        }
    }

    override fun registerCameraChannel(
        changed: OnStateChanged?,
        onTransmissionReceiver: OnTransmissionReceiver?
    ) {
        config.ip?.let { ip ->
            config.imgPort?.let {
                printD("registerCameraChannel port $it")
                // The UdpChannel receives the caller's callbacks and is connected immediately; a
                // missing ip or imgPort leaves the field untouched.
                cameraUdpChannel = UdpChannel(ip,it,changed,onTransmissionReceiver).also { channel->
                    channel.connect()
                }
            }
        }
    }

    override fun deregisterCameraChannel() {
        cameraUdpChannel?.disconnect()
        // After this, cameraChannelSend writes nothing until the camera channel is registered
        // again.
        cameraUdpChannel = null
    }

    override fun cameraChannelSend(packed: TransmissionPacked?) {
        if (packed == null) {
            printD("cameraChannelSend: null")
            return
        }
        printD("cameraChannelSend: $packed")
        // A null packet is logged and dropped; a non-null packet is dropped silently if no camera
        // channel is registered.
        cameraUdpChannel?.write(packed)
    }

    override fun registerAudioChannel(changed: OnStateChanged?, onTransmissionReceiver: OnTransmissionReceiver?) {
        config.ip?.let { ip ->
            config.audioPort?.let {
                audioUdpChannel = UdpChannel(ip,it,changed,onTransmissionReceiver).also { channel ->
                    channel.connect()
                }
            }
        }
    }

    override fun deregisterAudioChannel() {
        audioUdpChannel?.disconnect()
    }

    override fun audioChannelSend(packed: TransmissionPacked?) {
        // Audio sends have no logging: a null packet or an unregistered channel simply results in
        // no write.
        packed?.let { audioUdpChannel?.write(it) }
    }

    override fun peripheralDevicesDiscovery() {
        printD("peripheralDevicesDiscovery: ")

        checkCamera()
        checkDisplay()
    }

    private fun checkCamera() {
        printD("checkCamera")
        val ctc = CommandTransferConst(3)
        ctc.setOnEventComplete {
            printD("checkCamera onComplete:  ${it.opcode} return size:  ${it.evtList.size}")
            // Parsed CameraDevice values are logged and discarded; onCameraReady is called once
            // per completion, even for an empty event list.
            it.evtList.forEach { etc ->
                val cameraDevice = CameraDevice.unpack(etc.payload)
                printD("checkCamera sequence:${etc.sequence} , ${String(etc.payload)}, cameraDevice $cameraDevice")
            }
            listener.onCameraReady()
        }
        cmdChannelSend(ctc)
    }

    private fun checkDisplay() {
        printD("checkDisplay")
        val ctc = CommandTransferConst(4)
        ctc.setOnEventComplete {
            printD("checkDisplay onComplete:  ${it.opcode} return size:  ${it.evtList.size}")
            // Follows the camera query's pattern: entries are only logged, and onDisplayReady
            // fires after the loop.
            it.evtList.forEach { etc ->
                val displayService = DisplayDevice.unpack(etc.payload)
                printD("checkDisplay sequence:${etc.sequence} , ${String(etc.payload)}, displayService $displayService")
            }
            listener.onDisplayReady()
        }
        cmdChannelSend(ctc)
    }

    override fun connect() {
        // connect() is accepted only in state 0 and moves the state to 1, so the check also
        // rejects a second call while the state is 1 or later.
        if (state != 0) {
            printE("connect failed")
            return
        }
        cmdChannel?.let {
            state = 1
            printD("connect")
            it.connect()
        }
    }

    override fun disconnect() {
        // Allowed only from state 2, which is marked 3 before the command channel is told to
        // disconnect.
        if (state != 2) {
            printE("disconnect failed")
            return
        }
        cmdChannel?.let {
            state = 3
            printD("disconnect")
            it.disconnect()
        }
    }

    /**
     * Closes the command channel and both UDP channels, then resets state to 0 so a fresh
     * connect() passes its check.
     */
    override fun timeout() {
        cmdChannel?.let {
            it.disconnect()
        }
        cameraUdpChannel?.let {
            it.disconnect()
        }
        audioUdpChannel?.let {
            it.disconnect()
        }
        state = 0
    }

    override fun cmdChannelSend(packer: CommandTransferConst?) {
        if (packer == null) {
            printD("cmdChannelSend: is null")
            return
        }
        // The opcode is logged first; without a command channel the command is not written.
        printD("cmdChannelSend: ${packer.opcode}")
        cmdChannel?.write(packer)
    }

    override fun setKeepAlive(timeout: Int) {
        printD("setKeepAlive: $timeout")
        // Keep-alive applies to the TCP command channel only; the UDP channels are not given one
        // here.
        cmdChannel?.keepAlive(timeout)
    }

    override fun getNetworkInfo(): String = "UDP LAN"

    override fun isSupportedKeepAlive(): Boolean = true

    /**
     * Delegated to the command channel, so it takes effect only when that channel was created at
     * construction.
     */
    override fun setOnNotifyReceiver(onNotifyReceiver: OnNotifyReceiver?) {
        cmdChannel?.setOnNotifyReceiver(onNotifyReceiver)
    }

    private fun printD(msg : String) {
        BKSmartLog.d(TAG, msg)
    }

    private fun printE(msg : String) {
        BKSmartLog.e(TAG, msg)
    }

    override fun cmdTxTest() {

    }
}
