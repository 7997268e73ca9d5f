/*
 * Connects a blind-box H5 page inside a WebView to native device data, backend requests, the
 * Alipay and WeChat payment SDKs, and the "blind_box" shared preferences. The page calls
 * getDialList, which blocks on a state request and then a dialPool request, stores the pool's dial
 * ids in the shared companion list and rebuilds the session owned map. pay stores price, dial ids
 * and box type, then shows a payment-method dialog; the chosen method runs doPay on a worker
 * thread. A successful payment leaves its order number in pendingBlindBoxOrderNo until the page
 * calls syncBlindBoxOrder after the draw, which posts the order and merges the returned dial ids
 * into preferences. Results reach the page through callJs, and DialEventHelper forwards install
 * events the same way.
 */
package com.tormeria.feature.device.dial.js

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormeria.common.Constants
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.DialRedemptionCode
import com.tormeria.common.network.entity.device.dial.BlindBoxDialPoolResult
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.dial.BlindBoxConfigHelper
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder
import java.io.Serializable
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 盲盒 JS API - 注册为原生对象 "blindBox"。
 */
class BlindBoxJsApi : JsApi() {

    override fun getName(): String = "blindBox"

    /**
     * Set by pay and read once by doPay; sent as the order amount on both payment paths.
     */
    private var currentBlindBoxPrice: Float = 0f
    /**
     * Box type passed to the order requests, computed by resolveBoxTypeByPrice as 1, 2 or 5.
     */
    private var currentBlindBoxCount: Int = 1
    /**
     * Comma-separated ids from the last pay call; doPay uses its first parseable id for the Alipay
     * order and sends the whole string for the WeChat order.
     */
    internal var currentDialIds: String = ""

    /**
     * Created on first use by the handler getter; marked transient so serialization skips it.
     */
    @Transient
    private var mainHandler: Handler? = null

    /**
     * 支付成功后暂存的订单号，抽盒后由 syncBlindBoxOrder 同步到服务器。
     */
    @Volatile
    internal var pendingBlindBoxOrderNo: String = ""

    /** 盲盒 H5 会话级 owned 缓存：由 saveOwned / getDialList 写入，getOwned 读取。 */
    @Volatile
    private var sessionOwnedJson: String = "{}"

    /** saveLockedDials 写入的会话缓存，getLockedDials 读取。 */
    @Volatile
    private var sessionLockedDialsJson: String = ""

    /**
     * Lazily binds a Handler to the main looper. Dialogs, evaluateJavascript, finishing activities
     * and event posting are all pushed through it, because bridge methods are invoked on a WebView
     * background thread rather than the UI thread.
     */
    private val handler: Handler
        get() {
            if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
            return mainHandler!!
        }

    // ── 表盘日志：统一使用 [BlindBoxDialList] 前缀，超长时分块输出 ──
    private fun logBlindBoxDialChunks(title: String, entries: List<String>) {
        // An empty list still produces one line, so the log shows the call happened.
        if (entries.isEmpty()) {
            Log.w(TAG, "[BlindBoxDialList] $title (empty)")
            return
        }
        // Entries are joined with " | " into chunks of about 3500 characters at most. Example: the
        // buffer holds 3400 chars and the next entry has 150, so add = 153 and 3553 > 3500. The
        // buffer is flushed and the entry starts a new chunk. An entry longer than 3500 is never
        // split; it goes out alone.
        var chunkIdx = 0
        val sb = StringBuilder()
        // Emits the buffer as a numbered chunk and clears it; an empty buffer emits nothing, so
        // chunk numbers stay consecutive.
        fun flush() {
            if (sb.isEmpty()) return
            chunkIdx++
            Log.w(TAG, "[BlindBoxDialList] $title chunk=$chunkIdx len=${sb.length} :: $sb")
            sb.clear()
        }
        for (e in entries) {
            // The 3 accounts for the " | " separator, which is added only when the entry is not
            // first in its chunk.
            val add = if (sb.isEmpty()) e.length else 3 + e.length
            if (sb.isNotEmpty() && sb.length + add > 3500) flush()
            if (sb.isNotEmpty()) sb.append(" | ")
            sb.append(e)
        }
        // Emits whatever remains after the loop, since the loop only flushes before an overflow.
        flush()
    }

    /** 逐条 Log.w（单条一行），最后 END 标记；条数超过 maxPerLine 时改用分块输出。 */
    private fun logBlindBoxDialListVerbose(title: String, entries: List<String>, maxPerLine: Int = 120) {
        // Same empty handling as the chunked variant.
        if (entries.isEmpty()) {
            Log.w(TAG, "[BlindBoxDialList] $title (empty)")
            return
        }
        Log.w(TAG, "[BlindBoxDialList] $title count=${entries.size} BEGIN")
        // Up to maxPerLine entries get one indexed line each; more than that switches to chunking.
        // getDialList passes 32, so a 33-dial pool is logged in chunks.
        if (entries.size <= maxPerLine) {
            entries.forEachIndexed { i, line ->
                Log.w(TAG, "[BlindBoxDialList] $title #$i $line")
            }
        } else {
            logBlindBoxDialChunks(title, entries)
        }
        // The END marker is written in both branches, bracketing the BEGIN line.
        Log.w(TAG, "[BlindBoxDialList] $title END")
    }

    /**
     * Builds one log entry per dial. The name has '|' replaced by '/' and line breaks by spaces,
     * then is cut to 28 characters. This keeps a name from adding extra separators or lines to the
     * chunked log output.
     */
    private fun buildDisplayDialEntries(list: List<DialModel>): List<String> =
        list.mapIndexed { i, d ->
            val safeName = d.name.orEmpty().replace('|', '/').replace('\n', ' ').take(28)
            "show#$i${d.id}${d.price}${d.type}|pkg=${d.packageType}${d.equipmentId}${d.downNum}|purchased=${d.isPurchased}|$safeName"
        }

    /** 解析 ownedDialIds：Gson 可能把 Int 解析成 Double，也兼容字符串形式。 */
    private fun parseOwnedIds(raw: Any?): Set<Int> {
        // Anything that is not a list yields an empty set. Numbers are truncated to Int, so 12.0
        // from Gson becomes 12. Numeric strings such as "12" are parsed; other elements are
        // dropped and duplicates collapse.
        val list = raw as? List<*> ?: return emptySet()
        return list.mapNotNull {
            when (it) {
                is Number -> it.toInt()
                is String -> it.toIntOrNull()
                else -> null
            }
        }.toSet()
    }

    /** 后端 isPurchased == 1 视为已购买。 */
    private fun isDialPurchased(dial: DialModel): Boolean = dial.isPurchased == 1

