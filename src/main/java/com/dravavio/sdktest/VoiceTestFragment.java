/*
 * Menu page titled 语音测试类 that adds eleven voice test entries through addNewText, one per call.
 * Every call to getClassName passes com.dravavio.sdktest.voice to setChildPageName before
 * returning the title.
 */
package com.dravavio.sdktest;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;

public class VoiceTestFragment extends ButtonTextFragment implements View.OnClickListener {
    @Override
    protected void initEvent() {
        addNewText("百度语音测试");
        addNewText("云之声语音测试");
        addNewText("讯飞语音测试");
        addNewText("思必驰语音测试");
        addNewText("齐悟sdk语音测试");
        addNewText("tts测试类");
        addNewText("降噪组件测试类");
        addNewText("录音组件测试类");
        addNewText("鱼亮语音测试类");
        addNewText("声翰语音测试");
        addNewText("腾讯语音测试");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getClassName() {
        // Runs on each title lookup, not once at setup.
        setChildPageName("com.dravavio.sdktest.voice");
        return "语音测试类";
    }
}
