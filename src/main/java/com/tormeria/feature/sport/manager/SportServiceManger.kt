/*
 * Binds the app to SportService and passes the service's remote callbacks on to local listeners.
 * bindSportService starts the binding. Once onServiceConnected receives the binder, it forces the
 * service to the foreground and registers two stub listeners, and each stub forwards every
 * callback to each entry of its matching listener list. Callers may join those lists at any time,
 * before or after binding. unBindSportService unbinds and stops the service and clears the shared
 * binder and bound flag, and the query methods return null or false while no binder is held.
 */
package com.tormeria.feature.sport.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportCacheData
import com.tormeria.module.step.ISportInterface
import com.tormeria.module.step.ISportListener
import com.tormeria.module.step.ISportStatusListener
import com.tormeria.module.step.SportService
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object SportServiceManger {

    val TAG: String = "SportServiceManger"
    private var mBinder: ISportInterface? = null
    /**
     * Set only when bindService reports success. Unlike mBinder it stays true after
     * onServiceDisconnected, so unBindSportService still releases the connection.
     */
    private var isBound = false
    /**
     * Copy-on-write lists let a callback iterate while listeners are added or removed on another
     * thread, and remote callbacks arrive on binder threads.
     */
    private var sportListenerList: MutableList<ISportListener> = CopyOnWriteArrayList()
    private var sportStatusListenerList: MutableList<ISportStatusListener> = CopyOnWriteArrayList()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogUtils.i(TAG, "onServiceConnected")
            mBinder = ISportInterface.Stub.asInterface(service)
            // If forceForeground or a registration throws, the later steps are skipped and only
            // the stack trace is printed, while mBinder stays set.
            try {
                mBinder?.forceForeground()
                mBinder?.registerSport(mSportListener)
                mBinder?.registerSportStatus(mSportStatusListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(TAG, "onServiceDisconnected")
            // Only the binder is cleared, so a later bindSportService call goes on to bind again.
            mBinder = null
        }
    }


    /**
     * A single stub is handed to the service, and each data or GPS callback goes to every
     * registered ISportListener in list order.
     */
    private val mSportListener: ISportListener =
        object : ISportListener.Stub() {
            override fun onSportDataChange(sportCacheData: SportCacheData) {
                sportListenerList.forEach {
                    it.onSportDataChange(sportCacheData)
                }
            }

            override fun onSportGps(entity: LocationEntity?, groupIndex: Int, index: Int) {
                sportListenerList.forEach {
                    it.onSportGps(entity, groupIndex, index)
                }
            }
        }

    /**
     * Lifecycle events are forwarded the same way, to every registered ISportStatusListener.
     */
    private val mSportStatusListener: ISportStatusListener =
        object : ISportStatusListener.Stub() {
            override fun onSportCreate() {
                sportStatusListenerList.forEach {
                    it.onSportCreate()
                }
            }

            override fun onSportDataCreate() {
                sportStatusListenerList.forEach {
                    it.onSportDataCreate()
                }
            }

            override fun onUnreasonableData() {
                sportStatusListenerList.forEach {
                    it.onUnreasonableData()
                }
            }

            override fun onFinishData() {
                sportStatusListenerList.forEach {
                    it.onFinishData()
                }
            }

            override fun onSportContinue() {
                sportStatusListenerList.forEach {
                    it.onSportContinue()
                }
            }

            override fun onSportPause() {
                sportStatusListenerList.forEach {
                    it.onSportPause()
                }
            }

        }

    fun bindSportService() {
        LogUtils.i(TAG, "bindSportService")
        try {
            // A held binder means the service is already connected, so no second binding is
            // requested.
            if (mBinder != null) {
                LogUtils.i(TAG, "bindSportService mBinder != null")
                return
            }
            val intent = Intent(BaseApplication.getContext(), SportService::class.java)
            if (BaseApplication.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                isBound = true
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "bind error: ${e.message}")
        }

    }

    /**
     * Duplicates are ignored, so each listener gets a callback once, and it stays registered
     * across unbind and rebind.
     */
    fun registerSportListener(sportListener: ISportListener) {
        if (!sportListenerList.contains(sportListener)) {
            sportListenerList.add(sportListener)
        }
    }

    fun unregisterSportListener(sportListener: ISportListener) {
        if (sportListenerList.contains(sportListener)) {
            sportListenerList.remove(sportListener)
        }
    }


    fun registerSportStatusListener(sportStatusListener: ISportStatusListener) {
        if (!sportStatusListenerList.contains(sportStatusListener)) {
            sportStatusListenerList.add(sportStatusListener)
        }
    }

    fun unregisterSportStatusListener(sportStatusListener: ISportStatusListener) {
        if (sportStatusListenerList.contains(sportStatusListener)) {
            sportStatusListenerList.remove(sportStatusListener)
        }
    }

    fun unBindSportService() {
        LogUtils.i(TAG, "unBindSportService")
        // Nothing is unbound or stopped unless a binding was made.
        if (!isBound) return
        // Releases the connection, then asks the service to stop as well, and resets both fields
        // so the next bindSportService binds afresh.
        BaseApplication.getContext().unbindService(connection)

        BaseApplication.getContext().stopService(
            Intent(
                BaseApplication.getContext(),
                SportService::class.java
            )
        )
        mBinder = null
        isBound = false
    }


    fun getServiceBinder(): ISportInterface? {
        return mBinder
    }

    fun getSportData(): SportData? {
        // Reads the cached SportData under a fixed key, so it works without a binding.
        return CacheManager.getData("CACHE_SPORT_DATA", SportData::class.java)
    }

    //连接时有效
   fun isSportRunning(): Boolean {
        // Returns false when no binder is held or when the remote call throws, for example after
        // the service process has died.
        return try {
            mBinder?.isRunning ?: false
        } catch (e: Exception) {
            LogUtils.e(TAG, "isSportRunning  $e")
            false
        }
    }

    fun getCacheSportData(): SportCacheData? {
        // Returns null when no binder is held, otherwise the service's current cache data.
        return mBinder?.sportCacheData
    }
}
