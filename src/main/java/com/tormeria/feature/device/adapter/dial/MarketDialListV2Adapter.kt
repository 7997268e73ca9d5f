/*
 * Binds a dial grid in which each card shows a thumbnail, a name and a state line with an optional
 * chip background and bonus icon. setDataWithDiff compares the old and new lists with the two
 * companion checks, so only changed, inserted, removed or moved cards are touched. Taps go to a
 * listener of the interface MarketDialListAdapter declares, together with this adapter's areaId.
 * In showState, areaId also decides whether a type 3 dial shows a bonus price.
 */
package com.tormeria.feature.device.adapter.dial

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemMarketDialListV2Binding

/**
 * 表盘二级页宫格：缩略图 + 状态 chip，使用 [ItemMarketDialListV2Binding]
 */
class MarketDialListV2Adapter(
    list: MutableList<DialModel>,
    var areaId: Int = -1,
) : BaseAdapter<DialModel, ItemMarketDialListV2Binding>(
    ItemMarketDialListV2Binding::inflate,
    list
) {

    companion object {
        private const val THUMB_CORNER_DP = 14

        /**
         * Items match by id alone, so a dial whose id stays the same while its fields change is
         * handled as one card updated in place, not as a removal plus an insertion.
         */
        fun isSameDialItem(old: DialModel, new: DialModel): Boolean = old.id == new.id

        /**
         * A card is rebound only when one of these fields differs. A field shown by showState but
         * not compared here keeps its old text.
         */
        fun isSameDialContent(old: DialModel, new: DialModel): Boolean =
            old.id == new.id &&
                old.name == new.name &&
                old.imgUrl == new.imgUrl &&
                old.isStep == new.isStep &&
                old.type == new.type &&
                old.price == new.price &&
                old.dollar == new.dollar &&
                old.localPrice == new.localPrice &&
                old.currencySymbol == new.currencySymbol &&
                old.bonusPrice == new.bonusPrice
    }

    var listener: MarketDialListAdapter.OnDialDetailViewListener? = null

    /** 为 true 时缩略图裁成圆形，否则显示带占位图的圆角缩略图 */
    var isRound: Boolean = false

    override fun convert(holder: BaseViewHolder<ItemMarketDialListV2Binding>, item: DialModel) {
        // isRound is read on each bind, so changing it affects only cards bound afterwards.
        if (isRound) {
            ImageUtil.loadImageWithCircleCrop(
                holder.binding.ivImage,
                item.imgUrl
            )
        } else {
            ImageUtil.loadImageWithRoundedCorners(
                holder.binding.ivImage,
                item.imgUrl,
                THUMB_CORNER_DP,
                R.drawable.bg_dial_thumb_placeholder_v2,
                R.drawable.bg_dial_thumb_placeholder_v2
            )
        }
        holder.binding.tvTitle.text = item.name
        showState(holder.binding, item)
        // As in MarketDialListAdapter, the listener and position are read at tap time, not at bind
        // time.
        holder.itemView.setOnClickListener {
            listener?.onDialDetailClick(item.id.toString(), areaId, item, holder.position)
        }
    }

    /**
     * 与 [ArrayList.addAll] + [RecyclerView.Adapter.notifyDataSetChanged] 相比，仅变更的卡片会刷新。
     */
    fun setDataWithDiff(newList: List<DialModel>) {
        // The old items are copied before the diff so the comparison runs against a fixed list.
        // For example, old [A, B] and new [B', C], where B' is B renamed, give a removal of A, a
        // change of B and an insertion of C.
        val oldList = data.toList()
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                isSameDialItem(
                    oldList[oldItemPosition],
                    newList[newItemPosition]
                )

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                isSameDialContent(
                    oldList[oldItemPosition],
                    newList[newItemPosition]
                )

        })
        // The backing list is replaced before dispatchUpdatesTo so that the notify calls it makes
        // find the new items when cards are rebound.
        data.clear()
        data.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun showState(binding: ItemMarketDialListV2Binding, item: DialModel) {
        val tvTip = binding.tvTip
        // The bonus icon and chip are cleared first because a reused holder may still carry them
        // from another dial.
        binding.ivBonus.visibility = View.GONE
        binding.llState.setBackgroundResource(0)
        val chip = R.drawable.bg_dial_state_chip_v2
        // Only the installed state and the VIP paid state set the chip; the type 2 price line and
        // the bonus line stay without it.
        if (item.isStep == 1) {
            tvTip.text = context.getString(com.tormeria.commonui.R.string.tip77)
            binding.llState.setBackgroundResource(chip)
        } else if (item.type == 2) {
            tvTip.text = if (item.localPrice.isPositive()) {
                item.currencySymbol + item.localPrice.toString()
            } else {
                String.format("＄ %.2f", item.dollar)
            }
        } else {
            // The bonus icon and price appear only when this adapter's areaId is 14. The same type
            // 3 dial in another area falls through to the not-installed text or the VIP tip.
            if (areaId == 14 && item.type == 3 ) { // 显示 bonus 图标及价格
                binding.ivBonus.visibility = View.VISIBLE
                tvTip.text = item.bonusPrice.toString()
            } else {
                tvTip.text = context.getString(com.tormeria.commonui.R.string.dial_new_not_install)
                if (UserDao.isVip() && (item.dollar > 0f || item.price > 0f)) {
                    tvTip.text = context.getString(com.tormeria.commonui.R.string.tip_21_0623_03)
                    binding.llState.setBackgroundResource(chip)
                }
            }
        }
    }
}
