/*
 * Binds rows showing avatar and name with a delete button. It mixes in DraggableModule so the list
 * can be reordered by dragging once that module's drag support is switched on.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemAddSpecialFriendDelBinding
import com.chad.library.adapter.base.module.DraggableModule

class AddSpecialFriendAdapter :
    BaseAdapter<BasicResponse.FriendList, ItemAddSpecialFriendDelBinding>(
        inflate = { inflater, parent, attach ->
            ItemAddSpecialFriendDelBinding.inflate(inflater, parent, attach)
        }
    ), DraggableModule {
    init {
        // Taps on ivDel are sent to the child click listener, which decides what removal means.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(
        holder: BaseViewHolder<ItemAddSpecialFriendDelBinding>,
        item: BasicResponse.FriendList
    ) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)

        holder.binding.tvName.text = item.displayName

        // Only the last row hides its divider. After a drag or delete, rows must be rebound for
        // their dividers to update.
        holder.binding.divider.visibility =
            if (holder.layoutPosition + 1 == data.size) View.INVISIBLE else View.VISIBLE
    }

}
