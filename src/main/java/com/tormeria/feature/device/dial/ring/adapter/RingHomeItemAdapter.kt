/*
 * Binds a list that mixes ring rows (view type 0) and section titles (view type 1), and tapping a
 * ring row makes it the only selected one. A full bind in convert sets the cover, VIP badge, text
 * and colors, the price or play icon, and the click listener. A payload bind redraws only the part
 * the payload names. Left-swipe delete is hooked to the RecyclerView on attach, so
 * initConfiguration must run before the adapter is attached for isShowDelete to take effect.
 */
package com.tormeria.feature.device.dial.ring.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.AdapterRingItemBinding
import com.tormeria.feature.device.databinding.AdapterRingTitleItemBinding
import com.tormeria.feature.device.dial.ring.view.LeftDeleteTouchCallback

class RingHomeItemAdapter :
    BaseMultiAdapter<PersonalRingEntity>(), LoadMoreModule {

    private var isShowDownload: Boolean = true

    //是否显示更多按钮
    private var isShowMore: Boolean = true

    //是否支持左滑删除
    private var isShowDelete = false

    /**
     * Data index of the last tapped ring row; it stays -1 until the first tap.
     */
    private var clickPosition: Int = -1

    companion object {
        /**
         * Payload keys for the partial convert: TYPE_FREE refreshes only the price and play area,
         * and TYPE_DELETE resets the swiped row. Any other payload redraws the name and content
         * text.
         */
        const val TYPE_DELETE: String = "delete"
        const val TYPE_FREE: String = "free"
    }

    init {
        // View type 0 inflates a ring row and view type 1 a section title; convert tells them
        // apart by binding class.
        addViewBinding(0) { layoutInflater, parent, attachToParent ->
            AdapterRingItemBinding.inflate(layoutInflater, parent, attachToParent)
        }
        addViewBinding(1) { layoutInflater, parent, attachToParent ->
            AdapterRingTitleItemBinding.inflate(layoutInflater, parent, attachToParent)
        }
        // Taps on these child views are registered for the item-child click listener, not the
        // container listener set in onClick.
        addChildClickViewIds(R.id.right_layout)
        addChildClickViewIds(R.id.btn_delete)
    }

    /**
     * isShowDelete is read only at attach time and the other flags only at bind time. Call this
     * before attaching; a later change to isShowMore affects only rows bound afterwards.
     */
    fun initConfiguration(
        isShowDownload: Boolean = true,
        isShowMore: Boolean = true,
        isShowDelete: Boolean = false,
    ) {
        this.isShowDownload = isShowDownload
        this.isShowMore = isShowMore
        this.isShowDelete = isShowDelete
    }

    /**
     * When a row view is recycled, its swipe state is reset so a reused view does not show up
     * half-swiped.
     */
    private val recyclerListener = RecyclerView.RecyclerListener { holder ->
        itemTouchCallback.resetViewHolder(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The swipe helper and recycle listener are installed only when left-swipe delete is
        // enabled.
        if (isShowDelete) {
            recyclerView.addRecyclerListener(recyclerListener)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removal runs whether or not delete was enabled; passing null unhooks the helper from any
        // RecyclerView it held.
        recyclerView.removeRecyclerListener(recyclerListener)
        itemTouchHelper.attachToRecyclerView(null)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: PersonalRingEntity) {
        when (val binding = holder.binding) {
            is AdapterRingItemBinding -> {
                ImageUtil.load(
                    binding.iconIv,
                    item.cover,
                    R.drawable.ic_mine_ring_default,
                    R.drawable.ic_mine_ring_default
                )

                // The VIP badge shows only when memberEnable is exactly 1.
                binding.vipIv.isVisible = (item.memberEnable == 1)
                notifyItemClick(binding, item)
                notifyItemFree(binding, item)
                // The click listener is set again on every full bind, so it captures the item now
                // bound to this holder.
                onClick(binding, item)
            }

            is AdapterRingTitleItemBinding -> {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    UIHelper.dp2px(if (isShowMore) 20f else 15f)
                binding.tvTypeName.text = item.name
                binding.ivMore.visibility = if (isShowMore) View.VISIBLE else View.GONE
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: PersonalRingEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        when (val binding = holder.binding) {
            is AdapterRingItemBinding -> {
                // TYPE_FREE is checked first, so a payload list holding both keys only refreshes
                // the price area. The selection updates from onClick pass an Int index as payload,
                // which matches neither key, so they land in the last branch and recolor the row.
                if (payloads.contains(TYPE_FREE)) {
                    notifyItemFree(binding, item)
                } else if (payloads.contains(TYPE_DELETE)) {
                    itemTouchCallback.resetPreViewHolder()
                } else {
                    notifyItemClick(binding, item)
                }
            }
        }
    }

    /**
     * 左侧滑动
     */
    private val itemTouchCallback: LeftDeleteTouchCallback by lazy { LeftDeleteTouchCallback() }
    private val itemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(itemTouchCallback) }

    /**
     * 点击事件
     */
    private fun onClick(mBinding: AdapterRingItemBinding, item: PersonalRingEntity) {
        mBinding.container.setOnClickListener {
            // The outside item-click listener runs before the selection changes, so it still sees
            // the old isSelect values.
            setOnItemClick(mBinding.container, getItemPosition(item))
            // Every previously selected row is cleared with a partial update, then the tapped row
            // is marked. Tapping an already selected row clears it and sets it again.
            data.forEachIndexed { index, entity ->
                if (entity.isSelect) {
                    entity.isSelect = false
                    notifyItemChanged(index, index)
                }
            }
            clickPosition = getItemPosition(item)
            data[clickPosition].isSelect = true
            notifyItemChanged(clickPosition, clickPosition)
        }
    }

    /**
     * 点击
     */
    private fun notifyItemClick(mBinding: AdapterRingItemBinding, item: PersonalRingEntity) {
        mBinding.nameTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isSelect) R.color.color_ff7300 else R.color.color_333333
            )
        )
        mBinding.nameTv.text = item.name
        mBinding.contentTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isSelect) R.color.color_ff7300 else R.color.color_999999
            )
        )

        // Outside Chinese, the play count is multiplied by 10 before formatNumber(…, 2). For
        // example, playTimes 3 becomes 30 inside the ten-thousand unit string.
        val play = if (CommonUtil.isZh()) {
            item.playTimes
        } else {
            item.playTimes * 10
        }
        val format: String =
            NumberUtils.formatNumber(play, 2).toString()
        // In delete mode the second line shows only the singer. Otherwise it shows the singer, the
        // duration in seconds, a heat icon that follows the selection and the play count, joined
        // by dots.
        if (isShowDelete) {
            mBinding.contentTv.text = item.singer ?: ""
        } else {
            SpanUtils.with(mBinding.contentTv)
                .append(item.singer ?: "").append(" · ").append(item.duration.toString())
                .append(
                    context.getString(R.string.second)
                ).append(" · ").appendImage(
                    if (item.isSelect) R.drawable.ic_ring_heat else R.drawable.ic_ring_heat_normal,
                    SpanUtils.ALIGN_CENTER
                )
                .append(" " + context.getString(R.string.unit_ten_thousand, format))
                    .create()
        }
    }

    /**
     * 判断收费与免费
     */
    private fun notifyItemFree(mBinding: AdapterRingItemBinding, item: PersonalRingEntity) {
        // The price shows only for paid rings (feeType 1) whose setStatus is 0; every other case
        // shows the play icon instead.
        if (item.feeType == 1 && item.setStatus == 0) {
            mBinding.priceTv.visibility = View.VISIBLE
            mBinding.playIv.visibility = View.GONE
            // VIP users see a tip string in place of the dollar price.
            if (UserDao.getUser().isVip == 1) { //VIP 听歌
                mBinding.priceTv.text = context.getString(R.string.tip_21_0623_03)
            } else {//美元
                mBinding.priceTv.text =
                    String.format("\uff04 %s", NumberUtils.formatNumber(item.dollar, 2).toString())
            }
        } else {
            mBinding.priceTv.visibility = View.GONE
            mBinding.playIv.visibility = View.VISIBLE
            // setStatus 0 gets the normal play icon and any other value the disabled one. For
            // example, a free ring with setStatus 1 shows the disabled icon.
            mBinding.playIv.setImageResource(if (item.setStatus == 0) R.drawable.ic_ring_play else R.drawable.ic_ring_play_unable)
        }
    }
}
