package com.dortelor.clouddiag.devicefile

/** 相对路径升序比较器。 */
private class RelativePathComparator<T> : Comparator<T> {
    /**
     * Elements must be RemoteFileEntry, or the cast throws.
     */
    override fun compare(left: T, right: T): Int =
        compareValues(
            (left as DeviceFileTaskExecutor.RemoteFileEntry).relativePath,
            (right as DeviceFileTaskExecutor.RemoteFileEntry).relativePath,
        )
}
