/*
 * Exercises the wakeup, speech recognition and text-to-speech modules fetched from ModuleManager
 * on a test screen of labeled buttons. initEvent looks up the three modules, registers the
 * buttons, attaches listeners for wakeup and recognition events and creates the output TextView.
 * onClick turns each label into one call on one module: either switching its engine through
 * IVoiceExtension, or driving its lifecycle (init, start, stop, release, plus play, pause, resume
 * and volume for TTS). The module fields are set once in initEvent and shared by every button, and
 * all results reach the screen through updateText. Wakeup words are applied only after wakeup init
 * succeeds.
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
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.business.IVoiceExtension;
import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;

import java.util.ArrayList;
import java.util.List;

public class QiWuVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private static final String TAG = "QiWuVoiceTestFragment";


    private TextView tv_text;
    private IWakeup mIWakeup;
    private IAsr mAsr;
    private ITTS mTts;
    /**
     * Filled at the start of initEvent and passed whole to setWakeupWords after a successful
     * wakeup init.
     */
    private List<String> words = new ArrayList<>();
    /**
     * Number of wakeups seen since the fragment was created; it is never reset.
     */
    private int count;

    @Override
    protected void initEvent() {
        words.add("你好晓悟");
        words.add("晓悟你好");

        // module types: 0 = wakeup, 1 = asr, 2 = tts
        mIWakeup = (IWakeup) ModuleManager.getAppService(0);
        mAsr = (IAsr) ModuleManager.getAppService(1);
        mTts = (ITTS) ModuleManager.getAppService(2);

        addTextName("切换百度唤醒引擎", this);
        addTextName("切换云之声唤醒引擎", this);
        addTextName("切换百度识别引擎", this);
        addTextName("切换云之声识别引擎", this);
        addTextName("切换讯飞识别引擎", this);


        addTextName("初始化唤醒引擎", this);
        addTextName("启动唤醒", this);
        addTextName("停止唤醒", this);
        addTextName("销毁唤醒", this);


        addTextName("初始化识别引擎", this);
        addTextName("启动识别", this);
        addTextName("取消识别", this);
        addTextName("停止识别", this);
        addTextName("销毁识别", this);


        addTextName("切换百度tts播报", this);
        addTextName("切换云之声tts播报", this);
        addTextName("切换hunter tts播报", this);
        addTextName("初始化tts播报", this);
        addTextName("开始播放", this);
        addTextName("设置音量", this);
        addTextName("暂停播放", this);
        addTextName("恢复播放", this);
        addTextName("停止播放", this);
        addTextName("销毁tts播放", this);

        // A null wakeup module skips listener setup here, and every wakeup case in onClick also
        // breaks early on null.
        if (mIWakeup != null)
            mIWakeup.setWakeupListener(new IWakeupListener() {
                @Override
                public void onWakeUp(String word) {
                    // The log reads count before the increment and the screen reads it after. On
                    // the first wakeup the log shows the word followed by 0, while the screen
                    // shows it followed by 1.
                    LogUtil.i(TAG, "唤醒成功:" + word + count);
                    updateText("唤醒成功:" + word + (++count));
                }

                @Override
                public void onWakeupStateChange(int wakeupSate, String msg) {
                    LogUtil.i(TAG, "唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
                    updateText("唤醒状态改变 wakeupSate:" + wakeupSate + "  msg:" + msg);
                }
            });

        // Same recognition callbacks as the iFlytek screen, except that a final result does not
        // restart recognition here. Each utterance needs another tap on 启动识别.
        if (mAsr != null)
            mAsr.setAsrListener(new IAsrListener() {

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
                    // Volume values go only to the log, never to the screen.
                    LogUtil.i(TAG, "声音:" + vol);
                }

                @Override
                public void onPartialText(String text) {
                    updateText("临时文本：" + text);
                }

                @Override
                public void onFinishText(String text) {
                    updateText("最终文本：" + text);
                }

                @Override
                public void onFinishError(int errCode, String msg) {
                    updateText("识别出错--errCode" + errCode + "  msg:" + msg);
                }

                @Override
                public void onArsStop() {
                    // Delayed 1500 ms on the main handler. The current text is read when the
                    // runnable runs, so the stop notice lands under whatever event was shown last
                    // by then.
                    Global.getMainThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateText(tv_text.getText() + "\n 识别已停止");
                        }
                    }, 1500);
                }

            });

        // Assigned after the listeners are set; updateText needs it non-null before any callback
        // posts.
        tv_text = addText(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_text.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String and matched against literals identical to the addTextName
        // labels. A null tag throws NullPointerException in the String switch, and an unmatched
        // one falls through with no action.
        String text = (String) v.getTag();
        // engine ids: 0 = iflytek, 1 = baidu, 2 = hunter, 4 = unisound
        switch (text) {
            // Every engine-switch case follows one pattern despite differing variable names: cast
            // the module and call changeEngine with one id.
            case "切换百度唤醒引擎":
                if (mIWakeup == null) break;
                // The module object must also implement IVoiceExtension, otherwise this cast
                // throws ClassCastException.
                IVoiceExtension wakeup = (IVoiceExtension) mIWakeup;
                wakeup.changeEngine(1);
                break;
            case "切换百度识别引擎":
                IVoiceExtension asr = (IVoiceExtension) mAsr;
                asr.changeEngine(1);
                break;
            case "切换百度tts播报":
                IVoiceExtension baiduTts = (IVoiceExtension) mTts;
                baiduTts.changeEngine(1);
                break;

            case "切换云之声tts播报":
                IVoiceExtension bbb = (IVoiceExtension) mTts;
                bbb.changeEngine(4);
                break;
            case "切换hunter tts播报":
                IVoiceExtension tts = (IVoiceExtension) mTts;
                tts.changeEngine(2);
                break;
            case "切换讯飞识别引擎":
                IVoiceExtension ars = (IVoiceExtension) mAsr;
                ars.changeEngine(0);
                break;
            case "切换云之声识别引擎":
                IVoiceExtension bb = (IVoiceExtension) mAsr;
                bb.changeEngine(4);
                break;
            case "切换云之声唤醒引擎":
                if (mIWakeup == null) break;
                IVoiceExtension wake = (IVoiceExtension) mIWakeup;
                wake.changeEngine(4);
                break;
            case "初始化唤醒引擎":
                if (mIWakeup == null) break;
                // The outcome arrives only through the callback. Wakeup words are set inside
                // onInitSucceed, so they reach the engine only after a successful init and are set
                // again on every successful re-init.
                mIWakeup.init(new IWakeup.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        LogUtil.i(TAG, "唤醒初始化成功");
                        updateText("唤醒初始化成功");
                        mIWakeup.setWakeupWords(words);
                    }

                    @Override
                    public void onInitError(int errorCode, String errorMsg) {
                        LogUtil.i(TAG, "唤醒初始化失败 code:" + errorCode + " error:" + errorMsg);
                        updateText("唤醒初始化失败 code:" + errorCode + " error:" + errorMsg);
                    }
                });
                break;
            case "启动唤醒":
                if (mIWakeup == null) break;
                mIWakeup.start();
                break;
            case "停止唤醒":
                if (mIWakeup == null) break;
                mIWakeup.stop();
                break;
            case "销毁唤醒":
                if (mIWakeup == null) break;
                mIWakeup.release();
                break;
            case "初始化识别引擎":
                // Recognition init reports only through this callback; the screen shows success,
                // or the error code and message.
                mAsr.init(new IAsr.InitCallBack() {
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
                mAsr.start();
                break;
            case "销毁识别":
                mAsr.release();
                break;
            case "取消识别":
                mAsr.cancel();
                break;
            case "停止识别":
                mAsr.stop();
                break;

            case "初始化tts播报":
                mTts.init(new ITTS.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText(" tts初始化成功");
                    }

                    @Override
                    public void onInitError(int errorCode, String errorMsg) {
                        updateText(" tts初始化失败  code:" + errorCode + "   error:" + errorMsg);
                    }
                });

                break;

            case "开始播放":
                // Speaks a fixed sample sentence; progress arrives as integer codes in onResult.
                mTts.play("今天天气怎么样", new ITTS.ITTSCallBack() {
                    @Override
                    public void onResult(int result) {
                        // Codes as handled here: -1 error, 0 finished, 1 started, 2 cancelled. Any
                        // other value leaves the text unchanged.
                        switch (result) {
                            case -1:
                                updateText("播报出错");
                                break;
                            case 0:
                                updateText("播报完成");
                                break;
                            case 2:
                                updateText("播报被取消");
                                break;
                            case 1:
                                updateText("播报开始");
                                break;
                        }
                    }
                });

                break;
            case "恢复播放":
                mTts.resume();
                break;
            case "暂停播放":
                mTts.pause();
                break;

            case "销毁tts播放":
                mTts.release();
                break;
            case "设置音量":
                // Applies the fixed value 1.0f; this screen offers no input for other levels.
                mTts.setVolume(1.0f);
                break;
            case "停止播放":
                mTts.stop();
                break;


        }
    }

    @Override
    protected void updateText(String text) {
        // View.post moves setText onto the UI thread, so wakeup, recognition and TTS callbacks can
        // call this from any thread. The text is replaced, not appended.
        tv_text.post(new Runnable() {
            @Override
            public void run() {
                tv_text.setText(text);
            }
        });
    }

    @Override
    public String getClassName() {
        return "齐悟sdk语音测试";
    }
}
