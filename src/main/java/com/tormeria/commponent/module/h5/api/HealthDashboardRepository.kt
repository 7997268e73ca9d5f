/*
 * Builds the health dashboard's data by merging cached server JSON with today's local health
 * records, and stores the user's chosen scene. It also opens the health mini app for H5 requests
 * and builds event JSON. Data flows from loadHealthJson into toSnapshot and then into
 * buildJumpJson. State is shared through CacheManager entries whose keys end in the user id:
 * scene, scene_info, server_data, start and score. saveScene writes the scene and scene info that
 * loadSceneConfig and loadHealthJson read back, and it calls
 * HealthDashboardScoreService.recalculate only after the info has been saved.
 */
package com.tormeria.commponent.module.h5.api

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.prinora.mini.MiniSDK
import com.tormeria.common.EventMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale

/**
 * 健康仪表盘数据仓库
 * 负责：读写缓存、HiDataManager 健康数据、场景存储、H5 跳转入口、埋点
 */
object HealthDashboardRepository {

    /**
     * Log tag used by the error and debug logs in saveScene and jump.
     */
    private const val TAG = "HealthDashboard"

    // ==================== 配置读取 ====================

    data class SceneConfig(val activeScene: String, val isConnected: Boolean, val locale: String)

    /**
     * Reads the saved scene slug for the current user, or "" if none is saved; isConnected is
     * always false here and locale is the device language code, for example "zh".
     */
    fun loadSceneConfig(): SceneConfig {
        val uid = UserDao.getUid() ?: ""
        val scene = CacheManager.getString("health_dashboard_scene_$uid", "")
        val locale = Locale.getDefault().language
        return SceneConfig(scene, false, locale)
    }

