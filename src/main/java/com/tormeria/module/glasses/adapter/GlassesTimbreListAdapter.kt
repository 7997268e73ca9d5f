/*
 * Renders voice timbre entries with an avatar, name, an optional description and a check mark for
 * the voice in use. The payload overload refreshes only the check mark, so a selection change need
 * not rebind the whole row.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.common.network.entity.glasses.AiTimbreData
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.AdapterGlassesTimbreListItemBinding

class GlassesTimbreListAdapter : BaseAdapter<AiTimbreData, AdapterGlassesTimbreListItemBinding>(AdapterGlassesTimbreListItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterGlassesTimbreListItemBinding>, item: AiTimbreData) {
        // The divider is hidden only on the row at position 0, so lines appear between entries and
        // never above the first.
        holder.binding.line.visibility = if (getItemPosition(item) == 0) View.GONE else View.VISIBLE
        ImageUtil.load(holder.binding.ivImage, item.voiceImageUrl, com.tormeria.commonui.R.drawable.ic_timbre_avatar_def, com.tormeria.commonui.R.drawable.ic_timbre_avatar_def)
        holder.binding.tvName.text = item.ttsVoiceName
        // Only timbre type 2 shows the description, but its text is still set on every row.
        holder.binding.tvDesc.visibility = if (item.timbreType == 2) View.VISIBLE else View.GONE
        holder.binding.tvDesc.text = "${item.ttsLanguageName} ${item.ttsVoiceTypeName}"
        holder.binding.icRight.visibility = if (item.useFlag) View.VISIBLE else View.GONE
    }

    /**
     * On a payload update only useFlag is re-read; the image, name and description stay as last
     * bound.
     */
    override fun convert(holder: BaseViewHolder<AdapterGlassesTimbreListItemBinding>, item: AiTimbreData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.binding.icRight.visibility = if (item.useFlag) View.VISIBLE else View.GONE
    }

}
