/*
 * Binds each collected music item into a row. A row shows the cover, every comma-separated
 * listLabel entry through LabelsAdapter, a VIP card for member content, a duration text and the
 * name. The play button's id is registered as a child click view, so the owner of the adapter can
 * tell its taps apart by view id.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.text.TextUtils
import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ItemMyCollectBinding

class MyCollectAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemMyCollectBinding>(ItemMyCollectBinding::inflate) {

    init {
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(
        holder: BaseViewHolder<ItemMyCollectBinding>,
        item: BasicResponse.MusicItemBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        if (!TextUtils.isEmpty(item.listLabel)) {
            holder.binding.labelsView.visibility = View.VISIBLE
            // Unlike the breath-music rows, all listLabel entries are shown here, not just the
            // first three.
            holder.binding.labelsView
                .setAdapter(LabelsAdapter(item.listLabel!!.split(",").toMutableList()))
        } else {
            holder.binding.labelsView.visibility = View.GONE
        }
        // Label-list touches are forwarded to the row root, so they act on the row.
        holder.binding.labelsView.setOnTouchListener { _, motionEvent ->
            holder.binding.root.onTouchEvent(
                motionEvent
            )
        }
        //会员内容，显示vip
        with(holder.binding) {
            vipCardView.visibility = if (item.memberEnable == 1) View.VISIBLE else View.GONE
            //时长
            tvDuration.text =
                (item.duration / 60).toString() + context.getString(com.tormeria.commonui.R.string.home_fenzhong)
            tvName.text = item.name
        }
    }
}
