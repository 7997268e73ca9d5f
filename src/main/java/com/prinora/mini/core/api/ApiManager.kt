/*
 * Routes events from one mini app to API handler objects, building each handler by reflection the
 * first time its name is used and caching it. invoke checks that the event belongs to this app and
 * user and records it with its callback. App-level interceptors and then the handler's own
 * shouldInterceptEvent may take the event over; otherwise doInvoke calls the method ApiTable
 * lists, or the handler's invoke. invokePendingEvent resumes an intercepted event, and onDestroy
 * tears down every cached handler.
 */
package com.prinora.mini.core.api

import android.content.Intent
import android.util.Pair
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApi
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.app.MiniApp
import java.util.concurrent.ConcurrentHashMap

open class ApiManager(
    private val apiContext: ApiContext
) {
    companion object {
        private const val TAG = "ApiManager"
    }

    val app: MiniApp = apiContext.app

    /**
     * apis is keyed by event name, apiClassMap by class, so names that resolve to the same class
     * share one instance.
     */
    private val apis: ConcurrentHashMap<String, IApi> = ConcurrentHashMap()
    private val apiClassMap: ConcurrentHashMap<Class<out IApi>, IApi> = ConcurrentHashMap()
    /**
     * Entries are added in invoke and removed by removeEvent or onDestroy.
     */
    private val apiEvents: ConcurrentHashMap<Long, Pair<Event, IApiCallback>> = ConcurrentHashMap()

    private var created = false
    private var destroyed = false

    open fun onCreate() {
        MiniSDK.d(TAG, "onCreate: $this")
        // Runs once. Each API gets onCreate from obtainApi when it is built, before its first call.
        if (created) return
        created = true
    }

    open fun onDestroy() {
        MiniSDK.d(TAG, "onDestroy: $this")
        if (destroyed) return
        destroyed = true
        for (api in apis.values) {
            api?.onDestroy()
        }
        apiEvents.clear()
        apis.clear()
        apiClassMap.clear()
    }

    /**
     * Synchronized so two threads asking for the same new name don't build two instances. If
     * construction throws, the error is printed and null is returned.
     */
    @Synchronized
    fun obtainApi(name: String): IApi? {
        var api = apis.get(name)
        if (api != null) return api
        val c = obtainApiClass(name) ?: return null
        api = apiClassMap.get(c)
        // Found under another name; it isn't stored under this name, so later calls repeat the
        // class lookup.
        if (api != null) return api
        try {
            api = c.getConstructor(ApiContext::class.java)
                .newInstance(apiContext) as IApi
            apis[name] = api
            apiClassMap[c] = api
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // onCreate runs only for a newly built handler, since cached ones return earlier.
        api?.onCreate()
        return api
    }

    protected open fun obtainApiClass(name: String): Class<out IApi>? {
        return ApiTable.findApiClass(name)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MiniSDK.d(TAG, "onActivityResult: $requestCode $resultCode $data $this")
    }

    fun invoke(event: Event, callback: IApiCallback): Boolean {
        // An event for another app or user gets false and no callback.
        if (event.appId != app.appId || event.userId != app.userId) return false
        val api = obtainApi(event.name)
        if (api == null) {
            callback.onResult(ApiError.NOT_SUPPORTED)
            return false
        }
        // Recorded before interception so an event held by an interceptor stays tracked.
        apiEvents[event.id] = Pair.create(event, callback)
        try {
            // true with no result yet: the interceptor owns the callback and may later call
            // invokePendingEvent.
            if (app.interceptors.shouldInterceptApiEvent(event.name, event, callback)) {
                return true
            }
            // Set once the app interceptors pass, so invokePendingEvent won't ask the handler to
            // intercept a second time.
            event.isInterceptCalled = true

            if (api.shouldInterceptEvent(event, event.param, callback)) {
                return true
            }

            doInvoke(api, event, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
        return true
    }

    private fun doInvoke(api: IApi, event: Event, callback: IApiCallback) {
        val m = ApiTable.findApiMethod(event.name)
        if (m == null) {
            api.invoke(event, event.param, callback)
            return
        }
        if (ApiTable.isRunOnIOExecutor(event.name)) {
            // The sub-thread catches its own exceptions, since the surrounding try in the caller
            // has already returned.
            MiniSDK.runOnSubThread {
                try {
                    m.invoke(apiContext, api, event, callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFail()
                }
            }
            return
        }

        // Exceptions here reach the catch in invoke or invokePendingEvent, which calls onFail.
        m.invoke(apiContext, api, event, callback)
    }

    fun invokePendingEvent(event: Event, callback: IApiCallback) {
        // Uses only cached handlers and never builds one.
        val api = apis.get(event.name) ?: obtainApiClass(event.name)?.let { apiClassMap.get(it) }
        if (api == null) {
            MiniSDK.e(TAG, "missing calling api: ${event.name}")
            return
        }
        try {
            if (!event.isInterceptCalled) {
                event.isInterceptCalled = true
                if (api.shouldInterceptEvent(event, event.param, callback)) {
                    return
                }
            }
            doInvoke(api, event, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    fun removeEvent(event: Event) {
        apiEvents.remove(event.id)
    }
}
