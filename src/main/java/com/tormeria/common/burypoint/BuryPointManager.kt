/*
 * Records analytics events and uploads them in batches, using one of two stores picked per call by
 * isUserDbBuryPoint: a single JSON list in the key-value cache, or rows in a database. The cache
 * path reads, appends to and rewrites that list on the single handler thread, and uploads the
 * whole list once it holds MAX_CACHE entries or the new event is UPLOAD_INTERVAL apart from the
 * last one. The database path inserts a row with status 0, and UploadRequest messages go into an
 * unbounded channel. One worker coroutine drains that channel through processUpload, which marks a
 * batch as 1, uploads it, and then either deletes it or marks it 3 and schedules a retry. The init
 * block sets the ids, starts the worker and the daily cleanup, resets rows stuck at status 1, and
 * flushes anything already cached.
 */
package com.tormeria.common.burypoint

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.apm.memory.MemoryMonitor
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.database.BurryPointDbEntity
import com.tormeria.common.burypoint.database.BuryPointDatabase
import com.tormeria.common.burypoint.database.dao.BurryPointDao
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.common.common.config.AppIdConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.NetWorkUtils
import com.tormeria.common.network.entity.BurryPointEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 描述：bury point manager
 */
object  BuryPointManager {
    private const val TAG = "BuryPointManager"
    private const val TAG_MMKV = "BuryPointManagerMMKV"
    private const val TAG_DB = "BuryPointManagerDB"

    // ========== AB test config ==========
    const val CACHE_KEY_BURY_POINT_CONFIG_SWITCH = "cacheKeyBuryPointConfigSwitch"
    /**
     * If either of these two AB flags is true, events are stored in the database. Both are read
     * with false as the fallback.
     */
    private const val AB_TEST_SUPER_APP_X_PAGE_CONFIG_BURRY_POINT = "superAppXPageConfig/maidianRefactor"
    private const val AB_TEST_SUPER_APP_AI_PAGE_CONFIG_BURRY_POINT = "superAppAIPageConfig/maidianRefactor"

    /** true: store bury points in db, false: store bury points in mmkv **/
    var isUserDbBuryPoint = NorthStarABManager.getABTestBoolean(AB_TEST_SUPER_APP_X_PAGE_CONFIG_BURRY_POINT, false) ||
            NorthStarABManager.getABTestBoolean(AB_TEST_SUPER_APP_AI_PAGE_CONFIG_BURRY_POINT, false)

    /**
     * update isUserDbBuryPoint from ab test config
     */
    fun initAbBuryConfig() {
        // The property initializer runs only once, when the object is first touched, so this
        // re-reads the flags for later posts. Events already in the cache list are still flushed
        // by postCached and onAppBackground whatever the flag says. Database rows are only
        // triggered while the flag is true.
        isUserDbBuryPoint = NorthStarABManager.getABTestBoolean(AB_TEST_SUPER_APP_X_PAGE_CONFIG_BURRY_POINT, false) ||
                NorthStarABManager.getABTestBoolean(AB_TEST_SUPER_APP_AI_PAGE_CONFIG_BURRY_POINT, false)
    }

    // ========== app info ==========
    val BURY_POINT_APPID: String = AppIdConfig.getBuryAppId()

    // ========== MMKV config ==========
    private const val BURY_POINT_CACHE_KEY = "burrypoint_cache_key"
    /**
     * Both stores use these thresholds: 30 entries, or 120000 ms (2 minutes) between the newest
     * stored event and the next check.
     */
    private var MAX_CACHE = 30
    private var UPLOAD_INTERVAL = 2 * 60 * 1000

    // ========== DB config ==========
    private const val MAX_BATCH_SIZE = 100

    /**
     * After the first failure of a batch, failCount goes from 0 to 1 and a retry follows 5 s
     * later. A second failure raises it to 2, which equals MAX_RETRY_COUNT, so the automatic retry
     * chain stops. The rows stay at status 3 and are picked up again by the next trigger.
     */
    private const val RETRY_DELAY_MS = 5_000L // retry delay is 5 seconds
    private const val MAX_RETRY_COUNT = 2 // max retry count is 2

