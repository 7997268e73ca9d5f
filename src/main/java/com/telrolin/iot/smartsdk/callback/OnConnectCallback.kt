/*
 * Receives connection events, with the connected IP possibly null.
 */
package com.telrolin.iot.smartsdk.callback

interface OnConnectCallback {
    fun onConnected(ip:String?)
    fun onDisconnected()
}
