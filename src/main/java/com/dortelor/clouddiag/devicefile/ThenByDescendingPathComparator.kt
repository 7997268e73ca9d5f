package com.dortelor.clouddiag.devicefile

private class ThenByDescendingPathComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        val first = previous.compare(left, right)
        // Equal depths are ordered by path in reverse string order, which keeps the order
        // deterministic.
        return if (first != 0) first else compareValues(right as String, left as String)
    }
}
