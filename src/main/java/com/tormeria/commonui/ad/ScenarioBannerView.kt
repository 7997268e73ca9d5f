/*
 * Hosts an ad view inside a CardView that starts hidden, is shown only when expanded to a target
 * height, and is collapsed back to a one-pixel hidden placeholder on release. Construction reads
 * optional XML attributes for size, margins, corner radius, background and elevation. Appearance
 * is set at once, while size and margins are posted until layout params exist. The target size
 * lives in two fields shared by the attribute parsing, applyLayout and the resolved-size getters.
 * Whoever loads the ad registers a Runnable with setSdkReleaser, and release runs it once, removes
 * the children and collapses; companion helpers do the same collapse, expand and release on any
 * FrameLayout.
 */
package com.tormeria.commonui.ad

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

/**
 * 广告位封装容器：只负责承载广告 View（展开 / 收起占位）。
 * 本 View **不调任何 SDK**；广告 SDK 的释放回调由拉取方通过 [setSdkReleaser] 注册到容器上，
 * 卸载时通过 [release] 统一收尾。
 *
 * 通过 XML 属性（[com.tormeria.commonui.R.styleable.ScenarioBannerView]）可选定义默认宽高、外边距、圆角、背景色、阴影，
 * 在构造时解析后叠加到自身 LayoutParams / 外观上。
 *
 * XML 示例：
 * ```xml
 * <com.tormeria.commonui.ad.ScenarioBannerView
 *     android:id="@+id/home_bottom_adv_container"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *     android:visibility="visible"
 *     app:bannerCornerRadius="12dp"
 *     app:bannerBackgroundColor="@color/white"
 *     app:bannerElevation="0dp"
 *     app:bannerMarginLeft="16dp"
 *     app:bannerMarginRight="16dp" />
 * ```
 *
 * 接口约定：
 * 1. 收起占位：[collapsePlaceholder]
 * 2. 展开到目标尺寸：[expandToTarget]
 * 3. 绑定对端 SDK 释放：[setSdkReleaser]
 * 4. 释放广告并清空 UI：[release]
 */
class ScenarioBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Target width in px, where 0 means unset. The XML attributes set it, every applyLayout call
     * overwrites it, and resolvedWidth reads it first; expandToTarget never updates it.
     */
    private var pendingWidthPx: Int = 0
    private var pendingHeightPx: Int = 0

    /** 注册拉取方对端广告 SDK 的释放回调（如 `BannerAdView::destroy`），由 [release] 触发 */
    private var sdkReleaser: Runnable? = null

    init {
        useCompatPadding = false
        preventCornerOverlap = false
        // 默认容器不可见，由 expandToTarget 展开时再显示
        if (visibility == VISIBLE && !isInEditMode) {
            // This runs before the attributes are parsed, so an XML visibility of visible is
            // forced to GONE. INVISIBLE is left as is, and the layout preview keeps the view
            // visible.
            visibility = GONE
        }
        // When the view is built in code without attributes, nothing is parsed and no layout is
        // posted.
        if (attrs != null) parseAttrs(attrs)
    }

    private fun parseAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ScenarioBannerView,
        )
        try {
            pendingWidthPx = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerWidth,
                0,
            )
            pendingHeightPx = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerHeight,
                0,
            )
            val marginPx = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerMargin,
                0,
            )
            // Each edge falls back to bannerMargin, so bannerMargin=8dp with bannerMarginLeft=16dp
            // gives margins of 16, 8, 8 and 8 dp.
            val marginLeft = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerMarginLeft,
                marginPx,
            )
            val marginTop = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerMarginTop,
                marginPx,
            )
            val marginRight = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerMarginRight,
                marginPx,
            )
            val marginBottom = ta.getDimensionPixelSize(
                R.styleable.ScenarioBannerView_bannerMarginBottom,
                marginPx,
            )

            // 圆角 / 背景色 / 阴影：仅在 attrs 显式写时覆盖默认外观
            if (ta.hasValue(R.styleable.ScenarioBannerView_bannerCornerRadius)) {
                radius = ta.getDimension(
                    R.styleable.ScenarioBannerView_bannerCornerRadius,
                    radius,
                )
            }
            if (ta.hasValue(R.styleable.ScenarioBannerView_bannerBackgroundColor)) {
                setCardBackgroundColor(
                    ta.getColor(R.styleable.ScenarioBannerView_bannerBackgroundColor, 0),
                )
            }
            if (ta.hasValue(R.styleable.ScenarioBannerView_bannerElevation)) {
                cardElevation = ta.getDimension(
                    R.styleable.ScenarioBannerView_bannerElevation,
                    0f,
                )
            }

            // A layout is posted only when some size or margin is positive, so a view with none of
            // these attributes keeps the params its parent gives it.
            if (pendingWidthPx > 0 || pendingHeightPx > 0 || marginPx > 0
                || marginLeft > 0 || marginTop > 0 || marginRight > 0 || marginBottom > 0
            ) {
                // 构造时 LayoutParams 尚未挂载，需 post 到挂载之后再应用
                post {
                    // The size is read from the fields when the post runs, so an applyLayout call
                    // made before then decides the size. The margins are the values captured here.
                    applyLayout(pendingWidthPx, pendingHeightPx, marginLeft, marginTop, marginRight, marginBottom)
                }
            }
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            ta.recycle()
        }
    }

    /** 以四向统一的 margin 应用宽高。 */
    fun applyLayout(widthPx: Int, heightPx: Int, marginPx: Int) {
        applyLayout(widthPx, heightPx, marginPx, marginPx, marginPx, marginPx)
    }

    /**
     * 用四边独立 margin 应用宽高。配套 XML 属性：
     * `bannerWidth` / `bannerHeight`，以及 `bannerMargin`（四向统一）
     * / `bannerMarginLeft` / `bannerMarginTop` / `bannerMarginRight` / `bannerMarginBottom`。
     *
     * 当四边 margin 全部相等时，
     * 行为等价于 [applyLayout(widthPx, heightPx, marginPx)]。
     */
    fun applyLayout(
        widthPx: Int = 0,
        heightPx: Int = 0,
        marginLeftPx: Int = 0,
        marginTopPx: Int = 0,
        marginRightPx: Int = 0,
        marginBottomPx: Int = 0,
    ) {
        // When the view has no params yet, this falls back to MATCH_PARENT by WRAP_CONTENT
        // FrameLayout params, which accept margins.
        val lp = (layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )).apply {
            // A non-positive size leaves the current width or height untouched.
            if (widthPx > 0) width = widthPx
            if (heightPx > 0) height = heightPx
            // Margins are set only when the params support them and at least one is nonzero, so
            // passing all zeros keeps existing margins rather than clearing them.
            if (this is ViewGroup.MarginLayoutParams &&
                (marginLeftPx != 0 || marginTopPx != 0 || marginRightPx != 0 || marginBottomPx != 0)
            ) {
                setMargins(marginLeftPx, marginTopPx, marginRightPx, marginBottomPx)
            }
        }
        layoutParams = lp
        // The target size is overwritten even with 0. For example, applyLayout(0, 200, 16) keeps
        // the current width, sets height 200 and 16 px margins on every side, and makes
        // targetWidthPx return 0.
        pendingWidthPx = widthPx
        pendingHeightPx = heightPx
    }

    /**
     * 统一设置外观（替代直接调用 [setRadius] / [setCardBackgroundColor] / [setCardElevation]）。
     * XML 等价：`app:bannerCornerRadius` / `bannerBackgroundColor` / `bannerElevation`。
     *
     * @param cornerRadiusPx 大于等于 0 时设置圆角；小于 0 跳过
     * @param backgroundColor 非 null 时设置背景
     * @param elevationPx 大于等于 0 时设置阴影；小于 0 跳过
     */
    fun applyAppearance(
        cornerRadiusPx: Int = -1,
        backgroundColor: Int? = null,
        elevationPx: Float = -1f,
    ) {
        // Negative values and null mean leave unchanged, so applyAppearance(backgroundColor = c)
        // only changes the background.
        if (cornerRadiusPx >= 0) radius = cornerRadiusPx.toFloat()
        if (backgroundColor != null) setCardBackgroundColor(backgroundColor)
        if (elevationPx >= 0f) cardElevation = elevationPx
    }

    /** 目标尺寸 px（0 表示未设置） */
    fun targetWidthPx(): Int = pendingWidthPx
    fun targetHeightPx(): Int = pendingHeightPx

    /**
     * 返回「最有可能的容器实际宽度」px。优先级：
     * 1. XML / applyLayout 给定的固定宽（pendingWidthPx）
     * 2. 已完成布局的实际宽（this.width）
     * 3. 测量宽（measuredWidth）
     * 4. LayoutParams 指定的具体数（width > 0）
     * 5. 0
     */
    fun resolvedWidth(): Int = when {
        // With no fixed target, a width of 0 and a measured width of 720, this returns 720. Before
        // measuring, a MATCH_PARENT params width is negative, so it falls through to 0.
        pendingWidthPx > 0 -> pendingWidthPx
        width > 0 -> width
        measuredWidth > 0 -> measuredWidth
        layoutParams != null && layoutParams.width > 0 -> layoutParams.width
        else -> 0
    }

    /**
     * Same priority as resolvedWidth, using pendingHeightPx, height, measuredHeight and the params
     * height.
     */
    fun resolvedHeight(): Int = when {
        pendingHeightPx > 0 -> pendingHeightPx
        height > 0 -> height
        measuredHeight > 0 -> measuredHeight
        layoutParams != null && layoutParams.height > 0 -> layoutParams.height
        else -> 0
    }

    /** 收起占位：高度压到 [PLACEHOLDER_HEIGHT_PX] 并隐藏 */
    fun collapsePlaceholder() {
        Companion.collapse(this)
    }

    /** 以目标宽 / 高展开并显示。 */
    fun expandToTarget(widthPx: Int, heightPx: Int) {
        // This does not change the stored target size, and a heightPx of 0 or less leaves the view
        // hidden.
        Companion.expand(this, widthPx, heightPx)
    }

    /**
     * 注册对端广告 SDK 的释放回调（例如 `adView::destroy`），覆盖之前注册的回调。
     * 由 [release] 统一触发。
     */
    fun setSdkReleaser(releaser: Runnable?) {
        sdkReleaser = releaser
    }

    /**
     * 释放：执行注册的 sdkReleaser（执行后即清除）+ [removeAllViews] + [collapsePlaceholder]。
     */
    fun release() {
        // The releaser is cleared before it runs, so it runs at most once per registration even if
        // it calls release again or throws.
        val releaser = sdkReleaser
        sdkReleaser = null
        releaser?.run()
        // Children are removed after the SDK callback, and then the view collapses to the hidden
        // placeholder.
        removeAllViews()
        collapsePlaceholder()
    }

    /**
     * The helpers take any FrameLayout, which includes this CardView, so callers can treat a plain
     * container and this view alike.
     */
    companion object {
        /** 收起容器时保留的占位高度 */
        const val PLACEHOLDER_HEIGHT_PX = 1

        /** 默认圆角 12dp（px）。 */
        @JvmStatic
        fun defaultCornerRadiusPx(): Int = UIHelper.dp2px(12f)

        /**
         * 在 [container] 为 [ScenarioBannerView] 时绑定 sdkReleaser；否则 no-op。
         */
        @JvmStatic
        fun bindSdkReleaser(container: FrameLayout?, releaser: Runnable?) {
            (container as? ScenarioBannerView)?.setSdkReleaser(releaser)
        }

        /**
         * 释放并清空容器。容器已是 [ScenarioBannerView] 时调 [ScenarioBannerView.release]；
         * 否则 `removeAllViews` + [collapse]。
         * container 为 null 时安全。
         */
        @JvmStatic
        fun release(container: FrameLayout?) {
            when (container) {
                is ScenarioBannerView -> container.release()
                else -> {
                    container?.removeAllViews()
                    // A plain container gets the same cleanup without any SDK callback.
                    collapse(container)
                }
            }
        }

        @JvmStatic
        fun collapse(container: FrameLayout?) {
            container ?: return
            // A container without layout params is left as it is, neither resized nor hidden.
            val lp = container.layoutParams ?: return
            lp.height = PLACEHOLDER_HEIGHT_PX
            container.layoutParams = lp
            container.visibility = GONE
        }

        @JvmStatic
        fun expand(container: FrameLayout?, widthPx: Int, heightPx: Int) {
            container ?: return
            // A non-positive height returns before anything changes, so the container stays as it
            // was.
            if (heightPx <= 0) return
            val lp = container.layoutParams
                ?: FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightPx,
                )
            // Width is replaced only when the params already hold a fixed nonzero size.
            // MATCH_PARENT, WRAP_CONTENT and 0 stay, so expand(c, 300, 250) on a MATCH_PARENT
            // container only sets the height to 250.
            if (widthPx > 0 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT
                && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width != 0
            ) {
                lp.width = widthPx
            }
            lp.height = heightPx
            container.layoutParams = lp
            container.visibility = VISIBLE
        }
    }
}
