/*
 * Registers locally stored temporary devices (isTemp true) through BleNet.addDevice one at a time,
 * and deletes each local record once its registration succeeds. upDevice loads and filters the
 * list, then up() walks it using the shared index field. Each network callback advances index and
 * calls up() again, so only one request is in flight at a time. The caller's callback fires
 * onSuccess once the list is exhausted, whether or not individual uploads failed.
 */
package com.tormeria.howear.biz;

import com.tormeria.howear.dao.DeviceDao;
import com.tormeria.howear.model.entity.sql.Device.DeviceModel;
import com.tormeria.howear.model.entity.sql.Device.DeviceModel_;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.remote.MyApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.support.common.Is;

public class UpDeviceBiz {
    private OnUpDeviceBizCallBack callBack;
    private List<DeviceModel> resultList;
    private int index;

    public void upDevice(OnUpDeviceBizCallBack callBack) {
        this.callBack = callBack;
        resultList = MyApp.getBoxStore().boxFor(DeviceModel.class).query().equal(DeviceModel_.isTemp, true).build().find();
        // A null query result becomes an empty list, so the filtering and emptiness checks below
        // run unchanged.
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        Iterator<DeviceModel> it = resultList.iterator();
        while (it.hasNext()) {
            DeviceModel next = it.next();
            // Records lacking a Bluetooth name or a name are deleted from storage and dropped from
            // the list without being uploaded.
            if (Is.isEmpty(next.getBluetoothName()) || Is.isEmpty(next.getName())) {
                DeviceDao.removeDevice(next);
                it.remove();
                continue;
            }
            // Entries for which checkMac finds a matching mac in resultList are also deleted from
            // storage and from the list.
            if (checkMac(next.getMac())) {
                //mac相同
                DeviceDao.removeDevice(next);
                it.remove();
            }
        }
        // With nothing left to upload, the callback fires at once and up() is never called.
        if (resultList.isEmpty()) {
            this.callBack.onSuccess();
        } else {
            index = 0;
            up();
        }
    }

    private void up() {
        if (index >= resultList.size()) {
            callBack.onSuccess();
            return;
        }
        DeviceModel deviceModel = resultList.get(index);
        new BleNet().
                addDevice(deviceModel.getBluetoothName(), deviceModel.getMac(), deviceModel.getCode(), deviceModel.getSupports(),
                        Float.valueOf(deviceModel.getVersion()), new BleNet.OnAddDeviceCallBack() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        // A failed upload keeps the local record and moves on to the next entry.
                        index++;
                        up();
                    }

                    @Override
                    public void onSuccess(com.tormeria.common.storage.model.DeviceModel deviceModel1) {
                        index++;
                        // deviceModel is the local temp entry captured from up(), not the returned
                        // deviceModel1, so the local copy is what gets deleted.
                        DeviceDao.removeDevice(deviceModel);
                        up();
                    }
                });
    }


    private boolean checkMac(String mac) {
        try {
            for (DeviceModel deviceModel : resultList) {
                // A null mac on an entry checked before any match throws inside the loop, and the
                // catch turns that into false.
                if (deviceModel.getMac().equals(mac)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public interface OnUpDeviceBizCallBack {
        void onSuccess();
    }
}
