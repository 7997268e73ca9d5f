/*
 * Listens for UDP JSON announcements on a fixed port and reports the first one that describes a
 * usable media service, or null if time runs out. After start, run binds the socket and loops on
 * receive, passing each datagram and its sender to result, which parses and filters it. The timer
 * task and result both end discovery through close, which clears isRunning, cancels the timer and
 * closes the socket so a blocked receive throws and the loop exits. The listener may therefore be
 * called on the timer thread or on this thread.
 */
package com.telrolin.iot.smartsdk.core.connect

import android.annotation.SuppressLint
import android.text.TextUtils
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

@SuppressLint("CheckResult","NewApi")
class MediaSdpThread(
    private val code:String?,
    private val timeout: Int,
    private val discoveryListener: (ProtocolConfig?)->Unit
) : Thread() {

    companion object {
        private const val TAG = "MediaSdpThread"
        private const val SDP_PORT = 52110
    }

    /**
     * Runs on the Timer's thread and cancels itself first, so the periodic schedule fires at most
     * once.
     */
    private val timeoutTask = object : TimerTask() {
        override fun run() {
            printD("media discover time out")
            cancel()
            isRunning = false
            close()
            discoveryListener.invoke(null)
        }
    }

    private var datagramSocket: DatagramSocket? = null
    private var timer: Timer? = null
    private var isRunning: Boolean = false
    override fun run() {
        try {
            try {
                // Delay and period are in seconds; a zero or negative timeout makes schedule
                // throw, which is swallowed, so discovery then runs until a match or close.
                timer = Timer().also { it.schedule(timeoutTask, timeout * 1000L, timeout * 1000L) }
            } catch (e: Throwable) {
            }

            isRunning = true
            // Create a socket to listen on the port.
            datagramSocket = DatagramSocket(null)
            // Address reuse has to be set before binding, which is why the socket is created
            // unbound.
            datagramSocket!!.reuseAddress = true
            datagramSocket!!.bind(InetSocketAddress(SDP_PORT))

            // Create a packet to receive data into the buffer
            val buffer = ByteArray(2048)
            val packet = DatagramPacket(buffer, buffer.size)
            // Loop while running, waiting to receive packets and logging them.
            while (isRunning) {
                printD("run: wait for data")
                // Wait to receive a datagram sendText
                datagramSocket?.receive(packet)

                // Convert the contents to a string, and display them
                val receiveStr = String(buffer, 0, packet.length)
                printD("run receiveStr $receiveStr")

                // Reset the length of the packet before reusing it.
                packet.length = buffer.size
                // Strips the slash that InetAddress.toString puts before the literal address,
                // leaving text like 192.168.1.5.
                val ip = packet.address.toString().replace("/","")
                printD("IP:$ip")
                val port = packet.port
                printD("Port:$port")
                result(receiveStr,ip,port)
            }
        } catch (e: Throwable) {
        }
    }


    private fun result(receiveStr: String,ip: String?,port: Int?) {
        // Packets handled after close are ignored; a missing or blank field, a non-numeric port,
        // or an sn_code mismatch returns silently and the loop waits for the next packet.
        if(isRunning && ip!=null && port!=null && port>0){
            val jsonObject = try {
                JSONObject(receiveStr)
            } catch (e: Throwable) {
                return
            }
            val serviceName= jsonObject.optString("serviceName").let {
                if(it.isBlank()) return
                it
            }
            val cmdPort = jsonObject.optString("cmd").let {
                if(it.isBlank()) return
                it.toIntOrNull()
            } ?: return
            val imgPort = jsonObject.optString("img").let {
                if(it.isBlank()) return
                it.toIntOrNull()
            } ?: return
            val audioPort = jsonObject.optString("aud").let {
                if(it.isBlank())return
                it.toIntOrNull()
            } ?: return
            if(!TextUtils.isEmpty(code)){
                val snCode = jsonObject.optString("sn_code").let { if (it.isBlank()) null else it }
                if (snCode == null || code != snCode)return
            }
            val config = ProtocolConfig(serviceName,ip,port,cmdPort,audioPort,imgPort)
            try {
                timeoutTask.cancel()
            } catch (e: Throwable) {
            }
            // Closing before notifying keeps the receive loop from handling further packets.
            close()
            discoveryListener.invoke(config)
        }
    }

    fun close() {
        printD("close()")
        isRunning = false
        timer?.cancel()
        datagramSocket?.close()
    }


    private fun printD(content: String?) {
        BKSmartLog.d(TAG, content)
    }
}
