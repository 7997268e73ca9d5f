/*
 * Menu page titled 账号体系 that adds three account test entries. Every call to getClassName also
 * passes com.dravavio.sdktest.account to setChildPageName, not just the first one.
 */
package com.dravavio.sdktest;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;

public class QiWuAccountTestFragment extends ButtonTextFragment implements View.OnClickListener {
    @Override
    protected void initEvent() {
        addNewText("账号登录测试");
        addNewText("初始化功能测试");

        addNewText("出行人测试");
    }

    @Override
    public String getClassName() {
        setChildPageName("com.dravavio.sdktest.account");
        return "账号体系";
    }

    @Override
    public void onClick(View v) {

    }
}
