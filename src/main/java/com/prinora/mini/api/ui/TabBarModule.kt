/*
 * Exposes tab bar operations to callers as @Api methods, and each method returns an ApiError
 * result object. Each method takes the calling page and finds its tab bar, returning INTERNAL if
 * either is missing. Per-item calls check the index against the tab bar's child count, then cast
 * the child at that index in tabItemLayout to TabItemView. A bad index gives INVALID_REQUEST, and
 * a missing layout or item gives INTERNAL. A tab's red dot (a Material BadgeDrawable on its icon)
 * and its text badge share one spot. Showing either one hides the other, and removing either one
 * brings the other back if it still has content.
 */
package com.prinora.mini.api.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.core.view.children
import com.alibaba.fastjson.JSONObject
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.app.tabbar.TabItemView
import com.prinora.mini.utils.H5Color

class TabBarModule(context: ApiContext) : BaseApi(context) {

    /**
     * An existing drawable is reused by making it visible again. Otherwise a new red dot is built
     * at the icon's top-end corner and stored on the item so later calls can find it. The text
     * badge view is hidden, but badgeText is kept, so hideTabBarRedDot can show that text again.
     */
    @Api
    fun showTabBarRedDot(
        @ApiPage page: IPage?,
        @ApiVariable("index", initInt = -1) index: Int
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (index < 0 || index >= tabBar.childCount) {
            return ApiError.INVALID_REQUEST
        }
        val item = tabBar.tabItemLayout?.getChildAt(index) as? TabItemView ?: return ApiError.INTERNAL
        if (item.badgeDrawable != null) {
            item.badgeDrawable?.isVisible = true
            item.badge?.visibility = View.GONE
        } else {
            val badge = BadgeDrawable.create(context)
            badge.isVisible = true
            badge.backgroundColor = Color.RED
            badge.badgeGravity = BadgeDrawable.TOP_END
            item.icon?.let {
                // With no icon view, the drawable is still stored on the item but is never
                // attached, so nothing is drawn.
                BadgeUtils.attachBadgeDrawable(badge, it)
            }
            item.badgeDrawable = badge
            // The red dot replaces a visible text badge
            if (item.badge?.visibility == View.VISIBLE) {
                item.badge?.visibility = View.GONE
            }
        }
        return ApiError.OK
    }

    /**
     * Removes the dot entirely rather than hiding it. The drawable is detached and dropped, so the
     * next showTabBarRedDot builds a new one. An item with no dot returns OK untouched.
     */
    @Api
    fun hideTabBarRedDot(
        @ApiPage page: IPage?,
        @ApiVariable("index", initInt = -1) index: Int
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (index < 0 || index >= tabBar.childCount) {
            return ApiError.INVALID_REQUEST
        }
        val item = tabBar.tabItemLayout?.getChildAt(index) as? TabItemView ?: return ApiError.INTERNAL
        if (item.badgeDrawable == null) {
            return ApiError.OK
        }
        item.icon?.let {
            BadgeUtils.detachBadgeDrawable(item.badgeDrawable, it)
        }
        item.badgeDrawable = null
        // Restore the text badge hidden by the red dot
        if (item.badgeText.isNotEmpty()) {
            item.badge?.visibility = View.VISIBLE
        }
        return ApiError.OK
    }

    /**
     * An already VISIBLE bar is left alone and OK is returned, so repeated calls do not restart
     * the slide.
     */
    @Api
    fun showTabBar(@ApiPage page: IPage?, @ApiVariable("animation") animation: Boolean): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (tabBar.visibility != View.VISIBLE) {
            if (animation) {
                // The values slide the bar from one bar height below its resting place up to 0
                // over 300 ms. For example, a 56 px tall bar starts at translationY 56 and ends at
                // 0.
                val alphaAnimator = ObjectAnimator.ofFloat(tabBar, "translationY", tabBar.height.toFloat(), 0F, 0F).apply {
                    duration = 300L
                }
                // The bar must be visible before the animator starts, or the slide would run on a
                // view that is not drawn.
                tabBar.visibility = View.VISIBLE
                alphaAnimator.start()
                alphaAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Visibility is set before the animation starts and again when it ends.
                    override fun onAnimationEnd(animation: Animator) {
                        MiniSDK.d(TAG, "onEnd: $animation")
                        tabBar.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            } else {
                tabBar.visibility = View.VISIBLE
            }
        }
        return ApiError.OK
    }

