/*
 * Routes requests to push files, dials, images, media and navigation or camera frames to a
 * connected device, choosing a transfer backend for each request. Most methods first check
 * DeviceDao.isSupport(123) and, if it holds, hand off to SicheTransferMgr or SichePictureTransfer.
 * Otherwise they read the last connected device's MAC, look up its type and file-transfer support
 * in DeviceLocalSupports, and use FtpTransferMgr, ZKNaviTransfer, NormalTransferMgr or
 * NordicDialUtil. No state is held here; busy flags live in the managers and are combined by
 * isInstalling. Navigation pushes expect initNaviParams before startPushNavi, then pausePushNavi
 * or stopPushNavi.
 */
package com.tormeria.module.device

import android.content.Context
import android.graphics.Bitmap

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceTransferService
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.commponent.module.device.work.CustomVideoBean
import com.tormeria.commponent.module.device.work.DialUtil
import com.tormeria.module.device.dial.NordicDialUtil
import com.tormeria.module.device.trans.FtpTransferMgr
import com.tormeria.module.device.trans.NormalTransferMgr
import com.tormeria.module.device.trans.SichePictureTransfer
import com.tormeria.module.device.trans.SicheTransferMgr
import com.tormeria.module.device.trans.ZKNaviTransfer
import com.tormeria.module.device.work.fileTrans.FileTransferMgr
import com.tormeria.module.device.work.his.DeviceHisLogMgr

class DeviceTransServiceImpl : DeviceTransferService {
    override fun init(context: Context?) {

    }

    /**
     * Unlike most methods here, this uses the passed-in mac rather than the last stored device and
     * never checks feature 123, so the dial goes either to FTP or to NordicDialUtil.
     */
    override fun startPushDial(
        mac: String,
        bleName: String,
        filePath: String,
        obj: Any
    ) {
        val type = DeviceLocalSupports.getType(mac)
        val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
        // device types 9, 11 and 12 with file transfer go through FTP
        if ((type == 9 || type == 11 || type == 12) && isSupportFileTrans) {
            FtpTransferMgr.startPushDial(filePath)
        } else {
            NordicDialUtil.getInstance().start(mac, bleName, filePath)
        }

    }

