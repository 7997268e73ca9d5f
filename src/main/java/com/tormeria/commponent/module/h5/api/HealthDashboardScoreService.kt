/*
 * Computes today's health score for the user's chosen scene from health records queried through
 * HiDataManager, and stores the result in the cache for a JS page to read. recalculate does the
 * work in a background coroutine. It reads the uid and the stored scene, then queries each metric
 * for the current calendar day. Each raw value is mapped to 0..100 by scoreDimension, and each
 * scene in sceneWeights gets a weighted average. The result is written to the scene-info key, the
 * score key and a 30-day history, and events are then posted. getScoreHistory reads that history
 * back as one entry per day.
 */
package com.tormeria.commponent.module.h5.api

import com.tormeria.common.EventMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 健康仪表盘原生评分服务
 *
 * 按场景计算评分
 * 评分结果写到两个Key：
 *   - health_dashboard_score_{userId}
 *   - health_dashboard_scene_info_{userId}
 * 评分变更后通过 EventMgr 通知 JS 端刷新
 */
object HealthDashboardScoreService {

    /**
     * Holds one JSON object per user, keyed by yyyy-MM-dd date. saveDailyScore writes it and trims
     * it, and getScoreHistory reads it.
     */
    private const val HISTORY_KEY_PREFIX = "health_dashboard_score_history_"

    // 每场景的指标及权重，权重加总 100
    private val sceneWeights: Map<String, List<Pair<String, Int>>> = mapOf(
        "exam" to listOf("sleep" to 30, "stress" to 25, "hrv" to 15, "steps" to 15, "spo2" to 10, "resp" to 5),
        "recovery" to listOf("hrv" to 30, "sleep" to 25, "stress" to 20, "heartRate" to 15, "spo2" to 10),
        "fatburn" to listOf("steps" to 30, "heartRate" to 15, "sleep" to 10, "spo2" to 20, "stress" to 25),
        "sleep" to listOf("sleep" to 60, "hrv" to 20, "resp" to 20)
    )

