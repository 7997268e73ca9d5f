/*
 * Builds and hands out shared OkHttp clients, and records elapsedRealtime timestamps for when the
 * app last went to background or foreground and when the network was last lost or regained. Every
 * client getter returns one of four lazily built clients: a main client with custom DNS and a
 * chain of interceptors, two general clients with and without Brotli decoding, and a long-timeout
 * client. The timestamps stay zero until initListener registers its listeners, and the overlap
 * checks treat zero as "no event" and answer false or 0. checkNetStatus can correct the network
 * timestamps when callbacks were missed.
 */
package com.tormeria.common.network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.dns.WKDns
import com.tormeria.common.network.interceptor.DomainInterceptor
import com.tormeria.common.network.interceptor.InterceptorUtil
import com.tormeria.common.network.interceptor.LoggerInterceptor
import com.tormeria.common.network.interceptor.RnDomainInterceptor
import com.tormeria.common.network.watch.OkHttpEventListener
import com.tormeria.common.storage.DomainDao
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

object WKHttpClient {
    private const val TAG = "WKHttpClient"
    /**
     * Read once from DomainDao on first use; a null or non-positive stored value falls back to 5,
     * so 0 gives 5 while 8 stays 8. Only newOkHttpClient applies it.
     */
    private val MAX_REQUESTS_PER_HOST: Int by lazy {
        val maxRequestsPerHost = DomainDao.getMaxRequestsPerHost()
            ?.takeIf { it > 0 }
        maxRequestsPerHost ?: 5
    }

    /**
     * 添加一些需要调试的拦截器到这里
     */
    val debugInterceptors: List<Interceptor> = ArrayList()

    /**
     * Built on first access and then shared; okHttpClient returns this same instance.
     */
    val GLOBAL_CLIENT: OkHttpClient by lazy {
        newOkHttpClient()
    }

    /**
     * Most named getters below return this one instance, so their callers share one connection
     * pool and dispatcher, and changing its setup affects all of them.
     */
    val EXTRA_CLIENT: OkHttpClient by lazy {
        newExtraHttpClient()
    }

    val EXTRA_BROTLI_CLIENT: OkHttpClient by lazy {
        newExtraBrotliClient()
    }

    val FILE_CLIENT: OkHttpClient by lazy {
        newFileHttpClient()
    }

    val chatGptClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val searchClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val aiBrotliClient: OkHttpClient
        get() {
            return EXTRA_BROTLI_CLIENT
        }

    val aiClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val ttsClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val loginClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val downloadClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val asrClient:OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    /**
     * The only getter backed by the long-timeout client.
     */
    val fileAsrClient:OkHttpClient
        get() {
            return FILE_CLIENT
        }

    val i2TAudioClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    val i2TClient: OkHttpClient
        get() {
            return EXTRA_CLIENT
        }

    /**
     * Allows 600 seconds each for connect, read and write, and is the only builder here that keeps
     * OkHttp's default dispatcher and connection pool.
     */
    fun newFileHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(600, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(600, TimeUnit.SECONDS)
            .eventListenerFactory(OkHttpEventListener.FACTORY)
            .build()
    }

