/*
 * Exercises three singletons, UscWakeupEngine, UscAsrEngine and UscTtsEngine, from one button list
 * grouped into wake-up, recognition and speech sections. initEvent registers a wake-up listener
 * and a recognition listener, and both report into this class's own text view. onClick routes each
 * label to init, configuration, start, stop or release on the matching engine. A counter field
 * numbers successive wake-ups, and onDestroy releases all three engines regardless of their state.
 */
package com.dravavio.sdktest.voice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.asr.AsrTask;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.voice.component.d.UscAsrEngine;
import com.dravavio.voice.component.d.UscTtsEngine;
import com.dravavio.voice.component.d.UscWakeupEngine;

import java.util.ArrayList;
import java.util.List;

public class UscVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {


    private static final String TAG = "UscVoiceTestFragment";
    /**
     * Hides the inherited tv_text; the overridden updateText below writes to this field instead.
     */
    private TextView tv_text;
    /**
     * Number of wake-ups seen since the fragment was created; only onWakeUp changes it, and
     * nothing resets it.
     */
    private int count;

    @Override
    protected void initEvent() {

        addTextName("初始化唤醒引擎", this);
        addTextName("设置唤醒词", this);
        addTextName("启动唤醒", this);
        addTextName("停止唤醒", this);
        addTextName("销毁唤醒", this);

        addTextName("初始化识别引擎", this);
        addTextName("启动识别", this);
        addTextName("取消识别", this);
        addTextName("停止识别", this);
        addTextName("销毁识别", this);

        addTextName("初始化tts播报", this);
        addTextName("开始播放", this);
        addTextName("设置音量", this);
        addTextName("暂停播放", this);
        addTextName("恢复播放", this);
        addTextName("停止播放", this);
        addTextName("销毁tts播放", this);

        UscWakeupEngine.getInstance().setWakeupListener(new IWakeupListener() {
            @Override
            public void onWakeUp(String wakeupWord) {
                // The log reads count before the increment while the text uses ++count, so the
                // first wake-up logs the word followed by 0 but displays it followed by 1.
                LogUtil.i(TAG, "唤醒成功:" + wakeupWord + count);
                updateText("唤醒成功:" + wakeupWord + (++count));
            }

            @Override
            public void onWakeupStateChange(int wakeupSate, String msg) {
                // State codes and messages are passed through unmapped to both the log and the
                // text view.
                LogUtil.i(TAG, "唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
                updateText("唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
            }
        });


        // Registered before tv_text is assigned at the end of initEvent, so every handler that
        // touches the view relies on callbacks starting only after that.
        UscAsrEngine.getInstance().setAsrListener(new IAsrListener() {
            @Override
            public void onRecordStart() {
                updateText("启动识别");

            }

            @Override
            public void onRecordStop() {
                // Unlike UVoiceTestFragment, the end of recording is reported on screen here.
                updateText("停止说话");
            }

            @Override
            public void onArsStop() {
                // After 1500 ms, appends the stop notice to the text shown at that moment, keeping
                // the last recognized text visible above it.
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
                // Volume is only logged, so the frequent level callbacks do not replace
                // recognition text on screen.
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
        return "云之声语音测试";
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();
        // The clicked view's tag must equal one of these case strings, which repeat the labels
        // given to addTextName.
        switch (name) {
            case "初始化唤醒引擎":
                UscWakeupEngine.getInstance().init(new IWakeup.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "云之声唤醒初始化成功");
                        updateText("云之声唤醒初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {
                        LogUtil.i(TAG, "云之声唤醒初始化失败 code:" + errCode + " error:" + errMsg);
                        updateText("云之声唤醒初始化失败 code:" + errCode + " error:" + errMsg);
                    }
                });
                break;
            case "设置唤醒词":
                // A new single-element list holding one fixed wake phrase is built on each click;
                // setting words is a separate button from init and start, so the tester chooses
                // the order of presses.
                List<String> wakeupWords = new ArrayList<>();
                wakeupWords.add("你好晓悟");
                UscWakeupEngine.getInstance().setWakeupWords(wakeupWords);
                break;
            case "启动唤醒":
                UscWakeupEngine.getInstance().start();
                break;
            case "停止唤醒":
                UscWakeupEngine.getInstance().stop();
                break;
            case "销毁唤醒":
                UscWakeupEngine.getInstance().release();
                break;

            case "初始化识别引擎":
                UscAsrEngine.getInstance().init(new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("识别引擎初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {
                        updateText("识别引擎初始化失败 code:" + errCode + "  error:" + errMsg);
                    }
                });
                break;
            case "启动识别":

                // Both task callbacks are empty, so recognition results appear only through the
                // listener registered in initEvent.
                AsrTask task = new AsrTask() {
                    @Override
                    public void onArsSucceed(String result) {

                    }

                    @Override
                    public void onArsFail() {

                    }
                };
                // isKeepAsr is set on the task before it is handed to start, which is the only
                // call that passes the task to the engine.
                task.isKeepAsr = true;
                UscAsrEngine.getInstance().start(task);
                break;
            case "停止识别":
                UscAsrEngine.getInstance().stop();
                break;
            case "取消识别":
                UscAsrEngine.getInstance().cancel();
                break;
            case "销毁识别":
                UscAsrEngine.getInstance().release();
                break;

            case "初始化tts播报":
                UscTtsEngine.getInstance().init(new ITTS.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("usc tts初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {
                        updateText("usc tts初始化失败  code:" + errCode + "   error:" + errMsg);
                    }
                });
                break;
            case "开始播放":

                // Plays directly on the click thread with the same fixed sentence and code mapping
                // as TencentVoiceTestFragment, but without a log line, so codes outside -1 to 2
                // leave no trace.
                UscTtsEngine.getInstance().play("今天天气怎么样", new ITTS.ITTSCallBack() {
                    @Override
                    public void onResult(int errCode) {
                        switch (errCode) {
                            case -1:
                                updateText("播报出错");
                                break;
                            case 0:
                                updateText("播报完成");
                                break;
                            case 1:
                                updateText("播报开始");
                                break;
                            case 2:
                                updateText("播报被取消");
                                break;
                        }
                    }
                });
                break;
            case "设置音量":
                // Fixed volume of 1; the screen offers no way to choose another value.
                UscTtsEngine.getInstance().setVolume(1);
                break;
            case "暂停播放":
                UscTtsEngine.getInstance().pause();
                break;
            case "恢复播放":
                UscTtsEngine.getInstance().resume();
                break;
            case "停止播放":
                UscTtsEngine.getInstance().stop();
                break;
            case "销毁tts播放":
                UscTtsEngine.getInstance().release();
                break;
            default:
                break;


        }
    }

    @Override
    protected void updateText(final String content) {
        // View.post runs setText on the view's UI thread, so wake-up and recognition callbacks can
        // update the text from any thread.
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
        // All three engines are released even if they were never initialized or were already
        // released by their buttons.
        UscWakeupEngine.getInstance().release();
        UscAsrEngine.getInstance().release();
        UscTtsEngine.getInstance().release();
    }
}
