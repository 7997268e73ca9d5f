/*
 * Carries one dial shown inside a category: the category ID, the dial's ID, name and position,
 * from and connection status; every argument is required.
 */
package com.tormeria.common.burypoint

class DialClassifysExtendInfo (ClassifyID: String,watchDialReID :String,watchDialReName :String,watchDialRePosition :Int,from :Int, connectionStatus :Int,launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    val ClassifyID = ClassifyID
    val watchDialReID = watchDialReID
    val watchDialReName = watchDialReName
    val watchDialRePosition = watchDialRePosition
    val connectionStatus = connectionStatus
    val from = from
    /**
     * Every field, along with launchId and sessionId, appears in the string.
     */
    override fun toString(): String {
        return "DialClassifysExtendInfo(ClassifyID=$ClassifyID, watchDialReID=$watchDialReID, watchDialReName=$watchDialReName," +
                "watchDialRePosition=$watchDialRePosition,from=$from,connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }
}
