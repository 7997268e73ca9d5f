/*
 * Lets the mini-program environment be set apart from the main one: SIT, PRO, or null through the
 * default button, which clears the separate setting. Each tap stores the value with
 * EvnMgr.setMiniAppEnv before calling AppRelauncher.relaunch with a caller tag and "env=" plus the
 * value, so a null choice is passed as "env=null".
 */
package com.tormeria.common.network.change;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.tormeria.common.databinding.ActivityChangeMiniAppBinding;
import com.tormeria.common.dfx.AppRelauncher;
import com.tormeria.common.network.host.EnvEnum;
import com.tormeria.common.network.host.EvnMgr;

/**
 * 小程序独立配置切换环境
 */
public class ChangeMiniAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChangeMiniAppBinding binding = ActivityChangeMiniAppBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.tvSit.setText(EnvEnum.SIT.toString());
        binding.tvPro.setText(EnvEnum.PRO.toString());

        binding.tvSit.setOnClickListener(v -> {
            updateMiniAppEnv(EnvEnum.SIT);
        });

        binding.tvPro.setOnClickListener(v -> {
            updateMiniAppEnv(EnvEnum.PRO);
        });
        binding.tvDefault.setOnClickListener(v -> {
            // Null here is a real choice, not a missing value: it removes the mini-program
            // override.
            updateMiniAppEnv(null);
        });

        // A null from getMiniAppEnv means no separate choice, shown as following the main switch;
        // getMiniAppEnv is called a second time to build the text.
        String desc = EvnMgr.getMiniAppEnv() == null ? "当前环境:跟随主开关。" :"当前环境:"+EvnMgr.getMiniAppEnv();
        binding.tvDesc.setText(desc);
    }

    private void updateMiniAppEnv(EnvEnum envEnum) {
        EvnMgr.setMiniAppEnv(envEnum);
        AppRelauncher.relaunch("ChangeMiniAppActivity updateMiniAppEnv","env="+envEnum);
    }
}
