/*
 * Static explanation screen for immunity levels. It fills the title and alternating tip and
 * band-name texts from StringDao, and the top bar's back button closes it.
 */
package com.tormeria.howear.view.home.immunity;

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

public class ImmunityInfoActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;

    @Override
    protected int setLayout() {
        return R.layout.activity_immunityinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The @BindView fields stay null until this bind runs, and initViews writes to all of
        // them.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("mianyili"));
        // The status bar is made transparent to go with the full-screen mode set in initData.
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv4.setText(StringDao.getString("mianyili_tip0"));
        tv5.setText(StringDao.getString("mianyili_tip1"));
        // tv6, tv8, tv10, tv12 and tv14 hold the band names, and each is preceded by its tip text.
        tv6.setText(StringDao.getString("mianyili_piandi"));
        tv7.setText(StringDao.getString("mianyili_tip2"));
        tv8.setText(StringDao.getString("mianyili_zhengchang"));
        tv9.setText(StringDao.getString("mianyili_tip3"));
        tv10.setText(StringDao.getString("mianyili_piangao"));
        tv11.setText(StringDao.getString("mianyili_tip4"));
        tv12.setText(StringDao.getString("mianyili_shenqianglizhuang"));
        tv13.setText(StringDao.getString("mianyili_tip5"));
        tv14.setText(StringDao.getString("mianyili_baidubuqin"));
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

            }
        });
    }
}
