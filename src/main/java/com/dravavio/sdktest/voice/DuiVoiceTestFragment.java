/*
 * Test screen that exercises the DuiWakeup, DuiAsr and DuiTts singletons through buttons and shows
 * their results in one text view. initEvent creates the buttons, initialises AudioRecordManager2,
 * and registers one recognition listener and two wakeup listeners (slots 0 and 1). onClick then
 * dispatches on the button's tag string to init, start, stop or release an engine. Every status
 * message goes through updateText, which posts to tv_text so that callbacks from engine threads
 * change the view on its UI thread. The recognizer receives its audio source from
 * AudioRecordManager2 only inside its init success callback.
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
import com.dravavio.qiwu.module.record.AudioRecordManager2;
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.qiwu.module.wakeup.WakeupWord;
import com.dravavio.voice.component.dui.DuiAsr;
import com.dravavio.voice.component.dui.DuiTts;
import com.dravavio.voice.component.dui.DuiWakeup;

import java.util.ArrayList;
import java.util.List;

public class DuiVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private static final String TAG = DuiVoiceTestFragment.class.getSimpleName();

    /**
     * Assigned at the end of initEvent; updateText and the delayed stop message both read it.
     */
    private TextView tv_text;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // The tag equals the label passed to addTextName, so each case string must match a button
        // label exactly; a label with no case, such as the volume button, does nothing.
        switch (tag){

            case "初始化语音引擎（唤醒/识别）":
                // The combined button starts both inits at once and each reports on its own, so
                // the two success messages may arrive in either order and the later one replaces
                // the earlier text.
                DuiWakeup.getInstance().init(new IWakeup.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "思必驰唤醒初始化成功");
                        updateText("思必驰唤醒初始化成功");
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("思必驰唤醒初始化失败 code:" + code + " error:" + error);
                    }
                });
                DuiAsr.getInstance().init(new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "思必驰识别初始化成功");
                        updateText("思必驰识别初始化成功");
                        // The recognizer gets a new audio source from AudioRecordManager2 only
                        // after its init succeeds; the separate recognition init button does the
                        // same.
                        DuiAsr.getInstance().setAudioSource(AudioRecordManager2.getInstance().createAudioSource());
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("思必驰识别初始化失败 code:" + code + " error:" + error);
                    }
                });
                break;
            case "销毁唤醒":
                DuiWakeup.getInstance().release();
                break;
            case "销毁识别":
                DuiAsr.getInstance().release();
                break;
            case "销毁tts播放" :
                DuiTts.getInstance().release();
                break;
            // Runs the same wakeup init as the combined button, without the log line.
            case"初始化唤醒引擎" :
                DuiWakeup.getInstance().init(new IWakeup.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("思必驰唤醒初始化成功");
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("思必驰唤醒初始化失败 code:" + code + " error:" + error);
                    }
                });
                break;
            case"设置唤醒词" :
                List<WakeupWord> priority = new ArrayList<>();
                priority.add(new WakeupWord("设置唤醒词"));
                priority.add(new WakeupWord("暂停播放"));
                priority.add(new WakeupWord("音乐模式"));
                priority.add(new WakeupWord("音乐空调"));
                priority.add(new WakeupWord("音乐音乐"));
                priority.add(new WakeupWord("打开下一首"));
                priority.add(new WakeupWord("列表循环"));
                priority.add(new WakeupWord("不是吧"));
                priority.add(new WakeupWord("好的好的"));
                priority.add(new WakeupWord("英国大选"));
                priority.add(new WakeupWord("可口可乐"));
                priority.add(new WakeupWord("英雄联盟"));
                priority.add(new WakeupWord("好事多磨"));
                priority.add(new WakeupWord("你好你好"));
                DuiWakeup.getInstance().setWakeupWordsType(1, priority);
                break;
            case "初始化识别引擎" :
                DuiAsr.getInstance().init(new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("思必驰识别初始化成功");
                        DuiAsr.getInstance().setAudioSource(AudioRecordManager2.getInstance().createAudioSource());
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("思必驰识别初始化失败 code:" + code + " error:" + error);
                    }
                });
                break;
            // Start, stop and cancel only forward to DuiAsr; progress and text come back through
            // the listener set in initEvent.
            case"启动识别":
                DuiAsr.getInstance().start();
                break;
            case"停止识别" :
                DuiAsr.getInstance().stop();
                break;
            case"取消识别" :
                DuiAsr.getInstance().cancel();
                break;
            // Wakeup results come back through the listeners registered under slots 0 and 1 in
            // initEvent.
            case"启动唤醒" :
                DuiWakeup.getInstance().start();

                break;
            case"停止唤醒" :
                DuiWakeup.getInstance().stop();
                break;
            case "初始化tts播报" :
                DuiTts.getInstance().init(new ITTS.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("思必驰tts初始化成功");
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("思必驰tts初始化失败：code:" + code + "  error:" + error);
                    }
                });
                break;
            case "开始播放" :
                // Speaks a fixed sentence and ignores the result code passed to the callback.
                DuiTts.getInstance().play("今天天气如何", new ITTS.ITTSCallBack() {
                    @Override
                    public void onResult(int i) {
                    }
                });
                break;
            // Pause, resume and stop act on the current speech and report nothing to the screen.
            case "暂停播放" :
                DuiTts.getInstance().pause();
                break;
            case "恢复播放" :
                DuiTts.getInstance().resume();
                break;
            case "停止播放" :
                DuiTts.getInstance().stop();
                break;
        }
    }

    @Override
    protected void initEvent() {
        addTextName("初始化语音引擎（唤醒/识别）",this);
        addTextName("初始化唤醒引擎",this);
        addTextName("设置唤醒词",this);
        addTextName("启动唤醒",this);
        addTextName("停止唤醒",this);
        addTextName("销毁唤醒",this);
        addTextName("初始化识别引擎",this);
        addTextName("启动识别",this);
        addTextName("取消识别",this);
        addTextName("停止识别",this);
        addTextName("销毁识别",this);
        addTextName("初始化tts播报",this);
        addTextName("开始播放",this);
        addTextName("设置音量",this);
        addTextName("暂停播放",this);
        addTextName("恢复播放",this);
        addTextName("停止播放",this);
        // Initialised with null before the recognizer can ask it for an audio source in its init
        // callback.
        AudioRecordManager2.getInstance().init(null);
        // Registered before any engine init; every callback except onVolume and onRecordStop
        // overwrites the text view.
        DuiAsr.getInstance().setAsrListener(new IAsrListener() {
            @Override
            public void onRecordStart() {
                updateText("启动识别");
            }

            @Override
            public void onSpeechBegin() {
                updateText("开始说话");
            }

            @Override
            public void onVolume(float v) {

            }

            @Override
            public void onSpeechEnd() {
                updateText("说话停止");
            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onPartialText(String s) {
                updateText("临时文本：" + s);
            }

            @Override
            public void onFinishText(String s) {
                updateText("最终文本：" + s);
            }

            @Override
            public void onFinishError(int i, String s) {
                updateText("识别出错--errCode" + i + "  msg:" + s);
            }

            @Override
            public void onArsStop() {
                // Waits 1500 ms, then appends the stop notice on a new line to whatever text is
                // shown at that moment instead of replacing it, so a final result stays visible
                // above the notice.
                Global.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateText(tv_text.getText() + "\n 识别已停止");
                    }
                },1500);
            }
        });
        // Slot 0 listener; its wake message appends the shared count, pre-incremented, so the
        // first wake shows the word followed directly by 1.
        DuiWakeup.getInstance().addWakeupListener(0,new IWakeupListener() {
            @Override
            public void onWakeUp(String s) {
                updateText("主唤醒词唤醒成功:" + s + ++count);
            }

            @Override
            public void onWakeupStateChange(int wakeupSate, String msg) {
                updateText("主唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
            }
        });
        // Slot 1 listener; it increments the same count as slot 0, so after one wake in each slot
        // the second message ends in 2.
        DuiWakeup.getInstance().addWakeupListener(1, new IWakeupListener() {
            @Override
            public void onWakeUp(String s) {
                updateText("副唤醒词唤醒成功:" + s + ++count);
            }

            @Override
            public void onWakeupStateChange(int wakeupSate, String msg) {
                updateText("副唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
            }
        });
        // Assigned after the listeners are registered; only updateText and the delayed stop
        // message read it.
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    protected void updateText(final String text) {
        // Posting to the view runs setText on its UI thread whatever thread the engine callback
        // used, and each call replaces the whole text.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }
    /**
     * Counts wakeups across both wakeup listeners for the life of this fragment instance; nothing
     * resets it.
     */
    private int count = 0;

    @Override
    public String getClassName() {
        return "思必驰语音测试";
    }
}
