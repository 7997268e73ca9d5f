/*
 * Lets the user pick the headset language with two radio buttons and sends the choice to the
 * device when the page is left. The initial selection comes from the intent's language extra, a
 * radio change rewrites the field, and either back path sends the command with the field appended.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityHeadSetLanguageSettingBinding;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.view.base.BaseMvvMActivity;

import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class HeadSetLanguageSettingActivity extends BaseMvvMActivity implements RadioGroup.OnCheckedChangeListener {

    private ActivityHeadSetLanguageSettingBinding headSetLanguageSettingBinding;
    /**
     * Holds the intent value until a radio change replaces it with the two-digit "00" or "01", and
     * whatever it holds is appended to the command.
     */
    private String language; //0:中文，1:英文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this,true);
        headSetLanguageSettingBinding = DataBindingUtil.setContentView(this,R.layout.activity_head_set_language_setting);
        headSetLanguageSettingBinding.mTopBar.setTitle("语言设置");
        headSetLanguageSettingBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        init();
        initLister();
    }

    public void init(){
        Intent intent = getIntent();
        language = intent.getStringExtra("language");
        LogUtils.d("language = "+language);
        switch (language){
            case "0": // 中文
                // These are checked before initLister attaches the listener, so the initial
                // selection does not rewrite language.
                headSetLanguageSettingBinding.rbZh.setChecked(true);
                break;
            case "1": // 英文
                headSetLanguageSettingBinding.rbEn.setChecked(true);
                break;
        }
    }

    public void initLister(){
        headSetLanguageSettingBinding.rgFunction.setOnCheckedChangeListener(this);
        headSetLanguageSettingBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finish does not stop this method, so the command is still sent after it.
                finish();
                //保存语言设置
                SendCommand.getInstance().sendCommand("55aa41424500" + language);
            }

            @Override
            public void onClickMenu() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // System back and top-bar back send the same command. If the radio group was never
        // changed, the one-digit intent value is appended instead of "00" or "01".
        super.onBackPressed();
        //保存语言设置
        SendCommand.getInstance().sendCommand("55aa41424500"+language);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_zh:
                // 中文
                language = "00";
                break;
            case R.id.rb_en:
                // 英文
                language = "01";
                break;
            default:
                break;
        }
    }
}
