/*
 * Decodes device diagnostic frames (0xEA at index 0, 0xFE at index 3) and forwards them as points
 * through DeviceBuryPointMgr. The subtype at index 5 chooses the record: crash data, sensor power
 * use, CPU and memory use, license use or OTA results. Single-byte fields come from datas, while
 * multi-byte fields and fixed offsets come from the raw bytes array, so both must describe the
 * same frame. An exception while parsing a subtype is logged and flags that MAC and subtype in
 * exceptionTypeMap. A later delete frame (subtype 0x00) reads that flag to decide whether to send
 * the device a delete command.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.DeviceCpuData
import com.tormeria.commponent.module.buryPoint.SensorType
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import okhttp3.internal.and

class ExceptionPointAnalyzer : BleOrderAnalyzer {

    private val TAG = "ExceptionPointAnalyzer"
    /**
     * Keyed "mac_subtype". It is true after parsing that subtype threw for that MAC, and false
     * after a delete frame for that key was handled. It lives as long as this analyzer instance.
     */
    private val exceptionTypeMap = mutableMapOf<String, Boolean>()
    override fun analyzeOrder(
        mac: String,
        bytes: ByteArray,
        datas: MutableList<Int>
    ) {
        // Frames shorter than six values, or without both marker bytes, are ignored; every branch
        // below relies on index 5 existing.
        if (datas.size >= 6 && datas[0] == 0xEA && datas[3] == 0xFE) {
            when (datas[5]) {
                //删除埋点
                0x00 -> {
                    if (datas.size > 6) {
                        val key = datas[6]
                        // A delete command is built and sent only when no failure is flagged for
                        // this MAC and key. Either way the flag is set to false afterwards, so a
                        // flagged key suppresses exactly one delete.
                        if (exceptionTypeMap["${mac}_$key"] != true){
                            val delKey = BleOrderManager.getWatchService().sendDelPoint(key)
                            ServiceManager.getDeviceService().sendData(delKey)
                        }
                        exceptionTypeMap["${mac}_$key"] = false
                    }
                }

                //崩溃数据
                0x01 -> {
                    try {
                        // Needs the vendor and chip values plus at least one reason value;
                        // everything from index 8 to the end becomes the reason list.
                        if (datas.size > 8) {
                            val manufacturer = datas[6]
                            val chipType = datas[7]
                            val reasonList = mutableListOf<Int>()
                            for (i in 8 until datas.size) {
                                reasonList.add(datas[i])
                            }
                            LogUtils.d(
                                TAG,
                                "崩溃数据 vender=$manufacturer ; chipType=$chipType ; reasonList=$reasonList"
                            )
                            DeviceBuryPointMgr.sendDeviceStartPoint(
                                manufacturer,
                                chipType,
                                reasonList
                            )
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "崩溃数据 error: ${e.message}")
                        // datas[5] is the subtype here, so this flag key is the one a delete frame
                        // carrying the same value at index 6 looks up.
                        exceptionTypeMap["${mac}_${datas[5]}"] = true
                    }
                }

                //功耗统计
                0x02 -> {
                    try {
                        if (datas.size > 8) {
                            val sessionId = datas[6]
                            val sessionsType = datas[7]
                            val typeCount = datas[8]
                            LogUtils.d(
                                TAG,
                                "功耗统计 sessionId=$sessionId ; sessionsType=$sessionsType ; typeCount=$typeCount"
                            )
                            if (typeCount > 0) {
                                val list = mutableListOf<SensorType>()
                                for (i in 0 until typeCount) {
                                    // Entries are three bytes starting at offset 9: a power byte,
                                    // then a two-byte type. The loop stops at the first entry that
                                    // would run past bytes, so typeCount 2 with a 13-byte frame
                                    // keeps only the entry at 9 to 11.
                                    if ((i + 1) * 3 + (9) > bytes.size) break
                                    val startIndex = i * 3 + (9)
                                    // and(0xff) turns the signed byte into 0..255, so 0xC8 gives
                                    // 200 instead of -56.
                                    val power = bytes[startIndex].and(0xff)
                                    val tYpe = BleUtil.bytesToInt(
                                        BleUtil.subBytes(bytes, startIndex + 1, 2)
                                    )
                                    list.add(SensorType(power, tYpe))
                                }
                                LogUtils.d(TAG, "功耗统计 sensorList=$list")
                                // Sent whenever typeCount is positive, even with an empty list if
                                // every entry was cut off.
                                DeviceBuryPointMgr.sendSensorPoint(
                                    sessionsType,
                                    sessionId,
                                    *list.toTypedArray()
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "功耗统计 error: ${e.message}")
                        exceptionTypeMap["${mac}_${datas[5]}"] = true
                    }
                }

                //CPU/内存使用统计
                0x03 -> {
                    try {
                        // The reads below reach bytes index 12 and beyond. A frame too short for
                        // them throws into the catch below, which logs the error and flags the
                        // subtype.
                        if (datas.size > 9) {
                            val manufacturer = datas[6]
                            val chipType = datas[7]
                            // Each rate is a whole-number byte plus a second byte read as
                            // hundredths; e.g. 45 and 30 give 45.3. Division binds tighter than +,
                            // so only the second byte is scaled.
                            val totalMemoryUse =
                                bytes[8].and(0xff) + bytes[9].and(0xff) / 100.0f
                            val cpuUsed = bytes[10].and(0xff) + bytes[11].and(0xff) / 100.0f
                            val cpuCoreCount = bytes[12].and(0xff)
                            LogUtils.d(
                                TAG,
                                "CPU/内存使用统计 vender=$manufacturer ; chipType=$chipType ; totalMemoryUse=$totalMemoryUse ; cpuUsed=$cpuUsed ; cpuCoreCount=$cpuCoreCount"
                            )
                            val cpuCoreUsedList = mutableListOf<Float>()
                            // Core usages follow in pairs from offset 13, so core i uses bytes
                            // 13+2i and 14+2i; with 2 cores they end at index 16.
                            for (i in 0 until cpuCoreCount) {
                                val cpuCoreUsed =
                                    bytes[i * 2 + 13].and(0xff) + bytes[i * 2 + 14].and(0xff) / 100.0f
                                LogUtils.d(TAG, "cpuCoreUsed=${cpuCoreUsed}")
                                cpuCoreUsedList.add(cpuCoreUsed)
                            }
                            // The entry count sits right after the core pairs; with 2 cores it is
                            // at index 17 and the six-byte entries start at 18.
                            val typeCount = datas[cpuCoreCount * 2 + 13]
                            LogUtils.d(TAG, "CPU/内存使用统计 typeCount=$typeCount")
                            if (typeCount > 0) {
                                val cpuList = mutableListOf<DeviceCpuData>()
                                for (i in 0 until typeCount) {
                                    // Each entry is type1, used1 (two bytes), used2 (two bytes)
                                    // and type2. An entry that would pass the end of bytes ends
                                    // the loop.
                                    if ((i + 1) * 6 + (cpuCoreCount * 2 + 14) > bytes.size) break
                                    val startIndex = i * 6 + (cpuCoreCount * 2 + 14)
                                    val type1 = bytes[startIndex].and(0xff)
                                    val used1 =
                                        bytes[startIndex + 1].and(0xff) + bytes[startIndex + 2].and(
                                            0xff
                                        ) / 100.0f
                                    val used2 =
                                        bytes[startIndex + 3].and(0xff) + bytes[startIndex + 4].and(
                                            0xff
                                        ) / 100.0f
                                    val type2 = bytes[startIndex + 5].and(0xff)
                                    cpuList.add(DeviceCpuData(type1, used1, used2, type2))
                                }
                                LogUtils.d(TAG, "CPU/内存统计 cpuList=$cpuList")
                                // The whole record, core usages included, is sent only when
                                // typeCount is positive.
                                DeviceBuryPointMgr.sendCpuMemUsedPoint(
                                    vender = manufacturer,
                                    chipType = chipType,
                                    cpuTotalRate = cpuUsed,
                                    cpuCoreSize = cpuCoreCount,
                                    memoryTotalRate = totalMemoryUse,
                                    cpuCoreUsedList = cpuCoreUsedList,
                                    cpuData = cpuList
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "CPU/内存统计 error: ${e.message}")
                        exceptionTypeMap["${mac}_${datas[5]}"] = true
                    }
                }

                //license使用统计
                0x30 -> {
                    try {
                        if (datas.size > 6) {
                            // count entries of six bytes follow from offset 7, each holding three
                            // two-byte values: type, number and duration. E.g. count 2 reads 7 to
                            // 12 and 13 to 18, so both need a frame of at least 19 bytes.
                            val count = datas[6]
                            if (count > 0) {
                                for (i in 0 until count) {
                                    if ((i + 1) * 6 + (7) > bytes.size) {
                                        break
                                    }
                                    val startIndex = i * 6 + (7)
                                    val type = BleUtil.bytesToInt(BleUtil.subBytes(bytes, startIndex, 2))
                                    val num =
                                        BleUtil.bytesToInt(BleUtil.subBytes(bytes, startIndex + 2, 2))
                                    val time =
                                        BleUtil.bytesToInt(BleUtil.subBytes(bytes, startIndex + 4, 2))
                                    LogUtils.d(TAG, "licenseType=$type ; count=$num ; duration=$time")
                                    // One point is sent per entry, so entries parsed before a
                                    // cut-off are already reported.
                                    DeviceBuryPointMgr.sendDeviceLicensePoint(type, num, time)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "license error: ${e.message}")
                        exceptionTypeMap["${mac}_${datas[5]}"] = true
                    }
                }

                //OTA统计
                0x04 -> {
                    try {
                        // Each field keeps this default (0, empty text, jobId 0) when the frame
                        // ends before it, so short frames still report an OTA result.
                        var vender = 0
                        var chipType = 0
                        var currentVerLength = 0
                        var currentVersion: String = ""
                        var otaVerLength = 0
                        var otaVersion: String = ""
                        var state = 0
                        var reason = 0
                        var jobId: Int? = 0

                        if (datas.size > 7) {
                            vender = datas[6]
                            chipType = datas[7]
                        }
                        if (datas.size > 8) {
                            currentVerLength = datas[8]
                        }
                        // The layout is length-prefixed: current version length L1 at 8, its text
                        // from 9, OTA version length L2 at 9+L1, its text from 10+L1, then state,
                        // reason and a two-byte value. With L1 = 5 and L2 = 5, the texts sit at
                        // 9..13 and 15..19, state at 20, reason at 21 and the two-byte value at
                        // 22..23.
                        if (bytes.size > 8 + currentVerLength) {
                            val currentVersionArr = ByteArray(currentVerLength)
                            System.arraycopy(bytes, 9, currentVersionArr, 0, currentVerLength)
                            // String(ByteArray) decodes the copied bytes as UTF-8.
                            currentVersion = String(currentVersionArr)
                        }
                        if (datas.size > 8 + currentVerLength + 1) { //9 + currentVerLength
                            otaVerLength = datas[9 + currentVerLength]
                        }
                        if (bytes.size > (9 + currentVerLength) + otaVerLength) {
                            val otaVersionArr = ByteArray(otaVerLength)
                            System.arraycopy(bytes, 10 + currentVerLength, otaVersionArr, 0, otaVerLength)
                            otaVersion = String(otaVersionArr)
                        }

                        if (datas.size > 10 + currentVerLength + otaVerLength){
                            state = datas[10 + currentVerLength + otaVerLength]
                        }


                        if (datas.size > 11 + currentVerLength + otaVerLength){ //11 + currentVerLength + otaVerLength
                            reason = datas[11 + currentVerLength + otaVerLength]
                        }

                        if (datas.size > 13 + currentVerLength + otaVerLength){
                            // The two-byte value at 12+L1+L2 is passed on as the duration.
                            jobId = BleUtil.bytesToInt(BleUtil.subBytes(bytes,12 + currentVerLength + otaVerLength,2))
                        }
                        LogUtils.d(
                            TAG,
                            "OTA统计 vender=$vender ; chipType=$chipType ; currentVerLength=$currentVerLength ; currentVersion=$currentVersion ; otaVerLength=$otaVerLength ; otaVersion=$otaVersion ; state=$state ; reason=$reason")
                        DeviceBuryPointMgr.sendDeviceFirmwareInstallEnd(
                            vender = vender,
                            chipType = chipType,
                            beforeVersion = currentVersion,
                            version = otaVersion,
                            status = state,
                            reason = reason,
                            duration = jobId,
                        )
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "OTA统计 error: ${e.message}")
                        exceptionTypeMap["${mac}_${datas[5]}"] = true
                    }
                }
            }
        }
    }
}
