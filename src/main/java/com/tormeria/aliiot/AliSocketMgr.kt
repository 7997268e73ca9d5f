/*
 * Relays data between a device and a remote TCP server using files. The device service reports
 * each received file: a name containing "Socket_write" is read and its bytes are written to the
 * socket, while an activation file is posted to a network API and the reply is pushed back to the
 * device as a file. The public methods of the object each start their own IO coroutine on one
 * shared scope and hand the work to a single MySocket. Nothing here makes send or receive wait for
 * connect to finish, so callers must order those calls themselves. Most socket steps report their
 * outcome to the device as an order, with 1 for success and 255 for failure.
 */
package com.tormeria.aliiot

import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.aliiot.order.AliSocketOrder
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object AliSocketMgr {

    val TAG = "AliSocketMgr"

    /**
     * MainScope runs on the main dispatcher, but every launch here switches to Dispatchers.IO
     * because socket and file calls block; nothing here cancels the scope.
     */
    private val scope = MainScope()

    /**
     * One wrapper is shared by all the public methods, so connect, send, receive and close all act
     * on whatever socket it currently holds.
     */
    private val socket = MySocket()

    /**
     * Reacts only to TYPE_RECEIVE_FILE with code 2; every other type or code is ignored. Branches
     * are checked in order, so a name containing both markers takes the socket-write path.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {

            when (type) {
                EventType.TYPE_RECEIVE_FILE -> {
                    when (code) {
                        // 文件接收完成
                        2 -> {
                            // The event data is expected to be the received file's path; any other
                            // type throws ClassCastException inside the listener.
                            val fileName = data as String
                            when {
                                fileName.contains("Socket_write") -> {
                                    LogUtils.i(TAG, "收到设备发送数据")
                                    // The file is read on an IO thread, and sendData then launches
                                    // one more coroutine to do the actual socket write.
                                    scope.launch(Dispatchers.IO) {
                                        val bytes = FileIOUtils.readFile2BytesByStream(fileName)
                                        sendData(bytes!!)
                                    }
                                }
                                fileName.contains("alipay_se_active_data") -> {
                                    LogUtils.i(TAG, "收到设备发送active_data数据")
                                    sendActivation(fileName)
                                }

                            }

                        }
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Reads the file at path as text, posts it under the "deviceInfo" key, stores the reply in a
     * fixed cache file and pushes that file to the device. Every call overwrites the same reply
     * file.
     */
    private fun sendActivation(path: String) {
        scope.launch(Dispatchers.IO) {
            val json = FileIOUtils.readFile2String(path)

            val map = HashMap<String, String>()
            map["deviceInfo"] = json

            // Stays empty when the request throws, so the single empty check below covers both a
            // failed call and an empty reply.
            var data = ""
            try {
                val response = RetrofitManager.getInstance().aliiot.zfbActive(map)
                data = response.getData()

            } catch (e: Exception) {
                LogUtils.w(TAG, "接口报错")
            }

            if (TextUtils.isEmpty(data)) {
                LogUtils.i(TAG, "$data 返回失败")
                return@launch
            }

            // Shadows the parameter; from here on, path refers to the reply file, not the received
            // activation file.
            val path =
                AppPath.getAppCache() + "alipay_se_active_data_rsp"
            val writeSuccess = FileIOUtils.writeFileFromString(path, data)
            if (!writeSuccess) {
                LogUtils.i(TAG, "$path 文件写入失败")
                return@launch
            }
            // The push callback only logs. Unlike the socket paths, no state order is sent to the
            // device for the activation reply.
            ServiceManager.getTransferService()
                .startPushCustomFile(
                    path,
                    "alipay_se_active_data_rsp",
                    2,
                    object : BaseCallback<Int>() {
                        override fun callback(
                            code: Int,
                            data: Int,
                        ) {
                            when (code) {
                                0 -> {
                                    LogUtils.i(TAG, "sendFile start")
                                }
                                2 -> {
                                    LogUtils.i(TAG, "sendFile success")
                                }

                                3 -> {
                                    LogUtils.i(TAG, "sendFile COMPLETE")
                                }
                                -1 -> {
                                    LogUtils.i(TAG, "sendFile fail")
                                }

                            }
                        }

                    },
                )
        }

    }

    /**
     * Must run before the device sends files, or the listener never sees them.
     */
    fun init() {
        LogUtils.i(TAG, "type data registerListener")
        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_RECEIVE_FILE)
    }

    /**
     * 开始连接socket
     */
    fun startConnect() {
        scope.launch(Dispatchers.IO) {
            socket.connect()
        }
    }

    /**
     * 开始接收信息
     */
    fun startReceive() {
        // Each call performs one read; to get later data, the caller must call this again.
        scope.launch(Dispatchers.IO) {
            socket.receive()
        }
    }

    /**
     * 向socket发送数据
     * @param data 数据
     */
    fun sendData(data: ByteArray) {
        scope.launch(Dispatchers.IO) {
            socket.send(data)
        }
    }

    /**
     * 关闭连接
     */
    fun close() {
        scope.launch(Dispatchers.IO) {
            socket.close()
        }
    }


    /**
     * Holds at most one Socket at a time. The lateinit checks keep send, receive and close from
     * touching the socket before the first connect.
     */
    internal class MySocket {
        private lateinit var socket: Socket

        private val host = "iotapi.alipay.com"
        private val prot = 443

        /**
         * 连接
         */
        fun connect() {
            LogUtils.i(TAG, "connect start")
            try {
                // Each call replaces the socket with a fresh one, so the streams used by send and
                // receive belong to the latest connection. Any earlier socket is closed first.
                if (this::socket.isInitialized) {
                    runCatching { socket.close() }
                }
                socket = Socket()
                // Blocking connect; success state 1 is sent only after it returns, and any
                // exception in the block sends 255 instead.
                socket.connect(InetSocketAddress(host, prot))
                ServiceManager.getDeviceService().sendData(AliSocketOrder.sendConnectState(1))
                LogUtils.i(TAG, "connect success")
            } catch (e: Exception) {
                LogUtils.i(TAG, "connect fail: ${e.message}")
                ServiceManager.getDeviceService().sendData(AliSocketOrder.sendConnectState(255))
            }
        }

        /**
         * 发送消息
         * @param data 消息
         */
        fun send(data: ByteArray) {
            LogUtils.i(TAG, "sendToService start")
            // isInitialized is checked first because reading isClosed on an unset lateinit would
            // throw. isClosed only reflects a local close, so a connection dropped by the peer
            // still reaches the write and fails there.
            if (!this::socket.isInitialized || socket.isClosed) {
                LogUtils.i(TAG, "sendToService socket isClosed return")
                ServiceManager.getDeviceService().sendData(AliSocketOrder.sendDateState(255))
            } else {
                try {
                    val outputStream = socket.getOutputStream()
                    outputStream.write(data)
                    outputStream.flush()
                    ServiceManager.getDeviceService().sendData(AliSocketOrder.sendDateState(1))
                    LogUtils.i(TAG, "sendToService success")
                } catch (e: Exception) {
                    LogUtils.i(TAG, "sendToService fail: ${e.message}")
                    ServiceManager.getDeviceService().sendData(AliSocketOrder.sendDateState(255))
                }
            }
        }

        /**
         * 接收消息
         */
        suspend fun receive() {
            LogUtils.i(TAG, "receive start")
            if (!this::socket.isInitialized) {
                LogUtils.i(TAG, "receive socket isClosed return")
                ServiceManager.getDeviceService().sendData(AliSocketOrder.readDateState(255))
            } else if (socket.isClosed) {
                LogUtils.i(TAG, "receive socket isClosed return")
                ServiceManager.getDeviceService().sendData(AliSocketOrder.readDateState(255))
            } else {
                try {
                    val inputStream = socket.getInputStream()
                    // A single read returns at most 2048 bytes, and possibly fewer. A 3000-byte
                    // message therefore needs at least two receive calls, and each call produces
                    // its own file.
                    val buffer = ByteArray(2048)
                    val len = inputStream.read(buffer)
                    val data = ByteArray(len)
                    System.arraycopy(buffer, 0, data, 0, len)

                    when {
                        len > 0 -> {
                            // The millisecond timestamp gives each read its own file name; two
                            // reads in the same millisecond would share a name.
                            val fileName = "socket_read_${System.currentTimeMillis()}.bin"
                            val fullPath = AppPath.getAlipaySocket() + fileName
                            FileIOUtils.writeFileFromBytesByStream(fullPath, data)
                            LogUtils.i(TAG, "receive success sendStart")
                            // receive does not return until the push to the device reports
                            // completion.
                            subSendTask(fullPath)
                        }
                        else -> {
                            LogUtils.i(TAG, "receive len = 0")
                            ServiceManager.getDeviceService()
                                .sendData(AliSocketOrder.readDateState(255))
                        }
                    }

                } catch (e: Exception) {
                    LogUtils.i(TAG, "receive fail: ${e.message}")
                    ServiceManager.getDeviceService().sendData(AliSocketOrder.readDateState(255))
                }
            }
        }

        /**
         * 把收到的数据文件推送给设备，传输结束后恢复
         */
        private suspend fun subSendTask(path: String) = suspendCancellableCoroutine<String> { continuation ->
            ServiceManager.getTransferService().startPushCustomFile(
                path,
                "Socket_read",
                2,
                object : BaseCallback<Int>() {
                    override fun callback(code: Int, data: Int) {
                        when (code) {
                            -1 -> {
                                LogUtils.i(TAG, "sendToDevice fail")
                                ServiceManager.getDeviceService()
                                    .sendData(AliSocketOrder.readDateState(255))
                            }
                            3 -> {

                                // Resuming a continuation twice throws IllegalStateException, so a
                                // repeated code 3 is only logged.
                                try {
                                    continuation.resume("")
                                }catch (e:Exception){
                                    LogUtils.i(TAG, "continuation.resume error: ${e.message}")
                                }
                            }
                            // State 1 goes to the device on code 2, which is before code 3 lets
                            // receive return.
                            2 -> {
                                LogUtils.i(TAG, "sendToDevice success")
                                ServiceManager.getDeviceService()
                                    .sendData(AliSocketOrder.readDateState(1))
                            }
                            0 -> {
                                LogUtils.i(TAG, "sendToDevice start")
                            }
                        }
                    }

                }
            )
        }


        /**
         * 关闭socket
         */
        fun close() {
            // If the socket was never connected, the method still sends state 1. After a close,
            // send and receive see isClosed and report 255 until connect replaces the socket.
            LogUtils.i(TAG, "startClose")
            try {
                if (this::socket.isInitialized && !socket.isClosed) {
                    socket.close()
                }
                ServiceManager.getDeviceService().sendData(AliSocketOrder.sendCloseState(1))
                LogUtils.i(TAG, "close success")
            } catch (e: Exception) {
                LogUtils.i(TAG, "close fail: ${e.message}")
                ServiceManager.getDeviceService().sendData(AliSocketOrder.sendCloseState(255))
            }
        }

    }
}
