package com.tormeria.common.burypoint

/**
 * 基础埋点必填字段抽离
 */
open class BaseBuryPoint {
    /**
     * These fields are shared process-wide, so each assignment replaces the value for every
     * reader.
     */
    companion object{
        //作品id
        var itemId: String = ""
        //操作时间
        var actionTime: Long = 0
        //操作行为 比如 进入、详情、发表等
        var action: String = ""
        //操作行为附加值
        var actionValue: String = ""
        //内容具体所在的模块（位置）
        var position: String = ""
        var originPosition: String = ""
        //场景id
        var sceneId: String = ""
        //实验Id
        var expIds: String = ""
        //追踪id
        var traceId: String = ""
    }
}
