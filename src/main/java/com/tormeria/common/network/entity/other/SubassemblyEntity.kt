/*
 * Describes one component with its names, shape and type codes, source, set flag and style image
 * URLs.
 */
package com.tormeria.common.network.entity.other

import com.tormeria.common.network.entity.opts.OptsJumpModel

/**
 * jumpVo must be given and is non-null, while id, orderNum, componentSource and isUserComponent
 * may be null.
 */
data class SubassemblyEntity(
        val id:Int?,
        val componentName:String?,//组件名英文
        val componentNameCn:String?,//组件名中文
        val componentShapeType:Int,//1:圆形，2:方形 3:圆角方形 4：其它
        val componentType:Int,//1，系统组件；2，固定组件；3,活动组件；4，第三方组件
        val deviceType:Int,
        val orderNum:Int?,
        val componentSource:Int?,
        val jumpVo:OptsJumpModel,
        val isUserComponent:Int?,//是否已经被设置过,1:是 0 否
        val img:List<String>?,//组件样式集合
)