    /**
     * 根据前 5 个槽位生成会话 owned JSON（槽位下标 → true）：
     * isPurchased 或 id 在 ownedDialIds 中即视为已拥有。
     */
    private fun rebuildSessionOwnedJson(finalList: List<DialModel>, ownedIds: Set<Int>) {
        // Keys are slot indices as strings, and only the first five dials are considered. Example:
        // ids [10,11,12,13,14,15], ownedIds {12}, and dial 0 has isPurchased 1; the result is
        // {"0":true,"2":true}. The sixth dial never appears. The id > 0 check stops a zero or
        // negative id from matching the owned set.
        val ownedSlots = mutableMapOf<String, Boolean>()
        finalList.take(5).forEachIndexed { i, d ->
            if (isDialPurchased(d) || (d.id > 0 && ownedIds.contains(d.id))) ownedSlots[i.toString()] = true
        }
        // If serialization throws, the session value falls back to "{}", which getOwned treats as
        // having no data.
        sessionOwnedJson = try {
            GsonFactory.getSingletonGson().toJson(ownedSlots)
        } catch (e: Exception) {
            "{}"
        }
        Log.w(
            TAG,
            ">>> rebuildSessionOwnedJson: ownedIds=${ownedIds.size}, slots=${finalList.take(5).map { it.id }}, json=$sessionOwnedJson"
        )
        Log.w(
            TAG,
            "AAA rebuildOwned mappedSlots=${ownedSlots.keys} slotDialIds=${finalList.take(5).map { it.id }} sessionOwnedJson=$sessionOwnedJson"
        )
    }

    /**
     * JS 调用：bridge.saveLockedDials(json)。
     * 将锁表 JSON 保存到会话内存变量 sessionLockedDialsJson。
     */
    @JavascriptInterface
    fun saveLockedDials(json: String) {
        // The string is stored exactly as given, with no validation; each call replaces the
        // previous value. It lives only in this instance's memory.
        Log.w(TAG, ">>> saveLockedDials: ${json.take(200)}")
        sessionLockedDialsJson = json
        Log.w(TAG, "AAA saveLockedDials session.len=${sessionLockedDialsJson.length}")
    }

    /**
     * JS 调用：bridge.getLockedDials()。
     * 返回会话内存中已保存的锁表 JSON 字符串。
     */
    @JavascriptInterface
    fun getLockedDials(): String {
        // Returns the empty initial value until saveLockedDials has run on this instance.
        Log.w(TAG, ">>> getLockedDials(session): ${sessionLockedDialsJson.take(200)}")
        Log.w(TAG, "AAA getLockedDials source=session len=${sessionLockedDialsJson.length}")
        return sessionLockedDialsJson
    }

    /**
     * BLIND_BOX_NET_TIMEOUT_MS bounds the state, dialPool and syncOrder requests; the payment
     * order requests in doPay run without it. cachedPaidDialIds lives in the companion, so every
     * instance sees the last pool written by any getDialList. doPay reads it as a fallback dial
     * id, and postBlindBoxSyncToServer sends its first six entries as poolDialIds.
     */
    companion object {
        private const val TAG = "BlindBoxJsApi"
        /** 盲盒 dialPool / state 等接口的超时时间（毫秒） */
        private const val BLIND_BOX_NET_TIMEOUT_MS = 8000L
        /** 最近一次 dialPool 返回的表盘 ID，跨实例共享 */
        @Volatile
        var cachedPaidDialIds: MutableList<Int> = mutableListOf()
    }

    // ============================================================
    // JS 调用底层
    // ============================================================

    /**
     * 通过 WebView 的 evaluateJavascript 调用 H5 回调函数
     */
    internal fun callJs(jsCode: String) {
        // Posted to the main thread because evaluateJavascript must run there. The target is the
        // first WebView found under whatever activity is on top when the post runs. If there is no
        // top activity or it holds no WebView, the script is dropped with only a log entry;
        // nothing is queued or retried.
        handler.post {
            try {
                val activity = ActivityUtils.getTopActivity() ?: return@post
                val decorView = activity.window.decorView
                val webView = findWebView(decorView)
                if (webView != null) {
                    webView.evaluateJavascript(jsCode, null)
                    Log.d(TAG, ">>> callJs OK: $jsCode")
                } else {
                    Log.w(TAG, ">>> callJs: WebView not found")
                }
            } catch (e: Exception) {
                Log.e(TAG, ">>> callJs error: ${e.message}")
            }
        }
    }

    /**
     * Depth-first pre-order search, so the first WebView in child order wins, even when several
     * are nested.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findWebView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    // ============================================================
    // H5 → Native 方法（通过 JavascriptInterface 注册）
    // ============================================================

    /**
     * H5调用：获取设备信息
     */
    @JavascriptInterface
    fun getDeviceInfo(): String {
        // Returns "{}" when no device is current. Missing device info gives screenType 0 and a
        // 454×454 resolution. The JSON is assembled by string template from the stored fields.
        val deviceModel = DeviceDao.getCurrentDevice()
        if (deviceModel == null) {
            Log.w(TAG, ">>> getDeviceInfo: no device")
            return "{}"
        }
        val mac = deviceModel.mac ?: ""
        val deviceInfo = DeviceInfoDao.getDeviceInfoModel(mac)
        val screenType = deviceInfo?.screenType ?: 0
        val resolution = deviceInfo?.resolution ?: intArrayOf(454, 454)
        val width = resolution[0]
        val height = resolution[1]
        val deviceName = deviceModel.bluetoothName ?: ""
        val deviceCode = deviceModel.code ?: ""
        val json = """{"screenType":$screenType,"width":$width,"height":$height,"mac":"$mac","name":"$deviceName","code":"$deviceCode"}"""
        Log.w(TAG, ">>> getDeviceInfo: $json")
        return json
    }

    /**
     * 从 state 返回中解析盲盒池 dialId（poolDialIds / pool_dial_ids，列表或逗号分隔字符串）。
     */
    private fun parsePoolIdsFromState(dataMap: Map<String, Any?>?): List<Int> {
        // The camelCase key is checked first and the snake_case key second. A list keeps its
        // numeric and numeric-string elements. A string is split on commas and trimmed, so "3,
        // 5,x" becomes [3, 5]. Invalid entries are dropped, so the result can be shorter than the
        // source.
        val r = dataMap?.get("poolDialIds") ?: dataMap?.get("pool_dial_ids") ?: return emptyList()
        return when (r) {
            is List<*> -> r.mapNotNull {
                when (it) {
                    is Number -> it.toInt()
                    is String -> it.toIntOrNull()
                    else -> null
                }
            }
            is String -> r.split(",").mapNotNull { it.trim().toIntOrNull() }
            else -> emptyList()
        }
    }

