/*
 * Displays the fatigue reference screen: a title and five labels filled with localized strings
 * from StringDao. Fields are bound with ButterKnife in initData, and must be bound before
 * initViews uses them. A back click on the top bar finishes the activity.
 */
package com.tormeria.howear.view.home.fatigue;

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

public class FatigueInfoActivity extends BaseActivity {

    @BindView(R.id.toptab)
    MyTopBar mTopBar;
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the screen full screen; the top bar's status area is then set to transparent so
        // the layout shows through.
        LeoSupport.fullScreen(activity, true);

        mTopBar.setTitle(StringDao.getString("home_pilaodu"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv4.setText(StringDao.getString("pilao_pilaoducankaozhi")); //疲劳度参考值
        tv5.setText(StringDao.getString("pilao_qingsong")); //轻松
        tv6.setText(StringDao.getString("home_zhengchang")); //正常
        tv7.setText(StringDao.getString("pilao_zhongdeng")); //中等
        tv8.setText(StringDao.getString("pilao_piangao")); //偏高
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            // Menu clicks on the top bar have no effect on this screen.
            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected int setLayout() {
        // BaseActivity inflates this layout; it must contain every view id that the binding class
        // requires.
        return R.layout.activity_fatigueinfo;
    }
}
