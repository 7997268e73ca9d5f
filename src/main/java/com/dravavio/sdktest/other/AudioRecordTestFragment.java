/*
 * Test screen that registers one labelled button with itself as listener; onClick reads the
 * button's tag as a String and matches it against that same label text.
 */
package com.dravavio.sdktest.other;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;

public class AudioRecordTestFragment extends ButtonTextFragment implements View.OnClickListener {

    @Override
    protected void initEvent() {
        addTextName("初始化音频管理类",this);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag){
            case "初始化音频管理类":
                break;
        }
    }

    @Override
    public String getClassName() {
        return "音频处理类";
    }
}
