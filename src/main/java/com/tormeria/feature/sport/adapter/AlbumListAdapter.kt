/*
 * Binds playlist cards with name, song count, cover, a use/cancel button, and a GIF indicator
 * while that playlist is playing. The button's look comes from the album id stored in
 * SportMusicManager. The indicator comes from MusicPlayManager's current album and play state.
 * Taps on the button go through the base adapter's child-click mechanism, so the host decides what
 * a tap does. Rows only reflect new state when they are bound again.
 */
package com.tormeria.feature.sport.adapter

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.sport.SportPlaylistDetailsBean
import com.tormeria.common.storage.SportMusicManager
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ItemAlbumListBinding
import com.tormeria.module.play.MusicPlayManager
import pl.droidsonroids.gif.GifDrawable

class AlbumListAdapter :
    BaseAdapter<SportPlaylistDetailsBean, ItemAlbumListBinding>(ItemAlbumListBinding::inflate) {

    init {
        // Lets the button report through the adapter's child-click listener rather than its own
        // click handler.
        addChildClickViewIds(R.id.tv_sate)
    }

    override fun convert(
        holder: BaseViewHolder<ItemAlbumListBinding>,
        item: SportPlaylistDetailsBean
    ) {
        holder.binding.apply {
            tvFeaturedPlayContent.text = item.favoritesName
            tvSongNum.text =
                context.getString(com.tormeria.commonui.R.string.sport_broadcast_song_num, item.count)
            ImageUtil.load(ivFeaturedPlaylist, item.cover)
            setSongListSate(tvSate, item.favoritesId)
        }

        // Unlike the track adapter, only the album id and the playing state are compared here.
        val isPlaying =
            item.favoritesId == MusicPlayManager.getPlayAlbumId() && MusicPlayManager.isPlaying()
        holder.binding.ivMusicPlay.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) {
            Glide.with(context)
                .asGif()
                .load(R.drawable.sound_on)
                .into(holder.binding.ivMusicPlay)
        } else {
            // Stops a GIF still running on a reused holder whose new row is not playing.
            if (holder.binding.ivMusicPlay.drawable is GifDrawable && (holder.binding.ivMusicPlay.drawable as GifDrawable).isRunning) (holder.binding.ivMusicPlay.drawable as GifDrawable).stop()
        }
    }

    /**
     * The stored album gets the cancel label with an orange outline; every other row gets the use
     * label on a filled orange background.
     */
    private fun setSongListSate(tvSate: TextView, albumId: Long) {
        if (SportMusicManager.getAlbumId() == albumId) {
            tvSate.text = context.resources.getText(com.tormeria.commonui.R.string.btn_cancel)
            tvSate.setTextColor(context.resources.getColor(com.tormeria.commonui.R.color.color_ff7300))
            tvSate.background =
                context.resources.getDrawable(com.tormeria.commonui.R.drawable.shape_ff7300_r16_line)
        } else {
            tvSate.text = context.resources.getText(com.tormeria.commonui.R.string.sport_song_list_use)
            tvSate.setTextColor(context.resources.getColor(com.tormeria.commonui.R.color.white))
            tvSate.background =
                context.resources.getDrawable(com.tormeria.commonui.R.drawable.shape_ff7300_r16)
        }
    }
}
