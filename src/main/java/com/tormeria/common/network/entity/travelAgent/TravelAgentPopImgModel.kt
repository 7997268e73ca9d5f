/*
 * Groups a list of pop-up image entries, one separate entry and two URL strings.
 */
package com.tormeria.common.network.entity.travelAgent

import java.util.ArrayList

/**
 * 随航引导弹窗接口实体
 */

class TravelAgentPopImgModel {
    /**
     * Starts as an empty list, so it is never null by default.
     */
    var guidePopimag: ArrayList<TravelAgentPopImgBean> = ArrayList()//导航按钮控制模块
    var lbsPopImag : TravelAgentPopImgBean = TravelAgentPopImgBean()//lbs环境发现模块
    var agentIconUrl : String = "" //顶部菜单入口icon
    var appletUrl : String = "" //随航小程序链接
}
