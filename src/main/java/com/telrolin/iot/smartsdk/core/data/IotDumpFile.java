/*
 * Dumps byte chunks to a timestamped file on external storage without blocking the caller.
 * writeAppend only adds data to a bounded queue that is shared with a background thread. open
 * builds the folder and file name and starts that thread, which takes each chunk and appends it to
 * the file until close clears its running flag. The queue exists from construction, so chunks
 * appended before open are held and written once the thread starts.
 */
package com.telrolin.iot.smartsdk.core.data;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.utils.ContextHolder;
import com.telrolin.iot.smartsdk.core.utils.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;

public class IotDumpFile {
    private static final String TAG = "IotDumpFile";

    public static final String ROOT_DIR = "armino_iot";

    public static final String BIZ_VIDEO_ALL = "video_all";
    public static final String BIZ_VIDEO_COMPLETE = "video_complete";
    public static final String BIZ_VIDEO_BAD = "video_bad";

    public static final String BIZ_AUDIO_UP_ORIGINAL_STREAM = "audio_up_original_stream";
    public static final String BIZ_AUDIO_UP_ENCODED_STREAM = "audio_up_encoded_stream";
    public static final String BIZ_AUDIO_UP_PACKED_STREAM = "audio_up_packed_stream";
    public static final String BIZ_AUDIO_DOWN_ORIGINAL_STREAM = "audio_down_original_stream";
    public static final String BIZ_AUDIO_DOWN_UNPACKED_STREAM = "audio_down_unpacked_stream";
    public static final String BIZ_AUDIO_DOWN_DECODED_STREAM = "audio_down_decoded_stream";

    public static final int FMT_BIN = 0;
    public static final int FMT_TXT = 1;
    public static final int FMT_MJPEG = 2;
    public static final int FMT_H264 = 3;
    public static final int FMT_PCM = 4;
    public static final int FMT_G711A = 5;
    public static final int FMT_G711U = 6;


    private String bizType = "unknown";
    private String fileName = null;
    private WriteThread writeThread = null;
    /**
     * Holds at most 5000 chunks. When it is full, including while no thread is taking, offer in
     * writeAppend returns false and drops the chunk instead of blocking.
     */
    private final ArrayBlockingQueue<byte[]> writeQueue = new ArrayBlockingQueue<>(5000);

    private final int fileType;

    public IotDumpFile(String bizType, int fileType) {
        this.bizType = bizType;
        this.fileType = fileType;
    }

    public boolean open() {
        // Returns false without starting a thread when no storage directory is available. Calling
        // open again starts a second thread that takes from the same queue, so chunks would be
        // split between two files.
        File dir = getExternalStorageDirectory(ContextHolder.context);

        if (dir == null) return false;

        String folderPath = dir.getAbsolutePath() + File.separator + ROOT_DIR + File.separator + DateUtil.INSTANCE.getDay();
        // The result of checkDir is ignored, so a folder that could not be made shows up only as
        // the FileNotFoundException in WriteThread.run.
        checkDir(folderPath);
        printD("open: folderPath " + folderPath);

        // The file name is bizType, an underscore, the current time and the extension chosen by
        // fileType, for example audio_up_packed_stream_<time>.pcm.
        fileName = folderPath + File.separator + (bizType + "_" + getTime() + getFileType());
        printD("open: fileName " + fileName);
        writeThread = new WriteThread(fileName);
        writeThread.start();
        return true;
    }

    /**
     * Android 10 及以上使用应用专属外部目录，以下使用外部存储根目录
     */
    private File getExternalStorageDirectory(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable, and open then
        // returns false.
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = context.getExternalFilesDir(null);
        } else {
            file = Environment.getExternalStorageDirectory();
        }
        return file;
    }

    public void writeAppend(byte[] data) {
        writeQueue.offer(data);
    }

    public void close() {
        if (writeThread != null) {
            writeThread.close();
        }
    }

    class WriteThread extends Thread {
        private boolean isRunning = true;
        private final String fileName;

        public WriteThread(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            File file = new File(fileName);
            FileOutputStream oStream = null;
            try {
                // Opens in append mode, so an existing file of the same name is extended, not
                // overwritten. If opening fails, oStream stays null, the loop is skipped and the
                // thread ends, and queued chunks are never taken.
                oStream = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            while (oStream != null && isRunning) {
                // take blocks until a chunk arrives. Write errors and interrupts are only logged,
                // so one failure neither ends the loop nor loses later chunks.
                try {
                    byte[] data = writeQueue.take();
                    oStream.write(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (oStream != null) {
                    oStream.close();
                    oStream = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void close() {
            isRunning = false;
        }
    }

    /**
     * Maps fileType to an extension; any value outside FMT_BIN to FMT_G711U gives .unknown.
     */
    private String getFileType() {
        switch (fileType) {
            case FMT_BIN:
                return ".bin";
            case FMT_TXT:
                return ".txt";
            case FMT_MJPEG:
                return ".jpg";
            case FMT_H264:
                return ".h264";
            case FMT_PCM:
                return ".pcm";
            case FMT_G711A:
                return ".g711a";
            case FMT_G711U:
                return ".g711u";

        }
        return ".unknown";
    }

    private String getTime() {
        Date date = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SS");
        return mSimpleDateFormat.format(date);
    }

    /**
     * Creates dir with its parents if it is absent, and replaces a plain file at that path with a
     * folder. Returns whether the path exists afterwards.
     */
    private boolean checkDir(String dir) {
        File file = new File(dir);

        if (file.exists()) {
            printD(file.getName() + " exists");

            if (!file.isDirectory()) {
                printD(file.getName() + " not folder, delete it and create folder");
                file.delete();
                file.mkdirs();
            }
        } else {
            printD("create: " + file.getName());
            file.mkdirs();
        }

        return file.exists();
    }

    private void printD(String str) {
        BKSmartLog.INSTANCE.d(TAG, str);
    }
}
