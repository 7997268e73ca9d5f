package com.tormeria.module.device.headset

/** One type-value item of a headset answer (Order.analysisTlv); [value] is null when it has none. */
class TLV(val type: Int, val value: ByteArray?)
