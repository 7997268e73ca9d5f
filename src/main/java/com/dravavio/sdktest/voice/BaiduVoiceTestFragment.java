/*
 * Test screen for the wakeup, speech recognition and TTS singletons. initEvent adds one button per
 * action and registers wakeup and recognition listeners that report events as text. onClick maps
 * each button tag to init, start, stop, cancel, pause, resume, volume or release calls on the
 * matching getInstance() object. Init results and TTS playback status arrive through callbacks
 * passed with those calls. All text goes through updateText, which posts to tv_text. onDestroy
 * releases all three singletons.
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
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.voice.component.baidu.BaiduAsrImpl;
import com.dravavio.voice.component.baidu.BaiduTtsImpl;
import com.dravavio.voice.component.baidu.BaiduWakeupImpl;

public class BaiduVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {

    private static final String TAG = "BaiduVoiceTestFragment";
    private TextView tv_text;
    /**
     * Counts wakeups on this fragment. Only the on-screen message increments it.
     */
    private int count;

    @Override
    protected void initEvent() {
        addTextName("初始化唤醒引擎", this);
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

        // Listeners are set on the objects returned by getInstance(), so they report into this
        // fragment's text view.
        BaiduWakeupImpl.getInstance().setWakeupListener(new IWakeupListener() {
            @Override
            public void onWakeUp(String key) {
                // The log shows count before the increment and the screen shows it after. On the
                // first wakeup the log ends in 0 and the text ends in 1.
                LogUtil.i(TAG, "唤醒成功:" + key  + count);
                updateText("唤醒成功:" + key + ++count);
            }

            @Override
            public void onWakeupStateChange(int wakeupSate, String msg) {
                LogUtil.i(TAG, "唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
                updateText("唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
            }
        });

        BaiduAsrImpl.getInstance().setAsrListener(new IAsrListener() {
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
            public void onVolume(float volumePercent) {
                // Volume updates go only to the log, so the screen keeps the last status message.
                LogUtil.i(TAG, "声音:" + volumePercent);
            }

            @Override
            public void onPartialText(String result) {
                updateText("临时文本：" + result);
            }

            @Override
            public void onFinishText(String result) {
                updateText("最终文本：" + result);
            }

            @Override
            public void onFinishError(int errorCode, String errorMessage) {
                updateText("识别出错--errCode" + errorCode +"  msg:" +errorMessage);
            }

            // Runs 1500 ms later on the main handler and appends a line to whatever tv_text shows
            // at that moment. Any text shown in between is kept above the added line.
            @Override
            public void onArsStop() {
                Global.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateText(tv_text.getText() + "\n 识别已停止");
                    }
                }, 1500);
            }
        });

        // tv_text is created after the listeners are registered. updateText dereferences it, so no
        // callback may arrive before this line has run.
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Each case matches one label registered in initEvent; an unknown tag does nothing.
        switch (tag){
            case "初始化唤醒引擎" :
                // The init outcome arrives through the callback, and both success and failure are
                // logged as well as shown.
                BaiduWakeupImpl.getInstance().init(new IWakeup.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "百度唤醒初始化成功");
                        updateText("百度唤醒初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode, String errMessage) {
                        LogUtil.i(TAG, "百度唤醒初始化失败 code:" + errCode + " error:" + errMessage);
                        updateText("百度唤醒初始化失败 code:" + errCode + " error:" + errMessage);
                    }
                });
                break;
            case "启动唤醒" :
                // Start, stop and release are issued without checking whether init has succeeded.
                BaiduWakeupImpl.getInstance().start();
                break;
            case "停止唤醒" :
                BaiduWakeupImpl.getInstance().stop();
                break;
            case "销毁唤醒" :
                BaiduWakeupImpl.getInstance().release();
                break;
            case "初始化识别引擎" :
                // Success or failure is reported only on screen, not in the log.
                BaiduAsrImpl.getInstance().init(new IAsr.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("识别引擎初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode, String errMessage) {
                        updateText("识别引擎初始化失败 code:" + errCode + "  error:" + errMessage);
                    }
                });
                break;
            case "启动识别" :
                BaiduAsrImpl.getInstance().start();
                break;
            case "取消识别" :
                BaiduAsrImpl.getInstance().cancel();
                break;
            case "停止识别" :
                BaiduAsrImpl.getInstance().stop();
                break;
            case "销毁识别" :
                BaiduAsrImpl.getInstance().release();
                break;
            case "初始化tts播报" :
                BaiduTtsImpl.getInstance().init(new ITTS.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("百度tts初始化成功");
                    }

                    @Override
                    public void onInitError(int code, String error) {
                        updateText("百度tts初始化失败  code:" + code + "   error:" + error);
                    }
                });
                break;
            case "开始播放" :
                // Speaks a fixed test sentence. Status codes map to messages: 1 started, 0
                // finished, -1 error, 2 cancelled. Any other value leaves the text unchanged.
                BaiduTtsImpl.getInstance().play("今天天气怎么样", new ITTS.ITTSCallBack() {
                    @Override
                    public void onResult(int status) {
                        switch (status){
                            case 1 :
                                updateText("播报开始");
                                break;
                            case 0 :
                                updateText("播报完成");
                                break;
                            case -1 :
                                updateText("播报出错");
                                break;
                            case 2 :
                                updateText("播报被取消");
                                break;
                        }
                    }
                });
                break;
            case "设置音量" :
                // Always passes 1f; this button has no other level.
                BaiduTtsImpl.getInstance().setVolume(1f);
                break;
            case "暂停播放" :
                // Pause, resume and stop act on whatever the TTS instance is currently playing.
                BaiduTtsImpl.getInstance().pause();
                break;
            case "恢复播放" :
                BaiduTtsImpl.getInstance().resume();
                break;
            case "停止播放" :
                BaiduTtsImpl.getInstance().stop();
                break;
            case "销毁tts播放" :
                BaiduTtsImpl.getInstance().release();
                break;
        }
    }

    @Override
    public String getClassName() {
        return "百度语音测试";
    }

    /**
     * Posting through tv_text means callbacks from worker threads update the view on its UI
     * thread.
     */
    @Override
    protected void updateText(final String text) {
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    /**
     * Releases all three singletons when the screen goes away, including ones that were never
     * initialized here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BaiduWakeupImpl.getInstance().release();
        BaiduAsrImpl.getInstance().release();
        BaiduTtsImpl.getInstance().release();
    }
}
