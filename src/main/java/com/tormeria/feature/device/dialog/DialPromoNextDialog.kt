/*
 * Builds a bottom sheet for the next tier of a ladder promotion from a DialPromoNextModel. It
 * shows a numbered step row, a badge and title header, and a three-column grid of dials. initViews
 * binds the steps, the header and the dials in that order, and the adapter is created only in
 * bindDials. The buy click and the final refreshBuyForDial call therefore depend on bindDials
 * having run. model.isLowest switches the theme color, the backgrounds, the flame icons and the
 * button and subtitle text. Picking a dial rewrites the buy text with its price and posts a
 * tracking event, and buy hands the selected dial to onBuy without dismissing.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.device.dial.DialPromoNextDial
import com.tormeria.common.network.entity.device.dial.DialPromoNextModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogDialPromoNextBinding
import com.tormeria.feature.device.databinding.ItemDialPromoStepBinding
import com.tormeria.feature.device.dial.DialLadderTracker
import com.tormeria.feature.device.dial.adpater.DialPromoFaceAdapter

/**
 * 阶梯优惠下一档弹窗：展示进度条、徽章与标题、可选表盘（3列）。
 *
 * - 点击表盘切换选中态并刷新购买按钮文案，上报 ladder_dial_click。
 * - 点购买按钮 → [onBuy] 回调当前选中的表盘。
 * - 点关闭 → 关闭弹窗并回调 [onClose]。
 */
