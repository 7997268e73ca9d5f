package com.dortelor.clouddiag.devicefile

private class DescendingPathDepthComparator<T>(private val executor: DeviceFileTaskExecutor) : Comparator<T> {
    /**
     * Deeper paths sort first: right is compared to left. Elements must be Strings, or the cast
     * throws.
     */
    override fun compare(left: T, right: T): Int = compareValues(
        executor.pathDepth(right as String),
        executor.pathDepth(left as String),
    )
}
