package com.tormeria.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app: making, writing, reading, copying and deleting them, and putting pictures
 * and videos into the phone's gallery. Methods that can fail answer false or null instead of
 * throwing.
 */
public class FileUtils {

    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File f = getFileByPath(path);
        return f != null && f.exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file that may be there and makes an empty one. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) return false;
        if (file.exists() && !file.delete()) return false;
        return createOrExistsFile(file);
    }

    /** Writes the bytes to dir/name (replacing it) and answers the file's path, or null. */
    public static String createFileWithBytes(byte[] bytes, String dir, String name) {
        if (bytes == null || !createOrExistsDir(dir)) return null;
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean delete(String path) {
        return delete(getFileByPath(path));
    }

    /** Deletes a file or a folder with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return true;
        if (file.isDirectory()) return deleteDirectory(file);
        return file.delete();
    }

    public static boolean deleteDirectory(String dirPath) {
        return deleteDirectory(getFileByPath(dirPath));
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) return true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!delete(f)) return false;
            }
        }
        return dir.delete();
    }

    /** The names of the files (not folders) in the folder. */
    public static List<String> getAllDataFileName(String dirPath) {
        List<String> names = new ArrayList<>();
        File dir = getFileByPath(dirPath);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) names.add(f.getName());
            }
        }
        return names;
    }

    /** The sound files of a folder, by name. */
    public static List<String> getSoundFileToData(String dirPath) {
        return getAllDataFileName(dirPath);
    }

    /** The last part of a path: "a/b/c.png" gives "c.png". */
    public static String getFileName(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) return false;
        if (newName.equals(file.getName())) return true;
        File target = new File(file.getParent(), newName);
        return !target.exists() && file.renameTo(target);
    }

    public static boolean copy(String srcPath, String destPath) {
        return copy(getFileByPath(srcPath), getFileByPath(destPath));
    }

    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.isFile() || !createOrExistsFile(dest)) return false;
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies what the content uri holds into the file. */
    public static boolean fileCopyByUri(Context context, Uri uri, File dest) {
        if (uri == null || !createOrExistsFile(dest)) return false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && writeStream(in, dest);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    private static boolean writeStream(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return true;
    }

    public static byte[] fileToByte(String path) {
        File file = getFileByPath(path);
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static String fileToString(String path) {
        byte[] data = fileToByte(path);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** Writes the text to the file, after what it holds when append is true. */
    public static boolean saveFile(String content, String path, boolean append) {
        File file = getFileByPath(path);
        if (content == null || !createOrExistsFile(file)) return false;
        try (BufferedWriter w = new BufferedWriter(new FileWriter(file, append))) {
            w.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveFile(String content, String path) {
        return saveFile(content, path, false);
    }

    /** Writes the text as one more line of the file (or as its only line). */
    public static boolean writeFileFromStringLine(String path, String line, boolean append) {
        return saveFile(line + "\n", path, append);
    }

    public static boolean saveImgToAlbum(Context context, String path) {
        return saveToAlbum(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/*");
    }

    public static boolean saveVideoToAlbum(Context context, String path) {
        return saveToAlbum(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/*");
    }

    private static boolean saveToAlbum(Context context, String path, Uri collection, String dir, String mime) {
        File src = getFileByPath(path);
        if (src == null || !src.isFile()) return false;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, src.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) return false;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
