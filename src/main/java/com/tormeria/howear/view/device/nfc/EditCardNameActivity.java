/*
 * Lets the user edit a card's name and returns it to the caller. The current name arrives as the
 * "nickName" extra and prefills etName. The top bar's menu action returns the text under the
 * "result" extra with RESULT_OK, while the back action finishes without setting a result.
 */
package com.tormeria.howear.view.device.nfc;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivityEditCardNameBinding;
import com.tormeria.common.utils.StringUtils;

import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class EditCardNameActivity extends BaseMvvMActivity {

    private ActivityEditCardNameBinding editCardNameBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        editCardNameBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_card_name);
        editCardNameBinding.setTitle(StringUtils.getString(R.string.tip_22_0103_39));
        editCardNameBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        editCardNameBinding.mTopBar.setMenuText(StringUtils.getString(R.string.tip_22_0103_40));

        // If the extra is absent, the field is simply left empty. Any exception here is only
        // printed, so the screen still opens.
        try {
            String nickName = getIntent().getStringExtra("nickName");
            editCardNameBinding.etName.setText(nickName);
        }catch (Exception e){
            e.printStackTrace();
        }
        initListener();
    }

    protected void initListener() {
        editCardNameBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // An empty field is rejected with a toast and the screen stays open. Text is not
                // trimmed, so input made only of spaces passes and is returned as typed.
                if (editCardNameBinding.etName.getText().length()==0){
                    Talk.showToast(StringUtils.getString(R.string.tip9));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("result", editCardNameBinding.etName.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
