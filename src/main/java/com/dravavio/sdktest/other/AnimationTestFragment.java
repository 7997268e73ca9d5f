/*
 * Test screen with one button that starts the animation on a WaveView built in code and added with
 * addView; the view is created in initEvent, so onClick depends on initEvent having run first.
 */
package com.dravavio.sdktest.other;

import android.view.View;
import android.view.ViewGroup;

import com.dravavio.comm.module.animation.WaveView;
import com.dravavio.comm.test.ButtonTextFragment;

public class AnimationTestFragment extends ButtonTextFragment implements View.OnClickListener {
    private WaveView mWaveView;

    @Override
    protected void initEvent() {
        addTextName("启动波纹动画", this);
        mWaveView = new WaveView(getContext());
        // Fixed size of 200 by 300, given in raw pixels because ViewGroup.LayoutParams does not
        // take dp.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(200, 300);
        mWaveView.setLayoutParams(params);
        addView(mWaveView);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag) {
            case "启动波纹动画":
                mWaveView.startAnim();
                break;
        }
    }

    @Override
    public String getClassName() {
        return "动画测试类";
    }
}
