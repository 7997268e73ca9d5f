package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.bean.GlassesFilmTopicBean
import com.tormeria.module.glasses.databinding.ItemFilmTopicBinding

/**
 * The film topics of one classification (in no file: written from GlassesFilmTopicActivity). The
 * topic codes (GlassesFilmTopicBean) run "0" + classification + 1..4; the topics' names and
 * pictures are in no file, so a row shows its code. The chosen topic is marked.
 */
class GlassesFilmTopicAdapter :
    BaseAdapter<GlassesFilmTopicBean, ItemFilmTopicBinding>(ItemFilmTopicBinding::inflate) {

    fun setClassification(classification: Int, selected: GlassesFilmTopicBean) {
        setList((1..4).map { n ->
            GlassesFilmTopicBean("0$classification$n").apply { isSelect = topic == selected.topic }
        })
    }

    override fun convert(holder: BaseViewHolder<ItemFilmTopicBinding>, item: GlassesFilmTopicBean) {
        holder.binding.tvTopicName.text = item.topic
        holder.binding.ivSelected.visibility = if (item.isSelect) View.VISIBLE else View.GONE
    }
}
