package com.tormeria.feature.device.white.record

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemSleepRecHistoryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The sleep sound recordings on the phone, newest first: when each was recorded and how long it
 * is, with a play button (a stop button on the one playing) and a delete button.
 */
class SleepRecHistoryAdapter : BaseAdapter<SleepRecItem, ItemSleepRecHistoryBinding>(ItemSleepRecHistoryBinding::inflate) {

    private var playingPath: String? = null

    init {
        addChildClickViewIds(R.id.iv_history_play, R.id.iv_history_del)
    }

    fun setPlayingPath(path: String?) {
        if (playingPath == path) return
        playingPath = path
        notifyDataSetChanged()
    }

    fun getPlayingPath(): String? = playingPath

    override fun convert(holder: BaseViewHolder<ItemSleepRecHistoryBinding>, item: SleepRecItem) {
        val b = holder.binding
        b.tvHistoryDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(item.time))
        val s = item.durationSec.toInt()
        b.tvHistoryDur.text = String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        b.ivHistoryPlay.setImageResource(if (item.path == playingPath) R.drawable.ic_audio_stop else R.drawable.ic_audio_play)
        b.ivHistoryDel.setImageResource(R.drawable.ic_contact_del)
    }
}
