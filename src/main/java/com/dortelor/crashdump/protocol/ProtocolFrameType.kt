/*
 * Names the protocol's frame kinds, each paired with a four-character hex code string.
 */
package com.dortelor.crashdump.protocol

enum class ProtocolFrameType(val value: String) {
    NEGOTIATION("0602"),
    REQUEST("0603"),
    REPLY("0604"),
    NOTIFY("0605"),
    FINISH("0606"),
    QUERY("0607"),
    DELETE("0608")
}
