/*
 * Binds home card models to rows in the home customization list. The list allows reordering
 * through DraggableModule. convert maps each card's numeric type to a label and an icon. The sign
 * of the card's position chooses a delete or a plus icon on ivDel, and taps on that icon arrive as
 * child clicks because the view id is registered in init.
 */
package com.tormeria.howear.view.home

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.module.DraggableModule
import com.tormeria.common.storage.model.HomeCardModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ItemCustomizehomeBinding
import com.tormeria.commonui.R as CommonR

class CustomizeHomeAdapter (data: MutableList<HomeCardModel>? = null) :
    BaseAdapter<HomeCardModel, ItemCustomizehomeBinding>(ItemCustomizehomeBinding::inflate,data),DraggableModule{

    init {
        // Registering ivDel routes taps on the delete or plus icon to the adapter's child click
        // listener rather than treating them as row clicks.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(
        holder: BaseViewHolder<ItemCustomizehomeBinding>,
        item: HomeCardModel
    ) {
        // The defaults are the heart rate label and image 0, so types 13 and 15, and any type not
        // matched below, show the heart rate text with imageRes 0.
        var name = Utils.getApp().getString(CommonR.string.home_xinlv)
        var imageRes = 0
        when (item.type) {
            0 -> { //运动
                name = Utils.getApp().getString(CommonR.string.home_yundongjilv)
                imageRes = R.drawable.ic_home_c_sport
            }
            1 -> { //睡眠
                name = Utils.getApp().getString(CommonR.string.home_shuimian)
                imageRes = R.drawable.ic_home_c_sleep
            }
            2 -> { //心率
                name = Utils.getApp().getString(CommonR.string.home_xinlv)
                imageRes = R.drawable.ic_home_c_heart
            }
            3 -> { //体重
                name = Utils.getApp().getString(CommonR.string.home_tizhong)
                imageRes = R.drawable.ic_home_c_weight
            }
            4 -> { //血压
                name = Utils.getApp().getString(CommonR.string.blood_pressure)
                imageRes = R.drawable.ic_home_c_bp
            }
            5 -> { //血氧
                name = Utils.getApp().getString(CommonR.string.home_xueyang)
                imageRes = R.drawable.ic_home_c_bo
            }
            6 -> { //血糖
                name = Utils.getApp().getString(CommonR.string.tip_21_0427_06)
                imageRes = R.drawable.ic_home_c_bs
            }
            7 -> { //疲劳度
                name = Utils.getApp().getString(CommonR.string.home_pilaodu)
                imageRes = R.drawable.ic_home_c_p
            }
            8 -> { //体温
                name = Utils.getApp().getString(CommonR.string.tiwen)
                imageRes = R.drawable.ic_home_c_tm
            }
            9 -> { //血脂
                name = Utils.getApp().getString(CommonR.string.tip_21_0628_liu_1)
                imageRes = R.drawable.ic_home_c_b
            }
            10 -> { //mianyili
                // Type 10 takes its icon from mipmap, not drawable like the other types.
                name = Utils.getApp().getString(CommonR.string.mianyili)
                imageRes = R.mipmap.ic_home_immunity
            }
            11 -> { //v
                name = Utils.getApp().getString(CommonR.string.youxiaohuodong)
                imageRes = R.drawable.ic_home_c_v
            }
            12 -> { //m
                name = Utils.getApp().getString(CommonR.string.menstrual)
                imageRes = R.drawable.ic_home_c_m
            }
            14 -> { //rainbow
                name = Utils.getApp().getString(CommonR.string.rainbow_title)
                // Type 14 takes its icon from the common module's drawables rather than this
                // module's.
                imageRes = CommonR.drawable.ic_rainbow
            }
            16 -> { //睡眠呼吸暂停
                name = "睡眠呼吸暂停"
                imageRes = R.drawable.ic_home_c_sleep_apnea
            }
        }
        // For unmatched types imageRes stays 0 and is passed to ImageUtil.load as is.
        ImageUtil.load(holder.binding.ivItem, imageRes)
        holder.binding.tvName.text = name
        // Any non-negative position, including 0, gets the delete icon; any negative position gets
        // the plus icon.
        if(item.position >=0) holder.binding.ivDel.setImageResource(CommonR.drawable.ic_contact_del) else holder.binding.ivDel.setImageResource(CommonR.drawable.ic_plus)
    }
}
