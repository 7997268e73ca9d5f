package com.tormeria.common.network.entity.health

/**
 * One page of the pictures a step or sport share card can be laid on (records).
 */
class StepShareBean(var records: List<StepShareDetailBean>? = null) {

    /** One such picture (img); select is the list's own: whether it is the one picked. */
    class StepShareDetailBean(var img: String? = null) {
        @JvmField
        var select: Boolean = false
        var isSelect: Boolean
            get() = select
            set(value) {
                select = value
            }
    }
}