class DialPromoNextDialog(
    context: Context,
    private val model: DialPromoNextModel,
    private val onClose: (() -> Unit)? = null,
    private val onBuy: (DialPromoNextDial) -> Unit,
) : BaseDialog<DialogDialPromoNextBinding>(context, R.style.BaseDialog) {

    /** 主题色：最低价档为深橙红，其余为橙色。 */
    private val themeColor: Int by lazy {
        // Resolved on first access rather than at construction. bindSteps (for the current step)
        // and the dial adapter share this one value.
        ContextCompat.getColor(
            mContext,
            if (model.isLowest) R.color.color_d9480f else R.color.color_fc7a0a,
        )
    }

    /**
     * Stays null until bindDials runs. Every use goes through ?., so a click before that does
     * nothing.
     */
    private var adapter: DialPromoFaceAdapter? = null

    override fun initViews() {
        super.initViews()

        bindSteps()
        bindHeader()
        bindDials()

        mBinding.tvNextClose.text = model.closeText
        // Dismisses first, then calls onClose. A null onClose only closes the dialog.
        mBinding.tvNextClose.setOnClickListener {
            dismiss()
            onClose?.invoke()
        }

        mBinding.tvNextBuy.text = model.buyText
        mBinding.llNextBuy.setBackgroundResource(
            if (model.isLowest) com.tormeria.feature.device.R.drawable.shape_dial_promo_buy_lowest
            else com.tormeria.feature.device.R.drawable.shape_dial_promo_buy_normal,
        )
        mBinding.ivBuyFlame.visibility = if (model.isLowest) View.VISIBLE else View.GONE
        mBinding.llNextBuy.setOnClickListener {
            // With no selected dial, for example when the model has no dials, the click does
            // nothing.
            adapter?.getSelectedDial()?.let { onBuy(it) }
        }

        adapter?.getSelectedDial()?.let { refreshBuyForDial(it) }
    }

    /** 进度条：完成(绿✓) / 当前(主题色) / 未到(灰)。 */
    private fun bindSteps() {
        // Null labels produce an empty step row. currentStep is 1-based against these 0-based
        // indexes.
        val labels = model.stepLabels ?: emptyList()
        val green = ContextCompat.getColor(mContext, R.color.color_34c759)
        val gray = ContextCompat.getColor(mContext, R.color.color_eeeeee)

        // Clearing first keeps a second bind from duplicating the steps.
        mBinding.llSteps.removeAllViews()
        labels.forEachIndexed { index, label ->
            val position = index + 1
            // Inflated without a parent, so the item root's own layout params are dropped and
            // llSteps applies its defaults.
            val step = ItemDialPromoStepBinding.inflate(LayoutInflater.from(mContext))
            // With currentStep = 2, index 0 is done (green dot, check, no number), index 1 is
            // current (theme dot, white number) and index 2 and later are gray. A currentStep of 0
            // leaves every step gray, and one past the end marks every step done.
            val isDone = index < model.currentStep - 1
            val isNow = index == model.currentStep - 1
            step.tvStepLabel.text = label
            step.flStepDot.backgroundTintList = ColorStateList.valueOf(
                when {
                    isDone -> green
                    isNow -> themeColor
                    else -> gray
                },
            )
            step.ivStepCheck.visibility = if (isDone) View.VISIBLE else View.GONE
            step.tvStepNum.visibility = if (isDone) View.GONE else View.VISIBLE
            step.tvStepNum.text = position.toString()
            step.tvStepNum.setTextColor(
                if (isNow) Color.WHITE
                else ContextCompat.getColor(mContext, R.color.color_bbbbbb),
            )
            // The first step has no leading connector. A connector turns green once the step it
            // leads into is done or current.
            step.vStepLine.visibility = if (index == 0) View.GONE else View.VISIBLE
            step.vStepLine.setBackgroundColor(
                if (isDone || isNow) green else gray,
            )
            mBinding.llSteps.addView(step.root)
        }
    }

    /** 徽章 + 火焰 + 大标题（非最低价档显示钩）+ 副标题。 */
    private fun bindHeader() {
        mBinding.tvBadge.text = model.badgeText
        mBinding.llBadge.setBackgroundResource(
            if (model.isLowest) com.tormeria.feature.device.R.drawable.shape_dial_promo_badge_lowest
            else com.tormeria.feature.device.R.drawable.shape_dial_promo_badge_normal,
        )
        mBinding.ivBadgeFlame.visibility = if (model.isLowest) View.VISIBLE else View.GONE

        mBinding.tvNextTitle.text = model.title
        // The title check mark shows only on tiers that are not the lowest.
        mBinding.ivTitleCheck.visibility = if (model.isLowest) View.GONE else View.VISIBLE

        mBinding.tvNextSub.text = model.subTitle.orEmpty()
        mBinding.tvNextSub.visibility =
            if (model.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvNextSub.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (model.isLowest) R.color.color_f5460d else R.color.color_888888,
            ),
        )
    }

    /** 表盘 3 列 grid：点击切换选中并把按钮文案切到该表盘价格，同时上报点击。 */
    private fun bindDials() {
        // This one list is passed to the adapter and also read in the click handler, so a click
        // position indexes the same dial the adapter shows.
        val dials = model.dials.orEmpty().toMutableList()
        adapter = DialPromoFaceAdapter(dials, themeColor).apply {
            setOnItemClickListener { _, _, position ->
                select(position)
                // getOrNull ignores positions outside the list, so no price refresh or event
                // follows for them.
                dials.getOrNull(position)?.let { dial ->
                    refreshBuyForDial(dial)
                    DialLadderTracker.click(
                        "ladder_dial_click",
                        mapOf(
                            "level" to model.currentStep,
                            "dial_id" to dial.id,
                            "position" to position,
                        ),
                    )
                }
            }
        }
        mBinding.rvNextDials.layoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        // Adding the decoration only once keeps repeated binds from stacking the gaps.
        if (mBinding.rvNextDials.itemDecorationCount == 0) {
            mBinding.rvNextDials.addItemDecoration(
                GridGapDecoration(SPAN_COUNT, dp2px(6f)),
            )
        }
        mBinding.rvNextDials.adapter = adapter
    }

    /**
     * 按选中表盘的现价刷新按钮文案；最低价档同时改写副标题。
     */
    private fun refreshBuyForDial(dial: DialPromoNextDial) {
        val price = dial.newPrice.orEmpty()
        // A null or empty newPrice leaves the current button and subtitle text unchanged.
        if (price.isEmpty()) return
        if (model.isLowest) {
            mBinding.tvNextBuy.text = "$price 抢最后一个"
            mBinding.tvNextSub.text = "$price · 最低价"
        } else {
            mBinding.tvNextBuy.text = "$price 立即抢购"
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 6dp at density 2.75 gives 16.5 + 0.5 = 17.
     */
    private fun dp2px(dp: Float): Int = (dp * mContext.resources.displayMetrics.density + 0.5f).toInt()

    override fun onStart() {
        super.onStart()
        // Anchors the sheet to the bottom at full screen width, keeps the layout's height, and
        // clears the window background so the layout's own shapes show.
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** 网格列间均分间距，非首行顶部留间距的 ItemDecoration。 */
    private class GridGapDecoration(
        private val spanCount: Int,
        private val gap: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Views that no longer have an adapter position, such as ones being removed, get no
            // offsets.
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            // Splits each gap between neighbors so the outer edges get 0. With spanCount 3 and gap
            // 17, the left/right offsets are 0/12, 5/6 and 11/0, so each inner gap sums to 17.
            // Rows after the first also get a top gap.
            val column = position % spanCount
            outRect.left = gap * column / spanCount
            outRect.right = gap - gap * (column + 1) / spanCount
            if (position >= spanCount) outRect.top = gap
        }
    }

    companion object {
        /**
         * The layout manager and the gap decoration both use this value, so the two always agree.
         */
        private const val SPAN_COUNT = 3
    }
}
