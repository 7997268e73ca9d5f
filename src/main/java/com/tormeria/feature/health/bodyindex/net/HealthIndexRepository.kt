package com.tormeria.feature.health.bodyindex.net

import java.util.Calendar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.data.HiDataManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

val HEALTH_INDEX_LIST_TYPES: List<String> = listOf("week", "month", "halfYear", "year")

fun todayDayNo(): Int = calendarDayNo(Calendar.getInstance())

/** 恢复指数：本地今日的**前一**自然日 yyyyMMdd */
fun recoveryDayNo(): Int {
    val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    return calendarDayNo(c)
}

/** 训练/Strain：该天自然日 yyyyMMdd = 本地今日 */
fun strainDayNo(): Int = todayDayNo()

/**
 * 将毫秒时间戳转为本地 "HH:mm"；无时间输出 null
 */
fun syncClock(syncAtMs: Long?): String? {
    if (syncAtMs == null || syncAtMs <= 0) return null
    return String.format(
        "%02d:%02d",
        *Calendar.getInstance().apply { timeInMillis = syncAtMs }
            .run { arrayOf(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) }
    )
}

/**
 * 入睡时刻的 Unix 秒；起床时刻早于入睡时刻时，入睡归前一天
 */
fun sleepStartSec(
    sleepHour: Int,
    sleepMinute: Int,
    wakeHour: Int,
    wakeMinute: Int,
): Long {
    val c = Calendar.getInstance()
    c.set(Calendar.HOUR_OF_DAY, sleepHour)
    c.set(Calendar.MINUTE, sleepMinute)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MILLISECOND, 0)
    // 跨夜：醒时早于睡时 = 前夜睡到今晨。
    val s = sleepHour * 60 + sleepMinute
    val w = wakeHour * 60 + wakeMinute
    if (w < s) c.add(Calendar.DAY_OF_YEAR, -1)
    return c.timeInMillis / 1000
}

/** 手动档：返回 (dayNo, 总睡眠分钟)；起床不晚于 12 点时 dayNo 取前一天 */
fun manualSleepDay(
    sleepHour: Int, sleepMinute: Int, wakeHour: Int, wakeMinute: Int,
): Pair<Int, Int> {
    val s = sleepHour * 60 + sleepMinute
    val w = wakeHour * 60 + wakeMinute
    val aw = if (w < s) w + 24 * 60 else w
    val totalMin = aw - s
    val c = Calendar.getInstance()
    if (wakeHour <= 12) c.add(Calendar.DAY_OF_YEAR, -1)
    return calendarDayNo(c) to totalMin
}

private fun calendarDayNo(cal: Calendar): Int {
    val y = cal.get(Calendar.YEAR) * 10_000
    val m = (cal.get(Calendar.MONTH) + 1) * 100
    val d = cal.get(Calendar.DAY_OF_MONTH)
    return y + m + d
}

/**
 * UI-facing proxy for the cloud health indexes. [day] mirrors the last fetched
 * day in memory.
 */
object HealthIndexRepository {
    private const val TAG = "HealthIndexRepository"
    private const val TYPE_RECOVERY = "recovery"
    private const val TYPE_STRAIN = "strain"
    private const val RECOMPUTE = 1
    private const val MANUAL_SLEEP_CLOCK_KEY = "manual_sleep_last_clock_"

    private val DEFAULT_SLEEP_CLOCK = ManualSleepClock(23, 0, 7, 0)

    private val _day = MutableLiveData<HealthIndexDay?>()
    val day: LiveData<HealthIndexDay?> = _day

    private val refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun currentDay(): HealthIndexDay? = _day.value

    /**
     * Pulls the recovery and strain rows for today's day and returns a model for
     * the card. Each fetch is independent: a failure on one side does not sink
     * the other. The call fails only when BOTH are unavailable, or when MAC is
     * unbound.
     */
    suspend fun loadToday(mac: String): HealthIndexDay {
        if (mac.isBlank()) throw HealthIndexException("mac.required")
        val recoveryDay = recoveryDayNo()
        val strainDay = strainDayNo()
        LogUtils.i(TAG, "GET day mac=$mac recoveryDay=$recoveryDay strainDay=$strainDay")
        // The two indexes are independent cloud rows on different days: one side
        // failing must not take the other down with it.
        val recoveryResult = runCatching {
            unwrap(HealthIndexApi.service.day(recoveryDay, mac, TYPE_RECOVERY))
        }
        val strainResult = runCatching {
            unwrap(HealthIndexApi.service.day(strainDay, mac, TYPE_STRAIN))
        }
        if (recoveryResult.isFailure && strainResult.isFailure) {
            // Both sides failed here, so the recovery error is rethrown first; the strain error is
            // the fallback and is never null because its result is a failure.
            throw recoveryResult.exceptionOrNull()
                ?: strainResult.exceptionOrNull()!!
        }
        val previous = _day.value
        val recoveryData = recoveryResult.getOrNull()
        val strainData = strainResult.getOrNull()
        // The sync time comes from the recovery response when it succeeded, else from strain; with
        // neither, the previous label and clock are kept.
        val syncClock = syncClock(recoveryData?.syncAtMs ?: strainData?.syncAtMs)
        // A side that failed keeps its previous cached value if there is one for the same day, so a
        // transient error doesn't blank a number the user was already seeing.
        val recovery = recoveryData
            ?.items
            ?.firstOrNull { it.indexType == TYPE_RECOVERY }
            ?: previous?.takeIf { recoveryData == null && it.dayNo == strainDay }?.recovery
        val strain = strainData
            ?.items
            ?.firstOrNull { it.indexType == TYPE_STRAIN }
            ?: previous?.takeIf { strainData == null && it.dayNo == strainDay }?.strain
        // The model's dayNo is the strain day, while recomputeRecovery compares its day against
        // recoveryDayNo().
        val next = HealthIndexDay(
            dayNo = strainDay,
            recovery = recovery,
            strain = strain,
            syncLabel = syncClock?.let { "同步于$it" } ?: previous?.syncLabel.orEmpty(),
            syncClock = syncClock ?: previous?.syncClock
        )
        // postValue delivers to observers later, so callers should use the returned value, not
        // _day.
        _day.postValue(next)
        return next
    }

