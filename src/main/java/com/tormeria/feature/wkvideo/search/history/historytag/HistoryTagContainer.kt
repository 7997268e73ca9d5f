/*
 * Shows search history strings as tag views that flow left to right and wrap into rows, capped at
 * two rows with an expand button unless expanded or in delete mode. The strings live in an
 * LRUListCache, and setNewData and add rebuild every child view from it, appending the button
 * last. onMeasure counts rows through getExactlyHeight to choose the height. onLayout places
 * children using outOfWidth to decide wraps and the button's spot, while delete mode shows each
 * tag's delete icon, hides the button and lifts the row cap.
 */
package com.tormeria.feature.wkvideo.search.history.historytag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.feature.wkvideo.R
import kotlin.math.min

class HistoryTagContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Rows shown while collapsed; tags laid out past this row fall below the measured height and
     * are clipped.
     */
    private val maxRow = 2

    // 缓存数据
    val data = LRUListCache<String>(30)
    /**
     * Mirrors the child order, ending with the expand button after a rebuild; refreshTagViews
     * walks it to toggle delete icons.
     */
    private val tagViews = mutableListOf<View>()
    private var expand = false
    private var deleteState = false
    private var loadMoreView: View? = null
    private var onDeleteClickListener: ((String) -> Unit)? = null
    private var onTagClickListener: ((View, String) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The expand button exists only when the view is inflated from XML; without it
        // addExpandViewAtTheEnd adds nothing. Each click flips expand, swaps the icon and requests
        // layout, so onMeasure switches between the two-row cap and the full height.
        loadMoreView = LayoutInflater.from(context)
            .inflate(R.layout.history_tag_view_expend_layoout, this, false).apply {
                this.findViewById<View>(R.id.icon).background =
                    ContextCompat.getDrawable(this@HistoryTagContainer.context, R.drawable.history_tag_expend_icon)
                setOnClickListener {
                    expand = !expand
                    findViewById<View>(R.id.icon).background = ContextCompat.getDrawable(
                        this@HistoryTagContainer.context,
                        if (expand) R.drawable.history_tag_collapse_icon else R.drawable.history_tag_expend_icon
                    )
                    this@HistoryTagContainer.requestLayout()
                }
            }
    }

    /**
     * 永远只会放一个，所以不需要remove
     */
    private fun addExpandViewAtTheEnd() {
        // The button must have no parent here or addViewInLayout throws; setNewData detaches it
        // through removeAllViews first.
        val loadMoreView = loadMoreView ?: return
        tagViews.add(loadMoreView)
        addViewInLayout(loadMoreView, -1, loadMoreView.layoutParams)
    }

    fun setNewData(newData: List<String>?) {
        // Every rebuild resets expand, so any add or tag click collapses the list. addViewInLayout
        // skips requestLayout, so the final changeDeleteState call restores delete icons on the
        // fresh views and requests layout.
        tagViews.clear()
        removeAllViews()
        expand = false
        data.setNewData(newData)
        data.forEach { addTagView(data = it) }
        addExpandViewAtTheEnd()
        changeDeleteState(deleteState)
    }

    private fun deleteOneTag(deleteData: String, deleteView: View) {
        // Drops every equal string from the data but only the clicked view; removeView itself
        // triggers a new layout.
        data.removeAll { it == deleteData }
        tagViews.removeAll { it == deleteView }
        removeView(deleteView)
    }

    fun add(tag: String?) {
        if (tag == null) return
        // Moves the tag to the front, evicting the oldest entry past 30, then rebuilds all views
        // in the new order.
        data.access(tag)
        setNewData(data.getAll())
    }

    /**
     * 计算出目前的高度
     * 有几排flowlayout需要几排
     * [widthMeasureSpec] 宽度
     */
    fun getExactlyHeight(widthMeasureSpec: Int): Int {
        var currentRow = 1
        if (childCount <= 0) return 0
        // Greedily packs every child, the expand button included, into rows, starting a new row
        // when the remaining width cannot hold a child plus its start and end margins. Example:
        // width 300 and widths 100, 100, 100, 80 without margins leave 200, 100, 0, then 80 wraps,
        // giving two rows.
        val viewWidthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var deleteViewStateHeight = viewWidthWithoutPadding
        val eachHeight = getChildAt(0)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (deleteViewStateHeight >= child.measuredWidth + ((child.layoutParams as? MarginLayoutParams)?.marginStart
                    ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.marginEnd
                    ?: 0)
            ) {
                deleteViewStateHeight =
                    deleteViewStateHeight - child.measuredWidth - ((child.layoutParams as? MarginLayoutParams)?.marginStart
                        ?: 0) - ((child.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
            } else {
                deleteViewStateHeight = viewWidthWithoutPadding - child.measuredWidth - ((child.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) - ((child.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
                currentRow++
            }
        }
        // Row height comes from the first child and its vertical margins alone, so all rows are
        // taken as equally tall.
        return MeasureSpec.makeMeasureSpec(
            (eachHeight.measuredHeight + ((eachHeight.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0) + ((eachHeight.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)) * currentRow,
            MeasureSpec.EXACTLY
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 要拿到flowlayout多少排，先不考虑是否需要展开与删除
        // 计算viewgroup应该多少高
        // 控制最大两排，塞不进去就把多余的丢给展开按钮
        // 删除状态下
        val maxHeight = getExactlyHeight(widthMeasureSpec)

        // Delete and expanded modes take every row; otherwise the height is the smaller of all
        // rows and maxRow rows, so a single row of tags stays one row high.
        if (deleteState || expand) {
            setMeasuredDimension(
                widthMeasureSpec,
                maxHeight
            )
            return
        } else {
            val eachHeight = getChildAt(0) ?: return
            setMeasuredDimension(
                widthMeasureSpec,
                min(
                    maxHeight,
                    MeasureSpec.makeMeasureSpec(
                        (eachHeight.measuredHeight + ((eachHeight.layoutParams as? MarginLayoutParams)?.topMargin
                            ?: 0) + ((eachHeight.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)) * maxRow,
                        MeasureSpec.EXACTLY
                    )
                )
            )
        }
    }

    /**
     * 一个个排的
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = 0
        var currentLeft = 0
        var currentRow = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childMeasuredWidth = child.measuredWidth
            val childMeasuredHeight = child.measuredHeight
            // 如果超出每行最大宽度应该换行

            if (outOfWidth(currentLeft, width, currentRow, i, childCount, child)) {
                // Leaving the last collapsed row before the final child means more tags remain, so
                // the button is pinned to the right end of that row before moving down; outOfWidth
                // already reserved its width there.
                if (!expand && currentRow == maxRow && !deleteState && i != childCount - 1) {
                    // 在当前行末尾放置展开按钮
                    layoutChild(
                        loadMoreView, width - (loadMoreView?.measuredWidth ?: 0) - ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) - ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0), currentTop
                    )
                }

                // The wrap advances by the height of the child that did not fit, plus its vertical
                // margins.
                currentTop += childMeasuredHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin
                    ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                currentLeft = 0
                currentRow++
            }
            // When every tag fit within maxRow rows, the button, reached as the last child, is
            // parked at -width so it draws off screen; if tags overflowed, it keeps the spot set
            // at the wrap.
            if (child != loadMoreView) {
                // 布局每个Tag
                layoutChild(child, currentLeft, currentTop)
                currentLeft += childMeasuredWidth + ((child.layoutParams as? MarginLayoutParams)?.marginStart
                    ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
            } else if (!expand && currentRow <= maxRow && !deleteState && i == childCount - 1) {
                // 所有Tag都放得下，把展开按钮移出可见区域
                layoutChild(loadMoreView, -width, currentTop)
            }
            if (expand && i == childCount - 1 && !deleteState) {
                // 展开状态下，收起按钮放在最后一行末尾
                layoutChild(
                    loadMoreView, width - (loadMoreView?.measuredWidth ?: 0) - ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) - ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0), currentTop
                )
            }
        }
    }

    private fun outOfWidth(
        currentLeft: Int,
        maxWidth: Int,
        currentRow: Int,
        viewIndex: Int,
        totalCount: Int,
        next: View,
    ): Boolean {
        // Delete mode wraps on plain width only, since the button is hidden.
        return if (deleteState) {
            currentLeft + next.measuredWidth + ((next.layoutParams as? MarginLayoutParams)?.marginStart
                ?: 0) + ((next.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0) > maxWidth
        } else {
            // After a rebuild the last child is the expand button; on the last collapsed row it
            // never wraps, so it reaches the parking branch in onLayout.
            if (viewIndex == totalCount - 1 && currentRow == maxRow) { // 如果是最后一个
                false
            } else { // 需要考虑是否塞的下展开
                if (currentRow < maxRow) {
                    currentLeft + next.measuredWidth + ((next.layoutParams as? MarginLayoutParams)?.marginStart
                        ?: 0) + ((next.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0) > maxWidth
                } else {
                    // From maxRow on, a tag must also leave room for the button. Example: width
                    // 300, currentLeft 150, tag 100 and button 60 give 310 and wrap, unless this
                    // is the final tag before the button, where 250 fits and the button is parked
                    // off screen.
                    val widthWithExpand = currentLeft + next.measuredWidth + ((next.layoutParams as? MarginLayoutParams)?.marginStart
                        ?: 0) + ((next.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0) + (loadMoreView?.measuredWidth
                        ?: 0) + ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginStart
                        ?: 0) + ((loadMoreView?.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
                    if (widthWithExpand > maxWidth && viewIndex == totalCount - 2) {
                        // 倒数第二个是最后一个Tag，不用给展开按钮留位置
                        currentLeft + next.measuredWidth + ((next.layoutParams as? MarginLayoutParams)?.marginStart
                            ?: 0) + ((next.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0) > maxWidth
                    } else {
                        widthWithExpand > maxWidth
                    }
                }
            }
        }
    }

    /**
     * Offsets by start and top margins only and sizes the child by its measured size; a null
     * button is ignored.
     */
    private fun layoutChild(child: View?, left: Int, top: Int) {
        if (child == null) return
        child.layout(
            left + ((child.layoutParams as? MarginLayoutParams)?.marginStart
                ?: 0), top + ((child.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0), left + ((child.layoutParams as? MarginLayoutParams)?.marginStart
                ?: 0) + child.measuredWidth, top + ((child.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0) + child.measuredHeight
        )
    }

    private fun addTagView(data: String, atTheFirst: Boolean = false) {
        val view = LayoutInflater.from(context).inflate(R.layout.history_tag_view_layoout, this, false)
        view.findViewById<TextView>(R.id.content).text = data
        // The tag is removed before the listener runs, so getData already excludes it inside the
        // callback.
        view.findViewById<View>(R.id.delete).setOnClickListener {
            deleteOneTag(data, view)
            onDeleteClickListener?.invoke(data)
        }
        view.findViewById<View>(R.id.content).setOnClickListener {
            // Taps on the text are ignored in delete mode; otherwise the listener runs first, then
            // add moves the tag to the front and rebuilds every view.
            if (deleteState) return@setOnClickListener
            onTagClickListener?.invoke(it, data)
            add(data)
        }
        if (atTheFirst) {
            addViewInLayout(
                view, 0, view.layoutParams
            )
            tagViews.add(0, view)
        } else {
            addViewInLayout(
                view, -1, view.layoutParams
            )
            tagViews.add(view)
        }
    }

    fun changeDeleteState(state: Boolean) {
        deleteState = state
        refreshTagViews()
        requestLayout()
    }

    /**
     * 设置点击监听
     * void onclicke(view,content)
     */
    fun setOnTagClickListener(listener: (View, String) -> Unit) {
        onTagClickListener = listener
    }

    fun setOnTagDeleteClickListener(listener: (String) -> Unit) {
        onDeleteClickListener = listener
    }

    private fun refreshTagViews() {
        if (deleteState) {
            loadMoreView?.visibility = GONE
        } else {
            loadMoreView?.visibility = VISIBLE
        }
        tagViews.forEach {
            // The button has no delete icon, so it is skipped.
            if (loadMoreView != it) {
                it.findViewById<View>(R.id.delete).visibility =
                    if (deleteState) View.VISIBLE else GONE
            }
        }
    }

    fun getData(): List<String> = data.getAll()
}
