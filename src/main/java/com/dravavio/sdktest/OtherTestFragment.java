/*
 * Menu page titled 其他 that adds one entry, 录音测试类. Whenever getClassName runs, it also passes the
 * com.dravavio.sdktest.other package to setChildPageName.
 */
package com.dravavio.sdktest;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;

public class OtherTestFragment extends ButtonTextFragment implements View.OnClickListener {
    @Override
    protected void initEvent() {
        addNewText("录音测试类");
    }

    @Override
    public String getClassName() {
        setChildPageName("com.dravavio.sdktest.other");
        return "其他";
    }

    @Override
    public void onClick(View v) {

    }
}