    /**
     * Recent rows for the detail-screen charts. A failure surfaces to the caller;
     * there is no local fallback.
     */
    suspend fun loadTrend(mac: String, listType: String, indexType: String): TrendData {
        if (mac.isBlank()) throw HealthIndexException("mac.required")
        LogUtils.i(TAG, "GET list mac=$mac listType=$listType indexType=$indexType")
        return unwrap(HealthIndexApi.service.list(listType, indexType, mac))
    }

    /**
     * Saves a manually time-picked sleep range, then re-fetches the day's recovery
     * with recompute so the manual sleep is counted in the displayed score.
     *
     * Upload is synchronous (throws on failure). The recompute is fired in the
     * background and is best-effort: a failure is only logged.
     */
    suspend fun saveManualSleep(
        sleepHour: Int,
        sleepMinute: Int,
        wakeHour: Int,
        wakeMinute: Int
    ) {
        val device = DeviceDao.getCurrentDevice()
        val mac = device?.mac ?: ""
        if (mac.isBlank()) throw HealthIndexException("mac.required")

        val (dayNo, durationMin) = manualSleepDay(sleepHour, sleepMinute, wakeHour, wakeMinute)
        // A zero or negative duration is rejected before anything is cached or uploaded.
        if (durationMin <= 0) throw HealthIndexException("sumDurationMin.required")
        val sleepStartSec = sleepStartSec(sleepHour, sleepMinute, wakeHour, wakeMinute)
        // Cached before the upload, so the picked range becomes the next default even if the
        // upload then fails.
        saveLastManualSleepClock(sleepHour, sleepMinute, wakeHour, wakeMinute)

        LogUtils.i(TAG, "manual sleep mac=$mac dayNo=$dayNo durationMin=$durationMin")
        val uploaded = withContext(Dispatchers.IO) {
            HiDataManager.uploadManualSleep(
                mac,
                device?.name ?: "",
                sleepStartSec,
                durationMin,
                dayNo
            )
        }
        if (!uploaded) throw HealthIndexException("sleep.upload.failed")

        // Runs on refreshScope, not the caller's scope, so it outlives the caller; the
        // SupervisorJob keeps one failed recompute from cancelling other launches.
        refreshScope.launch { recomputeRecovery(mac, dayNo) }
    }

    private suspend fun recomputeRecovery(mac: String, dayNo: Int) {
        LogUtils.i(
            TAG,
            "manual sleep GET day recompute mac=$mac dayNo=$dayNo indexType=$TYPE_RECOVERY"
        )
        val data = try {
            unwrap(HealthIndexApi.service.day(dayNo, mac, TYPE_RECOVERY, RECOMPUTE))
        } catch (e: Exception) {
            LogUtils.e(TAG, "manual sleep GET day recompute failed ${messageOf(e)}")
            return
        }

        val recovery = data.items.orEmpty().firstOrNull { it.indexType == TYPE_RECOVERY }
        LogUtils.i(
            TAG,
            "manual sleep GET day recompute score=${recovery?.score} syncAtMs=${data.syncAtMs}"
        )
        recovery ?: return
        // The recompute finishes in the background after the save returns; if the recovery day has
        // moved on since then, the result is dropped so an older day doesn't replace the card.
        if (dayNo != recoveryDayNo()) return

        val previous = _day.value
        val sync = syncClock(data.syncAtMs)
        _day.postValue(
            HealthIndexDay(
                dayNo = strainDayNo(),
                recovery = recovery,
                strain = previous?.strain,
                syncLabel = sync?.let { "同步于$it" } ?: previous?.syncLabel.orEmpty(),
                syncClock = sync ?: previous?.syncClock
            )
        )
    }

