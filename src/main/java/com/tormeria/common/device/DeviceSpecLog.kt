/*
 * Builds a one-line summary of device hardware and OS details and logs it at most once while the
 * logged flag stays set. collect reads RAM from ActivityManager, data-partition space from StatFs,
 * CPU ABIs, the OS version and the DeviceLevel tier, and shows unavailable values as "-".
 * DeviceLevel.get triggers logOnce, and logOnce calls back into DeviceLevel.get, which by then
 * returns its cached tier.
 */
package com.tormeria.common.device

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.format.Formatter
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.CpuArchUtils
import kotlin.jvm.JvmStatic

object DeviceSpecLog {

    private const val TAG = "DeviceSpec"

    @Volatile
    private var logged = false

    @JvmStatic
    fun logOnce(context: Context) {
        if (logged) return
        // Set before collecting, so a failed collect is not retried and the call back through
        // DeviceLevel.get cannot log twice. Any exception is caught and logged as a warning.
        logged = true
        runCatching {
            LogUtils.i(TAG, collect(context).toLogLine())
        }.onFailure {
            LogUtils.w(TAG, "logOnce failed: ${it.message}")
        }
    }

    @JvmStatic
    fun collect(context: Context): DeviceSpecSnapshot {
        val app = context.applicationContext
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Makes sure DeviceLevel has measured RAM, so the totalGb() read below is not the -1.0
        // placeholder.
        DeviceLevel.get(app)

        val (romAvailBytes, romTotalBytes) = romSpace()

        val tierLabel = when (DeviceLevel.get(app)) {
            DeviceTier.LOW -> "LOW"
            DeviceTier.MID -> "MID"
            DeviceTier.HIGH -> "HIGH"
        }

        return DeviceSpecSnapshot(
            phoneName = phoneName(app),
            brandModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            ramTotal = formatBytes(app, mi.totalMem),
            ramAvail = formatBytes(app, mi.availMem),
            romAvail = formatBytes(app, romAvailBytes),
            romTotal = formatBytes(app, romTotalBytes),
            cpuArch = CpuArchUtils.getPrimaryCpuArch(),
            cpuBit = if (CpuArchUtils.is64BitArch()) "64" else "32",
            allAbis = CpuArchUtils.getSupportedAbis().joinToString(",").ifBlank { "-" },
            osVersion = "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})",
            tierLabel = tierLabel,
            totalMemGb = String.format("%.2f", DeviceLevel.totalGb()),
            lowRam = am.isLowRamDevice
        )
    }

    private fun phoneName(context: Context): String {
        // Tries the device_name global setting first, then the Bluetooth adapter name, then
        // Build.MODEL. An exception or a blank value at either lookup moves on to the next.
        runCatching {
            val name = Settings.Global.getString(context.contentResolver, "device_name")
            if (!name.isNullOrBlank()) return name
        }
        runCatching {
            val bt = BluetoothAdapter.getDefaultAdapter()?.name
            if (!bt.isNullOrBlank()) return bt
        }
        return Build.MODEL
    }

    private fun romSpace(): Pair<Long, Long> {
        return runCatching {
            val dataDir = Environment.getDataDirectory()
            val stat = StatFs(dataDir.path)
            val block = stat.blockSizeLong
            val avail = stat.availableBlocksLong * block
            val total = stat.blockCountLong * block
            avail to total
        }.getOrDefault(0L to 0L)
    }

    private fun formatBytes(context: Context, bytes: Long): String {
        if (bytes <= 0L) return "-"
        return Formatter.formatFileSize(context, bytes)
    }
}
