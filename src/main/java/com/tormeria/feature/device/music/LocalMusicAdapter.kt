/*
 * Binds each music entry to a row: name, singer with a fallback text, and a state icon chosen by
 * the upload flag. The state icon is registered as a child click view, which feeds the activity's
 * item child listener. Implementing LoadMoreModule gives the adapter the loadMoreModule the
 * activity configures.
 */
package com.tormeria.feature.device.music

import android.text.TextUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemLocalMusicBinding

class LocalMusicAdapter :
    BaseAdapter<LocalMusicNewEntity, ItemLocalMusicBinding>(ItemLocalMusicBinding::inflate), LoadMoreModule {

    init {
        // Without this registration, setOnItemChildClickListener would not fire for the state
        // icon.
        addChildClickViewIds(R.id.item_lm_state)
    }

    override fun convert(holder: BaseViewHolder<ItemLocalMusicBinding>, item: LocalMusicNewEntity) {
        holder.binding.itemLmName.text = item.name
        holder.binding.itemLmSinger.text = if (TextUtils.isEmpty(item.singer)) {
            context.getString(com.tormeria.commonui.R.string.local_music_unknown)
        } else {
            item.singer
        }

        // The activity sets this flag and then notifies the adapter, so the row rebinds with the
        // new icon.
        if (item.upload) {
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_downloaded)
        } else {
            holder.binding.itemLmState.setImageResource(R.drawable.ic_music_down_file)
        }
    }
}
