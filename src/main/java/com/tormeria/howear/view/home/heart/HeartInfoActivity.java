/*
 * Static screen that fills a top bar and thirteen text views with localized heart-rate guidance
 * text looked up by key, and closes when the top bar's back button is pressed.
 */
package com.tormeria.howear.view.home.heart;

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

public class HeartInfoActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    MyTopBar mTopBar;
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
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;

    @Override
    protected int setLayout() {
        return R.layout.activity_heartinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding fills the annotated view fields from the layout; until it runs they are null, so
        // initViews depends on this step having run.
        ButterKnife.bind(this);
        // Turns on full-screen mode, which is why the top bar's status bar color is set to
        // transparent below.
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every label comes from StringDao by key rather than from layout text, so changing a text
        // means changing the value behind that key.
        mTopBar.setTitle(StringDao.getString("home_xinlv"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        tv8.setText(StringDao.getString("xinlv_jingxi_xinlv"));
        tv9.setText(StringDao.getString("xinlv_jingxixinlv_60_80"));
        tv10.setText(StringDao.getString("xinlv_yundong_xinlv"));
        tv11.setText(StringDao.getString("xinlv_tip1"));
        tv12.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv13.setText(StringDao.getString("xinlv_tip2"));
        tv14.setText(StringDao.getString("xinlv_ranshaozhifang"));
        tv15.setText(StringDao.getString("xinlv_tip3"));
        tv16.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        tv17.setText(StringDao.getString("xinlv_tip4"));
        tv18.setText(StringDao.getString("xinlv_nailiqianghua"));
        tv19.setText(StringDao.getString("xinlv_tip5"));
        tv20.setText(StringDao.getString("xinlv_jixianduanlian"));
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Back closes the screen; the menu callback is deliberately empty because this screen has
        // no menu action.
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
