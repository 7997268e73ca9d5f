/*
 * Provides a test screen that drives one ITTS engine at a time through buttons and shows outcomes
 * in a full-size text view. initEvent builds the text view and the buttons and preselects
 * HunterTtsEngine in the shared instance field. onClick either switches that field among three
 * engine singletons or forwards init, play, pause, resume, stop and release to whichever engine
 * the field holds, so each action button acts on the most recently chosen engine.
 */
package com.dravavio.sdktest.voice;

import android.view.View;
import android.widget.LinearLayout;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.voice.component.c.HunterTtsEngine;
import com.dravavio.voice.component.c.MicrosoftTtsEngine;
import com.dravavio.voice.component.c.QiyueTtsEngine;

public class TTSTestFragment extends ButtonTextFragment implements View.OnClickListener {


    public static final String TAG = "TTSTestFragment";


    /**
     * Engine targeted by every action button; it is first set in initEvent, so the action buttons
     * have an engine before any switch button is pressed.
     */
    ITTS instance;

    @Override
    protected void initEvent() {

        instance = HunterTtsEngine.getInstance();

        // -1 for both dimensions is MATCH_PARENT, so the text view fills the available width and
        // height.
        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(0xff000000);

        addTextName("切换hunterTTS播报", this);
        addTextName("切换微软TTS播报", this);

        addTextName("切换齐悟tts播报", this);


        addTextName("初始化微软TTS", this);
        addTextName("开始播放", this);
        addTextName("设置音量", this);
        addTextName("暂停播放", this);
        addTextName("恢复播放", this);
        addTextName("停止播放", this);
        addTextName("销毁tts播放", this);
    }


    @Override
    public void onClick(View v) {

        // Dispatch relies on the clicked view's tag being one of the label strings passed to
        // addTextName; a null tag would make the String switch throw NullPointerException.
        String name = (String) v.getTag();

        switch (name) {
            case "切换hunterTTS播报":
                instance = HunterTtsEngine.getInstance();
                break;
            case "切换齐悟tts播报":
                instance = QiyueTtsEngine.getInstance();
                break;

            case "切换微软TTS播报":
                instance = MicrosoftTtsEngine.getInstance();
                break;
            case "初始化微软TTS":
                // Initializes whichever engine is currently selected, not necessarily
                // MicrosoftTtsEngine, so select the engine first.
                if (instance != null) {
                    instance.init(new ITTS.InitCallBack() {
                        @Override
                        public void onInitSucceed() {
                            updateText("初始化成功");
                        }

                        @Override
                        public void onInitError(int errCode, String errMsg) {
                            updateText("初始化失败");
                        }
                    });
                }
                break;
            case "开始播放":
                updateText("开始播放");
                // Playback is posted to the background handler, and instance is read only when the
                // runnable runs, so a switch pressed before then changes which engine plays.
                Global.getBackgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        instance.play("今天天气怎么样", new ITTS.ITTSCallBack() {
                            @Override
                            public void onResult(int errCode) {
                                // Each result code is logged and shown raw as "code:" plus the
                                // number, without mapping its meaning.
                                LogUtil.i(TAG, errCode + "");
                                updateText("code:" + errCode);
                            }
                        });
                    }
                });
                break;
            case "暂停播放":
                instance.pause();
                break;
            case "恢复播放":
                instance.resume();
                break;
            case "停止播放":
                instance.stop();
                break;
            case "销毁tts播放":
                instance.release();
                break;
            default:
                break;


        }

    }

    @Override
    public String getClassName() {
        return "tts测试类";
    }
}
