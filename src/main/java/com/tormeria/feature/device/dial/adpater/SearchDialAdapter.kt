/*
 * Lists searched dials in a RecyclerView, one row per model with image, name and a price label,
 * and forwards row taps to an optional callback. The label depends on the model's step flag, its
 * type, the user's VIP state from UserDao and whether the dial has a dollar or price above zero.
 */
package com.tormeria.feature.device.dial.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.R

class SearchDialAdapter(private val list: List<DialModel>) :
    RecyclerView.Adapter<SearchDialAdapter.VH>() {
    /**
     * Read only when a row is tapped, so it may be set after binding; while it is null, taps do
     * nothing.
     */
    public var onItemClick : ((DialModel,Int)->Unit)? = null

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_image)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_dial, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        ImageUtil.load(holder.itemView.context, item.imgUrl, holder.ivImage)
        holder.tvTitle.text = item.name

        // A step value of 1 takes precedence over every other case and shows the tip77 text.
        if(item.isStep == 1) {
            holder.tvPrice.text = holder.itemView.context.getString(com.tormeria.commonui.R.string.tip77)
        } else {
            if(item.type == 2){
                // Type 2 shows the dollar amount with two decimals, so 1.5 becomes "＄ 1.50".
                holder.tvPrice.text = String.format("＄ %.2f",item.dollar)
            }else {
                // Other types default to dial_new_not_install, which is replaced by tip_21_0623_03
                // only for a VIP user when dollar or price is positive.
                holder.tvPrice.text =
                    holder.itemView.context.getString(com.tormeria.commonui.R.string.dial_new_not_install)
                if (UserDao.isVip()) {
                    if (item.dollar > 0 || item.price > 0) {
                        holder.tvPrice.text =
                            holder.itemView.context.getString(com.tormeria.commonui.R.string.tip_21_0623_03)
                    }
                }
            }

        }
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item,position)
        }
    }

    override fun getItemCount(): Int = list.size
}
