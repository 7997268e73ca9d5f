/*
 * Relays payloads between a Bluetooth-connected device and an MQTT IoT connection. addQueueData
 * queues outgoing data, and each entry is split into 4096-byte blocks. Each entry goes out as a
 * 0xA0 header plus 0xA1 packets, advancing as parseDeviceData handles the device's 0xB0/0xB1
 * replies and moving to the next entry on completion. Incoming 0xA0/0xA1 frames are reassembled,
 * CRC16-checked and dispatched by fileDesc either to a cloud upload or to pushFnd, which reads
 * device credentials and connects. SDK connection events pass through a one-second timer before
 * the device is told the new state. All steps share this singleton's mutable state.
 */
package com.tormeria.aliiot

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.fd.Aliiot.AliFdIotObject
import com.fd.Aliiot.IAliFdIotCallback
import com.fd.Aliiot.core.business.ThingCommunicate
import com.fd.Aliiot.core.common.Base64Tools
import com.fd.Aliiot.core.common.HTTP_AlinkCallback
import com.fd.Aliiot.core.common.HTTP_AlinkProtocol
import com.fd.Aliiot.core.common.btVtransfer
import com.fd.Aliiot.core.service.IotService
import com.fd.Aliiot.core.service.RideYardService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse.AlinkDynamicResult
import com.tormeria.common.network.entity.BasicResponse.AlpThreeParams
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.temp.BleUtil.addBytes
import com.tormeria.common.temp.BleUtil.subBytes
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.CommonUtil.crcTable
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.howear.model.entity.other.AliCheckAuth
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Single shared instance reached through BusCodeManager.instance; the private constructor keeps
 * all transfer and connection state in one place.
 */
class BusCodeManager private constructor() {

    /**
     * The JVM initialises this holder on first access to instance, so the manager is built lazily
     * on whichever thread touches instance first, and that thread must have a Looper (see init).
     */
    private object BusCodeHolder {
        val instance = BusCodeManager()
    }

    companion object {
        val instance: BusCodeManager get() = BusCodeHolder.instance

        const val ALIPAY = "alipay"
        const val FND = "wearos"
        const val TAG = "BusCodeBiz"
    }

    /**
     * Built in iotConnect from the same ThingCommunicate as rideYardService; stays null until a
     * connect event has passed the debounce timer.
     */
    private var iotService: IotService? = null
    var rideYardService: RideYardService? = null
    private var aliFdIotObject: AliFdIotObject? = null
    /**
     * iotConnect rebuilds IotService and RideYardService only while this is null; iotDisConnect
     * and disConnectIot reset it so the next connection gets fresh services.
     */
    private var thingCommunicate: ThingCommunicate? = null
    private var mBtVtrans: btVtransfer? = null
    /**
     * Set true in iotConnect and false on disconnect; it gates re-initialisation in initAliiot,
     * the 0x00/0x03 notifications to the device and uploads in pushBusCode.
     */
    private var isConnectedIot: Boolean = false
    /**
     * Outgoing block currently being packetised; startSend stages block 0 here and each 0xB1
     * success reply advances it to the next block.
     */
    private var mShouldSend = ByteArray(0)

    /**
     * Incoming block being reassembled, starting with the payload of its packet 0.
     */
    private var mTargetBytes = ByteArray(0)
    /**
     * Incoming blocks that already passed their CRC check; compared with mTotalDataLength to
     * detect the end of the file.
     */
    private var mTotalBytes = ByteArray(0)
    /**
     * lateinit, so reading it before initAliiot or any setFileDesc call throws. It serves both
     * directions: outgoing headers embed it and finished incoming files are dispatched on it, so
     * every send sets it first and an incoming header may overwrite it.
     */
    private lateinit var fileDesc: String

    /**
     * Total incoming file size taken from the 0xA0 header; reset to 0 by clearData.
     */
    private var mTotalDataLength = 0
    /**
     * Expected length of the incoming block, read from bytes 5-6 of its packet 0.
     */
    private var length = 0
    /**
     * CRC16 announced in packet 0 for the incoming block.
     */
    private var mReceiverCrc = 0
    private var fileName: String = ""

    /**
     * Blocks of the entry being sent, indexed by the block numbers in the device's 0xB1 replies.
     */
    private var lists: List<List<Byte>>? = null

    /**
     * Bound to the looper of the thread that created the singleton; loopExecWriteBusCode posts the
     * next send to it.
     */
    private val mHandler: Handler
    /**
     * Set by deviceAuth and sent to the device inside the auth request; pushFnd later hands it to
     * setAuthCode together with the returned auth code, so deviceAuth must run before the
     * credentials arrive.
     */
    private var mTimestamp: String? = null

    /**
     * At most one pending debounce timer: startTimer replaces it and removeTimer cancels it.
     */
    private var mTimer: Timer? = null

    /**
     * Pending outgoing entries; addQueueData caps it, and transfer errors and disConnectIot clear
     * it.
     */
    private val mBusCodeWriteQueue = BusCodeWriteQueue()

    fun getIotService(): IotService? {
        return iotService
    }

    fun setIotService(iotService: IotService?) {
        this.iotService = iotService
    }

    fun getAliFdIotObject(): AliFdIotObject? {
        return aliFdIotObject
    }

    fun setAliFdIotObject(aliFdIotObject: AliFdIotObject?) {
        this.aliFdIotObject = aliFdIotObject
    }

    fun getMBtVtrans(): btVtransfer? {
        return mBtVtrans
    }

    fun setMBtVtrans(mBtVtrans: btVtransfer?) {
        this.mBtVtrans = mBtVtrans
    }

    fun getMTimestamp(): String? {
        return mTimestamp
    }

    fun setMTimestamp(mTimestamp: String?) {
        this.mTimestamp = mTimestamp
    }

