/*
 * Names the two Bluetooth link kinds an upload can use.
 */
package com.dortelor.crashdump

enum class BoardLinkType {
    CLASSIC_BT,
    BLE
}
