/*
 * Shows a device's watch faces in two tabs, first DialHotFragment and then MineDialFragment, both
 * built from the DeviceModel and DeviceInfoModel passed as serializable extras. A device-state
 * listener finishes the page when the device disconnects. onResume and onPause report page start
 * and end events for PAGE_DEVICE_DIAL.
 */
package com.tormeria.howear.view.device.dial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.adv.AdvManger;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceStateListener;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityDialhotBinding;

import java.util.ArrayList;
import java.util.List;

public class DialHotActivity extends BaseActivity<BaseViewModel, ActivityDialhotBinding> {

    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    /**
     * Any state other than connected simply finishes the page without opening another screen.
     */
    private final DeviceStateListener mStateListener = state -> {
        if (state.getState() != DeviceState.STATE_CONNECTED) {
            finish();
        }
    };
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter pagerAdapter;


    @Override
    protected void initData() {
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceInfoModel = (DeviceInfoModel) getIntent().getSerializableExtra("deviceInfoModel");
        ServiceManager.getDeviceService().registerStateChangeListener(mStateListener);

    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.device_biaopanshichang));
        mBinding.mTopBar.setCallBack(this::onBackPressed);

        // The list order must match the titles array below: index 0 pairs with the first title and
        // index 1 with the second.
        fragmentList = new ArrayList<>();
        fragmentList.add(DialHotFragment.newInstance(deviceInfoModel, deviceModel));
        fragmentList.add(MineDialFragment.newInstance(deviceModel));
        // getItem returns the same fragment instances every time, so the pager never builds new
        // ones.
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        // A failure while setting the adapter or the tabs is only printed, and the page stays open
        // without working tabs.
        try {
            mBinding.mViewPager.setAdapter(pagerAdapter);
            String[] titles = new String[]{StringUtils.getString(R.string.activity_tuijian), StringUtils.getString(R.string.main_wode)};
            mBinding.mSlidingTabLayout.setViewPager(mBinding.mViewPager, titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests ad data with the fixed value 21, parsed from a string.
        AdvManger.Companion.getInstance().loadData(this, Integer.parseInt("21"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_DIAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_DIAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        ServiceManager.getDeviceService().unregisterStateChangeListener(mStateListener);
    }
}
