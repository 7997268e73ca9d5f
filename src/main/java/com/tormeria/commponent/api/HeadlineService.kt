/*
 * ARouter provider contract; getHomeView is suspend and may return null, so callers need a
 * coroutine and a null check.
 */
package com.tormeria.commponent.api

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

interface HeadlineService : IProvider {

    /**
     * 获取头条view
     */
    suspend fun getHomeView(context: Context): View?

    /**
     * 清理头条提醒
     */
    fun clearHeadlinesNotify()
}
