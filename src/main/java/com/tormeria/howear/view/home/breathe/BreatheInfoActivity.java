/*
 * Static information screen that lists six breathing-rate ranges, from 12-20 up to 45-55, each
 * followed by a localized label from StringDao, under a localized title and top bar.
 * ButterKnife.bind is called in initData and again in onCreate after super.onCreate returns, and
 * the top bar's back button closes the screen with a transition.
 */
package com.tormeria.howear.view.home.breathe;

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

public class BreatheInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;

    @BindView(R.id.top_bar)
    MyTopBar mTopBar;


    @Override
    protected int setLayout() {
        return R.layout.activity_breatheinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the annotated view fields so the TextViews and top bar can be used.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("tip_21_0628_liu_1"));

        tvTitle.setText(StringDao.getString("tip_21_0630_liu_3"));

        // Odd-numbered views hold a range followed by a shared unit string, and the following
        // even-numbered view holds that range's label.
        tv1.setText("12-20 " + StringDao.getString("qinyou_cifenzhong"));
        tv2.setText(StringDao.getString("tip_21_0630_liu_4"));
        tv3.setText("21-27 " + StringDao.getString("qinyou_cifenzhong"));
        tv4.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv5.setText("28-32 " + StringDao.getString("qinyou_cifenzhong"));
        tv6.setText(StringDao.getString("xinlv_ranshaozhifang"));
        tv7.setText("33-39 " + StringDao.getString("qinyou_cifenzhong"));
        tv8.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        tv9.setText("40-44 " + StringDao.getString("qinyou_cifenzhong"));
        tv10.setText(StringDao.getString("xinlv_nailiqianghua"));
        tv11.setText("45-55 " + StringDao.getString("qinyou_cifenzhong"));
        tv12.setText(StringDao.getString("xinlv_jixianduanlian"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition closes the activity, running the exit transition if one is
                // set.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