    /**
     * 读取服务端健康数据（JSON 缓存 + HiDataManager 合并）
     */
    suspend fun loadHealthJson(): JSONObject {
        // A missing uid falls back to "", so the keys become the bare prefix and are shared by
        // every user without an id.
        val uid = UserDao.getUid() ?: ""
        val raw = CacheManager.getString("health_dashboard_server_data_$uid", "{}")
        // Unparsable cache text becomes an empty object, so every local fallback below is applied.
        val json = try {
            JSONObject(raw)
        } catch (_: Exception) {
            JSONObject()
        }

        // HiDataManager 数据合并
        val todayStepList = queryTodayData(10000)
        // Local data only fills a metric the server left missing or at 0 (optInt also gives 0 for
        // non-numeric values); for example, server steps 0 and a local total of 5234 give steps
        // 5234.
        if (json.optInt("steps", 0) == 0 && todayStepList.isNotEmpty()) {
            json.put("steps", todayStepList[0].getValue("value_step_total"))
        }
        // Calories come from the same first record as steps; with setIsDesc(true), index 0 is
        // whichever record that ordering puts first.
        if (json.optInt("calories", 0) == 0 && todayStepList.isNotEmpty()) {
            json.put("calories", todayStepList[0].getValue("value_step_kcal"))
        }

        val todayHeartList = queryTodayData(10001)
        if (json.optInt("heartRate", 0) == 0 && todayHeartList.isNotEmpty()) {
            json.put("heartRate", todayHeartList[0].getValue())
        }

        val todayStressList = queryTodayData(10006)
        if (json.optInt("stress", 0) == 0 && todayStressList.isNotEmpty()) {
            json.put("stress", todayStressList[0].getValue())
        }

        // Searches from epoch 0 up to the end of today, capped at 8 records, then picks the newest
        // by time instead of relying on list order.
        val oxygenData = queryRecentData(10003, 8)
        if (oxygenData.isNotEmpty()) {
            val latest = oxygenData.maxByOrNull { it.getTime() }
            val oxygenValue = latest?.getValue() ?: 0
            // Unlike the other metrics, this overwrites any server value; a reading below 60, or
            // no reading at all (latest null gives 0), leaves the server value untouched.
            if (oxygenValue >= 60) {
                json.put("bloodOxygen", oxygenValue)
            }
        }

        val todayBpList = queryTodayData(10008)
        if (json.optInt("respiratoryRate", 0) == 0 && todayBpList.isNotEmpty()) {
            json.put("respiratoryRate", todayBpList[0].getValue())
        }

        // The whole sleep block runs only when the server has no sleep duration, so total, deep,
        // light and ratio always come from the same source.
        if (json.optInt("sleepDuration", 0) == 0) {
            val todaySleepList = queryTodayData(10005)
            var deepSleep = 0; var lightSleep = 0; var totalSleep = 0
            for (data in todaySleepList) {
                val type = data.getValue("value_sleep_type")
                val duration = data.getValue("value_duration")
                // 1、3 计入浅睡，2 计入深睡，其他类型不计入总时长
                when (type) {
                    1 -> lightSleep += duration
                    2 -> deepSleep += duration
                    3 -> lightSleep += duration
                    else -> continue
                }
                // Reached only for types 1 to 3, because else skips the record; records (1,120),
                // (2,60), (4,30) give light 120, deep 60 and total 180.
                totalSleep += duration
            }
            // If no record counted, the server's deepSleep, lightSleep and ratio fields stay as
            // they were.
            if (totalSleep > 0) {
                json.put("sleepDuration", totalSleep)
                json.put("deepSleep", deepSleep)
                json.put("lightSleep", lightSleep)
                // Integer division truncates: 60 * 100 / 180 gives 33.
                json.put("deepSleepRatio", if (totalSleep > 0) deepSleep * 100 / totalSleep else 0)
            }
        }
        // HRV
        val todayHRVList = queryTodayData(10009)
        if (json.optInt("hrv", 0) == 0 && todayHRVList.isNotEmpty()) {
            json.put("hrv", todayHRVList[0].getValue())
        }
        // 用户昵称
        val user = UserDao.getUser()
        // Always overwrites userName; with no user it becomes "".
        json.put("userName", user?.nickname ?: "")
        // 蓝牙连接状态
        json.put("isConnected", false)
        // 原生评分
        val sceneInfo = CacheManager.getString("health_dashboard_scene_info_$uid", "{}")
        // Reads the scene info object that saveScene stores under the same key, taking its score,
        // grade, scores and grades fields.
        try {
            val info = JSONObject(sceneInfo)
            json.put("nativeScore", info.optInt("score", 0))
            json.put("nativeGrade", info.optString("grade", ""))
            // getJSONObject throws if scores or grades is not an object, and the catch then resets
            // nativeScore and nativeGrade even though they were already set.
            if (info.has("scores")) json.put("sceneScores", info.getJSONObject("scores"))
            if (info.has("grades")) json.put("sceneGrades", info.getJSONObject("grades"))
        } catch (_: Exception) {
            json.put("nativeScore", 0)
            json.put("nativeGrade", "")
        }

        return json
    }

    // ==================== 快照模型 ====================

    data class Snapshot(
        val steps: Int = 0,
        val calories: Int = 0,
        val heartRate: Int = 0,
        val stress: Int = 0,
        val stressAvg: Int = 0,
        val bloodOxygen: Int = 0,
        val respiratoryRate: Int = 0,
        val sleepDuration: Int = 0,
        val deepSleep: Int = 0,
        val lightSleep: Int = 0,
        val deepSleepRatio: Int = 0,
        val hrv: Int = 0,
        val userName: String = "",
        val nativeScore: Int = 0,
        val nativeGrade: String = "",
        val sceneScores: Map<String, Int> = emptyMap(),
        val sceneGrades: Map<String, String> = emptyMap(),
        val raw: JSONObject = JSONObject()
    )