    /**
     * The last manually saved sleep clock range, or a 23:00-07:00 default.
     */
    fun lastManualSleepClock(): ManualSleepClock =
        readCachedManualSleepClock() ?: readLocalManualSleepClock() ?: DEFAULT_SLEEP_CLOCK

    private fun readCachedManualSleepClock(): ManualSleepClock? {
        // An unset key splits into one empty part, so the size check returns null.
        val parts = CacheManager.getString(manualSleepClockKey(), "").split(',')
        if (parts.size != 4) return null
        val sleepHour = parts[0].toIntOrNull() ?: return null
        val sleepMinute = parts[1].toIntOrNull() ?: return null
        val wakeHour = parts[2].toIntOrNull() ?: return null
        val wakeMinute = parts[3].toIntOrNull() ?: return null
        // Out-of-range values are treated as unset rather than clamped.
        if (sleepHour !in 0..23 || wakeHour !in 0..23 ||
            sleepMinute !in 0..59 || wakeMinute !in 0..59
        ) return null
        return ManualSleepClock(sleepHour, sleepMinute, wakeHour, wakeMinute)
    }

    /**
     * Falls back to the local sleep record saved by manual entry, taking the most
     * recently modified one of the recovery day and today.
     */
    private fun readLocalManualSleepClock(): ManualSleepClock? {
        val uid = UserDao.getUid()?.takeIf { it.isNotBlank() } ?: return null
        val days = listOf(recoveryDayNo(), todayDayNo())
        // Empty files are skipped. When both days have a file, the most recently modified one
        // wins.
        val file = days.map {
            File("${AppPath.getAppCache()}sleep$uid-${dayStartSec(it)}.json")
        }.filter { it.isFile && it.length() > 0L }
            .maxByOrNull { it.lastModified() } ?: return null

        return runCatching {
            val rows = JSONArray(file.readText())
            // This return leaves readLocalManualSleepClock itself, because runCatching is inline;
            // only a record with exactly one row is used.
            if (rows.length() != 1) return null
            val row = rows.getJSONObject(0)
            val startSec = row.optLong("timestamp")
            val durationMin = row.optInt("duration")
            if (startSec <= 0L || durationMin <= 0) return null
            val start = Calendar.getInstance().apply { timeInMillis = startSec * 1000L }
            val end = Calendar.getInstance().apply {
                // Multiplying by 60L keeps the sum in Long. For example, a 23:00 start with 480
                // minutes gives a 07:00 wake time.
                timeInMillis = (startSec + durationMin * 60L) * 1000L
            }
            ManualSleepClock(
                start.get(Calendar.HOUR_OF_DAY),
                start.get(Calendar.MINUTE),
                end.get(Calendar.HOUR_OF_DAY),
                end.get(Calendar.MINUTE)
            )
        }.getOrNull()
    }

    /**
     * dayNo is a yyyyMMdd number: /10000 gives the year, /100 % 100 the month (minus 1 because
     * Calendar months start at 0), and % 100 the day. The result is local midnight, in seconds.
     */
    private fun dayStartSec(dayNo: Int): Long {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, dayNo / 10000)
            set(Calendar.MONTH, dayNo / 100 % 100 - 1)
            set(Calendar.DAY_OF_MONTH, dayNo % 100)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis / 1000L
    }

    // Cache the chosen clock range per account.
    private fun saveLastManualSleepClock(
        sleepHour: Int,
        sleepMinute: Int,
        wakeHour: Int,
        wakeMinute: Int
    ) {
        CacheManager.saveString(
            manualSleepClockKey(),
            "$sleepHour,$sleepMinute,$wakeHour,$wakeMinute"
        )
    }

    private fun manualSleepClockKey(): String =
        MANUAL_SLEEP_CLOCK_KEY + (UserDao.getUid() ?: "")

    private fun <T> unwrap(envelope: HealthIndexEnvelope<T>): T {
        // A non-zero code or missing data counts as failure, even when the HTTP call succeeded.
        if (envelope.code != 0 || envelope.data == null) {
            throw HealthIndexException(envelope.message ?: "health-index failed")
        }
        return envelope.data!!
    }

    /**
     * Reads the failure message the backend returned in the error body of the first
     * [HttpException] in the cause chain, falling back to [Throwable.message].
     */
    fun messageOf(error: Throwable): String {
        // Walks the cause chain, so an HttpException wrapped by other exceptions is still found.
        val httpError = generateSequence(error) { it.cause }
            .filterIsInstance<HttpException>()
            .firstOrNull()
        if (httpError != null) {
            val fromBody = runCatching {
                val body = httpError.response()?.errorBody()?.string().orEmpty()
                // A non-JSON body or a missing message yields null or blank, and the code falls
                // through to the exception's own message.
                JSONObject(body).optString("message")
            }.getOrNull()
            if (!fromBody.isNullOrBlank()) return fromBody
        }
        return (error as? HealthIndexException)?.message ?: error.message ?: "health-index failed"
    }
}
