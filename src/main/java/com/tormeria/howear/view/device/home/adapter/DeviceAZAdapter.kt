/*
 * Binds banner ad items into rows that show either the ad image, loaded with Glide and 12dp
 * rounded corners, or a separate blind box layout for the item whose id equals blindBoxAdId.
 * Because rows are recycled, each bind first strips the views added by earlier binds, then resets
 * the row's margins from its position.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ItemDevicesAzBinding

class DeviceAZAdapter : BaseAdapter<BannerAdModel, ItemDevicesAzBinding>(ItemDevicesAzBinding::inflate) {

    /**
     * Id of the item drawn with the blind box layout; the -999 default matches no item unless an
     * ad carries that id.
     */
    var blindBoxAdId = -999

    override fun convert(
        holder: BaseViewHolder<ItemDevicesAzBinding>,
        item: BannerAdModel
    ) {
        //item未变化时，快递盲盒item可以被删除，清除item保证布局正确
        for (i in 1 until holder.binding.itemDevicesAzLayout.childCount) {
            // Keeps only the first child: with two children the loop runs once and removes the
            // blind box view added by an earlier bind.
            holder.binding.itemDevicesAzLayout.removeViewAt(holder.binding.itemDevicesAzLayout.childCount - 1)
        }
        // 盲盒广告使用单独的布局
        if (item.id == blindBoxAdId) {
            holder.binding.itemDevicesAzIv.isVisible = false
            val layout = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_blind_box_az, holder.binding.itemDevicesAzLayout, false)
            // Inflated without attaching so it can be added here as a plain extra child, which the
            // loop above removes on the next bind.
            holder.binding.itemDevicesAzLayout.addView(layout)
        } else {
            holder.binding.itemDevicesAzIv.isVisible = true
            Glide.with(holder.itemView.context).clear(holder.binding.itemDevicesAzIv)  // 清除之前的加载请求，避免复用item时原图未改变，Glide一直复用的是上个item的原图
            Glide.with(holder.itemView.context)
                .load(item.img)
                .apply(RequestOptions().transform(RoundedCorners(UIHelper.dp2px(12f))))
                .into(holder.binding.itemDevicesAzIv)

        }

        val lp = holder.binding.itemDevicesAzLayout.layoutParams as RecyclerView.LayoutParams
        val margin = UIHelper.dp2px(12f)
        // With three rows, row 0 gets margins 0/0, row 1 gets 12dp/0 and row 2 gets 12dp/12dp; a
        // single row gets 0/12dp.
        lp.marginStart =  if (holder.layoutPosition == 0) 0 else margin
        lp.marginEnd =  if (holder.layoutPosition == itemCount - 1) margin else 0
        holder.binding.itemDevicesAzLayout.layoutParams = lp
    }
}
