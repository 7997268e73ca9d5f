/*
 * Sorts file transfer items by their order value; for example, orders 3, 1, 2 become 1, 2, 3.
 */
package com.dortelor.crashdump

import kotlin.comparisons.compareValues

/**
 * 按 order 升序排列文件传输项。
 */
internal class UpsertFileTransferOrderComparator : Comparator<DumpFileTransferUiItem> {
    override fun compare(first: DumpFileTransferUiItem, second: DumpFileTransferUiItem): Int =
        compareValues(first.order, second.order)
}
