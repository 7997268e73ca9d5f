/*
 * ARouter provider: getTrendView creates a non-null View, and refreshView takes a View to update
 * its data.
 */
package com.tormeria.commponent.api

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

interface TrendService : IProvider {

    /**
     * 获取趋势view
     */
    fun getTrendView(context: Context): View

    /**
     * 刷新数据
     */
    fun refreshView(view: View)
}
