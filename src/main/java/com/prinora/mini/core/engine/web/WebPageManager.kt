/*
 * Keeps the mini app's page stack as the children of one FrameLayout: the last child is the
 * visible top page, and the child count is the stack depth. handlePageEvent sends navigation
 * events to push, redirect, switch-tab, relaunch and back operations. These add pages through
 * createAndAddPage or drop them through removePages, then fire lifecycle and navigation callbacks
 * on the WebPage involved. A LayoutTransition slides pages in from the right and back out. It is
 * turned off for first loads and tab pages and turned on for pushes onto an existing stack. Each
 * push also sets app.window.navigationBarRightButtonHide, which removePages later reads.
 */
package com.prinora.mini.core.engine.web

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp

open class WebPageManager(val app: MiniApp) {
    companion object {
        private const val TAG = "WebPageManager"
        /**
         * Limit for non-tab pushes: at 10 pages, createAndAddPage refuses and returns null.
         */
        private const val MAX_COUNT = 10
    }

    val container = FrameLayout(app.context)
    init {
        // The screen width is the slide distance, so a new page starts fully off-screen to the
        // right.
        val displayMetrics = app.context.resources.displayMetrics
        val layoutTransition = LayoutTransition()
        layoutTransition.setAnimator(
            LayoutTransition.APPEARING,
            getAppearingAnimation(displayMetrics.widthPixels)
        )
        layoutTransition.setAnimator(
            LayoutTransition.DISAPPEARING,
            getDisappearingAnimation(displayMetrics.widthPixels)
        )
        // With zero delays, pages start moving as soon as they are added or removed, and every
        // phase lasts 300 ms.
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        layoutTransition.setDuration(LayoutTransition.APPEARING, 300)
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 300)
        layoutTransition.setDuration(LayoutTransition.CHANGE_APPEARING, 300)
        layoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 300)
        container.layoutTransition = layoutTransition
    }

    fun getTopPage(): WebPage? {
        val child = if (container.childCount > 0) {
            container.getChildAt(container.childCount - 1)
        } else {
            null
        }
        return child as? WebPage
    }

    fun getTopPageId(): Int {
        // Returns 0 when the stack is empty or the top child is not a WebPage.
        return getTopPage()?.contentViewId ?: 0
    }

    private fun getPageAt(index: Int): WebPage? {
        val child = container.getChildAt(index)
        return child as? WebPage
    }

    fun getPageCount(): Int {
        return container.childCount
    }

    private fun getAppearingAnimation(screenWidth: Int): Animator {
        val appearAnimator = AnimatorSet()
        // The target is null because LayoutTransition sets the animated child as the target when
        // it runs.
        val alphaObjectAnimator = ObjectAnimator.ofFloat(null, "Alpha", 0.0f, 1.0f)
        val translationObjectAnimator = ObjectAnimator.ofFloat(null, "translationX", screenWidth.toFloat(), 0.0f)
        appearAnimator.playTogether(alphaObjectAnimator, translationObjectAnimator)
        return appearAnimator
    }

    private fun getDisappearingAnimation(screenWidth: Int): Animator {
        val disappearAnimator = AnimatorSet()
        val alphaObjectAnimator = ObjectAnimator.ofFloat(null, "Alpha", 1.0f, 0.0f)
        val translationObjectAnimator = ObjectAnimator.ofFloat(null, "translationX", 0.0f, screenWidth.toFloat())
        disappearAnimator.playTogether(alphaObjectAnimator, translationObjectAnimator)
        return disappearAnimator
    }

    protected fun enableAnimation() {
        container.layoutTransition?.run {
            enableTransitionType(LayoutTransition.APPEARING)
            enableTransitionType(LayoutTransition.DISAPPEARING)
            enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    protected fun disableAnimation() {
        container.layoutTransition?.run {
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGING)
        }
    }

    /**
     * Empties the stack and shows one page. It returns false for a null or empty url, or if
     * createAndAddPage yields no page.
     */
    open fun launchHomePage(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            MiniSDK.d(TAG, "launchHomePage failed, url is null")
            return false
        }
        container.removeAllViews()
        // 初次加载不显示动画
        disableAnimation()
        val page = createAndAddPage(url)
        return if (page == null) {
            false
        } else {
            page.onLaunchHome(url)
            true
        }
    }

    /**
     * Pops one page. With a single page this fails, unless the right-button rule in removePages
     * finishes the activity.
     */
    fun backPage(): Boolean = navigateBackPage(1)

    fun subscribeHandler(event: String, params: String?, viewIds: IntArray?) {
        // A null or empty viewIds array stops here. Otherwise the event goes to every page, from
        // bottom to top.
        if ((viewIds?.size ?: 0) == 0) {
            MiniSDK.d(TAG, "page subscribeHandler failed, viewIds is empty")
            return
        }
        for (i in 0 until getPageCount()) {
            getPageAt(i)?.subscribeHandler(event, params, viewIds)
        }
    }

    fun handlePageEvent(event: String, params: JSONObject): Boolean {
        // Unknown events return false. A missing delta reads as 0 through getIntValue, and
        // removePages normally rejects 0.
        return when (event) {
            "navigateTo" -> navigateToPage(params.getString("url"))
            "redirectTo" -> redirectToPage(params.getString("url"))
            "switchTab" -> switchTabPage(params.getString("url"))
            "reLaunch" -> reLaunchPage(params.getString("url"))
            "navigateBack" -> navigateBackPage(params.getIntValue("delta"))
            else -> false
        }
    }

    private fun removePages(delta: Int): Boolean {
        val count = getPageCount()
        // When the right button is hidden and delta equals the whole depth, the activity is
        // finished on the UI thread instead of removing pages. For example, 3 pages with delta 3
        // finishes, and the call still returns true.
        if (app.window.navigationBarRightButtonHide && delta == count) {
            MiniSDK.w(TAG, "removePages: navigation bar right button hide $delta $count")
            MiniSDK.runOnUiThread {
                app.activity?.finish()
            }
            return true
        }
        // Otherwise at least one page must remain. With 3 pages, delta 1 or 2 passes, and delta 0
        // or 3 fails.
        if (delta <= 0 || delta >= count) {
            MiniSDK.w(TAG, "removePages: $delta $count")
            return false
        }
        if (count <= 1) {
            disableAnimation()
        }
        // Removes from the top down so the lower indices stay valid. With 4 pages and delta 2, it
        // removes indices 3 and 2 and stops at 1, since 1 < 4 - 2.
        var i = count - 1
        do {
            if (i < 0 || i < count - delta) {
                break
            }
            container.removeViewAt(i)
            i--
        } while (true)
        return true
    }

    protected open fun createAndAddPage(url: String): WebPage? {
        // A tab page replaces the whole stack and is never refused by MAX_COUNT. Other pages get
        // no animation on an empty stack and get the slide otherwise.
        if (app.appConfig.isTabPage(url)) {
            disableAnimation()
            container.removeAllViews()
        } else {
            val oldPageCount = getPageCount()
            if (oldPageCount >= MAX_COUNT) {
                MiniSDK.w(TAG, "createAndAddPage: $oldPageCount $MAX_COUNT")
                return null
            }
            // 无缓存页面, 第一次加载
            if (oldPageCount == 0) {
                disableAnimation()
            } else {
                enableAnimation()
            }
        }
        // The flag is true only for the first page in the container, which is always the case
        // after the tab branch has cleared it.
        val page = WebPage(app, getPageCount() == 0, url)
        container.addView(page, FrameLayout.LayoutParams(-1, -1))
        // Set for every new page. removePages and navigateBackPage depend on this flag matching
        // the top page.
        app.window.navigationBarRightButtonHide = app.appConfig.isPageRightButtonHide(url)
        if (app.window.navigationBarRightButtonHide) {
            MiniSDK.d(TAG, "navigation bar right button hide: $url")
        }
        return page
    }

    private fun navigateToPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            MiniSDK.w(TAG, "navigateToPage failed, url is null")
            return false
        }
        if (app.appConfig.isTabPage(url)) {
            MiniSDK.w(TAG, "navigateToPage failed, can not navigateTo Tab Page!")
            return false
        }
        // Read before pushing, because afterwards getTopPage returns the new page.
        val oldPage = getTopPage()
        val page = createAndAddPage(url)
        if (page == null) {
            MiniSDK.w(TAG, "navigateToPage: no more than $MAX_COUNT")
            return false
        }
        // Lifecycle calls fire only when the engine enables them. The covered page is paused and
        // the new one resumed before onNavigateTo.
        if (app.engine?.lifecycleEnabled == true) {
            oldPage?.onPause()
            page.onResume()
        }
        page.onNavigateTo(url)
        return true
    }

    private fun redirectToPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            MiniSDK.d(TAG, "redirectToPage failed, url is null")
            return false
        }
        if (app.appConfig.isTabPage(url)) {
            MiniSDK.d(TAG, "redirectToPage failed, can not redirectTo Tab Page!")
            return false
        }
        // A redirect reuses the top page instead of adding one, so stack depth and animation stay
        // unchanged.
        val page = getTopPage()
        return if (page == null) {
            MiniSDK.d(TAG, "redirectToPage failed, no pages available")
            false
        } else {
            page.onRedirectTo(url)
            app.window.navigationBarRightButtonHide = app.appConfig.isPageRightButtonHide(url)
            true
        }
    }

    private fun switchTabPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            MiniSDK.d(TAG, "switchTabPage failed, url is null")
            return false
        }
        if (!app.appConfig.isTabPage(url)) {
            MiniSDK.d(TAG, "switchTabPage failed, can not switchTab to Single Page!")
            return false
        }
        // clear old page
        val oldPage = getTopPage()
        // For a tab URL, createAndAddPage empties the container first, so oldPage is already
        // detached when it is paused below.
        val page = createAndAddPage(url)
        return if (page == null) {
            false
        } else {
            if (app.engine?.lifecycleEnabled == true) {
                oldPage?.onPause()
                page.onResume()
            }
            page.switchTab(url)
            true
        }
    }

    /**
     * Same as launchHomePage: the stack is cleared and the url becomes the only page.
     */
    fun reLaunchPage(url: String?): Boolean {
        return launchHomePage(url)
    }

    private fun navigateBackPage(delta: Int): Boolean {
        // Read before removal to detect whether the top changed. In the finish-activity branch
        // nothing is removed, so newPage equals oldPage and no callbacks fire.
        val oldPage = getTopPage()
        if (!removePages(delta)) {
            MiniSDK.w(TAG, "navigateBackPage: $delta ${getPageCount()}")
            return false
        }
        val newPage = getTopPage()
        if (newPage == null || newPage == oldPage) {
            return true
        }
        if (app.engine?.lifecycleEnabled == true) {
            newPage.onResume()
        }
        newPage.onNavigateBack()
        // The revealed page's path decides the flag again, because the removed pages had set it
        // for themselves.
        app.window.navigationBarRightButtonHide =
            app.appConfig.isPageRightButtonHide(newPage.pagePath)
        return true
    }

    /**
     * Only the visible page receives the host's resume and pause.
     */
    fun onResume() {
        getTopPage()?.onResume()
    }

    fun onPause() {
        getTopPage()?.onPause()
    }
}
