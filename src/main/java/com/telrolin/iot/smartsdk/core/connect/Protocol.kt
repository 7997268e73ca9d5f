/*
 * Base type for device transports: subclasses implement discovery, connecting, keep-alive and the
 * sending and registration calls for the command, camera and audio channels, while this class
 * holds the connection fields they share. Connection state is an integer that getStateText turns
 * into a label, and state listeners live in a map for subclasses to fill.
 */
package com.telrolin.iot.smartsdk.core.connect

import com.telrolin.iot.smartsdk.core.callback.OnNotifyReceiver
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked
import java.util.HashMap

/**
 * 通讯基类
 *
 */
abstract class Protocol {

    abstract fun peripheralDevicesDiscovery()
    abstract fun cmdChannelSend(packed: CommandTransferConst?)
    abstract fun connect()
    abstract fun disconnect()
    abstract fun registerCameraChannel(onStateChanged: OnStateChanged?, onTransmissionReceiver: OnTransmissionReceiver?)
    abstract fun deregisterCameraChannel()
    abstract fun registerAudioChannel(onStateChanged: OnStateChanged?, onTransmissionReceiver: OnTransmissionReceiver?)
    abstract fun deregisterAudioChannel()
    abstract fun audioChannelSend(packed: TransmissionPacked?)
    abstract fun cameraChannelSend(packed: TransmissionPacked?)
    abstract fun timeout()
    abstract fun setOnNotifyReceiver(onNotifyReceiver: OnNotifyReceiver?)
    abstract fun cmdTxTest()
    abstract fun isSupportedKeepAlive(): Boolean
    abstract fun setKeepAlive(time: Int)
    abstract fun getNetworkInfo(): String

    abstract fun activeService()

    //////////////////////////////////////////////////////////////
    private val TAG = "BaseMediaService"

    /**
     * Type codes stored in type, which starts at the unknown code 0.
     */
    val DOORBELL_UNKNOWN_SERVICE_TYPE = 0
    val DOORBELL_UDP_SERVICE_NAME = "doorbell-udp"
    val DOORBELL_TCP_SERVICE_NAME = "doorbell-tcp"
    val DOORBELL_UDP_SERVICE_TYPE = 1
    val DOORBELL_TCP_SERVICE_TYPE = 2

    protected var state = 0
    /**
     * Maps 0 to 3 to disconnected, connecting, connected and disconnecting; any other value yields
     * unknown.
     */
    open fun getStateText(): String {
        return when (state) {
            0 -> "disconnected"
            1 -> "connecting"
            2 -> "connected"
            3 -> "disconnecting"
            else -> "unknown"
        }
    }

    protected var service: String = "Unknown"
    var ip: String = ""
    /**
     * Port stays 0 and ip stays empty until a subclass assigns them.
     */
    protected var port: Int = 0
    protected var json: String = ""
    protected var type = DOORBELL_UNKNOWN_SERVICE_TYPE
    protected var serviceStateChangedMap: MutableMap<String, OnStateChanged> = HashMap<String, OnStateChanged>()

}
