/*
 * Turns vertical RecyclerViews into wheel pickers: each column lists strings between blank spacer
 * rows, snaps the row nearest the view's vertical middle into place and reports the chosen option
 * index once scrolling settles. WheelBinder keeps one ColumnState per RecyclerView, holding that
 * column's adapter, layout manager, snap helper, options, cached index and the flags for scrolls
 * it starts itself. Programmatic moves go through scrollToIndexThen, which positions the row and
 * then re-checks it on later posted frames until the target is centered or a retry limit is
 * reached. Only then are the flags cleared that keep the idle listener from reporting those moves.
 */
package com.tormeria.feature.plans.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.tormeria.feature.plans.R
import kotlin.math.abs

object PlansWheelPicker {

    /**
     * One binder can drive several columns at once, because all per-column data lives in
     * columnStates keyed by the RecyclerView instance.
     */
    class WheelBinder(private val context: Context) {

        /**
         * centerOffset assumes every row is exactly this tall, so the row layout's height has to
         * agree with it for a programmatic scroll to land centered.
         */
        private val itemHeight = ConvertUtils.dp2px(44f)
        private val spacerCount = 2 // 上下各 2 格空白，确保首尾项也能居中
        /**
         * Keeps a reference to each bound RecyclerView until resetColumn removes it.
         */
        private val columnStates = linkedMapOf<RecyclerView, ColumnState>()

        /**
         * Besides the binder's own listener, clearOnScrollListeners also drops any scroll listener
         * added by other code. Clearing the fling listener lets a later bind attach a new snap
         * helper, since attaching one while a fling listener is still set throws.
         */
        fun resetColumn(recyclerView: RecyclerView) {
            columnStates.remove(recyclerView)
            recyclerView.adapter = null
            recyclerView.clearOnScrollListeners()
            recyclerView.onFlingListener = null
        }