    /**
     * H5调用：获取盲盒表盘池。
     * 先拉 **state** 得 ownedDialIds 与池 dialId；再拉 **dialPool** 返回表盘列表 JSON。
     */
    @JavascriptInterface
    fun getDialList(): String {
        // Runs synchronously on the bridge thread and blocks it for up to 8 s per request, so up
        // to about 16 s across the two. It returns a JSON array string, or "[]" when there is no
        // device, the pool request fails, or anything throws.
        Log.w(TAG, ">>> getDialList called")
        Log.w(TAG, "AAA getDialList uid=${UserDao.getUid()}")
        return try {
            val deviceModel = DeviceDao.getCurrentDevice()
            if (deviceModel == null) {
                return "[]"
            }

            val mac = deviceModel.mac ?: ""
            val code = deviceModel.code ?: ""
            // A non-empty mother Bluetooth name replaces the device's own name in the pool
            // request.
            var bluetoothName = deviceModel.bluetoothName ?: ""
            val motherName = deviceModel.motherBluetoothName
            if (!motherName.isNullOrEmpty()) bluetoothName = motherName
            val lang = Locale.getDefault().language
            val deviceInfo = DeviceInfoDao.getDeviceInfoModel(mac)
            val screenType = deviceInfo?.screenType ?: 0
            val resolution = deviceInfo?.resolution ?: intArrayOf(454, 454)
            val w = resolution[0]
            val h = resolution[1]
            // A positive major version on the device model wins. Otherwise the per-MAC preference
            // "<mac>_majorVersion" is used, defaulting to 6.
            val major = run {
                val fromPrefs = PreferencesUtils.getInt(BaseApplication.getContext(), mac + "_majorVersion", 6)
                if (deviceModel.majorVersion > 0) deviceModel.majorVersion else fromPrefs
            }
            // Guards against a zero or negative stored value: 0 becomes "6", and 7 stays "7".
            val major6 = if (major <= 0) "6" else major.toString()

            // 1. 拉 state：ownedDialIds 与池 dialId
            var ownedOnEntry: Set<Int> = emptySet()
            // Stays null unless state lists exactly six pool ids; five or seven ids leave it null,
            // and the pool request then carries no pool ids.
            var poolFromState: String? = null
            try {
                // A blank uid is sent as null rather than as an empty query value.
                val uidForQuery = UserDao.getUid().trim().ifEmpty { null }
                BlindBoxNetLog.req("BlindBoxJsApi", "GET", "/auth/blindBox/state", " userId=$uidForQuery")
                // A timeout yields null, which is turned into an exception caught just below. A
                // failed or slow state request is therefore not fatal: the pool is still
                // requested, with an empty owned set and no pool ids.
                val sRes = runBlocking(Dispatchers.IO) {
                    withTimeoutOrNull(BLIND_BOX_NET_TIMEOUT_MS) {
                        RetrofitManager.instance.apiWake.getBlindBoxState(
                            userId = uidForQuery,
                            code = code
                        )
                    } ?: throw IllegalStateException("blindBoxState timeout")
                }
                BlindBoxNetLog.resp("BlindBoxJsApi", "GET", "/auth/blindBox/state", sRes.code, sRes.msg, sRes.data)
                if (sRes.isSuccess && sRes.data != null) {
                    // If data is not a map, dataMap is null and both parses return empty.
                    @Suppress("UNCHECKED_CAST")
                    val dataMap = sRes.data as? Map<String, Any?>
                    ownedOnEntry = parseOwnedIds(
                        (dataMap?.get("ownedDialIds") ?: dataMap?.get("owned_dial_ids"))
                    )
                    val pIds = parsePoolIdsFromState(dataMap)
                    if (pIds.size == 6) {
                        poolFromState = pIds.joinToString(",")
                    }
                    Log.w(TAG, ">>> blindBox state owned=${ownedOnEntry.size} pool=$poolFromState")
                }
            } catch (e: Exception) {
                BlindBoxNetLog.fail("BlindBoxJsApi", "GET", "/auth/blindBox/state", e)
                Log.w(TAG, ">>> blindBoxState failed: ${e.message}")
            }

            // The pool is always requested with package type 1.
            val packageType = 1
            BlindBoxNetLog.req(
                "BlindBoxJsApi",
                "GET",
                "/auth/blindBox/dialPool",
                " code=$code$bluetoothName mac=$mac poolDialIds=$poolFromState"
            )
            // Unlike the state call, a timeout here escapes to the outer catch, so getDialList
            // returns "[]".
            val poolResponse = runBlocking(Dispatchers.IO) {
                withTimeoutOrNull(BLIND_BOX_NET_TIMEOUT_MS) {
                    RetrofitManager.instance.apiWake.getBlindBoxDialPool(
                        userId = null,
                        code = code,
                        bluetoothName = bluetoothName,
                        mac = mac,
                        firmwareVersion = null,
                        language = lang,
                        screenType = screenType,
                        screenWidth = w,
                        screenHeight = h,
                        majorVersion = major6,
                        packageType = packageType,
                        poolDialIds = poolFromState
                    )
                } ?: throw IllegalStateException("blindBoxDialPool timeout")
            }
            BlindBoxNetLog.resp("BlindBoxJsApi", "GET", "/auth/blindBox/dialPool", poolResponse.code, poolResponse.msg, poolResponse.data)

            val poolData: BlindBoxDialPoolResult? = poolResponse.data
            // The success path logs the pool, rebuilds the session owned map from the state's
            // owned ids, replaces the shared id cache in server order, and returns the dials
            // serialized by Gson. The cache must be written here because doPay and the later order
            // sync read it.
            if (poolResponse.isSuccess && poolData != null) {
                val rawList = poolData.dials ?: emptyList()
                val list = rawList.toMutableList()
                val poolMode = poolData.poolMode
                val sortBy = poolData.sortBy
                val eqFromPool = poolData.equipmentId
                val candCount = poolData.candidateCount
                Log.w(
                    TAG,
                    "[BlindBoxDialList] getBlindBoxDialPool mode=$poolMode sortBy=$sortBy equipmentId=$eqFromPool candidates=$candCount dials=${list.size}"
                )
                logBlindBoxDialListVerbose("display_inject_h5", buildDisplayDialEntries(list), maxPerLine = 32)
                rebuildSessionOwnedJson(list, ownedOnEntry)
                cachedPaidDialIds = list.map { it.id }.toMutableList()
                GsonFactory.getSingletonGson().toJson(list)
            } else {
                Log.w(TAG, ">>> getBlindBoxDialPool failed code=${poolResponse.code} msg=${poolResponse.msg}")
                "[]"
            }
        } catch (e: Exception) {
            // Any exception in this method, including one not caused by the pool call, is logged
            // under the dialPool path.
            BlindBoxNetLog.fail("BlindBoxJsApi", "GET", "/auth/blindBox/dialPool", e)
            Log.e(TAG, ">>> getDialList error: ${e.message}")
            "[]"
        }
    }