    // ========== common config ==========
    private val gson = Gson()

    // ========== gloable info ==========
    var launchId: String = ""
        /**
         * Set once in init to the process id, so it stays the same for the life of the process.
         */
        private set
    var sessionId: String = ""
        private set
    /**
     * Put into every CommonInfo. It is assigned once in init and stays empty if init throws before
     * that line.
     */
    private var deviceId: String = ""
    private var pageId: String = ""

    // ========== work thread ==========
    /** handler thread config **/
    private val handlerThread = HandlerThread("BURY_POINT_THREAD").apply { start() }
    /**
     * Every post runs first on this one thread. That serializes the read-append-write of the
     * cached JSON list, so two posts can't both read the old list and lose an entry. Database
     * posts only pass through it to launch a coroutine.
     */
    private val handler = Handler(handlerThread.looper)

    /** coroutine scope config **/
    private val uploadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** upload channel config **/
    internal val uploadChannel = Channel<UploadRequest>(Channel.UNLIMITED)
    /**
     * Any call to processUpload made while this is true returns at once without uploading, so that
     * request is dropped rather than queued.
     */
    private val isUploading = AtomicBoolean(false)

    /** upload check config **/
    private var lastCheckTime = 0L
    private val checkUploadMutex = Mutex()

    // ========== DB config ==========
    private const val CHECK_INTERVAL_MS = 100L // min interval to check upload, to avoid frequent checks
    private const val UPLOAD_TIMEOUT_MS = 30_000L // upload timeout is 30 seconds
    private const val CLEANUP_INTERVAL_MS = 24 * 60 * 60 * 1000L // cleanup interval is 24 hours
    /**
     * Kept so startCleanupWorker can cancel an earlier loop before starting a new one.
     */
    private var cleanupJob: Job? = null

    /**
     * The database is opened on first use, which happens on a coroutine thread and not in init.
     */
    internal val dbDao: BurryPointDao by lazy {
        BuryPointDatabase.getInstance().getBurryPointDao()
    }

    // ========== DB upload request ==========
    internal sealed class UploadRequest {
        object Immediate : UploadRequest() // immediate upload request
        object AppBackground : UploadRequest() // app background upload request
        object Scheduled : UploadRequest() // scheduled upload request
    }

    // ========== DB upload result ==========
    internal sealed class UploadResult {
        object Success : UploadResult() // upload success
        data class Failed(val error: String) : UploadResult() // upload failed
    }

    // ========== MMKV utils ==========
    private fun getCacheList(): MutableList<BurryPointEntity> {
        val cacheStr = CacheManager.getString(BURY_POINT_CACHE_KEY)
        if (TextUtils.isEmpty(cacheStr)) {
            return ArrayList()
        }
        val type = object : TypeToken<MutableList<BurryPointEntity>>() {}.type
        return gson.fromJson(cacheStr, type)
    }

    private fun saveCacheList(list: List<BurryPointEntity>) {
        CacheManager.saveString(BURY_POINT_CACHE_KEY, gson.toJson(list))
    }

    private fun clearCache() {
        CacheManager.remove(BURY_POINT_CACHE_KEY)
    }

    /**
     * The list is copied first, so the caller's list can change later without affecting the
     * upload. The copy goes to uploadBuryPoints in GlobalScope, not uploadScope, so cancelling
     * uploadScope does not stop it.
     */
    private fun upload(list: List<BurryPointEntity>) {
        val cacheBeans = list.toList()
        if (cacheBeans.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            uploadBuryPoints(cacheBeans)
        }
    }

    /**
     * When uploading, the stored key is cleared first and the whole in-memory list, including the
     * newest event, is handed off. Otherwise the grown list is written back.
     */
    private fun handleUpload(cacheList: List<BurryPointEntity>, isNeedUpload: Boolean) {
        if (isNeedUpload) {
            clearCache()
            upload(cacheList)
        } else {
            saveCacheList(cacheList)
        }
    }