        fun bindStringColumn(
            recyclerView: RecyclerView,
            options: List<String>,
            initialIndex: Int,
            scrollToInitial: Boolean = true,
            onIndexChanged: (Int) -> Unit
        ) {
            // An empty list unbinds the column, so selectedIndex and snapToCenterIndex then return
            // 0.
            if (options.isEmpty()) {
                resetColumn(recyclerView)
                return
            }

            // For example, initialIndex 9 with five options becomes 4, and -1 becomes 0.
            val normalizedInitial = initialIndex.coerceIn(0, options.lastIndex)
            val existingState = columnStates[recyclerView]
            // Rebinding the same view reuses its adapter, snap helper and existing scroll
            // listener, swapping only the data and callback, so no second listener is added.
            if (existingState != null) {
                existingState.onIndexChanged = onIndexChanged
                existingState.options = options
                existingState.adapter.setOptions(options)
                // The cached index changes here without calling onIndexChanged.
                existingState.lastIndex = normalizedInitial
                if (scrollToInitial) {
                    this.scrollToIndex(recyclerView, normalizedInitial)
                }
                return
            }

            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = WheelAdapter(context, options, spacerCount)
            val snapHelper = WheelSnapHelper(spacerCount)
            recyclerView.apply {
                this.layoutManager = layoutManager
                this.adapter = adapter
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                // Keeps more off-screen rows bound, which lets a short wheel scroll back and forth
                // without rebinding.
                setItemViewCacheSize(24)
                clipToPadding = false
            }
            snapHelper.attachToRecyclerView(recyclerView)

            val state = ColumnState(
                adapter = adapter,
                layoutManager = layoutManager,
                snapHelper = snapHelper,
                options = options.toList(),
                lastIndex = normalizedInitial,
                onIndexChanged = onIndexChanged
            )
            columnStates[recyclerView] = state

            // The column is looked up by rv on every event, so options and callbacks replaced by a
            // later rebind take effect here without re-registering.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    val column = columnStates[rv] ?: return
                    // Only a settled user scroll is reported; while a programmatic scroll runs,
                    // programmaticScroll mutes this branch.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !column.programmaticScroll
                    ) {
                        val optionIndex = snappedIndex(rv, column).coerceIn(0, column.options.lastIndex)
                        val previousIndex = column.lastIndex
                        column.lastIndex = optionIndex
                        // A drag that comes back to the same option stays silent.
                        if (previousIndex != optionIndex) {
                            column.onIndexChanged(optionIndex)
                        }
                    }
                }
            })

            if (scrollToInitial) {
                this.scrollToIndex(recyclerView, normalizedInitial)
            }
        }

        /**
         * Unknown columns return 0; otherwise the nearest visible option is measured and cached in
         * lastIndex.
         */
        fun selectedIndex(recyclerView: RecyclerView): Int {
            val column = columnStates[recyclerView] ?: return 0
            if (column.options.isEmpty()) return 0
            // With no size, no children or a scroll still being placed there is nothing reliable
            // to measure, so the cached index is returned.
            if (recyclerView.height <= 0 || recyclerView.childCount <= 0 ||
                column.pendingScrollTarget != null
            ) {
                return column.lastIndex.coerceIn(0, column.options.lastIndex)
            }
            val index = snappedIndex(recyclerView, column).coerceIn(0, column.options.lastIndex)
            column.lastIndex = index
            return index
        }

        /**
         * Moves the nearest real row exactly onto the middle before reading it, so the returned
         * index matches what is drawn; the callback is not called.
         */
        fun snapToCenterIndex(recyclerView: RecyclerView): Int {
            val column = columnStates[recyclerView] ?: return 0
            if (column.options.isEmpty()) return 0
            // A scroll still being placed is left to finish; its target is the selection.
            if (column.pendingScrollTarget != null) return selectedIndex(recyclerView)
            alignToCenter(recyclerView, column)
            val index = snappedIndex(recyclerView, column).coerceIn(0, column.options.lastIndex)
            column.lastIndex = index
            return index
        }

        fun scrollToIndex(recyclerView: RecyclerView, index: Int) {
            scrollToIndexThen(recyclerView, index) {}
        }

        /**
         * The flags are set before any scroll, so the idle state reached by this move is ignored
         * by the listener. onComplete runs at once when the column is unknown or empty.
         */
        fun scrollToIndexThen(recyclerView: RecyclerView, index: Int, onComplete: () -> Unit) {
            val column = columnStates[recyclerView] ?: run {
                onComplete()
                return
            }
            if (column.options.isEmpty()) {
                onComplete()
                return
            }
            val targetIndex = index.coerceIn(0, column.options.lastIndex)
            // With spacerCount 2, option 3 becomes adapter position 5.
            val targetAdapterPos = column.adapter.adapterPositionForIndex(targetIndex)
            column.lastIndex = targetIndex
            column.pendingScrollTarget = targetIndex
            column.programmaticScroll = true

            // The offset puts the row's top at (height - itemHeight) / 2; for a 600 px view and
            // 132 px rows that is 234, so the row's center sits at 300, the view's middle.
            fun attemptScroll(adapterPos: Int) {
                column.layoutManager.scrollToPosition(adapterPos)
                applyOffset(recyclerView, column, adapterPos)
                // The check is posted so it runs after the layout pass that applies the requested
                // position.
                recyclerView.post {
                    verifyAndFinish(recyclerView, column, targetIndex, adapterPos, 0) {
                        onComplete()
                    }
                }
            }

            // An unmeasured view would get offset 0 and place the row at the top, so the first
            // attempt waits one frame.
            if (recyclerView.height <= 0) {
                recyclerView.post { attemptScroll(targetAdapterPos) }
            } else {
                attemptScroll(targetAdapterPos)
            }
        }

        private fun applyOffset(
            recyclerView: RecyclerView,
            column: ColumnState,
            adapterPosition: Int
        ) {
            val offset = centerOffset(recyclerView)
            column.layoutManager.scrollToPositionWithOffset(adapterPosition, offset)
        }

        /**
         * Verifies that the target row is centered, reapplying the scroll on each following frame
         * if it is not.
         */
        private fun verifyAndFinish(
            recyclerView: RecyclerView,
            column: ColumnState,
            targetIndex: Int,
            adapterPosition: Int,
            attempt: Int,
            onComplete: () -> Unit
        ) {
            // A later scrollToIndexThen with a different target replaced pendingScrollTarget, so
            // this chain stops and its onComplete never runs.
            if (column.pendingScrollTarget != targetIndex) return

            val centeredIndex = centeredOptionIndex(recyclerView, column)
            if (centeredIndex == targetIndex) {
                column.lastIndex = targetIndex
                column.programmaticScroll = false
                column.pendingScrollTarget = null
                onComplete()
                return
            }

            // At most 17 checks are made (attempts 0 to 16), and detaching ends the chain early.
            // On giving up the target is still recorded and onComplete still runs, so the listener
            // is not left muted.
            if (attempt >= 16 || !recyclerView.isAttachedToWindow) {
                column.lastIndex = targetIndex
                column.programmaticScroll = false
                column.pendingScrollTarget = null
                onComplete()
                return
            }

            column.layoutManager.scrollToPosition(adapterPosition)
            applyOffset(recyclerView, column, adapterPosition)
            recyclerView.post {
                verifyAndFinish(
                    recyclerView,
                    column,
                    targetIndex,
                    adapterPosition,
                    attempt + 1,
                    onComplete
                )
            }
        }

        /**
         * Returns the option whose row center is closest to the view's middle, skipping spacer
         * rows and unbound children. The result is -1 when only spacers are laid out, and on a tie
         * the earlier child wins because the comparison is strict.
         */
        private fun centeredOptionIndex(recyclerView: RecyclerView, column: ColumnState): Int {
            val centerY = selectionCenterY(recyclerView)
            var bestIndex = -1
            var bestDistance = Int.MAX_VALUE
            val childCount = column.layoutManager.childCount
            for (i in 0 until childCount) {
                val child = column.layoutManager.getChildAt(i) ?: continue
                val adapterPos = column.layoutManager.getPosition(child)
                if (adapterPos == RecyclerView.NO_POSITION) continue
                val optionIndex = column.adapter.indexForAdapterPosition(adapterPos)
                if (optionIndex !in column.options.indices) continue
                val childCenter = (child.top + child.bottom) / 2
                val distance = abs(childCenter - centerY)
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestIndex = optionIndex
                }
            }
            return bestIndex
        }

        private fun isViewCentered(recyclerView: RecyclerView, view: View): Boolean {
            val centerY = selectionCenterY(recyclerView)
            val childCenter = (view.top + view.bottom) / 2
            val threshold = itemHeight / 4
            return abs(childCenter - centerY) <= threshold
        }

        /**
         * The selection line is half the view's height, ignoring padding.
         */
        private fun selectionCenterY(recyclerView: RecyclerView): Int {
            return recyclerView.height / 2
        }

        /**
         * Jumps by the snap helper's remaining distance with scrollBy, without animation. A row
         * centered at 320 in a 600 px view gives deltaY 20, moving the content up 20 px.
         */
        private fun alignToCenter(recyclerView: RecyclerView, column: ColumnState) {
            val snapView = column.snapHelper.findSnapView(column.layoutManager) ?: return
            val distance = column.snapHelper.calculateDistanceToFinalSnap(
                column.layoutManager,
                snapView
            ) ?: return
            val deltaY = distance[1]
            if (deltaY != 0) {
                recyclerView.scrollBy(0, deltaY)
            }
        }

        /**
         * Zero for an unmeasured view, which aligns the row to the top.
         */
        private fun centerOffset(recyclerView: RecyclerView): Int {
            if (recyclerView.height <= 0) return 0
            return (recyclerView.height - itemHeight) / 2
        }

        /**
         * Falls back to the cached index when no real option row is on screen.
         */
        private fun snappedIndex(recyclerView: RecyclerView, column: ColumnState): Int {
            val centered = centeredOptionIndex(recyclerView, column)
            if (centered >= 0) return centered
            return column.lastIndex
        }

        /**
         * pendingScrollTarget is non-null only while a scrollToIndexThen chain is still verifying;
         * selectedIndex and snapToCenterIndex then return lastIndex instead of measuring.
         */
        private data class ColumnState(
            val adapter: WheelAdapter,
            val layoutManager: LinearLayoutManager,
            val snapHelper: WheelSnapHelper,
            var options: List<String>,
            var lastIndex: Int,
            var onIndexChanged: (Int) -> Unit,
            var programmaticScroll: Boolean = false,
            var pendingScrollTarget: Int? = null
        )
    }

    /**
     * Adapter positions are spacerCount blank rows, then the options, then spacerCount blank rows.
     * With three options and spacerCount 2 there are 7 positions, and positions 2 to 4 map to
     * options 0 to 2.
     */
    private class WheelAdapter(
        private val context: Context,
        private var options: List<String>,
        private val spacerCount: Int
    ) : RecyclerView.Adapter<WheelAdapter.VH>() {

        fun setOptions(newOptions: List<String>) {
            options = newOptions
            // Every change rebinds the whole list, with no per-item diffing.
            notifyDataSetChanged()
        }

        fun indexForAdapterPosition(position: Int): Int = position - spacerCount

        fun adapterPositionForIndex(index: Int): Int = index + spacerCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.plans_time_picker_item, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val index = indexForAdapterPosition(position)
            // Spacer positions map to indices outside options and are drawn INVISIBLE rather than
            // GONE, so they keep their height and push the first and last option to the middle.
            if (index in options.indices) {
                holder.textView.text = options[index]
                holder.textView.visibility = View.VISIBLE
            } else {
                holder.textView.text = ""
                holder.textView.visibility = View.INVISIBLE
            }
            holder.textView.gravity = Gravity.CENTER
            holder.textView.textSize = 14f
        }

        override fun getItemCount(): Int = options.size + spacerCount * 2

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.tvOption)
        }
    }

    /**
     * Changes LinearSnapHelper so that spacer rows are never snap targets and the snap point is
     * half the RecyclerView's height.
     */
    private class WheelSnapHelper(private val spacerCount: Int) : LinearSnapHelper() {

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            if (layoutManager !is LinearLayoutManager) return null

            val firstChild = layoutManager.getChildAt(0) ?: return null
            // The RecyclerView is reached through a child's parent; with no children there is no
            // snap view.
            val rv = firstChild.parent as? RecyclerView ?: return null
            val centerY = rv.height / 2
            var bestView: View? = null
            var bestDistance = Int.MAX_VALUE

            val childCount = layoutManager.childCount
            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                val pos = layoutManager.getPosition(child)
                if (pos == RecyclerView.NO_POSITION) continue
                // With itemCount 7 and spacerCount 2, only positions 2 to 4 can be chosen.
                if (pos < spacerCount || pos >= layoutManager.itemCount - spacerCount) continue
                val childCenter = (child.top + child.bottom) / 2
                val distance = abs(childCenter - centerY)
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestView = child
                }
            }
            return bestView
        }

        /**
         * The vertical distance is the child's center minus the view's middle, so a positive value
         * scrolls the content up; the horizontal distance is always 0.
         */
        override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
        ): IntArray? {
            val rv = targetView.parent as? RecyclerView ?: return null
            val out = IntArray(2)
            out[0] = 0
            val centerY = rv.height / 2
            val childCenter = (targetView.top + targetView.bottom) / 2
            out[1] = childCenter - centerY
            return out
        }
    }
}
