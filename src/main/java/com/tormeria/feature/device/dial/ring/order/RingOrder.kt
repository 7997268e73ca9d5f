package com.tormeria.feature.device.dial.ring.order

import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * The orders that tell the watch about its rings (push state, play state, a page of a ring
 * category, the pay state, the ring in use). Their frames are in no file, so no order is built: a
 * send fails at its start.
 */
object RingOrder {
    private fun noFrame(): Nothing = throw UnsupportedOperationException("The watch's ring orders are described in no file")

    /** @param state 0 pushing, 1 done; @param result 0 ok, 1 failed */
    fun sendRingState(state: Int, result: Int, deviceTypeId: Int, musicId: Long): BleOrderModel = noFrame()

    /** @param operation 0 play, 1 pause, 2 end */
    fun sendRingPlayStatus(operation: Int, deviceTypeId: Int, musicId: Long): BleOrderModel = noFrame()

    /** One page of a ring category: each ring's firmware id and name. */
    fun sendRingList(pageNum: Int, count: Int, rings: List<Pair<Long, String>>): BleOrderModel = noFrame()

    fun sendRingPayStatus(payStatus: Int): BleOrderModel = noFrame()

    /** Asks the watch for the ring it uses. */
    fun sendCurrentRing(): BleOrderModel = noFrame()
}
