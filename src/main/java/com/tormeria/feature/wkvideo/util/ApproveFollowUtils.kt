/*
 * Decides whether the follow dialog may appear, shows it, and reports follow events. A flag built
 * from an A/B switch and the last stored show time gates callers. showDialog clears the flag and
 * stamps a new time once the dialog opens, and updateShouldShow schedules the flag to turn true
 * again a day after that stamp.
 */
package com.tormeria.feature.wkvideo.util

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Observer
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoFollowExtras
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.dialog.ApproveFollowDialog

object ApproveFollowUtils {
    private val ABTest = NorthStarABManager.getABTestBoolean("superAppXPageConfig/superAppFocus",false)
    private const val PreviousTime = "PREVIOUS_TIME"
    /**
     * Milliseconds in one day, 86,400,000, which fits in an Int.
     */
    private const val TimeUnitDay = 1000 * 60 * 60 * 24

    // The follow dialog may show at most once a day, and only when the A/B test is on
    private var ShouldShow: Boolean =
        (System.currentTimeMillis() - CacheManager.getLong("PREVIOUS_TIME") > TimeUnitDay) && ABTest

    fun getABTest() = ABTest

    fun getShouldShow() = ShouldShow

    fun setShouldShow(value: Boolean) {
        ShouldShow = value
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler binds to the current
     * thread's looper. Example: a dialog shown 20 hours ago gives a delay of 4 hours plus one
     * second, so when the task runs the gap just exceeds a day and the flag turns true. A stamp
     * more than a day old gives a negative delay, which Handler runs at once.
     */
    fun updateShouldShow() {
        if (!ABTest) return
        val mPreviousTime = CacheManager.getLong(PreviousTime)
        Handler().postDelayed({
            ShouldShow = (System.currentTimeMillis() - mPreviousTime > TimeUnitDay)
        }, TimeUnitDay - (System.currentTimeMillis() - mPreviousTime) + 1000)
    }

    fun showDialog(context: Context, entity: VideoEntity, viewModel: WKVideoViewModel,observer:Observer<Boolean>,onlyFollow:Boolean) {
        // Videos pushed by the current user never get a follow dialog.
        if (entity.categoryPushId != UserDao.getUser().uid.toString()) {
            // The flag is cleared before the asynchronous lookup, so the gate closes at once
            // rather than only after the dialog opens.
            ShouldShow = false
            viewModel.getFollowInfoParams(entity.categoryPushId.orEmpty()) {
                ApproveFollowDialog(context, entity, it, observer,onlyFollow).show()
                // The one-day gap used by updateShouldShow and by the initial flag is measured
                // from this stamp.
                CacheManager.saveLong(
                    PreviousTime,
                    System.currentTimeMillis()
                )
            }
        }

    }

    /**
     * The timestamp and session ids are read at call time, then sent as JSON extras under the
     * fixed module name.
     */
    fun reportBury(type: String,name:String,itemId:String,label: String) {


        val sourcePageId = BuryPointManager.sourcePageId
        val currentTimeMillis = System.currentTimeMillis()
        val videoPostExtras = VideoFollowExtras(
            itemId,
            label,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )

        val json = GsonFactory.getSingletonGson().toJson(videoPostExtras)
        BuryPointManager.postEvent(type,name,"videoModule", sourcePageId, currentTimeMillis, json)
    }
}
