/*
 * Renders each language as a text row and colours it by its role: the currently chosen language
 * for the side being picked, the other side's language, or neither. The chosen pair is read from
 * LanguageDataMgr on every bind, using the home pair or the text pair depending on isHome. Colours
 * are only set in convert, so rows must be rebound after the selection or isLeft changes.
 */
package com.tormeria.feature.translate.adapter

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.translate.common.LanguageDataMgr
import com.tormeria.feature.translate.databinding.ItemLanguageTextBinding
import com.tormeria.feature.translate.entity.LanguageEntity

class HomeLanguageAdapter(val isHome: Boolean = true) :
    BaseAdapter<LanguageEntity, ItemLanguageTextBinding>(ItemLanguageTextBinding::inflate) {

    /**
     * Sets which side the list is picking for. When false, the two stored languages swap roles, so
     * the right-side language gets the first colour and the left-side language the second.
     */
    var isLeft = true


    override fun convert(holder: BaseViewHolder<ItemLanguageTextBinding>, item: LanguageEntity) {
        holder.binding.tvLanguage.text = LanguageDataMgr.getLanguageStr(item.id)

        val leftLanguage = if (isHome) {
            LanguageDataMgr.getHomeLeft()
        } else {
            LanguageDataMgr.getTextLeft()
        }
        val rightLanguage = if (isHome) {
            LanguageDataMgr.getHomeRight()
        } else {
            LanguageDataMgr.getTextRight()
        }

        val left: LanguageEntity
        val right: LanguageEntity

        if (isLeft) {
            left = leftLanguage
            right = rightLanguage
        } else {
            left = rightLanguage
            right = leftLanguage
        }

        // A language id matching both sides takes the first branch, since when stops at the first
        // match. Example: isLeft false, left id 3 and right id 7 give item 7 color_ff7300, item 3
        // color_999999 and every other item color_282828.
        val color: Int = when (item.id) {
            left.id -> {
                ContextCompat.getColor(context, R.color.color_ff7300)
            }
            right.id -> {
                ContextCompat.getColor(context, R.color.color_999999)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_282828)
            }
        }
        holder.binding.tvLanguage.setTextColor(color)
    }

}
