package com.telrolin.iot.smartsdk.options

/**
 * The CS2 P2P identity of a device: its DID, the service's init string, the key and the API
 * licence. All four are needed to connect through CS2.
 */
data class Cs2Key(
    val did: String?,
    val initString: String?,
    val key: String?,
    val apiLicense: String?,
) {
    fun isLegal(): Boolean =
        !did.isNullOrEmpty() && !initString.isNullOrEmpty() && !key.isNullOrEmpty() && !apiLicense.isNullOrEmpty()
}
