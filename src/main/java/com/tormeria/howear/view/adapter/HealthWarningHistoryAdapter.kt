/*
 * Binds HealthWaringHistoryBean records into item_health_histroy rows. Only heart-rate warnings,
 * hearthType 1, get their value, a type label, a fixed caption and a formatted time. For other
 * types, the info, type and time texts are blanked so a recycled row shows nothing stale. All
 * labels come from StringDao lookups, so the displayed words depend on its string table.
 */
package com.tormeria.howear.view.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormeria.common.utils.TimeUtils
import com.evnovio.kutil.widget.SimpleAdapter2
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.howear.model.entity.helthwarning.HealthWaringHistoryBean

class HealthWarningHistoryAdapter : SimpleAdapter2<HealthWaringHistoryBean>(R.layout.item_health_histroy) {


    override fun bindData(
        holder: RecyclerView.ViewHolder,
        context: Context,
        itemView: View,
        position: Int,
        data: HealthWaringHistoryBean
    ) {
        // Only hearthType 1 writes the row's texts. Other types have their text cleared.
        if (data.hearthType == 1) {
            // Built as a leading space, the heart_rate label, three spaces, warnValue, "/" and the
            // shuimian_fenzhong string. A warnValue of 120 gives " <label>   120/<unit>".
            itemView.findViewById<TextView>(R.id.tvWarningInfo).text =
                " " + StringDao.getString("heart_rate") + "   " + data.warnValue + "/" + StringDao.getString(
                    "shuimian_fenzhong"
                )
            // warnType 1 selects the ke_21_7_31_1 label, and any other value falls back to
            // ke_21_7_31_2.
            itemView.findViewById<TextView>(R.id.tvWarningType).text =
                if (data.warnType == 1) StringDao.getString("ke_21_7_31_1") else StringDao.getString(
                    "ke_21_7_31_2"
                )
            itemView.findViewById<TextView>(R.id.tv1).text = StringDao.getString("tip_21_0728_14")
            // warnTime is scaled by 1000 before TimeUtils formats it. Starting from a Long keeps
            // the product from overflowing Int, for example 1,700,000,000 × 1000.
            itemView.findViewById<TextView>(R.id.tvTime).text =
                TimeUtils.toTimeString(1000.toLong() * data.warnTime)
        } else {
            itemView.findViewById<TextView>(R.id.tvWarningInfo).text = ""
            itemView.findViewById<TextView>(R.id.tvWarningType).text = ""
            itemView.findViewById<TextView>(R.id.tvTime).text = ""
        }
    }
}
