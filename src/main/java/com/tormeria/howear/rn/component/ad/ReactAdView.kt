/*
 * Shows a natively rendered ad inside a React Native view, clipped to rounded corners. A width
 * from JS, or a later update call, posts a render request to the app service with this view, the
 * width in pixels and the current activity. The service's first callback hands back the ad entity,
 * which is kept so destoryAd can return it for release. Its second callback forces this view to
 * re-measure and re-lay out at its current bounds. The attach, detach and visibility overrides
 * only log.
 */
package com.tormeria.howear.rn.component.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.ServiceManager

class ReactAdView(context: ThemedReactContext) : FrameLayout(context) {
    /**
     * Holds the entity from the most recent render; it is null until the first data callback, and
     * while null destoryAd does nothing.
     */
    private var mAdData: NativeAdItemEntity? = null
    /**
     * Width in pixels from the last setItemWidth call; it stays 0 until then, so an earlier update
     * renders with width 0.
     */
    private var mWidth = 0

    init {
        init(context)
    }

    private fun init(context: Context) {
        LogUtils.i(TAG, "init")
        // The 8dp radius is applied to all four corners, and clipToOutline makes child content
        // respect it.
        val corner = UIHelper.dp2px(8f)
        outlineProvider = ViewUtils.getRoundCornerOutline(corner.toFloat(), ViewUtils.RadiusType.ALL)
        clipToOutline = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.d(TAG, "onAttachedToWindow ${hashCode()}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.d(TAG, "onDetachedFromWindow ${hashCode()}")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        LogUtils.d(TAG, "onVisibilityChanged ${changedView.hashCode()} $visibility")
    }

    fun setItemWidth(width: Int) {
        mWidth = width
        LogUtils.d(TAG, "setItemWidth: $width")
        // post runs the render on the UI thread after the current message, and it waits until the
        // view is attached if it isn't yet.
        this.post {
            ServiceManager.appService.renderAd(this, width, (this.context as ThemedReactContext).currentActivity!!, {
                mAdData = it
            }, {
                // New ad children arrive after this view's own layout pass, so the view is laid
                // out again here.
                refreshViewChildrenLayout(this)
            })
        }
    }

    fun update() {
        this.post {
            // Uses the stored width, so update repeats the last setItemWidth render rather than
            // taking a new size.
            ServiceManager.appService.renderAd(this, mWidth, (this.context as ThemedReactContext).currentActivity!!, {
                mAdData = it
            }, {
                refreshViewChildrenLayout(this)
            })
        }
    }


    /**
     * Only the entity from the latest render is released, because each data callback overwrites
     * mAdData.
     */
    fun destoryAd() {
        mAdData?.let { ServiceManager.appService.destoryAd(it) }
    }

    // 刷新该 View 的 children 布局
    private fun refreshViewChildrenLayout(view: View) {
        // EXACTLY specs at the current width and height re-measure the children without changing
        // this view's own size, and layout keeps its current position.
        view.measure(
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY)
        )
        view.layout(view.left, view.top, view.right, view.bottom)
    }

    companion object {
        const val TAG = "ReactAdView"
    }
}
