/*
 * Shows health tools as item_health_tool rows, each with an icon loaded from showImg and a label
 * from showName. Tapping anywhere on a row hands its HealthToolUrlModel to itemClick.
 */
package com.tormeria.howear.view.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnovio.kutil.widget.SimpleAdapter2
import com.tormeria.howear.R
import com.tormeria.howear.model.entity.other.HealthToolUrlModel
import com.tormeria.howear.util.ImageUtil

class HealthToolAdapter(var itemClick: ((item: HealthToolUrlModel) -> Unit)) :
    SimpleAdapter2<HealthToolUrlModel>(R.layout.item_health_tool) {

    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: HealthToolUrlModel
    ) {
        // The lambda reads the itemClick property when the tap happens. Reassigning itemClick
        // therefore affects rows that are already bound.
        itemView.setOnClickListener {
            itemClick(data)
        }
        ImageUtil.loadImage(itemView.findViewById<ImageView>(R.id.ivIcon), data.showImg)
        itemView.findViewById<TextView>(R.id.tvName).text = data.showName
    }
}
