/*
 * Test screen for AudioRecorder whose five buttons check mic availability, create a PCM file,
 * start and stop capture, and play the file back, with status shown in a black TextView. Create
 * and play both use the file name test.pcm. The recorder's listener reports captured buffers and
 * completion. The listener callbacks and the button handlers all write status through updateText,
 * which posts to the TextView, so text changes land on the UI thread even if the recorder calls
 * back from another thread.
 */
package com.dravavio.sdktest.other;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.module.recorder.AudioRecorder;
import com.dravavio.comm.test.ButtonTextFragment;

import java.util.Arrays;

public class AudioRecorderTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private AudioRecorder mAudioRecorder;
    private TextView tv_text;

    @Override
    protected void initEvent() {
        addTextName("判断录音通道是否被占用", this);
        addTextName("创建录音文件", this);
        addTextName("开始录音", this);
        addTextName("停止录音", this);
        addTextName("播放录音", this);
        mAudioRecorder = new AudioRecorder();
        // -1 is LayoutParams.MATCH_PARENT, so the status text fills its parent's width and height.
        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(Color.BLACK);
        mAudioRecorder.setListener(new AudioRecorder.RecordStreamListener() {

            // Time of the last buffer shown; it starts at 0, so the first buffer is always
            // displayed.
            private long lastRecordTime;

            @Override
            public void onRecording(byte[] audioData, int offsetInBytes, int sizeInBytes) {
                // Throttles display to one buffer per 16 ms. For example, if the last update was
                // at t=1000 ms, a buffer at 1010 is not shown, while one at 1017 is shown and
                // moves the mark to 1017.
                if (System.currentTimeMillis() - lastRecordTime > 16) {
                    updateText("录音中:" + Arrays.toString(audioData));
                    lastRecordTime = System.currentTimeMillis();
                }
            }

            @Override
            public void finishRecord() {
                updateText("录音完成");
            }
        });
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag) {
            case "创建录音文件":
                mAudioRecorder.createDefaultAudio("test.pcm");
                updateText("创建录音文件");
                break;
            case "开始录音":
                mAudioRecorder.startRecord();
                updateText("开始录音");
                break;
            case "停止录音":
                // No text is set here; the completion message only appears through the listener's
                // finishRecord.
                mAudioRecorder.stopRecord();
                break;
            case "播放录音":
                updateText("播放录音");
                //播放录音
                mAudioRecorder.play(mAudioRecorder.getPcmFileAbsolutePath("test.pcm"), new AudioRecorder.AudioPlayCallBack() {
                    @Override
                    public void onCompletion() {
                        updateText("播放完毕");
                    }
                });
                break;
            case "判断录音通道是否被占用":
                // true is reported as the channel being free and false as occupied.
                boolean availability = mAudioRecorder.validateMicAvailability();
                updateText(availability ? "录音通道未被占用" : "录音通道已被占用");
                break;
        }
    }

    @Override
    protected void updateText(final String text) {
        // post puts the update on the TextView's UI thread queue, so callers on any thread are
        // applied in the order they posted.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public String getClassName() {
        return "录音测试类";
    }
}
