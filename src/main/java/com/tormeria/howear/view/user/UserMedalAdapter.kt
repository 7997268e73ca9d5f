/*
 * Binds each medal into a row that shows its coloured or colourless image and opens a detail
 * screen on tap. Every row is sized to a fixed share of the RecyclerView width.
 * onAttachedToRecyclerView computes that width once from maxItemSize, and onViewAttachedToWindow
 * applies it to each row as it appears. Errors during binding or sizing are caught and logged
 * instead of thrown.
 */
package com.tormeria.howear.view.user

import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.helper.EventTrackingHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.medal.MedalDetailActivity
import com.tormeria.howear.databinding.ItemUserMedalBinding
import java.io.Serializable

class UserMedalAdapter :
    BaseAdapter<MedalItemModel, ItemUserMedalBinding>(ItemUserMedalBinding::inflate) {
    /**
     * Row width in pixels, 0 until computed; it also stays 0 if the RecyclerView had no width yet
     * when the adapter was attached.
     */
    private var itemWith = 0
    private val tag = "UserMedalAdapter"
    override fun convert(holder: BaseViewHolder<ItemUserMedalBinding>, item: MedalItemModel) {
        try {
            // An isObtain of 1 selects the coloured image; any other value shows the colourless
            // one.
            if (item.isObtain == 1) {
                Glide.with(context).load(item.colourBigImg).into(holder.binding.ivMedal)
            } else {
                Glide.with(context).load(item.colourlessBigImg).into(holder.binding.ivMedal)
            }
            holder.binding.root.setOnClickListener {
                // The whole model is passed to MedalDetailActivity under the MedalListBean key.
                context.startActivity(
                    Intent(context, MedalDetailActivity::class.java).putExtra(
                        "MedalListBean",
                        item as Serializable
                    )
                )
                EventTrackingHelper.mineModuleMedalClick(
                    item.id,
                    item.medalName,
                    1
                )
                LogUtils.d(tag, "item click:${item.medalName} ")
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "convert: ${e.message}")
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        try {
            // Integer division, so a 1003 px RecyclerView gives 200 px rows with 3 px left over;
            // maxItemSize is declared further down but is set during construction, so it already
            // holds 5 here.
            itemWith = recyclerView.width / maxItemSize
        } catch (e: Exception) {
            Log.e(tag, "onAttachedToRecyclerView: ${e.message}")
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ItemUserMedalBinding>) {
        super.onViewAttachedToWindow(holder)
        try {
            // Rows keep their own layout width when no width was computed.
            if (itemWith != 0) {
                val lp = holder.binding.root.layoutParams
                lp.width = itemWith
                holder.binding.root.layoutParams = lp
            }
        } catch (e: Exception) {
            Log.e(tag, "onViewAttachedToWindow: ${e.message}")
        }

    }

    /**
     * Number of rows that share the RecyclerView width.
     */
    private val maxItemSize = 5


}
