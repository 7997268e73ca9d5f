/*
 * Converts BLE failures into BleConnectError values with a code, a readable reason and a
 * BleFailStage label. map picks by exception subtype: GATT-status exceptions use the numeric
 * status as the code and look up text in GATT_STATUS_REASON, while others use fixed codes or the
 * exception's own code and description. mapBondFailure handles system pairing failures through
 * BOND_REASON, and userRejectedPairing builds the bond-stage result that map also returns when its
 * flag is set. Unknown statuses and reasons fall back to text that embeds the number.
 */
package com.tormeria.module.device.work

import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.lib.exception.ConnectException
import com.tormeria.module.device.lib.exception.GattException
import com.tormeria.module.device.lib.exception.NotifyException
import com.tormeria.module.device.lib.exception.OtherException
import com.tormeria.module.device.lib.exception.TimeoutException

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * BLE 连接异常到结构化 errorCode / errorReason / failStage 的映射。
 */
object BleConnectErrorMapper {

    const val CODE_USER_REJECTED_PAIRING = "user_rejected_pairing"
    const val CODE_NOTIFY = "notify"
    const val CODE_NOTIFY_TIMEOUT = "notify_timeout"
    const val CODE_APP_TIMEOUT = "app_timeout"
    const val CODE_DISCOVER_SERVICES = "discover_services"
    const val CODE_OTHER = "other"

    const val REASON_USER_REJECTED_PAIRING = "User rejected pairing"

    /**
     * Example: 133 gives "Generic GATT error (133)", while an unlisted 5 gives "GATT error (5)".
     */
    fun gattReason(status: Int): String = GATT_STATUS_REASON[status] ?: "GATT error ($status)"

    /** 系统配对失败直接映射 errorCode / errorReason / failStage=bond */
    @JvmStatic
    fun mapBondFailure(reason: Int): BleConnectError {
        // An unlisted reason 12 gives code "bond_fail_12" and reason "Pairing failed (12)". Reason
        // 2 yields code "bond_auth_rejected", not CODE_USER_REJECTED_PAIRING, though its text
        // equals REASON_USER_REJECTED_PAIRING.
        val pair = BOND_REASON[reason] ?: ("bond_fail_$reason" to "Pairing failed ($reason)")
        return BleConnectError(pair.first, pair.second, BleFailStage.BOND)
    }

    @JvmOverloads
    fun map(exception: BleException?, userRejectedPairing: Boolean = false): BleConnectError {
        // The flag takes priority, so the exception is ignored whenever it is true.
        if (userRejectedPairing) return userRejectedPairing()

        return when (exception) {
            is ConnectException -> {
                val st = exception.gattStatus
                // The code is the status as decimal text, so status 8 becomes code "8" with reason
                // "GATT connection timeout".
                BleConnectError(st.toString(), gattReason(st), BleFailStage.CONNECT)
            }
            is GattException -> {
                val st = exception.gattStatus
                // Same mapping as connect failures, but the stage is discoverServices.
                BleConnectError(st.toString(), gattReason(st), BleFailStage.DISCOVER_SERVICES)
            }
            is TimeoutException -> BleConnectError(CODE_APP_TIMEOUT, "App connect timeout", BleFailStage.CONNECT)
            is NotifyException -> BleConnectError(
                CODE_NOTIFY,
                exception.description ?: "Notify failed",
                BleFailStage.WRITE,
            )
            is OtherException -> BleConnectError(
                CODE_OTHER,
                exception.description ?: "Other error",
                BleFailStage.CONNECT,
            )
            else -> if (exception == null) {
                // A null exception yields an empty code and reason at the connect stage.
                BleConnectError("", "", BleFailStage.CONNECT)
            } else {
                // Any other BleException subtype keeps its numeric code as text and its
                // description, or an empty reason.
                BleConnectError(
                    exception.code.toString(),
                    exception.description ?: "",
                    BleFailStage.CONNECT,
                )
            }
        }
    }

    fun userRejectedPairing(): BleConnectError = BleConnectError(
        CODE_USER_REJECTED_PAIRING,
        REASON_USER_REJECTED_PAIRING,
        BleFailStage.BOND,
    )

    /**
     * Keys are raw GATT status values; lookups go only through gattReason.
     */
    private val GATT_STATUS_REASON = mapOf(
        8 to "GATT connection timeout",
        19 to "Peer terminated connection",
        22 to "Local host terminated connection",
        34 to "LMP response timeout",
        62 to "Connection failed to establish",
        133 to "Generic GATT error (133)",
        147 to "Adapter/resource error",
        257 to "GATT failure",
    )

    // BluetoothDevice.ACTION_BOND_STATE_CHANGED 附带的失败 reason（hidden constant，这里直接用值）
    private val BOND_REASON = mapOf(
        1 to ("bond_auth_failed" to "Pairing auth failed"),
        2 to ("bond_auth_rejected" to "User rejected pairing"),
        3 to ("bond_auth_canceled" to "Pairing canceled"),
        4 to ("bond_remote_down" to "Remote device down"),
        5 to ("bond_discovery_in_progress" to "Discovery in progress"),
        6 to ("bond_auth_timeout" to "Pairing auth timeout"),
        7 to ("bond_repeated_attempts" to "Repeated pairing attempts"),
        8 to ("bond_remote_auth_canceled" to "Remote canceled pairing"),
        9 to ("bond_removed" to "Bond removed"),
    )

    /**
     * The numbers below match the BOND_REASON keys, so a reason read through EXTRA_BOND_REASON can
     * be passed straight to mapBondFailure.
     */
    const val EXTRA_BOND_REASON = "android.bluetooth.device.extra.REASON"
    const val BOND_REASON_AUTH_FAILED = 1
    const val BOND_REASON_AUTH_REJECTED = 2
    const val BOND_REASON_AUTH_CANCELED = 3
    const val BOND_REASON_REMOTE_DEVICE_DOWN = 4
    const val BOND_REASON_DISCOVERY_IN_PROGRESS = 5
    const val BOND_REASON_AUTH_TIMEOUT = 6
    const val BOND_REASON_REPEATED_ATTEMPTS = 7
    const val BOND_REASON_REMOTE_AUTH_CANCELED = 8
    const val BOND_REASON_REMOVED = 9
}
