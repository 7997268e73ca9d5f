/*
 * Contract for one page: lifecycle hooks, its content view and tab bar, navigation bar title,
 * color and loading indicator, JavaScript evaluation, subscription dispatch to view ids, pull-down
 * refresh control, and its path, content size and user agent.
 */
package com.prinora.mini.core

import android.view.ViewGroup
import android.webkit.ValueCallback

import com.prinora.mini.core.app.tabbar.TabBar

interface IPage {
    fun onResume()

    fun onPause()

    val contentViewId: Int

    val contentViewGroup: ViewGroup?

    val tabBar: TabBar?

    var navigationBarTitle: String

    fun setNavigationBarColor(frontColor: Int, backgroundColor: Int)

    fun showNavigationBarLoading()

    fun hideNavigationBarLoading()

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

    fun subscribeHandler(event: String, params: String?, viewIds: IntArray?)

    fun startPullDownRefresh()

    fun stopPullDownRefresh()

    val pagePath: String?

    val contentWidth: Int
    val contentHeight: Int

    val userAgent: String?
}
