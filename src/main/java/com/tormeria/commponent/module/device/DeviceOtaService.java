package com.tormeria.commponent.module.device;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tormeria.common.base.BaseCallback;

import kotlin.Pair;

/**
 * ARouter provider. Every start method reports progress and result through a callback that carries
 * an Integer and a String.
 */
public interface DeviceOtaService extends IProvider {

    /**
     * 开始进行Fota升级
     * @param path 文件路径 path 如果非空，则为完整 OTA 包的路径； 如果为 null，则使用差异 OTA 包，不对完整包作验证。
     * @param callback 返回升级状态
     */
    void startFOta(String path, BaseCallback<Pair<Integer, String>> callback);

    /**
     * 执行思澈OTA。
     * @param othPath OTH文件路径。([CompanyCode]_[ICNumber]_[TargetTypeName]_[TargetVersionName].oth)
     * @param resPath RES文件路径。([CompanyCode]_[ICNumber]_[TargetTypeName]_[TargetVersionName].RES)
     * @param callback 返回OTA状态
     */
    void startSiChe(Context context, String othPath, String resPath, BaseCallback<Pair<Integer, String>> callback);

    /**
     * 执行nordicOTA
     * @param path 升级路径
     * @param companyName 厂商名称
     * @param callback 升级回调
     */
    void startNordic(String path, String mac, String companyName, BaseCallback<Pair<Integer, String>> callback);

    /**
     * 执行ftp升级
     * @param dirPath 设备服务器地址
     * @param path 手机升级包路径
     * @param callback 返回升级状态
     */
    void startCustomFtp(String dirPath, String path, BaseCallback<Pair<Integer, String>> callback);

    /**
     * 开始网络ftp升级
     * @param fwUrl 固件地址
     * @param deviceMac 设备mac地址
     * @param type 传输类型（目前，只使用0，传输OTA包）
     * @param path 传输的路径（type：0 时使用,目前应该传0）
     * @param callback 返回升级状态
     */
    void startNetFfp(String fwUrl, String deviceMac, String type, String path, BaseCallback<Pair<Integer, String>> callback);

    void clearListener();

    boolean isInstalling();

    void setInstalling(boolean isInstalling);
}