    // ========== worker ==========
    /**
     * start db upload worker
     */
    private fun startUploadWorker() {
        // This is the only consumer of the channel. The for loop suspends while the channel is
        // empty, and processUpload calls never overlap because each finishes before the next
        // request is read.
        uploadScope.launch {
            for (request in uploadChannel) {
                processUpload(request)
            }
        }
    }

    /**
     * start db cleanup worker
     */
    private fun startCleanupWorker() {
        // Cancelling first stops a second call from leaving two loops running. The first cleanup
        // happens only after a full 24 h delay, not at start.
        cleanupJob?.cancel()
        cleanupJob = uploadScope.launch {
            while (isActive) {
                // execute cleanup every 24 hours
                delay(CLEANUP_INTERVAL_MS)

                // execute cleanup operation
                cleanupUploadedData()
            }
        }
    }

    /**
     * cleanup uploaded data
     */
    internal suspend fun cleanupUploadedData() {
        try {
            // Rows with status 2 are deleted if older than now minus 24 h, counted by the DAO's
            // beforeTime column. Errors are logged and the loop carries on.
            val expireTime = System.currentTimeMillis() - CLEANUP_INTERVAL_MS // expire time is 24 hours
            dbDao.deleteUploadedBefore(
                status = 2, // uploaded status
                beforeTime = expireTime
            )
            Log.d(TAG_DB, "cleaned up uploaded bury points before $expireTime")
        } catch (e: Exception) {
            Log.e(TAG_DB, "cleanupUploadedData error: ${e.message}", e)
        }
    }

    /**
     * reset all *uploading* status to failed
     * when app is killed by user before upload completed, it may exist *uploading* status
     **/
    private fun resetTimeoutUploadingStatus() {
        // Hopping through the handler and then uploadScope means the reset runs off the caller's
        // thread. Rows moved to status 3 start at failCount 1, so one more failure reaches
        // MAX_RETRY_COUNT.
        handler.post {
            uploadScope.launch {
                try {
                    // reset all *uploading* status to failed
                    val updatedCount = dbDao.updateStatus(
                        fromStatus = 1, // from *uploading* status
                        toStatus = 3, // to *failed* status, will auto retry
                        failCount = 1, // init failCount to 1
                        updateTime = System.currentTimeMillis() // update time
                    )

                    // A scheduled upload is sent only if some rows actually changed.
                    if (updatedCount > 0) {
                        Log.w(TAG_DB, "reset $updatedCount uploading entities to failed state after app restart")

                        // trigger one scheduled upload check to handle the reset entities
                        triggerUpload(UploadRequest.Scheduled)
                    } else {
                        Log.d(TAG_DB, "no uploading entities found to reset")
                    }

                } catch (e: Exception) {
                    Log.e(TAG_DB, "resetTimeoutUploadingStatus error: ${e.message}", e)
                }
            }
        }
    }

    // ========== init ==========
    init {
        // Runs on first access to the object. All steps share one try, so if an earlier step
        // throws (for example the device id), the later ones are skipped: the worker, the cleanup,
        // the reset and the flush. Requests then just pile up in the channel.
        try {
            Log.i(TAG, "BuryPointManager init")
            launchId = Process.myPid().toString()
            sessionId = generateSessionId()
            deviceId = DeviceIdUtils.getUUIDWithTimestamp(BaseApplication.getContext())
            // The lookup runs asynchronously. assembleCommonInfoData reads
            // EventTrackingIPKotlinUtil.IP on each call, so events built before the callback carry
            // whatever value that field holds at that time.
            EventTrackingIPKotlinUtil.getIpv4NetIP {
                Log.i(TAG, "get ip address: $it")
            }
            startUploadWorker()
            startCleanupWorker()
            resetTimeoutUploadingStatus()
            postCached() // post cached data
        } catch (e: Exception) {
            Log.e(TAG_DB, "BuryPointManager AB test config error: ${e.message}", e)
        }
    }

    /**
     * Returns the private pageId field.
     */
    val sourcePageId : String
        get() = this.pageId

    /**
     * Builds a new object on each read from the current launchId and sessionId.
     */
    val baseExtendInfo : BaseExtendInfo
        get() = BaseExtendInfo(launchId, sessionId)

