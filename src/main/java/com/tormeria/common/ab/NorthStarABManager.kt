/*
 * Keeps NorthStar AB experiment settings in one singleton. init restores the cached config, or
 * wipes it when the stored user id differs. It then starts a network fetch on an IO coroutine that
 * replaces experimentConfigs, saves it through CacheManager, copies a few flags into cache,
 * reports bury-point events and posts update events. The typed getters resolve a key through
 * optABTestObject (first a NorthStartConfigs default, then a slash path, a top-level key or one
 * nested level) and convert the result with lenient to* helpers. experimentConfigs, experimentIds
 * and requestTime are plain fields: the fetch coroutine writes them, and getters called from any
 * thread read them.
 */
package com.tormeria.common.ab

import android.util.Log
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.NorthStarSceneIdExtendInfo
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.ABPost
import com.tormeria.common.network.entity.video.UserInfo
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DeviceIdUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * NorthStar AB测试配置管理类
 * 用于管理和获取AB测试功能开关
 */
object NorthStarABManager {

    /**
     * 获取实验id列表
     *
     */
    @JvmStatic
    var experimentIds: List<String> = ArrayList()
        private set

    /**
     * Filled by fetchABTestConfig with domains, experimentIds, experimentConfigs and the
     * enableFollow and enableRetryRequest flags; it is a ConcurrentHashMap because the IO
     * coroutine writes it.
     */
    private val abTestConfig = ConcurrentHashMap<String, Any?>()


    /**
     * 获取请求时间
     */
    @JvmStatic
    var requestTime: Long = 0
        /**
         * requestTime is the reqTime of the last successful fetch. It is 0 when the server omits
         * it or after a user switch, and init restores it from cache otherwise.
         */
        private set

    private const val TAG = "NorthStarABManager"
    /**
     * Both network calls in this object run in this scope on Dispatchers.IO, apart from any
     * caller's lifecycle.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // MMKV缓存键
    private const val CACHE_KEY_EXPERIMENT_CONFIGS = "experimentConfigsOfNorthStar"
    /**
     * The stored user id is written only after a successful fetch; init compares it with the new
     * id to decide whether the cached config belongs to someone else.
     */
    private const val CACHE_KEY_CURRENT_USER_ID = "currentUserIdOfNorthStar"
    private const val CACHE_KEY_REQUEST_TIME = "requestTimeOfNorthStar"
    private const val CACHE_KEY_EXPERIMENT_IDS = "experimentIdsOfNorthStar"

    /**
     * The code here only ever replaces this object, never edits it: init, the fetch, and the lazy
     * reload in optABTestObjectOrMmkv each assign a new one.
     */
    private var experimentConfigs = JSONObject()
    var currentUserId: String = ""

    /**
     * 按路径（/分割）或一级、二级key从给定JSON中取值
     */
    private fun lookupConfig(root: JSONObject, key: String): Any? {
        // In path mode "a/b" walks root.opt("a"), then .opt("b"); if any step lands on a
        // non-JSONObject, the result becomes null.
        if (key.contains('/')) {
            var currentObject: Any? = root
            for (part in key.split('/')) {
                if (currentObject == null) break
                currentObject = if (currentObject is JSONObject) currentObject.opt(part) else null
            }
            return currentObject
        }
        val value = root.opt(key)
        if (value != null) {
            return value
        }
        // A plain key checks the top level first, then only one nested level; the first nested
        // object holding the key wins, in keys() iteration order.
        for (k in root.keys()) {
            val nested = root.get(k)
            if (nested is JSONObject) {
                val nestedValue = nested.opt(key)
                if (nestedValue != null) {
                    return nestedValue
                }
            }
        }
        return null
    }