    /**
     * H5调用：发起支付。
     * 复用项目内原有的 PayTypeDialog 支付弹窗（用户选支付方式）。
     * 盲盒传入虚拟 DialModel（type=2），用于触发支付选择弹窗；
     * 实际支付走盲盒专属接口（blindBoxPayBox / blindBoxPayBoxWX）。
     *
     * @param dialId    当前展示的表盘ID（用于 PayTypeDialog 展示）
     * @param dialName  表盘名称
     * @param price     支付金额（元）
     * @param dialIds   逗号分隔的表盘ID列表
     */
    @JavascriptInterface
    fun pay(dialId: Int, dialName: String, price: Float, dialIds: String) {
        // Discards any order number still pending from an earlier payment, then records the values
        // doPay will read. The call returns at once; the outcome reaches the page only through
        // window.onPayResult.
        pendingBlindBoxOrderNo = ""
        currentBlindBoxPrice = price
        currentDialIds = dialIds
        // The box type comes from the configured prices, or from the dial count when no configured
        // price matches.
        currentBlindBoxCount = resolveBoxTypeByPrice(price, dialIds)

        Log.w(TAG, ">>> pay: payDialId=$dialId, price=$price, count=$currentBlindBoxCount, dialIds=$dialIds")
        Log.w(TAG, ">>> BLIND_BOX_NET_V3 host=${BlindBoxApiHolder.getBaseUrl()} (order api = BlindBoxApiHolder.service)")

        handler.post {
            try {
                val activity = ActivityUtils.getTopActivity() ?: return@post

                // 创建虚拟 DialModel 用于展示 PayTypeDialog
                val dialModel = DialModel().apply {
                    id = dialId
                    name = dialName
                    this.price = price
                    type = 2
                }

                // 复用项目内原有的支付选择弹窗（用户手动选支付方式）
                var userSelected = false
                // Alipay and WeChat both start doPay with the activity that was on top when the
                // dialog was built. The redemption-code choice only logs.
                val originalCallback = object : PayTypeDialog.OnPayTypeDialogCallBack {
                    override fun onAliPay() {
                        Log.w(TAG, ">>> blindBox user selected: AliPay")
                        doPay(activity, PayWayEnum.ALI, dialId)
                    }
                    override fun onWxPay() {
                        Log.w(TAG, ">>> blindBox user selected: WeChat")
                        doPay(activity, PayWayEnum.WX, dialId)
                    }
                    override fun onRedemptionCode(dialRedemptionCode: DialRedemptionCode?) {
                        Log.d(TAG, ">>> blindBox user selected: redemption code")
                    }
                }

                // 包装回调：记录用户已做出选择
                val wrappedCallback = object : PayTypeDialog.OnPayTypeDialogCallBack {
                    // Each wrapper sets userSelected before delegating. The dismiss listener
                    // reports failure to the page only while that flag is still false.
                    override fun onAliPay() {
                        userSelected = true
                        originalCallback.onAliPay()
                    }
                    override fun onWxPay() {
                        userSelected = true
                        originalCallback.onWxPay()
                    }
                    override fun onRedemptionCode(dialRedemptionCode: DialRedemptionCode?) {
                        userSelected = true
                        originalCallback.onRedemptionCode(dialRedemptionCode)
                    }
                }

                val dialog = PayTypeDialog(activity, dialModel, wrappedCallback)
                // ★ 隐藏兑换码入口
                dialog.findViewById<View>(R.id.ll_redemption_code)?.let { it.visibility = View.GONE }

                // 未选择支付方式就关闭弹窗时，通知 H5 支付失败
                dialog.setOnDismissListener {
                    // Closing the dialog without choosing a method sends onPayResult(false), so
                    // the page is not left waiting.
                    if (!userSelected) {
                        Log.w(TAG, ">>> PayTypeDialog dismissed without selection")
                        callJs("window.onPayResult && window.onPayResult(false)")
                    }
                }

                dialog.show()
            } catch (e: Exception) {
                Log.e(TAG, ">>> pay error: ${e.message}")
                // A failure building or showing the dialog also reports false to the page.
                callJs("window.onPayResult && window.onPayResult(false)")
            }
        }
    }

    /**
     * 将订单号、抽中的 dialIds 与盲盒池 poolDialIds 同步到服务器；
     * 成功后把返回数据中的 dialId 合并写入本地 SP。
     */
    private fun postBlindBoxSyncToServer(orderNo: String, dialId: String) {
        // Without an order number nothing is posted. Callers run this off the main thread because
        // it blocks for up to the network timeout.
        if (orderNo.isEmpty()) {
            Log.w(TAG, "AAA syncOrder skip: empty orderNo, dialIds=$dialId")
            return
        }
        try {
            val uid = UserDao.getUid().trim()
            // The pool sent is the first six ids of the shared cache from the most recent
            // getDialList. If the cache is empty it is an empty string.
            val poolFromSession = cachedPaidDialIds.take(6).joinToString(",")
            val devMainSync = DeviceDao.getCurrentDevice()
            val jcSync =
                JSONObject().apply {
                    put("orderNo", orderNo)
                    put("dialIds", dialId)
                    put("userId", uid)
                    put("poolDialIds", poolFromSession)
                    // Missing device fields fall back to 0 and an empty code.
                    put("equipmentId", devMainSync?.equipmentId ?: 0L)
                    put("code", devMainSync?.code ?: "")
                    put(
                        "bluetoothName",
                        devMainSync?.run {
                            val b = motherBluetoothName
                            if (!b.isNullOrEmpty()) b else bluetoothName.orEmpty()
                        } ?: "",
                    )
                }
            BlindBoxNetLog.req("BlindBoxJsApi", "POST", "/auth/blindBox/syncOrder", " body=$jcSync")
            val scBody = jcSync.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // A timeout or request error is caught below and only logged; there is no retry, and
            // local preferences are left unchanged.
            val syncRes = runBlocking(Dispatchers.IO) {
                withTimeoutOrNull(BLIND_BOX_NET_TIMEOUT_MS) {
                    RetrofitManager.instance.apiWake.syncBlindBoxOrder(scBody)
                } ?: throw IllegalStateException("blindBoxSyncOrder timeout")
            }
            BlindBoxNetLog.resp("BlindBoxJsApi", "POST", "/auth/blindBox/syncOrder", syncRes.code, syncRes.msg, syncRes.data)
            Log.w(TAG, "AAA syncOrder req orderNo=$orderNo dialIds=$dialId pool=$poolFromSession uid=$uid")
            Log.w(
                TAG,
                "AAA syncOrder resp code=${syncRes.code} msg=${syncRes.msg}${syncRes.isSuccess}",
            )
            // Dial ids are merged into preferences only for a successful response that carries
            // data.
            if (syncRes.isSuccess && syncRes.data != null) {
                persistOwnedDialIdsFromSyncResponse(syncRes.data)
            }
            Log.w(TAG, ">>> postBlindBoxSyncToServer done orderNo=$orderNo pool=$poolFromSession")
        } catch (e: Exception) {
            BlindBoxNetLog.fail("BlindBoxJsApi", "POST", "/auth/blindBox/syncOrder", e)
            Log.w(TAG, ">>> postBlindBoxSyncToServer failed: ${e.message}")
            Log.w(TAG, "AAA syncOrder exception=${e.message}")
        }
    }

    private fun resolveBoxTypeByPrice(price: Float, dialIds: String): Int {
        // Matches the price against config boxPrices under the keys "1", "2" and "5", in that
        // order. The 0.01 tolerance absorbs Float-to-Double error: 18.8f widens to 18.7999992…,
        // which still matches a configured 18.8.
        val config = BlindBoxConfigHelper.getConfig()
        val boxPrices = config?.optJSONObject("boxPrices")
        if (boxPrices != null) {
            for (boxType in intArrayOf(1, 2, 5)) {
                val configPrice = boxPrices.optDouble(boxType.toString(), Double.NaN)
                if (!configPrice.isNaN() && kotlin.math.abs(configPrice - price.toDouble()) < 0.01) {
                    return boxType
                }
            }
        }

        // Fallback by how many ids parse: 7 ids give 5, 3 ids give 2, and 0 or 1 give 1.
        val count = dialIds.split(",").mapNotNull { it.trim().toIntOrNull() }.size
        return when {
            count >= 5 -> 5
            count >= 2 -> 2
            else -> 1
        }
    }

