/*
 * Binds one language row. The name color marks the row's state, and the name comes from
 * LanguageUtils when it has a string for the code, otherwise from the Chinese or English name
 * field.
 */
package com.tormeria.commonui.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.AdapterSelectLttItemBinding
import com.tormeria.commonui.utils.LanguageUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class SelectLTTAdapter :
    BaseAdapter<AiLanguage, AdapterSelectLttItemBinding>(AdapterSelectLttItemBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterSelectLttItemBinding>,
        item: AiLanguage
    ) {
        // Checked wins over enabled, so a checked but disabled item still gets the checked color.
        // Only items that are neither checked nor enabled get the third color.
        holder.binding.tvName.setTextColor(
            ContextCompat.getColor(
                context, if (item.isCheck) {
                    R.color.color_ff7300
                } else if (item.isEnable) {
                    R.color.color_333333
                } else {
                    R.color.color_999999
                }
            )
        )
        val language = SystemUtils.getLanguage().language
        val languageStr =
            LanguageUtils.getLanguageStr(context, item.languageCode ?: "")
        // When LanguageUtils has no string for the code (a null code is passed as empty), a system
        // locale whose language contains "zh" shows languageZhName and any other locale shows
        // languageEnName.
        if (TextUtils.isEmpty(languageStr)) {
            holder.binding.tvName.text =
                if (language.contains("zh")) item.languageZhName else item.languageEnName
        } else {
            holder.binding.tvName.text = languageStr
        }

        // The collect icon shows only for items marked isMutualTran.
        holder.binding.ivCollect.isVisible = item.isMutualTran
    }
}
