/*
 * Provisions Wi-Fi on one BLE peripheral. connect opens a GATT link, and the callback object then
 * requests an MTU, discovers services and enables notifications. After that, a table-driven state
 * machine writes the channel, SSID, password and a start command, and can follow them with a chain
 * of CS2 key writes. Steps advance on GATT write callbacks and on notification frames from the
 * device. currentState, bleGatt and options are shared between GATT callback threads, coroutines,
 * Timer threads and a main-looper Handler. setOptions must come before connect, because
 * connectInner and every send step read options; most outcomes end in updateResult or the timeout
 * task, which release the link and report a numeric code.
 */
package com.telrolin.iot.smartsdk.core.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.utils.Checker
import com.telrolin.iot.smartsdk.options.BkSmartBleActivateOptions
import com.telrolin.iot.smartsdk.options.Transmission
import com.telrolin.iot.smartsdk.options.WifiMode

import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BleDeviceActivator {

    private var options: BkSmartBleActivateOptions? = null
    private var context: Context? = null
    /**
     * Used by operationCharacteristicWrite; gattCallback declares its own private scope of the
     * same name, which shadows this one inside the callback.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var bleGatt: BluetoothGatt? = null
    private var disconnect = false
    /**
     * Holds a PROCESS_* value and doubles as the row index into wifiBoardingStatus, so any value
     * other than PROCESS_IGNORE must stay within the table's 0..11 rows.
     */
    private var currentState = 0

    fun setOptions(options: BkSmartBleActivateOptions) {
        printD("setOptions $options")
        this.options = options
    }

    /**
     * When Checker reports BLE unavailable, updateResult(100) runs disconnectInner on a null gatt
     * and reports 100 with no timer started. Otherwise the timeout is armed before the attempt, so
     * a device that never answers, or a null bluetoothDevice that makes connectInner do nothing,
     * ends with code 105.
     */
    fun connect(context: Context) {
        printD("connect options => $options")
        if (Checker.isBleAvailable(context)) {
            this.context = context
            startTimeoutTimer()
            connectInner()
        } else {
            updateResult(100)
        }
    }

    /**
     * Tears down without reporting any result, unlike updateResult.
     */
    fun disConnect() {
        printD("disConnect")
        disconnectInner()
    }

    /**
     * With no options set nothing is scheduled and the run has no timeout; activateTimeout is
     * taken as milliseconds by Timer.schedule.
     */
    private fun startTimeoutTimer() {
        printD("startTimeoutTimer")
        options?.let {
            val waitTime = it.activateTimeout
            runCatching {
                // Fires first after activateTimeout ms. The task cancels itself on its first run,
                // so the 20000 ms period never repeats. A TimerTask cannot be scheduled twice, so
                // each connect uses a new task.
                timeoutTask.cancel()
                timeoutTask = newTimeoutTask()
                Timer().schedule(timeoutTask, waitTime, 20000)
            }
        }
    }

    private var timeoutTask: TimerTask = newTimeoutTask()

    /**
     * On expiry the task tears down through disConnect and calls onResult(105) itself rather than
     * updateResult, so no BLE-disable frame is sent; it runs on the Timer's own thread.
     */
    private fun newTimeoutTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                printD("ble activator time out")
                runCatching {
                    cancel()
                }
                disConnect()
                options?.onBleActivateCallback?.onResult(105)
            }
        }
    }

    /**
     * Called from connect and from the retry in onConnectionStateChange, each time replacing
     * bleGatt with a new connection object. autoConnect is false, so Android makes a direct
     * attempt over LE with the 1M PHY, and the outcome arrives in
     * gattCallback.onConnectionStateChange.
     */
    internal fun connectInner() {
        printD("connectInner")
        options?.let {
            val device = it.bluetoothDevice
            if (device != null) {
                context?.let { ctx ->
                    bleGatt = device.connectGatt(ctx, false, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK)
                }
            }
        }
    }

    /**
     * Nulling bleGatt is what stops the reconnect coroutine and the discovery Handler, since both
     * return when bleGatt is null; clear() then cancels the MTU timer and queued discovery
     * messages. A second call with bleGatt already null only repeats the cancels.
     */
    internal fun disconnectInner() {
        printD("disconnectInner")
        runCatching {
            timeoutTask.cancel()
        }
        bleGatt?.disconnect()
        bleGatt?.close()
        bleGatt = null
        gattCallback.clear()
    }

    /**
     * Entry into the state machine after service discovery. NEXT_STATUS_INDEX is 0, the same value
     * as PROCESS_NOTIFICATION_ENABLE, so currentState becomes row 0; the descriptor write
     * completes in onDescriptorWrite, which advances to PROCESS_CHANNEL.
     */
    internal fun process() {
        printD("process ")
        currentState = NEXT_STATUS_INDEX
        enableNotifyCharacteristic()
    }

    /**
     * Values below 0 or above 10000 are sent as 0. The channel goes little-endian in two bytes:
     * 300 is 0x012C and is sent as 0x2C then 0x01, while 20000 is out of range and becomes 0x00
     * 0x00.
     */
    private fun sendChannel() {
        printD("sendChannel => ${options?.channel}")
        options?.let {
            val value = it.channel
            val channel = if (value < 0 || value > 10000) 0 else value
            val lowByte = channel.toByte()
            val highByte = (channel shr 8).toByte()
            operationCharacteristicWrite(OP_SET_CHANNEL, byteArrayOf(lowByte, highByte))
        }
    }

    /**
     * Unlike the opcode steps, SSID and password are written as raw strings to their own
     * characteristics, without the frame header; their write callbacks advance the machine only
     * while currentState still names that step. A null ssid or gatt sends nothing.
     */
    private fun sendSSID() {
        printD("sendSSID => ${options?.ssid}")
        options?.let {
            val ssid = it.ssid
            if (ssid != null) {
                val gatt = bleGatt
                if (gatt != null) {
                    val services = gatt.getService(uuid(SERVICE_UUID))
                    val characteristic = services.getCharacteristic(uuid(SSID_UUID))
                    characteristic.setValue(ssid)
                    val ret = gatt.writeCharacteristic(characteristic)
                    printD("sendSSID ret => $ret")
                }
            }
        }
    }

    /**
     * Its successful write lands in onCharacteristicWrite under PASSWORD_UUID, which moves on to
     * PROCESS_WIFI_BOARDING.
     */
    private fun sendPassword() {
        printD("sendPassword")
        val password = options?.pwd
        val gatt = bleGatt ?: return
        val service = gatt.getService(uuid(SERVICE_UUID))
        val characteristic = service.getCharacteristic(uuid(PASSWORD_UUID))
        characteristic.setValue(password)
        val ret = gatt.writeCharacteristic(characteristic)
        printD("sendPassword ret => $ret")
    }

    /**
     * Notifications are enabled both locally through setCharacteristicNotification and on the
     * device through the descriptor write. Only the descriptor write produces a callback, and that
     * callback starts the sequence; a missing service returns with nothing written and nothing
     * advancing.
     */
    private fun enableNotifyCharacteristic() {
        printD("enableNotifyCharacteristic")
        val gatt = bleGatt ?: return
        val service = gatt.getService(uuid(SERVICE_UUID)) ?: return
        val notification = service.getCharacteristic(uuid(NOTIFICATION_UUID))
        gatt.setCharacteristicNotification(notification, true)
        val descriptor = notification.getDescriptor(uuid(DESCRIPTOR_UUID))
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        val ret = gatt.writeDescriptor(descriptor)
        printD("enableNotifyCharacteristic ret => $ret")
    }

    /**
     * Any mode other than STATION, including null options, takes the soft AP branch. The device
     * answers with a notification carrying the same opcode, handled in notificationDataHandle.
     */
    private fun operationWifiBoarding() {
        if (options?.wifiMode == WifiMode.STATION) {
            printD("operationWifiBoarding station")
            operationCharacteristicWrite(OP_STATION_START, null)
        } else {
            printD("operationWifiBoarding soft ap")
            operationCharacteristicWrite(OP_SOFT_AP_START, null)
        }
    }

    /**
     * Reached from notification handling, not from the state table. For CS2 or a null transmission
     * nothing is written and no result is reported from here.
     */
    internal fun operationTcpOrUdp() {
        when (options?.transmission) {
            Transmission.TCP -> {
                printD("operationTcp")
                operationCharacteristicWrite(OP_SERVICE_TCP_START, null)
            }
            Transmission.UDP -> {
                printD("operationUdp")
                operationCharacteristicWrite(OP_SERVICE_UDP_START, null)
            }
            else -> {
                return
            }
        }

    }

    /**
     * The four CS2 setters share one pattern: the field is UTF-8 encoded into an operation frame.
     * A null cs2Key or field writes nothing, so no OPERATION_UUID write callback arrives to move
     * to the next state.
     */
    private fun setCs2DidCharacteristic() {
        printD("setCs2DidCharacteristic => ${options?.cs2Key?.did}")
        options?.let {
            it.cs2Key?.let { cs2Key ->
                cs2Key.did?.let { did ->
                    operationCharacteristicWrite(OP_SET_CS2_DID, did.toByteArray(Charsets.UTF_8))
                }
            }
        }
    }

    private fun setCs2ApiLicenseCharacteristic() {
        printD("setCs2ApiLicenseCharacteristic")
        options?.let {
            it.cs2Key?.let { cs2Key ->
                cs2Key.apiLicense?.let { license ->
                    operationCharacteristicWrite(OP_SET_CS2_API_LICENSE, license.toByteArray(Charsets.UTF_8))
                }
            }
        }
    }

    private fun setCs2KeyCharacteristic() {
        printD("setCs2KeyCharacteristic")
        options?.let {
            it.cs2Key?.let { cs2Key ->
                cs2Key.key?.let { key ->
                    operationCharacteristicWrite(OP_SET_CS2_KEY, key.toByteArray(Charsets.UTF_8))
                }
            }
        }
    }

    private fun setCs2InitStringCharacteristic() {
        printD("setCs2InitStringCharacteristic => ${options?.cs2Key?.initString}")
        options?.let {
            it.cs2Key?.let { cs2Key ->
                cs2Key.initString?.let { initString ->
                    operationCharacteristicWrite(OP_SET_CS2_INIT_STRING, initString.toByteArray(Charsets.UTF_8))
                }
            }
        }
    }

    /**
     * Last CS2 step; success is reported only when the device's OP_SERVICE_P2P_CS2_START
     * notification arrives.
     */
    private fun serviceCs2Start() {
        printD("serviceCs2Start")
        operationCharacteristicWrite(OP_SERVICE_P2P_CS2_START, null)
    }

    /**
     * Sent only from updateResult(0); operationCharacteristicWrite closes the link right after
     * queuing this write.
     */
    private fun disableBle() {
        printD("disable BLE")
        operationCharacteristicWrite(OP_SERVICE_P2P_BLE_DISABLE, null)
    }

    /**
     * Each call launches its own coroutine that waits 100 ms before writing, so the caller returns
     * at once and the write runs on an IO thread. A missing gatt or service drops the write
     * without any result.
     */
    private fun operationCharacteristicWrite(opcode: Int, content: ByteArray?) {
        printD("operationCharacteristicWrite opCode => $opcode")
        scope.launch(Dispatchers.IO) {
            delay(100)
            val gatt = bleGatt ?: return@launch
            val service = gatt.getService(uuid(SERVICE_UUID)) ?: return@launch
            val characteristic = service.getCharacteristic(uuid(OPERATION_UUID))
            // 帧格式：opcode(2字节，小端) + 数据长度(2字节，小端) + 数据
            val len = content?.size ?: 0
            // Example: OP_SET_CHANNEL with channel 300 builds 6 bytes, 0x0B 0x00 0x02 0x00 0x2C
            // 0x01; a null or empty content gives only the 4-byte header with length 0.
            val buffer = ByteArray((len + 4).toInt())
            buffer[0] = (opcode and 0xff).toByte()
            buffer[1] = (opcode shr 8).toByte()
            if (len > 0) {
                buffer[2] = (len and 0xff).toByte()
                buffer[3] = (len shr 8).toByte()
                System.arraycopy(content ?: ByteArray(0), 0, buffer, 4, len)
            } else {
                buffer[2] = 0
                buffer[3] = 0
            }
            characteristic.value = buffer
            // A false return means Android did not queue the write; for every opcode except the
            // disable one, this ends the run with 104.
            val ret = gatt.writeCharacteristic(characteristic)
            if (opcode == OP_SERVICE_P2P_BLE_DISABLE) {
                // 断开BLE，无需等待蓝牙关闭结果
                disconnectInner()
            } else {
                if(!ret) {
                    updateMsg("配网失败")
                    updateResult(104)
                }
            }
            printD("operationCharacteristicWrite opCode => $opcode ret => $ret")
        }
    }

    /**
     * Advances one step from currentState through the table. Example: after the SSID write
     * succeeds, currentState 2 reads row 2 and moves to PROCESS_PASSWORD. Reaching PROCESS_IGNORE
     * parks the machine until process or the CS2 branch sets a new state.
     */
    internal fun stateMachineProcess() {
        val s1 = currentState
        val s2 = getNextState()
        printD("Process change state: ${getStatusString(s1)}[$s1] -> ${getStatusString(s2)}[$s2]")
        if (s2 == PROCESS_IGNORE) {
            printD("statusMachineProcess ignore exit")
            currentState = PROCESS_IGNORE
            return
        }

        stateMachineProcess(s2)

    }

    /**
     * currentState is set before the send so the write callbacks can tell which step a completed
     * write belongs to; an unrecognised status parks the machine at PROCESS_IGNORE.
     */
    private fun stateMachineProcess(status: Int) {
        if (disconnect) {
            printD("stateMachineProcess but disconnect")
            return
        }

        if (status == PROCESS_IGNORE) {
            printD("stateMachineProcess ignore exit")
            return
        }
        printD("Process: $status")
        currentState = status
        when (status) {
            PROCESS_CHANNEL -> {
                sendChannel()
            }
            PROCESS_SSID -> {
                sendSSID()
            }
            PROCESS_PASSWORD -> {
                sendPassword()
            }
            PROCESS_WIFI_BOARDING -> {
                operationWifiBoarding()
            }
            PROCESS_CS2_DID -> {
                setCs2DidCharacteristic()
            }
            PROCESS_CS2_API_LICENSE -> {
                setCs2ApiLicenseCharacteristic()
            }
            PROCESS_CS2_KEY -> {
                setCs2KeyCharacteristic()
            }
            PROCESS_CS2_INIT_STRING -> {
                setCs2InitStringCharacteristic()
            }
            PROCESS_P2P_CS2_START -> {
                serviceCs2Start()
            }
            else -> {
                currentState = PROCESS_IGNORE
            }
        }
    }

    /**
     * Used only for log text; 5, values above 11 other than 0xEEEE, and negatives return
     * "unknown".
     */
    private fun getStatusString(status: Int): String {
        when (status) {
            PROCESS_NOTIFICATION_ENABLE -> return "notificationEnable"
            PROCESS_CHANNEL -> return "channel"
            PROCESS_SSID -> return "ssid"
            PROCESS_PASSWORD -> return "password"
            PROCESS_WIFI_BOARDING -> return "WifiConfig"
            PROCESS_CS2_CONFIG_START-> return "PROCESS_CS2_CONFIG_START"
            PROCESS_CS2_DID-> return "Cs2Did"
            PROCESS_CS2_API_LICENSE-> return "Cs2ApiLicense"
            PROCESS_CS2_KEY-> return "Cs2Key"
            PROCESS_CS2_INIT_STRING-> return "Cs2InitString"
            PROCESS_P2P_CS2_START-> return "Cs2Start"
            PROCESS_IGNORE -> return "ignore"
            else -> return "unknown"
        }
    }



    // 按当前状态下标查表，NEXT_STATUS_INDEX 列为下一个状态
    private val wifiBoardingStatus = arrayOf(
        intArrayOf(PROCESS_CHANNEL, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_SSID, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_PASSWORD, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_WIFI_BOARDING, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_IGNORE, PROCESS_IGNORE, PROCESS_IGNORE),

        intArrayOf(PROCESS_IGNORE, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_CS2_DID, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_CS2_API_LICENSE, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_CS2_KEY, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_CS2_INIT_STRING, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_P2P_CS2_START, PROCESS_IGNORE, PROCESS_IGNORE),
        intArrayOf(PROCESS_IGNORE, PROCESS_IGNORE, PROCESS_IGNORE)
    )

    /**
     * Android delivers these callbacks off the main thread, while the MTU fallback runs on a Timer
     * thread and discovery on a main-looper Handler.
     */
    private val gattCallback = object : BluetoothGattCallback() {

        // Last connection state seen, with -1 meaning none. Once it has been STATE_CONNECTED, a
        // failing status no longer enters the retry branch.
        private var preState = -1
        // Latches on the first onServicesDiscovered so the repeating discovery requests start
        // process only once.
        private var serviceDiscovered = false
        // Milliseconds to wait before each reconnect attempt.
        val delayTime: Long = 500

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            printD("onConnectionStateChange status => $status newState => $newState preState => $preState")
            // The retry branch runs only while the link has never reached STATE_CONNECTED. It
            // repeats on each failed callback until a connection succeeds or bleGatt is released,
            // and its launch uses the callback's own scope.
            if (status != BluetoothGatt.GATT_SUCCESS && preState != BluetoothProfile.STATE_CONNECTED) {
                // 连接失败时释放当前连接，延时一段时间后重连
                printD("delay ${delayTime}ms reconnect")
                scope.launch(Dispatchers.IO) {
                    delay(delayTime)
                    // Ends the retries once a timeout or disConnect has released bleGatt.
                    val oldGatt = bleGatt ?: return@launch
                    oldGatt.disconnect()
                    oldGatt.close()
                    connectInner()
                }
                return
            }

            // Repeats of the same state are dropped. On connect the MTU request goes first, and
            // discovery waits for onMtuChanged or the 5 s timer; a later disconnect reports 103
            // through updateResult, which also closes the gatt.
            if (newState != preState) {
                preState = newState
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    updateMsg("Bluetooth connection successful.")
                    // 255 bytes is requested; the device may grant a different value, which
                    // onMtuChanged logs.
                    bleGatt?.requestMtu(255)
                    startRequestMtuTimer()
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    updateMsg("Bluetooth connection in progress.")
                } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                    updateMsg("Bluetooth disconnection in progress.")
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    updateMsg("Bluetooth disconnected.")
                    updateResult(103)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            printD("onServicesDiscovered status => $status serviceDiscovered => $serviceDiscovered")
            // Discovery is re-requested every 2 s until a result arrives, so later callbacks are
            // dropped here. process() runs on the first callback whatever its status.
            if (serviceDiscovered)
                return
            serviceDiscovered = true
            discoverServiceHandler.removeCallbacksAndMessages(null)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                updateMsg("Service discovery successful.")
            }
            process()
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, value, status)
            printD("onCharacteristicRead")
        }

        // Writes with a non-success status are ignored here, leaving the timeout to end the run.
        // Every successful OPERATION_UUID write advances the machine; after the boarding write
        // this moves state 4 to PROCESS_IGNORE, so the next step waits for the device's
        // notification.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            printD("onCharacteristicWrite status => $status")
            if (characteristic != null && status == BluetoothGatt.GATT_SUCCESS) {
                when (characteristic.uuid.toString()) {
                    OPERATION_UUID -> {
                        stateMachineProcess()
                    }
                    SSID_UUID -> {
                        updateMsg("Sending WiFi SSID successful.")
                        if (currentState == PROCESS_SSID)
                            stateMachineProcess()
                    }
                    PASSWORD_UUID -> {
                        updateMsg("Sending WiFi password successful.")
                        if (currentState == PROCESS_PASSWORD)
                            stateMachineProcess()
                    }
                }
            }
        }

        // Incoming frames are opcode (2 bytes, little-endian), status (1 byte), length (2 bytes,
        // little-endian), then payload. Example: 01 00 00 03 00 61 62 63 gives opcode 1, status 0,
        // length 3 and a 3-byte payload. On a length mismatch content stays null; only the
        // OP_STATION_START branch reads content, so that frame then does nothing.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            printD("onCharacteristicChanged ${characteristic.uuid}")
            val uuid = characteristic.uuid.toString()
            val value = characteristic.value
            val opcode = (value[0].toInt() or (value[1].toInt() shl 8))
            val status = value[2].toUByte().toInt()
            val len = (value[3].toInt() or (value[4].toInt() shl 8))
            var content: ByteArray? = null
            if (len != value.size - 5) {
                printE("payload error")
            } else {
                content = ByteArray(len)
                System.arraycopy(value, 5, content, 0, len)
            }
            when (uuid) {
                NOTIFICATION_UUID -> {
                    notificationDataHandle(opcode, status, content)
                }
            }
        }

        // Any descriptor write on the notification characteristic while currentState is 0 starts
        // the sequence at PROCESS_CHANNEL. Later descriptor writes find another state and do
        // nothing.
        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            printD("onDescriptorWrite status => $status UUID => ${descriptor?.characteristic?.uuid}")
            if (descriptor?.characteristic?.uuid == uuid(NOTIFICATION_UUID)) {
                // currentState == 0说明是刚开启notification，可进行状态机处理
                if (currentState == PROCESS_NOTIFICATION_ENABLE)
                    stateMachineProcess()
            }
        }

        // Races the 5 s timer under lock: whichever side first sets cancelled goes on to
        // discovery, and the other returns. The return inside runCatching leaves onMtuChanged
        // itself, because runCatching is inline. A non-success status does nothing here, leaving
        // discovery to the timer.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            printD("onMtuChanged mtu => $mtu")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                runCatching {
                    lock.lock()
                    if (requestMtuTimerTask.cancelled) {
                        printD("receive mtu change msg time out,timer task has been cancelled")
                        lock.unlock()
                        return
                    }
                    requestMtuTimerTask.cancel()
                    requestMtuTimerTask.cancelled = true
                    lock.unlock()
                }.onFailure {
                    if (lock.isLocked)
                        lock.unlock()
                    return
                }

                updateMsg("MTU change completed.")

                discovery()
            }

        }

        // Stops the MTU fallback timer and removes any queued or delayed discovery message.
        fun clear(){
            runCatching {
                requestMtuTimerTask.cancel()
            }
            discoverServiceHandler.removeCallbacksAndMessages(null)
        }

        // Hands discovery to the main-looper Handler, which repeats it every 2 s until
        // onServicesDiscovered or clear removes its messages.
        internal fun discovery() {
            discoverServiceHandler.sendEmptyMessage(MSG_DISCOVER_SERVICE)
        }

        // The first run comes after 5 s, and the task cancels itself then, so the 10 s period
        // never repeats.
        private fun startRequestMtuTimer() {
            printD("startRequestMtuTimer")
            runCatching {
                Timer().schedule(requestMtuTimerTask, 5 * 1000L, 10 * 1000L)
            }
        }

        // Guards the check-and-set of cancelled, so the MTU callback and the timer task cannot
        // both start discovery.
        val lock = ReentrantLock()
        private val requestMtuTimerTask = object : TimerTask() {
            // Records which side won the race, since TimerTask offers no way to read back whether
            // cancel was called.
            var cancelled = false
            override fun run() {
                runCatching {
                    lock.lock()
                    if (cancelled) {
                        printD("receive mtu change msg within 5 seconds,requestMtuTimerTask has been cancelled")
                        lock.unlock()
                        return
                    }
                    cancelled = true
                    cancel()
                    lock.unlock()
                }.onFailure {
                    if (lock.isLocked)
                        lock.unlock()
                    return
                }
                printD("no mtu change message is received within 5 seconds, the command is executed discover service")
                discovery()
            }
        }
        val discoveryServiceDelayTime: Long = 2000
        val MSG_DISCOVER_SERVICE = 1
        // Each message calls discoverServices and posts the next one 2 s later, as long as bleGatt
        // is set; once bleGatt is null the loop stops on its own.
        private val discoverServiceHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                printD("discoverServiceHandler handleMsg")
                bleGatt?.let {
                    printD("discoverServiceHandler handleMsg real invoke gatt.discoverServices")
                    it.discoverServices()
                    sendEmptyMessageDelayed(MSG_DISCOVER_SERVICE, discoveryServiceDelayTime)
                }
            }
        }

        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        // After the boarding command, progress depends on these notifications rather than on write
        // callbacks. Station success needs a non-empty payload and STATION mode. Then CS2
        // transmission enters the CS2 chain at state 6, whose row points to PROCESS_CS2_DID, and
        // other transmissions send the TCP or UDP start. The CS2 setter notifications only report
        // progress, because those steps advance on write callbacks. The status byte appears only
        // in the log.
        private fun notificationDataHandle(opcode: Int, status: Int, content: ByteArray?) {
            printD("notificationDataHandle opcode: $opcode status: $status")
            when (opcode) {
                OP_STATION_START -> {
                    content?.let { bytes ->
                        if (bytes.isNotEmpty()) {
                            val msg = String(bytes, Charsets.UTF_8)
                            printD(String.format("wifi boarding complete[%d]: %s", bytes.size, msg))
                            updateMsg("Board connected to WiFi successfully.")
                            if (options?.wifiMode == WifiMode.STATION) {
                                if (options?.transmission == Transmission.CS2) {
                                    currentState = PROCESS_CS2_CONFIG_START
                                    stateMachineProcess()
                                } else {
                                    operationTcpOrUdp()
                                }
                            }
                        }
                    }
                }
                OP_SOFT_AP_START -> {
                    if (options?.wifiMode == WifiMode.SOFT_AP) {
                        updateMsg("Board soft AP created successfully.")
                        operationTcpOrUdp()
                    }
                }
                OP_SERVICE_UDP_START -> {
                    updateMsg("Board UDP service enabled, network configuration completed.")
                    updateResult(0)
                }
                OP_SERVICE_TCP_START -> {
                    updateMsg("Board TCP service enabled, network configuration completed.")
                    updateResult(0)
                }
                OP_SET_CS2_DID -> {
                    updateMsg("Sending CS2 DID successful.")
                }
                OP_SET_CS2_API_LICENSE -> {
                    updateMsg("Sending CS2 API license successful.")
                }
                OP_SET_CS2_KEY -> {
                    updateMsg("Sending CS2 key successful.")
                }
                OP_SET_CS2_INIT_STRING -> {
                    updateMsg("Sending CS2 initString successful.")
                }
                OP_SERVICE_P2P_CS2_START -> {
                    updateMsg("CS2 key configuration successful.")
                    updateMsg("Board network configuration completed.")
                    updateResult(0)

                }
            }
        }
    }

    internal fun printD(msg: String) {
        BKSmartLog.d("BleDeviceActivate", msg)
    }

    internal fun printE(msg: String) {
        BKSmartLog.e("BleDeviceActivate", msg)
    }

    /**
     * Progress text goes to the options callback; with no options or callback it is only logged.
     */
    internal fun updateMsg(info: String) {
        printD("updateMsg info $info")
        options?.onBleActivateCallback?.onProgressMsg(info)
    }

    /**
     * Success (0) first sends the BLE-disable frame, whose coroutine closes the link about 100 ms
     * later; any other code closes it at once. Codes passed here in this file are 0, 100, 103 and
     * 104.
     */
    internal fun updateResult(code: Int) {
        if (code == 0) {
            disableBle()
        } else {
            disconnectInner()
        }
        runCatching {
            timeoutTask.cancel()
        }
        options?.onBleActivateCallback?.onResult(code)
    }

    /**
     * PROCESS_IGNORE (0xEEEE) is not a row index, so it is returned before the lookup. Traced
     * through wifiBoardingStatus: 0 goes to 1 (channel), then 2 (ssid), 3 (password), 4 (boarding)
     * and then IGNORE. The CS2 branch enters at 6 and goes to 7 (did), 8 (license), 9 (key), 10
     * (init string), 11 (start) and then IGNORE.
     */
    private fun getNextState(): Int {
        if (currentState == PROCESS_IGNORE)
            return currentState
        return wifiBoardingStatus[currentState][NEXT_STATUS_INDEX]
    }

    /**
     * Parses on every call; a malformed string makes UUID.fromString throw
     * IllegalArgumentException.
     */
    internal fun uuid(v: String): UUID {
        return UUID.fromString(v)
    }

    companion object {
        /**
         * These follow the Bluetooth base UUID, so each stands for a 16-bit short id such as
         * 0xFA00.
         */
        private const val SERVICE_UUID = "0000fa00-0000-1000-8000-00805f9b34fb"
        private const val OPERATION_UUID = "0000ea02-0000-1000-8000-00805f9b34fb"
        private const val PASSWORD_UUID = "0000ea06-0000-1000-8000-00805f9b34fb"
        private const val SSID_UUID = "0000ea05-0000-1000-8000-00805f9b34fb"
        private const val NOTIFICATION_UUID = "0000ea01-0000-1000-8000-00805f9b34fb"
        /**
         * 0x2902 is the standard Client Characteristic Configuration descriptor, whose value turns
         * notifications on.
         */
        private const val DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb"

        /**
         * These values double as row indices into wifiBoardingStatus; row 5 has no constant.
         */
        private const val PROCESS_NOTIFICATION_ENABLE = 0
        private const val PROCESS_CHANNEL = 1
        private const val PROCESS_SSID = 2
        private const val PROCESS_PASSWORD = 3
        private const val PROCESS_WIFI_BOARDING = 4
        /**
         * End marker outside the table's 0..11 rows, which is why getNextState checks for it
         * before indexing.
         */
        private const val PROCESS_IGNORE = 0xEEEE

        private const val PROCESS_CS2_CONFIG_START=6
        private const val PROCESS_CS2_DID = 7
        private const val PROCESS_CS2_API_LICENSE=8
        private const val PROCESS_CS2_KEY=9
        private const val PROCESS_CS2_INIT_STRING=10
        private const val PROCESS_P2P_CS2_START=11

        /**
         * Column read for the next state; process also assigns it to currentState as the starting
         * value 0.
         */
        private const val NEXT_STATUS_INDEX = 0

        private const val PRO_STATUS_EXIT = 0xFFFF

        //BLE OP
        private const val OP_UNKNOWN = 0
        /**
         * The same opcode is sent in an operation frame and comes back as the opcode of the
         * device's answering notification.
         */
        private const val OP_STATION_START = 1
        private const val OP_SOFT_AP_START = 2
        private const val OP_SERVICE_UDP_START = 3
        private const val OP_SERVICE_TCP_START = 4

        private const val OP_SET_CS2_DID = 5
        private const val OP_SET_CS2_API_LICENSE = 6
        private const val OP_SET_CS2_KEY = 7
        private const val OP_SET_CS2_INIT_STRING = 8

        private const val OP_SERVICE_P2P_CS2_START = 9

        private const val OP_SERVICE_P2P_BLE_DISABLE = 0x0A

        private const val OP_SET_CHANNEL = 0x0B

    }

}
