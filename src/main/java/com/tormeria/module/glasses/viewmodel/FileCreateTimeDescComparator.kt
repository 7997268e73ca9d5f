/*
 * Sorts files newest first by the creation time the album view model gives for each file name.
 */
package com.tormeria.module.glasses.viewmodel

import java.io.File
import kotlin.comparisons.compareValues

class FileCreateTimeDescComparator<T> constructor(model: GlassesAlbumViewModel) :
    Comparator<File> {
    private val model: GlassesAlbumViewModel

    override fun compare(o: File?, o1: File?): Int {
        // Passing o1 before o reverses the order, so a later time sorts earlier; a null file
        // throws.
        return compareValues(
            model.getFileCrateTime(o1!!.name),
            model.getFileCrateTime(o!!.name)
        )
    }

    init {
        this.model = model
    }
}
