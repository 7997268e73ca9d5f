/*
 * Shows the two environment choices and the current setting, and on a tap stores the chosen value
 * with EvnMgr.setEnv and then calls AppRelauncher.relaunch with a caller tag and the value. setEnv
 * runs first, so the new choice is already stored when relaunch is called.
 */
package com.tormeria.common.network.change;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.tormeria.common.databinding.ActivityChangeBinding;
import com.tormeria.common.dfx.AppRelauncher;
import com.tormeria.common.network.host.EnvEnum;
import com.tormeria.common.network.host.EvnMgr;

/**
 * 切换环境
 */
public class ChangeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChangeBinding binding = ActivityChangeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.tvSit.setText(EnvEnum.SIT.toString());
        binding.tvPro.setText(EnvEnum.PRO.toString());

        binding.tvSit.setOnClickListener(v -> {
            updateEnv(EnvEnum.SIT);
        });

        binding.tvPro.setOnClickListener(v -> {
            updateEnv(EnvEnum.PRO);
        });

        // EvnMgr.getEnv is read once, at creation, so this label is not refreshed after a tap.
        binding.tvDesc.setText("当前环境:"+EvnMgr.getEnv());
    }

    private void updateEnv(EnvEnum envEnum) {
        EvnMgr.setEnv(envEnum);
        AppRelauncher.relaunch("ChangeActivity updateEnv","env="+envEnum);
    }
}
