/*
 * Holds one H5 popup's ID, name, placement, country, OS, device, language, jump type and link,
 * extras and order, with no launch or session IDs.
 */
package com.tormeria.common.burypoint

class H5PopExtendInfo(
    val popID: Int,// 弹窗ID
    val popName: String,
    val popPosition: String,
    val popCountry: String,
    val popOs: String,
    val popDevice: String,
    val popLanguage: String,
    val popJumpType: String,// 跳转类型
    val popJumpLink: String,// 跳转链接
    val popExtend: String,// 其他拓展字段
    val popSort: String// 展示的顺序
)
