/*
 * Holds an ad's markup, eCPM, extra info and load metadata copied from an IMultiAdObject, and
 * prints them in a brace-wrapped string.
 */
package com.tormeria.howear

import com.telrono.overseas.advlib.core.IMultiAdObject

// 广告信息
class AdsEyeInfo() {
    var adm:String?=""
    /**
     * Stays 0.0 when the object is built with the no-argument constructor.
     */
    var eCPM: Double = 0.0
    var extraInfoMap: Map<String, Any>? = null
    var costTime:String?=""
    var platform:String?=""
    var network:String?=""

    /**
     * Null text arguments, and a null adm, are stored as empty strings.
     */
    constructor(adInfo: IMultiAdObject, costTime:String?="",eCPM:Double = adInfo.eCPM,platform:String?="",network:String?="") : this() {
        // The eCPM that remains is the one passed in, the ad's own eCPM by default.
        this.eCPM = adInfo.eCPM
        this.adm = adInfo.adm ?: ""
        this.eCPM = eCPM
        this.extraInfoMap = adInfo.extraInfo

        this.costTime = costTime ?: ""
        this.platform = platform ?: ""
        this.network = network ?: ""
    }

    override fun toString(): String {
        return "{adm=$adm,  eCPM=$eCPM, extraInfoMap=$extraInfoMap,costTime=$costTime, platform=$platform, network=$network}"
    }
}
