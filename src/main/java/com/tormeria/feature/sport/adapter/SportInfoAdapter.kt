/*
 * Binds each SportInfoBean to one cell of a sport statistics grid, sizing the cell to an equal
 * share of the screen width and filling in its value, unit, label and icon. The width is set once
 * per created view holder, while convert runs on every bind and looks up the icon and label from
 * the bean's type through two private when-tables. The isSmall flag is fixed at construction and
 * shrinks the text of every cell alike.
 */
package com.tormeria.feature.sport.adapter

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.bean.SportInfoBean
import com.tormeria.feature.sport.databinding.ItemSportInfoBinding

/**
 * rvWidth is the horizontal space taken off the screen width before it is split into spanCount
 * columns; by default that is 24dp twice.
 */
class SportInfoAdapter(
    val isSmall: Boolean = false,
    private val rvWidth: Int = SizeUtils.dp2px(24f) * 2,
    private val spanCount : Int = 2
) : BaseAdapter<SportInfoBean, ItemSportInfoBinding>(ItemSportInfoBinding::inflate) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder<ItemSportInfoBinding>, viewType: Int) {
        // For example, a 1080px screen at density 3 with the defaults gives (1080 - 144) / 2 =
        // 468px per cell; the integer division drops any leftover pixel.
        viewHolder.itemView.layoutParams.width = (ScreenUtils.getScreenWidth() -  rvWidth) / spanCount
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(holder: BaseViewHolder<ItemSportInfoBinding>, item: SportInfoBean) {
        // Sizes are only set when isSmall is true, with no else branch; because the flag cannot
        // change for an adapter, its holders never end up with mixed sizes.
        if (isSmall) {
            holder.binding.tvValue.textSize = 18f
            holder.binding.tvType.textSize = 10f
            holder.binding.tvUnit.textSize = 10f
        }

        holder.binding.tvType.isSelected = true
        holder.binding.tvValue.text = item.value
        holder.binding.ivType.setBackgroundResource(getImgResFromType(item.type))
        holder.binding.tvType.text = getTypeStrFromType(item.type)

        // Both branches set visibility because a recycled holder may still carry the unit state of
        // its previous item.
        if (item.unit == null) {
            holder.binding.tvUnit.visibility = View.GONE
        } else {
            holder.binding.tvUnit.visibility = View.VISIBLE
            holder.binding.tvUnit.text = item.unit
        }

    }

    /**
     * Unknown types return 0, which setBackgroundResource treats as removing the background.
     */
    private fun getImgResFromType(type: Int): Int {
        return when (type) {
            SportInfoBean.TYPE_TIME -> R.drawable.ic_sport_info_1
            SportInfoBean.TYPE_CALORIE -> R.drawable.ic_sport_info_2
            SportInfoBean.TYPE_AVG_PACE -> R.drawable.ic_sport_info_3
            SportInfoBean.TYPE_AVG_SPEED -> R.drawable.ic_sport_info_4
            SportInfoBean.TYPE_AVG_STEP_FREQUENCY -> R.drawable.ic_sport_info_5
            SportInfoBean.TYPE_AVG_STRIDE -> R.drawable.ic_sport_info_6
            SportInfoBean.TYPE_STEP -> R.drawable.ic_sport_info_7
            SportInfoBean.TYPE_AVG_HEART -> R.drawable.ic_sport_info_8
            SportInfoBean.TYPE_CLIMB -> R.drawable.ic_sport_info_9
            SportInfoBean.TYPE_DECLINE -> R.drawable.ic_sport_info_10

            else -> 0
        }
    }

    /**
     * Unknown types yield an empty label.
     */
    private fun getTypeStrFromType(type: Int): String {
        return when (type) {
            SportInfoBean.TYPE_TIME -> context.getString(CommonR.string.sport_excercise_time)
            SportInfoBean.TYPE_CALORIE -> context.getString(CommonR.string.home_reliang)
            SportInfoBean.TYPE_AVG_PACE -> context.getString(CommonR.string.sport_pace)
            SportInfoBean.TYPE_AVG_SPEED -> context.getString(CommonR.string.sport_speed)
            SportInfoBean.TYPE_AVG_STEP_FREQUENCY -> context.getString(CommonR.string.sport_cadence)
            SportInfoBean.TYPE_AVG_STRIDE -> context.getString(CommonR.string.sport_stride)
            SportInfoBean.TYPE_STEP -> context.getString(CommonR.string.tip_21_0113_2)
            SportInfoBean.TYPE_AVG_HEART -> context.getString(CommonR.string.qinyou_xinlv)
            SportInfoBean.TYPE_CLIMB -> context.getString(CommonR.string.sport_leijipasheng)
            SportInfoBean.TYPE_DECLINE -> context.getString(CommonR.string.sport_cumulative_decline)
            else -> ""
        }
    }
}
