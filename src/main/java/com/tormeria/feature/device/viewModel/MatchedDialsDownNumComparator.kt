package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.entity.device.DialModel

// Orders dials by download count, highest first.
class MatchedDialsDownNumComparator : Comparator<Any?> {
    /**
     * Reversed operands make a higher downNum sort first; a null or non-DialModel argument throws.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return (o2 as DialModel).downNum.compareTo((o1 as DialModel).downNum)
    }
}
