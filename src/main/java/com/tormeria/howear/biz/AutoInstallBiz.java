/*
 * Sets the status label shown for a dial package and runs one dial install at a time. enqueueDial
 * stores the model in currentDialModel, downloads its file with FileDownloader when it is not on
 * disk, and then hands it to OTAUtil or DialUtil according to its package type. Download progress,
 * success and failure are posted as DownLoadEvent on the default EventBus. currentDialModel is
 * shared by enqueueDial, the download listener and install, and acts as a busy flag: a new request
 * gets a toast and is dropped while it is set or while either installer reports activity.
 */
package com.tormeria.howear.biz;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.dial.DialUtil;
import com.tormeria.howear.util.nordicsemi.OTAUtil;
import com.tormeria.howear.view.user.device.deviceUpdata.DeviceUpdataActivity;

import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.file.FileSupport;

import org.greenrobot.eventbus.EventBus;

public class AutoInstallBiz {

    private final String TAG = "AutoInstallBiz";

    public AutoInstallBiz() {
    }

    private static AutoInstallBiz instance;

    /**
     * Picks the label from the model's type, its step flag, whether its file exists and the user's
     * VIP state. Type 2 gets the VIP-free label for VIP users and the pay label otherwise. Other
     * types show installed when isStep is 1, install when the file is already on disk, and
     * otherwise the VIP-free label for VIP users or install for everyone else. The model is
     * changed in place.
     */
    public static void setDialType(DialModel dialModel) {
        if (dialModel.getType() == 2) {
            if (UserDao.isVip()) {
                dialModel.setDialType("VIP免费");
            } else {
                dialModel.setDialType("请支付");
            }
        } else {
            if (dialModel.getIsStep() == 1) {
                dialModel.setDialType("已安装");
            } else {
                boolean hasFile = FileSupport.hasFile(dialModel.getFilePath());
                if (hasFile) {
                    dialModel.setDialType("请安装");
                } else {
                    if (UserDao.isVip()) {
                        dialModel.setDialType("VIP免费");
                    } else {
                        dialModel.setDialType("请安装");
                    }
                }
            }
        }
    }

    /**
     * Creates the shared instance on first use; synchronized so that concurrent first calls
     * receive the same object.
     */
    public static synchronized AutoInstallBiz getInstance() {
        if (instance == null) {
            instance = new AutoInstallBiz();
        }
        return instance;
    }

    /**
     * The model being downloaded or installed; while it is non-null, enqueueDial treats the class
     * as busy.
     */
    private DialModel currentDialModel;

    /**
     * Synchronized so two callers cannot both pass the busy check and then overwrite each other's
     * currentDialModel.
     */
    public synchronized void enqueueDial(DialModel dialModel) {
        if (dialModel == null) {
            LogUtil.e(TAG, "enqueueDial    dialModel == null");
            return;
        }
        if (currentDialModel != null || OTAUtil.getInstance().isInstalling() || DialUtil.getInstance().isStart()) {
            LogUtil.e(TAG, "enqueueDial    正在安装中，请稍后重试");
            Talk.showToast(StringDao.getString("tip_21_1119_01"));
            return;
        }

        // The slot is claimed before any asynchronous work starts, so calls made during the
        // download already see it as busy.
        currentDialModel = dialModel;
        boolean hasFile = FileSupport.hasFile(dialModel.getFilePath());
        if (!hasFile) {
            LogUtil.e(TAG, "doit    downLoad");
            //下载
            downLoad();
        } else {
            LogUtil.e(TAG, "doit    install");
            //安装
            install();
        }
    }

