/*
 * Shows a row of menu wallpapers for the last used device on its home screen and opens a
 * wallpaper's detail page when one is tapped. refreshMenuWallpaperList picks the source: nothing
 * when no device is stored or feature 157 is unsupported, a non-empty cached list when one exists,
 * and otherwise a network request whose result is also cached. Every path ends in
 * setMenuWallpaperList, which hides the layout for an empty result or shows it and fills the
 * shared adapter.
 */
package com.tormeria.howear.view.device.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.HttpCacheManager;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.feature.device.dial.menuWallpaper.MenuInfoDetailActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.home.adapter.DeviceMenuWallpaperAdapter;

import java.util.List;

/**
 * <p>
 * Description: 菜单壁纸帮助类
 */

public class DeviceMenuWallpaperHelper {
    private final static String TAG = "DeviceMenuWallpaperHelper";
    private final DeviceHomeFragment mFragment;
    private final DeviceMenuWallpaperAdapter mAdapter;
    private final LinearLayoutCompat mMenuWallpaperLayout;

    /**
     * The click handler is registered once here, so every later list the adapter receives is
     * clickable without binding again.
     */
    public DeviceMenuWallpaperHelper(LinearLayoutCompat layout, DeviceHomeFragment fragment, DeviceMenuWallpaperAdapter adapter) {
        this.mFragment = fragment;
        this.mAdapter = adapter;
        this.mMenuWallpaperLayout = layout;
        // A missing watch connection only shows a toast, and the handler carries on. It then
        // relies on the fragment's stored device model, stopping silently if there is none and
        // with a toast if it is a temporary one.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ServiceManager.getDeviceService().getConnectedDevice() == null) {
                ToastUtils.showToast(mFragment.getString(R.string.tip_21_0204_01));
            }
            DeviceModel deviceModel = mFragment.getDeviceModel();
            if (deviceModel == null) {
                return;
            }
            if (deviceModel.isTemp()) {
                ToastUtils.showToast(fragment.getString(R.string.tip_1026_1));
                return;
            }
            // 跳转到菜单壁纸详情页
            MenuWallpaperEntity menuWallpaperEntity = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("menuId", menuWallpaperEntity.getId());
            bundle.putLong("equipmentId", (int) deviceModel.getEquipmentId());
            Navigator.start(mFragment.mContext, MenuInfoDetailActivity.class, bundle);
        });
    }

    /**
     * Can be called repeatedly. Visibility is updated at once in the no-device, unsupported and
     * cache cases, and later from the observer when the network is used.
     */
    public void refreshMenuWallpaperList() {
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            setMenuWallpaperList(null);
            return;
        }
        if (!DeviceDao.isSupport(deviceModel, 157)) {
            LogUtils.d(TAG, "menu wallpaper is not support");
            setMenuWallpaperList(null);
            return;
        }
        int equipmentId = (int) deviceModel.getEquipmentId();
        // Spaces are stripped from the Bluetooth name, so "Watch X 2" becomes "WatchX2" in both
        // the cache lookup and the saved cache path.
        String deviceName = deviceModel.getBluetoothName().replaceAll(" ", "");
        List<MenuWallpaperEntity> cacheList = HttpCacheManager.getMenuWallpaperShow(equipmentId, deviceName);
        // An empty cached list counts as a miss and falls through to the network request.
        if (cacheList != null && !cacheList.isEmpty()) {
            LogUtils.d(TAG, "use cache list = " + cacheList.size());
            setMenuWallpaperList(cacheList);
            return;
        }

        RetrofitManager.getInstance()
                .getApiMenuWallpaper()
                .getHotMenuWallpaperShow(equipmentId)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<List<MenuWallpaperEntity>>() {
                    @Override
                    public void onSuccess(List<MenuWallpaperEntity> dataList) {
                        super.onSuccess(dataList);
                        setMenuWallpaperList(dataList);
                        // 存储缓存
                        String url = "auth/infoGround/getMenuWallpaperShow/" + SystemUtils.getLanguage().getLanguage()
                                + "/" + equipmentId
                                + "/" + deviceName;
                        HttpCacheManager.saveHttpCache(url, new Gson().toJson(dataList));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // A failed request hides the section rather than keeping whatever list was
                        // shown before.
                        setMenuWallpaperList(null);
                    }
                });
    }

    /**
     * Null and empty lists both hide the layout. Otherwise the adapter first gets the current
     * connection flag, and then the new list replaces its data.
     */
    private void setMenuWallpaperList(List<MenuWallpaperEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            mMenuWallpaperLayout.setVisibility(View.GONE);
            return;
        }
        mMenuWallpaperLayout.setVisibility(View.VISIBLE);
        BleDevice bleDevice = ServiceManager.getDeviceService().getConnectedDevice();
        mAdapter.setHasConnectDevice(bleDevice != null);
        mAdapter.setList(list);
    }
}
