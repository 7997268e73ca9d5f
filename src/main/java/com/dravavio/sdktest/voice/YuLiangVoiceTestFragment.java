/*
 * Test screen that adds a text area and eight labelled buttons, and sends every press through
 * onClick, which matches the press by its label. The first button initializes the
 * AudioProcessingImpl singleton and shows either success or the error message. It also registers a
 * wakeup listener on b.a() whose callback shows the id with a running count. Other buttons start
 * and stop recording or start and stop b.a(), and the last three labels have empty cases.
 * onDestroy stops both and clears the listener.
 */
package com.dravavio.sdktest.voice;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.record.IAudioProcessing;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.voice.component.classic.AudioProcessingImpl;
import com.dravavio.voice.component.a.b;

public class YuLiangVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {
    public static final String TAG = "YuLiangVoiceTestFragment";

    @Override
    protected void initEvent() {
        tv_text = addText(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);

        addTextName("初始化sdk引擎", this);
        addTextName("启动录音", this);
        addTextName("停止录音", this);
        addTextName("启动唤醒", this);
        addTextName("停止唤醒", this);
        addTextName("初始化AIUI引擎", this);
        addTextName("启动识别", this);
        addTextName("关闭识别", this);
    }

    @Override
    public void onClick(View v) {
        // The cases repeat the labels passed to addTextName, so a label changed in one place must
        // change in the other. A null tag would throw NullPointerException in the string switch.
        String name = (String) v.getTag();
        switch (name) {
            case "初始化sdk引擎":
                AudioProcessingImpl.getInstance().init(new IAudioProcessing.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "onInitSucceed");
                        updateText("初始化成功");
                    }

                    @Override
                    public void onInitError(int code, String msg) {
                        LogUtil.i(TAG, "onInitError:" + msg);
                        updateText("初始化失败：" + msg);
                    }
                });

                b.a().setWakeupListener(new IWakeupListener() {
                    @Override
                    public void onWakeUp(String id) {
                        // count is incremented before use and never reset, so the first wakeup
                        // with id x shows a text ending in x1 and the third ends in x3.
                        updateText("唤醒成功：" + id + (++count));
                    }

                    @Override
                    public void onWakeupStateChange(int code, String msg) {

                    }
                });

                break;
            case "启动录音":
                AudioProcessingImpl.getInstance().start();
                // Set once start returns, whether or not recording actually began, so onDestroy
                // calls stop for any start pressed here.
                recording = true;

                break;
            case "停止录音":
                AudioProcessingImpl.getInstance().stop();
                recording = false;
                break;
            case "启动唤醒":
                b.a().start();
                break;
            case "停止唤醒":
                b.a().stop();
                break;

            // These three labels have buttons but no action yet; pressing them only breaks out of
            // the switch.
            case "初始化AIUI引擎":
                break;
            case "启动识别":
                break;
            case "关闭识别":
                break;

        }
    }


    private int count;
    /**
     * True after this screen started recording and until it stops it; onDestroy stops only a
     * recording started here.
     */
    private boolean recording;

    @Override
    public void onDestroy() {
        if (recording) {
            AudioProcessingImpl.getInstance().stop();
        }
        b.a().stop();
        // Passing null replaces the listener registered by the first button, which holds a
        // reference to this fragment.
        b.a().setWakeupListener(null);
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        return "鱼亮语音测试类";
    }
}
