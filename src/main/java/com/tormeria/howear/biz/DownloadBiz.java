/*
 * Downloads up to four update files (user data, app, config, patch) into the OTA cache folder and
 * reports the outcome once through a callback. downLoad counts the non-empty URLs into count and
 * starts one DownloadSupport per URL; each success stores its path by slot index and decrements
 * count, and success is reported when count reaches zero. The first failure sets isFail, which
 * silences every later result of that call.
 */
package com.tormeria.howear.Biz;

import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.model.DeviceUpdataModel;

import leo.work.support.support.common.Is;
import leo.work.support.support.download.DownloadSupport;

public class DownloadBiz {

    private DeviceUpdataModel updataModel;
    private String currentTime;
    /**
     * Number of started downloads not yet finished successfully.
     */
    private int count;
    private boolean isFail;

    private OnDownloadBizCallBack callBack;

    private String userFilePath;
    private String appFilePath;
    private String confuserFilePath;
    private String patcFilePath;

    public void downLoad(DeviceUpdataModel updataModel, OnDownloadBizCallBack callBack) {
        this.updataModel = updataModel;
        this.callBack = callBack;

        // Shared file-name prefix; with currentTime "123", slot 2 is saved as "1232.bin".
        currentTime = String.valueOf(System.currentTimeMillis());

        count = 0;
        if (!Is.isEmpty(updataModel.getUserDataUrl())) {
            count++;
        }

        if (!Is.isEmpty(updataModel.getFileUrl())) {
            count++;
        }

        if (!Is.isEmpty(updataModel.getConfgFileUrl())) {
            count++;
        }

        if (!Is.isEmpty(updataModel.getPatchFileUrl())) {
            count++;
        }

        // With no URLs, failure is reported here, and the four calls below all return early.
        if (count == 0) {
            callBack.onDownloadFail();
        }

        isFail = false;
        // The second argument is the slot index that decides which path field the success callback
        // fills.
        downLoadChildFile(updataModel.getUserDataUrl(), 0);
        downLoadChildFile(updataModel.getFileUrl(), 1);
        downLoadChildFile(updataModel.getConfgFileUrl(), 2);
        downLoadChildFile(updataModel.getPatchFileUrl(), 3);
    }

    private void downLoadChildFile(String url, int index) {
        if (Is.isEmpty(url)) {
            return;
        }

        String fileName = currentTime + index + ".bin";
        new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Once any download failed, later successes are dropped so success never follows a
                // failure.
                if (isFail) {
                    return;
                }

                switch (index) {
                    case 0:
                        userFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 1:
                        appFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 2:
                        confuserFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 3:
                        patcFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                }

                // With three URLs, only the third completion brings count to zero and reports
                // success.
                count--;
                if (count == 0) {
                    callBack.onDownloadSuccess(userFilePath, appFilePath, confuserFilePath, patcFilePath);
                }
            }

            @Override
            public void onDownloading(int bfb) {

            }

            @Override
            public void onDownloadFail() {
                // Keeps concurrent failures from reporting more than once.
                if (isFail) {
                    return;
                }
                isFail = true;

                callBack.onDownloadFail();
            }
        }).download(url, fileName, AppPath.getAppOTACache());
    }

    /**
     * File arguments are full cache paths; slots without a URL stay null on a new instance.
     */
    public interface OnDownloadBizCallBack{
        void onDownloadSuccess(String userFile, String appFile, String confuserFile, String patcFile);
        void onDownloadFail();
    }

}
