/*
 * Keeps the watch dials shown on the device home page and opens a dial's detail page when one is
 * tapped. refreshDialList finds the last device and its info record, then shows the cached dial
 * list. If the cache is empty, it fetches the list once over BLE networking, stamps each dial with
 * the device MAC, caches it and shows it. setDialList is the only writer of mList, which the click
 * listener reads by adapter position, so the two stay in step. With no data, three placeholder
 * dials are shown instead.
 */
package com.tormeria.howear.view.device.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.hjq.gson.factory.GsonFactory;
import com.tormeria.common.burypoint.BuryPointManager;
import com.tormeria.common.burypoint.DeviceWatchThemeExtendInfo;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.HttpCacheManager;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.SystemUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.temp.BleNet;
import com.tormeria.feature.device.dial.DialInfoDetailActivity;
import com.tormeria.howear.view.device.home.adapter.DeviceHomeDialAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDialHelper {

    /**
     * Backing list handed to the adapter through setList; the click listener indexes it by
     * position.
     */
    private final List<DialModel> mList = new ArrayList<>();
    private final DeviceHomeFragment mFragment;
    private final DeviceHomeDialAdapter mAdapter;

    public DeviceDialHelper(DeviceHomeFragment fragment, DeviceHomeDialAdapter adapter) {
        mFragment = fragment;
        mAdapter = adapter;
        // A tap does nothing but toast unless the last device is connected and the fragment has a
        // non-temporary device model.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ServiceManager.getDeviceService().isConnected(DeviceDao.getLastDeviceMac())) {
                ToastUtils.showToast(mFragment.getString(R.string.tip_21_0204_01));
                return;
            }
            DeviceModel device = mFragment.getDeviceModel();
            if (device == null) return;
            if (device.isTemp()) {
                ToastUtils.showToast("您当前网络环境不好，请检查网络后使用。");
                return;
            }
            DialModel dialModel = mList.get(position);
            // Dials with a null or empty MAC are not opened; the placeholders from getDefList get
            // no MAC from this class.
            if (TextUtils.isEmpty(dialModel.getMac())) return;
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(dialModel.getId()));
            bundle.putString("mac", dialModel.getMac());
            Navigator.start(mFragment.mContext, DialInfoDetailActivity.class, bundle);

            // Analytics fire only for product ids 0 and 6; position + 1 gives a one-based rank, so
            // the first dial is reported as 1.
            if (device != null && (device.getProductId() == 0 || device.getProductId() == 6)) {
                BuryPointManager.INSTANCE.postEvent("click",
                        "equipmentPage_watch_click",
                        "deviceModule_watch",
                        BuryPointManager.INSTANCE.getSourcePageId(),
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                                new DeviceWatchThemeExtendInfo("watchDialRecommend",
                                        position + 1,
                                        String.valueOf(dialModel.getId()),
                                        dialModel.getName(),
                                        "表盘详情",
                                        device.getBluetoothName(),
                                        device.getMac(),
                                        BuryPointManager.INSTANCE.getLaunchId(),
                                        BuryPointManager.INSTANCE.getSessionId())));
            }
        });
    }

    /**
     * Set before a fetch and cleared in both callbacks, so a refresh while a request is pending
     * returns without touching the list.
     */
    private boolean isAskDialList = false;

    /**
     * A missing device record or info record falls back to the placeholder list.
     */
    public void refreshDialList() {
        DeviceModel deviceModel = DeviceDao.getDevice(DeviceDao.getLastDeviceMac());
        if (deviceModel == null) {
            setDialList(null);
            return;
        }

        String mac = deviceModel.getMac();
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            setDialList(null);
            return;
        }

        // Cached dials are looked up by band version code and Bluetooth name; null or empty
        // triggers a network fetch.
        List<DialModel> list = HttpCacheManager.getDialShow(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName());
        if (list == null || list.isEmpty()) {
            if (isAskDialList) return;
            isAskDialList = true;
            new BleNet().getDialShow(deviceModel, new BaseObserver<List<DialModel>>() {
                @Override
                public void onFail(int code, String msg) {
                    setDialList(null);
                    isAskDialList = false;
                }

                @Override
                public void onSuccess(List<DialModel> dialModels) {
                    // Stamping the MAC lets the click listener pass its empty-MAC check and send
                    // the MAC to the detail page.
                    for (DialModel dialModel : dialModels) {
                        dialModel.setMac(mac);
                    }
                    // The cache key joins the endpoint path, current language, band version code
                    // and Bluetooth name, for example .../en/12/name.
                    HttpCacheManager.saveHttpCache("auth/infoGround/getdialshow/" + SystemUtils.getLanguage().getLanguage() + "/" + deviceInfoModel.getBandVersionCode() + "/" + deviceModel.getBluetoothName(), dialModels.toString());
                    setDialList(dialModels);
                    isAskDialList = false;
                }
            });
        } else {
            setDialList(list);
        }
    }

    private void setDialList(List<DialModel> list) {
        // The same list instance is cleared and refilled, so the click listener and the adapter
        // keep reading one object.
        mList.clear();
        if (CollectionUtils.isEmpty(list)) {
            mList.addAll(getDefList());
        } else {
            mList.addAll(list);
        }
        // The connection state is read again on every update so the adapter can draw connected or
        // disconnected cells.
        boolean connected = ServiceManager.getDeviceService()
                .isConnected(DeviceDao.getLastDeviceMac());
        mAdapter.setHasConnectDevice(connected);
        mAdapter.setList(mList);
    }

    /**
     * Returns a new list of three default DialModel objects on each call, used as placeholder
     * cells.
     */
    public List<DialModel> getDefList() {
        List<DialModel> list = new ArrayList<>();
        list.add(new DialModel());
        list.add(new DialModel());
        list.add(new DialModel());
        return list;
    }
}
