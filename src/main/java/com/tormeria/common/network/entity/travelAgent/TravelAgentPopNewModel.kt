/*
 * Bundles nullable image, agent and extra parts with one display flag.
 */
package com.tormeria.common.network.entity.travelAgent

/**
 * 随航引导弹窗接口实体
 */

class TravelAgentPopNewModel {
    /**
     * Stays null until assigned, so readers must check it first.
     */
    var popimage : TravelAgentPopImageInfoModel? = null //弹窗图片信息
    var agent : TravelAgentInfoBean? = null //旅行智能体信息
    var display: Boolean = false //是否显示drag控件
    var extra : TravelAgentExtraBean? = null

}
