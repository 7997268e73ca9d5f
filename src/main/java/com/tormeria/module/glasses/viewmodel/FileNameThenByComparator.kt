/*
 * Orders files by a wrapped comparator and breaks its ties by file name, so files with equal
 * primary keys still get a fixed order.
 */
package com.tormeria.module.glasses.viewmodel

import java.io.File
import kotlin.comparisons.compareValues

class FileNameThenByComparator<T> constructor(
    comparator: Comparator<File>
) :
    Comparator<File> {
    private val primary: Comparator<File> = comparator

    override fun compare(o1: File?, o2: File?): Int {
        val cmp = primary.compare(o1, o2)
        return if (cmp != 0) {
            cmp
        } else {
            // Example: equal primary result, "a.jpg" sorts before "b.jpg".
            compareValues(o1!!.name, o2!!.name)
        }
    }
}
