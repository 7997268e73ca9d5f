/*
 * Ranks remote paths by slash count, so "/a/b" (2 slashes) sorts before "/a" (1); equal counts
 * compare as ties.
 */
package com.dortelor.crashdump

import kotlin.comparisons.compareValues

/** 按路径中 '/' 的数量降序排列远端路径，层级更深的路径排在前面。 */
internal class CleanupRemoteComparator : Comparator<String> {
    override fun compare(first: String, second: String) =
        compareValues(second.count { it == '/' }, first.count { it == '/' })
}
