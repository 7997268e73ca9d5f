/*
 * Tests speech recognition through the IflytekAsrImpl singleton, fed with audio from
 * AudioRecordManager2. initEvent registers one listener that writes each recognition event into
 * this class's text view. The init button starts both the recognizer and the recorder, and
 * attaches a new audio source to the recognizer only after the recorder reports success. Start,
 * stop, cancel and release forward to the recognizer, and destroying the fragment releases it as
 * well.
 */
package com.dravavio.sdktest.voice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.record.AudioRecordManager2;
import com.dravavio.qiwu.module.record.IAudioProcessing;
import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.voice.component.iflytek.IflytekAsrImpl;

public class UVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {


    private static final String TAG = "UVoiceTestFragment";
    /**
     * Hides the inherited tv_text; updateText is overridden below to post to this field, so every
     * text update in this class lands here.
     */
    private TextView tv_text;

    @Override
    protected void initEvent() {


        addTextName("初始化识别引擎", this);
        addTextName("启动识别", this);
        addTextName("取消识别", this);
        addTextName("停止识别", this);
        addTextName("销毁识别", this);

        // tv_text is assigned only at the end of initEvent, so this listener depends on no
        // callback arriving before that assignment.
        IflytekAsrImpl.getInstance().setAsrListener(new IAsrListener() {
            @Override
            public void onRecordStart() {
                updateText("启动识别");
            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onArsStop() {
                // Waits 1500 ms, then appends to whatever the view shows at that moment, so the
                // stop notice follows the latest partial or final text instead of replacing it.
                Global.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateText(tv_text.getText() + "\n 识别已停止");
                    }
                }, 1500);
            }

            @Override
            public void onSpeechBegin() {
                updateText("开始说话");
            }

            @Override
            public void onSpeechEnd() {
                updateText("说话停顿");
            }

            @Override
            public void onVolume(float volume) {
                // Volume levels go only to the log, so these frequent callbacks never overwrite
                // the visible text.
                LogUtil.i(TAG, "声音:" + volume);
            }

            @Override
            public void onPartialText(String partialText) {
                updateText("临时文本：" + partialText);
            }

            @Override
            public void onFinishText(String finishText) {
                updateText("最终文本：" + finishText);
            }

            @Override
            public void onFinishError(int code, String message) {
                updateText("识别出错--errCode" + code + "  msg:" + message);
            }
        });

        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(0xff000000);
    }

    @Override
    public String getClassName() {
        return "声翰语音测试";
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();

        switch (name) {
            case "初始化识别引擎":
                // Recognizer and recorder initialization are started independently, with no
                // ordering between their callbacks.
                IflytekAsrImpl.getInstance().init(new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("识别引擎初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {
                        updateText("识别引擎初始化失败 code:" + errCode + "  error:" + errMsg);
                    }
                });

                // On recorder success, a new audio source is created and handed to the recognizer.
                // On failure, nothing is attached and nothing is shown, so a later start has no
                // source set from this fragment.
                AudioRecordManager2.getInstance().init(new IAudioProcessing.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        IAudioSource audioSource = AudioRecordManager2.getInstance().createAudioSource();
                        IflytekAsrImpl.getInstance().setAudioSource(audioSource);
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {

                    }
                });
                break;

            case "启动识别":
                IflytekAsrImpl.getInstance().start();
                break;
            case "停止识别":
                IflytekAsrImpl.getInstance().stop();
                break;
            case "取消识别":
                IflytekAsrImpl.getInstance().cancel();
                break;
            case "销毁识别":
                IflytekAsrImpl.getInstance().release();
                break;
            default:
                break;


        }

    }

    @Override
    protected void updateText(final String content) {
        // View.post queues setText onto the view's UI thread, so listener callbacks arriving on
        // any thread can call updateText.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(content);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recognizer is released here as well as by its button, so pressing that button first
        // leads to a second release call on destroy.
        IflytekAsrImpl.getInstance().release();
    }
}