    /**
     * 初始化AB测试配置
     * 请在Application启动或用户登录成功后调用
     */
    fun init(userId: String) {
        currentUserId = userId

        // 读取缓存中的userId，判断是否需要清空旧缓存
        val cachedUserId = CacheManager.getString(CACHE_KEY_CURRENT_USER_ID, "")
        // Read before the branch below, so the previous cached id list is captured even when the
        // cache is about to be cleared.
        val cachedExperimentIds = CacheManager.getData(
            CACHE_KEY_EXPERIMENT_IDS,
            ArrayList::class.java
        ) as? MutableList<String> ?: mutableListOf()

        // Clears only when an id was stored and differs. Example: cached "u1" with init("u2")
        // clears; an empty cached id (nothing fetched yet) keeps whatever config is cached.
        if (cachedUserId.isNotEmpty() && cachedUserId != currentUserId) {
            // userId发生变化，清空旧的实验配置缓存
            LogUtils.i(TAG, "userId changed: $cachedUserId -> $currentUserId, clear experiment cache")
            experimentConfigs = JSONObject()
            requestTime = 0
            CacheManager.saveString(CACHE_KEY_EXPERIMENT_CONFIGS, "")
            CacheManager.saveData(CACHE_KEY_EXPERIMENT_IDS, ArrayList<String>())
            CacheManager.saveLong(CACHE_KEY_REQUEST_TIME, 0L)
        } else {
            // 先从MMKV缓存中读取，构建AB测试配置
            try {
                val cachedConfigStr = CacheManager.getString(CACHE_KEY_EXPERIMENT_CONFIGS)
                experimentConfigs = if (cachedConfigStr.isNotEmpty()) {
                    JSONObject(cachedConfigStr)
                } else {
                    JSONObject()
                }
            } catch (e: Exception) {
                // An unparsable cached string falls back to an empty object, so every getter
                // returns its default until the fetch completes.
                experimentConfigs = JSONObject()
            }
            requestTime = CacheManager.getLong(CACHE_KEY_REQUEST_TIME)
        }
        logBotChatAbConfig("init-cache")

        val userInfo = UserInfo(currentUserId)
        // The fetch is asynchronous, so init returns at once and callers see the cached or cleared
        // config until the network result arrives.
        val abPost = ABPost(appName = "super_app", isDebug = true, userInfo = userInfo)
        fetchABTestConfig(abPost, cachedUserId, cachedExperimentIds)
    }

