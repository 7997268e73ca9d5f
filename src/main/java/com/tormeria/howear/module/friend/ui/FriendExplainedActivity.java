/*
 * Static explanation screen that fills its top bar title and thirteen text views from StringDao
 * keys. Three of the texts are built as HTML so that chosen phrases appear bold. The back button
 * closes the screen, and the menu button does nothing.
 */
package com.tormeria.howear.module.friend.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class FriendExplainedActivity extends BaseActivity {

    @BindView(R.id.topBar)
    MyTopBar mTopBar;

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
    @BindView(R.id.tv_13)
    TextView tv13;

    @Override
    protected int setLayout() {
        return R.layout.activity_friend_explained;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, false);
        // initViews reads the fields bound here, so this must run before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("ke_21_8_11_3"));

        tv1.setText(StringDao.getString("tip_21_0812_01"));
        tv2.setText(StringDao.getString("tip_21_0812_02"));
        tv3.setText(StringDao.getString("tip_21_0812_03"));
        // Bold phrases are wrapped in <b> tags for Html.fromHtml; the fetched strings are not
        // escaped, so any markup inside them is rendered too.
        String string_4 = StringDao.getString("tip_21_0812_04") + "<b>" + StringDao.getString("tip_21_0812_05") + "</b>" + StringDao.getString("tip_21_0812_06") + "<b>" + StringDao.getString("tip_21_0812_07") + "</b>";
        tv4.setText(Html.fromHtml(string_4));
        String string_12 = StringDao.getString("tip_21_0812_08") + "<b>" + StringDao.getString("tip_21_0812_09") + "</b>" + StringDao.getString("tip_21_0812_10");
        tv12.setText(Html.fromHtml(string_12));
        // Same pattern as tv4 and tv12: one bold phrase between a leading and a trailing plain
        // string.
        String string_13 = StringDao.getString("tip_21_0812_19") + "<b>" + StringDao.getString("tip_21_0812_11") + "</b>" + StringDao.getString("tip_21_0812_12");
        tv13.setText(Html.fromHtml(string_13));
        tv5.setText(StringDao.getString("tip_21_0118_03"));
        tv6.setText(StringDao.getString("tip_21_0812_13"));
        tv7.setText(StringDao.getString("tip_21_0812_14"));
        tv8.setText(StringDao.getString("tip_21_0812_15"));
        tv9.setText(StringDao.getString("tip_21_0812_16"));
        tv10.setText(StringDao.getString("tip_21_0812_17"));
        tv11.setText(StringDao.getString("tip_21_0812_18"));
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
