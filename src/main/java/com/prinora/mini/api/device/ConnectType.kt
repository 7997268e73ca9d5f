/*
 * Lists network connection kinds as a sealed set of singletons, each pairing a numeric code with a
 * label, and maps codes back to them. convert2Type matches the codes 0, -2 and 1 through 5 to
 * their objects and returns None for any other value. So -1 and an unlisted code such as 6 both
 * give None.
 */
package com.prinora.mini.api.device

sealed class ConnectType (val value: Int, val desc: String){

    object Mobile : ConnectType(0, "mobile")

    object Wifi : ConnectType(1, "wifi")

    object M2G : ConnectType(2, "2G")

    object M3G : ConnectType(3, "3G")

    object M4G : ConnectType(4, "4G")

    object M5G : ConnectType(5, "5G")

    object Unknown : ConnectType(-2, "unknown")

    object None : ConnectType(-1,"none")

    companion object {
        fun convert2Type(value: Int): ConnectType {
            if (value == Mobile.value) {
                return Mobile
            }
            if (value == Unknown.value) {
                return Unknown
            }
            if (value == Wifi.value) {
                return Wifi
            }
            if (value == M2G.value) {
                return M2G
            }
            if (value == M3G.value) {
                return M3G
            }
            if (value == M4G.value) {
                return M4G
            }
            if (value == M5G.value) {
                return M5G
            }
            return None
        }
    }
}
