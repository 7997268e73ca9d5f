/*
 * Declares the operations for pushing content from the phone to a connected device: camera images,
 * navigation, several kinds of dials, apps, files, music, ringtones, e-books, barrage files,
 * WeChat images and OTA packages. Most push methods take a path or a Bitmap and report through a
 * BaseCallback<Int>. The OTA push reports a Pair of Int and String instead, and startPushDial
 * takes an untyped obj with no callback. Camera and navigation pushes have matching stop calls,
 * and navigation also has pause and initNaviParams. The isInstalling, isInstallRinging and
 * isFtping queries report whether an install, a ringtone install or a file transfer is under way.
 */
package com.tormeria.commponent.module.device

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.module.device.work.CustomDialBean
import com.tormeria.commponent.module.device.work.CustomVideoBean

/**
 * As an ARouter IProvider, an implementation is looked up through the router. startPushGallery
 * sends a full bitmap and a thumbnail under separate file names, and its availableMemoryKb is -1
 * when the caller passes no value.
 */
interface DeviceTransferService : IProvider {
    /**
     * 推送拍照
     */
    fun startPushCamera(index: Int, path: String, callback: BaseCallback<Int>)

    /**
     * 取消拍照
     */
    fun stopPushCamera()

    /**
     * 推送自定义表盘
     */
    fun startPushCustomDial(bean: CustomDialBean, callback: BaseCallback<Int>)

    /**
     * 推送自定义视频表盘
     */
    fun startPushCustomVideoDial(bean: CustomVideoBean, callback: BaseCallback<Int>)

    /**
     * 推送自定义文件
     */
    fun startPushCustomFile(path: String, type: String, fileType: Int, callback: BaseCallback<Int>)

    /**
     * 推送应用
     */
    fun startPushApp(path: String, callback: BaseCallback<Int>)

    /**
     * 推送文件
     */
    fun startHsFile(type: Int, bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>)

    /**
     * 推送 js 应用文件
     */
    fun startJsHsAppFile(path: String, callback: BaseCallback<Int>)

    /**
     * 推送 AIGC 表盘
     */
    fun startPushAigcDial(bitmap: Bitmap, thumbBitmap: Bitmap?, fileName: String, callback: BaseCallback<Int>)

    /**
     * 推送 DIY 表盘
     */
    fun startPushDiyDial(bitmap: Bitmap, callback: BaseCallback<Int>)

    /**
     * 推送菜单背景
     */
    fun startPushMenuBg(bitmap: Bitmap, fileName: String, callback: BaseCallback<Int>)

    /**
     * 推送相册表盘
     */
    fun startPushGallery(
        bitmap: Bitmap,
        thumbBitmap: Bitmap,
        fileName: String,
        thumbFileName: String,
        callback: BaseCallback<Int>,
        availableMemoryKb: Int = -1
    )

    /**
     * 电子书
     */
    fun startPushEBook(path: String, callback: BaseCallback<Int>)

    /**
     * 弹幕文件传输
     */
    fun startPushBarrage(path: String, callback: BaseCallback<Int>)

    /**
     * 推送普通表盘
     */
    fun startPushDial(mac: String, bleName: String, filePath: String, obj: Any)

    /**
     * 推送导航
     */
    fun startPushNavi(index: Int, path: String, callback: BaseCallback<Int>)

    /**
     * 停止推送导航
     */
    fun stopPushNavi(isDevice:Boolean)

    /**
     * 暂停推送导航
     */
    fun pausePushNavi()

    /**
     * 安装中
     */
    fun isInstalling(): Boolean

    /**
     * 铃声安装中
     */
    fun isInstallRinging(): Boolean

    /**
     * 推送文件中
     */
    fun isFtping(): Boolean

    /**
     * log 开关
     */
    fun hsLogSwitch(mac: String, code: String)

    /**
     * 推送图片
     */
    fun startPushPicture(covertFilePath: String, filePath: String): String

    /**
     * 推送白噪音
     */
    fun startPushNoiseMusic(path: String, callback: BaseCallback<Int>)

    /**
     * 推送音乐
     */
    fun startPushMusic(path: String, callback: BaseCallback<Int>)

    /**
     * 推送铃声
     */
    fun startPushRing(path: String, callback: BaseCallback<Int>)

    /**
     * 推送会议文件
     */
    fun startPushMeeting(path: String, callback: BaseCallback<Int>)

    /**
     * 转换拍照文件路径
     */
    fun covertCameraPath(covertFilePath: String, dirName: String, name: String): String

    /**
     * 初始化导航参数
     */
    fun initNaviParams(imgNum: Int, filePath: String)

    /**
     * 开始微信传输
     */
    fun startWxImg(
        isWechat: Boolean,
        headBitmap: Bitmap?,
        qrBitmap: Bitmap?,
        callback: BaseCallback<Int>
    )

    /**
     * 开始微信表情传输
     */
    fun startWxImgEmo(imgEmos: List<Bitmap>, fileName: List<String>, callback: BaseCallback<Int>)

    /**
     * OTA传输
     */
    fun startHsOtaFile(
        path: String,
        isZip: Boolean,
        callback: BaseCallback<Pair<Int, String>>
    )
}