    /**
     * Every field falls back to 0, "" or an empty map when its key is absent; raw holds the same
     * JSONObject instance that was passed in.
     */
    fun toSnapshot(json: JSONObject): Snapshot = Snapshot(
        steps = json.optInt("steps", 0),
        calories = json.optInt("calories", 0),
        heartRate = json.optInt("heartRate", 0),
        stress = json.optInt("stress", 0),
        stressAvg = json.optInt("stressAvg", 0),
        bloodOxygen = json.optInt("bloodOxygen", 0),
        respiratoryRate = json.optInt("respiratoryRate", 0),
        sleepDuration = json.optInt("sleepDuration", 0),
        deepSleep = json.optInt("deepSleep", 0),
        lightSleep = json.optInt("lightSleep", 0),
        deepSleepRatio = json.optInt("deepSleepRatio", 0),
        hrv = json.optInt("hrv", 0),
        userName = json.optString("userName", ""),
        nativeScore = json.optInt("nativeScore", 0),
        nativeGrade = json.optString("nativeGrade", ""),
        sceneScores = json.optJSONObject("sceneScores")?.toIntMap() ?: emptyMap(),
        sceneGrades = json.optJSONObject("sceneGrades")?.toStringMap() ?: emptyMap(),
        raw = json
    )

    // ==================== 场景操作 ====================

    fun saveScene(json: String) {
        // Any failure, including malformed input, is logged and swallowed, so callers never see an
        // exception.
        try {
            // Without a uid nothing is tracked, saved or posted.
            val uid = UserDao.getUid() ?: return
            val key = "health_dashboard_scene_$uid"
            val infoKey = "health_dashboard_scene_info_$uid"
            val startKey = "health_dashboard_start_$uid"

            val obj = JSONObject(json)
            val scene = obj.optString("key", "")

            // The event is sent before the cache is updated, so from_scene carries the previous
            // scene.
            if (scene.isNotEmpty()) {
                val currentScene = CacheManager.getString(key, "")
                val params = JSONObject().apply {
                    put("scene", scene)
                    put("from_scene", currentScene)
                }
                BuryPointManager.postEvent(
                    "click",
                    "healthScene_select",
                    "healthScene_h5",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    params.toString()
                )
            }

            // An empty key clears the scene, its info, the start marker and the stored score
            // together.
            if (scene.isEmpty()) {
                CacheManager.saveString(key, "")
                CacheManager.saveString(infoKey, "{}")
                CacheManager.saveString(startKey, "")
                CacheManager.saveString("health_dashboard_score_$uid", "")
            } else {
                CacheManager.saveString(key, scene)
                // Merges into the existing info rather than replacing it, so fields written
                // elsewhere (such as scores) survive a scene change.
                val infoJson = CacheManager.getString(infoKey, "{}")
                val info = try {
                    JSONObject(infoJson)
                } catch (_: Exception) {
                    JSONObject()
                }
                info.put("key", scene)
                info.put("scene", scene)
                info.put("name", obj.optString("name", ""))
                info.put("icon", obj.optString("icon", ""))
                // The activation time is set only the first time, or when it is 0, and it persists
                // across re-selections until an empty scene clears the info.
                if (!info.has("activationTimestamp") || info.optLong("activationTimestamp", 0) == 0L) {
                    info.put("activationTimestamp", System.currentTimeMillis())
                }
                CacheManager.saveString(infoKey, info.toString())
                // Recalculation runs after the info is saved, so it sees the new scene.
                HealthDashboardScoreService.recalculate()
            }
            // Posted after both the clear and the save branch.
            EventMgr.getCommonEvent().post(1)
        } catch (e: Exception) {
            LogUtils.e(TAG, "saveScene failed", e)
        }
    }

    // ==================== H5 跳转原生 ====================