    /**
     * 执行实际支付逻辑：
     * 盲盒专属接口获取订单 → 支付宝/微信SDK → 结果回调 H5
     */
    internal fun doPay(activity: Activity, payWay: PayWayEnum, dialId: Int) {
        // Shows the loading dialog on the calling (main) thread. Box type and price are then
        // copied, so a later pay call cannot change this order mid-flight.
        LoadingDialog.showLoading(activity)
        val boxType = currentBlindBoxCount
        val price = currentBlindBoxPrice
        // Takes the first parseable id, so "42, 7" gives 42. An empty or non-numeric list falls
        // back to a random id from the cached pool, or to 0 when the cache is empty.
        val realDialId = run {
            val firstId = currentDialIds.split(",").firstOrNull()?.trim()?.toIntOrNull()
            if (firstId != null) firstId
            else if (cachedPaidDialIds.isNotEmpty()) cachedPaidDialIds.random()
            else 0
        }

        Log.w(TAG, ">>> doPay: dialId=$realDialId, boxType=$boxType, price=$price, payWay=$payWay")
        Log.w(TAG, ">>> blindBox API base: ${BlindBoxApiHolder.getBaseUrl()}")


        // The order requests and Alipay's payV2 block, so they run on a plain worker thread. UI
        // steps are posted back through handler.
        Thread {
            try {
                val appService = RetrofitManager.instance.apiWake
                val blindService = BlindBoxApiHolder.service

                if (payWay == PayWayEnum.ALI) {
                    BlindBoxNetLog.req(
                        "BlindBoxJsApi",
                        "GET",
                        "/auth/blindBox/aliPay",
                        " boxType=$boxType price=$price dialId=$realDialId",
                    )
                    // This order request has no timeout wrapper, unlike the state and pool calls.
                    val orderRes = runBlocking(Dispatchers.IO) { blindService.blindBoxPayBox(boxType, price, realDialId) }

                    BlindBoxNetLog.resp("BlindBoxJsApi", "GET", "/auth/blindBox/aliPay", orderRes.code, orderRes.msg, orderRes.data)
                    // The response data is normalized to text first, because the server may return
                    // either a JSON object or a bare string.
                    val aliDataRaw = resolveBlindBoxAliPayDataString(orderRes.data).trim()
                    if (orderRes.isSuccess && aliDataRaw.isNotEmpty()) {
                        // Splits the response into the string passed to the SDK and the order
                        // number, which may be empty.
                        val (payOrderStr, orderNo) = parseAliPayOrderPayload(aliDataRaw)
                        if (payOrderStr.isEmpty()) {
                            Log.e(TAG, ">>> blindBox: empty paySign, raw=${aliDataRaw.take(200)}")
                            handler.post { LoadingDialog.dismissLoading() }
                            ToastUtils.showToast("")
                            callJs("window.onPayResult && window.onPayResult(false)")
                            return@Thread
                        }
                        Log.w(TAG, ">>> blindBox orderNo: $orderNo, paySign length: ${payOrderStr.length}")
                        // The loading dialog is dismissed before the SDK's own payment UI takes
                        // over.
                        handler.post { LoadingDialog.dismissLoading() }

                        val payTask = PayTask(activity)
                        val result = payTask.payV2(payOrderStr, true)
                        val resultStatus = result?.get("resultStatus") ?: ""
                        Log.w(TAG, ">>> alipay result: status=$resultStatus")
                        Log.w(TAG, "AAA alipay callback status=$resultStatus orderNo=$orderNo dialIds=$currentDialIds")

                        // Only status "9000" is handled as success; any other status, including a
                        // user cancel, reports false.
                        if (resultStatus == "9000") {
                            Log.w(TAG, "AAA alipay success reached orderNo=$orderNo")
                            if (orderNo.isNotEmpty()) {
                                Log.w(TAG, ">>> syncing orderNo=$orderNo to main site + blindbox...")
                                Log.w(TAG, "AAA alipay sync start orderNo=$orderNo")
                                try {
                                    // Syncing the order to the main app service is best-effort; a
                                    // failure is logged and does not change the result reported to
                                    // the page.
                                    runBlocking(Dispatchers.IO) { appService.syncDialOrder(orderNo) }
                                    Log.w(TAG, ">>> syncDialOrder SUCCESS")
                                    Log.w(TAG, "AAA alipay syncDialOrder ok orderNo=$orderNo")
                                } catch (e: Exception) {
                                    Log.w(TAG, ">>> syncDialOrder failed: ${e.message}")
                                    Log.w(TAG, "AAA alipay syncDialOrder fail orderNo=$orderNo err=${e.message}")
                                }
                                // The blind-box sync is deferred: the order number waits here
                                // until the page calls syncBlindBoxOrder with the drawn dial ids.
                                pendingBlindBoxOrderNo = orderNo
                                Log.w(TAG, "AAA alipay defer blindBox sync orderNo=$orderNo until draw")
                            } else {
                                // Success is still reported without an order number, but nothing
                                // is left pending, so the later sync call is skipped.
                                Log.w(TAG, "AAA alipay success but empty orderNo raw=${aliDataRaw.take(300)}")
                            }
                            callJs("window.onPayResult && window.onPayResult(true)")
                        } else {
                            callJs("window.onPayResult && window.onPayResult(false)")
                        }
                    } else {
                        Log.w(TAG, ">>> blindBox order failed: ${orderRes.msg}")
                        handler.post { LoadingDialog.dismissLoading() }
                        callJs("window.onPayResult && window.onPayResult(false)")
                    }
                } else {
                    // The WeChat order sends the full dial-id string and a uid, which is null when
                    // blank, instead of the single dial id the Alipay path uses.
                    val wxUid = UserDao.getUid().trim().takeIf { it.isNotEmpty() }
                    BlindBoxNetLog.req(
                        "BlindBoxJsApi",
                        "GET",
                        "/auth/blindBox/wxPay",
                        " boxType=$boxType price=$price dialIds=$currentDialIds uid=$wxUid",
                    )
                    val wxRes =
                        runBlocking(Dispatchers.IO) { blindService.blindBoxPayBoxWX(boxType, price, currentDialIds, wxUid) }
                    BlindBoxNetLog.resp("BlindBoxJsApi", "GET", "/auth/blindBox/wxPay", wxRes.code, wxRes.msg, wxRes.data)
                    // Loading is dismissed as soon as the order response arrives, whatever its
                    // outcome.
                    handler.post { LoadingDialog.dismissLoading() }

                    val wxPayback = resolveBlindBoxWxPayJson(wxRes.data)
                    // A usable response must parse to an object and contain prepay_id; anything
                    // else reports false.
                    if (wxRes.isSuccess && wxPayback != null && wxPayback.has("prepay_id")) {
                        // The order number is taken from the first non-empty of four key
                        // spellings; it may end up empty.
                        val orderNo =
                            blindBoxJsonString(wxPayback, "orderNo")
                                .ifEmpty { blindBoxJsonString(wxPayback, "order_no") }
                                .ifEmpty { blindBoxJsonString(wxPayback, "outTradeNo") }
                                .ifEmpty { blindBoxJsonString(wxPayback, "out_trade_no") }
                        Log.w(TAG, ">>> blindBox wx orderNo: $orderNo prepay=${blindBoxJsonString(wxPayback, "prepay_id").take(24)}...")

                        handler.post {
                            try {
                                // 微信支付结果回调：成功时记下待同步订单号，并通知 H5
                                val payCallback: (Boolean) -> Unit = { success ->
                                    if (success) {
                                        if (orderNo.isNotEmpty()) pendingBlindBoxOrderNo = orderNo
                                        callJs("window.onPayResult && window.onPayResult(true)")
                                    } else {
                                        callJs("window.onPayResult && window.onPayResult(false)")
                                    }
                                }
                                // The callback is handed to the app's pay service before the
                                // request is sent. On success it records the order number as
                                // pending, but only when one was found, then reports to the page.
                                ServiceManager.getPayService().setCurrentCallBack(payCallback)

                                // Uses the appid from the response, falling back to the app
                                // constant when it is absent.
                                val appId = blindBoxJsonString(wxPayback, "appid").ifEmpty { Constants.APP_ID_WX }
                                val api = WXAPIFactory.createWXAPI(activity, appId)
                                api.registerApp(appId)

                                val req = PayReq()
                                req.appId = appId
                                req.partnerId = blindBoxJsonString(wxPayback, "partnerid")
                                req.prepayId = blindBoxJsonString(wxPayback, "prepay_id")
                                req.nonceStr = blindBoxJsonString(wxPayback, "nonceStr")
                                req.timeStamp = blindBoxJsonString(wxPayback, "timeStamp")
                                // "Sign=WXPay" is the fixed package value WeChat app payment
                                // expects. The other fields are copied as strings, with numbers
                                // rendered without decimals by blindBoxJsonString.
                                req.packageValue = "Sign=WXPay"
                                req.sign = blindBoxJsonString(wxPayback, "paySign")
                                // The boolean returned by sendReq is only logged.
                                Log.w(TAG, ">>> wx sendReq sent=${api.sendReq(req)} appId=$appId")
                            } catch (e: Exception) {
                                Log.e(TAG, ">>> wx sendReq error: ${e.message}", e)
                                callJs("window.onPayResult && window.onPayResult(false)")
                            }
                        }
                    } else {
                        Log.w(TAG, ">>> blindBox wx order failed: ${wxRes.msg}, data=${wxRes.data}")
                        callJs("window.onPayResult && window.onPayResult(false)")
                    }
                }
            } catch (e: Exception) {
                val msg = e.message.orEmpty()
                Log.e(TAG, ">>> doPay error: $msg", e)
                if ((msg.contains("localhost") || msg.contains("")) && msg.contains("8090")) {
                    Log.e(
                        TAG,
                        ">>> 仍请求 localhost:8090，请确认网络环境(EvnMgr)或安装包是否为最新。当前盲盒 baseUrl=${BlindBoxApiHolder.getBaseUrl()}",
                    )
                }
                // Any exception on the worker thread clears the loading dialog and reports false
                // to the page.
                handler.post { LoadingDialog.dismissLoading() }
                callJs("window.onPayResult && window.onPayResult(false)")
            }
        }.start()
    }

