/*
 * Groups the per-headset state that HeadsetCacheMgr saves: key assignments, the EQ preset and the
 * ANC mode. getAncDes turns an ANC value into its label.
 */
package com.tormeria.commponent.module.device.headset

import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R

class HeadsetSettings {

    var keySettings = HeadsetKey()//按键功能设置
    var eqSettings = HeadsetEQ() //EQ音效
    var anc:Int = 0 //anc 常规降噪，0 常规，1 降噪，2 通透

    companion object{

        const val ANC_MODEL_COM = 0
        const val ANC_MODEL_NR  = 1
        const val ANC_MODEL_TRA = 2


        /**
         * Any value other than 1 or 2, negatives included, gets the same label as ANC_MODEL_COM.
         */
        fun getAncDes(key:Int):String{
            return when(key){
                ANC_MODEL_COM -> StringUtils.getString(R.string.hs_anc_mode_0)
                ANC_MODEL_NR -> StringUtils.getString(R.string.headphone_noise_reduction_mode)
                ANC_MODEL_TRA -> StringUtils.getString(R.string.headphone_transparency_mode)
                else -> StringUtils.getString(R.string.hs_anc_mode_0)//默认常规模式
            }
        }
    }
    
}
