/*
 * Binds one MusicLibraryEntity per row, showing its icon, name, author and play count, and styles
 * the row as playing or idle from the item's playing flag. Both branches set every color, icon and
 * marquee state, so a recycled row never keeps the look of the item it showed before.
 */
package com.tormeria.feature.device.music.library.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAiMusicBottomBinding

class AiMusicBottomAdapter : BaseAdapter<MusicLibraryEntity, ItemAiMusicBottomBinding>(
    ItemAiMusicBottomBinding::inflate
) {
    override fun convert(holder: BaseViewHolder<ItemAiMusicBottomBinding>, item: MusicLibraryEntity) {
        holder.binding.apply {
            Glide.with(context).load(item.icon).into(itemMusicBottomIv)
            itemLmName.text = item.name
            itemLmSinger.text = "${item.author} • "
            // The count is formatted into the unit_ten_thousand string; outside isZh the parsed
            // value is multiplied by 10, so a playNumStr of "1.5" that parses to 1.5 is shown as
            // "15.0".
            val number = if (CommonUtil.isZh()) {
                item.playNumStr
            } else {
                (NumberUtils.parseFloat(item.playNumStr) * 10).toString()
            }
            itemLmHot.text = context.getString(R.string.unit_ten_thousand, number)
            // Playing rows use color_ff7300 for all three texts plus the stop and selected hot
            // icons; idle rows go back to the play icon and grey tones.
            if(item.playing){
                itemLmHot.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmName.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmSinger.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmState.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_b_all_stop)
                itemLmHotIv.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_hot_select)
                // A marquee only scrolls while the TextView is selected, so isSelected is what
                // starts or stops the author scrolling; ellipsize is set the same in both
                // branches.
                itemLmSinger.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemLmSinger.isSelected = true
            }else{
                itemLmName.setTextColor(context.getColor(R.color.color_333333))
                itemLmHot.setTextColor(context.getColor(R.color.color_999999))
                itemLmSinger.setTextColor(context.getColor(R.color.color_999999))
                itemLmState.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_b_all_play)
                itemLmHotIv.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_hot)
                itemLmSinger.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemLmSinger.isSelected = false
            }
        }
    }
}
