/*
 * Shows a watch-face screen with two swipeable pages, a recommended list and the user's own faces,
 * switched by a tab strip above a ViewPager. initData reads the device and its info from the
 * launching intent and binds the views. initViews then builds both page fragments from those
 * objects, or reuses the ones the fragment manager already holds after recreation. Back
 * navigation, from the top bar or the system, is refused with a toast while a dial transfer is
 * running or while an OTA install is handling a DialModel.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.dial.DialUtil;
import com.tormeria.howear.util.nordicsemi.OTAUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**热门表盘*/
public class DialHotActivity extends BaseFragmentActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;


    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_dialhot;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are required: initViews dereferences deviceModel and deviceInfoModel without
        // null checks, so launching without them throws when the pages are built.
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceInfoModel = (DeviceInfoModel) getIntent().getSerializableExtra("deviceInfoModel");

        // Binds mTopBar, mSlidingTabLayout and mViewPager; initViews and initListener dereference
        // these fields, so binding must happen before either of them runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));
        // On a fresh start both pages are created. After recreation, the fragments the manager
        // restored are reused instead, so duplicate instances are not added.
        if (savedInstanceState == null) {
            fragmentList = new ArrayList<>();
            // The recommended page receives the whole info model, while the page below receives
            // only the band version code; both also get the Bluetooth name and MAC.
            DialHotFragment deviceFglfragment = DialHotFragment.newInstance(deviceInfoModel, deviceModel.getBluetoothName(), deviceModel.getMac());
            fragmentList.add(deviceFglfragment);

            MineDialFragment mineFragment = MineDialFragment.newInstance(deviceInfoModel.getBandVersionCode(), deviceModel.getBluetoothName(), deviceModel.getMac());
            fragmentList.add(mineFragment);

        } else {
            fragmentList = mFragmentManager.getFragments();
        }
        // Fallback for when no list is available: builds the same two pages in the same order.
        if (null == fragmentList) {
            fragmentList = new ArrayList<>();
            DialHotFragment deviceFglfragment = DialHotFragment.newInstance(deviceInfoModel, deviceModel.getBluetoothName(), deviceModel.getMac());
            fragmentList.add(deviceFglfragment);
            MineDialFragment mineFragment = MineDialFragment.newInstance(deviceInfoModel.getBandVersionCode(), deviceModel.getBluetoothName(), deviceModel.getMac());
            fragmentList.add(mineFragment);
        }
        // Pages come straight from fragmentList, so position 0 is the recommended page, position 1
        // the user's page, and the page count is the list size.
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

        try {
            mViewPager.setAdapter(pagerAdapter);

            // Titles are matched to pages by index, so this order must follow fragmentList:
            // recommended first, then mine. Any exception from attaching the adapter or tabs is
            // printed and the screen stays open.
            String[] titles = new String[]{StringDao.getString("activity_tuijian"), StringDao.getString("main_wode")};
            mSlidingTabLayout.setViewPager(mViewPager, titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The first check blocks leaving while a dial transfer reports started. The second blocks
        // it only when an OTA install is running and the object being installed is a DialModel, so
        // other OTA installs do not block. Both show the same toast.
        if (DialUtil.getInstance().isStart()) {
            Talk.showToast(StringDao.getString("tip_1102_1"));
            return;
        }
        if (OTAUtil.getInstance().isInstalling() && OTAUtil.getInstance().getObject() != null && OTAUtil.getInstance().getObject() instanceof DialModel) {
            Talk.showToast(StringDao.getString("tip_1102_1"));
            return;
        }
        super.onBackPressed();
    }
}
