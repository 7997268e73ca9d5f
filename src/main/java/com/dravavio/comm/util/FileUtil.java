package com.dravavio.comm.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Whole-file reads and writes for the voice SDK: a missing or unreadable file reads as null.
 */
public class FileUtil {
    public static boolean writeFile(String path, byte[] data) {
        try {
            Files.write(new File(path).toPath(), data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
