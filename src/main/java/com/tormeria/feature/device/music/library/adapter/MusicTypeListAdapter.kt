/*
 * Shows one section per MusicLibraryListEntity, each with a title, a nested vertical list of its
 * tracks and a more button. The constructor's type chooses the nested row adapter and is passed on
 * to MusicLibraryMoreActivity. Tapping a track either pauses playback or hands the whole section,
 * converted to AudioEntity, to AudioPlayManager starting at that track, then marks which row shows
 * as playing.
 */
package com.tormeria.feature.device.music.library.adapter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryListEntity
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.ItemMusicBottomTypeBinding
import com.tormeria.feature.device.music.library.MusicLibraryMoreActivity
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity

class MusicTypeListAdapter(val type: Int) : BaseAdapter<MusicLibraryListEntity, ItemMusicBottomTypeBinding>(
    ItemMusicBottomTypeBinding::inflate
) {
    override fun convert(holder: BaseViewHolder<ItemMusicBottomTypeBinding>, item: MusicLibraryListEntity) {
        holder.binding.tvMusicTypeName.text = item.name
        // Type 0 uses AiMusicBottomAdapter and any other value uses MusicBottomAdapter; a new
        // nested adapter and layout manager are made on every bind.
        val mAdapter = if (type == 0) AiMusicBottomAdapter()else MusicBottomAdapter()
        holder.binding.rvMusicList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        holder.binding.rvMusicList.adapter = mAdapter
        mAdapter.setList(item.aiMusicVOList)
        mAdapter.setOnItemClickListener { _, _, i ->
            val playing = mAdapter.data[i].playing
            // A tap on the row already marked playing goes to playPause; any other tap starts
            // playback of the section's list at index i.
            if (playing) {
                AudioPlayManager.playPause()
            } else {
                AudioPlayManager.startPlay(convertMusicList(item.aiMusicVOList), i, 0, "BaiduAiAudioMgr")
            }
            // Only the clicked item may be marked as playing; it toggles its previous state
            mAdapter.data.forEach {
                it.playing = false
            }
            // E.g. tapping row 2 while row 0 plays leaves only row 2 marked; tapping row 2 again
            // clears every mark.
            mAdapter.data[i].playing = !playing
            mAdapter.notifyDataSetChanged()
        }
        holder.binding.clMore.setOnClickListener {
            val bundle = Bundle()
            // The more screen receives the section's musicClassify as id, its name as title, and
            // this adapter's type.
            bundle.putInt("id", item.musicClassify)
            bundle.putString("title", item.name)
            bundle.putInt("type", type)
            Navigator.start(context, MusicLibraryMoreActivity::class.java, bundle)
        }
    }

    /**
     * Keeps the input order, so the index passed to startPlay points at the same track; each
     * AudioEntity carries link, name and icon, the whole entity as JSON in ext, and type 2.
     */
    private fun convertMusicList(data: List<MusicLibraryEntity>): ArrayList<AudioEntity> {
        val gson = Gson()
        val list = mutableListOf<AudioEntity>()
        data.forEach {
            val audio = AudioEntity(it.link, it.name, it.icon).apply {
                ext = gson.toJson(it)
                type = 2
            }
            list.add(audio)
        }
        return ArrayList(list)
    }
}
