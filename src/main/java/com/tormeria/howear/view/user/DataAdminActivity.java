/*
 * Screen showing data-sync settings and a list of linked accounts, with every visible string
 * fetched by key from StringDao. The base activity's hooks split the work. initData binds the
 * annotated views, and initViews fills in text and styles the status bar. initListener makes the
 * top-bar back button close the screen, and setLayout supplies the layout those views are found
 * in.
 */
package com.tormeria.howear.view.user;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 数据管理
 */
public class DataAdminActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from ids in activity_dataadmin. They stay null until bind
     * runs, and they are not private so the generated binding class can assign them directly.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_whatsApp)
    LinearLayout llWhatsApp;
    @BindView(R.id.ll_twitter)
    LinearLayout llTwitter;
    @BindView(R.id.ll_line)
    LinearLayout llLine;

    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_facebook)
    TextView tvFacebook;
    @BindView(R.id.tv_whatsApp)
    TextView tvWhatsApp;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;
    @BindView(R.id.tv_line)
    TextView tvLine;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding fills every @BindView field; initViews dereferences them all, so it relies on
        // this call having already run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("dataadmin_shujuguanli"));
        tv1.setText(StringDao.getString("dataadmin_zidongtongbushuju"));
        tv2.setText(StringDao.getString("dataadmin_shoudongtongbushuju"));
        tv3.setText(StringDao.getString("dataadmin_shangcitongbushijian"));
        tv4.setText(StringDao.getString("dataadmin_tip1"));

        tvSync.setText(StringDao.getString("dataadmin_tongbu"));

        // Every account row gets the same label key, so all seven rows show identical text
        // whatever the account.
        tvWechat.setText(StringDao.getString("dataadmin_yibangding"));
        tvQq.setText(StringDao.getString("dataadmin_yibangding"));
        tvAlipay.setText(StringDao.getString("dataadmin_yibangding"));
        tvFacebook.setText(StringDao.getString("dataadmin_yibangding"));
        tvWhatsApp.setText(StringDao.getString("dataadmin_yibangding"));
        tvTwitter.setText(StringDao.getString("dataadmin_yibangding"));
        tvLine.setText(StringDao.getString("dataadmin_yibangding"));

        // Full-screen mode is switched on after the text is set, and the top bar then paints its
        // status-bar area with the bg color resource.
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closing the activity is the only action on the top bar; the menu callback below
                // does nothing.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected int setLayout() {
        // The layout must contain every id named in the @BindView annotations, or the
        // required-view lookups throw during binding.
        return R.layout.activity_dataadmin;
    }

}
