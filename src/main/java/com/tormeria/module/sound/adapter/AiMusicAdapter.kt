/*
 * Binds AI music items to one of two row layouts, chosen by item type. Finished songs get a cover
 * image, a title and a user line, coloured by play state.
 */
package com.tormeria.module.sound.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.ai.AIMusicBean
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.databinding.ItemAMBinding
import com.tormeria.module.sound.databinding.ItemAMCBinding

class AiMusicAdapter : BaseMultiAdapter<AIMusicBean>() {
    /**
     * Read from the stored user on first bind only. It stands in for an empty title or user.
     */
    private val tempName by lazy { UserDao.getUser().nickname }

    init {
        // Type 0 is a finished song (the song row); type 1 a song being generated, which has no
        // branch in convert, so it shows the generating row as inflated.
        addViewBinding(0, ItemAMBinding::inflate)
        addViewBinding(1, ItemAMCBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AIMusicBean) {
        // Only the song row is filled in; the generating row keeps its inflated content.
        when (val binding = holder.binding) {//动态匹配
            is ItemAMBinding -> {
                binding.apply {
                    Glide
                        .with(context)
                        .load(item.imageUrl)
                        .into(itemAMIv)
                    itemAMName.text = if (TextUtils.isEmpty(item.audioTitle)) tempName else item.audioTitle
                    // The user line is a fixed prefix string followed by audioUser, or by the
                    // nickname when audioUser is empty.
                    itemAMSinger.text = context.getText(R.string.ai_c_m_audio_user).toString() +
                            if (TextUtils.isEmpty(item.audioUser)) tempName else item.audioUser
                    // When playState is true, the row shows orange text, the state indicator and
                    // the ic_play_s icon; otherwise it shows grey text, hides the indicator and
                    // uses ic_play_p.
                    itemAMName.setTextColor(ContextCompat.getColor(context, if (item.playState) R.color.color_ff7300 else R.color.color_282828))
                    itemAMSinger.setTextColor(ContextCompat.getColor(context, if (item.playState) R.color.color_ff7300 else R.color.color_999999))
                    itemAmState.visibility = if (item.playState) View.VISIBLE else View.GONE
                    itemAMPlayState.setBackgroundResource(if (item.playState) com.tormeria.module.sound.R.drawable.ic_play_s else com.tormeria.module.sound.R.drawable.ic_play_p)
                }
            }
        }

    }
}
