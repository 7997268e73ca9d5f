/*
 * Test screen with one button that starts location through the location manager fetched once in
 * initEvent.
 */
package com.dravavio.sdktest.skill;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.module.nav.ILocationManager;

public class NaviTestFragment extends ButtonTextFragment implements View.OnClickListener {

    private ILocationManager mILocationManager;

    @Override
    protected void initEvent() {
        mILocationManager = (ILocationManager) ModuleManager.getAppService(6);
        addTextName("开启定位", this);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (tag) {
            case "开启定位":
                // Each tap calls init again and then startLocation, so repeated taps repeat both
                // calls.
                mILocationManager.init();
                mILocationManager.startLocation();
                break;
        }
    }

    @Override
    public String getClassName() {
        return "导航相关功能测试";
    }
}
