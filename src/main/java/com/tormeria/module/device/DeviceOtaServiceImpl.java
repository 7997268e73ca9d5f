/*
 * Gives one entry point for each firmware-update path and combines their busy flags. Each start
 * method hands its arguments straight to a static manager, so the managers own all transfer state
 * and this class holds none. isInstalling reports busy if any of the five managers is busy, or,
 * when DeviceDao.isSupportHs is true, if the transfer service is mid-FTP. setInstalling and
 * clearListener each fan one call out to several managers.
 */
package com.tormeria.module.device;

import android.content.Context;

import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.DeviceOtaService;
import com.tormeria.module.device.ota.CustomFtpOtaMgr;
import com.tormeria.module.device.ota.FOtaMgr;
import com.tormeria.module.device.ota.NetFtpOtaMgr;
import com.tormeria.module.device.ota.NordicOtaMgr;
import com.tormeria.module.device.ota.SicheOtaMgr;

import kotlin.Pair;

public class DeviceOtaServiceImpl implements DeviceOtaService {

    /**
     * Left empty; every method below reaches the managers statically.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isInstalling() {
        boolean isFtping=false;
        // The transfer service is only asked when this check passes; otherwise its FTP state does
        // not count towards busy.
        if (DeviceDao.isSupportHs("")){
            isFtping= ServiceManager.getTransferService().isFtping();

        }
        return NordicOtaMgr.getInstalling() || SicheOtaMgr.getInstalling()||FOtaMgr.getInstalling()|| NetFtpOtaMgr.getInstalling()||
                CustomFtpOtaMgr.getInstalling()||isFtping;
    }

    @Override
    public void setInstalling(boolean installing) {
        NordicOtaMgr.setInstalling(installing);
        SicheOtaMgr.setInstalling(installing);
        FOtaMgr.setInstalling(installing);
        // The two FTP managers get no flag setter here, so clearing cancels their jobs instead;
        // passing true leaves them untouched.
        if(!installing){
            NetFtpOtaMgr.cancel();
            CustomFtpOtaMgr.cancel();
        }
    }

    @Override
    public void startNordic(String address, String deviceName, String filePath, BaseCallback<Pair<Integer, String>> callback) {
        NordicOtaMgr.start(address,deviceName,filePath,callback);
    }

    @Override
    public void startSiChe(Context context, String address, String filePath, BaseCallback<Pair<Integer, String>> callback) {
        SicheOtaMgr.startSiChe(context,address,filePath,callback);
    }

    @Override
    public void startFOta(String filePath, BaseCallback<Pair<Integer, String>> callback) {
        FOtaMgr.start(filePath,callback);
    }

    @Override
    public void startNetFfp(String url,String userName,String pwd, String filePath, BaseCallback<Pair<Integer, String>> callback) {
        NetFtpOtaMgr.start(url,userName,pwd,filePath,callback);
    }

    @Override
    public void startCustomFtp(String filePath, String otaChipType, BaseCallback<Pair<Integer, String>> callback) {
        CustomFtpOtaMgr.start(filePath,otaChipType,callback);
    }



    @Override
    public void clearListener() {
        FOtaMgr.clearListener();
        SicheOtaMgr.unRegisterBroadCast();
    }
}
