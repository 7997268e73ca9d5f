/*
 * Binds each DialModel of a "more" list to a cell with picture, name and a tip line. showState
 * picks the tip text from isStep, then type, then the price fields together with the user's VIP
 * flag.
 */
package com.tormeria.feature.device.adapter.dial

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemMarketDialListBinding

class DialMoreListAdapter :
    BaseAdapter<DialModel, ItemMarketDialListBinding>(
        ItemMarketDialListBinding::inflate
    ) {
    override fun convert(holder: BaseViewHolder<ItemMarketDialListBinding>, item: DialModel) {
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.name
        showState(holder.binding, item)
    }

    // 处理按钮状态及显示内容
    @SuppressLint("SetTextI18n")
    private fun showState(binding: ItemMarketDialListBinding, item: DialModel) {
        val tvTip = binding.tvTip
        val tvOldPrice = binding.tvOldPrice
        // Both views are reset on every bind so that a reused holder keeps nothing from an earlier
        // dial.
        tvOldPrice.visibility = View.GONE
        tvTip.setTextColor(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_999999))
        if (item.isStep == 1) { // 已安装
            tvTip.text = context.getString(R.string.tip77)
        } else if (item.type == 2) { // 收费表盘   显示价格
            // A finite localPrice above EPSILON is shown after currencySymbol, e.g. "€" and 3.5
            // give "€3.5"; any other localPrice falls back to dollar with two decimals.
            tvTip.text = if (item.localPrice.isPositive()) {
                item.currencySymbol + item.localPrice.toString()
            } else {
                String.format("＄ %.2f", item.dollar)
            }
        } else {
            tvTip.text = context.getString(R.string.dial_new_not_install)
            // 如果是VIP用户且表盘收费，显示对应提示
            if (UserDao.isVip() && (item.dollar > 0f || item.price > 0f)) {
                tvTip.text = context.getString(R.string.tip_21_0623_03)
            }
        }
    }

}
