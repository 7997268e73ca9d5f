/*
 * Shows a fixed reference page for blood-oxygen levels. initData binds the views and switches the
 * window to full screen, initViews fills the title and each text view from StringDao by key, and
 * initListener makes the top bar's back button close the page. Nothing on the page changes after
 * it is filled.
 */
package com.tormeria.howear.view.home.bloodOxygen;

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

public class BaseBloodOxygenInfoActivity extends BaseActivity {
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

    @Override
    protected int setLayout() {
        return R.layout.activity_basebloodoxygeninfo;
    }

    /**
     * Binding looks views up in the window's decor view, so it finds them only once the layout is
     * on the window.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //绑定
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("home_xueyang"));
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Each text view gets its own key, so all the wording of the table comes from StringDao.
        tv4.setText(StringDao.getString("xueyang_spo2_cankaozhi"));
        tv5.setText(StringDao.getString("xueyang_spo2_90"));
        tv6.setText(StringDao.getString("xueyang_zhengchang"));
        tv7.setText(StringDao.getString("xueyang_80_spo2_90"));
        tv8.setText(StringDao.getString("xueyang_qingduqueyang"));
        tv9.setText(StringDao.getString("xueyang_70_spo2_80"));
        tv10.setText(StringDao.getString("xueyang_zhongduqueyang"));
        tv11.setText(StringDao.getString("xueyang_spo2_70"));
        tv12.setText(StringDao.getString("xueyang_zhongduque"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            // The top bar menu has no action on this page.
            @Override
            public void onClickMenu() {

            }
        });
    }

}
