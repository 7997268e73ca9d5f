/*
 * Carries one dial category event; the category ID, category name, expIds and from may be null,
 * and connection status is required.
 */
package com.tormeria.common.burypoint

class DialClassExtendInfo (ClassifyID: String?,ClassifyName :String?,expIds :String?,from :Int?,connectionStatus :Int,launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    val ClassifyID = ClassifyID
    val ClassifyName = ClassifyName
    var connectionStatus = connectionStatus
    var from = from
    var expIds = expIds
    /**
     * String templates print a null field as "null"; from and expIds are not included.
     */
    override fun toString(): String {
        return "DialClassExtendInfo(ClassifyID=$ClassifyID, ClassifyName=$ClassifyName, connectionStatus=$connectionStatus," +
                "launchId=$launchId, sessionId=$sessionId)"
    }
}
