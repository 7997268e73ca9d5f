/*
 * Test screen that drives an IAudioRecord from buttons and saves the recorded audio as raw PCM.
 * onClick picks an action from the clicked view's tag. Start launches the recorder, sets the
 * shared volatile flag isStartSaveData, creates a fresh ByteArrayQueue and submits a
 * PcmFileWriteTask to the normal thread pool. Recorded chunks arrive in onRecording and go into
 * that queue, while the task drains the queue into record.pcm under the external cache dir. Stop
 * clears the flag, which ends the task's loop and closes the file.
 */
package com.dravavio.sdktest.voice;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.Global;
import com.dravavio.comm.module.queue.ByteArrayQueue;
import com.dravavio.comm.module.recorder.AudioRecorder;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.ThreadFactory;
import com.dravavio.qiwu.module.record.IAudioRecord;
import com.dravavio.qiwu.module.record.OnRecordListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class AudioRecorderTestFragment extends ButtonTextFragment implements View.OnClickListener, OnRecordListener  {

    private TextView tv_text;
    private AudioRecorder mAudioRecorder;
    private IAudioRecord mIAudioRecord;
    /**
     * Volatile because onClick writes it on the UI thread while the pool thread polls it in
     * PcmFileWriteTask's loop.
     */
    private volatile boolean isStartSaveData;
    /**
     * Recreated on each start and null until the first one. onRecording always writes into the
     * most recent queue.
     */
    private ByteArrayQueue mRecordByte;
    private String mExternalCacheDir;

    @Override
    protected void initEvent() {
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
        addTextName("切换系统录音", this);
        addTextName("切换alisa录音", this);
        addTextName("初始化录音组件", this);
        addTextName("开始录音", this);
        addTextName("停止录音", this);
        addTextName("播放录音", this);
        mIAudioRecord.setOnRecordListener(this);
        // Read once here. Start appends "qiwu/audio/record.pcm" to it by plain concatenation, so
        // this string's trailing separator decides where the file lands.
        mExternalCacheDir = Global.getExternalCacheDir();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Compares the view's tag with the label strings registered above; a tag matching none of
        // them does nothing.
        switch (tag){
            // Both switch cases only re-register this fragment as the listener; neither replaces
            // the recorder.
            case "切换系统录音":
                mIAudioRecord.setOnRecordListener(this);
                break;
            case "切换alisa录音":
                mIAudioRecord.setOnRecordListener(this);
                break;
            case "初始化录音组件" :
                if (mIAudioRecord != null){
                    mIAudioRecord.init();
                }
                updateText("初始化录音组件");
                break;
            case "开始录音" :
                if (mIAudioRecord != null){
                    updateText("开始录音");
                    mIAudioRecord.start();
                    // The flag is set before the task is submitted, so the task's loop does not
                    // exit on its first check.
                    isStartSaveData = true;
                    // Every start uses the same path, and the task deletes any earlier file, so
                    // only the latest recording is kept.
                    String filePath = mExternalCacheDir + "qiwu/audio/record.pcm";
                    mRecordByte = new ByteArrayQueue();
                    PcmFileWriteTask pcmFileWriteTask = new PcmFileWriteTask(filePath, mRecordByte);
                    ThreadFactory.getNormaPool().execute(pcmFileWriteTask);
                }
                break;
            case "停止录音" :
                if (mIAudioRecord != null){
                    mIAudioRecord.stop();
                }
                updateText("停止录音");
                // Clearing the flag ends the writer loop after its current read. Bytes still
                // queued at that point are not written.
                isStartSaveData = false;
                break;
        }
    }

    @Override
    public String getClassName() {
        return "录音组件测试类";
    }

    @Override
    protected void updateText(final String text) {
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public void onRecording(byte[] data, int offset, int length) {
        // Every chunk is also shown on screen as an array string through a posted update, so this
        // callback may run off the UI thread.
        updateText(Arrays.toString(data));
        // Chunks that arrive before the first start are dropped because no queue exists yet.
        if (mRecordByte != null){
            mRecordByte.write(data, length);
        }
    }

    @Override
    public void onVolume(int volume) {

    }

    /**
     * Consumer side of the queue. It opens the file, then copies up to 1024 bytes per read until
     * isStartSaveData turns false.
     */
    private class PcmFileWriteTask implements Runnable {

        private String filePath;
        private ByteArrayQueue queue;

        public PcmFileWriteTask(String filePath, ByteArrayQueue queue) {
            this.filePath = filePath;
            this.queue = queue;
        }

        @Override
        public void run() {
            byte[] data = new byte[1024];
            FileOutputStream fos = null;
            try {
                File f = new File(filePath);
                // Missing parent directories are created, and an existing file is deleted so each
                // run starts from an empty file.
                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }
                if (f.exists()) {
                    f.delete();
                }
                fos = new FileOutputStream(f);
            } catch (IllegalStateException  e) {
                Log.e("AudioRecorder", e.getMessage());
                throw new IllegalStateException(e.getMessage());
            } catch (FileNotFoundException e) {
                Log.e("AudioRecorder", e.getMessage());
            }
            while (isStartSaveData) {
                // A result of zero or less writes nothing, and the loop checks the flag and reads
                // again at once.
                int len = queue.read(data, data.length);
                if (len > 0 && fos != null) {
                    try {
                        fos.write(data, 0, len);
                    } catch (IOException e) {
                        Log.e("AudioRecorder", e.getMessage());
                    }
                }
            }
            // Closed only after the loop ends, so the file holds every chunk written before stop.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("AudioRecorder", e.getMessage());
                }
            }
        }
    }
}
