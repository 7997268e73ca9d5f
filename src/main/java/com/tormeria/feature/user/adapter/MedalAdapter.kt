/*
 * Renders medal groups, each with a title, an arrow and a nested three-column MedalItemAdapter
 * grid. A collapsed group shows only its first three medals, which is one grid row. Tapping the
 * arrow flips isExpand on the group model itself, so the state survives rebinding, and swaps the
 * nested data in place. Medal taps are forwarded to the callback set by setItemListener.
 */
package com.tormeria.feature.user.adapter

import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager

import com.tormeria.common.network.entity.user.MedalGroupModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMedalBinding

class MedalAdapter:BaseAdapter<MedalGroupModel,ItemMedalBinding>(ItemMedalBinding::inflate) {

    interface OnMedalAdapterCallBack {
        fun onClickItem(bean: MedalItemModel,position:Int)
    }
    private val tag = "MedalAdapter"
    private var callBack: OnMedalAdapterCallBack? = null
    override fun convert(holder: BaseViewHolder<ItemMedalBinding>, item: MedalGroupModel) {
        holder.binding.tvTitle.text = item.typeTitle
        Log.i(tag, "convert every time")
        val adapter = if (item.isExpand) {
            MedalItemAdapter(item.medalInfoVoList)
        } else {
            // take(3) on a list of fewer than three medals returns them all.
            MedalItemAdapter(item.medalInfoVoList.take(3).toMutableList())
        }
        holder.binding.rvMedal.layoutManager = GridLayoutManager(context,3)
        holder.binding.rvMedal.adapter = adapter
        holder.binding.ivExpand.setImageResource(if(item.isExpand) R.drawable.ic_arrowgrey_top else R.drawable.ic_arrowgrey_bottom)
        holder.binding.ivExpand.setOnClickListener {
            item.isExpand = !item.isExpand
            holder.binding.ivExpand.setImageResource(if(item.isExpand) R.drawable.ic_arrowgrey_top else R.drawable.ic_arrowgrey_bottom)
            if (item.isExpand) {
                adapter.updateData(item.medalInfoVoList)
            } else {
                adapter.updateData(item.medalInfoVoList.take(3))
            }
            holder.binding.rvMedal.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, i ->
            callBack?.onClickItem(item.medalInfoVoList[i],i)
        }
    }

    fun setItemListener(listener: OnMedalAdapterCallBack) {
        this.callBack = listener
    }
}
