/*
 * Backs a daily sport screen with two independent flows that publish to LiveData from IO
 * coroutines in viewModelScope. loadData queries step records and then sport records for a
 * caller-given time range and posts each list as soon as it is read. loadInsight builds a
 * seven-day summary from HiDataManager queries made day by day, posts it as JSON to a remote
 * persona-insight service with Basic authorization, and maps the reply into InsightResult. During
 * an insight request the three insight LiveData fields are reset first, so observers see loading
 * and then either a result or an error message.
 */
package com.tormeria.feature.health.rainbow.viewModel

import android.os.Build
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.health.StepHelp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DailySportViewModel : BaseViewModel() {

    /**
     * Parsed reply of the insight service; the audio fields are null when the reply omits them or
     * holds JSON null, and actions is empty when the array is missing.
     */
    data class InsightResult(
        val insight: String,
        val actions: List<String>,
        val insightAudio: String?,
        val actionsAudio: String?
    )

    val stepLiveData = MutableLiveData<List<HealthData>>()
    val sportLiveData = MutableLiveData<List<SportData>>()

    // AI Persona Insight
    val insightResult = MutableLiveData<InsightResult?>()
    val insightLoading = MutableLiveData<Boolean>()
    val insightError = MutableLiveData<String?>()

    private val gson = Gson()
    /**
     * Shared by every insight call; the read timeout is twice the connect timeout, since the reply
     * is awaited after the upload.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * The two queries run one after another in the same coroutine, so step data is posted before
     * the sport query starts; postValue is needed because this runs off the main thread.
     */
    fun loadData(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = loadStepData(startTime, endTime)
            stepLiveData.postValue(list)

            val sportList = loadSportCount(startTime, endTime)
            sportLiveData.postValue(sportList)
        }
    }

    fun loadInsight(scenario: String, persona: String, source: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // The previous result and error are cleared before the request, so an observer never
            // shows a stale insight next to a new loading state.
            insightLoading.postValue(true)
            insightError.postValue(null)
            insightResult.postValue(null)
            try {
                val healthData = collect7DayHealthData()
                val resp = callPersonaInsightApi(scenario, persona, healthData, source)
                insightResult.postValue(resp)
            } catch (e: Exception) {
                // Any failure, from the data queries, the network call or the JSON parsing, ends
                // up here as an error text, with a fixed fallback when the exception has no
                // message.
                insightError.postValue(e.message ?: "请求失败")
            } finally {
                // Runs on success and on failure, so loading is always switched off.
                insightLoading.postValue(false)
            }
        }
    }

    /**
     * Returns seven maps ordered oldest day first, each holding a date string and only the metrics
     * that came out positive.
     */
    private suspend fun collect7DayHealthData(): List<MutableMap<String, Any>> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayStart = DateUtil.getDayStartTime()

        // Ignores zero and negative readings and truncates the mean: [0, 70, 81] gives 75, and an
        // empty or all-zero list gives 0, which later keeps the key out of the map.
        fun avgPositive(list: List<HealthData>): Int {
            val vals = list.map { it.value }.filter { it > 0 }
            return if (vals.isEmpty()) 0 else vals.average().toInt()
        }

        val result = mutableListOf<MutableMap<String, Any>>()
        for (i in 6 downTo 0) {
            // todayStart is treated as seconds: it is scaled to milliseconds for addDay and back,
            // so i = 6 yields the start of the day six days before today.
            val dayStart = DateUtil.addDay(todayStart * 1000L, -i) / 1000
            val dayEnd = DateUtil.getDayEndTime(dayStart)

            val stepList = loadStepData(dayStart, dayEnd)
            val steps = StepHelp.getStepAllData(stepList).first
            val kcal = StepHelp.getActiveDurationAndTimeAndKcal(stepList).third.toInt()
            val hr = avgPositive(loadHealthTypeData(10001, dayStart, dayEnd))
            val spo2 = avgPositive(loadHealthTypeData(10003, dayStart, dayEnd))
            val bp = avgPositive(loadHealthTypeData(10006, dayStart, dayEnd))
            val br = avgPositive(loadHealthTypeData(10008, dayStart, dayEnd))
            val sleepList = loadHealthTypeData(10005, dayStart, dayEnd)
            // Total sleep leaves out type 3; type 2 counts as deep sleep
            val totalSleep = sleepList.filter { it.getValue("value_sleep_type") != 3 }.sumOf { it.getValue("value_duration") }
            val deepSleep = sleepList.filter { it.getValue("value_sleep_type") == 2 }.sumOf { it.getValue("value_duration") }
            // Integer percentage that truncates, e.g. 90 deep out of 400 total gives 22; a day
            // without sleep records gives 0 and no key.
            val deepSleepRatio = if (totalSleep > 0) deepSleep * 100 / totalSleep else 0

            // Only the date key is always present; a metric with no positive value is left out
            // instead of being sent as zero.
            result.add(mutableMapOf<String, Any>("date" to sdf.format(Date(dayStart * 1000L))).apply {
                // Only the first record returned is used, not an average like the other metrics.
                val hrv = loadHealthTypeData(10009, dayStart, dayEnd).firstOrNull()
                if (steps > 0) put("steps", steps)
                if (kcal > 0) put("caloriesServer", kcal)
                if (hr > 0) put("heartRate", hr)
                if (spo2 > 0) put("bloodOxygen", spo2)
                if (bp > 0) put("pressure", bp)
                if (br > 0) put("breathingRate", br)
                if (totalSleep > 0) put("sleepMinutes", totalSleep)
                if (deepSleepRatio > 0) put("deepSleepRatio", deepSleepRatio)
                if (hrv != null && hrv.value > 0) put("hrv", hrv.value)
            })
        }
        return result
    }

    private suspend fun loadHealthTypeData(type: Int, startTime: Long, endTime: Long): List<HealthData> {
        return HiDataManager.queryData(
            HealthConfig.Builder(type)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setIsDesc(false)
                .build()
        )
    }

    private fun callPersonaInsightApi(
        scenario: String,
        persona: String,
        healthData: List<Map<String, Any>>,
        source: String = ""
    ): InsightResult {
        // The Authorization header carries this fixed string in Base64 without line breaks, as
        // Basic authentication requires.
        val token = Base64.encodeToString("USER:PASSWORD_PLACEHOLDER".toByteArray(), Base64.NO_WRAP)
        val bodyMap = mutableMapOf<String, Any>(
            "scenario" to scenario,
            "persona" to persona,
            "healthData" to healthData,
            "os" to "Android",
            "osVersion" to Build.VERSION.RELEASE,
            "userId" to UserDao.getUser().uid.toString()
        )
        // An empty source, the default, leaves the key out of the body entirely.
        if (source.isNotEmpty()) bodyMap["source"] = source
        val bodyJson = gson.toJson(bodyMap)
        val request = Request.Builder()
            .url("https://ai-cloud.example/ai/api/v1/persona-insight")
            .header("Authorization", "Basic $token")
            .post(bodyJson.toRequestBody("application/json".toMediaType()))
            .build()

        // A blocking call, which is why callers run it on Dispatchers.IO.
        val body = httpClient.newCall(request).execute().body?.string()
            ?: throw Exception("响应为空")

        val json = gson.fromJson(body, JsonObject::class.java)
        val code = json.get("code")?.asInt
        // Success is decided by the code field in the JSON body; a missing code is null and also
        // fails, giving a message such as "(null)" in the fallback text.
        if (code != 200) {
            val msg = json.get("msg")?.asString ?: "接口错误($code)"
            throw Exception(msg)
        }
        val data = json.getAsJsonObject("data")
        return InsightResult(
            insight = data.get("insight")?.asString ?: "",
            actions = data.getAsJsonArray("actions")?.map { it.asString } ?: emptyList(),
            insightAudio = data.get("insightAudio")?.takeUnless { it.isJsonNull }?.asString,
            actionsAudio = data.get("actionsAudio")?.takeUnless { it.isJsonNull }?.asString
        )
    }

    /**
     * Queried with an empty list as the first builder argument and the caller's time range.
     */
    private suspend fun loadSportCount(startTime: Long, endTime: Long): List<SportData> {
        return HiDataManager.querySportData(
            SportConfig.Builder(emptyList(), startTime, endTime).build()
        )
    }

    /**
     * Unlike loadHealthTypeData, step records are requested in descending order.
     */
    private suspend fun loadStepData(startTime: Long, endTime: Long): List<HealthData> {
        return HiDataManager.queryData(
            HealthConfig.Builder(10000)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setIsDesc(true)
                .build()
        )
    }
}
