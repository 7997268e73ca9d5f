/*
 * Decides whether a BLE connect or bond failure should get an automatic feedback log upload, and
 * sends it. Both public report paths first apply their own filters: auto-connect, empty MAC and
 * the whitelists. They then pass into reportInternal, which checks the AB switch and then a
 * cooldown per MAC, stage and code that FeedbackLogReporter holds. While the cooldown is active,
 * only a bury point is sent; otherwise a trace is recorded and the log is uploaded, and a
 * successful upload starts the cooldown. reportForTest drives the same path with fixed connect/133
 * values.
 */
package com.tormeria.module.device.work

import com.tormeria.common.dfx.AutoTrace
import com.tormeria.common.dfx.FeedbackLogReporter
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import kotlin.jvm.JvmStatic

/**
 * BLE 故障自动上报。
 *
 * connect 失败：failStage 为 connect 时仅硬故障码（8/62/133/147/257）上报，
 * discoverServices / write 一律上报；user_rejected_pairing、bond_auth_rejected 不上报。
 * bondFail：仅 [BOND_P0_CODES] 中的原因码上报。
 *
 * 静默场景：自动连接 / 无 MAC / 非 P0 白名单。
 * AB 关闭时不上报（测试入口可强制忽略 AB）。
 * 同 mac + failStage + errorCode 处于冷却期时仅埋点，不上报日志；上报成功后标记冷却。
 */
object BleFeedbackLogHelper {

    private const val TAG = "BleFeedbackLogHelper"
    /**
     * isP0ConnectFail and reportForTest both use this, so the test report goes through the same
     * connect-stage whitelist and cooldown key as real failures.
     */
    private const val FAIL_STAGE_CONNECT = "connect"

    /** connect 阶段视为硬故障的 errorCode。 */
    private val GATT_HARD_CODES = setOf("8", "62", "133", "147", "257")

    /** bondFail 仅以下原因码可上报，其余静默。 */
    private val BOND_P0_CODES = setOf(
        "bond_auth_failed",
        "bond_auth_timeout",
        "bond_repeated_attempts"
    )

    /**
     * connect 失败上报（P0 白名单，见 [isP0ConnectFail]）；自动连接与无 MAC 时静默。
     */
    @JvmStatic
    fun reportConnectFailIfNeeded(
        mac: String?,
        error: BleConnectError,
        isAutoConnect: Boolean
    ) {
        // The order only affects logging: auto-connect and an empty MAC return silently, while a
        // non-whitelisted error is logged before it is dropped.
        if (isAutoConnect) return
        if (mac.isNullOrEmpty()) return
        if (!isP0ConnectFail(error)) {
            LogUtils.i(TAG, "skip non-p0 connectFail ${error}")
            return
        }
        reportInternal(
            mac = mac,
            failStage = error.failStage,
            errorCode = error.errorCode,
            errorReason = error.errorReason
        )
    }

    /**
     * The two pairing-rejection codes are excluded in every stage before the stage is checked. For
     * example, connect/133 gives true, connect/22 gives false, write/22 gives true, and any
     * unknown stage gives false.
     */
    private fun isP0ConnectFail(error: BleConnectError): Boolean {
        return when (error.errorCode) {
            "user_rejected_pairing",
            "bond_auth_rejected" -> false
            else -> {
                when (error.failStage) {
                    FAIL_STAGE_CONNECT -> error.errorCode in GATT_HARD_CODES
                    "discoverServices",
                    "write" -> true
                    else -> false
                }
            }
        }
    }

    /** bondFail 仅白名单原因码（见 [BOND_P0_CODES]）可上报，其它静默。 */
    @JvmStatic
    fun reportBondFailIfNeeded(mac: String?, error: BleConnectError) {
        if (mac.isNullOrEmpty()) return
        if (error.errorCode !in BOND_P0_CODES) {
            LogUtils.i(TAG, "skip non-p0 bondFail ${error.errorCode}")
            return
        }
        reportInternal(
            mac = mac,
            failStage = error.failStage,
            errorCode = error.errorCode,
            errorReason = error.errorReason
        )
    }

