/*
 * Gets a dial (watch face) package onto a device. enqueueDial turns the request away while an OTA
 * install or the same dial's install is running; otherwise it downloads the file with
 * FileDownloader when it is missing, then installs it. Download progress, success and failure are
 * posted as DownLoadEvent on the default EventBus, and a finished download reports the install
 * through BleNet before installing. install picks its path from the package type: 1 goes to the
 * OTA service, and 2 and 4 go to DialUtil. Every step reads the one shared currentDialModel field,
 * so a later enqueueDial changes which dial the download callbacks report and install. setDialType
 * works on its own and derives a display label for any dial.
 */
package com.tormeria.howear.util;

import com.tormeria.common.utils.StringUtils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.device.work.DialUtil;
import com.tormeria.commponent.module.temp.BleNet;
import com.tormeria.feature.device.update.DeviceUpdateActivity;
import com.tormeria.howear.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动安装
 */
public class AutoInstallBiz {
    private static final String TAG = "AutoInstallBiz";
    /**
     * Created lazily in getInstance, which is synchronized on the class, so concurrent first calls
     * still end up sharing one instance.
     */
    private static AutoInstallBiz instance;

    /**
     * 获取当前DialModel的数据
     */
    private DialModel currentDialModel;

    public synchronized static AutoInstallBiz getInstance() {
        if (instance == null) {
            instance = new AutoInstallBiz();
        }
        return instance;
    }

    /**
     * 触发自动安装流程
     */
    public synchronized void enqueueDial(DialModel dialModel) {
        // A null dial is logged and ignored, and the previous currentDialModel stays in place.
        if (dialModel == null) {
            LogUtils.w(TAG, "enqueueDial    dialModel == null");
            return;
        }
        // Stored before the busy check, so even a rejected request replaces the dial that a still
        // running download's callbacks will later report and install.
        currentDialModel = dialModel;
        boolean isOtaInstalling = ServiceManager.getOtaService().isInstalling();
        boolean isStartDia = DialUtil.getInstance().isStart(currentDialModel.getId());
        // In either busy case the user only sees a toast; the request is not queued or retried.
        if (isOtaInstalling || isStartDia) {
            LogUtils.w(TAG, "currentDialModel :" + currentDialModel + "isOtaInstalling  :"
                    + isOtaInstalling + "isStartDia  :" + isStartDia);
            LogUtils.w(TAG, "enqueueDial    正在安装中，请稍后重试");
            ToastUtils.showToast(StringUtils.getString(R.string.tip_21_1119_01));
        } else {
            // Any existing file at the model's path counts as already downloaded, and install runs
            // directly without checking the file's contents.
            if (!FileUtils.isFileExists(currentDialModel.getFilePath())) {
                LogUtils.i(TAG, "doit    downLoad");
                downLoad();
            } else {
                LogUtils.i(TAG, "doit    install");
                install();
            }
        }
    }

    private void downLoad() {
        String path = currentDialModel.getFilePath();
        LogUtils.i(TAG, "downLoad    path = " + path + "    url = " + currentDialModel.getFileUrl());
        // Saves to the model's own file path, so a later enqueueDial for the same dial finds the
        // file and skips downloading. The callbacks read currentDialModel when they fire, not when
        // the download starts.
        FileDownloader.getImpl().create(currentDialModel.getFileUrl())
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.i(TAG, "downLoad    等待，已经进入下载队列    url = " + task.getUrl());

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LogUtils.i(TAG, "downLoad    已经连接上    url = " + task.getUrl() + "    " + task.getTargetFilePath());
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplies before dividing so integer math keeps the percentage, e.g.
                        // 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int progress = (soFarBytes * 100 / totalBytes);
                        LogUtils.i(TAG, "downLoad    下载进度回调    url = " + task.getUrl() + "    progress = " + progress);
                        EventBus.getDefault().post(new DownLoadEvent("下载进度", currentDialModel, progress));
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        LogUtils.i(TAG, "downLoad    在完成前同步调用该方法，此时已经下载完成    url = " + task.getUrl());
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtils.i(TAG, "downLoad    重试之前把将要重试是第几次回调回来    url = " + task.getUrl());

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.i(TAG, "downLoad    完成整个下载过程    url = " + task.getUrl());
                        // Order matters: success event, then server report, then install. A type 2
                        // install clears currentDialModel, so it has to run last.
                        EventBus.getDefault().post(new DownLoadEvent("下载成功", currentDialModel));
                        uploadCloud(currentDialModel);
                        install();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.i(TAG, "downLoad    暂停下载    url = " + task.getUrl());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.i(TAG, "downLoad    下载出现错误    url = " + task.getUrl() + "    " + e.getMessage());
                        // After an error nothing is installed; only the failure event is posted.
                        EventBus.getDefault().post(new DownLoadEvent("下载失败", currentDialModel));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.i(TAG, "downLoad    警告    url = " + task.getUrl());
                    }
                }).start();
    }

    private void install() {
        // Returns quietly when the dial has already been cleared, e.g. by an earlier type 2
        // install.
        if (currentDialModel == null) {
            return;
        }
        String mac = currentDialModel.getMac();
        // Type 1 goes to the OTA service with the device's stored Bluetooth name. If the device is
        // unknown or the name is empty, the install is skipped with no message, and any exception
        // is only printed.
        if (currentDialModel.getPackageType() == 1) {
            try {
                DeviceModel device = DeviceDao.getDevice(mac);
                if (device == null) {
                    return;
                }
                if (!TextUtils.isEmpty(device.getBluetoothName())) {
                    ServiceManager.getOtaService().start(mac, device.getBluetoothName(),
                            currentDialModel.getFilePath(), currentDialModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentDialModel.getPackageType() == 2) {
            // Type 2 goes to DialUtil. If DialUtil reports that the device needs an upgrade, the
            // device update screen for this mac opens on top of the current top activity.
            DialUtil.getInstance().start(mac, currentDialModel, currentDialModel.getFilePath(), new DialUtil.OnDialUtilCallBack() {
                @Override
                public void gotoUpgrade() {
                    LogUtils.i(TAG, "install    需要去升级");
                    DeviceUpdateActivity.open(ActivityUtils.getTopActivity(), mac);
                }

                @Override
                public void onEnterHighSpeedModeWait(int wait) {
                    LogUtils.i(TAG, "onEnterHighSpeedModeWait");
                }
            });
            //清除当前表盘
            currentDialModel = null;
        } else if (currentDialModel.getPackageType() == 4) {
            // Type 4 installs with the application context, and unlike type 2 it leaves
            // currentDialModel set. Any other package type does nothing.
            DialUtil.getInstance().goInstallRttDial(BaseApplication.getContext(), currentDialModel);
        }
    }

    private void uploadCloud(DialModel dialModel) {
        if (dialModel == null) {
            return;
        }
        // Reports the install to the server with the dial's id, equipment id, mac, price and
        // source type.
        BleNet.installDial(1, dialModel.getId(),
                dialModel.getEquipmentId(), dialModel.getMac(), dialModel.getPrice(), dialModel.getSourceType());
    }

    /**
     * The label comes from type, install flag, local file and VIP status. For type 2, VIP users
     * get "VIP免费" and everyone else gets "请支付". Otherwise isStep 1 gives "已安装", a downloaded file
     * gives "请安装", and with no file VIP users get "VIP免费" and others "请安装". Example: type 1,
     * isStep 0, no file, non-VIP user gives "请安装".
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
                if (FileUtils.isFileExists(dialModel.getFilePath())) {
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
}