    /**
     * H5 跳转原生入口
     * type: miniapp_health
     */
    fun jump(context: Context, json: String) {
        // Malformed JSON or URL building errors are logged and the jump is dropped.
        try {
            val obj = JSONObject(json)
            val type = obj.optString("type", "")
            LogUtils.d(TAG, "jumpNativeFunction: type=$type, params=$obj")

            // Other types are only logged and ignored.
            if ("miniapp_health" == type) {
                val url = StringBuilder(
                    "prinora://miniapp.prinora.com/miniapp/startapp?appId=mini-health&forceSysWebView=true"
                )
                // Every key except type becomes a query parameter; values are URL-encoded and keys
                // are not, so {"page":"a b"} appends &page=a+b.
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    if ("type" == k) continue
                    url.append("&").append(k).append("=")
                        .append(URLEncoder.encode(obj.optString(k, ""), "UTF-8"))
                }
                LogUtils.d(TAG, "跳转小程序 URL: $url")
                // A non-Activity context makes this null, and nothing is launched.
                val activity = context as? Activity
                activity?.runOnUiThread {
                    // The runnable may run after the outer try has returned, so it needs its own
                    // catch.
                    try {
                        MiniSDK.startApp(activity, Uri.parse(url.toString()))
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "startApp failed", e)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "jump failed", e)
        }
    }

    // ==================== 打点 ====================

    /**
     * 构建统一跳转事件 JSON（含场景分数 + 维度指标）
     * @param type      跳转类型
     * @param sceneKey  当前场景 slug，用于取对应场景分数
     * @param sceneName 场景中文名
     * @param data      当前健康数据快照（只填有数据的维度）
     */
    fun buildJumpJson(type: String, sceneKey: String, sceneName: String, data: Snapshot): String {
        // A local record pairing a metric's JSON key and value with its display label and unit;
        // fmt overrides the plain number rendering.
        data class Dim(
            val key: String, val value: Int, val label: String, val unit: String,
            val fmt: ((Int) -> String)? = null
        )

        val d = JSONObject()
        d.put("type", type)
        d.put("scene", sceneKey)
        d.put("sceneName", sceneName)

        // 场景分数：优先取当前场景对应分数，其次原生计算值
        val scoreForScene = data.sceneScores[sceneKey] ?: data.nativeScore
        // A scene missing from sceneScores falls back to nativeScore; for example, sceneScores
        // {"sleep":82} gives 82 for "sleep" but nativeScore for "exam", and a score of 0 is
        // omitted.
        if (scoreForScene > 0) d.put("score", scoreForScene)

        // The scene slug picks which metrics are reported and in what order; any unknown slug uses
        // the last list.
        val dims = when (sceneKey) {
            "exam" -> listOf(
                Dim("stress",           data.stress,           "压力指数",  ""),
                Dim("stressAvg",        data.stressAvg,        "7日平均压力", ""),
                Dim("sleepH",           data.sleepDuration,    "睡眠时长",  "小时", { v -> "%.1f".format(Locale.US, v / 60.0) }),
                Dim("deepSleepRatio",   data.deepSleepRatio,   "深睡比例",  "%"),
                Dim("heartRate",        data.heartRate,        "心率",      "bpm"),
                Dim("bloodOxygen",      data.bloodOxygen,      "血氧",      "%"),
                Dim("steps",            data.steps,            "步数",      "步"),
            )
            "sleep" -> listOf(
                Dim("sleepH",         data.sleepDuration,  "睡眠时长", "小时", { v -> "%.1f".format(Locale.US, v / 60.0) }),
                Dim("deepSleepRatio", data.deepSleepRatio, "深睡比例", "%"),
                Dim("deepSleep",      data.deepSleep,      "深睡时长", "分钟"),
                Dim("lightSleep",     data.lightSleep,     "浅睡时长", "分钟"),
                Dim("respiratoryRate",data.respiratoryRate,"呼吸频率", "次/分"),
                Dim("stress",         data.stress,         "睡前压力", ""),
            )
            "fatburn" -> listOf(
                Dim("steps",    data.steps,         "步数",     "步"),
                Dim("calories", data.calories,      "活动消耗", "千卡"),
                Dim("heartRate",data.heartRate,     "心率",     "bpm"),
                Dim("sleepH",   data.sleepDuration, "睡眠时长", "小时", { v -> "%.1f".format(Locale.US, v / 60.0) }),
            )
            "recovery" -> listOf(
                Dim("heartRate",     data.heartRate,       "静息心率", "bpm"),
                Dim("stress",        data.stress,          "压力水平", ""),
                Dim("sleepH",        data.sleepDuration,   "睡眠时长", "小时", { v -> "%.1f".format(Locale.US, v / 60.0) }),
                Dim("bloodOxygen",   data.bloodOxygen,     "血氧",     "%"),
                Dim("respiratoryRate",data.respiratoryRate,"呼吸频率", "次/分"),
            )
            else -> listOf( // 其他场景
                Dim("heartRate", data.heartRate,   "心率",  "bpm"),
                Dim("stress",    data.stress,       "压力",  ""),
                Dim("steps",     data.steps,        "步数",  "步"),
                Dim("sleepH",    data.sleepDuration,"睡眠",  "小时", { v -> "%.1f".format(Locale.US, v / 60.0) }),
            )
        }

        // Collects one "label value+unit" entry for each metric above 0; metrics at 0 are left out
        // of both the JSON and the summary.
        val sb = ArrayList<String>()
        dims.forEach { dim ->
            if (dim.value > 0) {
                // sleepH is formatted from minutes to hours, so 450 renders as "7.5"; Locale.US
                // keeps the decimal point a dot.
                val rendered = dim.fmt?.invoke(dim.value) ?: dim.value.toString()
                // The raw value is stored, so sleepH holds minutes even though the summary shows
                // hours.
                d.put(dim.key, dim.value)
                sb.add("${dim.label} $rendered${dim.unit}")
            }
        }
        // The entries are joined with a full-width comma, for example "心率 72bpm，步数 5000步"; with no
        // entries, the key is absent.
        if (sb.isNotEmpty()) d.put("healthSummary", sb.joinToString("，"))

        return d.toString()
    }

