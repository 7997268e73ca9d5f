package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before initViews and initListener use the annotated fields, which
        // stay null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);//全屏显示
        mTopBar.setStatusBarColor(activity.getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("about_guanyu"));

        //设置值
        ImageUtil.load(activity,R.mipmap.ic_mine_about_logo,ivLogo);
        // The version name is appended directly after the looked-up label, with no separator added
        // here.
        tvName.setText(StringDao.getString("tip_21_0116_11")+ Get.getAppVersionName());
        tvTip.setText("Powered by Wearfit © 2015-"+ DateSupport.toString(System.currentTimeMillis(),"yyyy"));
    }




    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            // Menu taps are ignored, so back is the only top bar action.
            @Override
            public void onClickMenu() {

            }
        });
    }



}
