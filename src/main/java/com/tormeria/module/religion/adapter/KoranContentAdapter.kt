/*
 * Binds verse rows with alternating backgrounds, a highlight for the playing verse, and an
 * optional play button that reports position and duration through PlayerCallback. After each
 * layout pass of the verse text, setTextOrderNum moves the verse number so it sits right after the
 * last line, or on a new line below it. setPlayerVisible and setClickCallback only change fields,
 * and rows show the change when they are next bound.
 */
package com.tormeria.module.religion.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.qibla.ReligionKoranBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.databinding.ItemKoranContentBinding

class KoranContentAdapter(lists: MutableList<ReligionKoranBean>? = null) :
    BaseAdapter<ReligionKoranBean, ItemKoranContentBinding>(
        ItemKoranContentBinding::inflate,
        lists), LoadMoreModule {

    private var mPlayerClickCallback: PlayerCallback? = null
    private var mPlayerVisible = false

    override fun convert(holder: BaseViewHolder<ItemKoranContentBinding>, item: ReligionKoranBean) {
        val binding = holder.binding
        // Even positions get color_e6fae7 and odd ones get color_FAFFFA. The playing color below
        // overrides either.
        if (holder.adapterPosition % 2 == 0) {
            binding.itemKoranContent.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_e6fae7)
            )
        } else {
            binding.itemKoranContent.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_FAFFFA)
            )
        }
        if (item.playing) {
            binding.itemKoranContent.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_CBFFC8)
            )
        }
        binding.itemKoranContentTv.text = item.content
        binding.itemKoranOrderNumberTv.text = item.aya
        /**
         * 当行数增加之后，新加的序号未居中
         * 通过FrameLayout中的边距，使得序号固定到某一位置
         */
        (binding.itemKoranContentTv.tag as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
            // The listener from the previous bind is kept in the view tag and removed here, so a
            // recycled row carries only one listener.
            binding.itemKoranContentTv.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            setTextOrderNum(
                binding.itemKoranContentTv,
                binding.itemKoranOrderNumberTv,
                binding.itemKoranFrameLayout
            )
        }
        binding.itemKoranContentTv.tag = layoutListener
        // The listener stays registered, so the number is placed again on every later layout pass
        // of this row, not just the first.
        binding.itemKoranContentTv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        if (mPlayerVisible) {
            if (item.playing) {
                // INVISIBLE keeps the button's space for the playing verse, while GONE below
                // removes it when the player is hidden.
                binding.itemKoranPlayState.visibility = View.INVISIBLE
                binding.itemKoranPlayState.setOnClickListener(null)
            } else {
                binding.itemKoranPlayState.visibility = View.VISIBLE
                binding.itemKoranPlayState.setOnClickListener {
                    // A click on the same button less than 600 ms after the last one is ignored.
                    // The position and its duration are read from the current data at click time.
                    if (DebouncingUtils.isValid(binding.itemKoranPlayState, 600)) {
                        mPlayerClickCallback?.itemPlayerClick(
                            holder.adapterPosition,
                            data[holder.adapterPosition].duration
                        )
                    }
                }
            }

        } else {
            binding.itemKoranPlayState.visibility = View.GONE
            binding.itemKoranPlayState.setOnClickListener(null)
        }
    }

    /**
     * No refresh is triggered here, so rows already bound keep their old button state until they
     * are bound again.
     */
    fun setPlayerVisible(mPlayerVisible: Boolean) {
        this.mPlayerVisible = mPlayerVisible
    }

    fun setClickCallback(playerCallback: PlayerCallback) {
        mPlayerClickCallback = playerCallback
    }

    interface PlayerCallback {
        fun itemPlayerClick(position: Int, duration: Int)
    }

    private fun setTextOrderNum(tvContent: TextView, tvNum: TextView, frameLayout: FrameLayout) {
        if (TextUtils.isEmpty(tvNum.text.toString())) {
            tvNum.visibility = View.GONE
            return
        }
        var mLineCount = tvContent.lineCount
        val mLineHeight = tvContent.lineHeight
        // This returns before any change while the text has no layout yet, and the listener tries
        // again on the next pass.
        val layout = tvContent.layout ?: return
        tvNum.visibility = View.VISIBLE
        val mLineWidth = layout.getLineWidth(mLineCount - 1)
        var marginEnd: Int
        // Example: with a frame 1000 px wide, a last line of 950 px and a number 80 px wide, 950 +
        // 80 - 1000 = 30 > 0, so the number moves to a new line with marginEnd 0. With a 700 px
        // last line it stays on that line with marginEnd 700.
        if (mLineWidth.toInt() + tvNum.width - frameLayout.width > 0) {
            mLineCount += 1
            marginEnd = 0
        } else {
            marginEnd = mLineWidth.toInt()
        }
        val layoutParams = tvNum.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginEnd = marginEnd
        // Example: 3 lines of height 40 with the text at y 10 give a topMargin of 10 + 40 * 2 + 3
        // * 6 = 108. A single line gets no extra space.
        val topSpace = if (mLineCount > 1) mLineCount * 6 else 0
        layoutParams.topMargin =
            tvContent.y.toInt() + mLineHeight * (mLineCount - 1) + topSpace
        tvNum.layoutParams = layoutParams
    }
}
