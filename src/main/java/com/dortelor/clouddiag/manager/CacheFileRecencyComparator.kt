/*
 * Sorts files newest first by lastModified, so a file at time 200 comes before one at 100; a
 * missing file reads as 0 and sorts last.
 */
package com.dortelor.clouddiag.manager

import java.io.File

class CacheFileRecencyComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int =
        compareValues(o2.lastModified(), o1.lastModified())
}
