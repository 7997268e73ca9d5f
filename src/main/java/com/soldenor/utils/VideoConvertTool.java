/*
 * Collects video files byte for byte into one in-memory buffer and writes it out for a watch dial.
 * convertVideo appends each new file and returns where it starts in the buffer, reusing the stored
 * offset for a path it has seen. writeDataToBin writes the whole buffer and drops the shared
 * instance.
 */
package com.soldenor.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/*

    视频转码：

    1.打开VideoConvertTool工具实例
    VideoConvertTool.getInstance();

    2.转换视频文件，返回在视频数据中的偏移
    VideoConvertTool.convertVideo(String path)
        参数：
            String path：视频文件路径

    3.导出视频文件数据
    VideoConvertTool.writeDataToBin(new DataOutputStream(outputStream));
        参数：
            DataOutputStream：视频文件的输出流
 */

public class VideoConvertTool {

    private static final String TAG = "DialConvertTool_VideoConvertTool";

    private static VideoConvertTool instance;
    private int videoNum = 0;
    /**
     * videoName and videoIndex are parallel lists: the path at position i starts at byte
     * videoIndex[i] of videoData.
     */
    private List<String> videoName = new ArrayList<>();
    private List<Integer> videoIndex = new ArrayList<>();
    private ByteArrayOutputStream videoData = new ByteArrayOutputStream();


    private VideoConvertTool() {
    }
    public static VideoConvertTool getInstance() {
        if (instance == null) {
            instance = new VideoConvertTool();
        }
        return instance;
    }

    /**
     * Returns a starting byte offset, not a count: a 1000-byte file added first returns 0, a
     * second file returns 1000, and the first path again returns 0 without rereading. The whole
     * file is read into one buffer sized from the channel.
     */
    public int convertVideo(String path) throws IOException {
        int currentIndex;
        int currentIndex2;
        if (this.videoName.contains(path)) {
            currentIndex = this.videoName.indexOf(path);
            return this.videoIndex.get(currentIndex);
        } else {
            try (FileInputStream fileInputStream = new FileInputStream(path); FileChannel fileChannel = fileInputStream.getChannel()) {
                ByteBuffer buffer = ByteBuffer.allocate((int) fileChannel.size());
                fileChannel.read(buffer);
                byte[] bufferBytes = buffer.array();
                currentIndex = this.videoData.size();
                this.videoName.add(path);
                this.videoIndex.add(currentIndex);
                this.videoData.write(bufferBytes);
                this.videoNum += 1;
                currentIndex2 = this.videoData.size();

                Log.i(TAG, "currentIndex: " + currentIndex);
                Log.i(TAG, "currentIndex2: " + currentIndex2);
            }
            return currentIndex;
        }
    }

    public void writeDataToBin(DataOutputStream bin) throws IOException {

        Log.i(TAG, "videoData: " + videoData.toByteArray().length);

        bin.write(videoData.toByteArray());
        // The next dial starts from an empty tool, so its videos and offsets count from zero.
        instance = null;
    }

}
