package com.tormeria.commponent.module.temp;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.device.InstallDial;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.SystemUtils;

import java.util.List;

/**
 * The dial market's requests about one watch: the dials it shows, and recording a dial the user
 * installs.
 */
public class BleNet {
    private static final String TAG = "BleNet";

    /**
     * 获取表盘展示列表：每个表盘记下所属设备的 mac
     */
    public void getDialShow(DeviceModel deviceModel, BaseObserver<List<DialModel>> observer) {
        String mac = deviceModel.getMac();
        // The major version is stored per device; 6 when none (or none above 0) is stored.
        int majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), mac + "_majorVersion", 6);
        RetrofitManager.getInstance().getApiDevice().getDialShow(
                        SystemUtils.getLanguage().getLanguage(),
                        deviceModel.getCode(),
                        "1",
                        deviceModel.getBluetoothName(),
                        majorVersion <= 0 ? "6" : String.valueOf(majorVersion),
                        mac)
                .map(result -> {
                    if (result.getData() != null) {
                        for (DialModel dialModel : result.getData()) {
                            dialModel.setMac(mac);
                        }
                    }
                    return result;
                })
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(observer);
    }

    /**
     * 安装表盘：告诉服务端该设备装了这个表盘
     */
    public static void installDial(int type, int dialId, int equipmentId, String mac, float price, int sourceType) {
        InstallDial body = new InstallDial(System.currentTimeMillis() / 1000, dialId, equipmentId, mac, price,
                sourceType, type);
        RetrofitManager.getInstance().getApiDevice().installDial(body)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.i(TAG, "installDial success: " + dialId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.e(TAG, "installDial fail: " + code + " " + msg);
                    }
                });
    }
}
