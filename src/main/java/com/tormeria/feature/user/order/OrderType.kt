/*
 * Maps each order category to the integer code compared against the orderType intent extra.
 */
package com.tormeria.feature.user.order

enum class OrderType(val type: Int) {
    DIAL(1),
    WEAR_FIT_VIP(2),
    ENERGY(3),
    WARNING(4),
    WALL_PAPER(5),
    AI_VIP(6),
    BLIND_BOX(7),
}
