/*
 * Test screen that inflates activity_test through the base class's setLayout hook, binds
 * ButterKnife in initData and attaches a click listener to tvButton1 in initViews.
 */
package com.tormeria.howear.view.app.Test;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.tormeria.howear.R;

import leo.work.support.base.activity.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tvButton1).setOnClickListener(v -> {

        });


    }


}