    /**
     * H5调用：打开表盘详情页进行安装
     */
    @JavascriptInterface
    fun installDial(dialJson: String) {
        // Parses the dial on the main thread and opens the detail screen with the current device's
        // MAC, a from value of 2, and the device model when there is one. Malformed JSON, or JSON
        // that parses to nothing, ends in the catch and a toast.
        Log.w(TAG, ">>> installDial: $dialJson")
        handler.post {
            try {
                val activity = ActivityUtils.getTopActivity() ?: return@post

                val dialModel = GsonFactory.getSingletonGson()
                    .fromJson(dialJson, DialModel::class.java)

                val deviceModel = DeviceDao.getCurrentDevice()
                val mac = deviceModel?.mac ?: ""
                val bundle = Bundle()
                bundle.putString("", dialModel.id.toString())
                bundle.putString("mac", mac)
                bundle.putInt("from", 2)
                if (deviceModel != null) {
                    bundle.putSerializable("deviceModel", deviceModel as Serializable)
                }
                Navigator.start(activity, DialInfoDetailActivity::class.java, bundle)

                Log.w(TAG, ">>> opened DialInfoDetailActivity, dialId=${dialModel.id}")
            } catch (e: Exception) {
                Log.e(TAG, ">>> installDial error: ${e.message}")
                ToastUtils.showToast("")
            }
        }
    }

    /** 将待同步的订单号与抽中的 dialIds 同步到服务器。 */
    @JavascriptInterface
    fun syncBlindBoxOrder(dialIds: String) {
        // Requires both a pending order number from a successful payment and non-empty dial ids.
        // On either skip the pending number is left in place for a later call.
        val orderNo = pendingBlindBoxOrderNo.trim()
        val ids = dialIds.trim()
        Log.w(TAG, ">>> syncBlindBoxOrder orderNo=$orderNo dialIds=$ids")
        if (orderNo.isEmpty()) {
            Log.w(TAG, ">>> syncBlindBoxOrder skip: no pending orderNo")
            return
        }
        if (ids.isEmpty()) {
            Log.w(TAG, ">>> syncBlindBoxOrder skip: empty dialIds")
            return
        }
        // The post blocks, so it runs on its own thread. The pending number is cleared after the
        // attempt returns, success or not, so a repeat call without a new payment is skipped.
        Thread {
            postBlindBoxSyncToServer(orderNo, ids)
            pendingBlindBoxOrderNo = ""
        }.start()
    }

    /**
     * H5调用：保存 owned 映射到會話緩存 [sessionOwnedJson]，並寫入 SP。
     */
    @JavascriptInterface
    fun saveOwned(json: String) {
        Log.w(TAG, ">>> saveOwned: $json")
        // A blank input leaves the session at "{}", but the preference "owned" still receives the
        // raw input.
        sessionOwnedJson = if (json.isBlank()) "{}" else json
        try {
            val sp = BaseApplication.getContext()
                .getSharedPreferences("blind_box", Context.MODE_PRIVATE)
            sp.edit().putString("owned", json).apply()
        } catch (e: Exception) {
            Log.e(TAG, ">>> saveOwned error: ${e.message}")
        }
    }

    /** H5調用：保存 dialIds 到 SP */
    @JavascriptInterface
    fun saveOwnedDialIds(dialIds: String) {
        Log.w(TAG, ">>> saveOwnedDialIds: $dialIds")
        // Ids supplied by the page are merged the same way as ids returned by the order sync.
        mergeOwnedDialIdsToLocal(dialIds)
    }

    private fun persistOwnedDialIdsFromSyncResponse(data: Any?) {
        // A linked set keeps first-seen order and drops duplicates before the merge.
        val newIds = linkedSetOf<String>()
        collectDialIdsFromSyncData(data, newIds)
        if (newIds.isEmpty()) {
            Log.w(TAG, ">>> persistOwnedDialIdsFromSyncResponse: no dialId in data=$data")
            return
        }
        val merged = mergeOwnedDialIdsToLocal(newIds.joinToString(","))
        Log.w(TAG, ">>> persistOwnedDialIdsFromSyncResponse: saved dialIds=$merged")
    }

