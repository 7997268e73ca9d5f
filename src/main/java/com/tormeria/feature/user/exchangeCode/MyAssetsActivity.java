/*
 * Shows the user's redemption codes in three tabs: to be used, used and expired. Each tab is a
 * MyAssetsSateListFragment built with status 0, 1 and 2, in the same order as the titles. The back
 * arrow finishes the screen and the menu icon opens OperationGuideActivity.
 */
package com.tormeria.feature.user.exchangeCode;

import android.content.Intent;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.adapter.ViewPagerAdapter;
import com.tormeria.feature.user.databinding.ActivityMyassetsBinding;

public class MyAssetsActivity extends BaseActivity<NoViewModel, ActivityMyassetsBinding> {


    @Override
    protected void initViews() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(MyAssetsSateListFragment.newInstance(0))
                .addFragment(MyAssetsSateListFragment.newInstance(1))
                .addFragment(MyAssetsSateListFragment.newInstance(2));
        mBinding.viewpage.setAdapter(viewPagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild a page and
        // reload its list.
        mBinding.viewpage.setOffscreenPageLimit(3);
        String[] titles = {getString(R.string.code_to_be_used), getString(R.string.code_used), StringUtils.getString(R.string.code_expired)};
        mBinding.slidingTabLayout.setViewPager(mBinding.viewpage, titles);
        mBinding.topBar.setCallBack(this::finish);
        mBinding.topBar.getIvMenu().setOnClickListener(v -> startActivity(new Intent(context, OperationGuideActivity.class)));
    }
}
