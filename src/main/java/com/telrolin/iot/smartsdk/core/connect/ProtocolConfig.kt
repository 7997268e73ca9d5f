/*
 * Holds the addresses and ports found for a media service; isLegal is true only when every field
 * is non-null.
 */
package com.telrolin.iot.smartsdk.core.connect

data class ProtocolConfig(
    val serviceName: String?,
    var ip:String?,
    var port: Int?,
    val cmdPort: Int?,
    val audioPort: Int?,
    val imgPort: Int?
){
    fun isLegal(): Boolean {
        return serviceName!=null &&
        ip!=null &&
        port!=null &&
        cmdPort!=null &&
        audioPort!=null &&
        imgPort!=null
    }
}
