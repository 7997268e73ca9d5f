package com.tormeria.feature.user.order

import android.os.Bundle

/**
 * The blind-box tab of My orders (shown while the blindbox A/B switch is on): the order list of
 * [OrderType.BLIND_BOX], which MyOrderActivity adds with no arguments of its own.
 */
class BlindBoxOrderFragment : MyOrderFragment() {
    init {
        arguments = Bundle().apply { putInt("type", OrderType.BLIND_BOX.type) }
    }
}
