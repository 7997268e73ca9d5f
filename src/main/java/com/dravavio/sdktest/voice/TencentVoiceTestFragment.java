/*
 * Exercises the TencentTtsEngine singleton from a button list, fetching it again on every click
 * instead of keeping a field. Init reports success, or the error code and message, in the text
 * view. Play speaks a fixed sentence and turns the callback's status codes into labels. The
 * remaining buttons forward volume, pause, resume, stop and release to the same singleton.
 */
package com.dravavio.sdktest.voice;

import android.view.View;
import android.widget.LinearLayout;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.module.tts.ITTS;
import com.dravavio.voice.component.c.TencentTtsEngine;

public class TencentVoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {

    public static final String TAG = "TencentVoiceTestFragment";


    @Override
    protected void initEvent() {


        // -1 is MATCH_PARENT in both directions, so the text view takes all remaining space.
        tv_text = addText(new LinearLayout.LayoutParams(-1, -1));
        tv_text.setTextColor(0xff000000);


        addTextName("初始化tts播报", this);
        addTextName("开始播放", this);
        addTextName("设置音量", this);
        addTextName("暂停播放", this);
        addTextName("恢复播放", this);
        addTextName("停止播放", this);
        addTextName("销毁tts播放", this);

    }

    @Override
    public String getClassName() {
        return "腾讯语音测试";
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();

        // Each case string repeats a label passed to addTextName; the clicked view's tag must
        // equal one of them to be handled.
        switch (name) {
            case "初始化tts播报":
                TencentTtsEngine instance = TencentTtsEngine.getInstance();
                instance.init(new ITTS.InitCallBack() {
                    @Override
                    public void onInitSucceed() {
                        updateText("tencent tts初始化成功");
                    }

                    @Override
                    public void onInitError(int errCode,  String errMsg) {
                        updateText("usc tts初始化失败  code:" + errCode + "   error:" + errMsg);
                    }
                });
                break;
            case "开始播放":

                // Play is called directly on the click thread, unlike TTSTestFragment, which posts
                // it to the background handler.
                TencentTtsEngine.getInstance().play("今天天气怎么样", new ITTS.ITTSCallBack() {
                    @Override
                    public void onResult(int errCode) {
                        LogUtil.i(TAG, "onResult:" + errCode);
                        // Only -1, 0, 1 and 2 change the text (error, finished, started,
                        // cancelled); any other code shows up only in the log line above.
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

                // Sets a fixed volume of 1; no value is read from the screen.
                TencentTtsEngine.getInstance().setVolume(1);

                break;
            case "暂停播放":
                TencentTtsEngine.getInstance().pause();
                break;
            case "恢复播放":
                TencentTtsEngine.getInstance().resume();
                break;
            case "停止播放":
                TencentTtsEngine.getInstance().stop();
                break;
            case "销毁tts播放":
                // This fragment has no onDestroy override, so the engine is released only through
                // this button.
                TencentTtsEngine.getInstance().release();
                break;
            default:
                break;


        }
    }
}
