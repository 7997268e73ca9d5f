/*
 * Binds album track rows: position number, name, duration and an animated indicator. The indicator
 * shows only for the row that MusicPlayManager is currently playing within this adapter's album.
 * Each bind reads the manager's state, so the indicator updates only when the list is rebound.
 */
package com.tormeria.feature.sport.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.sport.SportSongInfoBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ItemAlbumDetailsBinding
import com.tormeria.module.play.MusicPlayManager
import pl.droidsonroids.gif.GifDrawable
import java.util.Locale

class AlbumDetailsAdapter : BaseAdapter<SportSongInfoBean, ItemAlbumDetailsBinding>(ItemAlbumDetailsBinding::inflate) {

    /**
     * Must be set to the shown album; with the default -1, no row matches the playing album.
     */
    var albumId: Long = -1

    override fun convert(holder: BaseViewHolder<ItemAlbumDetailsBinding>, item: SportSongInfoBean) {
        // Numbering is 1-based and taken from the holder's position.
        holder.binding.tvNum.text = (holder.layoutPosition + 1).toString()
        holder.binding.tvSongName.text = item.musicName
        holder.binding.tvSongDuration.text = formattedDuration(item.duration)
        // Requires the track id, the album id and the playing state to match together, so the same
        // track paused or in another album shows nothing.
        val isPlaying =
            item.musicId == MusicPlayManager.getPlayMusicId() && albumId == MusicPlayManager.getPlayAlbumId() && MusicPlayManager.isPlaying()
        holder.binding.ivMusicPlay.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) {
            Glide.with(context)
                .asGif()
                .load(R.drawable.sound_on)
                .into(holder.binding.ivMusicPlay)
        } else {
            // Holders are reused, so a GIF left running from an earlier playing row is stopped
            // here.
            if (holder.binding.ivMusicPlay.drawable is GifDrawable && (holder.binding.ivMusicPlay.drawable as GifDrawable).isRunning) (holder.binding.ivMusicPlay.drawable as GifDrawable).stop()
        }
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss from 3600 up, e.g. 3725 gives "01:02:05".
     */
    private fun formattedDuration(progress: Int): String {
        val builder = StringBuilder(8)
        val hour = progress / 3600
        val min = progress % 3600 / 60
        val sec = progress % 60
        if (progress >= 3600) {
            builder.append(String.format(Locale.getDefault(), "%02d", hour)).append(":")
        }
        builder.append(String.format(Locale.getDefault(), "%02d", min))
            .append(":")
            .append(String.format(Locale.getDefault(), "%02d", sec))
        return builder.toString()
    }
}
