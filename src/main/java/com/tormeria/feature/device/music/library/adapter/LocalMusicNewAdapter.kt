/*
 * Binds LocalMusicNewEntity rows with name, a shortened singer, play count, cover image and state
 * icons, and adds load-more paging through LoadMoreModule. Taps on the item_lm_state icon are
 * reported as child clicks, not item clicks. Unlike the other row adapters it sets no marquee.
 */
package com.tormeria.feature.device.music.library.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemLocalMusicNewBinding

class LocalMusicNewAdapter : BaseAdapter<LocalMusicNewEntity, ItemLocalMusicNewBinding>(
    ItemLocalMusicNewBinding::inflate
), LoadMoreModule {
    init {
        // Registering item_lm_state here lets a child-click listener set on this adapter receive
        // taps on the state icon.
        addChildClickViewIds(R.id.item_lm_state)
    }

    override fun convert(holder: BaseViewHolder<ItemLocalMusicNewBinding>, item: LocalMusicNewEntity) {
        holder.binding.itemLmName.text = item.name
        // TextUtils.isEmpty treats null as empty, so the non-null assertion only ever sees the
        // local_music_unknown text or a non-empty singer.
        var singer = (if (TextUtils.isEmpty(item.singer)) {
            context.getString(com.tormeria.commonui.R.string.local_music_unknown)
        } else item.singer)!!
        // Singers longer than 35 characters are cut to their first 35, so a 40-character name
        // loses its last 5 before the separator is added.
        if (singer.length > 35) {
            singer = singer.substring(0, 35)
        }
        holder.binding.itemLmSinger.text = "$singer • "
        // Non-isZh locales show the parsed count times 10 inside unit_ten_thousand, as in the
        // other music adapters.
        val number = if (CommonUtil.isZh()) {
            item.playNumStr
        } else {
            (NumberUtils.parseFloat(item.playNumStr) * 10).toString()
        }
        holder.binding.itemLmHot.text = context.getString(com.tormeria.commonui.R.string.unit_ten_thousand, number)
        Glide.with(context).load(item.icon).into(holder.binding.itemLocalMusicIv)
        if (item.playing) {
            holder.binding.itemLmHot.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_ff7300))
            holder.binding.itemLmName.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_ff7300))
            holder.binding.itemLmSinger.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_ff7300))
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_b_all_stop)
            holder.binding.itemLmHotIv.setImageResource(R.drawable.ic_music_hot_select)
        } else {
            holder.binding.itemLmName.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_333333))
            holder.binding.itemLmHot.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_999999))
            holder.binding.itemLmSinger.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_999999))
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_b_all_play)
            holder.binding.itemLmHotIv.setImageResource(R.drawable.ic_music_hot)
        }
        // This check runs after the playing branch and sets itemLmState again, so the icon chosen
        // there is replaced: the final icon is ic_music_downloaded when upload is true and
        // ic_music_down_file otherwise.
        if (item.upload) {
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_downloaded)
        } else {
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_down_file)
        }
    }
}
