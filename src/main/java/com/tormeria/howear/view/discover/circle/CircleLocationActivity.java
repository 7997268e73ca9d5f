/*
 * Receives a contact through the "contactModel" intent extra and, from the top bar's menu,
 * forwards that same contact to ContactInfoSettingActivity with request code 10001; the back
 * button closes the screen.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CircleLocationActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    private IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_circlelocation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, and the menu action then
        // forwards that null unchanged.
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // A new Bundle is built on each menu tap from the contact read once in initData.
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, 10001);
            }
        });
    }

}
