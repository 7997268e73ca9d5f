/*
 * Binds each language group by showing its type as a title, which is hidden when blank. It fills a
 * nested SelectLTTAdapter with the group's languages and reports a tap as the group position plus
 * the language position.
 */
package com.tormeria.commonui.adapter

import android.text.TextUtils
import androidx.core.view.isVisible
import com.tormeria.commonui.bean.AiLanguageType
import com.tormeria.commonui.databinding.AdapterSelLttTypeItemBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class SelLTTTypeAdapter(val callback: (parentPosition: Int, languagePosition: Int) -> Unit) :
    BaseAdapter<AiLanguageType, AdapterSelLttTypeItemBinding>(AdapterSelLttTypeItemBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterSelLttTypeItemBinding>, item: AiLanguageType) {
        holder.binding.tvSelTitle.text = item.type
        holder.binding.tvSelTitle.isVisible = !TextUtils.isEmpty(item.type)
        val adapter = SelectLTTAdapter()
        holder.binding.rvLanguage.adapter = adapter
        adapter.setList(item.dataList)
        // 绑定时记录父项位置，供子项点击回调使用
        val itemPosition = getItemPosition(item)
        adapter.setOnItemClickListener { _, _, languagePosition ->
            callback(itemPosition, languagePosition)
        }
    }
}