    private fun fetchABTestConfig(
        abPost: ABPost,
        cachedUserId: String,
        cachedExperimentIds: List<String>
    ) {
        coroutineScope.launch {
            try {
                val result = RetrofitManager.getInstance().northStar.getAB(abPost)
                // A null result or null data leaves the current config untouched; the home/bury
                // setup and the northStarConfigUpdated event below still run.
                val data = result?.data
                if (null != data) {
                    // 放入映射
                    abTestConfig["domains"] = data.domains
                    abTestConfig["experimentIds"] = data.experimentIds
                    abTestConfig["experimentConfigs"] = data.experimentConfigs
                    // Replaced before the flags below are read, so getABTestBoolean later in this
                    // block resolves against the new config.
                    experimentConfigs = data.experimentConfigs
                    requestTime = data.reqTime ?: 0
                    CacheManager.saveLong(CACHE_KEY_REQUEST_TIME, requestTime)
                    CacheManager.saveString(
                        CACHE_KEY_EXPERIMENT_CONFIGS,
                        experimentConfigs.toString()
                    )
                    experimentIds = data.experimentIds

                    LogUtils.i(TAG, "result is $data")
                    CommonNetworkLogger.getInstance().print("", "result = $data")

                    // 根据获取到的配置更新内部变量
                    val superAppServiceConfig =
                        data.experimentConfigs.optJSONObject("superAppServiceConfig")
                    // A missing object or missing field yields false, and that false is still
                    // cached; note the cache key is the object name, not the field name.
                    val enableTracking =
                        superAppServiceConfig?.optBoolean("enableTracking") ?: false
                    CacheManager.saveBoolean("superAppServiceConfig", enableTracking)
                    LogUtils.i(TAG, "enableTracking: $enableTracking")
                    CommonNetworkLogger.getInstance().print("NorthStarAB", "checkEnableFollow")
                    val superFirstConfig =
                        data.experimentConfigs.optJSONObject("superAppFirstPageConfig")
                    val enableFollow = superFirstConfig?.optBoolean("enableFollow") ?: false
                    CacheManager.saveBoolean("superAppFirstPageConfig", enableFollow)
                    abTestConfig["enableFollow"] = enableFollow
                    LogUtils.i(TAG, "enableFollow: $enableFollow")

                    val superAppOptimizeConfig =
                        data.experimentConfigs.optJSONObject("superAppServiceOptimizeConfig")
                    val enableRetryRequest =
                        superAppOptimizeConfig?.optBoolean("enableRetryRequest") ?: false
                    CacheManager.saveBoolean("enableRetryRequest", enableRetryRequest)
                    abTestConfig["enableRetryRequest"] = enableRetryRequest
                    LogUtils.i(TAG, "enableRetryRequest: $enableRetryRequest")

                    // Goes through getABTestBoolean, so a NorthStartConfigs default for this path
                    // takes precedence over the value just fetched.
                    val resolvedBotChatEnable = getABTestBoolean(
                        "superAppOtherPageConfig/enableBotChat",
                        false
                    )
                    logBotChatAbConfig("fetch-network", resolvedBotChatEnable)

                    // 上报AB测试配置成功
                    reportConfigFetched()
                    // Posted only after a successful fetch, unlike northStarConfigUpdated, which
                    // fires on every attempt.
                    EventMgr.commonEvent.post(9)

                    // 保存最新的userId和实验ID列表
                    CacheManager.saveString(CACHE_KEY_CURRENT_USER_ID, currentUserId)
                    CacheManager.saveData(CACHE_KEY_EXPERIMENT_IDS, experimentIds)
                }

            } catch (error: Exception) {
                // Errors are logged and swallowed; control falls through to the setup steps below
                // either way.
                LogUtils.e(TAG, "getAB error = ${error.message}")
            }

            // 在IO线程准备数据，在Main线程发布事件
            withContext(Dispatchers.IO) {
                HomeConfigHelper.initHomeConfig()
                BuryPointManager.initAbBuryConfig()
            }

            // Listeners are notified on the main thread even when the fetch failed, with the value
            // always true.
            withContext(Dispatchers.Main) {
                EventMgr.northStarConfigUpdated.post(true)
            }
        }
    }


    /**
     * 上报AB测试配置成功
     */
    private fun reportConfigFetched() {
        // Posts one UserClustering event built from the fetched experimentIds and requestTime,
        // then fetches per-scene lists and posts one more event for each entry.
        Log.d(TAG, "AB test config fetched successfully. Reporting bury point start")
        //上报埋点
        val sceneInfo = NorthStarSceneIdExtendInfo(
            expIds = experimentIds, sceneId = "super_app",
            requestTime = requestTime, launchId = BuryPointManager.launchId, sessionId = BuryPointManager.sessionId
        )

        BuryPointManager.postEvent(
            "abTest",
            "UserClustering",
            "",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(sceneInfo)
        )

        // A separate launch, so the fetch coroutine continues to its setup steps without waiting
        // for this request.
        coroutineScope.launch {
            try {
                val params = mapOf(
                    "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
                    "" to EventTrackingIPKotlinUtil.IP,
                    "source" to "list"
                )
                val result = RetrofitManager.getInstance().apiVideo.getExpIdsToCess(params)
                if (result?.data != null && result.data.isNotEmpty()) {
                    for (i in result.data.indices) {
                        val sceneId = result.data[i]
                        // Null or empty expIds become emptyList(), a null or empty sceneId becomes
                        // an empty string, and a missing requestTime becomes 0.
                        val sceneInfo = NorthStarSceneIdExtendInfo(
                            expIds = if ((sceneId.expIds?.isNotEmpty()) == true) sceneId.expIds else emptyList(),
                            sceneId = if ((sceneId.sceneId?.isNotEmpty()) == true) sceneId.sceneId else "",
                            requestTime = sceneId.requestTime ?: 0,
                            launchId = BuryPointManager.launchId,
                            sessionId = BuryPointManager.sessionId
                        )
                        BuryPointManager.postEvent(
                            "abTest",
                            "UserClustering",
                            "", BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(sceneInfo)
                        )
                    }
                }
                Log.d(
                    TAG,
                    "AB test config fetched successfully. Reporting bury point end"
                )
            } catch (error: Exception) {
                LogUtils.e(TAG, "getExpIdsToCess error = ${error.message}")
            }

        }
    }

