/*
 * Hosts a two-tab screen that swaps a contacts fragment and a groups fragment in
 * R.id.mFrameLayout. The position field is the only tab state: tab taps set it, and select redraws
 * both tab icons and colours from it and shows the matching fragment, creating each fragment once
 * and reusing it afterwards. onResume calls select, so the chosen tab is shown again whenever the
 * screen comes back. The top bar's menu opens AddFriendActivity.
 */
package com.tormeria.howear.view.discover.circle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CircleActivity extends BaseFragmentActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    /**
     * Loaded once in initData; select uses the Show variant for the active tab and the Hide
     * variant for the other.
     */
    private Drawable homeHide, homeShow, sportHide, sportShow;
    /**
     * Starts at 1, so contacts is shown the first time the screen resumes.
     */
    private int position = 1;//1、联系人  2、群组

    private ContactFragment contactFragment;
    private GroupFragment groupFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("main_yundong"));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        homeShow = getDrawable(R.drawable.ic_home_show);
        homeHide = getDrawable(R.drawable.ic_home_hide);
        sportShow = getDrawable(R.drawable.ic_sport_show);
        sportHide = getDrawable(R.drawable.ic_sport_hide);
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
                JumpUtil.go(activity, AddFriendActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        select();
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
            default:
                // Other IDs leave the current tab unchanged.
                break;

        }
    }

    private void select() {
        ivTab1.setImageDrawable(position == 1 ? homeShow : homeHide);
        ivTab2.setImageDrawable(position == 2 ? sportShow : sportHide);
        // Text colour follows the same rule as the icons: color_00bbff for the active tab,
        // textGray for the other.
        tvTab1.setTextColor(getResources().getColor(position == 1 ? R.color.color_00bbff : R.color.textGray));
        tvTab2.setTextColor(getResources().getColor(position == 2 ? R.color.color_00bbff : R.color.textGray));
        // A position other than 1 or 2 would update the tab colours but show no fragment.
        switch (position) {
            case 1:
                // Fragments are cached in fields, so switching tabs back and forth reuses the same
                // instance.
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                selectFragment(R.id.mFrameLayout, contactFragment, position);
                break;
            case 2:
                if (groupFragment == null) {
                    groupFragment = new GroupFragment();
                }
                selectFragment(R.id.mFrameLayout, groupFragment, position);
                break;
        }
    }
}