    private fun reportInternal(
        mac: String,
        failStage: String,
        errorCode: String?,
        errorReason: String?,
        forceIgnoreAb: Boolean = false,
        devtoolsTest: Boolean = false,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Only reportForTest sets forceIgnoreAb, so real failures stop here when
        // FeedbackLogReporter reports the feature disabled, and the callback is not invoked on
        // this path.
        if (!forceIgnoreAb && !FeedbackLogReporter.isEnabled()) {
            LogUtils.i(TAG, "skip ab off mac=$mac failStage=$failStage code=$errorCode")
            return
        }
        val reason = errorReason ?: ""
        val logInfo = mapOf(
            "domain" to "ble",
            "failStage" to failStage,
            "errorCode" to errorCode,
            "errorReason" to reason,
            "mac" to mac,
            "autoReport" to true,
            "devtoolsTest" to devtoolsTest
        )
        // Example: mac AA:BB:CC:DD:EE:FF, stage connect and code 133 give
        // ble_fb_AA:BB:CC:DD:EE:FF_connect_133, and a null errorCode appears as the text null.
        // reportForTest builds the same format by hand, so the two must change together.
        val cooldownKey = "ble_fb_${mac}_${failStage}_${errorCode}"
        if (FeedbackLogReporter.isCoolingDown(cooldownKey)) {
            // 日志上报冷却：仅埋点
            LogUtils.i(TAG, "skip log cooldown key=$cooldownKey; bury only")
            FeedbackLogReporter.reportErrorBuryPoint(
                scene = "设备故障问题",
                problemType = 3,
                extra = logInfo
            )
            callback?.invoke(false, null)
            return
        }
        // This one-line summary is passed as the upload detail, and the test flag is appended so
        // that test uploads can be told apart.
        val topic = buildString {
            append("ble_connect")
            append(" failStage=").append(failStage)
            append(" errorCode=").append(errorCode)
            append(" reason=").append(reason)
            append(" mac=").append(mac)
            if (devtoolsTest) append(" [devtools_test]")
        }
        LogUtils.i(
            TAG,
            "reportAuto ${topic} force=$forceIgnoreAb"
        )
        AutoTrace.fail(
            tag = "auto_trace_ble",
            stage = failStage,
            code = errorCode,
            msg = "reason=${reason} mac=${mac} reportAuto"
        )
        // The cooldown is marked only in the success branch, so a failed upload leaves the key
        // open and the next identical failure is uploaded again.
        FeedbackLogReporter.reportAuto(
            detail = topic,
            extra = logInfo,
            forceIgnoreAb = forceIgnoreAb
        ) { success, logId ->
            if (success) {
                FeedbackLogReporter.markCooldown(cooldownKey)
            }
            callback?.invoke(success, logId)
        }
    }

    /**
     * 测试上报入口：显式 MAC + 是否忽略 AB，固定以 connect / 133 上报；
     * [skipCooldown] 为 true 时清除本 MAC+failStage+errorCode 的冷却后再发，便于反复测。
     */
    @JvmStatic
    @JvmOverloads
    fun reportForTest(
        mac: String = "AA:BB:CC:DD:EE:FF",
        forceIgnoreAb: Boolean = true,
        skipCooldown: Boolean = true,
        callback: ((success: Boolean, logId: String?) -> Unit)? = null
    ) {
        val failStage = FAIL_STAGE_CONNECT
        val errorCode = "133"
        if (skipCooldown) {
            CacheManager.saveLong("ble_fb_${mac}_${failStage}_${errorCode}", 0L)
        }
        reportInternal(
            mac = mac,
            failStage = failStage,
            errorCode = errorCode,
            errorReason = "Generic GATT error (133)",
            forceIgnoreAb = forceIgnoreAb,
            devtoolsTest = true,
            callback = callback
        )
    }
}
