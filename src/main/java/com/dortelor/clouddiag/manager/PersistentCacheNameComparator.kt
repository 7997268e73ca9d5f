/*
 * Sorts files by name in ascending, case-sensitive String order, so "B.log" comes before "a.log".
 */
package com.dortelor.clouddiag.manager

import java.io.File

class PersistentCacheNameComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int = compareValues(o1.name, o2.name)
}
