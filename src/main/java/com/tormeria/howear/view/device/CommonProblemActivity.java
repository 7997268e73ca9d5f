/*
 * Static screen whose layout id comes from setLayout. initData wires the top bar's back action to
 * finish, initPresenter supplies no presenter and initViews does nothing.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;

import com.tormeria.howear.R;
import com.tormeria.howear.remote.base.BaseActivity;
import com.tormeria.howear.remote.base.mvp.BasePresenter;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.TopBar;

public class CommonProblemActivity extends BaseActivity {
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The top bar is looked up by id and used as a MyTopBar, so the layout must hold one under
        // mTopBar.
        MyTopBar topBar = findViewById(R.id.mTopBar);

        topBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
