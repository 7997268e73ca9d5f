/*
 * Builds the crash dump upload device info: the serial is the configured device id if it is not
 * blank, else the app device id, and the board fields are copied in.
 */
@file:JvmName("CrashDumpUploadIdentityKt")

package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.protocol.BoardInfo
import com.dortelor.crashdump.DumpDeviceInfo

internal fun resolveCrashDumpUploadDeviceInfo(
    configuredDeviceId: String,
    appDeviceId: String,
    boardInfo: BoardInfo
): DumpDeviceInfo =
    DumpDeviceInfo(
        sn = configuredDeviceId.trim().ifBlank { appDeviceId.trim() },
        version = boardInfo.version,
        hardwareModel = boardInfo.hardwareModel,
        chipModel = boardInfo.chipModel
    )
