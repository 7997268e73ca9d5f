/*
 * Guide screen that pages through three GuideFragment pages in a ViewPager. Each page gets an
 * image and a tip text from StringDao before the adapter is set. A page-change listener keeps the
 * three indicator views and the login button in step with the selected page, and initViews calls
 * showIndicator(0) to set the starting state. Tapping skip or login clears the first flag in the
 * stored AppConfig, saves it, and moves to LoginActivity via JumpUtil.goByOnly.
 */
package com.tormeria.howear.view.app.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.howear.view.app.LoginActivity;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;

public class GuideActivity extends BaseFragmentActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Holds the page fragments. The adapter reads this array for both the pages and the page
     * count, and onPageSelected reads it to find the last page.
     */
    private GuideFragment[] fragments;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The fragments are built and filled up front. setData only stores the values, and each
        // fragment applies them later in its own initViews.
        fragments = new GuideFragment[3];
        fragments[0] = new GuideFragment();
        fragments[0].setData(R.mipmap.image_guide_1, StringDao.getString("guide_tip1"));
        fragments[1] = new GuideFragment();
        fragments[1].setData(R.mipmap.image_guide_2, StringDao.getString("guide_tip2"));
        fragments[2] = new GuideFragment();
        fragments[2].setData(R.mipmap.image_guide_3, StringDao.getString("guide_tip3"));
        // getItem hands back the pre-built instances rather than creating new ones, so pages show
        // exactly what was passed to setData above.
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvJump.setText(StringDao.getString("launcher_tiaoguo"));
        btnLogin.setText(StringDao.getString("launcher_denglu"));
        LeoSupport.fullScreen(activity, true);
        showIndicator(0);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The login button is shown only on the last page. With three fragments, position
                // 2 gives 2 + 1 == 3, so it is VISIBLE, while positions 0 and 1 give GONE. Until
                // the first page change, its visibility is left as it was before this listener set
                // it.
                btnLogin.setVisibility(position + 1 == fragments.length ? View.VISIBLE : View.GONE);
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * The three indicators are hard-wired to positions 0 to 2, so a fourth page would need another
     * view and another branch here. Any other position leaves all three indicators in the
     * unselected size and background.
     */
    public void showIndicator(int position) {
        // The selected indicator is drawn wider than the others
        LeoSupport.setParams(indicator1, position == 0 ? 60 : 26, 26);
        LeoSupport.setParams(indicator2, position == 1 ? 60 : 26, 26);
        LeoSupport.setParams(indicator3, position == 2 ? 60 : 26, 26);

        indicator1.setBackgroundResource(position == 0 ? R.drawable.shape_3d81ff_r30 : R.drawable.shape_83b5ff_r30);
        indicator2.setBackgroundResource(position == 1 ? R.drawable.shape_3d81ff_r30 : R.drawable.shape_83b5ff_r30);
        indicator3.setBackgroundResource(position == 2 ? R.drawable.shape_3d81ff_r30 : R.drawable.shape_83b5ff_r30);
    }

    @OnClick({R.id.tv_jump, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
            case R.id.tv_jump:
                // Both the skip text and the login button take this path. The first flag is
                // cleared and written back with AppConfigDao.edit before the jump to
                // LoginActivity.
                AppConfig config = AppConfigDao.getConfig();
                config.setFirst(false);
                AppConfigDao.edit(config);
                JumpUtil.goByOnly(activity, LoginActivity.class);
                break;
        }
    }
}
