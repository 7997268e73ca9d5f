/*
 * Binds input-tip rows with the typed keyword highlighted in the name, a district-plus-address
 * line and a selection mark. The keyword and the list arrive together through the two-argument
 * setList, and convert reads the keyword whenever a row is bound.
 */
package com.tormeria.feature.friend.location.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import com.amap.api.services.help.Tip
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.PickerItemPlaceBinding

class PoiSearchAdapter(resultList: List<Tip>? = null) :
    BaseAdapter<Tip, PickerItemPlaceBinding>(PickerItemPlaceBinding::inflate, resultList?.toMutableList()) {

    private var mKeyWord = ""
    private var select = 0

    fun setList(data: List<Tip>? = null, input: String) {
        this.mKeyWord = input
        // The keyword is stored before the list is replaced, so rows bound by that refresh already
        // use the new keyword.
        setList(data)
    }

    fun setSelect(pos: Int) {
        select = pos
        notifyDataSetChanged()
    }

    fun getSelect(): Tip? {
        return getItem(select)
    }

    override fun convert(holder: BaseViewHolder<PickerItemPlaceBinding>, item: Tip) {
        // With an empty keyword the name is shown unstyled.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.binding.tvName.text = item.name
        } else {
            val name = item.name
            // The match is case-sensitive and only the first occurrence is coloured. For example,
            // the name "Central Park" with keyword "Park" gives index 8 and length 4, so the
            // pieces are "Central ", "Park" and "".
            if (name != null && name.contains(mKeyWord)) {
                val keyWordIndex = name.indexOf(mKeyWord)
                val keyWordLen = mKeyWord.length
                val preString = name.substring(0, keyWordIndex)
                val keyWordString = name.substring(keyWordIndex, keyWordIndex + keyWordLen)
                val proString = name.substring(keyWordIndex + keyWordLen, name.length)
                // escape the text pieces so only the highlight markup is parsed as HTML
                val source =
                    TextUtils.htmlEncode(preString) + "<font color=" + "#19ad19" + ">" +
                        TextUtils.htmlEncode(keyWordString) + "</font>" + TextUtils.htmlEncode(proString)
                // Parsing the built markup turns the font tag into a coloured span on the keyword.
                val s = Html.fromHtml(source)
                holder.binding.tvName.text = s
            } else {
                holder.binding.tvName.text = name
            }
        }
        // District and address are joined with no separator.
        holder.binding.tvAddress.text = item.district + item.address
        holder.binding.ivSelected.visibility =
            if (holder.layoutPosition == select) View.VISIBLE else View.INVISIBLE
    }
}
