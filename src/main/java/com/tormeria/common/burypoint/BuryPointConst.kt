/*
 * Groups scene id constants with attribute key names that match BaseBuryPoint's companion fields.
 */
package com.tormeria.common.burypoint

object BuryPointConst {

    //各个场景id
    const val SCENE_ID_HOT_INFO = "25"   //热点页
    const val SCENE_ID_MEDIA_SEARCH_HOME = "7777"   //搜索首页


    /**
     * These keys are plain val rather than const, so callers read them through the object and do
     * not get them inlined.
     */
    val ATTRIBUTE_ITEMID = "itemId"
    val ATTRIBUTE_ACTIONTIME = "actionTime"
    val ATTRIBUTE_ACTION = "action"
    val ATTRIBUTE_ACTION_VALUE = "actionValue"
    val ATTRIBUTE_POSITION = "position"
    val ATTRIBUTE_ORIGINPOSITION = "originPosition"
    val ATTRIBUTE_SCENEID = "sceneId"
    val ATTRIBUTE_EXPIDS = "expIds"
    val ATTRIBUTE_TRACEID = "traceId"

}
