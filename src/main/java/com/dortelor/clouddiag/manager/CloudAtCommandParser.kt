/*
 * Turns a cloud message string into one of three results: a valid AT command, an invalid AT
 * request, or a signal that the message is not an AT command at all. The parse method reads the
 * JSON and scans the services array for the first entry whose paras.task_ext_info.type is "AT". It
 * returns as soon as it finds that entry, so any later AT entries are ignored. The timeout is
 * taken from task_ext_info first and paras second, then passed to normalizeTimeoutSeconds. The
 * object keeps no state between calls.
 */
package com.dortelor.clouddiag.manager

import org.json.JSONArray
import org.json.JSONObject

object CloudAtCommandParser {
    private const val AT_TYPE = "AT"
    private const val DEFAULT_TIMEOUT_SECONDS = 20

    // Detects AT commands in payloads that are not valid JSON
    private val atTypePattern = Regex("\\\"type\\\"\\s*:\\s*\\\"$AT_TYPE\\\"")

    fun parse(
        deviceId: String,
        originalObjectDeviceId: String,
        content: String
    ): Result {
        val root = try {
            JSONObject(content)
        } catch (e: Exception) {
            // When the content is not valid JSON, the raw text is still searched for an AT type
            // field, so a broken AT envelope is reported as invalid instead of being ignored;
            // taskId is null because none could be read.
            return if (atTypePattern.containsMatchIn(content)) {
                Result.Invalid(originalObjectDeviceId, null, "AT command envelope is invalid")
            } else {
                Result.NotAtCommand
            }
        }
        // A missing services key, or one that is not an array, means the message is not an AT
        // command.
        val services = root.optJSONArray("services") ?: return Result.NotAtCommand
        for (index in 0 until services.length()) {
            // Entries without the nested paras and task_ext_info objects are skipped, not treated
            // as errors.
            val item = services.optJSONObject(index) ?: continue
            val paras = item.optJSONObject("paras") ?: continue
            val taskExtInfo = paras.optJSONObject("task_ext_info") ?: continue
            if (taskExtInfo.optString("type") != AT_TYPE) continue
            // task_id must be a JSON string, so a numeric task_id also fails here; a value such as
            // " t1 " is trimmed to "t1".
            val taskId = (paras.opt("task_id") as? String)?.trim()?.takeIf { it.isNotEmpty() }
                ?: return Result.Invalid(
                    originalObjectDeviceId,
                    null,
                    "AT command task_id is blank"
                )
            // The command value is only checked for blankness, never trimmed, so it is kept
            // exactly as sent.
            val command = (taskExtInfo.opt("value") as? String)?.takeIf { it.isNotBlank() }
                ?: return Result.Invalid(
                    originalObjectDeviceId,
                    taskId,
                    "AT command value is blank"
                )
            val timeout = when {
                // The presence of the key decides the source, so an unusable value in
                // task_ext_info (for example "abc") gives the default 20 even if paras holds a
                // good one.
                taskExtInfo.has("timeout_seconds") -> taskExtInfo.opt("timeout_seconds")
                else -> paras.opt("timeout_seconds")
            }
            return Result.Valid(
                CloudAtCommand(
                    deviceId = deviceId,
                    originalObjectDeviceId = originalObjectDeviceId,
                    taskId = taskId,
                    value = command,
                    timeoutSeconds = normalizeTimeoutSeconds(timeout)
                )
            )
        }
        return Result.NotAtCommand
    }

    // Accepts whole numbers or numeric strings from 1 to 20 seconds; anything else yields the default
    internal fun normalizeTimeoutSeconds(value: Any?): Int {
        // For example, 5.0 becomes 5 while 5.5 gives the default; " 3 " becomes 3, but "3.0" fails
        // toLongOrNull and gives 20.
        val number = when (value) {
            is Byte, is Short, is Int, is Long -> (value as Number).toLong()
            is Float, is Double -> {
                val doubleValue = (value as Number).toDouble()
                if (doubleValue.isFinite() && doubleValue % 1.0 == 0.0) doubleValue.toLong() else null
            }
            is String -> value.trim().toLongOrNull()
            else -> null
        }
        // Out-of-range whole numbers also fall back, so 0 and 25 both give 20.
        return number?.takeIf { it in 1L..20L }?.toInt()
            ?: DEFAULT_TIMEOUT_SECONDS
    }

    sealed class Result {
        data class Valid(val command: CloudAtCommand) : Result()
        /**
         * taskId is null when the failure was detected before a usable task_id was read.
         */
        data class Invalid(
            val originalObjectDeviceId: String,
            val taskId: String?,
            val errorMsg: String
        ) : Result()

        object NotAtCommand : Result()
    }
}
