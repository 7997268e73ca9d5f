// Stand-in for uCrop (com.yalantis.ucrop, not served in a version this build can use): a crop screen
// that cuts the centred area of the requested aspect ratio into the destination; written from the
// app's calls.
package com.yalantis.ucrop.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    /** Copies the file at from to to (replacing it); nothing happens when both name the same file. */
    public static void copyFile(String from, String to) throws IOException {
        if (from.equals(to)) {
            return;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
