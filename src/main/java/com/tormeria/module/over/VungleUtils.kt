/*
 * Wraps the Vungle ad SDK to load a placement and play it as soon as it loads, capped at MAX_COUNT
 * plays per day. init must run first, because loadAd returns early until the SDK reports it is
 * initialized. A per-day counter is stored through CacheManager under CACHE_KEY. isCanLoad reads
 * it before each load, and onAdStart in the play callback increments it, so the cap counts ads
 * that started rather than loads requested.
 */
package com.tormeria.module.over

import android.content.Context
import android.util.Log
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import kotlin.jvm.JvmStatic

object VungleUtils {
    private const val TAG = "VungleUtils"
    /**
     * With 2, a loadAd on the same day is refused once two ads have started.
     */
    private const val MAX_COUNT = 2
    private const val CACHE_KEY = "AD_LOAD_COUNT_ttt"

    @JvmStatic
    fun init(context: Context) {
        try {
            // Init results are only logged; loadAd checks Vungle.isInitialized itself instead of
            // relying on this callback.
            Vungle.init("YOUR_VUNGLE_APP_ID", context, object : InitCallback {
                override fun onSuccess() {
                    Log.i(TAG, "init onSuccess")
                }

                override fun onError(exception: VungleException?) {
                    Log.i(TAG, "init onError")
                }

                override fun onAutoCacheAdAvailable(placementId: String?) {
                    Log.i(TAG, "init onAutoCacheAdAvailable")
                }
            })
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun loadAd() {
        if (!Vungle.isInitialized()) {
            Log.i(TAG, "loadAd: no isInitialized")
            return
        }
        if (!isCanLoad()) {
            return
        }
        Vungle.loadAd("YOUR_VUNGLE_PLACEMENT_ID", object : LoadAdCallback {
            override fun onAdLoad(placementReferenceId: String) {
                Log.i(TAG, "onAdLoad: ")
                // Plays as soon as the load succeeds, with a null config, and reports through the
                // shared vunglePlayAdCallback.
                Vungle.playAd("YOUR_VUNGLE_PLACEMENT_ID", null, vunglePlayAdCallback)
            }

            override fun onError(placementReferenceId: String, exception: VungleException) {
                Log.i(TAG, "loadAd onError: ${exception.message}")
            }
        })
    }

    /**
     * Shared by every play; only onAdStart changes state, and the other callbacks just log.
     */
    private val vunglePlayAdCallback = object : PlayAdCallback {
        override fun creativeId(creativeId: String) {
            Log.i(TAG, "play creativeId: ")
        }

        override fun onError(id: String, exception: VungleException) {
            Log.i(TAG, "play onError: ${exception.message}")
        }

        override fun onAdStart(id: String) {
            Log.i(TAG, "play onAdStart: ")
            //记录当天播放次数
            addSuccessCount()
        }

        override fun onAdEnd(id: String) {
            Log.i(TAG, "play onAdEnd: ")
        }

        override fun onAdViewed(id: String) {
            Log.i(TAG, "play onAdViewed: ")
        }

        override fun onAdClick(id: String) {
            Log.i(TAG, "play onAdClick: ")
        }

        override fun onAdRewarded(id: String) {
            Log.i(TAG, "play onAdRewarded: ")
        }

        override fun onAdLeftApplication(id: String) {
            Log.i(TAG, "play onAdLeftApplication: ")
        }

        override fun onAdEnd(id: String?, completed: Boolean, isCTAClicked: Boolean) {
            Log.i(TAG, "play onAdEnd: ")
        }
    }

    /**
     * Starts a fresh record when none is stored or its time differs from today's DateUtil value,
     * then increments and saves it. For example, a stored record with an older time and count 2
     * becomes today's time with count 0, then 1 after the increment.
     */
    private fun addSuccessCount() {
        var data = CacheManager.getData(CACHE_KEY, CacheCount::class.java)
        val todayTime = DateUtil.getDayStartTime()
        if (data == null || data!!.time != todayTime) {
            data = CacheCount()
            data!!.time = todayTime
        }
        data!!.count = data!!.count + 1
        Log.i(TAG, "addSuccessCount current count: ${data!!.count}")
        CacheManager.saveData(CACHE_KEY, data!!)
    }

    /**
     * Allows a load when there is no record, when the record's time is not today's, or when
     * today's count is below MAX_COUNT. For example, count 1 allows a load and count 2 refuses it.
     */
    private fun isCanLoad(): Boolean {
        val data = CacheManager.getData(CACHE_KEY, CacheCount::class.java)
        val todayTime = DateUtil.getDayStartTime()
        if (data == null) {
            Log.i(TAG, "isCanLoad count is null")
            return true
        } else if (todayTime != data!!.time) {
            Log.i(TAG, "isCanLoad no todayTime")
            return true
        } else if (data!!.count < MAX_COUNT) {
            Log.i(TAG, "isCanLoad count < MAX_COUNT")
            return true
        }
        Log.i(TAG, "isCanLoad count >= MAX_COUNT")
        return false
    }

    /**
     * The stored record: time holds the DateUtil.getDayStartTime value the count belongs to, and
     * the defaults give an empty record.
     */
    private data class CacheCount(
        var time: Long = 0L,
        var count: Int = 0
    )
}
