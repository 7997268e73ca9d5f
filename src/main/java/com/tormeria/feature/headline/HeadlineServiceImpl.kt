/*
 * Builds a home-screen headline view from fetched headline data, returning null when a cached
 * boolean is false or no usable data arrives. getHomeView checks that boolean, then getHeadLines
 * makes the network call on the IO dispatcher. clearHeadlinesNotify calls finishPlay only when
 * isPlaying is false.
 */
package com.tormeria.feature.headline

import android.content.Context
import android.view.View

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.api.HeadlineService
import com.tormeria.feature.headline.view.HomeHeadlineView
import com.tormeria.module.play.HeadLinePlayManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeadlineServiceImpl : HeadlineService {

    override suspend fun getHomeView(context: Context): View? {

        // The default of true shows the view when the key was never stored.
        if (!CacheManager.getBoolean("HEAD_LINES_OPEN_HOME_SHOW", true)) return null

        val bean = getHeadLines() ?: return null
        return HomeHeadlineView(context).apply {
            this.showData(bean)
        }
    }

    private suspend fun getHeadLines(): HeadLinesBean? {
        return withContext(Dispatchers.IO) {
            // runCatching turns a thrown exception into null, and takeIf drops responses whose
            // isSuccess is not true.
            runCatching { RetrofitManager.getInstance().apiGuidelines.getHeadlinesContent() }
                .getOrNull()
                .takeIf { it?.isSuccess() == true }
                ?.data
        }
    }

    override fun init(context: Context) {
    }

    override fun clearHeadlinesNotify() {
        if (!HeadLinePlayManager.isPlaying()) {
            HeadLinePlayManager.finishPlay()
        }
    }

    private val TAG = "HeadlineServiceImpl"
}