    /**
     * An already GONE bar is left alone. Without animation, the bar disappears at once. With
     * animation, the bar stays visible while it slides down by its own height, and it is set GONE
     * only when the slide ends.
     */
    @Api
    fun hideTabBar(@ApiPage page: IPage?, @ApiVariable("animation") animation: Boolean): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (tabBar.visibility != View.GONE) {
            if (animation) {
                val alphaAnimator = ObjectAnimator.ofFloat(tabBar, "translationY", 0F, tabBar.height.toFloat(), tabBar.height.toFloat())
                    .apply { duration = 300L }
                alphaAnimator.start()
                alphaAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        MiniSDK.d(TAG, "onEnd: $animation")
                        tabBar.visibility = View.GONE
                        // The offset is reset after hiding so that a later non-animated showTabBar
                        // puts the bar back in place. Without the reset, the bar would stay pushed
                        // down by its height.
                        tabBar.translationY = 0F
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            } else {
                tabBar.visibility = View.GONE
            }
        }
        return ApiError.OK
    }

    /**
     * Every argument is optional, and an empty string leaves that part of the style unchanged.
     * Item colors are written into each item's info, while the background and border colors are
     * applied to the bar's own views.
     */
    @Api
    fun setTabBarStyle(
        @ApiPage page: IPage?,
        @ApiVariable("color") color: String,
        @ApiVariable("selectedColor") selectedColor: String,
        @ApiVariable("backgroundColor") backgroundColor: String,
        @ApiVariable("borderStyle") borderStyle: String
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        var bgColor: String?
        var borderColor: String?

        bgColor = if (backgroundColor.isEmpty()) {
            null
        } else {
            backgroundColor
        }
        val bg = if (bgColor != null) {
            H5Color.parseColor(bgColor)
        } else {
            null
        }

        borderColor = when {
            // Only names that are keys of BORDER_STYLES count. For example, "white" becomes
            // #f5f5f5, while an unknown name such as "red" leaves both border views as they are.
            borderStyle.isEmpty() || !BORDER_STYLES.containsKey(borderStyle) -> null
            else -> borderStyle
        }
        val border = if (borderColor != null) {
            H5Color.parseColor(BORDER_STYLES[borderColor])
        } else {
            null
        }

        tabBar.tabItemLayout?.children?.forEach { child ->
            (child as? TabItemView)?.let { item ->
                var change = false
                if (color.isNotEmpty() && color.length > 0) {
                    item.info?.color = color
                    change = true
                }
                if (selectedColor.isNotEmpty() && selectedColor.length > 0) {
                    item.info?.selectedColor = selectedColor
                    change = true
                }
                if (change) {
                    // Items are redrawn only when one of their colors was replaced, so the new
                    // color shows in the current selected or unselected state.
                    item.invalidateSelectState()
                }
            }
        }

        bg?.let { tabBar.setBackgroundColor(it) }
        border?.let {
            tabBar.border?.setBackgroundColor(it)
            tabBar.bottomBorder?.setBackgroundColor(it)
        }

        return ApiError.OK
    }

    /**
     * Empty fields are left as they were. New text goes straight to both info and the visible
     * label. Icon paths are only stored in info and then applied through invalidateSelectState.
     */
    @Api
    fun setTabBarItem(
        @ApiPage page: IPage?,
        @ApiVariable("index", initInt = -1) index: Int,
        @ApiVariable("text") text: String,
        @ApiVariable("iconPath") iconPath: String,
        @ApiVariable("selectedIconPath") selectedIconPath: String,
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (index < 0 || index >= tabBar.childCount) {
            return ApiError.INVALID_REQUEST
        }
        val item = tabBar.tabItemLayout?.getChildAt(index) as? TabItemView ?: return ApiError.INTERNAL

        var change = false

        if (text.isNotEmpty() && text.isNotEmpty()) {
            item.info?.text = text
            item.name?.text = text
        }
        if (iconPath.isNotEmpty() && iconPath.length > 0) {
            item.info?.iconPath = iconPath
            change = true
        }
        if (selectedIconPath.isNotEmpty() && selectedIconPath.length > 0) {
            item.info?.selectedIconPath = selectedIconPath
            change = true
        }

        if (change) {
            item.invalidateSelectState()
        }

        return ApiError.OK
    }

    /**
     * Empty text is rejected before any other check, so it returns INVALID_REQUEST even when the
     * page is null. The red dot is hidden but stays attached, which lets removeTabBarBadge show it
     * again.
     */
    @Api
    fun setTabBarBadge(
        @ApiPage page: IPage?,
        @ApiVariable("index", initInt = -1) index: Int,
        @ApiVariable("text") text: String
    ): JSONObject {
        if (text.isEmpty()) return ApiError.INVALID_REQUEST
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (index < 0 || index >= tabBar.childCount) {
            return ApiError.INVALID_REQUEST
        }
        val item = tabBar.tabItemLayout?.getChildAt(index) as? TabItemView ?: return ApiError.INTERNAL

        // The text badge hides the red dot while shown
        if (item.badgeDrawable?.isVisible == true) {
            item.badgeDrawable?.isVisible = false
        }
        item.badgeText = text
        item.badge?.visibility = View.VISIBLE

        return ApiError.OK
    }

    /**
     * Clearing sets badgeText to empty and hides the view, so hideTabBarRedDot will not restore it
     * later. An existing red dot drawable is made visible again.
     */
    @Api
    fun removeTabBarBadge(
        @ApiPage page: IPage?,
        @ApiVariable("index", initInt = -1) index: Int
    ): JSONObject {
        if (page == null) return ApiError.INTERNAL
        val tabBar = page.tabBar ?: return ApiError.INTERNAL
        if (index < 0 || index >= tabBar.childCount) {
            return ApiError.INVALID_REQUEST
        }
        val item = tabBar.tabItemLayout?.getChildAt(index) as? TabItemView ?: return ApiError.INTERNAL

        // With no text badge, shown or hidden, there is nothing to clear, and the red dot is left as it is.
        if (item.badge?.visibility != View.VISIBLE && item.badgeText.isEmpty()) {
            return ApiError.OK
        }

        item.badgeText = ""
        item.badge?.visibility = View.GONE

        // Bring back a red dot hidden by the text badge
        if (item.badgeDrawable?.isVisible != true) {
            item.badgeDrawable?.isVisible = true
        }

        return ApiError.OK
    }

    companion object {
        /**
         * Used as the tag for the debug logs written when a show or hide animation ends.
         */
        private const val TAG = "TabBarModule"

        // Border style name to border color
        private val BORDER_STYLES = hashMapOf(
            "black" to "#e5e5e5",
            "white" to "#f5f5f5"
        )
    }
}