    /**
     * Keeps up to 5 idle connections for 2 minutes; connecting may take 60 seconds, but reads and
     * writes only 30.
     */
    fun newExtraHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .eventListenerFactory(OkHttpEventListener.FACTORY)
            .connectionPool(ConnectionPool(5, 2, TimeUnit.MINUTES))
            .dispatcher(Dispatcher().apply {
                // Inside apply, maxRequests is the new Dispatcher's own total limit, so the
                // per-host limit is raised to equal it and only the total caps concurrent calls.
                this.maxRequestsPerHost = maxRequests
            })
            .build()
    }

    /**
     * Uses the same timeouts, pool and dispatcher as newExtraHttpClient, but has no event listener
     * and adds Brotli decoding as a network interceptor, which asks for br or gzip and decodes
     * such responses.
     */
    fun newExtraBrotliClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, 2, TimeUnit.MINUTES))
            .dispatcher(Dispatcher().apply {
                this.maxRequestsPerHost = maxRequests
            })
            .addNetworkInterceptor(BrotliInterceptor)
            .build()
    }

    val okHttpClient: OkHttpClient
        get() {
            return GLOBAL_CLIENT
        }

    /**
     * Each call builds a fresh client with its own dispatcher and pool. GLOBAL_CLIENT keeps the
     * one built with the default of 60 seconds, so its call timeout is 180 seconds. Application
     * interceptors run in the order added, so the two domain interceptors see each request before
     * the header, logging, retry and error interceptors.
     */
    fun newOkHttpClient(timeOutLong: Long = 60): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dns(WKDns())
            .dispatcher(Dispatcher().apply {
                LogUtils.d(TAG, "set okhttp maxRequestsPerHost: $MAX_REQUESTS_PER_HOST")
                // Reading MAX_REQUESTS_PER_HOST here triggers its one-time DomainDao lookup.
                this.maxRequestsPerHost = MAX_REQUESTS_PER_HOST
            })
            .connectTimeout(timeOutLong, TimeUnit.SECONDS) // 设置连接超时时间
            .readTimeout(timeOutLong, TimeUnit.SECONDS) // 设置读取数据超时时间
            .writeTimeout(timeOutLong, TimeUnit.SECONDS) // 设置请求数据超时时间
            .callTimeout(timeOutLong * 3, TimeUnit.SECONDS) // 设置一整个 call 的超时时间
            .eventListenerFactory(OkHttpEventListener.FACTORY)
            .addInterceptor(RnDomainInterceptor())
            .addInterceptor(DomainInterceptor())
            .addInterceptor(InterceptorUtil.headWakeInterceptor)
            .addInterceptor(InterceptorUtil.loggerInterceptor) //设置应用级拦截器（日志日志拦截器），一般用于每次请求打印日志，只会调用一次的方法
            .addInterceptor(InterceptorUtil.retryInterceptor) //设置请求拦截，用于每次发起网络请求失败之后尝试重新请求
            .addInterceptor(InterceptorUtil.handleErrorInterceptor)//业务异常处理
            .addInterceptor(LoggerInterceptor())
        // The A/B flag is read once per build: when enabled, up to 5 idle connections are kept for
        // 55 seconds; when disabled, for 2 minutes.
        if (AbTestHelper.connectionPoolKeepAlive) {
            LogUtils.i(TAG, "enable AbTest ConnectionPoolKeepAlive")
            builder.connectionPool(ConnectionPool(5, 55, TimeUnit.SECONDS))
        } else {
            LogUtils.i(TAG, "disable AbTest ConnectionPoolKeepAlive")
            builder.connectionPool(ConnectionPool(5, 2, TimeUnit.MINUTES))
        }
        return builder.build()
    }

    /**
     * compareAndSet lets exactly one caller through, even across threads, so the listeners are
     * registered once and later calls do nothing.
     */
    private val initListenerTag = AtomicBoolean()
    fun initListener() {
        if (initListenerTag.compareAndSet(false, true)) {
            AppUtils.registerAppStatusChangedListener(object :
                Utils.OnAppStatusChangedListener {
                override fun onForeground(activity: Activity?) {
                    LogUtils.d(TAG, "onForeground")
                    // Timestamps use elapsedRealtime, which is the clock callers must also use for
                    // the start and end values passed to the checks below.
                    appForegroundTime.set(SystemClock.elapsedRealtime())
                }

                override fun onBackground(activity: Activity?) {
                    LogUtils.d(TAG, "onBackground")
                    appBackgroundTime.set(SystemClock.elapsedRealtime())
                }
            })
            try {
                // Seeds netLostTime when starting offline, so an outage that began before
                // registration is counted from now.
                if (!NetworkUtils.isConnected()) {
                    netLostTime.set(SystemClock.elapsedRealtime())
                }
                val connectivityManager =
                    BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE)
                // getSystemService returns Any here, so this type check skips registration if no
                // ConnectivityManager comes back.
                if (connectivityManager is ConnectivityManager) {
                    connectivityManager.registerDefaultNetworkCallback(object :
                        ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            LogUtils.d(TAG, "onAvailable: $network")
                            netConnectedTime.set(SystemClock.elapsedRealtime())
                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            LogUtils.d(TAG, "onLost: $network")
                            netLostTime.set(SystemClock.elapsedRealtime())
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tells whether the interval from start to end overlaps the last recorded background period,
     * using only the latest background and foreground timestamps. A zero start, or no recorded
     * background, gives false.
     */
    fun isAppBackground(startElapsedRealtime: Long, endElapsedRealtime: Long): Boolean {
        if (startElapsedRealtime == 0L) {
            return false
        }
        val appBackgroundTime = appBackgroundTime.get()
        if (appBackgroundTime == 0L) {
            return false;
        }
        val appForegroundTime = appForegroundTime.get()
        // The app has not returned to foreground since listening began, so it counts as background
        // from appBackgroundTime onward, and any interval ending at or after that point overlaps.
        if (appForegroundTime == 0L) {
            if (startElapsedRealtime >= appBackgroundTime) {
                return true;
            }
            if (endElapsedRealtime >= appBackgroundTime) {
                return true;
            }
        } else {
            // The app went to background and then came back, so the background period is
            // [background, foreground). For example, with background 1000 and foreground 3000:
            // start 1500 gives true, start 3500 gives false, and start 500 with end 2000 gives
            // true.
            if (appBackgroundTime < appForegroundTime) {
                if (startElapsedRealtime >= appBackgroundTime) {
                    return startElapsedRealtime < appForegroundTime;
                }
                return appBackgroundTime <= endElapsedRealtime
            } else {
                if (startElapsedRealtime >= appBackgroundTime) {
                    return true;
                }
                if (endElapsedRealtime >= appBackgroundTime) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns how many milliseconds of start..end fall inside the last background period, using
     * the same cases as isAppBackground. It gives 0 when they do not overlap or nothing was
     * recorded.
     */
    fun obtainAppBackgroundCost(startElapsedRealtime: Long, endElapsedRealtime: Long): Long {
        if (startElapsedRealtime == 0L) {
            return 0
        }
        val appBackgroundTime = appBackgroundTime.get()
        if (appBackgroundTime == 0L) {
            return 0;
        }
        val appForegroundTime = appForegroundTime.get()
        if (appForegroundTime == 0L) {
            if (startElapsedRealtime >= appBackgroundTime) {
                return endElapsedRealtime - startElapsedRealtime
            }
            if (endElapsedRealtime >= appBackgroundTime) {
                return endElapsedRealtime - appBackgroundTime;
            }
        } else {
            if (appBackgroundTime < appForegroundTime) {
                if (startElapsedRealtime >= appBackgroundTime) {
                    if (startElapsedRealtime < appForegroundTime) {
                        // The overlap is clipped at the foreground time: with background 1000,
                        // foreground 3000, start 1500 and end 4000, the result is 3000 - 1500 =
                        // 1500.
                        return if (endElapsedRealtime >= appForegroundTime) {
                            appForegroundTime - startElapsedRealtime
                        } else {
                            endElapsedRealtime - startElapsedRealtime
                        }
                    } else {
                        return 0
                    }
                } else {
                    if (appBackgroundTime <= endElapsedRealtime) {
                        // Start falls before background: with start 500 and end 2000 the overlap
                        // is 2000 - 1000 = 1000, and with end 4000 it is the whole period, 2000.
                        return if (endElapsedRealtime >= appForegroundTime) {
                            appForegroundTime - appBackgroundTime;
                        } else {
                            endElapsedRealtime - appBackgroundTime;
                        }
                    } else {
                        return 0;
                    }
                }
            } else {
                if (startElapsedRealtime >= appBackgroundTime) {
                    return endElapsedRealtime - startElapsedRealtime
                }
                if (endElapsedRealtime >= appBackgroundTime) {
                    return endElapsedRealtime - appBackgroundTime;
                }
            }
        }
        return 0;
    }

    /**
     * Applies the same overlap arithmetic as obtainAppBackgroundCost to the last lost and regained
     * network timestamps, so only the latest outage is measured.
     */
    fun obtainLostNetCost(startElapsedRealtime: Long, endElapsedRealtime: Long): Long {
        if (startElapsedRealtime == 0L) {
            return 0
        }
        val netLostTime = netLostTime.get()
        if (netLostTime == 0L) {
            return 0;
        }
        val netConnectedTime = netConnectedTime.get()
        if (netConnectedTime == 0L) {
            if (startElapsedRealtime >= netLostTime) {
                return endElapsedRealtime - startElapsedRealtime
            }
            if (endElapsedRealtime >= netLostTime) {
                return endElapsedRealtime - netLostTime;
            }
        } else {
            if (netLostTime < netConnectedTime) {
                if (startElapsedRealtime >= netLostTime) {
                    if (startElapsedRealtime < netConnectedTime) {
                        return if (endElapsedRealtime >= netConnectedTime) {
                            netConnectedTime - startElapsedRealtime
                        } else {
                            endElapsedRealtime - startElapsedRealtime
                        }
                    } else {
                        return 0
                    }
                } else {
                    if (netLostTime <= endElapsedRealtime) {
                        return if (endElapsedRealtime >= netConnectedTime) {
                            netConnectedTime - netLostTime;
                        } else {
                            endElapsedRealtime - netLostTime;
                        }
                    } else {
                        return 0;
                    }
                }
            } else {
                if (startElapsedRealtime >= netLostTime) {
                    return endElapsedRealtime - startElapsedRealtime
                }
                if (endElapsedRealtime >= netLostTime) {
                    return endElapsedRealtime - netLostTime;
                }
            }
        }
        return 0;
    }

    /**
     * Brings the stored network timestamps in line with current connectivity, for cases where
     * callbacks were missed or never registered. If connected and the loss is newer than the last
     * connection, it records a reconnect now. If offline with no loss recorded, or with a loss
     * older than the last connection, it records a loss now. For example, with lost at 5000,
     * connected at 2000 and the device now online, connected becomes the current time, which
     * closes the outage.
     */
    fun checkNetStatus() {
        try {
            val connected = NetworkUtils.isConnected()
            val netLostTime = netLostTime.get()
            val netConnectedTime = netConnectedTime.get()
            if (connected) {
                if (netLostTime > 0 && netLostTime > netConnectedTime) {//丢失过且晚于上次连接，需要更新一次
                    this.netConnectedTime.set(SystemClock.elapsedRealtime())
                }
            } else {
                if (netLostTime == 0L || netLostTime < netConnectedTime) {//没有丢失或者丢失较旧，需要更新
                    this.netLostTime.set(SystemClock.elapsedRealtime())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Zero means the event has not been seen yet. Each field holds only the latest occurrence, and
     * each new event overwrites it.
     */
    private val appBackgroundTime = AtomicLong()
    private val appForegroundTime = AtomicLong()
    private val netLostTime = AtomicLong()
    private val netConnectedTime = AtomicLong()
}