    /**
     * Joins the millisecond clock with a random number from 1000 to 9999. For example, a clock of
     * 1000 and a random 4321 give "10004321". The suffix always has four digits.
     */
    fun generateSessionId(): String {
        return System.currentTimeMillis().toString() + (1000 + Random.nextInt(9000))
    }

    /**
     * Only affects values built afterwards through baseExtendInfo. Events already stored keep
     * whatever the caller passed in.
     */
    fun updateSessionId() {
        sessionId = generateSessionId()
    }

    /**
     * post immediately to upload, use for page exit
     */
    @JvmOverloads
    fun postImmediately(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                        currTime: Long, baseExtendInfo: String, appId: String = BURY_POINT_APPID) {
        // The store is chosen on each call from the current flag, so events from one session can
        // end up split across both stores.
        if (isUserDbBuryPoint) {
            postImmediatelyDB(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
        } else {
            postImmediatelyMMKV(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
        }
    }

    /**
     * check cache and save, not immediately upload
     */
    @JvmOverloads
    fun postEvent(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                  currTime: Long, baseExtendInfo: String, appId: String = BURY_POINT_APPID) {
        if (isUserDbBuryPoint) {
            postEventDB(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
        } else {
            postEventMMKV(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
        }
    }

    /**
     * Builds the event on the handler thread, appends it to the cached list, and then either saves
     * the list or uploads it.
     */
    fun postEventMMKV(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                      currTime: Long, baseExtendInfo: String, appId: String) {
        handler.post {
            // The id is the event time plus a four-digit random suffix, in the same format as
            // generateSessionId.
            val actionId = currTime.toString() + (1000 + Random.nextInt(9000))
            lateinit var extend: JsonObject
            try {
                // If baseExtendInfo is not valid JSON, the event is still recorded, just with an
                // empty extend object.
                extend = if (TextUtils.isEmpty(baseExtendInfo))
                    JsonObject() else GsonFactory.getSingletonGson().fromJson(baseExtendInfo, JsonObject::class.java)
            } catch (e: Exception) {
                extend = JsonObject()
            }

            try {
                // A uuid the caller supplied is kept. Otherwise a 32-character hex uuid without
                // dashes is added.
                if (!extend.has("uuid")) {
                    extend.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG_MMKV, "postEvent add uuid error: ${e.message}")
            }

            lateinit var cacheList: MutableList<BurryPointEntity>
            // A corrupt stored list is thrown away so the new event can still be saved.
            try {
                cacheList = getCacheList()
            } catch (e: Exception) {
                clearCache()
                cacheList = ArrayList()
            }
            val newBean = BurryPointEntity(actionId, actionType, actionName, pageId, sourcePageId, currTime, extend,
                assembleCommonInfoData(appId))

            var isNeedUpload = false
            // The decision looks at the list before the new event is added. For example, 30 cached
            // entries make the 31st event upload all 31. A last entry at t=0 followed by a new one
            // at t=120000 also uploads. abs covers event times that go backwards. If the list is
            // empty, nothing is uploaded, so the first event is always just saved.
            if (cacheList.isNotEmpty()) {
                val lastBean = cacheList.get(cacheList.size -1);
                if (cacheList.size >= MAX_CACHE || Math.abs(newBean.currTime - lastBean.currTime) >= UPLOAD_INTERVAL) {
                    isNeedUpload = true
                }
            }
            // The event is appended after the check so it goes into the batch being uploaded.
            cacheList.add(newBean)
            LogUtils.d(TAG_MMKV, "new added bean -> $newBean")
            LogUtils.d(TAG_MMKV, "postEvent   new.cacheList.size=${cacheList.size}")

            handleUpload(cacheList, isNeedUpload)
        }
    }

    /**
     * post data immediately, save cache and upload immediately
     */
    fun postImmediatelyMMKV(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                            currTime: Long, baseExtendInfo: String, appId: String) {
        // Like postEventMMKV but skips the threshold check. The whole cached list plus the new
        // event is cleared and uploaded.
        handler.post {
            val actionId = currTime.toString() + (1000 + Random.nextInt(9000))
            lateinit var extend: JsonObject
            try {
                extend = if (TextUtils.isEmpty(baseExtendInfo))
                    JsonObject() else GsonFactory.getSingletonGson().fromJson(baseExtendInfo, JsonObject::class.java)
            } catch (e: Exception) {
                extend = JsonObject()
            }

            // try to add uuid, if fail, just skip
            try {
                if (!extend.has("uuid")) {
                    extend.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG_MMKV, "postEvent add uuid error: ${e.message}")
            }

            lateinit var cacheList: MutableList<BurryPointEntity>

            try {
                cacheList = getCacheList()
            } catch (e: Exception) {
                clearCache()
                cacheList = ArrayList()
            }
            val newBean = BurryPointEntity(actionId, actionType, actionName, pageId, sourcePageId, currTime, extend,
                assembleCommonInfoData(appId))
            cacheList.add(newBean)
            LogUtils.d(TAG_MMKV, "postImmediately   new added bean -> $newBean")
            LogUtils.d(TAG_MMKV, "postImmediately   new.cacheList.size=${cacheList.size}")
            handleUpload(cacheList, true)
        }
    }

    /**
     * save event to db, upload when check conditions are met
     */
    fun postEventDB(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                    currTime: Long, baseExtendInfo: String, appId: String) {
        // The check runs after the insert has finished, so the new row counts toward the size and
        // time thresholds.
        handler.post {
            uploadScope.launch {
                saveBuryPointToDb(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
                if (checkAndTriggerUpload()) {
                    triggerUpload(UploadRequest.Scheduled)
                }
            }
        }
    }

    /**
     * save event to db and upload immediately
     */
    fun postImmediatelyDB(actionType: String, actionName: String, pageId: String, sourcePageId: String,
                          currTime: Long, baseExtendInfo: String, appId: String) {
        // Skips the threshold check. The request still goes through the channel, so it runs after
        // any requests already queued.
        handler.post {
            uploadScope.launch {
                saveBuryPointToDb(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
                triggerUpload(UploadRequest.Immediate)
            }
        }
    }

    /**
     * post events data cache
     */
    fun postCached() {
        // Called from init. Leftover cached events are flushed whatever the flag says, so events
        // from cache mode still go out after a switch to the database.
        handler.post {
            lateinit var cacheList: MutableList<BurryPointEntity>
            try {
                cacheList = getCacheList()
            } catch (e: Exception) {
                clearCache()
                cacheList = ArrayList()
            }
            Log.d(TAG_MMKV, "postCached   new.cacheList.size=${cacheList.size}")

            if (cacheList.size > 0) {
                handleUpload(cacheList, true)
            }

            // The database trigger is sent only while the flag is on.
            uploadScope.launch {
                if (isUserDbBuryPoint) {
                    triggerUpload(UploadRequest.Scheduled)
                }
            }
        }
    }

    /**
     * post events data when app background
     */
    fun onAppBackground() {
        // Same flow as postCached but sends Immediate. processUpload treats that the same as
        // Scheduled.
        handler.post {
            lateinit var cacheList: MutableList<BurryPointEntity>
            try {
                cacheList = getCacheList()
            } catch (e: Exception) {
                clearCache()
                cacheList = ArrayList()
            }
            Log.d(TAG_MMKV, "onAppBackground   new.cacheList.size=${cacheList.size}")

            if (cacheList.size > 0) {
                handleUpload(cacheList, true)
            }

            uploadScope.launch {
                Log.d(TAG_DB, "app background: triggering upload immediate")
                if (isUserDbBuryPoint) {
                    triggerUpload(UploadRequest.Immediate)
                }
            }
        }
    }

    // ========== DB save ==========
    internal suspend fun saveBuryPointToDb(actionType: String, actionName: String, pageId: String,
                                          sourcePageId: String, currTime: Long, baseExtendInfo: String, appId: String) {
        // Same id format as in the cache path. The random suffix is drawn again here, so ids from
        // different posts in the same millisecond only differ by that suffix.
        val actionId = "$currTime${1000 + Random.nextInt(9000)}"

        // parse extend info
        val extend = try {
            if (TextUtils.isEmpty(baseExtendInfo)) {
                JsonObject()
            } else {
                GsonFactory.getSingletonGson().fromJson(baseExtendInfo, JsonObject::class.java)
            }
        } catch (e: Exception) {
            Log.e(TAG_DB, "parse baseExtendInfo error: ${e.message}", e)
            JsonObject()
        }

        // try to add uuid, if fail, just skip
        try {
            if (!extend.has("uuid")) {
                extend.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""))
            }
        } catch (e: Exception) {
            Log.e(TAG_DB, "postEvent add uuid error: ${e.message}", e)
        }

        // create entity and save to database
        val entity = BurryPointEntity(actionId, actionType, actionName, pageId, sourcePageId, currTime,
            extend, assembleCommonInfoData(appId))

        // createTime is the moment of insert, while currTime is the event time the caller gave.
        // The threshold check uses currTime.
        val dbEntity = BurryPointDbEntity(
            actionId = entity.actionId,
            actionType = entity.actionType,
            actionName = entity.actionName,
            pageId = entity.pageId,
            sourcePageId = entity.sourcePageId,
            currTime = entity.currTime,
            extend = entity.extend,
            common = entity.common,
            uploadStatus = 0, // pending status
            createTime = System.currentTimeMillis(),
            lastUploadTime = 0,
            failCount = 0
        )

        // An insert failure is logged and swallowed, so postEventDB still goes on to run its
        // check.
        try {
            withContext(Dispatchers.IO) {
                dbDao.insert(dbEntity)
            }
            LogUtils.d(TAG_DB, "saved bury point to db: $entity")
        } catch (e: Exception) {
            LogUtils.e(TAG_DB, "save bury point to db error: ${e.message}", e)
        }
    }

    // ========== DB upload handler ==========
    /**
     * check db list for pending bury points
     */
    internal suspend fun checkAndTriggerUpload(): Boolean {
        // This lock-free fast path drops checks that come within 100 ms of the last one. The check
        // is repeated inside the lock because another coroutine may have updated lastCheckTime
        // while this one waited.
        val now = System.currentTimeMillis()

        // frequency control, min interval 100ms
        if (now - lastCheckTime < CHECK_INTERVAL_MS) {
            return false
        }

        // Mutex to ensure only one coroutine can execute the check and upload logic at a time
        return checkUploadMutex.withLock {
            try {
                val currentTime = System.currentTimeMillis()

                // check again in the lock, to ensure the last check time is not too old
                if (currentTime - lastCheckTime < CHECK_INTERVAL_MS) {
                    return@withLock false
                }

                // The timestamp is stored before the query, so a failing query still throttles
                // checks for the next 100 ms.
                lastCheckTime = currentTime

                // Query pending (0) and failed (3) entities
                val pendingList = dbDao.queryPendingUpload(
                    statuses = listOf(0, 3),
                    limit = MAX_BATCH_SIZE
                )

                // more than one pending entity is needed to check the conditions
                if (pendingList.isEmpty() || pendingList.size <= 1) {
                    Log.d(TAG_DB, "checkDBList: no pending entities")
                    return@withLock false
                }

                // Check if size or time interval condition is met
                val lastPoint = pendingList[pendingList.size - 1]
                // For example, with 5 rows and the last one at now minus 130000 ms, the interval
                // is 130000, which is at least 120000, so an upload is needed. With 30 or more
                // rows it is needed whatever the interval.
                val interval = Math.abs(System.currentTimeMillis() - lastPoint.currTime)
                val isNeedUpload = pendingList.size >= MAX_CACHE || interval >= UPLOAD_INTERVAL
                Log.d(TAG_DB, "checkDBList size = ${pendingList.size}, time = $interval, isNeedUpload = $isNeedUpload")

                return@withLock isNeedUpload

            } catch (e: Exception) {
                // Returning true on error makes the caller send a Scheduled request anyway.
                Log.e(TAG_DB, "checkAndTriggerUpload error: ${e.message}", e)
                // error, just return true
                true
            }
        }
    }

    /**
     * trigger upload request
     */
    internal suspend fun triggerUpload(request: UploadRequest) {
        // On the unbounded channel, send only fails once the channel is closed. The error is
        // logged and the request is lost.
        try {
            uploadChannel.send(request)
        } catch (e: Exception) {
            Log.e(TAG_DB, "triggerUpload error: ${e.message}", e)
        }
    }

    /**
     * process upload request
     */
    internal suspend fun processUpload(request: UploadRequest) {
        // max one uploading at the same time
        if (!isUploading.compareAndSet(false, true)) {
            Log.d(TAG_DB, "upload already in progress, skip request: $request")
            return
        }

        try {
            // query pending (0) and failed (3) entities
            val pendingList = dbDao.queryPendingUpload(
                statuses = listOf(0, 3),
                limit = MAX_BATCH_SIZE
            )

            if (pendingList.isEmpty()) {
                Log.d(TAG_DB, "no pending bury points to upload")
                return
            }

            Log.d(TAG_DB, "start uploading ${pendingList.size} bury points")

            // mark as uploading (1)
            val actionIds = pendingList.map { it.actionId }
            val uploadTime = System.currentTimeMillis()
            dbDao.updateStatusByActionIds(
                actionIds = actionIds,
                status = 1,
                uploadTime = uploadTime
            )

            // Execute upload with timeout
            val result = withTimeoutOrNull(UPLOAD_TIMEOUT_MS) {
                // Convert to BurryPointEntity for upload
                val burryPointList = pendingList.map { dbEntity ->
                    BurryPointEntity(
                        actionId = dbEntity.actionId,
                        actionType = dbEntity.actionType,
                        actionName = dbEntity.actionName,
                        pageId = dbEntity.pageId,
                        sourcePageId = dbEntity.sourcePageId,
                        currTime = dbEntity.currTime,
                        extend = dbEntity.extend,
                        common = dbEntity.common
                    )
                }

                processUploadResult(burryPointList)
            } ?: UploadResult.Failed("upload timeout")

            // process upload result
            when (result) {
                is UploadResult.Success -> {
                    // Upload success, delete entities from database
                    dbDao.deleteByActionIds(actionIds)

                    Log.d(TAG_DB, "upload success, deleted ${actionIds.size} bury points")

                    // small delay to avoid continuous upload check
                    delay(100)

                    // if there are pending entries, trigger next upload
                    val pendingCount = dbDao.countPending(
                        statuses = listOf(0, 3)
                    )
                    if (pendingCount > 0) {
                        triggerUpload(UploadRequest.Scheduled)
                    }

                }

                is UploadResult.Failed -> {
                    // upload failed, update status to failed (3) and increase fail count
                    pendingList.forEach { entity ->
                        entity.uploadStatus = 3
                        entity.failCount += 1
                        entity.lastUploadTime = uploadTime
                    }
                    dbDao.updateAll(pendingList)

                    Log.e(TAG_DB, "upload failed: ${result.error}, failed count: ${pendingList.size}")

                    // check maximum retry count
                    val maxFailCount = pendingList.maxOfOrNull { it.failCount } ?: 0
                    if (maxFailCount >= MAX_RETRY_COUNT) {
                        Log.w(TAG_DB, "Max retry count ($MAX_RETRY_COUNT) reached for ${pendingList.count { it.failCount >= MAX_RETRY_COUNT }} entities, stop retrying")
                        return // stop retrying
                    }

                    // 5 seconds later to retry
                    delay(RETRY_DELAY_MS)
                    triggerUpload(UploadRequest.Scheduled)
                }
            }

        } catch (e: Exception) {
            Log.e(TAG_DB, "processUpload error: ${e.message}", e)
            // error handling: don't update status, don't delete data
            // the status when upload started is uploading, if error will stay uploading, and will be reset to failed at next startup
        } finally {
            // Clearing the flag here lets the worker handle the retry or follow-up request it has
            // just queued.
            isUploading.set(false)
        }
    }

    /**
     * assembleCommonInfoData
     */
    fun assembleCommonInfoData(appId: String = ""): CommonInfo {
        // Collects the shared fields each time it is called. Empty or missing coordinates become
        // 0.0.
        val appVersion = AppUtils.getAppVersionName()
        val country = PreferencesUtils.getString("countryName")
        val cityCode = PreferencesUtils.getString("cityCode")
        val provinceCode = PreferencesUtils.getString("provinceCode")
        val lon = PreferencesUtils.getString("longitude")
        val lat = PreferencesUtils.getString("latitude")
        val longitude = (if (!lon.isNullOrEmpty()) lon.toDouble() else 0.0)
        val latitude = (if (!lat.isNullOrEmpty()) lat.toDouble() else 0.0)
        val network = NetWorkUtils.getNetWorkType()
        val os = "Android"
        val osVersion = Build.VERSION.RELEASE
        val dataPlatform = "mobile_app"
        val infoSource = ""
        val memoryInfo = MemoryMonitor.getMemoryInfo()
        // Max memory is divided by 1024 before formatting, while used memory is formatted as is,
        // so the two fields differ in scale by that factor.
        val maxMemory = MemoryMonitor.run { (memoryInfo.maxMemoryMB / 1024).formatToTwoDecimalsFixed() }
        Log.d(TAG, "memoryInfo $maxMemory")
        // The arguments are positional, so their order must match the CommonInfo constructor
        // exactly. The experiment ids are joined into one comma-separated string.
        return CommonInfo(UserDao.getUid(), deviceId, appVersion,
            "2", country, cityCode, provinceCode, longitude, latitude,
            EventTrackingIPKotlinUtil.IP, network, Build.MODEL,
            os, osVersion, dataPlatform, infoSource, appId,
            NorthStarABManager.experimentIds.joinToString(separator = ","),
            MemoryMonitor.run { memoryInfo.usedMemoryMB.formatToTwoDecimalsFixed() }, maxMemory)
    }

    /**
     * A page event of the search screens: what happened (event_code), for how long, where. The
     * time is a Number only to set this apart from the item event below, which has as many texts.
     */
    fun assembleMapData(your_oaid: String, timestamp: Number, event_code: String, duration: String, pageType: String,
                        scenario: String, currentLanguageId: String, currentCountryId: String,
                        operationCode: String): HashMap<String, Any> = hashMapOf(
        "your_oaid" to your_oaid, "timestamp" to timestamp, "event_code" to event_code,
        "duration" to duration, "pageType" to pageType, "scenario" to scenario,
        "currentLanguageId" to currentLanguageId, "currentCountryId" to currentCountryId,
        "operationCode" to operationCode
    )

    /**
     * The keys come from BuryPointConst. actionTime is stored as a Long, while all the other
     * values are strings.
     */
    fun assembleMapData(itemId: String, actionTime: Long, action: String, actionValue: String, position: String,
                        originPosition: String, sceneId: String, expIds: String, traceId: String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map[BuryPointConst.ATTRIBUTE_ITEMID] = itemId
        map[BuryPointConst.ATTRIBUTE_ACTIONTIME] = actionTime
        map[BuryPointConst.ATTRIBUTE_ACTION] = action
        map[BuryPointConst.ATTRIBUTE_ACTION_VALUE] = actionValue
        map[BuryPointConst.ATTRIBUTE_POSITION] = position
        map[BuryPointConst.ATTRIBUTE_ORIGINPOSITION] = originPosition
        map[BuryPointConst.ATTRIBUTE_SCENEID] = sceneId
        map[BuryPointConst.ATTRIBUTE_EXPIDS] = expIds
        map[BuryPointConst.ATTRIBUTE_TRACEID] = traceId
        return map
    }

    /**
     * Same format as generateSessionId and the event ids: for example, 1000 ms with the suffix
     * 1234 gives "10001234".
     */
    fun actionIdByTime(timeMills: Long): String {
        return timeMills.toString() + (1000 + Random.nextInt(9000))
    }
}