    /**
     * Handles three shapes and ignores all others. A Gson map and an org.json object are each read
     * under four key spellings. Text that looks like JSON is parsed as an object and recursed
     * into; text starting with '[' cannot parse as an object, so it goes through the comma split
     * instead, as does plain text.
     */
    private fun collectDialIdsFromSyncData(data: Any?, out: MutableSet<String>) {
        when (data) {
            is Map<*, *> -> {
                appendDialIdsFromField(data["dialId"], out)
                appendDialIdsFromField(data["dial_id"], out)
                appendDialIdsFromField(data["dialIds"], out)
                appendDialIdsFromField(data["dial_ids"], out)
            }
            is String -> {
                val raw = data.trim()
                if (raw.isEmpty()) return
                if (raw.startsWith("{") || raw.startsWith("[")) {
                    try {
                        collectDialIdsFromSyncData(JSONObject(raw), out)
                    } catch (e: Exception) {
                        appendDialIdsFromField(raw, out)
                    }
                } else {
                    appendDialIdsFromField(raw, out)
                }
            }
            is JSONObject -> {
                appendDialIdsFromField(data.opt("dialId"), out)
                appendDialIdsFromField(data.opt("dial_id"), out)
                appendDialIdsFromField(data.opt("dialIds"), out)
                appendDialIdsFromField(data.opt("dial_ids"), out)
            }
        }
    }

