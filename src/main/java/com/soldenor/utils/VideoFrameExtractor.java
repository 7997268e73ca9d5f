/*
 * Decodes still frames from a video Uri with MediaMetadataRetriever, shrinks them to fit within
 * 466 by 466 pixels, and writes them as JPEG files into app storage. Frame size comes either from
 * scaling the decoded bitmap in scaleBitmap or from asking the retriever for an already scaled
 * frame, with target sizes derived from getVideoDimensionsWithExtractor. Multi-frame methods
 * spread timestamps evenly over the video duration, one per requested file name, and hand the list
 * of written paths to a callback. The extraction entry points do their work on a freshly started
 * thread or on the shared single-thread executor, while the duration and dimension helpers run on
 * the caller's thread.
 */
package com.soldenor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Only extractFrameSafely3 uses instance state; every other method is static and keeps nothing
 * between calls.
 */
public class VideoFrameExtractor {
    private static final String TAG = "WatchFaceVideoActivity_VideoFrameExtractor";
    /**
     * Single-threaded, so frame decodes submitted by extractFrameSafely3 on one instance run
     * strictly one after another and a slow decode delays the ones queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final int TIMEOUT_MS = 10000; // 设置超时时间为10秒
    /**
     * Lets extractFrameSafely3 deliver its callbacks on the main thread, unlike the static
     * extractors, which call back on their worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 提取视频帧并保存为图片（带超时机制）
     * @param context 上下文
     * @param videoUri 视频文件
     */
    public void extractFrameSafely3(Context context, Uri videoUri, long frameTimeUs, String name, FrameExtractCallback3 callback) {
        Log.i(TAG, "extractFrameSafely3");
        // The retriever is created and released inside the task, so a cancelled or timed-out task
        // still releases it when the decode returns.
        Future<Bitmap> future = executor.submit(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, videoUri);
                // OPTION_CLOSEST_SYNC returns the sync frame nearest frameTimeUs, so the image may
                // come from a time slightly before or after the one requested.
                return retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                retriever.release();
            }
        });

        // A separate waiter thread blocks on the future, so the caller is never blocked; scaling
        // and saving happen here, not on the executor.
        new Thread(() -> {
            try {
                // The 10 second limit counts from this get call, so time a task spends queued
                // behind earlier executor tasks also counts toward it.
                Bitmap bitmap = future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
                if (bitmap != null) {
                    // Frames larger than 466 in either dimension are shrunk with their aspect
                    // ratio kept; smaller frames pass through unchanged.
                    bitmap = scaleBitmap(bitmap, 466, 466);
                    // saveBitmapToPrivateStorage returns null on failure, and that value is passed
                    // to onSuccess unchanged.
                    String framePath = saveBitmapToPrivateStorage(context, bitmap, name);
                    mainHandler.post(() -> callback.onSuccess(framePath));
                } else {
                    mainHandler.post(() -> callback.onError("Failed to extract frame"));
                }
            } catch (TimeoutException e) {
                // cancel(true) interrupts the executor thread; a decode that ignores the interrupt
                // keeps running until it returns on its own.
                future.cancel(true); // 超时取消任务
                mainHandler.post(() -> callback.onError("Timeout while extracting frame"));
            } catch (Exception e) {
                // Covers ExecutionException from a failed decode and InterruptedException, turning
                // each into an onError message.
                mainHandler.post(() -> callback.onError("Error: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * Implementations receive both methods on the main thread through mainHandler.
     */
    public interface FrameExtractCallback3 {
        void onSuccess(String framePath);
        void onError(String error);
    }

    /**
     * 获取视频时长（单位：毫秒）
     */
    public static long getVideoDurationFromContentResolver(Context context, Uri uri) {
        // Reads the duration column for a media-store Uri and returns 0 when the cursor is null or
        // empty or any exception occurs, so 0 means "unknown" to callers.
        Cursor cursor = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            // 查询 MediaStore.Video.Media.DURATION
            String[] projection = {MediaStore.Video.Media.DURATION};
            cursor = resolver.query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // Reached after a null or empty cursor or a caught exception.
        return 0;
    }

    /**
     * Fire-and-forget single-frame extraction: no callback, so the saved path is only written to
     * the log.
     */
    public static void extractScaledFrame(Context context, Uri videoUri,long frameTimeUs, String name) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, videoUri);
                // A null result from the dimension lookup makes the next line throw, which the
                // catch below logs and ends the thread.
                int[] dimensions = getVideoDimensionsWithExtractor(context, videoUri);
                int originalWidth = dimensions[0];
                int originalHeight = dimensions[1];

                Log.i(TAG,"originalWidth: "+originalWidth+", originalHeight: "+originalHeight);

                int newWidth =originalWidth;
                int newHeight = originalHeight;
                // 只有超过最大尺寸时才缩放
                if (originalWidth > 466 || originalHeight > 466) {
                    // 计算等比例缩放尺寸
                    float scale = Math.min(
                            466f / originalWidth,
                            466f / originalHeight
                    );
                    Log.i(TAG,"scale: "+scale);
                    // Example: a 1920x1080 video gives scale 466/1920 ≈ 0.2427, so newWidth is 466
                    // and newHeight rounds 262.1 to 262; max(1, …) keeps a very thin side from
                    // rounding to zero.
                    newWidth =  Math.max(1, Math.round(originalWidth * scale));
                    newHeight = Math.max(1, Math.round(originalHeight * scale));
                }else {
                    Log.i(TAG,"not scale Bitmap");
                }


                // The retriever decodes straight to the computed size, so no separate scaleBitmap
                // pass is needed here.
                Log.i(TAG,"newWidth: "+newWidth+", newHeight: "+newHeight);
                // 获取缩放后的视频帧
                Bitmap bitmap = retriever.getScaledFrameAtTime(
                        frameTimeUs,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        newWidth,
                        newHeight
                );

                // The bitmap is left unrecycled here and a null frame is only skipped silently.
                if (bitmap != null) {
                    String framePath = saveBitmapToPrivateStorage(context, bitmap, name);
                    Log.i(TAG,"frameTimePath: "+framePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs even after an exception so the native retriever is always freed; its
                    // own failure is only logged.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取视频实际分辨率（考虑旋转）
     */
    public static int[] getVideoDimensionsWithExtractor(Context context, Uri videoUri) {
        // Returns {width, height} of the first video track as it should be displayed, or null when
        // there is no video track or reading the file fails.
        MediaExtractor extractor = new MediaExtractor();
        try {
            // 设置视频文件
            extractor.setDataSource(context, videoUri, null);
            // 遍历轨道找到视频轨道
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                // Tracks are checked in index order and the first one whose MIME type starts with
                // "video/" wins, so audio or other tracks before it are skipped.
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // 过滤视频轨道
                if (mime != null && mime.startsWith("video/")) {
                    // getInteger throws when the key is absent; the catch below then leads to the
                    // null return.
                    int width = format.getInteger(MediaFormat.KEY_WIDTH);
                    int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    // 检查旋转信息（时钟方向旋转）
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        int rotation = format.getInteger(MediaFormat.KEY_ROTATION);
                        // Example: a 1920x1080 portrait recording tagged with rotation 90 yields
                        // {1080, 1920}, which the callers then scale to 262x466.
                        if (rotation == 90 || rotation == 270) {
                            return new int[]{height, width}; // 旋转 90/270 度时交换宽高
                        }
                    }
                    return new int[]{width, height};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        // Callers index this array directly, so they treat a null here as an exception.
        return null;
    }

    /**
     * Callers of extractVideoFrames2, 3 and 4 receive these on the worker thread, not the main
     * thread.
     */
    public interface FrameExtractCallback2 {
        void onSuccess(List<String> frameImagePaths);
        void onFailure(String error);
    }

    /**
     * totalDuration is in milliseconds and supplied by the caller; one frame is taken per entry in
     * names, each saved under that name.
     */
    public static void extractVideoFrames2(Context context, Uri videoUri, long totalDuration, List<String> names, FrameExtractCallback2 callback) {
        // Filled only by the worker thread and handed to onSuccess afterwards.
        List<String> frameImagePath = new ArrayList<>();
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, videoUri);
                // 视频时长（单位：毫秒）
                long durationMs = totalDuration;
                Log.e(TAG, "durationMs: " + durationMs);

                // 检查视频时长是否有效
                if (durationMs <= 0) {
                    Log.e(TAG,"Invalid video duration");
                    // getVideoDurationFromContentResolver returns 0 on any lookup failure, so that
                    // failure is reported through onFailure here.
                    if (callback != null) {
                        callback.onFailure("Invalid video duration");
                    }
                    return;
                }

                // i runs from 1 to names.size(), so no frame is taken at time zero; frame i is
                // saved under names.get(i-1).
                for (int i=1; i<names.size()+1; i++) {
                    long timeUs;
                    // The last frame is taken 1000 µs before the end, because a request exactly at
                    // the duration may fall past the last frame.
                    if (i == names.size()) {
                        timeUs = durationMs * 1000 - 1000;
                    } else {
                        // Integer division comes first: for durationMs 10000 and 4 names the step
                        // is 2,500,000 µs, giving 2.5 s, 5 s, 7.5 s and then 9,999,000 µs for the
                        // last.
                        timeUs = i * (1000 * durationMs / names.size());
                    }
                    Log.i(TAG, "i: " + i + ", frameTime: " + timeUs);
                    // getFrameAtTime may return null for a time it cannot decode; that frame is
                    // then skipped and the count check below fails.
                    Bitmap frameBitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frameBitmap != null) {
                        // scaleBitmap returns the same object when the frame already fits, so
                        // frameBitmap and scaledBitmap can be one bitmap.
                        Bitmap scaledBitmap = scaleBitmap(frameBitmap, 466, 466);
                        String framePath = saveBitmapToPrivateStorage(context, scaledBitmap, names.get(i-1));
                        if (framePath!= null) {
                            frameImagePath.add(framePath);
                        }
                        // Both bitmaps are recycled at once because only the file path is kept;
                        // recycling an already recycled bitmap has no further effect.
                        frameBitmap.recycle();
                        scaledBitmap.recycle();
                    }
                }

                Log.i(TAG, "names: "+names.size()+", frameImagePath: "+frameImagePath.size());
                // All or nothing: one missing frame reports failure, yet files already written
                // stay on disk; an empty names list yields onSuccess with an empty list.
                if (frameImagePath.size() == names.size()) {
                    if (callback != null) {
                        callback.onSuccess(frameImagePath);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("无法提取视频帧");
                    }
                }
                Log.i(TAG, "Successfully frameImagePath: "+frameImagePath.size());

            } catch (Exception e) {
                // e.getMessage() may be null, so onFailure can receive null.
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
                Log.e(TAG, "Error extracting video frames: " + e.getMessage());
                e.printStackTrace();
            } finally {
                // retriever is null only if its constructor threw, so release is skipped only
                // then.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e(TAG, "Error releasing MediaMetadataRetriever: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Like extractVideoFrames2, but reads the duration from the file's metadata and has the
     * retriever decode directly to a size fitting 466x466.
     */
    public static void extractVideoFrames3(Context context, Uri videoUri, List<String> names, FrameExtractCallback2 callback) {
        List<String> frameImagePath = new ArrayList<>();
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, videoUri);

                // Dimensions are read with a separate MediaExtractor so that rotation is taken
                // into account before the scaled size is chosen.
                int[] dimensions = getVideoDimensionsWithExtractor(context, videoUri);
                int originalWidth = dimensions[0];
                int originalHeight = dimensions[1];

                Log.i(TAG,"originalWidth: "+originalWidth+", originalHeight: "+originalHeight);

                int newWidth =originalWidth;
                int newHeight = originalHeight;
                // 只有超过最大尺寸时才缩放
                if (originalWidth > 466 || originalHeight > 466) {
                    // 计算等比例缩放尺寸
                    float scale = Math.min(
                            466f / originalWidth,
                            466f / originalHeight
                    );
                    Log.i(TAG,"scale: "+scale);
                    // Example: a 720x1280 frame gives scale 466/1280 ≈ 0.364, so the decode size
                    // is 262x466.
                    newWidth =  Math.max(1, Math.round(originalWidth * scale));
                    newHeight = Math.max(1, Math.round(originalHeight * scale));
                }else {
                    Log.i(TAG,"not scale Bitmap");
                }
                Log.i(TAG,"newWidth: "+newWidth+", newHeight: "+newHeight);

                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing duration makes parseLong throw on null, which the catch turns into
                // onFailure.
                long durationMs = Long.parseLong(durationStr);
                Log.e(TAG, "durationMs: " + durationMs);
                if (durationMs <= 0) {
                    Log.e(TAG,"Invalid video duration");
                    if (callback != null) {
                        callback.onFailure("Invalid video duration");
                    }
                    return;
                }

                for (int i=1; i<names.size()+1; i++) {
                    long timeUs;
                    if (i == names.size()) {
                        timeUs = durationMs * 1000 - 1000;
                    } else {
                        // Same spacing as extractVideoFrames2: for a 9000 ms video and 3 names,
                        // frames at 3 s, 6 s and 8,999,000 µs.
                        timeUs = i * (1000 * durationMs / names.size());
                    }
                    Log.i(TAG, "i: " + i + ", frameTime: " + timeUs);
                    // Decoding at the reduced size avoids allocating a full-resolution bitmap for
                    // each frame.
                    Bitmap frameBitmap = retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, newWidth, newHeight);
                    if (frameBitmap != null) {
                        String framePath = saveBitmapToPrivateStorage(context, frameBitmap, names.get(i-1));
                        if (framePath!= null) {
                            frameImagePath.add(framePath);
                        }
                        // Only the path is kept, so the bitmap is freed immediately after saving.
                        frameBitmap.recycle();
                    }
                }

                Log.i(TAG, "names: "+names.size()+", frameImagePath: "+frameImagePath.size());
                // A failed save or a null frame for any name leads to onFailure rather than a
                // partial list.
                if (frameImagePath.size() == names.size()) {
                    if (callback != null) {
                        callback.onSuccess(frameImagePath);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("无法提取视频帧");
                    }
                }
                Log.i(TAG, "Successfully frameImagePath: "+frameImagePath.size());

            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
                Log.e(TAG, "Error extracting video frames: " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e(TAG, "Error releasing MediaMetadataRetriever: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Performs the same steps as extractVideoFrames3: rotation-aware target size, metadata
     * duration, evenly spaced scaled frames and an all-or-nothing callback.
     */
    public static void extractVideoFrames4(Context context, Uri videoUri, List<String> names, FrameExtractCallback2 callback) {
        List<String> frameImagePath = new ArrayList<>();
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, videoUri);

                // A video without a video track makes dimensions null, and the indexing below
                // throws into the catch and onFailure.
                int[] dimensions = getVideoDimensionsWithExtractor(context, videoUri);
                int originalWidth = dimensions[0];
                int originalHeight = dimensions[1];

                Log.i(TAG,"originalWidth: "+originalWidth+", originalHeight: "+originalHeight);

                int newWidth =originalWidth;
                int newHeight = originalHeight;
                // 只有超过最大尺寸时才缩放
                if (originalWidth > 466 || originalHeight > 466) {
                    // 计算等比例缩放尺寸
                    float scale = Math.min(
                            466f / originalWidth,
                            466f / originalHeight
                    );
                    Log.i(TAG,"scale: "+scale);
                    // For a 1080x1080 video the scale is 466/1080 ≈ 0.4315, giving a 466x466
                    // decode size.
                    newWidth =  Math.max(1, Math.round(originalWidth * scale));
                    newHeight = Math.max(1, Math.round(originalHeight * scale));
                }else {
                    Log.i(TAG,"not scale Bitmap");
                }
                Log.i(TAG,"newWidth: "+newWidth+", newHeight: "+newHeight);

                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = Long.parseLong(durationStr);
                Log.e(TAG, "durationMs: " + durationMs);
                if (durationMs <= 0) {
                    Log.e(TAG,"Invalid video duration");
                    if (callback != null) {
                        callback.onFailure("Invalid video duration");
                    }
                    return;
                }

                for (int i=1; i<names.size()+1; i++) {
                    long timeUs;
                    if (i == names.size()) {
                        timeUs = durationMs * 1000 - 1000;
                    } else {
                        // Each of the names.size() - 1 earlier frames sits at a whole multiple of
                        // the step; the last is pinned near the end instead.
                        timeUs = i * (1000 * durationMs / names.size());
                    }

                    Log.i(TAG, "i: " + i + ", frameTime: " + timeUs);
                    // OPTION_CLOSEST_SYNC snaps each request to a nearby sync frame, so two close
                    // timestamps can produce the same image.
                    Bitmap frameBitmap = retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, newWidth, newHeight);
                    if (frameBitmap != null) {
                        String framePath = saveBitmapToPrivateStorage(context, frameBitmap, names.get(i-1));
                        if (framePath!= null) {
                            frameImagePath.add(framePath);
                        }
                        frameBitmap.recycle();
                    }
                }

                Log.i(TAG, "names: "+names.size()+", frameImagePath: "+frameImagePath.size());
                // Files already saved are not removed when the counts differ.
                if (frameImagePath.size() == names.size()) {
                    if (callback != null) {
                        callback.onSuccess(frameImagePath);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("无法提取视频帧");
                    }
                }
                Log.i(TAG, "Successfully frameImagePath: "+frameImagePath.size());

            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
                Log.e(TAG, "Error extracting video frames: " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e(TAG, "Error releasing MediaMetadataRetriever: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Callback-free version of the multi-frame extraction: files are written as a side effect and
     * only the count of saved paths is logged.
     */
    public static void extractVideoFrames(Context context, Uri videoUri, List<String> names) {
        List<String> frameImagePath = new ArrayList<>();
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                // A Uri without a scheme makes getScheme() return null, and the equals call then
                // throws into the catch.
                if (videoUri.getScheme().equals("content")) {
                    retriever.setDataSource(context, videoUri);
                } else {
                    retriever.setDataSource(context, videoUri);
                }
                // 获取视频时长（单位：毫秒）
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A null duration string makes parseLong throw, which ends the thread after
                // logging.
                long durationMs = Long.parseLong(durationStr);
                Log.e(TAG, "durationMs: " + durationMs);

                // 检查视频时长是否有效
                if (durationMs <= 0) {
                    Log.e(TAG,"Invalid video duration");
                    // Returns silently; with no callback the caller cannot observe this case.
                    return;
                }

                for (int i=1; i<names.size()+1; i++) {
                    long timeUs;
                    if (i == names.size()) {
                        timeUs = durationMs * 1000 - 1000;
                    } else {
                        // Example: 6000 ms and 2 names give frames at 3,000,000 µs and 5,999,000
                        // µs.
                        timeUs = i * (1000 * durationMs / names.size());
                    }
                    Log.i(TAG, "i: " + i + ", frameTime: " + timeUs);

                    // 提取帧
                    Bitmap firstFrame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (firstFrame != null) {
                        // Frames are decoded at full size and shrunk afterwards, unlike
                        // extractVideoFrames3 and 4.
                        Bitmap scaledBitmap = scaleBitmap(firstFrame, 466, 466);
                        // 保存帧
                        String framePath = saveBitmapToPrivateStorage(context, scaledBitmap, names.get(i-1));
                        if (framePath!= null) {
                            frameImagePath.add(framePath);
                        }
                        firstFrame.recycle();
                        scaledBitmap.recycle();
                    }
                }
                // Reports only how many files were saved; a partial result is not treated as an
                // error here.
                Log.i(TAG, "Successfully frameImagePath: "+frameImagePath.size());

            } catch (Exception e) {
                Log.e(TAG, "Error extracting video frames: " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        Log.e(TAG, "Error releasing MediaMetadataRetriever: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Saves one frame taken at one tenth of the video's duration, without scaling, under the given
     * name.
     */
    public static void extractVideoFrames(Context context, Uri videoUri, String name) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                if (videoUri.getScheme().equals("content")) {
                    retriever.setDataSource(context, videoUri);
                } else {
                    retriever.setDataSource(context, videoUri);
                }
                // 获取视频时长（单位：毫秒）
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = Long.parseLong(durationStr);
                Log.e(TAG, "durationMs: " + durationMs);

                // 检查视频时长是否有效
                if (durationMs <= 0) {
                    Log.e(TAG,"Invalid video duration");
                    return;
                }

                // 提取时长 1/10 处的帧
                Bitmap firstFrame = retriever.getFrameAtTime(durationMs * 1000/10, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Example: a 10000 ms video gives a request at 1,000,000 µs, snapped to the
                // nearest sync frame.
                if (firstFrame != null) {
                    // 保存帧
                    String firstFramePath = saveBitmapToPrivateStorage(context, firstFrame, name);
                    Log.i(TAG, "firstFramePath: " + firstFramePath);
                    // Safe to recycle because only the file path is used afterwards.
                    firstFrame.recycle();
                }

                Log.i(TAG, "Successfully frameImagePath");

            } catch (Exception e) {
                Log.e(TAG, "Error extracting video frames: " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        Log.e(TAG, "Error releasing MediaMetadataRetriever: " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Single frame at a caller-chosen time, decoded at a size fitting 466x466; unlike the other
     * extractors it hands the bitmap itself to onSuccess.
     */
    public static void extractFrame(Context context, Uri videoUri, long frameTimeUs, String name, FrameExtractCallback callback) {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // 设置数据源
                retriever.setDataSource(context, videoUri);

                // 动态计算缩放尺寸
                int[] dimensions = getVideoDimensionsWithExtractor(context, videoUri);
                // A null dimensions array throws here, and the catch reports it through onFailure.
                int originalWidth = dimensions[0];
                int originalHeight = dimensions[1];

                Log.i(TAG,"originalWidth: "+originalWidth+", originalHeight: "+originalHeight);

                int newWidth =originalWidth;
                int newHeight = originalHeight;
                // 只有超过最大尺寸时才缩放
                if (originalWidth > 466 || originalHeight > 466) {
                    // 计算等比例缩放尺寸
                    float scale = Math.min(
                            466f / originalWidth,
                            466f / originalHeight
                    );
                    Log.i(TAG,"scale: "+scale);
                    newWidth =  Math.max(1, Math.round(originalWidth * scale));
                    // Example: 400x300 stays as is since neither side exceeds 466; 2000x1000
                    // becomes 466x233.
                    newHeight = Math.max(1, Math.round(originalHeight * scale));
                }else {
                    Log.i(TAG,"not scale Bitmap");
                }


                // The requested size keeps the video's aspect ratio, so the decoded frame needs no
                // further scaling.
                Log.i(TAG,"newWidth: "+newWidth+", newHeight: "+newHeight);
                // 获取缩放后的视频帧
                Bitmap bitmap = retriever.getScaledFrameAtTime(
                        frameTimeUs,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        newWidth,
                        newHeight
                );
                // A null frame and a failed save are reported with different messages so callers
                // can tell them apart.
                if (bitmap != null) {
                    String framePath = saveBitmapToPrivateStorage(context, bitmap, name);
                    Log.i(TAG, "savedPath: " + framePath);
                    // 回调返回结果（在当前工作线程）
                    if (framePath != null) {
                        if (callback != null) {
                            // The bitmap is not recycled, so the callback receives a usable bitmap
                            // and is responsible for it afterwards.
                            callback.onSuccess(bitmap, framePath);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("保存图片失败");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("无法提取视频帧");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "提取视频帧失败", e);
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            } finally {
                try {
                    // The retriever is created before the try, so it exists and is released on
                    // every path.
                    retriever.release();
                } catch (IOException e) {
                    Log.e(TAG, "释放资源失败", e);
                }
            }
        }).start();
    }

    /**
     * onSuccess gets both the decoded bitmap and the saved path; both methods are called on the
     * worker thread.
     */
    public interface FrameExtractCallback {
        void onSuccess(Bitmap frameBitmap, String framePath);
        void onFailure(String error);
    }

    /**
     * Returns the original bitmap when it already fits, otherwise a new bitmap; callers recycle
     * both when they are different objects.
     */
    private static Bitmap scaleBitmap(Bitmap original, int maxWidth, int maxHeight) {
        // 计算等比例缩放尺寸
        int width = original.getWidth();
        int height = original.getHeight();
        Log.i(TAG, "scaleBitmap w: " + width + ", h: " + height);

        // Both limits must hold, so a bitmap is scaled when either side is too large.
        if (width <= maxWidth && height <= maxHeight) {
            Log.e(TAG, "not scale Bitmap");
            return original;
        }

        // 计算缩放比例
        float scale = Math.min(
                (float) maxWidth / width,
                (float) maxHeight / height
        );

        // Example: 1920x1080 into 466x466 uses scale ≈ 0.2427 and gives 466x262.
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));

        Log.i(TAG, "scaleBitmap nw: " + newWidth + ", nh: " + newHeight);

        // Nearest-neighbour sampling is faster but gives a blockier image than bilinear filtering.
        return Bitmap.createScaledBitmap(
                original,
                newWidth,
                newHeight,
                false // 是否过滤（true=双线性插值，false=最近邻）
        );
    }

    /**
     * Writes the bitmap as JPEG at quality 85 into the app's external files "watchface" folder,
     * returning the absolute path or null on any failure.
     */
    private static String saveBitmapToPrivateStorage(Context context, Bitmap bitmap, String name) {
        FileOutputStream fos = null;
        try {
            // 使用 getExternalFilesDir
            File imageDir = context.getExternalFilesDir("watchface");

            // getExternalFilesDir returns null when external storage is unavailable, and the files
            // then go directly into the internal files directory.
            if (imageDir == null) {
                // 降级到内部存储
                imageDir = context.getFilesDir();
            }

            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // stream throws and null is returned.
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }

            // name is used as the file name directly, so a file of the same name is overwritten
            // and the content is JPEG whatever the extension.
            File imageFile = new File(imageDir, name);
            fos = new FileOutputStream(imageFile);

            // 调整 JPEG 质量（0-100）
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            // compress's boolean result is not checked, so a path is returned once the stream
            // writes and flushes without throwing.
            fos.flush();

            // 返回文件的绝对路径
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "保存图片失败", e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭流失败", e);
                }
            }
        }
    }

    /**
     * Writes JPEG at quality 90 into a "video_frames" folder under internal storage, returning
     * null if the folder cannot be created or writing fails.
     */
    private static String saveBitmapToPrivateStorage2(Context context, Bitmap bitmap, String name) {
        FileOutputStream fos = null;
        try {
            // 获取私有文件目录
            File imageDir = new File(context.getFilesDir(), "video_frames");
            // 确保目录存在
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                // The check above fails only when the folder neither exists nor can be created.
                Log.e(TAG, "Failed to create directory: " + imageDir.getAbsolutePath());
                return null;
            }
            // 创建文件
            File imageFile = new File(imageDir, name);
            // Opening the stream creates or truncates the file, so an earlier file with this name
            // is replaced.
            fos = new FileOutputStream(imageFile);
            // 将 Bitmap 压缩为 JPEG 格式并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();

            Log.i(TAG, "Image saved: " + imageFile.getAbsolutePath());
            // 返回文件的绝对路径
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            // Any exception while writing maps to a null return, the same failure signal as
            // saveBitmapToPrivateStorage.
            Log.e(TAG, "Error saving bitmap: " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing FileOutputStream: " + e.getMessage());
                }
            }
        }
    }
}
