/*
 * A screen that only inflates the group detail layout; initData and initViews are empty, so it
 * reads no extras and loads nothing.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;

import com.tormeria.howear.R;

import leo.work.support.base.activity.BaseActivity;

public class GroupDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_groupdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
