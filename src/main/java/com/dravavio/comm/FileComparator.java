/*
 * Orders files by last-modified time, oldest first; null or missing files come before every
 * existing file and count as equal to each other.
 */
package com.dravavio.comm;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        boolean lhsMissing = lhs == null || !lhs.exists();
        boolean rhsMissing = rhs == null || !rhs.exists();
        if (lhsMissing & rhsMissing) {
            return 0;
        } else if (lhsMissing) {
            return -1;
        } else if (rhsMissing) {
            return 1;
        } else {
            // Long.compare avoids the overflow that subtracting two timestamps could cause.
            return Long.compare(lhs.lastModified(), rhs.lastModified());

        }
    }
}
