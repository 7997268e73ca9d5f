/*
 * Lists points-mall products with image, name, current price and a struck-through original price.
 * Tapping the exchange button opens the product's third-party URL in an H5 page and may record an
 * analytics event.
 */
package com.tormeria.feature.user.adapter

import android.graphics.Paint
import android.text.TextUtils

import com.tormeria.common.network.entity.BasicResponse.IntegralMallVO
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.user.databinding.ItemPointsMallBinding

class PointsMallAdapter(mList: MutableList<IntegralMallVO>? = null) : BaseAdapter<IntegralMallVO, ItemPointsMallBinding>(ItemPointsMallBinding::inflate, mList) {
    override fun convert(holder: BaseViewHolder<ItemPointsMallBinding>, item: IntegralMallVO) {
        ImageUtil.load(holder.binding.ivLogo,item.img)
        holder.binding.tvTitle.text = item.name
        holder.binding.tvPayAmount.text = item.currentPrice.toString()
        holder.binding.tvOldAmount.text = "\uffe5" + item.originalPrice
        holder.binding.tvOldAmount.paintFlags =
            holder.binding.tvOldAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.binding.tvExchange.setOnClickListener {
            ServiceManager.getH5Service().open(context, H5Config.Builder()
                .setTitle(item.name)
                .setUrl(item.thirdPartyUrl)
                .build())
            // TextUtils.isEmpty is true for null and empty strings, so the event fires only when
            // pointId has content, and only after the page is opened.
            if (!TextUtils.isEmpty(item.pointId)) {
                //埋点
                PageEventManager.get().onEventMessage(item.pointId)
            }
        }

    }
}
