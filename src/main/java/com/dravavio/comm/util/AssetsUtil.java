/*
 * Copies bundled assets out to the file system, either one asset file or the direct entries of one
 * asset folder. Every IOException is rethrown unchecked through sneakyThrow, so callers get the
 * original exception without a throws clause.
 */
package com.dravavio.comm.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AssetsUtil {
    private AssetsUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * 拷贝Asset资源文件到指定目录下
     *
     * @param context    上下文
     * @param assetsPath Asset资源文件路径
     * @param outPath    指定目录
     */
    public static void copyAssetsFolder(Context context, String assetsPath, String outPath) {
        // A plain file at outPath is deleted so that the directory can be created in its place;
        // mkdirs also creates missing parent directories.
        File file=new File(outPath);
        if(file.isFile())
            file.delete();
        if(!file.exists())
            file.mkdirs();
        String fileList[];
        try {
            fileList = context.getAssets().list(assetsPath);
            LogUtil.d("copyAssetsFolder: "+ Arrays.toString(fileList));
            if (fileList != null) {
                // Each entry is copied as a single file and none is recursed into, so a nested
                // asset folder is not copied as a tree.
                for (String fileName : fileList) {
                    copyAssetsTo(context, assetsPath + File.separator + fileName, outPath + File.separator + fileName);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static void copyAssetsTo(Context context, String assetsPath, String outPath) {
        // Try-with-resources closes both streams even when a read or write fails; an existing file
        // at outPath is overwritten.
        try (InputStream myInput = context.getAssets().open(assetsPath);
             OutputStream myOutput = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given exception unchanged, without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the erased cast lets the
        // checked exception pass through. Callers write "throw sneakyThrow(e)" so the compiler
        // sees that path end.
        throw (T) thrown;
    }

}