    /**
     * A number is converted with toLong and kept only if positive, so 3.0 gives "3" and 0 is
     * dropped. String tokens are split on commas and kept whenever they parse as a Long, including
     * "0" and negatives. Lists and arrays are walked recursively; other types are ignored.
     */
    private fun appendDialIdsFromField(raw: Any?, out: MutableSet<String>) {
        when (raw) {
            null -> {}
            is Number -> {
                val id = raw.toLong()
                if (id > 0) out.add(id.toString())
            }
            is String -> {
                raw.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() && it.toLongOrNull() != null }
                    .forEach { out.add(it) }
            }
            is List<*> -> raw.forEach { appendDialIdsFromField(it, out) }
            is Array<*> -> raw.forEach { appendDialIdsFromField(it, out) }
        }
    }

    private fun mergeOwnedDialIdsToLocal(newDialIds: String): String {
        // A blank input changes nothing and returns the stored CSV.
        if (newDialIds.isBlank()) return readOwnedDialIdsCsv()
        return try {
            val sp = BaseApplication.getContext().getSharedPreferences("blind_box", Context.MODE_PRIVATE)
            val merged = linkedSetOf<String>()
            // Existing ids come first and new ids are appended without duplicates: stored "3,5"
            // plus new "5,8" gives "3,5,8".
            merged.addAll(readOwnedDialIdsCsv().split(",").map { it.trim() }.filter { it.isNotEmpty() })
            merged.addAll(newDialIds.split(",").map { it.trim() }.filter { it.isNotEmpty() })
            val mergedCsv = merged.joinToString(",")
            // apply writes asynchronously; the merged CSV is returned immediately. If anything
            // throws, the previously stored value is returned instead.
            sp.edit().putString("owned_dialids", mergedCsv).apply()
            mergedCsv
        } catch (e: Exception) {
            Log.e(TAG, ">>> mergeOwnedDialIdsToLocal error: ${e.message}")
            readOwnedDialIdsCsv()
        }
    }

    private fun readOwnedDialIdsCsv(): String {
        return try {
            val sp = BaseApplication.getContext().getSharedPreferences("blind_box", Context.MODE_PRIVATE)
            // Returns an empty string when nothing is stored or preferences cannot be read.
            sp.getString("owned_dialids", "") ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /** H5調用：保存 fileUrls（用 | 分隔存入 SP） */
    @JavascriptInterface
    fun saveOwnedFileUrls(data: String) {
        Log.w(TAG, ">>> saveOwnedFileUrls: $data")
        try {
            val sp = BaseApplication.getContext().getSharedPreferences("blind_box", Context.MODE_PRIVATE)
            val existing = sp.getString("owned_fileurls", "") ?: ""
            // Appends without deduplication: stored "a" plus "b" gives "a|b", and saving "b" again
            // gives "a|b|b".
            val merged = if (existing.isNotEmpty()) "$existing|$data" else data
            sp.edit().putString("owned_fileurls", merged).apply()
        } catch (e: Exception) {
            Log.e(TAG, ">>> saveOwnedFileUrls error: ${e.message}")
        }
    }

    /** H5 調用：讀取會話內的 owned。 */
    @JavascriptInterface
    fun getOwned(): String {
        // Reads only the in-memory session value, never the preference written by saveOwned. Blank
        // or "{}" both come back as "{}".
        if (sessionOwnedJson.isNotBlank() && sessionOwnedJson != "{}") {
            Log.w(TAG, ">>> getOwned (session): $sessionOwnedJson")
            Log.w(TAG, "AAA getOwned source=session value=$sessionOwnedJson")
            return sessionOwnedJson
        }
        Log.w(TAG, "AAA getOwned source=session_empty value={}")
        return "{}"
    }

    /** H5調用：获取盲盒配置 JSON（含 boxPrices 等） */
    @JavascriptInterface
    fun getConfig(): String {
        return try {
            // Returns "{}" when the helper has no config or serialization throws.
            BlindBoxConfigHelper.getConfig()?.toString() ?: "{}"
        } catch (e: Exception) {
            "{}"
        }
    }

    /** H5调用：保存订单 JSON，追加到 SP 的 orders 数组 */
    @JavascriptInterface
    fun saveOrder(orderJson: String) {
        Log.w(TAG, ">>> saveOrder: $orderJson")
        try {
            val sp = BaseApplication.getContext().getSharedPreferences("blind_box", Context.MODE_PRIVATE)
            // Read-modify-write of the stored array. If orderJson is not a JSON object, or the
            // stored text is not an array, the exception is caught and nothing is saved.
            val ordersStr = sp.getString("orders", "[]") ?: "[]"
            val ordersArr = JSONArray(ordersStr)
            ordersArr.put(JSONObject(orderJson))
            sp.edit().putString("orders", ordersArr.toString()).apply()
        } catch (e: Exception) {
            Log.e(TAG, ">>> saveOrder error: ${e.message}")
        }
    }

    /** 検查微信是否已安装 */
    internal fun isWeChatInstalled(activity: Activity): Boolean {
        // getPackageInfo throws when the package is not found, which maps to false.
        return try {
            activity.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    /** 檢查支付寶（含測試版、香港版）是否已安裝 */
    private fun isAlipayInstalled(activity: Activity): Boolean {
        // Returns true on the first listed package found; false only when every lookup throws.
        val packages = listOf(
            "com.eg.android.AlipayGphone",
            "com.eg.android.AlipayGphoneRC",
            "hk.alipay.wallet",
            "hk.alipay.walletRC"
        )
        val pm = activity.packageManager
        for (pkg in packages) {
            try {
                pm.getPackageInfo(pkg, 0)
                return true
            } catch (_: Exception) {
                // 未安装，继续检查下一个包名
            }
        }
        return false
    }

    /**
     * 取盲盒支付寶返回 data 的字符串形式：字符串原樣返回，其他 JSON 序列化。
     */
    private fun resolveBlindBoxAliPayDataString(root: JsonElement?): String {
        // Null or JSON null gives "". A string primitive is returned unquoted, another primitive
        // by toString, and objects or arrays as serialized JSON text.
        if (root == null || root.isJsonNull) return ""
        if (root.isJsonPrimitive) {
            val p = root.asJsonPrimitive
            return if (p.isString) p.asString else p.toString()
        }
        return GsonFactory.getSingletonGson().toJson(root)
    }

    /** 盲盒 [wxPay] 返回：可能已是 JsonObject，或整段 JSON 字符串（仅 primitive），勿用 [JsonElement.toString] 强行反序列化字符串。 */
    private fun resolveBlindBoxWxPayJson(root: JsonElement?): JsonObject? {
        // An object is returned as is, and a string primitive is parsed as an object. Any other
        // shape, or a parse failure, gives null.
        if (root == null || root.isJsonNull) return null
        if (root.isJsonObject) return root.asJsonObject
        if (root.isJsonPrimitive && root.asJsonPrimitive.isString) {
            return try {
                GsonFactory.getSingletonGson().fromJson(root.asString, JsonObject::class.java)
            } catch (_: Exception) {
                null
            }
        }
        return null
    }

    private fun blindBoxJsonString(jo: JsonObject, key: String): String {
        // A missing or null key gives "". A nested object or array gives its JSON text.
        if (!jo.has(key) || jo.get(key).isJsonNull) return ""
        val el = jo.get(key)
        if (!el.isJsonPrimitive) return el.toString().trim()
        val p = el.asJsonPrimitive
        return when {
            // Numbers are read with asLong, so 1700000000 stays exact but 12.5 becomes "12".
            // Booleans become "true" or "false".
            p.isNumber -> p.asLong.toString()
            p.isBoolean -> p.asBoolean.toString()
            else -> p.asString
        }
    }

    /**
     * 解析支付寶下單返回：
     * - JSON：取 paySgin/paySign 作為訂單串，orderNo 缺失時從訂單串中提取；
     * - 否則整段即訂單串（原樣返回），解碼後提取 out_trade_no。
     */
    private fun parseAliPayOrderPayload(raw: String): Pair<String, String> {
        // Returns the pay string and order number, both empty for empty input.
        if (raw.isEmpty()) return "" to ""
        return try {
            // The JSON branch checks the key "paySgin" before "paySign". When no order-number key
            // is present, it extracts one from the pay string.
            if (raw.trimStart().startsWith("{")) {
                val jo = JSONObject(raw)
                val paySgin = jo.optString("paySgin", "").ifEmpty { jo.optString("paySign", "") }
                val orderNo =
                    jo.optString("orderNo", "")
                        .ifEmpty { jo.optString("order_no", "") }
                        .ifEmpty { jo.optString("outTradeNo", "") }
                        .ifEmpty { jo.optString("out_trade_no", "") }
                        .let { orderNoRaw ->
                            if (orderNoRaw.isNotEmpty()) {
                                orderNoRaw
                            } else if (paySgin.isNotEmpty()) {
                                extractOrderNo(paySgin)
                            } else {
                                ""
                            }
                        }
                paySgin.trim() to orderNo
            } else {
                // A non-JSON response is itself the pay string and is returned undecoded. Only a
                // URL-decoded copy is searched for out_trade_no.
                val urlEncodedOrder = raw.trim()
                val plainOrder =
                    try {
                        URLDecoder.decode(urlEncodedOrder, "UTF-8")
                    } catch (_: Exception) {
                        urlEncodedOrder
                    }
                urlEncodedOrder to extractOrderNo(plainOrder)
            }
        } catch (_: Exception) {
            val urlEncodedOrder = raw.trim()
            val plainOrder =
                try {
                    URLDecoder.decode(urlEncodedOrder, "UTF-8")
                } catch (_: Exception) {
                    urlEncodedOrder
                }
            urlEncodedOrder to extractOrderNo(plainOrder)
        }
    }

    /**
     * Tries the query form first, capturing up to the next '&', then the quoted JSON form.
     * Example: an encoded biz_content of %7B%22out_trade_no%22%3A%22X1%22%7D decodes to
     * {"out_trade_no":"X1"}, which the second pattern matches as X1. Returns "" when neither
     * matches.
     */
    private fun extractOrderNo(payOrderStr: String): String {
        val regex1 = Regex("out_trade_no=([^&]+)")
        val m1 = regex1.find(payOrderStr)
        m1?.groupValues?.getOrNull(1)?.let { return it.trim() }
        val regex2 = Regex("\"out_trade_no\"\\s*:\\s*\"([^\"]+)\"")
        val m2 = regex2.find(payOrderStr)
        m2?.groupValues?.getOrNull(1)?.let { return it.trim() }
        return ""
    }

    /** 檢查設備是否已連接 */
    @JavascriptInterface
    fun isConnected(): Boolean {
        // Delegates to the device service and returns its answer as is.
        return ServiceManager.getDeviceService().isConnected()
    }

    /** 關閉當前頂層 Activity */
    @JavascriptInterface
    fun closeActivity() {
        // Finishes whichever activity is on top when the post runs, which may differ from the one
        // on top at call time.
        handler.post {
            try { ActivityUtils.getTopActivity()?.finish() } catch (_: Exception) {}
        }
    }

    /**
     * Posts an analytics event tagged "blind_box_page" with the current source page and time; any
     * failure is swallowed.
     */
    @JavascriptInterface
    fun reportEvent(actionType: String, actionName: String, extendJson: String) {
        handler.post {
            try {
                BuryPointManager.postEvent(
                    actionType, actionName,
                    "blind_box_page",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extendJson
                )
            } catch (_: Exception) {}
        }
    }

    // ============================================================
    // DialEventHelper（处理表盘安装进度事件）
    // ============================================================

    /**
     * 通过 EventBus 订阅 DialEvent，收到表盘安装进度/结果后调用 JS 回调。
     */
    class DialEventHelper {
        /**
         * Holds one static subscriber. register points it at the most recent API instance, and
         * that instance stays referenced until another register call. The isRegistered check keeps
         * the subscriber from being registered twice.
         */
        companion object {
            private var jsApi: BlindBoxJsApi? = null

            fun register(api: BlindBoxJsApi) {
                jsApi = api
                if (!EventBus.getDefault().isRegistered(INSTANCE)) {
                    EventBus.getDefault().register(INSTANCE)
                }
            }

            private val INSTANCE = DialEventHelper()
        }

        /**
         * Delivered on the main thread and ignored until register has been called. Type -1 reports
         * failure, 0 reports a fixed 50, 1 maps progress into 50–100, and 2 reports success; other
         * types are ignored. Example for type 1: progress 40 gives 50 + 20 = 70, and with integer
         * division 25 gives 50 + 12 = 62.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onDialEvent(event: DialEvent) {
            val api = jsApi ?: return
            Log.w(TAG, ">>> DialEvent: type=${event.type}, progress=${event.progress}")
            when (event.type) {
                -1 -> {
                    api.callJs("window.onInstallResult && window.onInstallResult(false)")
                    ToastUtils.showToast("")
                }
                0 -> {
                    api.callJs("window.onInstallProgress && window.onInstallProgress(50)")
                }
                1 -> {
                    val totalProgress = 50 + event.progress / 2
                    api.callJs("window.onInstallProgress && window.onInstallProgress($totalProgress)")
                }
                2 -> {
                    api.callJs("window.onInstallResult && window.onInstallResult(true)")
                    ToastUtils.showToast("")
                }
            }
        }
    }
}
