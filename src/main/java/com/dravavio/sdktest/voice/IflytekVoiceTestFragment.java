/*
 * Drives the iFlytek speech recognizer singleton from a test screen of labeled buttons and shows
 * its events as text. initEvent registers five buttons, installs one recognition listener on the
 * shared IflytekAsrImpl instance and creates the output TextView. onClick maps each tapped label
 * to initialize, start, cancel, stop or release on that same instance. Listener callbacks and init
 * results reach the screen through updateText, which replaces the whole text each time. Each final
 * result schedules a fresh start, so recognition keeps cycling once started, and onDestroy
 * releases the engine.
 */
package com.dravavio.sdktest.voice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.voice.component.iflytek.IflytekAsrImpl;

import java.util.HashMap;
import java.util.Map;

public class IflytekVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private static final String TAG = "IflytekVoiceTestFragment";


    private TextView tv_text;


    @Override
    protected void initEvent() {

        addTextName("初始化识别引擎", this);
        addTextName("启动识别", this);
        addTextName("取消识别", this);
        addTextName("停止识别", this);
        addTextName("销毁识别", this);

        // The listener is installed on the singleton before any button can be tapped, so events
        // from the first initialize onward reach this screen.
        IflytekAsrImpl.getInstance().setAsrListener(new IAsrListener() {
            @Override
            public void onRecordStart() {
                updateText("启动识别");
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
            public void onRecordStop() {
                updateText("停止说话");
            }

            @Override
            public void onVolume(float vol) {
                // Volume levels go only to the log; every other event replaces the displayed text.
                LogUtil.i(TAG, "声音:" + vol);
            }

            @Override
            public void onPartialText(String text) {
                updateText("临时文本：" + text);
            }

            @Override
            public void onFinishText(String text) {
                updateText("最终文本：" + text);

                // restart recognition shortly after each final result
                Global.getBackgroundHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the background handler rather than the main thread. Nothing
                        // in onClick or onDestroy removes the pending runnable, so a stop, cancel
                        // or release tapped within 500 ms of a final result is still followed by a
                        // new start.
                        IflytekAsrImpl.getInstance().start();
                    }
                }, 500);

            }

            @Override
            public void onFinishError(int errCode, String msg) {
                updateText("识别出错--errCode" + errCode + "  msg:" + msg);
            }

            @Override
            public void onArsStop() {
                // tv_text is read when the 1500 ms delay ends, not when the stop arrives. The stop
                // notice is therefore appended beneath whatever was shown last, such as a final
                // text that came in meanwhile.
                Global.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateText(tv_text.getText() + "\n 识别已停止");
                    }
                }, 1500);
            }
        });

        // Created last in initEvent; updateText dereferences tv_text, so it must be assigned
        // before any listener or init callback posts text.
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String and matched against the same literals given to addTextName
        // above. A null tag makes the String switch throw NullPointerException, and an unmatched
        // tag does nothing.
        String text = (String) v.getTag();
        switch (text) {

            case "初始化识别引擎":
                // Initialization takes a one-entry map keyed iflytek_app_id. Its outcome comes
                // back only through the callback below.
                Map<String, Object> info = new HashMap<>();
                info.put("iflytek_app_id", "YOUR_IFLYTEK_APP_ID");

                IflytekAsrImpl.getInstance().initialize(info, new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("识别引擎初始化成功");
                    }

                    @Override
                    public void onInitError(int errorCode, String errorMsg) {
                        updateText("识别引擎初始化失败 code:" + errorCode + "  error:" + errorMsg);
                    }
                });

                break;

            case "启动识别":
                IflytekAsrImpl.getInstance().start();
                break;
            case "取消识别":
                IflytekAsrImpl.getInstance().cancel();
                break;
            case "停止识别":
                IflytekAsrImpl.getInstance().stop();
                break;
            case "销毁识别":
                IflytekAsrImpl.getInstance().release();
                break;

        }
    }


    @Override
    protected void updateText(String text) {
        // View.post runs setText on the UI thread, so recognizer and background-thread callbacks
        // can call this; each call replaces the text rather than appending.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public String getClassName() {
        return "讯飞语音测试";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared engine after the superclass teardown when the fragment is destroyed.
        IflytekAsrImpl.getInstance().release();
    }
}
