/*
 * Screen that shows a fixed notice about redeeming. It binds a top bar and a text view, fills in
 * the title and notice from StringDao keys, and closes when back is pressed.
 */
package com.tormeria.howear.view.user;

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

public class RedeemActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tip)
    TextView tip;


    @Override
    protected int setLayout() {
        return R.layout.activity_redeem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding here makes mTopBar and tip ready for initViews and initListener.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // fullScreen is called with true, as on the order screen. No status bar color is set here.
        LeoSupport.fullScreen(activity,true);

        mTopBar.setTitle(StringDao.getString("tip_21_0519_03"));
        // The text is only set once, and no handler is attached to it.
        tip.setText(StringDao.getString("tip_21_0520_05"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Back finishes the activity. The menu callback is left empty.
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
