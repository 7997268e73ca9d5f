/*
 * Shows a static page of explanatory text for the same feature as ValidActivity, which opens it
 * from its info icon. initData binds the views and sets full-screen mode, initViews fills the
 * title and four text views from StringDao keys, and the top bar's back button closes the page.
 */
package com.tormeria.howear.view.home.valid;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ValidInfoActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @Override
    protected int setLayout() {
        return R.layout.activity_validinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The binding has to happen here, before initViews writes to the bound fields.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("youxiaohuodong"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv1.setText(StringDao.getString("youxiaohuodong_tip1"));
        tv2.setText(StringDao.getString("youxiaohuodong_tip2"));
        tv3.setText(StringDao.getString("youxiaohuodong_tip3"));
        tv4.setText(StringDao.getString("youxiaohuodong_tip4"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // A plain finish, unlike ValidActivity, which calls finishAfterTransition.
                finish();
            }

            // The top bar menu does nothing on this page.
            @Override
            public void onClickMenu() {

            }
        });
    }
}
