package com.tormeria.module.device.stack

import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.lib.callback.BleGattCallback
import com.tormeria.module.device.lib.callback.BleScanCallback
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.lib.data.BleScanState
import com.tormeria.module.device.lib.scan.BleScanRuleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.util.concurrent.TimeUnit

/**
 * A scan for watches as the device service starts it: BleStackFactory builds the stack the AB
 * switch names (FastBleStack by default), the scan runs on the system's LE scanner, each watch is
 * reported as the scanner sees it, and when the rule's time is up the scan stops and hands on
 * every watch once. A scan or a connect with Bluetooth off, or a connect to a malformed address,
 * fails at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BleStackScanTest {

    @Test
    fun aScanReportsEachWatchAndEndsWithAllOfThemWhenItsTimeIsUp() {
        val stack = startedStack()
        shadowOf(stack.getBluetoothAdapter()).setEnabled(true)
        assertTrue(stack is FastBleStack)

        val seen = mutableListOf<String>()
        var started: Boolean? = null
        var finished: List<BleDevice>? = null
        stack.initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(10000L).build())
        stack.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                started = success
            }

            override fun onScanning(bleDevice: BleDevice) {
                seen.add(bleDevice.mac)
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                finished = scanResultList
            }
        })
        assertEquals(true, started)
        assertEquals(BleScanState.STATE_SCANNING, stack.getScanState())

        val scanner = shadowOf(stack.getBluetoothAdapter()!!.bluetoothLeScanner)
        val callback: ScanCallback = scanner.scanCallbacks.single()
        val watch = ShadowBluetoothDevice.newInstance("C0:11:22:33:44:55")
        callback.onScanResult(ScanSettingsAllMatches, ScanResult(watch, null, -60, 1L))
        callback.onScanResult(ScanSettingsAllMatches, ScanResult(watch, null, -58, 2L))
        callback.onScanResult(ScanSettingsAllMatches, ScanResult(ShadowBluetoothDevice.newInstance("C0:11:22:33:44:66"), null, -70, 3L))
        assertEquals(listOf("C0:11:22:33:44:55", "C0:11:22:33:44:55", "C0:11:22:33:44:66"), seen)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        idleMainLooper()
        assertEquals(listOf("C0:11:22:33:44:55", "C0:11:22:33:44:66"), finished!!.map { it.mac })
        assertEquals(-60, finished!![0].rssi)
        assertEquals(BleScanState.STATE_IDLE, stack.getScanState())
        assertTrue(scanner.scanCallbacks.isEmpty())
    }

    @Test
    fun aScanWithBluetoothOffFailsAtOnceAndEndsWithNoWatch() {
        val stack = startedStack()
        shadowOf(stack.getBluetoothAdapter()).setEnabled(false)
        val events = mutableListOf<String>()
        stack.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                events.add("started $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                events.add("seen ${bleDevice.mac}")
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                events.add("finished ${scanResultList.size}")
            }
        })
        idleMainLooper()
        assertEquals(listOf("started false"), events)
        assertEquals(BleScanState.STATE_IDLE, stack.getScanState())
    }

    @Test
    fun aConnectWithBluetoothOffOrABadAddressFailsAtOnceAndLeavesNothingConnecting() {
        val stack = startedStack()
        val failures = mutableListOf<String>()
        val callback = object : BleGattCallback() {
            override fun onStartConnect(bleDevice: BleDevice?) {
                failures.add("start")
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                failures.add("${exception?.javaClass?.simpleName} ${exception?.code}")
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                failures.add("connected")
            }

            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                failures.add("disconnected")
            }
        }
        shadowOf(stack.getBluetoothAdapter()).setEnabled(false)
        stack.connect("C0:11:22:33:44:55", callback)
        shadowOf(stack.getBluetoothAdapter()).setEnabled(true)
        stack.connect("not a mac", callback)
        idleMainLooper()

        assertEquals(listOf("OtherException 102", "OtherException 102"), failures)
        assertFalse(stack.isConnecting("C0:11:22:33:44:55"))
        assertFalse(stack.isConnected())
    }

    /** The stack as the device service sets it up (BleStackFactory keeps one for the process). */
    private fun startedStack(): IBleStack {
        BleStackFactory.init(RuntimeEnvironment.getApplication())
        return BleStackFactory.get()
    }

    private companion object {
        const val ScanSettingsAllMatches = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
    }
}
