/*
 * Binds a MusicLibraryEntity row like AiMusicBottomAdapter, but puts the entity's introduce text
 * in the singer slot and never changes the hot icon. The playing flag picks orange or grey text
 * and the stop or play icon, and both branches are always applied so recycled rows are reset.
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
import com.tormeria.feature.device.databinding.ItemMusicBottomBinding

class MusicBottomAdapter : BaseAdapter<MusicLibraryEntity, ItemMusicBottomBinding>(
    ItemMusicBottomBinding::inflate
) {
    override fun convert(holder: BaseViewHolder<ItemMusicBottomBinding>, item: MusicLibraryEntity) {
        holder.binding.apply {
            Glide.with(context).load(item.icon).into(itemMusicBottomIv)
            // Outside isZh the count is parsed and multiplied by 10 before it fills
            // unit_ten_thousand, e.g. "2.5" becomes "25.0".
            val number = if (CommonUtil.isZh()) {
                item.playNumStr
            } else {
                (NumberUtils.parseFloat(item.playNumStr) * 10).toString()
            }
            itemLmHot.text = context.getString(R.string.unit_ten_thousand, number)
            itemLmName.text = item.name
            itemLmSinger.text=item.introduce
            if (item.playing) {
                itemLmHot.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmName.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmSinger.setTextColor(context.getColor(R.color.color_ff7300))
                itemLmState.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_b_all_stop)
                // Selecting the introduce text starts its marquee only on the playing row;
                // deselecting it stops scrolling on idle rows.
                itemLmSinger.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemLmSinger.isSelected = true
            } else {
                itemLmName.setTextColor(context.getColor(R.color.color_333333))
                itemLmHot.setTextColor(context.getColor(R.color.color_999999))
                itemLmSinger.setTextColor(context.getColor(R.color.color_999999))
                itemLmState.setImageResource(com.tormeria.feature.device.R.drawable.ic_music_b_all_play)
                itemLmSinger.ellipsize = TextUtils.TruncateAt.MARQUEE
                itemLmSinger.isSelected = false
            }
        }
    }
}
