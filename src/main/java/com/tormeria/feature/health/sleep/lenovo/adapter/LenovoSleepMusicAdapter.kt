/*
 * Binds each music item into a sleep-music row: cover image, optional comma-separated labels in a
 * nested label list, a VIP badge, play count, duration and name. The play button's id is
 * registered once at construction, so its clicks go through BaseAdapter's child-click handling
 * instead of a listener set per row.
 */
package com.tormeria.feature.health.sleep.lenovo.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ItemSleepMusicBinding
import com.tormeria.feature.health.fatigue.adapter.LabelsAdapter
import com.tormeria.feature.health.util.NumberConvertUtil

class LenovoSleepMusicAdapter :
    BaseAdapter<BasicResponse.MusicItemBean, ItemSleepMusicBinding>(ItemSleepMusicBinding::inflate) {

    init {
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder<ItemSleepMusicBinding>, item: BasicResponse.MusicItemBean) {
        ImageUtil.load(holder.binding.ivCover as ImageView,item.cover)
        if (!TextUtils.isEmpty(item.listLabel)){
            holder.binding.labelsView.visibility = View.VISIBLE
            // Labels are split on commas, so "a,b" gives two entries. The !! holds because the
            // isEmpty check above rules out null.
            val listLabels = item.listLabel!!.split(",").toMutableList()
            holder.binding.labelsView.adapter = LabelsAdapter(listLabels)

        }else{
            holder.binding.labelsView.visibility = View.GONE
        }
        // Forwards touches on the nested label list to the row root, so tapping over the labels
        // still acts on the row.
        holder.binding.labelsView.setOnTouchListener { v, event ->
            holder.binding.root.onTouchEvent(event)
        }
        holder.binding.vipCardView.visibility=if (item.memberEnable==1) View.VISIBLE else View.GONE
        holder.binding.tvNum.text=NumberConvertUtil.formatNum(item.playTimes.toString(),false)
        // Integer division reads duration as seconds and drops the remainder: 150 shows 2 followed
        // by the home_fenzhong string.
        holder.binding.tvDuration.text = (item.duration/60).toString()+context.getString(com.tormeria.commonui.R.string.home_fenzhong)
        holder.binding.tvName.text=item.name
    }

}
