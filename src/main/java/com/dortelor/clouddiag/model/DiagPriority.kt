package com.dortelor.clouddiag.model

/**
 * How urgently a batch is sent; value is its number on the wire, higher first.
 */
enum class DiagPriority(val value: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2)
}
