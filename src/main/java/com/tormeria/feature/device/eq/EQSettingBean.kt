/*
 * One EQ row: mode id, label, check state and whether it is the custom entry.
 */
package com.tormeria.feature.device.eq

data class EQSettingBean(
    var id:Int =0,
    var title:String ="",
    var check:Boolean = false,
    var isCustom:Boolean = false,
)
