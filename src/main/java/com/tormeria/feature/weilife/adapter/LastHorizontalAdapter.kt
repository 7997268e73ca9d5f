/*
 * Binds each SelectedBean to a horizontal card with title, subtitle, an asynchronously loaded
 * background bitmap and two welfare slots, and forwards taps through an optional SelectCallback.
 * The more button reports the bean's own jump target and type, while each welfare slot reports the
 * target and type of its own entry. Every callback also gets a text tag built from the holder's
 * adapter position. Views are recycled, so convert sets the background, the end margin, the
 * images, the texts and the click listeners on every bind. The view tag records which item a
 * pending bitmap belongs to.
 */
package com.tormeria.feature.weilife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.SelectedBean
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemHorizontalLastBinding

/**
 * A null callback makes every tap do nothing, because each listener calls it through a safe call.
 */
class LastHorizontalAdapter(private val callback: SelectCallback?) : BaseAdapter<SelectedBean, ItemHorizontalLastBinding>(
    ItemHorizontalLastBinding::inflate
) {

    /**
     * Both methods take a jump target, a jump type and a tag string. clickMore serves the card's
     * more button, and clickSelectItem serves the welfare slots.
     */
    interface SelectCallback {
        fun clickSelectItem(url: String, jumpType: Int, tag: String)
        fun clickMore(url: String, jumpType: Int, tag: String)
    }

    override fun convert(holder: BaseViewHolder<ItemHorizontalLastBinding>, item: SelectedBean) {
        holder.binding.itemSelectTitle.text = item.title
        holder.binding.itemSelectSubTitle.text = item.subtitle
        holder.binding.itemHorizontalLastMore.setOnClickListener {
            // The position is read when the tap happens, not when the item is bound. For example,
            // at position 3 the tag is "3more ".
            callback?.clickMore(item.jumpTarget, item.jumpType, "${holder.adapterPosition}more ")
        }
        // The bitmap arrives asynchronously. The background is cleared first and set only for a
        // non-null bitmap while the view still shows this item.
        holder.binding.itemLayout.background = null
        // The item itself is the tag, so the callback can compare by identity with ===. If the
        // holder is rebound to another item before the bitmap arrives, the tag no longer matches
        // and that bitmap is dropped.
        holder.binding.itemLayout.tag = item
        ImageUtil.loadBitmap(item.backgroundImage, 70f){
            if (it != null && holder.binding.itemLayout.tag === item){
                val background = ImageUtils.bitmap2Drawable(it)
                holder.binding.itemLayout.background = background
            }
        }
        // The last item gets an end margin
        if (itemCount-1 == holder.adapterPosition){
            // The cast requires the row's root layout params to be RecyclerView.LayoutParams. The
            // 12 dp margin is converted to pixels. With 5 items, only position 4 gets the margin.
            val layoutParams = holder.binding.itemLastHorizontalLayout.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginEnd = UIHelper.dp2px(12f)
            holder.binding.itemLastHorizontalLayout.layoutParams = layoutParams
        } else {
            // Resetting to 0 keeps a recycled view that was once the last row from carrying its
            // margin into a middle position.
            val layoutParams = holder.binding.itemLastHorizontalLayout.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginEnd = 0
            holder.binding.itemLastHorizontalLayout.layoutParams = layoutParams
        }
        // Both welfare slots are filled together and need at least two entries. With fewer,
        // both slots are cleared and their click listeners removed.
        if (!CollectionUtils.isEmpty(item.welfareList) && item.welfareList.size >= 2) {
            // Index 0 fills the first slot and index 1 the second. Any entries after the second
            // are not shown.
            Glide.with(context).load(item.welfareList[0].icon).into(holder.binding.itemHorizontalLastIv)
            Glide.with(context).load(item.welfareList[1].icon).into(holder.binding.itemHorizontalLastIv2)
            holder.binding.itemHorizontalLastDesTv.text = item.welfareList[0].description
            holder.binding.itemHorizontalLastDesTv2.text = item.welfareList[1].description
            holder.binding.itemHorizontalLastTv.text = item.welfareList[0].name
            holder.binding.itemHorizontalLastTv2.text = item.welfareList[1].name
            holder.binding.itemHorizontalLastLayout.setOnClickListener {
                // The tag joins the position to a fixed label, such as "2 LastLayout more " at
                // position 2.
                callback?.clickSelectItem(item.welfareList[0].jumpTarget, item.welfareList[0].jumpType, "${holder.adapterPosition} LastLayout more ")
            }
            holder.binding.itemHorizontalLastLayout2.setOnClickListener {
                callback?.clickSelectItem(item.welfareList[1].jumpTarget, item.welfareList[1].jumpType, "${holder.adapterPosition} LastLayout2more ")
            }
        } else {
            // Clearing through Glide cancels any load still pending for a recycled view, so an
            // earlier item's icon cannot appear here later.
            Glide.with(context).clear(holder.binding.itemHorizontalLastIv)
            Glide.with(context).clear(holder.binding.itemHorizontalLastIv2)
            holder.binding.itemHorizontalLastDesTv.text = ""
            holder.binding.itemHorizontalLastDesTv2.text = ""
            holder.binding.itemHorizontalLastTv.text = ""
            holder.binding.itemHorizontalLastTv2.text = ""
            holder.binding.itemHorizontalLastLayout.setOnClickListener(null)
            holder.binding.itemHorizontalLastLayout2.setOnClickListener(null)
        }
    }
}