    /**
     * The listener callbacks run after enqueueDial has returned, and they read currentDialModel at
     * that later time rather than a copy taken here.
     */
    private void downLoad() {
        String filePath = currentDialModel.getFilePath();
        LogUtil.e(TAG, "downLoad    path = " + filePath + "    url = " + currentDialModel.getFileUrl());
        //下载
        FileDownloader.getImpl().create(currentDialModel.getFileUrl())
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "downLoad    等待，已经进入下载队列" + "    url = " + task.getUrl());
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "downLoad    已经连接上" + "    url = " + task.getUrl() + "    " + task.getTargetFilePath());
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Integer percent, multiplied before dividing so that precision is kept.
                        // For example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25, whereas
                        // dividing first would give 0.
                        int progress = soFarBytes * 100 / totalBytes;
                        LogUtil.e(TAG, "downLoad    下载进度回调    url = " + task.getUrl() + "    progress = " + progress);
                        EventBus.getDefault().post(new DownLoadEvent("下载进度", currentDialModel, progress));
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        LogUtil.e(TAG, "downLoad    在完成前同步调用该方法，此时已经下载完成" + "    url = " + task.getUrl());
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtil.e(TAG, "downLoad    重试之前把将要重试是第几次回调回来" + "    url = " + task.getUrl());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtil.e(TAG, "downLoad    完成整个下载过程" + "    url = " + task.getUrl());
                        // The success event is posted before installing, and install then reads
                        // the file path that was just written.
                        EventBus.getDefault().post(new DownLoadEvent("下载成功", currentDialModel));
                        //安装
                        install();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.e(TAG, "downLoad    暂停下载" + "    url = " + task.getUrl());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtil.e(TAG, "downLoad    下载出现错误" + "    url = " + task.getUrl() + "    " + e.getMessage());
                        // A failed download only posts the failure event; no install is attempted.
                        EventBus.getDefault().post(new DownLoadEvent("下载失败", currentDialModel));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtil.e(TAG, "downLoad    警告" + "    url = " + task.getUrl());
                    }
                }).start();
    }

    /**
     * Package type 1 goes to OTAUtil using the stored device's Bluetooth name, type 2 goes to
     * DialUtil, and any other type starts nothing. Every path ends with currentDialModel cleared,
     * which lets enqueueDial accept a new request; while a transfer is still running, the
     * installers' own isInstalling and isStart checks block new requests.
     */
    private void install() {
        //当前设备mac
        final String mac = currentDialModel.getMac();
        // The MAC is held in a final local so that the DialUtil callback can still use it after
        // currentDialModel has been cleared.
        if (currentDialModel.getPackageType() == 1) {
            //只有有绑定设备的情况下才能升级
            try {
                DeviceModel deviceModel = DeviceDao.getDevice(mac);
                // With no stored device for this MAC, the slot is freed and nothing starts.
                if (deviceModel == null) {
                    //当前设备没有绑定
                    currentDialModel = null;
                    return;
                }
                String bluetoothName = deviceModel.getBluetoothName();
                // An empty Bluetooth name starts no OTA, and execution falls through to clearing
                // the slot.
                if (!TextUtils.isEmpty(bluetoothName)) {
                    OTAUtil.getInstance().start(mac, bluetoothName, currentDialModel.getFilePath(), currentDialModel);
                }
            } catch (Exception e) {
                // A thrown exception is only printed; the slot is still cleared at the end.
                e.printStackTrace();
            }
        } else {
            if (currentDialModel.getPackageType() == 2) {
                DialUtil.getInstance().start(mac, currentDialModel, currentDialModel.getFilePath(), new DialUtil.OnDialUtilCallBack() {
                    @Override
                    public void onEnterHighSpeedModeWait(int perSize) {
                        LogUtil.e(TAG, "onEnterHighSpeedModeWait");
                    }

                    @Override
                    public void gotoUpgrade() {
                        LogUtil.e(TAG, "install    需要去升级");
                        // Opens the device update screen for this MAC on top of the current
                        // foreground activity.
                        DeviceUpdataActivity.open(MyApp.getFrontDeskActivity(), mac);
                    }
                });
            }
        }
        currentDialModel = null;
    }

}
