/*
 * Screen with three order lists, each a fragment paged by a ViewPager and titled by a
 * SlidingTabLayout. initData binds the views. initViews builds or recovers the fragment list,
 * wraps it in an adapter and links the tabs. initListener makes the top bar's back button close
 * the screen. fragmentList is shared state that the adapter reads on every call.
 */
package com.tormeria.howear.view.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.user.user.MyDialOrderFragment;
import com.tormeria.howear.view.user.user.MyHealthWarningOrderFragment;
import com.tormeria.howear.view.user.user.MyVipOrderFragment;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class MyOrderActivity extends BaseFragmentActivity {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_myorder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener use the bound fields, so they need this binding to be in
        // place first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mTopBar.setTitle(StringDao.getString("tip_21_0617_01"));
        // A fresh start creates the fragments. Their order sets both the page index and the tab
        // title that goes with it.
        if (savedInstanceState == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(MyDialOrderFragment.newInstance());
            fragmentList.add(MyVipOrderFragment.newInstance());
            fragmentList.add(MyHealthWarningOrderFragment.newInstance());
        } else {
            //状态恢复时复用FragmentManager中已有的Fragment
            fragmentList = mFragmentManager.getFragments();
        }

        // Fallback: if no list came back, the same three pages are built again in the same order.
        if (fragmentList==null){
            fragmentList = new ArrayList<>();
            fragmentList.add(MyDialOrderFragment.newInstance());
            fragmentList.add(MyVipOrderFragment.newInstance());
            fragmentList.add(MyHealthWarningOrderFragment.newInstance());
        }

        // Both methods read fragmentList at call time, so the page count and the pages always
        // match the current list.
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }
        };
        // Any exception from linking the adapter or the tabs is only printed, and the screen stays
        // open.
        try {
            mViewPager.setAdapter(pagerAdapter);
            // The three titles map by index to the three fragments above, so changing one list
            // means changing the other in the same order.
            String[] mTitles = {StringDao.getString("tip_21_0628_01"), StringDao.getString("tip_21_0517_01"), StringDao.getString("tip_21_0803_01")};
            mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }




    @Override
    protected void initListener() {
        super.initListener();
        // Back closes the screen. The menu button does nothing.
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
