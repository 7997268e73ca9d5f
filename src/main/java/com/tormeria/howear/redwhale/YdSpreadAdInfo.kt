/*
 * A mutable set of ad result fields that start as null or zero and are printed by toString in
 * braces.
 */
package com.tormeria.howear.redwhale

public class YdSpreadAdInfo() {
    var placementId: String? = null
    var eCPM: String? = null
    var advId: Int = 0
    var tagId: String? = null
    var userId: String? = null
    var groupId: String? = null
    /**
     * Although adFlag is nullable, it starts at 0, so it is null only if a caller sets it to null.
     */
    var adFlag: Int? = 0

    // 拓展数据
    var customMap: Map<String, Any>? = null


    override fun toString(): String {
        // eCPM is labelled ecpm, and customMap prints through Map.toString, for example {k=v}.
        return "{placementId=" + placementId + ", ecpm=" + eCPM + ",advId=" + advId + ",tagId=" + tagId + ",userId=" + userId + ",groupId=" + groupId + ",adFlag=" + adFlag + ",customMap=" + customMap + "}"
    }
}