    /**
     * 获取String类型的AB测试值
     * @param key 配置对应的key，支持通过/分割多级json对应的key获取值
     * @param defaultValue 获取失败或者赋值为空时返回的默认值，默认值为 ""
     * @return string值
     */
    @JvmStatic
    fun getABTestValue(key: String, defaultValue: String = ""): String {
        // Any non-String value is stringified, for example the number 3 becomes "3". An explicit
        // JSON null comes back from opt as JSONObject.NULL, which is non-null, so it yields its
        // string form rather than defaultValue.
        return toString(optABTestObject(key)) ?: defaultValue
    }

    @JvmStatic
    fun getABTestBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // Only a Boolean or the text "true"/"false" (any case) converts; numbers such as 1 fall
        // back to defaultValue.
        return toBoolean(optABTestObject(key)) ?: defaultValue
    }

    @JvmStatic
    fun getABTestInt(key: String, defaultValue: Int = 0): Int {
        // Fractions are truncated: both 2.9 and "2.9" give 2; non-numeric text gives defaultValue.
        return toInteger(optABTestObject(key)) ?: defaultValue
    }

    @JvmStatic
    fun getABTestLong(key: String, defaultValue: Long = 0L): Long {
        return toLong(optABTestObject(key)) ?: defaultValue
    }

    @JvmStatic
    fun getABTestFloat(key: String, defaultValue: Float = 0f): Float {
        // Converted through Double, so a stored "1.5" or 1.5 both give 1.5f.
        return (toDouble(optABTestObject(key)) ?: defaultValue.toDouble()).toFloat()
    }

    @JvmStatic
    fun getABTestDouble(key: String, defaultValue: Double = 0.0): Double {
        return toDouble(optABTestObject(key)) ?: defaultValue
    }


    @JvmStatic
    fun getABTestJSONObject(key: String, defaultValue: JSONObject = JSONObject()): JSONObject {
        // Accepts either a nested object or a string holding JSON; unparsable text or any other
        // type returns defaultValue.
        val value = optABTestObject(key)
        return when (value) {
            is JSONObject -> value
            is String -> {
                try {
                    JSONObject(value)
                } catch (e: Exception) {
                    defaultValue
                }
            }

            else -> defaultValue
        }
    }

    @JvmStatic
    fun getABTestJSONArray(key: String, defaultValue: JSONArray = JSONArray()): JSONArray {
        val value = optABTestObject(key)
        return when (value) {
            is JSONArray -> value
            is String -> {
                try {
                    JSONArray(value)
                } catch (e: Exception) {
                    defaultValue
                }
            }

            else -> defaultValue
        }
    }

    /**
     * Lookup order: NorthStartConfigs default, then a slash path, then a top-level key, then one
     * nested level of experimentConfigs.
     */
    private fun optABTestObject(key: String): Any? {
        // A non-null default short-circuits the lookup, so fetched values are never consulted for
        // that key; each hit is logged.
        val defaultValue = NorthStartConfigs.getDefaultConfig(key)
        if (defaultValue != null) {
            LogUtils.i(TAG, "Using default config for key: $key, value: $defaultValue")
            return defaultValue
        }


        // Example: "superAppOtherPageConfig/enableBotChat" gives
        // opt("superAppOtherPageConfig").opt("enableBotChat"). If the first step is not an object,
        // the result is null and the caller uses its default.
        return if (key.contains('/')) {
            val parts = key.split('/')
            var currentObject: Any? = experimentConfigs
            for (part in parts) {
                if (currentObject == null) break
                currentObject = if (currentObject is JSONObject) {
                    currentObject.opt(part)
                } else {
                    null
                }
            }
            currentObject
        } else {
            // Fallback for configs that nest keys one level deep; deeper levels are not searched,
            // and the first match in keys() order wins.
            var value = experimentConfigs.opt(key)
            if (value != null) {
                value
            } else {
                // 兼容部分空间返回的是两层key
                for (k in experimentConfigs.keys()) {
                    val nestedObject = experimentConfigs.get(k)
                    if (nestedObject is JSONObject) {
                        value = nestedObject.opt(key)
                        if (value != null) {
                            return value
                        }
                    }
                }
                null
            }
        }
    }


    // ==================== 统一 Origin 域名 AB 专用（仅用 experimentConfigs + MMKV）====================

    /**
     * 获取 Boolean AB 值。
     * 只从 experimentConfigs 与 MMKV 的 experimentConfigsOfNorthStar 取值。
     */
    @JvmStatic
    fun getABTestForUnifiedDomain(key: String, defaultValue: Boolean = false): Boolean {
        return toBoolean(optABTestObjectOrMmkv(key)) ?: defaultValue
    }

    /**
     * 某处请用 experimentConfigs / MMKV 取 Boolean AB 值（与 getABTestForUnifiedDomain 语义一致，仅命名区分）。
     */
    @JvmStatic
    fun getABTestBooleanOrCache(key: String, defaultValue: Boolean = false): Boolean {
        return toBoolean(optABTestObjectOrMmkv(key)) ?: defaultValue
    }

    /**
     * 按平台取 AB 值：优先取 key + "Platform" 配置，再回退 key。
     */
    @JvmStatic
    fun getABTestBooleanPerPlatform(key: String, defaultValue: Boolean = false): Boolean {
        // Both lookups are made up front; resolvePlatformBoolean decides which one counts.
        val platformValue = optABTestObject(key + PLATFORM_KEY_SUFFIX)
        val boolValue = optABTestObject(key)
        return resolvePlatformBoolean(platformValue, boolValue, defaultValue)
    }

    /**
     * 仅用 experimentConfigs + MMKV 版本的按平台取值。
     */
    @JvmStatic
    fun getABTestBooleanPerPlatformOrCache(key: String, defaultValue: Boolean = false): Boolean {
        val platformValue = optABTestObjectOrMmkv(key + PLATFORM_KEY_SUFFIX)
        val boolValue = optABTestObjectOrMmkv(key)
        return resolvePlatformBoolean(platformValue, boolValue, defaultValue)
    }

    private fun resolvePlatformBoolean(platformValue: Any?, boolValue: Any?, defaultValue: Boolean): Boolean {
        // The platform value may be a JSON object or a string whose trimmed text starts with "{";
        // parse failures are treated as absent.
        val map = when (platformValue) {
            is JSONObject -> platformValue
            is String -> if (platformValue.trim().startsWith("{")) try { JSONObject(platformValue) } catch (_: Exception) { null } else null
            else -> null
        }
        // Once the parsed object carries either checked field, the answer comes only from
        // PLATFORM_FIELD_ANDROID, falling back to defaultValue rather than to the plain key.
        if (map != null && (map.has(PLATFORM_FIELD_ANDROID) || map.has(""))) {
            return (toBoolean(map.opt(PLATFORM_FIELD_ANDROID)) ?: defaultValue)
        }
        // Example: with no "xPlatform" entry and "x" set to "TRUE",
        // getABTestBooleanPerPlatform("x") returns true.
        return toBoolean(boolValue) ?: defaultValue
    }

    /**
     * 只从 experimentConfigs 与 MMKV 的 experimentConfigsOfNorthStar 取 AB 值。
     * 优先内存，内存无数据时读 MMKV；同一 key 内存与 MMKV 并存时以内存为准，不覆盖。
     */
    private fun optABTestObjectOrMmkv(key: String): Any? {
        // Lazy reload: when the in-memory config is empty, it is re-read from cache on every call
        // until something non-empty appears. This assigns the shared field from the caller's
        // thread.
        if (experimentConfigs.length() <= 0) {
            experimentConfigs = try {
                val cached = CacheManager.getString(CACHE_KEY_EXPERIMENT_CONFIGS)
                if (cached.isNotEmpty()) JSONObject(cached) else JSONObject()
            } catch (_: Exception) {
                JSONObject()
            }
        }
        
        // Same precedence as optABTestObject: a NorthStartConfigs default wins over memory and
        // cache, but no log is written here.
        val defaultValue = NorthStartConfigs.getDefaultConfig(key)
        if (defaultValue != null) {
            return defaultValue
        }
        return if (key.contains('/')) {
            val parts = key.split('/')
            var currentObject: Any? = experimentConfigs
            for (part in parts) {
                if (currentObject == null) break
                currentObject = if (currentObject is JSONObject) currentObject.opt(part) else null
            }
            currentObject
        } else {
            var value = experimentConfigs.opt(key)
            if (value != null) value
            else {
                for (k in experimentConfigs.keys()) {
                    val nested = experimentConfigs.get(k)
                    if (nested is JSONObject) {
                        value = nested.opt(key)
                        if (value != null) return value
                    }
                }
                null
            }
        }
    }

    /**
     * Numbers and other strings map to null, so callers fall back to their defaultValue.
     */
    private fun toBoolean(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is String -> when {
            "true".equals(value, ignoreCase = true) -> true
            "false".equals(value, ignoreCase = true) -> false
            else -> null
        }
        else -> null
    }

    /**
     * Numeric strings such as "0.25" parse; anything else maps to null.
     */
    private fun toDouble(value: Any?): Double? = when (value) {
        is Double -> value
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    private fun toInteger(value: Any?): Int? = when (value) {
        is Int -> value
        is Number -> value.toInt()
        is String -> value.toDoubleOrNull()?.toInt()
        else -> null
    }

    private fun toLong(value: Any?): Long? = when (value) {
        is Long -> value
        is Number -> value.toLong()
        is String -> value.toDoubleOrNull()?.toLong()
        else -> null
    }

    /**
     * null stays null so callers can fall back; every other value uses its own toString.
     */
    private fun toString(value: Any?): String? = when (value) {
        is String -> value
        null -> null
        else -> value.toString()
    }

    @JvmStatic
    @Volatile
    var debugMockConfigProvider: (() -> JSONObject?)? = null

    private const val BOT_CHAT_TAG = ""

    private const val PLATFORM_KEY_SUFFIX = "Platform"
    private const val PLATFORM_FIELD_ANDROID = ""

    private fun logBotChatAbConfig(
        stage: String,
        resolvedEnableBotChat: Boolean? = null,
    ) {
        // rawEnableBotChat is read directly from the top-level object, while boolValue may come
        // from a NorthStartConfigs default, so the two logged values can differ.
        val superAppOtherPageConfig = experimentConfigs.optJSONObject("superAppOtherPageConfig")
        val rawEnableBotChat = superAppOtherPageConfig?.opt("enableBotChat")
        val boolValue = resolvedEnableBotChat
            ?: getABTestBoolean("superAppOtherPageConfig/enableBotChat", false)
        LogUtils.i(
            BOT_CHAT_TAG,
            "abConfig[$stage] userId=$currentUserId" +
                    ", key=superAppOtherPageConfig/enableBotChat" +
                    ", enableBotChat=$boolValue" +
                    ", rawEnableBotChat=$rawEnableBotChat" +
                    ", superAppOtherPageConfig=$superAppOtherPageConfig" +
                    ", experimentIds=$experimentIds" +
                    ", cachedUserId=${CacheManager.getString(CACHE_KEY_CURRENT_USER_ID, "")}",
        )
    }

}
