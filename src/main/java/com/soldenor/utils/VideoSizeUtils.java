/*
 * Works out the byte size of a video Uri by its scheme and can render that size as readable text.
 * For a content Uri it asks the provider for its size column and, if that fails, opens an asset
 * file descriptor. For a file Uri it reads the path's file length. For any other scheme it reads
 * the whole stream and counts the bytes. Every lookup returns -1 on failure. formatFileSize picks
 * a 1024-based unit, and getVideoSizeInfo pairs both results in VideoSizeInfo. All methods are
 * static and share no state.
 */
package com.soldenor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.InputStream;

/**
 * 视频大小获取工具类
 */
public class VideoSizeUtils {
    private static final String TAG = "VideoSizeUtils";
    
    /**
     * 获取视频文件大小（字节）
     * 
     * @param context 上下文
     * @param uri 视频文件的Uri
     * @return 文件大小（字节），如果获取失败返回-1
     */
    public static long getVideoSize(Context context, Uri uri) {
        // A null Uri or a Uri without a scheme gives -1 instead of throwing, before the context is
        // touched.
        if (uri == null) {
            return -1;
        }
        
        String scheme = uri.getScheme();
        if (scheme == null) {
            return -1;
        }
        
        // 处理content://类型的Uri
        if ("content".equals(scheme)) {
            // The context is used only by the content and fallback branches, so a file Uri works
            // even without one.
            return getVideoSizeFromContentUri(context.getContentResolver(), uri);
        }
        
        // 处理file://类型的Uri
        if ("file".equals(scheme)) {
            return getVideoSizeFromFileUri(uri);
        }
        
        // 处理其他类型的Uri，尝试通过InputStream获取大小
        return getVideoSizeByOpeningStream(context, uri);
    }
    
    /**
     * 从content://类型的Uri获取视频大小
     * 
     * @param contentResolver ContentResolver实例
     * @param uri content://类型的Uri
     * @return 文件大小（字节），如果获取失败返回-1
     */
    private static long getVideoSizeFromContentUri(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = null;
        try {
            // 查询_size列
            cursor = contentResolver.query(uri, null, null, null, null);
            // A cursor with no rows, no size column or a size of 0 or less falls through to the
            // descriptor lookup. So a provider that reports 0 still gets a second attempt.
            if (cursor != null && cursor.moveToFirst()) {
                // 获取文件大小
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    long size = cursor.getLong(sizeIndex);
                    if (size > 0) {
                        return size;
                    }
                }
            }
            
            // 如果直接查询失败，尝试通过AssetFileDescriptor获取大小
            return getVideoSizeFromAssetFileDescriptor(contentResolver, uri);
        } catch (Exception e) {
            Log.e(TAG, "Error getting video size from content URI", e);
            // A failed query also falls back. The finally block closes the cursor only after this
            // fallback call returns.
            return getVideoSizeFromAssetFileDescriptor(contentResolver, uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * 通过AssetFileDescriptor获取视频大小
     * 
     * @param contentResolver ContentResolver实例
     * @param uri content://类型的Uri
     * @return 文件大小（字节），如果获取失败返回-1
     */
    private static long getVideoSizeFromAssetFileDescriptor(ContentResolver contentResolver, Uri uri) {
        AssetFileDescriptor afd = null;
        try {
            afd = contentResolver.openAssetFileDescriptor(uri, "r");
            if (afd != null) {
                // The length can be AssetFileDescriptor.UNKNOWN_LENGTH, which is -1 and so matches
                // this class's failure value.
                return afd.getLength();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting video size from AssetFileDescriptor", e);
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception e) {
                    Log.e(TAG, "Error closing AssetFileDescriptor", e);
                }
            }
        }
        return -1;
    }
    
    /**
     * 从file://类型的Uri获取视频大小
     * 
     * @param uri file://类型的Uri
     * @return 文件大小（字节），如果获取失败返回-1
     */
    private static long getVideoSizeFromFileUri(Uri uri) {
        try {
            String path = uri.getPath();
            // A null path or a file that does not exist gives -1 rather than the 0 that
            // File.length reports.
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    return file.length();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting video size from file URI", e);
        }
        return -1;
    }
    
    /**
     * 通过打开输入流获取视频大小（用于其他类型的Uri）
     * 
     * @param context 上下文
     * @param uri Uri
     * @return 文件大小（字节），如果获取失败返回-1
     */
    private static long getVideoSizeByOpeningStream(Context context, Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                // 读取输入流直到结束，计算总大小
                long size = 0;
                // The whole stream is read just to count it, so the cost grows with size. A 100 MB
                // source takes about 12,800 reads of 8192 bytes. An empty stream returns 0, not
                // -1.
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    size += bytesRead;
                }
                return size;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting video size by opening stream", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e(TAG, "Error closing input stream", e);
                }
            }
        }
        return -1;
    }
    
    /**
     * 格式化文件大小为人类可读的格式
     * 
     * @param sizeInBytes 文件大小（字节）
     * @return 格式化后的文件大小字符串（如：1.2 MB）
     */
    public static String formatFileSize(long sizeInBytes) {
        // The -1 failure value is also shown as "0 B", so the text alone cannot tell failure from
        // an empty file.
        if (sizeInBytes <= 0) {
            return "0 B";
        }
        
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The unit index is floor(log1024(size)). For 1,500,000 bytes, 6.176 / 3.010 ≈ 2.05 gives
        // 2, so the output is 1,500,000 / 1,048,576 ≈ "1.43 MB".
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
        // Values of 1024^5 bytes or more stay in TB and show numbers above 1024.
        if (digitGroups >= units.length) {
            digitGroups = units.length - 1;
        }
        
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f %s", 
                sizeInBytes / Math.pow(1024, digitGroups), 
                units[digitGroups]);
    }
    
    /**
     * 获取视频大小信息
     * 
     * @param context 上下文
     * @param uri 视频文件的Uri
     * @return 包含文件大小的简单类，包含原始值(字节)和格式化后的字符串
     */
    public static VideoSizeInfo getVideoSizeInfo(Context context, Uri uri) {
        // On failure the object holds -1 bytes next to the text "0 B".
        long sizeInBytes = getVideoSize(context, uri);
        String formattedSize = formatFileSize(sizeInBytes);
        return new VideoSizeInfo(sizeInBytes, formattedSize);
    }
    
    /**
     * 视频大小信息类
     */
    public static class VideoSizeInfo {
        private long sizeInBytes;
        private String formattedSize;
        
        public VideoSizeInfo(long sizeInBytes, String formattedSize) {
            this.sizeInBytes = sizeInBytes;
            this.formattedSize = formattedSize;
        }
        
        public long getSizeInBytes() {
            return sizeInBytes;
        }
        
        public String getFormattedSize() {
            return formattedSize;
        }
        
        /**
         * Both conversions divide the stored byte count, so a failed lookup gives negative values
         * such as -1/1024.
         */
        public double getSizeInKB() {
            return sizeInBytes / 1024.0;
        }
        
        public double getSizeInMB() {
            return sizeInBytes / (1024.0 * 1024.0);
        }
    }
}
