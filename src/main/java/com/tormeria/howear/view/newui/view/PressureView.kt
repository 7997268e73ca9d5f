/*
 * Shows the latest pressure reading as a number, a label and a colored cursor placed along a bar.
 * The view is its own LifecycleOwner so it can observe the shared SubassemblyViewModel LiveData:
 * attaching moves it to STARTED and detaching to DESTROYED, and entries with data type 7 are
 * passed to setData. In mock mode it skips observing and draws a fixed sample value instead. Add,
 * delete, click and long-click actions go to listeners set from outside, carrying subassemblyInfo,
 * and none of them is forwarded while subassemblyInfo is null.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.ViewPressureBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

/**
 * isMock is read only in init, so it has to be given at construction; it chooses between sample
 * data and live observation.
 */
class PressureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isMock: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {

    /**
     * LiveData only delivers to an observer whose owner is at least STARTED, so no updates arrive
     * until this view is attached to a window.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    /**
     * Inflating with attachToParent true adds the layout as this frame's child.
     */
    private val mBinding: ViewPressureBinding = ViewPressureBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: SubassemblyListener? = null
    var subassemblyInfo: SubassemblyEntity? = null
    private var longListener: SubassemblyLongListener? = null
    private var isHomeHave: Boolean = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        // Both buttons start hidden; one becomes visible only once setHavaFlg or a button click
        // runs.
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE

        // The add button always swaps itself for the delete button, even when subassemblyInfo is
        // null and no listener call is made.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.let { listener?.onAddSubViewAction(it) }
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }

        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.let { listener?.onDelSubViewAction(it) }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }

        setOnLongClickListener(this)
        // A debounced single tap goes to the long-press listener's onClickSubViewAction, not to
        // the add/delete listener.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.let { longListener?.onClickSubViewAction(it) }
        }

        if (isMock) {
            setMockData()
        } else {
            (mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginEnd = 0
                this.topMargin = 0
                mBinding.ivData.layoutParams = this
            }
            (mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginEnd = 0
                this.topMargin = 0
                mBinding.ivEmpty.layoutParams = this
            }
            // Entries with data type 7 feed this view
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this) { list ->
                list.forEach { entry ->
                    if (entry.dataType == 7) {
                        // If several entries in one list match, each call overwrites the previous
                        // one, so the last match is what stays on screen.
                        setData(entry)
                    }
                }
            }
        }
    }

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info
    }

    /**
     * True means the card is already present, so delete is offered; false offers add.
     */
    fun setHavaFlg(isHave: Boolean) {
        this.isHomeHave = isHave
        if (isHave) {
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        } else {
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo != null && v != null) {
            longListener?.onLongClickSubViewAction(subassemblyInfo!!, v)
        }
        // Returning true consumes the press even when nothing was forwarded, so a long press does
        // not also fire the single-tap action.
        return true
    }

    /**
     * Fixed sample rendering with a 61dp inset, while setData uses 35dp.
     */
    private fun setMockData() {
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE
        val pressureValue = 24.9
        mBinding.tvStepNumberValue.text = pressureValue.toString()
        mBinding.edit.visibility = View.VISIBLE
        // Cursor offset as a percentage of the available bar width
        val progress = (pressureValue / 100 * (resources.displayMetrics.widthPixels - UIHelper.dp2px(61f))).toInt()

        (mBinding.cursorLine.layoutParams as LayoutParams).apply {
            // Example: 24.9 on a 1080px-wide screen at density 3 gives 24.9 / 100 * (1080 - 183) =
            // 223.35, truncated to 223px.
            leftMargin = progress
            mBinding.cursorLine.layoutParams = this
        }
        (mBinding.cursorDot.layoutParams as LayoutParams).apply {
            // The dot sits one pixel left of the line's offset.
            leftMargin = progress - 1
            mBinding.cursorDot.layoutParams = this
        }

        // Mock mode uses a fixed label and the same color as the lowest band in setData.
        mBinding.edit.text = context.getString(R.string.string_relax)
        val cursorColor = Color.parseColor("#71DA00")
        mBinding.cursorLine.setBackgroundColor(cursorColor)
        mBinding.cursorDot.setBackgroundColor(cursorColor)
    }

    fun setData(item: HealthMultiItemEntity) {
        // Sorting by time makes last() the newest reading, whatever order the entries arrive in.
        val list = item.entity.sortedBy { it.time }
        if (list.isEmpty()) {
            // An empty list shows the empty placeholder and leaves the old cursor, text and label
            // unchanged.
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
        } else {
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.ivData.visibility = View.VISIBLE
            val pressureValue = list.last().value

            mBinding.edit.visibility = View.VISIBLE
            // Example: a value of 50 on a 1080px screen at density 3 gives 50 / 100 * (1080 - 105)
            // = 487.5, so the cursor sits at 487px; the offset is not clamped to the bar.
            mBinding.tvStepNumberValue.text = pressureValue.toString()
            // Cursor offset as a percentage of the available bar width
            val progress = (pressureValue.toDouble() / 100 * (resources.displayMetrics.widthPixels - UIHelper.dp2px(35f))).toInt()

            (mBinding.cursorLine.layoutParams as LayoutParams).apply {
                leftMargin = progress
                mBinding.cursorLine.layoutParams = this
            }
            (mBinding.cursorDot.layoutParams as LayoutParams).apply {
                leftMargin = progress - 1
                mBinding.cursorDot.layoutParams = this
            }

            // This starting color is always replaced by one of the branches below.
            var cursorColor = Color.parseColor("#71DA00")
            // Bands are checked in order: below 30, 30 to under 60, 60 to under 80, then 80 and
            // above; for example, 65 picks the third label and color.
            when {
                pressureValue < 30 -> {
                    mBinding.edit.text = context.getString(R.string.sub_view_pressure_text_1)
                    cursorColor = Color.parseColor("#71DA00")
                }
                pressureValue < 60 -> {
                    mBinding.edit.text = context.getString(R.string.sub_view_pressure_text_2)
                    cursorColor = Color.parseColor("#e3ef00")
                }
                pressureValue < 80 -> {
                    mBinding.edit.text = context.getString(R.string.sub_view_pressure_text_3)
                    cursorColor = Color.parseColor("#f05800")
                }
                else -> {
                    mBinding.edit.text = context.getString(R.string.sub_view_pressure_text_4)
                    cursorColor = Color.parseColor("#f41b1b")
                }
            }
            mBinding.cursorLine.setBackgroundColor(cursorColor)
            mBinding.cursorDot.setBackgroundColor(cursorColor)
        }
    }

    private fun updateTextViewAndSeekBar(seekBar: SeekBar, tvProgress: TextView, progress: Int) {
        tvProgress.text = progress.toString()
        seekBar.progress = progress
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED activates the LiveData observer registered in init.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove the observer registered with this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
