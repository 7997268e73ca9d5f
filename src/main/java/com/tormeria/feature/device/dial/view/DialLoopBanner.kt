/*
 * Implements an endlessly looping banner on a ViewPager. With two or more pages, the adapter
 * exposes size + 2 items, where item 0 copies the last page and item size + 1 copies the first.
 * Once scrolling settles on one of those copies, the page-change listener jumps without animation
 * to the matching real item. toRealPosition turns adapter items into page indexes, and the
 * indicator, the Custom-page enter/leave callbacks and the adapter all share that mapping. Every
 * list change goes through setPages, which stops the timer, rebuilds the adapter in bindData and
 * restarts auto-play. Auto-play posts a runnable on the main looper and pauses while a touch is in
 * progress.
 */
package com.tormeria.feature.device.dial.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ViewDialLoopBannerBinding

/**
 * The binding is inflated directly into this FrameLayout, so vpBanner and llIndicator are its
 * children.
 */
class DialLoopBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DialLoopBanner"
        private const val DELAY_TIME_MS = 4000L
        /**
         * Applied as raw pixels on each side of every indicator dot, not converted from dp.
         */
        private const val INDICATOR_MARGIN_PX = 5
        /**
         * FixedSpeedScroller uses this as the length of every animated page change, whatever
         * duration ViewPager asks for.
         */
        private const val SCROLL_TIME_MS = 800
    }

    private val binding =
        ViewDialLoopBannerBinding.inflate(LayoutInflater.from(context), this)

    private val handler = Handler(Looper.getMainLooper())
    private val indicatorViews = ArrayList<ImageView>()

    /**
     * Dot side length is one eightieth of the screen width, at least 1 px; on a 1080 px wide
     * screen, 1080 / 80 gives 13 px.
     */
    private val indicatorSize = (resources.displayMetrics.widthPixels / 80).coerceAtLeast(1)
    private val indicatorMarginPx = INDICATOR_MARGIN_PX

    var pages: List<DialBannerPage> = emptyList()
        private set
    private var onPageClick: ((Int, DialBannerPage) -> Unit)? = null

    /**
     * Adapter item index, not page index: with two or more pages, real page 0 sits at item 1.
     */
    private var currentItem = 1
    private var lastPosition = 1
    private var lastRealPosition = 0
    private var isAutoPlay = true
    /**
     * startAutoPlay and stopAutoPlay both increment this, so a running autoPlayTask can tell
     * whether either was called during its own page change.
     */
    private var autoPlayGeneration = 0
    /**
     * True only while bindData rebuilds the adapter, so a rebuild never fires onAdPageEntered or
     * onAdPageLeft.
     */
    private var suppressAdPageCallback = false

    var onAdPageEntered: (() -> Unit)? = null
    var onAdPageLeft: (() -> Unit)? = null

    /**
     * Advances one item with animation; moving from the last real page onto the copy at size + 1
     * and then snapping to item 1 is what makes the loop seamless.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            if (pages.size > 1 && isAutoPlay) {
                val generation = autoPlayGeneration
                binding.vpBanner.setCurrentItem(binding.vpBanner.currentItem + 1, true)
                // setCurrentItem can call onPageSelected synchronously, and its callbacks may stop
                // or restart auto-play; a changed generation means another schedule now owns the
                // timer, so reposting here would make two timers run.
                if (generation == autoPlayGeneration && isAutoPlay && pages.size > 1) {
                    handler.postDelayed(this, DELAY_TIME_MS)
                }
            }
        }
    }

    /**
     * Setting jumps without animation and clamps the index; with 3 pages, setting 5 clamps to 2
     * and shows item 3.
     */
    var currentRealPosition: Int
        get() = toRealPosition(binding.vpBanner.currentItem)
        set(real) {
            val size = pages.size
            if (size <= 0) return
            val realPosition = real.coerceIn(0, size - 1)
            // A single page has adapter count 1, so its only item is 0.
            val item = if (size > 1) realPosition + 1 else 0
            currentItem = item
            lastPosition = item
            // onPageSelected compares against the page shown before, so the ad enter and leave
            // callbacks fire for this jump; the position is taken only once it has run.
            binding.vpBanner.setCurrentItem(currentItem, false)
            lastRealPosition = realPosition
            // Updates the indicator here directly instead of relying on onPageSelected having run
            // for this jump.
            updateIndicator(currentItem)
        }

    init {
        clipChildren = false
        initViewPagerScroll()
        // Paging stays off until bindData enables it, which happens only when there are two or
        // more pages.
        binding.vpBanner.setScrollable(false)
        binding.vpBanner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                val size = pages.size
                if (size <= 1 || state != ViewPager.SCROLL_STATE_IDLE) {
                    return
                }
                // With 3 pages the items are 0 to 4: settling on 0 jumps to 3, and settling on 4
                // jumps to 1. The real page stays the same, so these jumps fire no ad callbacks.
                when (binding.vpBanner.currentItem) {
                    0 -> binding.vpBanner.setCurrentItem(size, false)
                    size + 1 -> binding.vpBanner.setCurrentItem(1, false)
                }
            }

            // Only a change between a Custom page and a non-Custom page fires a callback; moving
            // from one Custom page to another Custom page fires neither.
            override fun onPageSelected(position: Int) {
                LogUtils.d(TAG, "onPageSelected = $position")
                val newReal = toRealPosition(position)
                val oldReal = lastRealPosition
                currentItem = position
                updateIndicator(position)

                if (!suppressAdPageCallback) {
                    // getOrNull turns an index outside the list into null, which counts as a
                    // non-Custom page.
                    val oldPage = pages.getOrNull(oldReal)
                    val newPage = pages.getOrNull(newReal)
                    val oldIsAd = oldPage is DialBannerPage.Custom
                    val newIsAd = newPage is DialBannerPage.Custom
                    if (!oldIsAd && newIsAd) {
                        onAdPageEntered?.invoke()
                    } else if (oldIsAd && !newIsAd) {
                        onAdPageLeft?.invoke()
                    }
                }
                // Updated even while callbacks are suppressed, so the next comparison starts from
                // the page actually on screen.
                lastRealPosition = newReal
            }
        })
    }

    /**
     * The list is copied, so later changes the caller makes to its own list do not reach the
     * adapter. bindData clamps restoreRealPosition, and a null value starts at page 0.
     */
    fun setPages(
        pages: List<DialBannerPage>,
        onPageClick: ((Int, DialBannerPage) -> Unit)? = null,
        restoreRealPosition: Int? = null
    ) {
        stopAutoPlay()
        this.pages = pages.toList()
        this.onPageClick = onPageClick
        bindData(restoreRealPosition)
        if (isAutoPlay) startAutoPlay()
    }

    fun isCurrentPageCustom(): Boolean = pages.getOrNull(currentRealPosition) is DialBannerPage.Custom

    /**
     * Keeps the same page on screen unless jumpToInserted is set. Example: [A, B, C] showing B
     * (real 1), inserting at 0 gives target 2, which is still B; inserting at 3 keeps target 1.
     */
    fun insertPage(index: Int, page: DialBannerPage, jumpToInserted: Boolean = false) {
        val mutable = pages.toMutableList()
        val safeIndex = index.coerceIn(0, mutable.size)
        val currentReal = if (mutable.isEmpty()) 0 else currentRealPosition
        mutable.add(safeIndex, page)
        val targetReal = when {
            jumpToInserted -> safeIndex
            safeIndex <= currentReal -> currentReal + 1
            else -> currentReal
        }
        setPages(mutable, onPageClick, restoreRealPosition = targetReal)
    }

    /**
     * Replaces only the first Custom page and keeps the current position. If there is none, the
     * new page is inserted at the front and null is returned.
     */
    fun replaceCustomPage(newPage: DialBannerPage.Custom): DialBannerPage.Custom? {
        val mutable = pages.toMutableList()
        val idx = mutable.indexOfFirst { it is DialBannerPage.Custom }
        if (idx < 0) {
            insertPage(0, newPage)
            return null
        }
        val old = mutable[idx] as DialBannerPage.Custom
        mutable[idx] = newPage
        setPages(mutable, onPageClick, restoreRealPosition = currentRealPosition)
        return old
    }

    /**
     * Example: [A, Ad, B] showing B (real 2): the removed index 1 is below 2, so the restore index
     * is 1, which is B. If Ad itself is showing, the restore index is min(1, lastIndex 1) = 1,
     * which is B after it shifts into that slot. Because bindData suppresses callbacks, removing
     * the page on screen fires no onAdPageLeft.
     */
    fun removeCustomPage(): DialBannerPage.Custom? {
        val mutable = pages.toMutableList()
        val idx = mutable.indexOfFirst { it is DialBannerPage.Custom }
        if (idx < 0) return null
        val removed = mutable.removeAt(idx) as DialBannerPage.Custom
        val current = currentRealPosition
        var restore = 0
        if (mutable.isNotEmpty()) {
            restore = when {
                idx < current -> (current - 1).coerceAtLeast(0)
                else -> current.coerceAtMost((mutable.lastIndex).coerceAtLeast(0))
            }
        }
        setPages(mutable, onPageClick, restoreRealPosition = restore)
        return removed
    }

    fun startAutoPlay() {
        // Removing any pending task first means repeated calls never stack timers; each call
        // restarts the full delay.
        handler.removeCallbacks(autoPlayTask)
        autoPlayGeneration++
        if (pages.size <= 1 || !isAutoPlay) return
        handler.postDelayed(autoPlayTask, DELAY_TIME_MS)
    }

    fun stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask)
        autoPlayGeneration++
    }

    fun release() {
        stopAutoPlay()
        // Also drops any other callbacks or messages posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pauses on press and resumes on release, cancel or outside, then always passes the event on
     * to the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isAutoPlay && pages.size > 1) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> stopAutoPlay()
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> startAutoPlay()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    private fun bindData(targetRealPosition: Int? = null) {
        suppressAdPageCallback = true
        // The finally block clears the suppression flag even if rebuilding throws.
        try {
            val size = pages.size
            val realPosition = when {
                size <= 0 -> 0
                targetRealPosition != null -> targetRealPosition.coerceIn(0, size - 1)
                else -> 0
            }
            // Indicators are rebuilt before the adapter is set, so updateIndicator sees a matching
            // count when the selection changes.
            createIndicator(realPosition)
            binding.llIndicator.visibility = if (size > 1) View.VISIBLE else View.GONE

            currentItem = if (size > 1) realPosition + 1 else 0
            lastPosition = currentItem
            lastRealPosition = realPosition
            // A fresh adapter makes the ViewPager instantiate every item again from the new list.
            binding.vpBanner.adapter = LoopPagerAdapter()
            binding.vpBanner.setCurrentItem(currentItem, false)
            binding.vpBanner.setScrollable(size > 1)

            LogUtils.i(TAG, "bindData count=$size real=$realPosition")
        } finally {
            suppressAdPageCallback = false
        }
    }

    private fun createIndicator(selectedReal: Int) {
        indicatorViews.clear()
        binding.llIndicator.removeAllViews()
        val size = pages.size
        // Zero or one page shows no dots, and updateIndicator then returns early.
        if (size <= 1) return
        repeat(size) { index ->
            val indicator = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(
                    if (index == selectedReal) R.drawable.shape_indicator_selected
                    else R.drawable.shape_indicator_unselected
                )
            }
            val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize).apply {
                leftMargin = indicatorMarginPx
                rightMargin = indicatorMarginPx
            }
            indicatorViews.add(indicator)
            binding.llIndicator.addView(indicator, params)
        }
    }

    private fun updateIndicator(position: Int) {
        val size = pages.size
        // Skips the update while the dots have not yet been rebuilt for the current list.
        if (size <= 1 || indicatorViews.size != size) return
        val realPosition = toRealPosition(position)
        indicatorViews.forEachIndexed { index, imageView ->
            imageView.setImageResource(
                if (index == realPosition) R.drawable.shape_indicator_selected
                else R.drawable.shape_indicator_unselected
            )
        }
        lastPosition = position
    }

    private fun toRealPosition(position: Int): Int {
        val size = pages.size
        if (size <= 0) return 0
        if (size == 1) return 0
        // Kotlin % keeps the sign of the dividend, so adding size before the second % keeps the
        // result non-negative. With 3 pages, item 0 maps to 2, item 4 to 0 and item 2 to 1.
        return ((position - 1) % size + size) % size
    }

    /**
     * Reflection swaps ViewPager's private scroller so animated changes use SCROLL_TIME_MS; if
     * that fails, the error is logged and the default scroller stays.
     */
    private fun initViewPagerScroll() {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(
                binding.vpBanner,
                FixedSpeedScroller(binding.vpBanner.context).apply {
                    durationMs = SCROLL_TIME_MS
                }
            )
        } catch (ex: Exception) {
            LogUtils.e(TAG, "initViewPagerScroll", ex)
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        // When attached, the load is tied to this view; otherwise it is tied to the context.
        val requestManager = if (isAttachedToWindow) Glide.with(this) else Glide.with(context)
        requestManager.load(url).into(imageView)
    }

    private inner class LoopPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            val size = pages.size
            return when {
                size <= 0 -> 0
                size == 1 -> 1
                else -> size + 2
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val realIndex = toRealPosition(position)
            val page = pages[realIndex]
            // The two end copies hold the same page as a real item.
            val isPlaceholder = pages.size > 1 &&
                (position == 0 || position == pages.size + 1)

            val itemView = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            when (page) {
                is DialBannerPage.Image -> {
                    itemView.addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        loadImage(this, page.imageUrl.orEmpty())
                    })
                    itemView.setOnClickListener {
                        onPageClick?.invoke(realIndex, page)
                    }
                }
                is DialBannerPage.Custom -> {
                    // A view can have only one parent, so the copy slots show the placeholder
                    // image instead of the single content view.
                    if (isPlaceholder) {
                        itemView.addView(ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            loadImage(this, page.placeholderUrl.orEmpty())
                        })
                    } else {
                        val content = page.content
                        (content.parent as? ViewGroup)?.removeView(content)
                        content.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        itemView.addView(content)
                    }
                }
            }
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // 回收 Custom 容器前，先把它持有的 content 从容器中移除
            val itemView = obj as View
            if (itemView is ViewGroup) {
                val realIndex = toRealPosition(position)
                val page = pages.getOrNull(realIndex)
                if (page is DialBannerPage.Custom) {
                    val content = page.content
                    // Only removes content that is still a child of this item; a newer item may
                    // have taken it already.
                    if (content.parent === itemView) {
                        itemView.removeView(content)
                    }
                }
            }
            container.removeView(itemView)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
    }

    /**
     * Both startScroll overloads ignore the requested duration and use durationMs.
     */
    private class FixedSpeedScroller : Scroller {
        var durationMs: Int = SCROLL_TIME_MS

        constructor(context: Context) : super(context)
        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, durationMs)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, durationMs)
        }
    }
}