    fun getMTimer(): Timer? {
        return mTimer
    }

    fun setMTimer(mTimer: Timer?) {
        this.mTimer = mTimer
    }

    fun getFileDesc(): String {
        return fileDesc
    }

    fun setFileDesc(fileDesc: String) {
        this.fileDesc = fileDesc
    }

    fun getFileName(): String {
        return fileName
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun isConnectedIot(): Boolean {
        return isConnectedIot
    }

    fun setConnectedIot(isConnectedIot: Boolean) {
        this.isConnectedIot = isConnectedIot
    }

    init {
        // The !! throws if the creating thread has no Looper.
        mHandler = Handler(Looper.myLooper()!!)
    }

    /**
     * Initializes the IOT SDK and starts the connection.
     */
    fun initAliiot() {
        // Returns early when an SDK object exists and is connected, so repeated calls keep the
        // live session.
        if (aliFdIotObject != null && isConnectedIot) {
            LogUtils.i("BusCodeBiz", "已连接 不重新初始化IOT")
            return
        }
        LogUtils.i("BusCodeBiz", "初始化支付宝 乘车码")
        aliFdIotObject = AliFdIotObject.getInstance()
        // SDK auto-reconnect is off; reconnection is driven by iotDisConnect and by the failure
        // callback in pushBusCode.
        aliFdIotObject?.isAutoReconnect = false
        aliFdIotObject?.keepAliveInterval = 30
        aliFdIotObject?.qos = 1
        aliFdIotObject?.setHost("tcp://yourProductKey.iot-as-mqtt.cn-shanghai.aliyuncs.com")

        // Random client id: a UUID string with its four hyphens removed, leaving 32 hex
        // characters.
        val clientId = UUID.randomUUID().toString().trim().replace("-", "")
        val uid = UserDao.getUid()

        aliFdIotObject?.setProductKey("yourProductKey")
        aliFdIotObject?.setDevice(uid, clientId)

        mBtVtrans = btVtransfer(BaseApplication.getContext())
        // The device handshake uses the FND description, which must be set before deviceAuth
        // queues its request and the header is built.
        setFileDesc(FND)

        val b = aliFdIotObject?.init(BaseApplication.getContext(), object : IAliFdIotCallback {

            // Disconnect and connect events only arm the timer. The state change happens a second
            // later in iotDisConnect or iotConnect, and a newer event cancels an older pending
            // one.
            override fun onIotDisconnected(exception: Throwable?) {
                if (exception == null) return
                LogUtils.i("BusCodeBiz", "onIotDisconnected 通知断开 " + (exception as MqttException?)!!.message)
                startTimer(3.toByte())
            }

            override fun onIotConnected() {
                LogUtils.i("BusCodeBiz", "onIotConnected 通知连接")
                startTimer(0.toByte())
            }

            override fun onIotConnectFailure(exception: Throwable?) {
                if (exception == null) return
                // Only Paho reason codes 4 and 32103 are reported to the device, as states 0x01
                // and 0x02; any other code sends nothing.
                if (exception is MqttException) {
                    when (exception.reasonCode) {
                        4 -> {
                            LogUtils.w("BusCodeBiz", "mqtt 签权失败，用户名密码错误")
                            mBtVtrans?.let {
                                sendMqttStateToDevice(0x01)
                            }
                        }

                        32103 -> {
                            LogUtils.w("BusCodeBiz", "mqtt 签权超时")
                            mBtVtrans?.let {
                                sendMqttStateToDevice(0x02)
                            }
                        }

                        else -> {}
                    }
                }
            }

            override fun onMessageArrived(p0: String, p1: MqttMessage) {
                LogUtils.i("BusCodeBiz", "onMessageArrived -- 测试专用 p0 = $p0 ; p1 = $p1")
            }

            override fun onIotMessageArrived(data: String, message: String, code: Int) {
                LogUtils.i("BusCodeBiz", "onIotMessageArrived 接收IOT 下发数据 data : $data  message :$message")
            }

            override fun onBusCodeMessageArrived(data: String, message: String, code: Int) {
                LogUtils.i("BusCodeBiz", "onBusCodeMessageArrived 接收乘车码 下发数据")
                // Marks the coming transfer as ALIPAY, so the device receives that description in
                // the 0xA0 header.
                setFileDesc(ALIPAY)
                // The data is queued whatever the code is; the code only chooses which line is
                // logged.
                if (code == 200) {
                    LogUtils.i("BusCodeBiz", "onBusCodeMessageArrived 实际发送数据 data : $data  message :$message")
                    addQueueData(data.toByteArray(StandardCharsets.UTF_8))
                } else {
                    LogUtils.i("BusCodeBiz", "message: $message, data: $data 状态码: $code")
                    addQueueData(data.toByteArray(StandardCharsets.UTF_8))
                }

            }
        })

        // With a transfer object present, the connect is deferred: deviceAuth asks the device for
        // its credentials, and pushFnd connects once they come back.
        if (mBtVtrans != null) {
            LogUtils.i("BusCodeBiz", "蓝牙自动交互连接iot")
            deviceAuth()
        } else {
            LogUtils.i("BusCodeBiz", "直连iot")
            aliFdIotObject?.connect()
        }
        // b is null only when aliFdIotObject is null; a false result from init is only logged.
        if (b != null) {
            if (!b) {
                LogUtils.i("BusCodeBiz", "IOT 连接初始化失败")
            }
        }
    }

    /**
     * Actively disconnects from IOT when the device disconnects.
     */
    fun disConnectIot() {
        if (aliFdIotObject == null) {
            return
        }
        LogUtils.i("BusCodeBiz", " 设备断开 主动断开IOT连接")
        // The queue is cleared whenever an SDK object exists, even if it is not connected, so
        // pending sends are dropped on every device disconnect.
        mBusCodeWriteQueue.clear()
        if (isConnectedIot) {
            LogUtils.i("BusCodeBiz", " 设备断开MLGB")
            aliFdIotObject?.disconnect()
            isConnectedIot = false
            thingCommunicate = null
        }
    }

    /**
     * Debounces connection events. The previous timer is cancelled, and the new one acts after
     * 1000 ms on the timer thread, calling iotConnect for state 0 or iotDisConnect for state 3. It
     * is synchronized with removeTimer so that mTimer is replaced atomically.
     */
    @Synchronized
    private fun startTimer(state: Byte) {
        removeTimer()
        val timer = Timer()
        mTimer = timer
        val currentTimeMillis = System.currentTimeMillis()
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (System.currentTimeMillis() - currentTimeMillis >= 1000) {
                    if (state == 0.toByte()) {
                        LogUtils.i("BusCodeBiz", "定时器 能发连接")
                        iotConnect()
                    } else if (state == 3.toByte()) {
                        LogUtils.i("BusCodeBiz", "定时器 能发断开")
                        iotDisConnect()
                    }
                    timer.cancel()
                    synchronized(this@BusCodeManager) {
                        // Clears mTimer only if no newer startTimer call has replaced it in the
                        // meantime.
                        if (mTimer === timer) mTimer = null
                    }
                } else {
                    LogUtils.i("BusCodeBiz", "定时器 不让发")
                }
            }
        }, 1000)


    }

    @Synchronized
    fun removeTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }


    /**
     * Notifies the device of the IOT disconnect and reconnects.
     */
    fun iotDisConnect() {
        // Acts only on a connected-to-disconnected transition, so repeated disconnect events send
        // 0x03 once. It then drops the services and reconnects by hand, because auto-reconnect is
        // off.
        if (mBtVtrans != null && isConnectedIot) {
            LogUtils.i("BusCodeBiz", "iot断开 发送指令")
            isConnectedIot = false
            sendMqttStateToDevice(0x03)
            thingCommunicate = null
            aliFdIotObject?.disconnect()
            aliFdIotObject?.connect()
        }
    }

    /**
     * Notifies the device of the IOT connection and sets up the services.
     */
    fun iotConnect() {
        // Sends 0x00 only on the transition into connected, while the services are built whenever
        // they are missing, even if the flag was already true.
        if (mBtVtrans != null && !isConnectedIot) {
            LogUtils.i("BusCodeBiz", "iot连接 发送指令")
            isConnectedIot = true
            sendMqttStateToDevice(0x00)
        }
        if (thingCommunicate == null) {
            thingCommunicate = ThingCommunicate(aliFdIotObject)
            rideYardService = RideYardService(thingCommunicate)
            iotService = IotService(thingCommunicate)
        }
    }

    /**
     * Uploads bus code data received from the device to the cloud.
     */
    private fun pushBusCode(dataFile: ByteArray) {
        // Without a connection the upload is skipped, and because the caller clears its buffers
        // right after, that payload is not kept.
        val pushMsg = String(dataFile, StandardCharsets.UTF_8)
        if (!isConnectedIot) {
            LogUtils.i("BusCodeBiz", "发消息 - IOT还没连接 不发")
            return
        }
        LogUtils.i("BusCodeBiz", "发送云端消息----$pushMsg")
        // The lambda handles a failed upload: it logs the message and calls connect(true) on the
        // SDK.
        rideYardService?.uploadData(pushMsg, "") { token, asyncActionCallBack ->
            LogUtils.i(
                "BusCodeBiz",
                "发送消息失败 message = " + asyncActionCallBack?.message + " " + token.messageId + " ")
            aliFdIotObject?.connect(true)

        }
    }

    /**
     * Parses the device credentials returned by the device and connects to IOT.
     */
    private fun pushFnd(dataFile: ByteArray) {
        // The device's reply is JSON in the AliCheckAuth shape, with its data field holding
        // Base64.
        val fromJson = GsonUtils.fromJson(
            String(dataFile, StandardCharsets.UTF_8), AliCheckAuth::class.java
        )
        if (TextUtils.isEmpty(fromJson.data)) {
            LogUtils.w(TAG, "pushFnd fromJson.data is empty")
            return
        }
        val data = Base64Tools.decode(fromJson.data)
        LogUtils.i("BusCodeBiz", "解析 设备飞鸟单回传data = " + BleUtil.bytesToHexStr(data))
        // At least 83 bytes are needed for the three fixed slices taken below.
        if (data == null || data.size < 83) {
            LogUtils.w(TAG, "pushFnd data length is invalid")
            return
        }
        // Fixed layout after a 3-byte prefix: bytes 3-13 (11) product key, 14-42 (29) device name
        // and 43-82 (40) auth code, each read as UTF-8.
        val pkData = data.copyOfRange(3, 14)
        val dnData = data.copyOfRange(14, 43)
        val authData = data.copyOfRange(43, 83)
        val authCode = String(authData, StandardCharsets.UTF_8)
        val pk = String(pkData, StandardCharsets.UTF_8)
        val dn = String(dnData, StandardCharsets.UTF_8)
        // Reuses the timestamp that deviceAuth stored and sent to the device.
        val timeStamp = mTimestamp.toString()
        LogUtils.i(
            "BusCodeBiz",
            "pk:$pk, dn:$dn timeStamp:$timeStamp"
        )
        // If either the key slice or the name slice is all zero bytes there are no credentials:
        // the MTU is set back to 20 and no connection is attempted.
        if (byteArrayCheck3(pkData).not()
            .or(byteArrayCheck3(dnData).not())
        ) {
            LogUtils.i("BusCodeBiz", "未烧录三元组，不进行IOT连接")
            resetMtu()
            return
        }
        // SDK exceptions are logged and swallowed; isConnectedIot stays false until onIotConnected
        // fires and its timer runs.
        try {
            aliFdIotObject?.setDeviceInfo(pk, dn)
            aliFdIotObject?.setAuthCode(timeStamp, authCode)
            aliFdIotObject?.connect()
        } catch (e: Exception) {
            LogUtils.e("BusCodeBiz", "乘车码SDK内部异常 " + e.message)
        }
    }

    /**
     * Returns true if the array contains any non-zero byte.
     */
    private fun byteArrayCheck3(ba: ByteArray): Boolean {
        // An empty array has no non-zero byte and so returns false.
        for (b in ba) {
            if (b.toInt() != 0x00) {
                return true
            }
        }
        return false
    }


    /**
     * Sends the authentication request with the current timestamp to the device.
     */
    private fun deviceAuth() {
        val currentTimeMillis = System.currentTimeMillis()

        // Frame layout: bytes 0-2 are a fixed prefix and bytes 3-15 are overwritten below with the
        // 13 characters of the millisecond timestamp; the frame is then Base64-encoded into
        // AliCheckAuth JSON and queued under FND.
        val bytes = byteArrayOf(
            0x01,
            0x0D,
            0x00,
            0x31,
            0x32,
            0x33,
            0x34,
            0x35,
            0x36,
            0x37,
            0x38,
            0x39,
            0x30,
            0x31,
            0x32,
            0x33
        )

        mTimestamp = currentTimeMillis.toString()
        LogUtils.i("BusCodeBiz", "get timestamp:$mTimestamp")
        // The copy loop needs the millisecond string to have at least 13 characters, and only the
        // first 13 are used.
        val timeBytes = mTimestamp!!.toByteArray(StandardCharsets.UTF_8)

        // the 13 timestamp digits start at index 3
        for (i in 0..12) {
            bytes[i + 3] = timeBytes[i]
        }
        val encodeData = Base64Tools.encodeToString(bytes)

        val authCheck = AliCheckAuth(encodeData)
        val toJson = GsonUtils.toJson(authCheck)
        LogUtils.i("BusCodeBiz", "设备认证 toJson = $toJson")
        setFileDesc(FND)
        addQueueData(toJson.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Sends the MQTT state to the device: 0x00 connected, 0x01 auth failed, 0x02 auth timeout, 0x03 disconnected.
     */
    fun sendMqttStateToDevice(state: Byte) {
        // Same wrapping as deviceAuth: a 4-byte frame whose last byte is replaced by state,
        // Base64-encoded into AliCheckAuth JSON and queued under FND.
        val bytes = byteArrayOf(
            0x03,
            0x01,
            0x00,
            0x55
        )

        bytes[3] = state
        LogUtils.i("BusCodeBiz", "发送状态 = " + BleUtil.bytesToHexStr(bytes))
        val encodeData = Base64Tools.encodeToString(bytes)
        val authCheck = AliCheckAuth(encodeData)
        val toJson = GsonUtils.toJson(authCheck)
        LogUtils.i("BusCodeBiz", "连接状态 toJson = $toJson")
        setFileDesc(FND)
        addQueueData(toJson.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Runs dynamic registration through HTTP_AlinkProtocol for the given product key, device name
     * and product secret. The result only reaches the callbacks: code 0 is logged as success, and
     * nothing is stored here. An IOException from getDeviceSecret is printed and swallowed.
     */
    fun activationAlpWhitelist(productKey: String, deviceName: String, productSecret: String) {

        LogUtils.i("BusCodeBiz", " 支付宝 白名单进来激活")
        val alinkProtocol = HTTP_AlinkProtocol(
            BaseApplication.getContext(),
            "https://iot-auth.cn-shanghai.aliyuncs.com",
            "https://iot-as-http.cn-shanghai.aliyuncs.com",
            object : HTTP_AlinkCallback() {
                override fun onDSGetRecved(content: String) {
                    LogUtils.i("BusCodeBiz", "Alink DS get : $content")
                }

                override fun onDynamicRegistered(result: String) {
                    LogUtils.i("BusCodeBiz", "Alink Dynamic Register : $result")
                    val alinkDynamicResult =
                        GsonUtils.fromJson(result, AlinkDynamicResult::class.java)
                    if (alinkDynamicResult.code == 0) {
                        LogUtils.i("BusCodeBiz", "激活成功")
                    }
                }
            }
        )
        try {
            alinkProtocol.getDeviceSecret(productKey, deviceName, productSecret)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds data to the write queue and starts sending if the queue was empty.
     */
    fun addQueueData(bytes: ByteArray) {
        // Cap: once five entries are pending, all of them are discarded before the new one is
        // added.
        if (mBusCodeWriteQueue.size() >= 5) {
            mBusCodeWriteQueue.clear()
        }
        // Read before add, so the duplicate check below compares against the previous tail rather
        // than the new entry.
        val lastItem = mBusCodeWriteQueue.getLast()

        mBusCodeWriteQueue.add(bytes)
        // A size above one means a transfer is already running, so the new entry waits for
        // loopExecWriteBusCode. Example: with A pending, adding A again removes the copy, while
        // adding B leaves A and B queued.
        if (mBusCodeWriteQueue.size() > 1) {
            LogUtils.i("BusCodeBiz", "当前数据队列 =  ${mBusCodeWriteQueue.size()}")
            // drop the new entry if it equals the previous last one
            if (String(lastItem!!, StandardCharsets.UTF_8) == String(bytes, StandardCharsets.UTF_8)) {
                LogUtils.i("BusCodeBiz", "数据一致，不添加队列 删除")
                mBusCodeWriteQueue.pollLast()
            }

            return
        } else {
            // The queue was empty before this add, so the entry is sent at once.
            val next = mBusCodeWriteQueue.get()
            startSend(next!!)
        }
    }

    /**
     * Sends the next queued entry after a short delay.
     */
    private fun loopExecWriteBusCode() {
        // Called after the device reports completion (0xB1 status 3). A null from next() ends the
        // chain, and the 100 ms delay runs the send on mHandler's looper.
        val next = mBusCodeWriteQueue.next()
        if (null == next) {
            return
        }
        LogUtils.i("BusCodeBiz", "执行队列数据 ${String(next, StandardCharsets.UTF_8)}")
        mHandler.postDelayed({ startSend(next) }, 100)

    }

    /**
     * Splits the data into 4096-byte blocks and sends the file header.
     */
    private fun startSend(fileBytes: ByteArray) {
        // Example: 9000 bytes become blocks of 4096, 4096 and 808. Block 0 is staged in
        // mShouldSend and is sent only after the device accepts the header with 0xB0 status 0.
        // Block 0 is read right away, so the input must not be empty.
        lists = splitList(fileBytes, 4096)
        LogUtils.i("BusCodeBiz", "总数据长度 = ${fileBytes.size} ; 总数据分块数 = ${lists?.size}")
        mShouldSend = getShouldSend(lists!!, 0)

        sendBusCodeHead(fileBytes)

    }


    /**
     * Sends the file header command 0xA0.
     */
    private fun sendBusCodeHead(file: ByteArray) {

        // Header frame: 0xA0, four zero bytes, payload length (high, low), CRC16 of the payload
        // (high, low), then the payload from getHeadData. With a six-character description such as
        // FND the payload is 15 bytes and the frame 24.
        val headData = byteArrayOf(
            0xA0.toByte(),
            0x00,
            0x00,
            0x00,
            0x00,
            (getHeadData(file).size / 256).toByte(),
            (getHeadData(file).size % 256).toByte(),
            (crcTable(getHeadData(file)) / 256).toByte(),  /*CRC16*/
            (crcTable(getHeadData(file)) % 256).toByte() /*CRC16*/
        )
        val ints = addBytes(headData, getHeadData(file))
        val bytesToHexStr = BleUtil.bytesToHexStr(ints)
        LogUtils.i(
            "BusCodeBiz",
            "sendBusCodeHead length " + ints!!.size + "; 发送通道 = " + getFileDesc() + " sendBusCodeHead---" + bytesToHexStr
        )
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendFileTransHead(ints))
    }


    /**
     * Builds the header payload: type, file description and file size + CRC16.
     */
    private fun getHeadData(file: ByteArray): ByteArray {
        // Payload: 0x02, 0x00, description length, description bytes, then the file size and
        // CRC16; for a six-character description that is 3 + 6 + 6 = 15 bytes.
        val headData = ByteArray(3)
        headData[0] = 0x02.toByte()
        headData[1] = 0x00.toByte()
        headData[2] = getFileDesc().toByteArray(StandardCharsets.UTF_8).size.toByte()
        val newHeadData = addBytes(headData, getFileDesc().toByteArray(StandardCharsets.UTF_8))
        // fileSize + CRC16
        val thirdData = byteArrayOf(
            (file.size shr 24 and 0xFF).toByte(),  /*fileSize 4字节 文件长度*/
            (file.size shr 16 and 0xFF).toByte(),
            (file.size shr 8 and 0xFF).toByte(),
            (file.size and 0xFF).toByte(),
            (crcTable(file) / 256).toByte(),  /*CRC16 2字节*/
            (crcTable(file) % 256).toByte() /*CRC16 2字节*/
        )
        return addBytes(newHeadData, thirdData)
    }

    /**
     * Sends a data packet with command 0xA1.
     */
    private fun sendBusCodeData(
        block_no: Int,
        package_no: Int,
        data_crc: Int,
        data: ByteArray,
        block_len: Int
    ) {
        // Packet 0 of a block is recognised by a non-zero CRC and gets the 9-byte prefix; later
        // packets pass 0 and get the 5-byte prefix. Numbers are split into value/256 and
        // value%256, so they go out big-endian.
        val dataCmd: ByteArray = if (data_crc != 0) {
            ByteArray(9)
        } else {
            ByteArray(5)
        }
        dataCmd[0] = 0xA1.toByte()
        dataCmd[1] = (block_no / 256).toByte()
        dataCmd[2] = (block_no % 256).toByte()
        dataCmd[3] = (package_no / 256).toByte()
        dataCmd[4] = (package_no % 256).toByte()
        if (data_crc != 0) {
            // the first packet of a block also carries block length and CRC
            LogUtils.i("BusCodeBiz", "块数据长度---$block_len")
            dataCmd[5] = (block_len / 256).toByte()
            dataCmd[6] = (block_len % 256).toByte()
            dataCmd[7] = (data_crc / 256).toByte()
            dataCmd[8] = (data_crc % 256).toByte()
        }
        val ints = addBytes(dataCmd, data)
        val bytesToHexStr = BleUtil.bytesToHexStr(ints)
        LogUtils.i(
            "BusCodeBiz",
            "sendBusCodeData length " + ints!!.size + "; sendBusCodeData---" + bytesToHexStr
        )
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendFileTransData(ints))
    }

    /**
     * Splits a block into MTU-sized packets and sends them with command 0xA1.
     */
    private fun sendBusCode(fileBytes: ByteArray, block_no: Int) {
        // Packet 0 carries device_mtu-9 data bytes and later packets carry device_mtu-5; the +4 in
        // fullBlocks makes up for packet 0 holding four fewer bytes. Example at MTU 20 with a
        // 100-byte block: fullBlocks = 104/15 = 6. Packet 0 holds 11 bytes and packets 1-5 hold 15
        // each (prePackLen 86). The remaining 14 bytes go as packet 6.
        var dataCode = false // whether a packet of this block has been sent

        val block_len = fileBytes.size
        val deviceMtu = SPUtils.getInstance().getInt("device_mtu")
        // each packet has a 5-byte header
        val packetSize = deviceMtu - 5
        val fullBlocks = (block_len + 4) / packetSize
        var prePackLen = 0

        var package_no = 0
        while (package_no < fullBlocks) {
            if (package_no == 0) {
                // the first packet has 4 more header bytes (block length + CRC)
                val header_len_checksum = deviceMtu - 9
                val bytes = ByteArray(header_len_checksum)
                System.arraycopy(fileBytes, 0, bytes, 0, bytes.size)
                val data_crc = crcTable(fileBytes)

                sendBusCodeData(block_no, 0, data_crc, bytes, block_len)
                prePackLen = header_len_checksum

            } else {
                val bytes = ByteArray(packetSize)
                System.arraycopy(fileBytes, prePackLen, bytes, 0, bytes.size)
                sendBusCodeData(block_no, package_no, 0, bytes, 0)
                prePackLen += packetSize
            }
            package_no++
            dataCode = true

        }
        val avail = block_len - prePackLen
        if (avail > 0) {
            val bytesLast = ByteArray(avail)
            System.arraycopy(fileBytes, prePackLen, bytesLast, 0, bytesLast.size)
            // If no packet went out in the loop, the whole block fits in packet 0 and is sent with
            // its CRC; bytesLast then equals the full block, e.g. an 8-byte block at MTU 20.
            if (dataCode.not()) {
                val data_crc = crcTable(bytesLast)
                sendBusCodeData(block_no, 0, data_crc, bytesLast, block_len)
            } else {
                // Otherwise the remainder is the packet after the last full one, numbered
                // fullBlocks.
                sendBusCodeData(block_no, fullBlocks, 0, bytesLast, 0)
            }
        }

    }

    /**
     * Handles data received from the device.
     */
    fun parseDeviceData(bytes: ByteArray) {
        val parseReply = CommonUtil.bytesToArrayList(bytes)
        val bytesToHexStrReply = BleUtil.bytesToHexStr(bytes)
        LogUtils.i(
            "BusCodeBiz",
            "parseDeviceData length " + bytes.size + "; 设备返回---" + bytesToHexStrReply
        )
        // At least four bytes are needed because replies carry their status at index 3; unknown
        // commands or statuses fall through and do nothing.
        if (bytes.size < 4 || parseReply.size < 4) {
            LogUtils.w(TAG, "parseDeviceData packet too short")
            return
        }
        when (parseReply[0] as Int?) {
            // file header sent by the device
            0xa0 -> {
                LogUtils.i("BusCodeBiz", "设备回传文件头信息")
                sendBusCodeHeadRes(bytes)
            }
            // file data packet sent by the device
            0xa1 -> {
                LogUtils.i("BusCodeBiz", "设备回传文件包信息")
                sendBusCodeDataRes(bytes)
            }
            // device response to the file header
            0xb0 -> when (parseReply[3] as Int?) {
                0 -> {
                    // Header accepted: block 0, which startSend staged in mShouldSend, is sent
                    // now.
                    sendBusCode(mShouldSend, 0)
                }

                0x01, 0x02 -> {
                    // Header rejected: the MTU falls back to 20 and the queue is dropped, so the
                    // next addQueueData starts fresh.
                    resetMtu()
                    LogUtils.i(
                        "BusCodeBiz",
                        "头文件传输---错误 list.get = (" + parseReply[3] + ")"
                    )
                    mBusCodeWriteQueue.clear()
                }
            }
            // device response to a data block
            0xb1 -> when (parseReply[3] as Int?) {
                0x00 -> {
                    // The block number is big-endian in bytes 1-2; the device acknowledging block
                    // n gets block n+1, e.g. 00 02 leads to block 3 being sent.
                    val block_no = (bytes[1].toInt() and 0xFF) * 256 + (bytes[2].toInt() and 0xFF)
                    LogUtils.i(
                        "BusCodeBiz",
                        "文件包数据响应 - OxB1 BlockNo= $block_no"
                    )
                    val sendBlockNo = block_no + 1
                    val blockList = lists
                    // When the next index runs past the last block, or no blocks are staged,
                    // nothing is sent.
                    if (blockList == null || sendBlockNo >= blockList.size) {
                        LogUtils.w(TAG, "block number out of range: $sendBlockNo")
                        return
                    }
                    mShouldSend = getShouldSend(blockList, sendBlockNo)
                    sendBusCode(mShouldSend, sendBlockNo)
                }

                0x01, 0x02, 0x04 -> {
                    resetMtu()
                    LogUtils.i(
                        "BusCodeBiz",
                        "数据包传输---错误 list.get = (" + parseReply[3] + ")"
                    )
                    mBusCodeWriteQueue.clear()
                }

                0x03 -> {
                    // Completion: the MTU falls back to 20 and the next queued entry is started.
                    resetMtu()
                    LogUtils.i("BusCodeBiz", " 文件接收完成 = 3")
                    loopExecWriteBusCode()
                }
            }
        }
    }

    /**
     * Parses the file header sent by the device and replies with the result.
     */
    private fun sendBusCodeHeadRes(bytes: ByteArray) {
        // Layout read here: length at bytes 5-6, CRC16 at 7-8 and payload from byte 9. The
        // file-name length is at byte 10 with the name from byte 11, followed by a
        // description-length byte and the description.
        if (bytes.size < 12) {
            LogUtils.w(TAG, "file header packet too short")
            sendHeadError()
            return
        }
        //Len
        val length = (bytes[5].toInt() and 0xFF) * 256 + (bytes[6].toInt() and 0xFF)
        //CRC16
        val receiverCrc = (bytes[7].toInt() and 0xFF) * 256 + (bytes[8].toInt() and 0xFF)

        val headerLenFileName = bytes[10]
        // Lengths are signed bytes, so values above 127 are negative and rejected. The name must
        // leave room for the description-length byte, and the declared payload must fit inside the
        // frame; any failure replies status 1.
        if (headerLenFileName < 0 || 11 + headerLenFileName >= bytes.size || 9 + length > bytes.size) {
            LogUtils.w(TAG, "file header length out of range")
            sendHeadError()
            return
        }
        if (headerLenFileName > 0) {
            fileName = String(
                bytes.copyOfRange(11, 11 + headerLenFileName), StandardCharsets.UTF_8
            )
        }
        // fileDesc
        val headerLenFileDesc = bytes[11 + headerLenFileName]
        if (headerLenFileDesc > 0) {
            val descStart = 11 + headerLenFileName + 1
            if (descStart + headerLenFileDesc > bytes.size) {
                LogUtils.w(TAG, "file description length out of range")
                sendHeadError()
                return
            }
            setFileDesc(
                String(
                    bytes.copyOfRange(descStart, descStart + headerLenFileDesc), StandardCharsets.UTF_8
                )
            )
        }
        LogUtils.i(
            "BusCodeBiz",
            "文件名长度: " + headerLenFileName.toInt() + " ,文件名: " + fileName + " , 文件描述长度: " + headerLenFileDesc.toInt() + " , 文件描述 " + getFileDesc()
        )
        LogUtils.i("BusCodeBiz", "receiverCrc = $receiverCrc")
        // On a CRC mismatch the reply is status 1, and mTotalDataLength is left unchanged.
        val hostCrc = crcTable(subBytes(bytes, 9, length))
        LogUtils.i("BusCodeBiz", "hostCrc = $hostCrc")
        if (hostCrc != receiverCrc) {
            LogUtils.i("BusCodeBiz", "Crc 匹配不上")
            ServiceManager.getDeviceService()
                .sendData(
                    BleOrderManager.getWatchService()
                        .sendFileReceiveHeadResp(1)
                )
            return
        }

        // total file length
        val last_data = byteArrayOf(
            bytes[bytes.size - 6],
            bytes[bytes.size - 5],
            bytes[bytes.size - 4],
            bytes[bytes.size - 3]
        )
        // The total size sits in the four bytes before the trailing two, where getHeadData also
        // places size and CRC when this side sends.
        mTotalDataLength = BleUtil.byteArrayToInt(last_data)
        LogUtils.i("BusCodeBiz", "总数据长度 = $mTotalDataLength")

        ServiceManager.getDeviceService()
            .sendData(
                BleOrderManager.getWatchService()
                    .sendFileReceiveHeadResp(0)
            )
    }

    /**
     * The same status-1 reply that a CRC mismatch produces.
     */
    private fun sendHeadError() {
        ServiceManager.getDeviceService()
            .sendData(
                BleOrderManager.getWatchService()
                    .sendFileReceiveHeadResp(1)
            )
    }


    /**
     * Collects the file data packets sent by the device and forwards the complete file.
     */
    private fun sendBusCodeDataRes(bytes: ByteArray) {
        // Packet 0 of a block carries the block length (5-6), CRC (7-8) and data from byte 9;
        // other packets carry data from byte 5. The device gets (block, 1) on a CRC failure,
        // (block, 0) when a block completes but the file does not, and (0, 3) when the file is
        // complete.
        if (bytes.size < 5) {
            LogUtils.w(TAG, "file data packet too short")
            return
        }
        val block_no = (bytes[1].toInt() and 0xFF) * 256 + (bytes[2].toInt() and 0xFF)
        //根据 NUM判断是头包还是尾包  头包： NUM0
        val package_no = (bytes[3].toInt() and 0xFF) * 256 + (bytes[4].toInt() and 0xFF)
        if (package_no == 0) {
            if (bytes.size < 9) {
                LogUtils.w(TAG, "first file data packet too short")
                ServiceManager.getDeviceService()
                    .sendData(
                        BleOrderManager.getWatchService()
                            .sendFileReceiveDataResp(block_no, 1)
                    )
                return
            }
            // A new packet 0 replaces mTargetBytes, discarding any partial block still held.
            length = (bytes[5].toInt() and 0xFF) * 256 + (bytes[6].toInt() and 0xFF)
            //   CRC16校验
            mReceiverCrc = (bytes[7].toInt() and 0xFF) * 256 + (bytes[8].toInt() and 0xFF)
            mTargetBytes = ByteArray(bytes.size - 9)
            System.arraycopy(bytes, 9, mTargetBytes, 0, mTargetBytes.size)
            // A file whose last block fits entirely in packet 0 is finished here. Otherwise this
            // packet only starts the block.
            if (mTotalDataLength == mTotalBytes.size + mTargetBytes.size) {
                val pushFile = String(mTargetBytes, StandardCharsets.UTF_8)
                LogUtils.i("BusCodeBiz", " 解析设备发送过来的文件包 $pushFile")
                val hostCrc = crcTable(mTargetBytes)
                if (hostCrc != mReceiverCrc) {
                    LogUtils.i("BusCodeBiz", "Crc 不匹配 - hostCrc= " + hostCrc)
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendFileReceiveDataResp(block_no, 1)
                        )

                    return
                }
                // Earlier blocks are prepended, so the dispatched buffer is the whole file.
                mTargetBytes = addBytes(mTotalBytes, mTargetBytes)
                ServiceManager.getDeviceService()
                    .sendData(
                        BleOrderManager.getWatchService()
                            .sendFileReceiveDataResp(0, 3)
                    )
                LogUtils.i("BusCodeBiz", " 文件描述 " + getFileDesc())
                // Dispatch is by fileDesc, which the device's header may have set; any other
                // description leaves the file undelivered before clearData.
                if (getFileDesc() == ALIPAY) {
                    pushBusCode(mTargetBytes)
                } else if (getFileDesc() == FND) {
                    pushFnd(mTargetBytes)
                }
                // 清空数据
                clearData()
            }
        } else {
            // payload starts after NO(2) + NUM(2) + command byte
            val total = ByteArray(bytes.size - 5)
            System.arraycopy(bytes, 5, total, 0, total.size)
            mTargetBytes = addBytes(mTargetBytes, total)
            if (length == mTargetBytes.size) {
                val hostCrc = crcTable(mTargetBytes)
                if (hostCrc != mReceiverCrc) {
                    LogUtils.i("BusCodeBiz", "Crc 不匹配 - hostCrc= " + hostCrc)
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendFileReceiveDataResp(block_no, 1)
                        )
                } else {
                    mTotalBytes = addBytes(mTotalBytes, mTargetBytes)
                    LogUtils.i(
                        "BusCodeBiz",
                        "Crc 匹配 - 发送块数据长度" + mTotalBytes.size
                    )
                    if (ArrayUtils.isEmpty(mTotalBytes)) {
                        return
                    }
                    // Example: with mTotalDataLength 5000, finishing block 0 of 4096 bytes replies
                    // (0, 0) and waits; finishing block 1 of 904 bytes reaches 5000, replies (0,
                    // 3) and dispatches.
                    if (mTotalDataLength == mTotalBytes.size) {
                        ServiceManager.getDeviceService()
                            .sendData(
                                BleOrderManager.getWatchService()
                                    .sendFileReceiveDataResp(0, 3)
                            )
                        LogUtils.i(
                            "BusCodeBiz",
                            " 文件描述 " + getFileDesc()
                        )
                        if (getFileDesc() == ALIPAY) {
                            pushBusCode(mTotalBytes)
                        } else if (getFileDesc() == FND) {
                            pushFnd(mTotalBytes)
                        }
                        // 清空数据
                        clearData()
                    } else {
                        ServiceManager.getDeviceService()
                            .sendData(
                                BleOrderManager.getWatchService()
                                    .sendFileReceiveDataResp(block_no, 0)
                            )
                    }
                }
            }
        }
    }

    /**
     * 清空数据
     */
    private fun clearData() {
        // Resets the reassembly buffers and lengths; mReceiverCrc and fileName are kept and are
        // overwritten by the next packet 0 or header.
        mTargetBytes = ByteArray(0)
        mTotalBytes = ByteArray(0)
        length = 0
        mTotalDataLength = 0
    }

    /**
     * Back to 20-byte writes: the file-transfer frames are split by the stored device_mtu.
     */
    private fun resetMtu() {
        // sendBusCode reads device_mtu on every call, so this takes effect from the next block
        // sent.
        SPUtils.getInstance().put("device_mtu", 20)
        LogUtils.i("BusCodeBiz", "resetMtu")
    }

    /**
     * 根据指定的大小将数组分割成子数组
     *
     * @param objList:  要分割的列表
     * @param subSize： 要分割的大小
     * @return:分割完的数组
     */
    private fun splitList(objList: ByteArray, subSize: Int): List<List<Byte>> {
        // Ceiling division: 8192 bytes give 2 blocks, while 8193 give 3, the last holding one
        // byte.
        val total =
            if ((objList.size % subSize == 0)) (objList.size / subSize) else (objList.size / subSize + 1)
        val subList: MutableList<List<Byte>> = ArrayList()

        for (i in 0 until total) {
            var start = i * subSize
            val list: MutableList<Byte> = ArrayList()
            var j = 0
            while ((j < subSize) && (start < objList.size)) {
                list.add(objList[start])
                j++
                start++
            }
            subList.add(list)
        }
        return subList
    }


    /**
     * 根据序号获取应该发送的数据
     */
    private fun getShouldSend(split: List<List<Byte>>, req: Int): ByteArray {
        val result = split[req] // 序号请求拿到该条
        val bytes = ByteArray(result.size)
        val c = result.size
        for (i in 0 until c) {
            // Each Byte round-trips through its decimal text, which keeps signed values, e.g. -96
            // stays -96.
            bytes[i] = result[i].toString().toInt().toByte()
        }
        return bytes
    }

    /**
     * Fetches credentials from the backend for the device code, Bluetooth name and firmware
     * version, then runs dynamic registration through activationAlpWhitelist. The name falls back
     * to the connected device's name when motherBluetoothName is empty, and with no connected
     * device nothing is requested.
     */
    fun getTernaryInfo(deviceModel: DeviceModel, deviceVersion: String) {
        val connectedDevice = ServiceManager.getDeviceService().connectedDevice
        if (connectedDevice == null) {
            LogUtils.e(TAG, "shortVideoControl device is null")
            return
        }
        val motherBluetoothName: String
        if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            motherBluetoothName = deviceModel.motherBluetoothName
        } else {
            motherBluetoothName = connectedDevice.name
        }
        RetrofitManager.getInstance().apiSystem
            .getTernaryInfo(deviceModel.code, motherBluetoothName, deviceVersion)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<AlpThreeParams>() {
                override fun onSuccess(data: AlpThreeParams) {
                    // The registered device name is the backend's deviceName with the device MAC
                    // appended after its colons are removed.
                    var deviceName = data.deviceName
                    val mac = deviceModel.mac
                    // deviceName + mac without colons
                    deviceName += mac.replace(":", "")
                    LogUtils.i(TAG, "组合的deviceName $deviceName")

                    // The product secret passed on comes from the response's projectSecret field.
                    instance.activationAlpWhitelist(
                        data.productKey, deviceName, data.projectSecret
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.e(TAG, "获取三元组失败 - $code  $msg")
                }
            })
    }
}