    /**
     * Returns at once while the work runs in the background. completion gets (0, "") when there is
     * no uid or no stored scene, (score, grade) on success, and (0, "较差") when anything throws.
     */
    fun recalculate(completion: ((Int, String) -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val uid = UserDao.getUid()
                if (uid.isNullOrEmpty()) {
                    completion?.invoke(0, "")
                    return@launch
                }

                // 读取当前场景
                val sceneInfoKey = "health_dashboard_scene_info_${uid}"
                // A missing key defaults to "{}", and malformed JSON falls back to an empty
                // object, so both lead to an empty scene and the early return.
                val sceneInfoJson = CacheManager.getString(sceneInfoKey, "{}")
                val sceneInfo = try { JSONObject(sceneInfoJson) } catch (e: Exception) { JSONObject() }
                val scene = sceneInfo.optString("scene", "")
                // The scene must already be stored elsewhere. A scene name absent from
                // sceneWeights still runs to the end, but optInt and optString then give score 0
                // and grade "".
                if (scene.isEmpty()) {
                    completion?.invoke(0, "")
                    return@launch
                }

                // 时间范围（今日）
                val calendar = Calendar.getInstance()
                // Sets local midnight in the default time zone. Query bounds are in seconds, not
                // milliseconds.
                calendar.set(Calendar.HOUR_OF_DAY, 0); calendar.set(Calendar.MINUTE, 0); calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)
                val startTime = calendar.timeInMillis / 1000
                // Milliseconds stay 0 from the earlier set, so the end bound is 23:59:59.000
                // today.
                calendar.set(Calendar.HOUR_OF_DAY, 23); calendar.set(Calendar.MINUTE, 59); calendar.set(Calendar.SECOND, 59)
                val endTime = calendar.timeInMillis / 1000

                // 查询各指标
                val stepCfg = HealthConfig.Builder(10000, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val stepL = HiDataManager.queryData(stepCfg)
                // Steps and calories both come only from the first returned record, not from a sum
                // over the list.
                val steps = if (stepL.isNotEmpty()) stepL[0].getValue("value_step_total") else 0
                val calories = if (stepL.isNotEmpty()) stepL[0].getValue("value_step_kcal") else 0

                val hrCfg = HealthConfig.Builder(10001, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val hrL = HiDataManager.queryData(hrCfg)
                val heartRate = if (hrL.isNotEmpty()) hrL[0].value else 0

                val sleepCfg = HealthConfig.Builder(10005, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val sleepL = HiDataManager.queryData(sleepCfg)
                // Adds up value_duration only for records whose value_sleep_type is 1, 2 or 3. The
                // total is then scored against the 420..540 range.
                var sleepMin = 0
                for (s in sleepL) {
                    val t = s.getValue("value_sleep_type")
                    if (t == 1 || t == 2 || t == 3) sleepMin += s.getValue("value_duration")
                }

                val stressCfg = HealthConfig.Builder(10006, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val stressL = HiDataManager.queryData(stressCfg)
                val stress = if (stressL.isNotEmpty()) stressL[0].value else 0

                val spo2Cfg = HealthConfig.Builder(10003, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val spo2L = HiDataManager.queryData(spo2Cfg)
                val spo2 = if (spo2L.isNotEmpty()) spo2L[0].value else 0

                val respCfg = HealthConfig.Builder(10008, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
                val respL = HiDataManager.queryData(respCfg)
                val resp = if (respL.isNotEmpty()) respL[0].value else 0

                // Unlike the queries above, a failure here turns into 0 instead of aborting the
                // whole recalculation.
                val hrv = queryHrv(startTime, endTime)

                // Worked values: sleep 480 sits at the midpoint of 420..540 and scores 95. Stress
                // 20 scores 90 - 20/40*30 = 75. Steps 8000 score only 75, because the 8000..99999
                // range puts the 95-point midpoint near 54000.
                val norms = mapOf(
                    "sleep" to scoreDimension(sleepMin, 420, 540, false),
                    "stress" to scoreDimension(stress, 0, 40, true),
                    "hrv" to scoreDimension(hrv, 40, 100, false),
                    "steps" to scoreDimension(steps, 8000, 99999, false),
                    "heartRate" to scoreDimension(heartRate, 60, 100, false),
                    "spo2" to scoreDimension(spo2, 95, 100, false),
                    "resp" to scoreDimension(resp, 12, 20, false)
                )

                // Raw values decide which metrics take part. A metric at 0 or below is left out of
                // both the weighted sum and the weight total, so missing data does not pull a
                // scene down.
                val metrics = mapOf(
                    "sleep" to sleepMin, "stress" to stress, "hrv" to hrv,
                    "steps" to steps, "heartRate" to heartRate, "spo2" to spo2, "resp" to resp
                )

                // 计算所有场景评分（只计入有数据的指标）
                val sceneScores = JSONObject()
                val sceneGrades = JSONObject()
                for ((key, weights) in sceneWeights) {
                    // Example for exam with only sleep (95) and stress (75) present: (95*30 +
                    // 75*25) / 55 = 4725 / 55, which is 85 after integer division.
                    var wSum = 0; var scoreSum = 0
                    for ((metric, weight) in weights) {
                        if ((metrics[metric] ?: 0) > 0) {
                            scoreSum += (norms[metric] ?: 0) * weight
                            wSum += weight
                        }
                    }
                    val sc = if (wSum > 0) (scoreSum / wSum).coerceIn(0, 100) else 0
                    sceneScores.put(key, sc)
                    // Grade bands are 90+, 75+, 60+ and 40+, with everything else below. An 85
                    // falls in the 75 band.
                    sceneGrades.put(key, when {
                        sc >= 90 -> "优秀"
                        sc >= 75 -> "良好"
                        sc >= 60 -> "一般"
                        sc >= 40 -> "偏低"
                        else -> "较差"
                    })
                }

                // All four scenes are scored and stored under "scores" and "grades", but only the
                // stored scene's values are reported as score and grade.
                val score = sceneScores.optInt(scene, 0)
                val grade = sceneGrades.optString(scene, "")

                // 写回场景缓存
                val sceneInfoToUpdate = try { JSONObject(CacheManager.getString(sceneInfoKey, "{}")) } catch (e: Exception) { JSONObject() }
                // A failure while building or saving here is swallowed, so the score key, the
                // history and the events are still written.
                try {
                    sceneInfoToUpdate.put("score", score)
                    sceneInfoToUpdate.put("grade", grade)
                    sceneInfoToUpdate.put("scores", sceneScores)
                    sceneInfoToUpdate.put("grades", sceneGrades)
                    sceneInfoToUpdate.put("calories", calories)
                    sceneInfoToUpdate.put("steps", steps)
                    sceneInfoToUpdate.put("sleepMin", sleepMin)
                    sceneInfoToUpdate.put("heartRate", heartRate)
                    sceneInfoToUpdate.put("stress", stress)
                    sceneInfoToUpdate.put("hrv", hrv)
                    sceneInfoToUpdate.put("spo2", spo2)
                    sceneInfoToUpdate.put("updateTime", System.currentTimeMillis() / 1000)
                    CacheManager.saveString(sceneInfoKey, sceneInfoToUpdate.toString())
                } catch (_: Exception) {}

                // 写到全局评分 Key
                val scoreKey = "health_dashboard_score_${uid}"
                // timestamp here is in milliseconds, while updateTime in the scene info is in
                // seconds.
                val scoreInfo = JSONObject().apply {
                    put("score", score)
                    put("grade", grade)
                    put("timestamp", System.currentTimeMillis())
                    put("scene", scene)
                }
                CacheManager.saveString(scoreKey, scoreInfo.toString())

                // 保存每日评分历史
                saveDailyScore(uid, score, grade, mapOf("steps" to steps, "heartRate" to heartRate, "stress" to stress, "hrv" to hrv, "spo2" to spo2, "sleepMin" to sleepMin, "resp" to resp))

                // 通知 JS 端
                EventMgr.getCommonEvent().post(1)
                // The grade is placed inside a single-quoted JS argument, so any single quote in
                // it is backslash-escaped.
                val jsEscaped = grade.replace("'", "\\'")
                // Only the JS-call event is posted on the main thread. completion below runs back
                // on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    EventMgr.getCallJsMethodEvent().post("onScoreUpdate" to "$score, '$jsEscaped'")
                }
                completion?.invoke(score, grade)
            } catch (e: Exception) {
                // Caches written before the failure stay as they are, so a failed run can leave
                // them partly updated.
                completion?.invoke(0, "较差")
            }
        }
    }

    // 归一化：基于正常范围区间映射，非简单按比例缩放
    // invert=true → 值越小越好（压力）
    // 归一化到 0-100：
    //   - 正常范围 [lo, hi]：75-95 分，越接近中点越高
    //   - 超出范围：线性惩罚，最低 10 分
    private fun scoreDimension(value: Int, lo: Int, hi: Int, invert: Boolean): Int {
        // Missing or non-positive input scores 0. It is also left out of weighting by the metrics
        // check in recalculate.
        if (value <= 0) return 0
        if (invert) {
            // 越低越好：≤lo 得 95，[lo, hi] 内 90→60，>hi 继续扣分至最低 10
            if (value <= lo) return 95
            // Linear from 90 at lo to 60 at hi: stress 40 gives 90 - 30 = 60. A value just above
            // hi drops to 50 on the next line.
            if (value <= hi) return maxOf(60, (90 - (value - lo).toDouble() / maxOf(hi - lo, 1) * 30).toInt())
            // Loses one point per 2 units above hi: stress 60 gives 50 - 10 = 40. The floor of 10
            // is reached at 120.
            return maxOf(10, 50 - (value - hi) / 2)
        }
        // 正常范围内：给 75-95 分
        if (value in lo..hi) {
            // maxOf keeps half nonzero when lo equals hi. Heart rate 80 is the midpoint of 60..100
            // and scores 95, while 60 or 100 gives dev 1 and scores 75.
            val half = maxOf(hi - lo, 1) * 0.5
            val mid = lo + half
            val dev = abs(value - mid) / half
            return 75 + (20 * (1 - dev.coerceIn(0.0, 1.0))).toInt()  // 75-95 分
        }
        // 偏低时：按比例从 75 线性降低，最低 10 分
        if (value < lo) {
            // Integer maths, multiplying before dividing: spo2 90 gives 75*90/95 = 71, and sleep
            // 300 gives 75*300/420 = 53.
            return maxOf(10, 75 * value / maxOf(lo, 1))
        }
        // 偏高时：每高 2 单位扣 1 分，最低 10 分
        return maxOf(10, 75 - (value - hi) / 2)
    }

    /**
     * Returns the first record's value, or 0 when there are no records or the query throws.
     */
    private suspend fun queryHrv(startTime: Long, endTime: Long): Int {
        return try {
            val cfg = HealthConfig.Builder(10009, startTime, endTime).setIsDesc(true).setQueryOss(false).build()
            val l = HiDataManager.queryData(cfg)
            if (l.isNotEmpty()) l[0].value else 0
        } catch (e: Exception) { 0 }
    }

    /**
     * The fixed-width yyyy-MM-dd pattern makes sorting the keys as strings match date order, which
     * the trimming in saveDailyScore relies on.
     */
    private fun todayKey(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())

    /**
     * Each call replaces today's entry, so the history keeps the last score of each day. All
     * failures are swallowed.
     */
    private fun saveDailyScore(userId: String, score: Int, grade: String, data: Map<String, Int>) {
        try {
            val key = "$HISTORY_KEY_PREFIX$userId"
            val json = CacheManager.getString(key, "{}")
            val history = try { JSONObject(json) } catch (e: Exception) { JSONObject() }
            val today = todayKey()
            val day = JSONObject().apply {
                put("score", score); put("grade", grade)
                for ((k, v) in data) put(k, v)
            }
            history.put(today, day)
            // 只保留最近 30 天
            val keys = history.keys().asSequence().toList().sorted()
            // With 32 dates stored, the two smallest (oldest) are removed, leaving 30.
            if (keys.size > 30) {
                for (old in keys.take(keys.size - 30)) history.remove(old)
            }
            CacheManager.saveString(key, history.toString())
        } catch (e: Exception) {}
    }

    /**
     * Returns days entries, oldest first and ending with today. Days with no entry give zeros. A
     * null uid or unparsable history gives an empty list, and days of 0 or less gives none.
     */
    fun getScoreHistory(days: Int = 7): List<Map<String, Any>> {
        val uid = UserDao.getUid() ?: return emptyList()
        val key = "$HISTORY_KEY_PREFIX$uid"
        val json = CacheManager.getString(key, "{}")
        val history = try { JSONObject(json) } catch (e: Exception) { return emptyList() }

        val cal = Calendar.getInstance()
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val weekdaySdf = java.text.SimpleDateFormat("E", java.util.Locale.CHINA)

        val result = mutableListOf<Map<String, Any>>()
        for (i in days - 1 downTo 0) {
            // Resets to now on each pass, then steps back i days, so each date is derived on its
            // own: with days 7, i runs from 6 down to 0.
            cal.timeInMillis = System.currentTimeMillis()
            cal.add(Calendar.DAY_OF_YEAR, -i)
            val date = sdf.format(cal.time)
            // Uses the short Chinese weekday name, except that the current day is labelled "今天".
            val weekday = if (i == 0) "今天" else weekdaySdf.format(cal.time)
            // optJSONObject gives null for a missing date or a non-object value, and the ?: 0
            // fallbacks then fill each field with 0.
            val day = try { history.optJSONObject(date) } catch (e: Exception) { null }
            result.add(mapOf(
                "date" to date, "weekday" to weekday,
                "score" to (day?.optInt("score", 0) ?: 0),
                "steps" to (day?.optInt("steps", 0) ?: 0),
                "heartRate" to (day?.optInt("heartRate", 0) ?: 0),
                "stress" to (day?.optInt("stress", 0) ?: 0)
            ))
        }
        return result
    }
}