    // ==================== 数据查询 ====================

    private fun getStartOfDay(calendar: Calendar): Long {
        // Mutates the calendar passed in and returns epoch seconds, not milliseconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }

    private fun getEndOfDay(calendar: Calendar): Long {
        // 23:59:59.999 divided by 1000 floors to the last second of the day.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis / 1000
    }

    /**
     * Each bound gets its own Calendar because both helpers mutate their argument.
     */
    private suspend fun queryTodayData(type: Int): List<HealthData> {
        val start = getStartOfDay(Calendar.getInstance())
        val end = getEndOfDay(Calendar.getInstance())
        val config = HealthConfig.Builder(type, start, end)
            .setIsDesc(true)
            .setQueryOss(false)
            .build()
        return HiDataManager.queryData(config)
    }

    private suspend fun queryRecentData(type: Int, limit: Int): List<HealthData> {
        val end = getEndOfDay(Calendar.getInstance())
        // A start of 0 makes the range unbounded into the past; only the limit restricts the
        // result.
        val config = HealthConfig.Builder(type, 0L, end)
            .setIsDesc(true)
            .setLimit(limit)
            .setQueryOss(false)
            .build()
        return HiDataManager.queryData(config)
    }

    // ==================== 工具 ====================

    private fun JSONObject.toIntMap(): Map<String, Int> {
        // Non-numeric values become 0 instead of failing.
        val map = mutableMapOf<String, Int>()
        keys().forEach { k -> map[k] = optInt(k, 0) }
        return map
    }

    private fun JSONObject.toStringMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // optString yields non-string values in their string form, and null or missing values as
        // "".
        keys().forEach { k -> map[k] = optString(k, "") }
        return map
    }
}
