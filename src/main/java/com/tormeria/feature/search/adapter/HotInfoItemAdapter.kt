/*
 * Binds hot news items into a paged list (it implements LoadMoreModule), showing the source,
 * title, a cover image loaded with Glide and a relative publish time. Every field is written on
 * every bind, including blank values, so a recycled row never shows leftovers from its previous
 * item.
 */
package com.tormeria.feature.search.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.databinding.HotInfoItemLayoutBinding
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.module.LoadMoreModule

class HotInfoItemAdapter: BaseAdapter<AiSearchHotInfoBean, HotInfoItemLayoutBinding>(HotInfoItemLayoutBinding::inflate) ,
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder<HotInfoItemLayoutBinding>, item: AiSearchHotInfoBean) {
        holder.binding.let{
            //热点新闻来源
            if(!item.source.isNullOrEmpty()){
                it.tvHotInfoSource.text = item.source
            } else {
                it.tvHotInfoSource.text = ""
            }
            //热点新闻标题
            it.tvHotInfoTitle.text = item.title

            //热点新闻图片
            if(!item.coverUrl.isNullOrEmpty()){
                Glide.with(context).load(item.coverUrl).into(it.ivHotInfoImg)
            } else {
                // Clearing cancels any pending load into this ImageView and removes the old image.
                Glide.with(context).clear(it.ivHotInfoImg)
            }

            //时间逻辑处理
            val timeStamp = item.itemTime
            // Reset first, so a null timestamp leaves the label empty.
            it.tvHotInfoTime.text = ""
            if(timeStamp!=null){
            val date = Date(timeStamp)
            // This is the label for items 30 days old or more, formatted with the device locale.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val dateString = sdf.format(date)

            val currentTime = System.currentTimeMillis()

            // itemTime is in epoch milliseconds. The branches below use truncated hours or days:
            // under 1 hour is "just now", under 24 hours shows hours, under 7 days shows days,
            // under 30 days shows weeks as toDays(difference/7), and anything older shows the
            // date. For example, 20 days gives 2.857 days after dividing by 7, which truncates to
            // 2 weeks; 5,400,000 ms is 1 hour, so it shows "1" plus the hours-ago text.
            val timeDifference = currentTime - timeStamp

            // 判断时间差在不同的范围内，显示相应的字符串

            //小于一小时
            if (TimeUnit.MILLISECONDS.toHours(timeDifference) < 1) {
               // A timestamp in the future gives a negative difference, and that also lands in
               // this just-now branch.
               it.tvHotInfoTime.text = context.getString(R.string.ai_search_time_just_now)
            } else if (TimeUnit.MILLISECONDS.toHours(timeDifference) < 24) {
                //小于一天
               it.tvHotInfoTime.text = "${TimeUnit.MILLISECONDS.toHours(timeDifference)}"+ context.getString(R.string.ai_search_time_hours_ago)
            } else if (TimeUnit.MILLISECONDS.toDays(timeDifference) < 7) {
                //小于一周
               it.tvHotInfoTime.text = "${TimeUnit.MILLISECONDS.toDays(timeDifference)}"+ context.getString(R.string.ai_search_time_days_ago)
            } else if (TimeUnit.MILLISECONDS.toDays(timeDifference) < 30) {
                //小于30天
                it.tvHotInfoTime.text = "${TimeUnit.MILLISECONDS.toDays(timeDifference/7)}"+ context.getString(R.string.ai_search_time_weeks_ago)
            } else {
                //30天及以上
               it.tvHotInfoTime.text = dateString
            }}
        }
    }
}
