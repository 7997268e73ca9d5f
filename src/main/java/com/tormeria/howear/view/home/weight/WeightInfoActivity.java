/*
 * Shows a static information page about body mass index: a title, an explanation, a reference
 * heading and six tip texts, each paired with a label. Every text is looked up in StringDao by
 * key. Nothing is loaded or saved; the back button finishes the screen and the menu button does
 * nothing.
 */
package com.tormeria.howear.view.home.weight;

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

public class WeightInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv15)
    TextView tv15;

    @Override
    protected int setLayout() {
        return R.layout.activity_weightinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound here, so the setText calls in initViews rely on this step having run
        // first.
        ButterKnife.bind(this);
        // Draws the content full screen; initViews then makes the top bar's status bar area
        // transparent.
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("home_tizhong"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv1.setText(StringDao.getString("tizhong_tizhongzhishu_bmi"));
        tv2.setText(StringDao.getString("tizhong_bmi_kg"));
        tv3.setText(StringDao.getString("tizhong_bmicankaozhi"));
        tv4.setText(StringDao.getString("tizhong_tip1"));
        tv5.setText(StringDao.getString("tizhong_pianshou"));
        tv6.setText(StringDao.getString("tizhong_tip2"));
        tv7.setText(StringDao.getString("xueyang_zhengchang"));
        tv8.setText(StringDao.getString("tizhong_tip3"));
        tv9.setText(StringDao.getString("tizhong_pianpang"));
        tv10.setText(StringDao.getString("tizhong_tip4"));
        tv11.setText(StringDao.getString("tizhong_feipang"));
        tv12.setText(StringDao.getString("tizhong_tip5"));
        tv13.setText(StringDao.getString("tizhong_zhongdufeipang"));
        tv14.setText(StringDao.getString("tizhong_tip6"));
        tv15.setText(StringDao.getString("tizhong_jizhongdufeipang"));

    }

    @Override
    protected void initListener() {
        // Runs the base listener setup before adding this screen's own top bar callback.
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // A plain finish with no exit transition, unlike the weight screen that opens this
                // page.
                finish();
            }

            // Left empty, so tapping the menu has no effect on this screen.
            @Override
            public void onClickMenu() {

            }
        });
    }
}
