/*
 * Lists membership price options with one selected card, index 0 by default, which setSelect
 * changes and getSelect returns. Each row picks a title by member type and shows the local price
 * when it is above zero, otherwise androidPriceEn. It also shows a struck-through original price
 * chosen the same way and prefixed with the same currency symbol. The gift-days label appears only
 * when giftDayStr is present and not "0"; the selected-check and discount views are always hidden.
 */
package com.tormeria.feature.health.adapter

import android.graphics.Paint
import android.text.TextUtils
import androidx.core.view.isGone
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemVipPriceBinding

class VipPriceAdapter( mList: MutableList<VipPriceModel>? = null) : BaseAdapter<VipPriceModel, ItemVipPriceBinding>(
    ItemVipPriceBinding::inflate,mList) {

    var selectIndex: Int = 0
        private set

    fun setSelect(index: Int) {
        selectIndex = index
        // Redraws every row so that the previous and the new selected cards both switch
        // background.
        notifyDataSetChanged()
    }

    fun getSelect(): VipPriceModel? {
        // Returns null when the data list is null or empty.
        if(CollectionUtils.isEmpty(data)) return null
        return data[selectIndex]
    }


    override fun convert(holder: BaseViewHolder<ItemVipPriceBinding>, item: VipPriceModel) {
        holder.binding.apply {

            llMain.setBackgroundResource(if(holder.layoutPosition == selectIndex) R.drawable.shape_fff4f2_r8_line_e1a782 else R.drawable.shape_white_r8_line_eeeeee)
            ivSelected.isGone = true

            // Types 1 to 7 map to fixed strings; any other type falls back to membersName.
            val memberTitle: String = when (item.momberType) {
                1-> context.getString(R.string.qinyou_yue)
                2-> context.getString(R.string.tip_21_0604_liu_2)
                3-> context.getString(R.string.qinyou_nian)
                4->context.getString(R.string.vip_continuous_month)
                5->context.getString(R.string.vip_continuous_quarter)
                6->context.getString(R.string.vip_continuous_year)
                7->context.getString(R.string.vip_7_day)
                else -> item.membersName!!
            }

            val giftDayStr = item.giftDayStr
            if (giftDayStr == null) {
               holder.setVisible(com.tormeria.feature.health.R.id.tvExtraGiftVip,false)
            } else if (giftDayStr == "0") {
                holder.setVisible(com.tormeria.feature.health.R.id.tvExtraGiftVip,false)
            } else {
               holder.setVisible(com.tormeria.feature.health.R.id.tvExtraGiftVip,true)
            }
            tvExtraGiftVip.text = item.giftDayStr
            tvTitle.text=memberTitle
            tvUnit.text= if (!TextUtils.isEmpty(item.currencySymbol)) item.currencySymbol else "$"
            // A local price of 0 or less falls back to androidPriceEn; for example, 0.0 and 9.99
            // shows 9.99.
            var price = if (item.androidLocalPrice > 0f) item.androidLocalPrice else item.androidPriceEn
            tvPrice.text = price.toString()

            //划线原价
            val priceOld = "" + tvUnit.text +
              if(item.showAndroidLocalPrice > 0f) item.showAndroidLocalPrice else item.showAndroidPriceEn

            // The original price reuses the symbol already written to tvUnit, so it depends on
            // tvUnit being set first; for example, symbol $ and 19.99 gives $19.99.
            tvOriginalPrice.text = priceOld
            tvOriginalPrice.paintFlags = tvOriginalPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            if ((item.momberType == 4) && (item.isExperimentFirst == 0)) {
            } else {
            }
            tvDiscount.isGone = true
            tvDiscount.text = if (item.momberType == 7) {
                context.getString(R.string.vip_limited_time_offer)
            } else {
                context.getString(R.string.ai_vip_discount_tip)
            }

        }

    }
}
