/*
 * Connects to a camera with the options given to setOptions, which must be called before connect
 * or connect returns false. For CS2 it builds the service from the stored key at once. For other
 * transports it starts a discovery thread and builds a TCP or UDP service from a result that
 * passes isLegal. The service's connect then runs on its own thread. The shared listener collects
 * the camera-ready and display-ready signals, and only when both are set is the service published
 * to Channel.channel and onConnected reported. disconnect clears both flags and the channel before
 * telling the service to disconnect.
 */
package com.telrolin.iot.smartsdk.core.manager

import com.telrolin.iot.smartsdk.core.connect.ChannelListener
import com.telrolin.iot.smartsdk.core.connect.Cs2Service
import com.telrolin.iot.smartsdk.core.connect.LanTcpService
import com.telrolin.iot.smartsdk.core.connect.LanUdpService
import com.telrolin.iot.smartsdk.core.connect.MediaSdpThread
import com.telrolin.iot.smartsdk.core.connect.Protocol
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.DIDModel
import com.telrolin.iot.smartsdk.options.BkSmartCameraConnectOptions
import com.telrolin.iot.smartsdk.options.Cs2Key
import com.telrolin.iot.smartsdk.options.Transmission

class ConnectManager {

    private var service: Protocol? = null

    private var options: BkSmartCameraConnectOptions? = null

    /**
     * Set by onCameraReady and cleared only by disconnect; together with displayReady it decides
     * when the channel is published.
     */
    private var cameraReady = false

    private var displayReady = false

    private val listener = object :ChannelListener{
        override fun onConnected() {
            printD("onConnected")
        }

        override fun onDisconnected() {
            printD("onDisconnected")
            Channel.removeChannel()
            options?.connectCallback?.onDisconnected()
        }

        override fun onTimeout() {
            printD("onTimeout")
        }

        override fun onCameraReady() {
            cameraReady = true
            updateInfo()
        }

        override fun onDisplayReady() {
            displayReady = true
            updateInfo()
        }
    }

    fun setOptions(options: BkSmartCameraConnectOptions){
        printD("setOptions $options")
        this.options = options
    }

    /**
     * Returns false only when no options are set; true means an attempt was started, not that it
     * succeeded, since discovery and connection finish later on other threads.
     */
    fun connect(code :String?):Boolean{
        printD("connect $options")
        val options= options?:return false
        if (options.transmissionProtocol == Transmission.CS2){
            val cs2Key: Cs2Key? = options.cs2Key
            if (cs2Key != null){
                // The second argument joins initString and key with a colon, e.g. "abc" and "k1"
                // give "abc:k1".
                val model = DIDModel(cs2Key.did,cs2Key.initString + ":" + cs2Key.key)
                service = Cs2Service(listener,model)
                connectInner()
            }
        }else {
            // Runs on the discovery thread; a null or non-legal result leaves service untouched
            // and reports nothing to the caller.
            val t = MediaSdpThread(code,options.scanTimeout){
                printD(it.toString())
                val c = if(it != null){
                    printD("discover $it")
                    if (it.isLegal()) it else null
                }else{
                    null
                }
                if (c != null){
                    if (options.transmissionProtocol == Transmission.TCP){
                        service = LanTcpService(c,listener)
                    }else if(options.transmissionProtocol == Transmission.UDP){
                        service = LanUdpService(c,listener)
                    }
                    connectInner()
                }
            }
            t.start()
        }
        return true
    }

    fun getIp(code :String?,callback:(ip:String)->Unit){
        // The timeout is fixed at 15 here rather than taken from options, and an empty string is
        // passed when nothing is discovered.
        val t = MediaSdpThread(code,15){
            val ip = it?.ip?:""
            callback(ip)
        }
        t.start()
    }

    /**
     * Connecting on a new thread keeps connect and the discovery callback from blocking; service
     * is read when that thread runs.
     */
    private fun connectInner(){
        Thread{
            service?.connect()
        }.start()
    }

    /**
     * Called by either ready callback, so the two signals may arrive in any order; only the second
     * one publishes the channel.
     */
    private fun updateInfo(){
        printD("cameraReady $cameraReady  displayReady $displayReady")
        if (cameraReady && displayReady) {
            service?.let {
                Channel.channel = it
            }
            options?.let {
                // ip falls back to an empty string when service or its ip is null.
                it.connectCallback?.onConnected(service?.ip?: "")
            }
        }
    }

    fun disconnect(){
        // Clearing the flags first makes a later connect wait for both ready signals again.
        cameraReady = false
        displayReady = false
        Channel.removeChannel()
        service?.disconnect()
    }

    private fun printD(msg:String?){ BKSmartLog.d("ConnectManager",msg)}
}
