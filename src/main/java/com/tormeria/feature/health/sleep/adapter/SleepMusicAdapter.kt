/*
 * Binds each MusicItemBean to a list row showing its cover, comma-separated labels, a member
 * badge, play count, duration and name. It implements LoadMoreModule so that users such as
 * WriteNoiseActivity can drive paging through loadMoreModule. ivPlay is registered as a
 * child-click view so that its taps reach child-click listeners separately from row clicks.
 */
package com.tormeria.feature.health.sleep.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.BasicResponse.MusicItemBean
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ItemSleepMusicBinding
import com.tormeria.feature.health.fatigue.adapter.LabelsAdapter
import com.tormeria.feature.health.util.NumberConvertUtil

class SleepMusicAdapter : BaseAdapter<MusicItemBean, ItemSleepMusicBinding>(ItemSleepMusicBinding::inflate),
    LoadMoreModule {

    init {
        // Without this registration, setOnItemChildClickListener would never fire for the play
        // button.
        addChildClickViewIds(R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder<ItemSleepMusicBinding>, item: MusicItemBean) {
        // The cover is loaded only when assertValidRequest accepts the context; otherwise the view
        // keeps whatever image it already holds.
        if (ActivityUtils.assertValidRequest(context)) {
            ImageUtil.load(context, item.cover, holder.binding.ivCover)
        }
        if (!TextUtils.isEmpty(item.listLabel)) {
            holder.binding.labelsView.visibility = View.VISIBLE
            // The labels are split on commas, so "a,b" gives the labels a and b. A new
            // LabelsAdapter is created on every bind.
            holder.binding.labelsView.adapter = LabelsAdapter(item.listLabel!!.split(",").toMutableList())
        } else {
            holder.binding.labelsView.visibility = View.GONE
        }
        // Forward touches on the label list to the item root so the row still receives clicks
        holder.binding.labelsView.setOnTouchListener { _, event ->
            holder.binding.root.onTouchEvent(event)
        }
        // Only a memberEnable value of exactly 1 shows the badge; every other value hides it.
        holder.binding.vipCardView.visibility = if (item.memberEnable == 1) View.VISIBLE else View.GONE
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvDuration.text = CommonUtil.convertMinuteSecond(item.duration)
        holder.binding.tvName.text = item.name
    }
}
