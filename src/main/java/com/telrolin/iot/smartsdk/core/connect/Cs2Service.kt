/*
 * Drives a CS2 link for one device model through a channel created on first connect, using logical
 * channel 0 for commands, 1 for audio and 2 for video. connect registers a state callback on
 * channel 0 and opens the channel. That callback records the inherited state. On reaching 2 it
 * tells the listener and sends camera and display discovery commands, whose replies raise
 * onCameraReady and onDisplayReady. A move to 0 reports onDisconnected and, for reason 3, calls
 * timeout.
 */
package com.telrolin.iot.smartsdk.core.connect

import com.telrolin.iot.smartsdk.core.callback.OnNotifyReceiver
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.channel.CS2Channel
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.DIDModel
import com.telrolin.iot.smartsdk.core.utils.ContextHolder
import com.telrolin.iot.smartsdk.core.video.CameraDevice
import com.telrolin.iot.smartsdk.core.video.DisplayDevice

class Cs2Service(
    private val listener: ChannelListener,
    private val model: DIDModel) : Protocol() {

    companion object {
        private const val TAG ="Cs2Service"
    }

    private var cs2Channel: CS2Channel? = null

    private val onStateChanged: OnStateChanged by lazy {
        OnStateChanged { newState, reason ->
            printD("Old state: $state  New State: $newState")

            // Repeated reports of the same state are ignored, so the listener hears about each
            // change only once; states 1 and 3 are only recorded.
            if (state != newState) {
                state = newState
                // 0: disconnected
                if (state == 0) {
                    listener.onDisconnected()

                    // 3: timeout reason
                    if (reason == 3) {
                        timeout()
                    }

                // 2: connected
                } else if (state == 2) {
                    // The listener is told about the connection before the discovery commands go
                    // out.
                    listener.onConnected()
                    onConnected()
                }
            }
        }
    }

    private val cs2TransmissionReceiver = OnTransmissionReceiver{

    }

    private fun onConnected() {
        activeService()
        peripheralDevicesDiscovery()
    }

    override fun activeService() {
    }

    /**
     * cs2Channel exists only after the first connect, so registering or deregistering audio or
     * video before then does nothing.
     */
    override fun registerCameraChannel(
        changed: OnStateChanged?,
        onTransmissionReceiver: OnTransmissionReceiver?
    ) {
        // 2: video channel
        cs2Channel?.registerChannelListener(2,
            changed, onTransmissionReceiver)
    }

    override fun deregisterCameraChannel() {
        cs2Channel?.deregisterChannelListener(2)
    }

    override fun cameraChannelSend(packed: TransmissionPacked?) {
    }

    override fun registerAudioChannel(
        changed: OnStateChanged?,
        onTransmissionReceiver: OnTransmissionReceiver?
    ) {
        // 1: audio channel
        cs2Channel?.registerChannelListener(1,
            changed, onTransmissionReceiver)
    }

    override fun deregisterAudioChannel() {
        cs2Channel?.deregisterChannelListener(1)
    }

    override fun audioChannelSend(packed: TransmissionPacked?) {
        // A null packet, or no channel yet, sends nothing.
        packed?.also {
            cs2Channel?.audioChannelWrite(packed)
        }
    }

    override fun peripheralDevicesDiscovery() {
        printD("peripheralDevicesDiscovery: ")
        checkCamera()
        checkDisplay()
    }

    // Camera 用于采集视频(WiFi Cam/ Camera) 等
    private fun checkCamera() {

        printD("checkCamera")
        // 3: camera command group
        CommandTransferConst(3).also { ctc ->
            ctc.setOnEventComplete {
                // Each reply payload is parsed into a CameraDevice only for logging; onCameraReady
                // fires after the loop, even when the list is empty.
                val cList = it.evtList
                printD("checkCamera onComplete:  ${it.opcode} return size:  ${cList.size}")

                cList.forEach { etc ->
                    val data = etc.payload
                    val cameraDevice = CameraDevice.unpack(data)
                    printD("checkCamera sequence:${etc.sequence} , ${String(data)}, cameraDevice $cameraDevice")
                }

                listener.onCameraReady()
            }

            cmdChannelSend(ctc)
        }
    }

    /**
     * Follows the same flow as checkCamera, with payloads parsed into DisplayDevice and
     * onDisplayReady raised after all of them.
     */
    private fun checkDisplay() {

        printD("checkDisplay")
        // 4: display command group
        CommandTransferConst(4).also { ctc ->
            ctc.setOnEventComplete {
                val cList = it.evtList
                printD("checkDisplay onComplete:  ${it.opcode} return size:  ${cList.size}")

                cList.forEach { etc ->
                    val data = etc.payload
                    val displayService = DisplayDevice.unpack(data)
                    printD("checkDisplay sequence:${etc.sequence} , ${String(data)}, displayService $displayService")
                }

                listener.onDisplayReady()
            }

            cmdChannelSend(ctc)
        }
    }

    override fun connect() {
        // Any state but 0 is refused, including while a connect is already in progress.
        if (state != 0) {
            printD("connect failed")
            return
        }

        // 1: connecting
        state = 1
        // The channel object is kept and reused by later connects, and the state listener is
        // registered on it again each time.
        if (cs2Channel == null) {
            cs2Channel =  CS2Channel(model, ContextHolder.getContext())
        }
        // 0: command channel
        cs2Channel?.registerChannelListener(0,
            onStateChanged, cs2TransmissionReceiver)
        cs2Channel?.connect()
    }

    override fun disconnect() {
        // state is not changed here; it moves only when the channel reports through
        // onStateChanged.
        cs2Channel?.disconnect()
    }

    override fun cmdChannelSend(commandTransferConst: CommandTransferConst?) {
        commandTransferConst?.also {
            cs2Channel?.cmdChannelWrite(commandTransferConst)
        }
    }

    override fun timeout() {
    }

    override fun isSupportedKeepAlive(): Boolean {
        return false
    }

    override fun setKeepAlive(timeout: Int) {
    }

    override fun cmdTxTest() {
    }

    override fun getNetworkInfo(): String {
        // Yields "CS2 " followed by the session mode, or "CS2 None" when there is no channel or no
        // session model.
        return cs2Channel?.getSessionModel()?.let {
            "CS2 ${it.mode}"
        } ?: kotlin.run { "CS2 None" }
    }

    override fun setOnNotifyReceiver(onNotifyReceiver: OnNotifyReceiver?) {
    }

    private fun printD(msg: String?) {
        BKSmartLog.d(TAG, msg)
    }

}
