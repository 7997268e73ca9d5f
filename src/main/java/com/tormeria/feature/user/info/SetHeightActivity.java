/*
 * Collects height and weight with two ruler views, then either returns them to the caller or
 * passes them on in the registration flow. initData reads the starting values and the registration
 * extras from the intent, using 165 cm and 50 kg when the values are absent. initViews places the
 * rulers and labels, and the listeners keep the height and weight fields and their labels in step.
 * The next button sends a page event, then returns both values, or with isInit set forwards every
 * collected extra to SetMotionActivity.
 */
package com.tormeria.feature.user.info;

import android.content.Intent;
import android.os.Bundle;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.commonui.view.RulerView;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.databinding.ActivitySetheightBinding;

import java.util.Locale;

public class SetHeightActivity extends BaseActivity<BaseViewModel, ActivitySetheightBinding> {
    private int height;
    private float weight;
    private int areaId;
    private String token;
    private boolean isInit;
    private boolean fromProfileGuide;
    private int sex;
    private String birthday;

    @Override
    protected void initData() {
        height = getIntent().getIntExtra("height", 165);
        weight = getIntent().getFloatExtra("weight", 50f);
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        fromProfileGuide = getIntent().getBooleanExtra("fromProfileGuide", false);
        sex = getIntent().getIntExtra("sex", 0);
        birthday = getIntent().getStringExtra("birthday");
    }

    @Override
    protected void initViews() {
        mBinding.rulerHeight.setValue(height, 80, 250, 1);
        mBinding.tvHeight.setText(String.format(Locale.ENGLISH, "%s %s", height, "cm"));
        mBinding.rulerWeight.setValue(weight, 30, 120, 0.1f);
        // The weight is a float printed with %s, so the default shows as "50.0 kg".
        mBinding.tvWeight.setText(String.format(Locale.ENGLISH, "%s %s", weight, "kg"));
        initListener();
    }

    protected void initListener() {
        mBinding.titleBar.setCallBack(() -> finishAfterTransition());
        mBinding.rulerHeight.setOnValueChangeListener(value -> {
            // The cast truncates toward zero, so a ruler value of 170.9 is stored and shown as
            // 170.
            height = (int) value;
            mBinding.tvHeight.setText(String.format(Locale.ENGLISH, "%s %s", height, "cm"));
        });
        mBinding.rulerWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                weight = value;
                mBinding.tvWeight.setText(String.format(Locale.ENGLISH, "%s %s", weight, "kg"));
            }
        });

        // The page event is sent in both branches, before the edit-or-register split.
        mBinding.btnNext.setOnClickListener(v -> {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_HEIGHT);
            if (!isInit) {
                Intent intent = new Intent();
                // In edit mode both values are returned as strings, while the registration bundle
                // keeps height as an int and weight as a float.
                intent.putExtra("height", String.valueOf(height));
                intent.putExtra("weight", String.valueOf(weight));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("token", token);
                bundle.putBoolean("isInit", isInit);
                bundle.putBoolean("fromProfileGuide", fromProfileGuide);
                bundle.putInt("sex", sex);
                // The birthday string received in initData is passed through unchanged for the
                // final save on the next screen.
                bundle.putString("birthday", birthday);
                bundle.putInt("height", height);
                bundle.putFloat("weight", weight);
                Navigator.start(context, SetMotionActivity.class, bundle);
            }

        });
    }
}
