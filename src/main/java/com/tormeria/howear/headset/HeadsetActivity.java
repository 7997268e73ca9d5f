/*
 * Hosts the headset screens as pages of a ViewPager2 tied to a tab layout, and on start walks the
 * user through the location permissions. initData asks for foreground location first, then
 * background location. initViews builds the page list and picks the matching tab labels. A stored
 * preference decides whether a discover page sits between sport and mine, so page indexes shift
 * with it. A back press within two seconds of the previous one closes the screen, and onDestroy
 * tears down the shared headset BLE manager.
 */
package com.tormeria.howear.headset;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.feature.headset.fragment.HeadSetHomeFragment;
import com.tormeria.feature.headset.fragment.HeadSetMineFragment;
import com.tormeria.feature.headset.utils.HeadPhoneBleManager;
import com.tormeria.howear.FlavorAdapter;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityHeadsetBinding;
import com.tormeria.howear.databinding.ItemMainTabBinding;
import com.tormeria.howear.view.sport.TabSportFragment;

import java.util.ArrayList;
import java.util.List;

public class HeadsetActivity extends BaseActivity<BaseViewModel, ActivityHeadsetBinding> {
    private static final String TAG = "HeadsetActivity";

    /**
     * Set in initViews; discoverFragment stays null when the discover page is turned off.
     */
    protected HeadSetHomeFragment mHeadSetHomeFragment;
    protected TabSportFragment mTabSportFragment;
    protected Fragment discoverFragment;
    protected HeadSetMineFragment mHeadSetMineFragment;

    @Override
    protected void initData() {
        requestPermissionsWithLocation();
    }

    /**
     * Requests coarse and fine location together; once both are held it moves on to background
     * location, and on denial it only logs, so background location is never asked for.
     */
    private void requestPermissionsWithLocation() {
        String[] permission1 = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        if (PermissionUtils.isGranted(permission1)) {
            //后台永远定位获取权限
            requestPermissionsWithBackgroundLocation();
        } else {
            PermissionUtils.permission(permission1)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Re-enters this method instead of jumping ahead, so the granted check
                            // runs again before the background step.
                            requestPermissionsWithLocation();
                        }

                        @Override
                        public void onDenied() {
                            LogUtils.w(TAG, "requestPermissionsWithLocation 拒绝定位权限了");
                        }
                    })
                    .request();
        }
    }

    /**
     * 在 Android Q 及以上版本申请后台定位权限
     */
    private void requestPermissionsWithBackgroundLocation() {
        // Background location is a separate permission only from Android Q (API 29), so older
        // versions stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        String[] permission2 = new String[]{
                "android.permission.ACCESS_BACKGROUND_LOCATION"
        };
        if (PermissionUtils.isGranted(permission2)) {
            return;
        }
        // The callback is empty, so the outcome of this request is ignored and nothing retries it.
        PermissionUtils.permission(permission2)
                .callback((shouldContinue, grantedList, deniedForeverList, deniedList) -> {

                })
                .request();
    }

    @Override
    protected void initViews() {
        // List order fixes the page positions: home 0, sport 1, discover 2 when present, and mine
        // last (2 without discover, 3 with it).
        List<Fragment> fragments = new ArrayList<>();
        mHeadSetHomeFragment = new HeadSetHomeFragment();
        mTabSportFragment = new TabSportFragment();
        fragments.add(mHeadSetHomeFragment);
        fragments.add(mTabSportFragment);
        boolean hasDiscover = hasDiscover();
        if (hasDiscover) {
            discoverFragment = FlavorAdapter.getDiscoverFragment();
            fragments.add(discoverFragment);
        }
        mHeadSetMineFragment = new HeadSetMineFragment();
        fragments.add(mHeadSetMineFragment);
        // With at most four pages, a limit of 3 keeps every page alive from any position; for
        // example, from page 0 the farthest page, 3, is exactly 3 away.
        mBinding.viewPage.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through the tabs or setItem.
        mBinding.viewPage.setUserInputEnabled(false);
        mBinding.viewPage.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands back the instances built above, indexed the same way as the tab strategy.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Both the page list and the tab strategy read the same hasDiscover value, so labels line
        // up with pages; the two flags turn on auto refresh and turn off smooth scrolling.
        TabLayoutMediator mTabLayoutMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false,
                hasDiscover ?
                        createHashDiscoverTab() : createNotDiscoverTab());
        mTabLayoutMediator.attach();
    }

    /**
     * Four tabs: discover at 2, mine at 3.
     */
    private TabLayoutMediator.TabConfigurationStrategy createHashDiscoverTab() {
        return (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setCustomView(createItemView(R.string.main_shouye, R.drawable.selector_item_head_phone_home));
                    break;
                case 1:
                    tab.setCustomView(createItemView(R.string.main_yundong, R.drawable.selector_item_head_phone_sport));
                    break;
                case 2:
                    tab.setCustomView(createItemView(R.string.main_faxian, R.drawable.selector_item_head_phone_find));
                    break;
                case 3:
                    tab.setCustomView(createItemView(R.string.main_wode, R.drawable.selector_item_head_phone_my));
                    break;
            }
        };
    }

    /**
     * Three tabs: mine moves to 2 because there is no discover page.
     */
    private TabLayoutMediator.TabConfigurationStrategy createNotDiscoverTab() {
        return (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setCustomView(createItemView(R.string.main_shouye, R.drawable.selector_item_head_phone_home));
                    break;
                case 1:
                    tab.setCustomView(createItemView(R.string.main_yundong, R.drawable.selector_item_head_phone_sport));
                    break;
                case 2:
                    tab.setCustomView(createItemView(R.string.main_wode, R.drawable.selector_item_head_phone_my));
                    break;
            }
        };
    }

    /**
     * Inflates one tab view; the text colour comes from a colour state list, so it follows the
     * tab's state along with the selector icon.
     */
    private View createItemView(@StringRes int title, @DrawableRes int icon) {
        ItemMainTabBinding inflate = ItemMainTabBinding.inflate(getLayoutInflater());
        inflate.text.setText(title);
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.selector_main_head_tab_color);
        inflate.text.setTextColor(csl);
        inflate.icon.setImageResource(icon);
        return inflate.getRoot();
    }

    /**
     * Jumps with no animation; the index must follow the current layout, e.g. mine is 2 without
     * discover and 3 with it.
     */
    public void setItem(int item) {
        mBinding.viewPage.setCurrentItem(item, false);
    }

    /**
     * Time of the last back press; starting at 0 makes the first press always show the tip.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked case: a press at 10000 ms shows the tip, and a press at 11500 (1500 later)
        // finishes; a press at 13000 would show the tip again. exitTime is updated on every back
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - exitTime > 2000) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip7));
            } else {
                finish();
            }
            exitTime = currentTime;
        }
        // super is never called, so Activity's default key handling, including its back handling,
        // does not run from here.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and shuts down the singleton BLE manager.
        HeadPhoneBleManager.getInstance().destroy();
    }

    public boolean hasDiscover() {
       // A missing key defaults to 1, so discover shows unless a different value was stored; any
       // value other than 1 hides it.
       return SPUtils.getInstance().getInt("android_find_switches", 1) == 1;
    }
}
