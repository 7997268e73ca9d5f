/*
 * Shows a fixed help screen. It sets the layout, makes the top-bar back button finish the screen,
 * and fills the title and five text views from string resources.
 */
package com.tormeria.howear.view.device.nfc;

import android.os.Bundle;
import android.widget.TextView;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.StringUtils;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * @Description 常见问题
 */
public class CommonProblemActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_common_problem;
    }

    /**
     * Left empty because all view lookups and text filling happen in initData.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MyTopBar topBar = findViewById(R.id.topbar);
        // Back closes the screen, and the menu button does nothing.
        topBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        LeoSupport.fullScreen(this, true);
        topBar.setTitleText(StringUtils.getString(R.string.tip_22_0103_56));
        TextView tv1 = findViewById(R.id.tv_content1);
        TextView tv2 = findViewById(R.id.tv_content2);
        TextView tv3 = findViewById(R.id.tv_content3);
        TextView tv4 = findViewById(R.id.tv_content4);
        TextView tv5 = findViewById(R.id.tv_content5);

        // Each view takes one consecutive string resource, from 57 for the first to 61 for the
        // fifth.
        tv1.setText(StringUtils.getString(R.string.tip_22_0103_57));
        tv2.setText(StringUtils.getString(R.string.tip_22_0103_58));
        tv3.setText(StringUtils.getString(R.string.tip_22_0103_59));
        tv4.setText(StringUtils.getString(R.string.tip_22_0103_60));
        tv5.setText(StringUtils.getString(R.string.tip_22_0103_61));
    }

}
