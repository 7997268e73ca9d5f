/*
 * Test screen whose ten buttons call volume, brightness, mute and screen methods on an
 * ISystemManager fetched from ModuleManager on every click. If that lookup returns null, the click
 * is logged as the SDK not being initialised and dropped. Otherwise the tag string selects one
 * method, and an unmatched tag does nothing.
 */
package com.dravavio.sdktest.other;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.module.system.ISystemManager;

public class SystemTestFragment extends ButtonTextFragment implements View.OnClickListener {

    public static final String TAG = "SystemTestFragment";

    @Override
    protected void initEvent() {
        addTextName("增加音量", this);
        addTextName("减小音量", this);
        addTextName("音量调节", this);
        addTextName("亮度增加", this);
        addTextName("亮度减小", this);
        addTextName("亮度调节", this);
        addTextName("静音", this);
        addTextName("取消静音", this);
        addTextName("打开屏幕", this);
        addTextName("关闭屏幕", this);
    }

    @Override
    public String getClassName() {
        return "系统控制测试类";
    }

    @Override
    public void onClick(View v) {

        String tag = (String) v.getTag();
        // Looked up per click rather than cached, so a service registered after the fragment
        // opened is still found. An object under id 9 that does not implement ISystemManager would
        // throw ClassCastException here.
        ISystemManager systemManager = (ISystemManager) ModuleManager.getAppService(9);

        if (systemManager == null) {
            LogUtil.i(TAG, "sdk 未初始化");
            return;
        }

        // Cases match by string, so their order can differ from the button order in initEvent, as
        // the brightness entries do.
        switch (tag) {
            case "增加音量":
                systemManager.volumeIncrease();
                break;
            case "减小音量":
                systemManager.volumeDecrease();
                break;
            case "音量调节":
                // The fixed arguments 10 here and 30 below are passed unchanged; their meaning and
                // range are set by ISystemManager.
                systemManager.volume(10);
                break;
            case "亮度减小":
                systemManager.luminanceDecrease();
                break;
            case "亮度增加":
                systemManager.luminanceIncrease();
                break;
            case "亮度调节":
                systemManager.luminance(30);
                break;
            case "静音":
                systemManager.mute();
                break;
            case "取消静音":
                systemManager.cancelMute();
                break;
            case "打开屏幕":
                systemManager.openScreen();
                break;
            case "关闭屏幕":
                systemManager.closeScreen();
                break;
        }
    }
}
