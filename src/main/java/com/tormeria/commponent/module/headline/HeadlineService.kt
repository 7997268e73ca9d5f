/*
 * ARouter provider that clears headline notifications and, as a suspend call, builds an optional
 * home View.
 */
package com.tormeria.commponent.module.headline

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

interface HeadlineService : IProvider {
    fun clearHeadlinesNotify()
    suspend fun getHomeView(context: Context): View?
}
