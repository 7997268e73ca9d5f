/*
 * Hosts two MoveAboutFragment pages in a ViewPager with a SlidingTabLayout strip above it.
 * initData binds the views, builds both fragments, wraps them in an adapter over the base class's
 * mFragmentManager and attaches the tab strip; initViews sets the top bar title, full-screen mode
 * and the status-bar colour.
 */
package com.tormeria.howear.view.user.moveAbout;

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

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.toolSupport.LeoSupport;

public class MoveAboutActivity extends BaseFragmentActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Created once in initData; the adapter hands out these same two instances rather than
     * building a new fragment for each position.
     */
    private MoveAboutFragment[] fragments;

    @Override
    protected int setLayout() {
        return R.layout.activity_moveabout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        fragments = new MoveAboutFragment[2];
        fragments[0] = new MoveAboutFragment();
        // The tag is only stored on the fragment; the text shown on each tab comes from the titles
        // array below.
        fragments[0].setTag("推荐");
        fragments[1] = new MoveAboutFragment();
        fragments[1].setTag("我的");
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The page count comes from the array, so it has to stay equal to the number of
                // tab titles given to the tab strip below.
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);

        String[] tabTitles = {StringDao.getString("activity_tuijian"), StringDao.getString("activity_huodong")};
        // Runs after the adapter is set, because the tab strip reads its pages from the ViewPager;
        // titles are paired with pages by index, first title with fragments[0].
        mSlidingTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mTopBar.setTitle(StringDao.getString("activity_huodong"));

        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }
}
