/*
 * Static reference screen for blood pressure. It binds its views, goes full screen, and fills the
 * title and fifteen text views with localized strings looked up by key from StringDao. The views
 * form three blocks of five (tv5–tv9, tv10–tv14, tv15–tv19), and the second and fourth view of
 * each block reuse the same two keys. The back button closes the screen with its exit transition.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.annotation.SuppressLint;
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

public class BloodPressureInfoActivity extends BaseActivity{

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;

    @BindView(R.id.tv5)
    TextView tv5 ;
    @BindView(R.id.tv6)
    TextView tv6 ;
    @BindView(R.id.tv7)
    TextView tv7 ;
    @BindView(R.id.tv8)
    TextView tv8 ;
    @BindView(R.id.tv9)
    TextView tv9 ;
    @BindView(R.id.tv10)
    TextView tv10 ;
    @BindView(R.id.tv11)
    TextView tv11 ;
    @BindView(R.id.tv12)
    TextView tv12 ;
    @BindView(R.id.tv13)
    TextView tv13 ;
    @BindView(R.id.tv14)
    TextView tv14 ;
    @BindView(R.id.tv15)
    TextView tv15 ;
    @BindView(R.id.tv16)
    TextView tv16 ;
    @BindView(R.id.tv17)
    TextView tv17 ;
    @BindView(R.id.tv18)
    TextView tv18 ;
    @BindView(R.id.tv19)
    TextView tv19 ;


    @Override
    protected int setLayout() {
        return R.layout.activity_bloodpressureinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews dereferences these bound fields, so this binding has to happen before
        // initViews runs.
        ButterKnife.bind(this);

        LeoSupport.fullScreen(activity,true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Every visible string comes from StringDao keys rather than from the layout, so the texts
        // follow whatever strings that lookup returns.
        mTopBar.setTitle(StringDao.getString("home_xueya"));

        tv5.setText(StringDao.getString("xueya_zhengchangxueyacankaizhi"));
        tv6.setText(StringDao.getString("xueya_shousuoya"));
        tv7.setText(StringDao.getString("xueya_90_139"));
        tv8.setText(StringDao.getString("xueya_shuzhangya"));
        tv9.setText(StringDao.getString("xueya_60_89"));

        tv10.setText(StringDao.getString("xueya_gaoxueyacankaizhi"));
        tv11.setText(StringDao.getString("xueya_shousuoya"));
        tv12.setText(StringDao.getString("xueya_tip1"));
        tv13.setText(StringDao.getString("xueya_shuzhangya"));
        tv14.setText(StringDao.getString("xueya_tip2"));

        tv15.setText(StringDao.getString("xueya_dixueyacankaizhi"));
        tv16.setText(StringDao.getString("xueya_shousuoya"));
        tv17.setText(StringDao.getString("xueya_tip3"));
        tv18.setText(StringDao.getString("xueya_shuzhangya"));
        tv19.setText(StringDao.getString("xueya_tip4"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only back is handled; it uses finishAfterTransition so any shared-element exit
        // transition can play, and menu taps do nothing.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }
}