    /**
     * If feature 123 is absent and the device lacks file transfer, nothing is pushed and the
     * callback is never invoked.
     */
    override fun startPushMusic(path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushMusic(path, callback)
        } else {
            // If no last device MAC is stored and this returns null, the !! operator throws a
            // NullPointerException; every fallback branch below that reads the MAC has the same
            // precondition.
            val mac = DeviceDao.getLastDeviceMac()!!
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if (isSupportFileTrans) {
                FtpTransferMgr.startPushMusic(path, callback)
            }
        }
    }

    /**
     * Both branches follow startPushMusic; only the FTP branch uses a separate noise-music call.
     */
    override fun startPushNoiseMusic(path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushMusic(path, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if (isSupportFileTrans) {
                FtpTransferMgr.startPushNoiseMusic(path, callback)
            }
        }
    }

    /**
     * Always goes to SicheTransferMgr, with no feature or device-type check.
     */
    override fun startPushMenuBg(bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>) {
        SicheTransferMgr.startPushMenuBg(bitmap, fileName, callback)
    }

    override fun startPushApp(path: String, callback: BaseCallback<Int>) {
        SicheTransferMgr.startPushApp(path, callback)

    }

    /**
     * The FTP fallback takes only the full bitmap; thumbBitmap and fileName are used only in the
     * SicheTransferMgr branch.
     */
    override fun startPushAigcDial(
        bitmap: Bitmap,
        thumbBitmap: Bitmap?,
        fileName: String,
        callback: BaseCallback<Int>
    ) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushAigcDial(bitmap, thumbBitmap, fileName, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if (isSupportFileTrans) {
                FtpTransferMgr.startPushAiDial(bitmap, callback)
            }
        }

    }

    /**
     * The FTP fallback takes availableMemoryKb, while the SicheTransferMgr branch takes
     * thumbBitmap and thumbFileName instead.
     */
    override fun startPushGallery(
        bitmap: Bitmap,
        thumbBitmap: Bitmap,
        fileName: String,
        thumbFileName: String,
        callback: BaseCallback<Int>,
        availableMemoryKb: Int
    ) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushGallery(bitmap, thumbBitmap, fileName, thumbFileName, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            // Only types 9 and 12 qualify; a type-11 device with file transfer pushes nothing and
            // the callback is not invoked.
            if ((type == 9 || type == 12) && isSupportFileTrans) {
                FtpTransferMgr.startPushGallery(bitmap, fileName, callback, availableMemoryKb)
            }
        }
    }

    /**
     * A null result from SicheTransferMgr becomes an empty string, so callers never receive null.
     */
    override fun covertCameraPath(
        covertFilePath: String,
        dirName: String,
        name: String
    ): String {
        return SicheTransferMgr.covertCameraPath(covertFilePath, dirName, name) ?: ""
    }

    /**
     * Same null-to-empty mapping as covertCameraPath.
     */
    override fun startPushPicture(covertFilePath: String, filePath: String): String {
        return SicheTransferMgr.startPushPicture(covertFilePath, filePath) ?: ""
    }

    override fun startPushRing(path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushRing(path, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if (isSupportFileTrans) {
                FtpTransferMgr.startPushRing(path, callback)
            }
        }
    }

    override fun startPushEBook(path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushEBook(path, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if (isSupportFileTrans) {
                FtpTransferMgr.startPushEBook(path, callback)
            }
        }
    }

    /**
     * Has no feature-123 branch; without file transfer support the request is silently dropped.
     */
    override fun startPushMeeting(path: String, callback: BaseCallback<Int>) {
        val mac = DeviceDao.getLastDeviceMac()!!
        val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
        if (isSupportFileTrans) {
            FtpTransferMgr.startPushMeeting(path, callback)
        }
    }

    /**
     * Returns true if any of the five transfer paths reports activity; the checks short-circuit
     * left to right, so later managers are not queried once one is busy.
     */
    override fun isInstalling(): Boolean {
        return (SicheTransferMgr.installing || NormalTransferMgr.installing() || DialUtil.getInstance().isStart
                || NordicDialUtil.getInstance()
            .isInstalling || FtpTransferMgr.installing)
    }

    override fun isInstallRinging(): Boolean {
        return SicheTransferMgr.installRinging
    }

    /**
     * Among fallback devices, only types 9 and 12 with file transfer use FTP; every other device,
     * including type 11, goes through NormalTransferMgr.
     */
    override fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushCustomDial(bean, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 || type == 12)
                && isSupportFileTrans
            ) {
                if (type == 12) {
                    // Sets the flag on the caller's bean before it is passed to FtpTransferMgr, so
                    // a type-12 push leaves is579x set on that bean afterwards.
                    bean.is579x = true
                }
                FtpTransferMgr.startPushCustomDial(bean, callback)
            } else {
                NormalTransferMgr.startPush(bean, callback)
            }
        }
    }

    override fun startPushBarrage(path: String, callback: BaseCallback<Int>) {
        FileTransferMgr.startPushFile(path, "bullet_screen", callback = callback)
    }

    /**
     * Must run before startPushNavi. The SichePictureTransfer branch uses only filePath, and the
     * ZKNaviTransfer branch takes no arguments.
     */
    override fun initNaviParams(imgNum: Int, filePath: String) {
        if (DeviceDao.isSupport(123)) {
            SichePictureTransfer.initImgParams(filePath)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 ||
                        type == 11 ||
                        type == 12) && isSupportFileTrans
            ) {
                ZKNaviTransfer.init()
            }
        }
    }

    override fun startPushNavi(index: Int, path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            // SichePictureTransfer.startTransfer serves both navigation and camera; the first
            // argument, 1002 here and 1001 in startPushCamera, tells the two apart.
            SichePictureTransfer.startTransfer(1002, index, path, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 ||
                        type == 11 ||
                        type == 12) && isSupportFileTrans
            ) {
                ZKNaviTransfer.startTransfer(index, path, callback)
            }
        }

    }

    override fun pausePushNavi() {
        if (DeviceDao.isSupport(123)) {
            SichePictureTransfer.onPauseTransfer()
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 ||
                        type == 11 ||
                        type == 12) && isSupportFileTrans
            ) {
                ZKNaviTransfer.onPauseTransfer()
            }
        }
    }

    /**
     * isDevice is forwarded only to ZKNaviTransfer; the SichePictureTransfer stop call does not
     * take it.
     */
    override fun stopPushNavi(isDevice: Boolean) {
        if (DeviceDao.isSupport(123)) {
            SichePictureTransfer.onStopTransfer()
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 ||
                        type == 11 ||
                        type == 12) && isSupportFileTrans
            ) {
                ZKNaviTransfer.onStopTransfer(isDevice)
            }
        }
    }

    override fun startPushCamera(index: Int, path: String, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SichePictureTransfer.startTransfer(1001, index, path, callback)
        } else {
            val mac = DeviceDao.getLastDeviceMac()!!
            val type = DeviceLocalSupports.getType(mac)
            val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
            if ((type == 9 ||
                        type == 11 ||
                        type == 12)
                && isSupportFileTrans
            ) {
                // The camera-preview-on command is queued before the FTP camera push starts.
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().sendCameraPreviewState(true)
                )
                FtpTransferMgr.startPushCamera(index, path, callback)
            }
        }
    }

    /**
     * The fallback branch sends preview-off and switchSpeed(false) in that order, without checking
     * device type or file-transfer support, unlike startPushCamera.
     */
    override fun stopPushCamera() {
        if (DeviceDao.isSupport(123)) {
            SichePictureTransfer.onStopTransfer()
        } else {
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendCameraPreviewState(false)
            )
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().switchSpeed(false)
            )
        }
    }

    /**
     * Without feature 123, nothing happens and the callback is never invoked.
     */
    override fun startPushCustomVideoDial(bean: CustomVideoBean, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushCustomVideoDial(bean, callback)
        }
    }

    override fun startPushCustomFile(
        path: String,
        type: String,
        fileType: Int,
        callback: BaseCallback<Int>
    ) {

        FileTransferMgr.startPushFile(path, type, fileType, callback)
    }

    /**
     * The fallback uses FTP without checking device type or file-transfer support, and isWechat is
     * used only in the SicheTransferMgr branch.
     */
    override fun startWxImg(
        isWechat: Boolean,
        headBitmap: Bitmap?,
        qrBitmap: Bitmap?,
        callback: BaseCallback<Int>,
    ) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startWxImg(isWechat, headBitmap, qrBitmap, callback);
        } else {
            FtpTransferMgr.startZKWxImg(headBitmap, qrBitmap, callback)
        }

    }

    override fun startWxImgEmo(
        imgEmos: List<Bitmap>,
        fileName: List<String>,
        callback: BaseCallback<Int>
    ) {

        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startWxImgEmo(imgEmos, fileName, callback)
        } else {
            FtpTransferMgr.startWechatEmoImg(imgEmos, fileName, callback)
        }
    }

    /**
     * This method and the next two go directly to FtpTransferMgr with no feature or device check.
     */
    override fun startHsFile(type: Int, bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>) {
        FtpTransferMgr.startPushHsFile(type, bitmap, fileName, callback)
    }

    override fun startJsHsAppFile(path: String, callback: BaseCallback<Int>) {
        FtpTransferMgr.startJsAppPushHsFile(path, callback)
    }

    override fun startHsOtaFile(path: String, isZip: Boolean, callback: BaseCallback<Pair<Int, String>>) {
        FtpTransferMgr.startPushHsOtaFile(path, isZip, callback)
    }

    /**
     * Reports only FileTransferMgr's flag; isInstalling covers the other managers.
     */
    override fun isFtping(): Boolean {
        return FileTransferMgr.isTransIng
    }

    /**
     * Without feature 123, no transfer starts; the callback is invoked twice, first with (-1, 0)
     * and then with (3, 0).
     */
    override fun startPushDiyDial(bitmap: Bitmap, callback: BaseCallback<Int>) {
        if (DeviceDao.isSupport(123)) {
            SicheTransferMgr.startPushDiyDial(bitmap, callback)
        } else {
            callback.callback(-1, 0)
            callback.callback(3, 0)
        }
    }

    override fun hsLogSwitch(mac: String, code: String) {
        DeviceHisLogMgr.switch(mac, code)
    }
}
