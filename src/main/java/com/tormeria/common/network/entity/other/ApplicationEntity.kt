/*
 * Holds one watch-face function entry as an immutable value that implements Serializable, so Java
 * serialization can write it. img holds picture URLs, and jumpVo is an optional jump target.
 */
package com.tormeria.common.network.entity.other

import com.tormeria.common.network.entity.opts.OptsJumpModel

import java.io.Serializable

/**
 * functionType, orderNum and the 1/0 flags are plain Ints, and nothing here checks the ranges
 * noted beside them.
 */
data class ApplicationEntity(
    val functionName: String?,//表盘名
    val functionNameCn: String? = null,
    val img:List<String>?,//表盘URL集合
    val defaultImg:Int,//默认图片
    val functionType:Int,//表盘类型 1:时间,2:系列,3:社交,4:运动,5:自定义
    val orderNum:Int,//排序,优先级由1-n
    val deviceType:Int,
    val groupName:String?,
    val groupId:Int,
    val isUserComponent:Int, // 1:是 0：否
    val fixedStatus:Int,// 固定状态   // 1 已固定，0 未固定
    val jumpVo: OptsJumpModel?
) :Serializable
