/*
 * Moves packets over one UDP socket bound to a local port and sends them to the same port on the
 * given host. connect binds the socket and starts a writer thread and a reader thread. write only
 * enqueues; the writer thread drains that shared queue, packs each item and sends it. The reader
 * thread receives datagrams, feeds them to the unpacker together with leftover bytes, and hands
 * each complete packet to the receiver. disconnect closes the socket before stopping the threads,
 * so that a blocked receive call returns.
 */
package com.telrolin.iot.smartsdk.core.channel

import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked
import com.telrolin.iot.smartsdk.core.pack.TransmissionUnpacked
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue

class UdpChannel(
    val ip: String?,
    val port: Int,
    val onStateChanged: OnStateChanged?,
    val onTransmissionReceiver: OnTransmissionReceiver?) {

    companion object {
        private const val TAG ="UdpChannel"

        /**
         * Receive buffer size for each datagram; DatagramPacket discards any bytes of a longer
         * datagram beyond this length.
         */
        private const val FIFO_SIZE = 2048
        private const val ADDRESS_REUSE = true
    }

    /**
     * Holds up to 5000 packets between write and the writer thread; it belongs to the channel, so
     * the same queue is used again after a disconnect and a later connect.
     */
    private val writeQueue: ArrayBlockingQueue<TransmissionPacked> by lazy {
        ArrayBlockingQueue(5000)
    }

    private var datagramSocket : DatagramSocket? = null
    private var readThread : ReadThread? = null
    private var writeThread : WriteThread? = null

    fun connect() {
        // A second connect while a socket exists does nothing and reports no state.
        if (null != datagramSocket) {
            return
        }

        val connectResult = kotlin.runCatching {
            printD("connect: port $port")
            // 1: connecting
            stateChanged(1)
            // The socket is created unbound so that reuseAddress can be set before bind; a failed
            // bind closes the socket and rethrows, so datagramSocket stays null and onFailure
            // reports state 0.
            datagramSocket = DatagramSocket(null).apply {
                try {
                    reuseAddress = ADDRESS_REUSE
                    bind(InetSocketAddress(port))
                } catch (e: Exception) {
                    close()
                    throw e
                }
            }
            writeThread = WriteThread().apply { start() }
            readThread = ReadThread().apply { start() }
        }

        connectResult.onFailure {
            printD("connect error: ${it.message}")
            // 0: disconnected
            stateChanged(0)
        }

        connectResult.onSuccess {
            // 2: connected
            stateChanged(2)
        }
    }

    fun disconnect() {
        // 3: disconnecting
        stateChanged(3)
        // Closing the socket first makes a receive that is blocked in the reader thread throw, so
        // that thread can get back to its running check.
        datagramSocket?.close()

        writeThread?.also { thread ->
            kotlin.runCatching {
                thread.close()
                // interrupt wakes the writer if it is blocked in take on an empty queue; close
                // alone would leave it waiting.
                thread.interrupt()
                thread.join()
                writeThread = null
            }
        }
        printD("close write thread ---")

        printD("close read thread +++")
        readThread?.also { thread ->
            kotlin.runCatching {
                thread.close()
                thread.interrupt()
                thread.join()
                readThread = null
            }
        }
        datagramSocket = null

        // 0: disconnected
        stateChanged(0)
    }

    fun write(packed: TransmissionPacked?) {
        packed?.also {
            printD("write")
            // offer does not block: when 5000 packets are already queued, the new one is dropped
            // and only logged.
            val b = writeQueue.offer(it)
            if (!b) {
                printD("Queue buffer full")
            }
        }
    }

    private fun stateChanged(newState: Int, reason: Int = 0) {
        printD("stateChanged: newState $newState  reason $reason")
        onStateChanged?.onStateChanged(newState , reason)
    }

    private fun printD(msg: String?) {
        BKSmartLog.d(TAG, msg)
    }

    inner class ReadThread: Thread() {
        private var remain = byteArrayOf()
        private var running = true

        override fun run() {
            while (running) {
                runCatching {
                    // A fresh buffer is used for each datagram, and only the received length is
                    // copied out, so a 10-byte datagram yields a 10-byte slice.
                    val packet = ByteArray(FIFO_SIZE)
                    val receivePacket = DatagramPacket(packet, packet.size)
                    datagramSocket?.receive(receivePacket)

                    var slice = ByteArray(receivePacket.length)
                    System.arraycopy(packet, 0, slice, 0, receivePacket.length)
                    onDataReceiver(slice)
                }.onFailure {
                    printD("readThread error: ${it.message}")
                }
            }
        }

        private fun onDataReceiver(newBuffer: ByteArray) {
            // With no receiver set, the bytes are dropped and remain is left unchanged.
            onTransmissionReceiver?.also { receiver ->
                val unpackedList = java.util.ArrayList<TransmissionUnpacked>()
                // Bytes of an incomplete packet are kept for the next datagram
                remain = TransmissionUnpacked.unpack(unpackedList, remain, newBuffer)

                unpackedList.forEach { unpacked ->
                    receiver.onComplete(unpacked)
                }
            }
        }

        fun close() {
            running = false
        }
    }

    inner class WriteThread: Thread() {
        private var running = true

        override fun run() {
            while (running) {
                runCatching {
                    // Blocks until a packet is queued; the host name is resolved again on every
                    // send.
                    val packed = writeQueue.take()
                    packed?.also {
                        // When pack returns null, nothing is sent for that packet.
                        it.pack()?.also { sendData ->
                            val writePackage = DatagramPacket(sendData,
                                sendData.size,
                                InetAddress.getByName(ip),
                                port)

                            datagramSocket?.send(writePackage)
                        }
                    }
                }.onFailure {
                    printD("writeThread error: ${it.message}")
                }
            }
            running = false
            // Packets still queued when the loop ends are discarded, so a later connect starts
            // with an empty queue.
            writeQueue.clear()
        }

        fun close() {
            running = false
        }
    }

}
