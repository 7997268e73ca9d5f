/*
 * Wraps a remote WhatsApp binding service behind suspend calls. Each call logs any exception and
 * returns null, false or a zero pair instead of throwing. Every request carries the headers from
 * getHeader, whose user and device ids are loaded lazily and then kept in fields. A session id is
 * shared through CacheManager under "sessionId": startBind and a connected queryState write it,
 * unbind reads it (trying queryState once to fill it) and removes it on success. downloadImg turns
 * a Glide callback into a suspend result.
 */
package com.tormeria.module.whatsapp

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.whatsapp.BindResponse
import com.tormeria.common.network.entity.whatsapp.DeviceStatusResponse
import com.tormeria.common.network.entity.whatsapp.TokenResponse
import com.tormeria.common.network.entity.whatsapp.WhatsAppAccount
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class WhatsAppApi {
    private val TAG = "WhatsAppApi"

    private val API_KEY = "YOUR_SUPPLIER_API_KEY"

    /**
     * Empty means not loaded yet, so if the stored user's encrypted id is itself empty, getUserId
     * looks it up again on every call.
     */
    private var userId: String = ""
    private var deviceId: String = ""

    private val WHATS_APP_USER_KEY = "WHATS_APP_USER_KEY_"


    /**
     * Possible values of recommendedAction in the status response; this class only checks
     * ACTION_SHOW_CONNECTED.
     */
    companion object {
        const val ACTION_START_BIND = "start_bind"
        const val ACTION_CONTINUE_BINDING = "continue_binding"
        const val ACTION_REBIND_REQUIRED  = "rebind_required"
        const val ACTION_SHOW_CONNECTED   = "show_connected"
        const val ACTION_WAIT_RECONNECT   = "wait_reconnect"
    }

    //在线查询
    suspend fun queryState(): DeviceStatusResponse? {
        try {
            val result = RetrofitManager.getInstance().whatsapp
                .onlineStatus(getHeader())

            // Prefer the binding's session id, fall back to the session's own id
            val sessionId = result.deviceBinding?.sessionId ?: result.session?.id
            // The id is cached only when the server says connected and either source gave a
            // non-empty id; otherwise any earlier cached id stays. TextUtils.isEmpty is true for
            // null, so the !! below cannot throw.
            if (result.recommendedAction == ACTION_SHOW_CONNECTED && !TextUtils.isEmpty(sessionId)){
                CacheManager.saveString("sessionId", sessionId!!)
            }

            return result
        } catch (E: Exception) {
            LogUtils.e(TAG, "queryState err ", E)
        }
        return null
    }

    suspend fun startBind(): BindResponse? {
        try {
            val result = RetrofitManager.getInstance().whatsapp.startBind(getHeader(), createBindBody())
            // A non-empty session id from a new bind replaces any cached one.
            if (!TextUtils.isEmpty(result.sessionId)) CacheManager.saveString("sessionId", result.sessionId)
            return result
        } catch (E: Exception) {
            LogUtils.e(TAG, "startBind err ", E)
        }
        return null
    }

    suspend fun checkBind(bindingId: String): BindResponse? {
        try {
            // Unlike startBind, this polling call leaves the cached session id untouched.
            return RetrofitManager.getInstance().whatsapp.queryBind(getHeader(), bindingId)
        } catch (E: Exception) {
            LogUtils.e(TAG, "queryBind err ", E)
        }
        return null
    }

    suspend fun unbind():Boolean {
        try {
            // queryState fills the cache only when the server reports connected, so the check
            // below can still find it empty and give up.
            if (TextUtils.isEmpty(CacheManager.getString("sessionId"))) {
                LogUtils.i(TAG, "unbind err sessionId is empty")
                queryState()
            }

            if (TextUtils.isEmpty(CacheManager.getString("sessionId"))) {
                LogUtils.i(TAG, "unbind err sessionId again is empty")
                return false
            }

            val json = JSONObject()
            json.put("session_id", CacheManager.getString("sessionId"))
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            val result = RetrofitManager.getInstance().whatsapp.unbind(getHeader(), requestBody)
            // If success is false, the cached id is kept and false is returned, so a later unbind
            // can retry with the same session.
            if (result.success) {
                CacheManager.remove("sessionId")
                return true
            }
        } catch (E: Exception) {
            LogUtils.e(TAG, "unbind err ", E)
        }
        return false
    }

    suspend fun getToken(): TokenResponse? {
        try {
            return RetrofitManager.getInstance().whatsapp.getToken(getHeader())
        } catch (E: Exception) {
            LogUtils.e(TAG, "getToken err ", E)
        }
        return null
    }

    suspend fun getProfile(): WhatsAppAccount? {
        try {
            return RetrofitManager.getInstance().whatsapp.getProfile(getHeader())
        } catch (E: Exception) {
            LogUtils.e(TAG, "getToken err ", E)
        }
        return null
    }

    suspend fun downloadImg(url: String?): Bitmap? {
        // Each branch resumes the continuation exactly once, which suspendCoroutine requires; a
        // null or empty url returns null at once without starting Glide.
        return suspendCoroutine { continuation ->
            if (TextUtils.isEmpty(url)){
                continuation.resume(null)
            } else {
                LogUtils.i(TAG, "downloadImg url = $url")
                Glide.with(BaseApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            LogUtils.i(TAG, "downloadHeadImg success")
                            continuation.resume(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            LogUtils.i(TAG, "downloadHeadImg fail")
                            continuation.resume(null)
                        }
                    })
            }

        }
    }

    /**
     * The result is (1, messageId) when the call returns and (0, "") after any exception. chatId
     * goes to the call as its own argument, and only body and msg_type go into the JSON.
     */
    suspend fun sendMessage(chatId:String, body: String, msgType:String = "text"): Pair<Int, String> {
        try {
            val json = JSONObject()
            json.put("body", body)
            json.put("msg_type", msgType)
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            val result = RetrofitManager.getInstance().whatsapp.sendMessage(getHeader(), chatId, requestBody)
            return Pair(1, result.messageId)
        } catch (E: Exception) {
            LogUtils.e(TAG, "sendMessage err ", E)
        }
        return Pair(0, "")
    }

    /**
     * Produces {"owner_context":{"user_id":<id>},"geo_hint":{"country":"US","region":"CA"}}, with
     * the geo hint the same on every bind.
     */
    private fun createBindBody(): RequestBody {
        val json = JSONObject().apply {
            put("owner_context", JSONObject().apply {
                put("user_id", getUserId())
            })
            put("geo_hint", JSONObject().apply {
                put("country", "US")
                put("region", "CA")
            })
        }
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /**
     * A new map is built per request, but after the first call the ids come from the cached
     * fields, not from storage.
     */
    private fun getHeader(): Map<String, String> {
        return mapOf(
            "X-Supplier-API-Key" to API_KEY,
            "X-Owner-User-ID" to getUserId(),
            "X-Device-ID" to getDeviceId()
        )
    }

    fun getUserId(): String {
        if (TextUtils.isEmpty(userId)) {
            userId = UserDao.getUser().userIdEncrypt
        }
        return userId
    }

    fun getDeviceId(): String {
        if (TextUtils.isEmpty(deviceId)) {
            // Colons are stripped, so a stored "AA:BB:CC:11:22:33" becomes "AABBCC112233".
            deviceId = DeviceDao.getLastDeviceMac().replace(":", "")
        }
        return deviceId
    }
}
