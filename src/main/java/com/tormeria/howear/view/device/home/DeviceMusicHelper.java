/*
 * Shows the music library categories for the last used device and opens the library page for a
 * tapped category. refreshData hides the section unless a device, its device info record and
 * feature 169 all exist, and then fetches the category list from the network. A non-empty response
 * is stored as JSON under the "musicLibrary" key and passed to setList, which toggles the
 * container's visibility and fills the shared adapter; a failure hides the container.
 */
package com.tormeria.howear.view.device.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.music.library.MusicTypeEntity;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.home.adapter.DeviceMusicAdapter;

import java.util.List;

/**
 * <p>
 * Description: 音乐库
 */

public class DeviceMusicHelper {
    private final String TAG = "DeviceMusicHelper";
    private final DeviceHomeFragment mFragment;
    private final DeviceMusicAdapter mAdapter;
    /**
     * Held as a ViewGroup because only its visibility is ever changed.
     */
    private final ViewGroup mContainerLayout;

    public DeviceMusicHelper(DeviceHomeFragment fragment, LinearLayoutCompat containerLayout, DeviceMusicAdapter adapter) {
        this.mFragment = fragment;
        this.mContainerLayout = containerLayout;
        this.mAdapter = adapter;
        // A missing connection only shows a toast. A null device model stops the handler silently,
        // and a temporary one stops it with a fixed network warning.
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
            // 跳转到音乐库页面
            MusicTypeEntity entity = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The category's music type becomes the library page's "pageId", so tapping a type-1
            // category opens the page with pageId 1.
            bundle.putInt("pageId", entity.getMusicType());
            Navigator.start(mFragment.mContext, "/devicePage/musicLibrary", bundle);
            // Types 0, 1 and 2 each report their own page event. Any other type still navigates
            // but records no event.
            switch (entity.getMusicType()) {
                case 0:
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY1);
                    break;
                case 1:
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY2);
                    break;
                case 2:
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY3);
                    break;
            }
        });
    }

    public void refreshData() {
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            setList(null);
            return;
        }
        // A stored device without a device info record is treated the same as having no device.
        if (DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac()) == null) {
            setList(null);
            return;
        }
        if (!DeviceDao.isSupport(169)) {
            LogUtils.i(TAG, "not support music library");
            setList(null);
            return;
        }

        // 查看音乐类型
        RetrofitManager.getInstance()
                .getApiMusicLibrary()
                .getMusicTypeData()
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<List<MusicTypeEntity>>() {
                    @Override
                    public void onSuccess(List<MusicTypeEntity> dataList) {
                        super.onSuccess(dataList);
                        // An empty response returns early, so it neither overwrites the
                        // "musicLibrary" cache nor changes the container's current visibility.
                        if (CollectionUtils.isEmpty(dataList)) {
                            return;
                        }
                        Gson gson = new Gson();
                        CacheManager.INSTANCE.saveString("musicLibrary", gson.toJson(dataList));
                        setList(dataList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // A failure hides the container, and nothing is read back from the stored
                        // cache here.
                        setList(null);
                    }
                });
    }

    /**
     * Null or empty input hides the container. Otherwise it shows the container, passes the
     * current connection flag to the adapter and then replaces the adapter's data.
     */
    private void setList(List<MusicTypeEntity> list) {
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
