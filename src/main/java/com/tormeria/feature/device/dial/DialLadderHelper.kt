/*
 * Decides whether a dial shows a ladder price: only when abEnabled is on, the dial's type is 2,
 * the user is not VIP and ladderPrice is above zero.
 */
package com.tormeria.feature.device.dial

import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.UserDao

object DialLadderHelper {

    @JvmStatic
    fun abEnabled(): Boolean {
        return false;
    }

    @JvmStatic
    fun hasLadderPrice(item: DialModel): Boolean {
        return if (abEnabled() && item.type == 2 && !(UserDao.isVip())) {
            val ladderPrice = item.ladderPrice
            return ladderPrice != null && ladderPrice > 0.00F
        } else {
            false
        }
    }
}
