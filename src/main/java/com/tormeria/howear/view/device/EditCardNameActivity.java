/*
 * Lets the user edit a card name. The field is prefilled from the "nickName" intent extra. Tapping
 * the top bar's save menu returns the text under "result" with RESULT_OK. Back finishes without
 * setting a result, so the caller receives the name only when it started this screen for a result
 * and the user saved.
 */
package com.tormeria.howear.view.device;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.databinding.ActivityEditCardNameBinding;
import com.tormeria.howear.view.base.BaseMvvMActivity;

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
        editCardNameBinding.setTitle("编辑卡名");
        editCardNameBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        editCardNameBinding.mTopBar.setMenuText("保存");

        // If the extra is absent, the field is set with a null value rather than the screen
        // failing.
        try {
            String nickName = getIntent().getStringExtra("nickName");
            editCardNameBinding.etName.setText(nickName);
        } catch (Exception e) {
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
                // An empty name shows the tip9 message and keeps the screen open without setting
                // any result.
                if (editCardNameBinding.etName.getText().length() == 0) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("result", editCardNameBinding.etName.getText().toString());
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }
}
