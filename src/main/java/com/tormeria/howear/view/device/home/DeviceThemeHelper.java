/*
 * Builds the theme entries for the last used device's home screen and opens the dial market when
 * one is tapped. refreshData requires a device, feature 170 and a device info record, then builds
 * the list locally. The list always starts with the dial entry (type 44) and adds the menu
 * wallpaper (157) and ring (167) entries when those features are supported. setList shows the
 * container and fills the shared adapter.
 */
package com.tormeria.howear.view.device.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.network.entity.device.ThemeMarketEntity;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.home.adapter.DeviceThemeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 主题
 */

public class DeviceThemeHelper {
    private final DeviceHomeFragment mFragment;
    private final DeviceThemeAdapter mAdapter;
    private final ViewGroup mContainerLayout;

    public DeviceThemeHelper(DeviceHomeFragment fragment, LinearLayoutCompat containerLayout, DeviceThemeAdapter adapter) {
        this.mFragment = fragment;
        this.mContainerLayout = containerLayout;
        this.mAdapter = adapter;
        // A missing connection only shows a toast. A null device model stops the handler silently,
        // and a temporary one stops it with a network warning.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ServiceManager.getDeviceService().getConnectedDevice() == null) {
                ToastUtils.showToast(mFragment.getString(R.string.tip_21_0204_01));
            }
            DeviceModel deviceModel = mFragment.getDeviceModel();
            if (deviceModel == null) {
                return;
            }
            if (deviceModel.isTemp()) {
                ToastUtils.showToast("您当前网络环境不好，请检查网络后使用。");
                return;
            }
            // 跳转到表盘市场，菜单壁纸与个性铃声时指定初始页
            ThemeMarketEntity entity = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // Only types 157 and 167 set "initPage", storing the type as text, so 167 gives "167".
            // The dial entry sends an empty bundle.
            if (entity.getType() == 157 || entity.getType() == 167) {
                bundle.putString("initPage", entity.getType() + "");
            }
            Navigator.start(mFragment.mContext, "/devicePage/dialMarket", bundle);
        });
    }

    public void refreshData() {
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        // Feature 170 is checked before the device info lookup, so an unsupported device hides the
        // section without reading device info.
        if (deviceModel == null || !DeviceDao.isSupport(170)) {
            setList(null);
            return;
        }

        // 设备信息
        if (DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac()) == null) {
            setList(null);
            return;
        }
        // Because the dial entry is always added, the list has one to three entries, and setList
        // never hides the section on this path.
        List<ThemeMarketEntity> list = new ArrayList<>();
        list.add(new ThemeMarketEntity(44, mFragment.getString(R.string.tip_21_0628_01), R.drawable.ic_theme_dial));
        if (DeviceDao.isSupport(157)) {
            list.add(new ThemeMarketEntity(157, mFragment.getString(R.string.menu_wallpaper_title_short), R.drawable.ic_theme_menu));
        }
        if (DeviceDao.isSupport(167)) {
            list.add(new ThemeMarketEntity(167, mFragment.getString(R.string.personal_ring), R.drawable.ic_theme_ring));
        }
        setList(list);
    }

    /**
     * The empty branch is reached only from the early exits in refreshData, which pass null.
     */
    private void setList(List<ThemeMarketEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            mContainerLayout.setVisibility(View.GONE);
            return;
        }
        mContainerLayout.setVisibility(View.VISIBLE);
        BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
        mAdapter.setHasConnectDevice(bleDevice != null);
        mAdapter.setList(list);
    }
}
