/*
 * Pushes a custom watch-face background to the watch through the Sifli watch-face library and
 * reports progress and outcome as ScreensaverPushEvent posts. startPush registers the receiver,
 * scales the first image and hands it to siCheAvatar. siCheAvatar converts the image to ezip, zips
 * it under the OTA cache, sends a start order and switchSpeed(true), then starts the library
 * upload. The library answers through local broadcasts to mBroadcastReceiver. On the final state,
 * the receiver sends the end order, applies the style on success, clears isInstalling, sends
 * switchSpeed(false), deletes the cache folder and unregisters itself.
 */
package com.tormeria.feature.device.dial.handler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.ToastUtils
import com.sifli.ezip.sifliEzipUtil
import com.sifli.watchfacelibrary.SifliWatchfaceService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.event.ScreensaverPushEvent
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.feature.device.dial.bean.CustomDialBean
import com.tormeria.feature.device.dial.order.CustomDialOrder

import org.greenrobot.eventbus.EventBus

/**
 * 思澈自定义表盘传输
 */
 class SicheTransferHandler(val transferMgr: ImageDialTransferMgr) {
 
    private val TAG = "SicheTransferHandler"
 
     /**
      * Kept from startPush so that setStyle can read it after the transfer succeeds; it is null
      * until the first push.
      */
     private var bean: CustomDialBean? = null
     private var isPuzzle = false
 
     /**
      * Last progress value received; used only to decide whether to log, not whether to post.
      */
     private var preProgress = 0
 
     /**
      * The receiver is registered before the upload starts so no broadcast for this push is
      * missed. Only the first path is used, and an empty paths list throws here. resolution[0] and
      * resolution[1] are passed as the two scale dimensions.
      */
     fun startPush(bean: CustomDialBean, isPuzzle:Boolean) {
         LogUtils.i(TAG, "思澈自定义表盘开始")
         this.bean = bean
         this.isPuzzle = isPuzzle
         registerBroadcastReceiver()
         val bitmap = BitmapUtils.getBitmap(bean.getPathsList()[0])
         val scaleBitmap = BitmapUtils.scale(bitmap, bean.resolution[0], bean.resolution[1])
         siCheAvatar(scaleBitmap)
     }
 
     /**
      * 思澈推送表盘背景图
      */
     private fun siCheAvatar(bitmap: Bitmap) {
         val instans = ServiceManager.getDeviceService()
         // Converts the bitmap to PNG, then to ezip bytes in the "rgb888" format.
         val bytes = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap), "rgb888", 0, 1)
         val node = "ex/resource/"
         // The zip sits inside the same "ex" folder as the resource, so deleting "ex" in the
         // receiver removes both.
         val zipPath = AppPath.getAppOTACache() + "ex/" + "clock_bg.zip"
         val filePath = FileUtils.createFileWithBytes(bytes, AppPath.getAppOTACache() + node, "clock_bg.bin")
         LogUtils.i(TAG, "创建的文件路径----$filePath")
         try {
             // Zips the resource folder into zipPath under the entry ex/resource/clock_bg.bin. On
             // failure the push ends here: it posts event 3, clears isInstalling and unregisters,
             // and no order has been sent to the watch yet.
             ZipUtils.ZipFolder(AppPath.getAppOTACache() + node, zipPath, "ex/resource/clock_bg.bin")
         } catch (e: java.lang.Exception) {
             LogUtils.e(TAG, "siCheAvatar unzip error")
             EventBus.getDefault().post(ScreensaverPushEvent(3))
             transferMgr.isInstalling = false
             unregisterBroadcastReceiver()
             return
         }
         // 思澈发送表盘前需要先发开始指令
         instans.sendData(CustomDialOrder.startSendPic(0,0,0,0,0))
         // The receiver sends switchSpeed(false) once the transfer ends, whether it succeeds or
         // fails.
         instans.sendData(BleOrderManager.getWatchService().switchSpeed(true))
         // The result does not come back from this call; it arrives asynchronously as broadcasts
         // to mBroadcastReceiver.
         SifliWatchfaceService.startActionWatchface(
             BaseApplication.getContext(),
             zipPath,
             instans.getCurrentDeviceMac(),
             3
         )
     }
 
     /**
      * 设置思澈自定义表盘样式
      */
     private fun setStyle() {
         LogUtils.i(TAG, "发送样式：bean: $bean")
         // checkNotNull throws IllegalStateException if this runs before any startPush has set
         // bean.
         val order = if (checkNotNull(bean).isNewStyle) {
             CustomDialOrder.sendStyleNew(checkNotNull(bean))
         } else {
             CustomDialOrder.sendStyle(checkNotNull(bean))
         }
         ServiceManager.getDeviceService().sendData(order)
     }
 
     /**
      * 接收思澈表盘传输状态和进度
      */
     private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
         // A state broadcast ends the push, a progress broadcast only forwards the value, and any
         // other action is just logged.
         override fun onReceive(context: Context, intent: Intent) {
             val action = intent.action
             val service = ServiceManager.getDeviceService()
             if ("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE" == action) {
                 val watchfaceState =
                     intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1)
                 val watchfaceRsp = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE", -1)
                 LogUtils.i(TAG, "watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp")
                 // State 0 is success; any other value takes the failure path, including the -1
                 // default when the extra is missing.
                 if (watchfaceState == 0) {
                     LogUtils.i(TAG, "表盘传输成功")
                     // The last argument is 0 in the order sent before the upload, 1 here on
                     // success and 2 on failure.
                     service.sendData(CustomDialOrder.startSendPic(0, 0, 0, 0, 1))
                     setStyle()
                     EventBus.getDefault().post(ScreensaverPushEvent(4))
                 } else {
                     LogUtils.i(
                         TAG,
                         "表盘传输失败： watchfaceState: $watchfaceState watchfaceRsp: $watchfaceRsp"
                     )
                     // Only responses 0x21 and 0x25 get the tip toast, which the log labels as
                     // lack of watch space; other failures are reported only through event 3.
                     if (watchfaceRsp == 0x21 || watchfaceRsp == 0x25) {
                         LogUtils.i(TAG, "表盘传输失败： 表空间不足")
                         ToastUtils.showLong(context.getString(R.string.siche_dial_install_tips))
                     }
                     service.sendData(CustomDialOrder.startSendPic(0, 0, 0, 0, 2))
                     EventBus.getDefault().post(ScreensaverPushEvent(3))
                 }
                 // These steps run after success and failure alike, so the next push starts with
                 // isInstalling false and no leftover "ex" folder.
                 transferMgr.isInstalling = false
                 service.sendData(BleOrderManager.getWatchService().switchSpeed(false))
                 FileUtils.delete(AppPath.getAppOTACache() + "ex")
                 // 传输完毕后 注销广播
                 unregisterBroadcastReceiver()
             } else if ("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS" == action) {
                 // A missing extra yields -1, which is still forwarded.
                 val progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1)
                 if (progress != preProgress) {
                     LogUtils.i(TAG, "表盘传输进度： $progress")
                 }
                 // Event 2 is posted for every broadcast, repeats included; only the log line is
                 // skipped for an unchanged value.
                 EventBus.getDefault().post(ScreensaverPushEvent(2, progress))
                 preProgress = progress
             } else {
                 LogUtils.w(TAG, "啥也不是--: $action")
             }
         }
     }
 
     /**
      * LocalBroadcastManager delivers only broadcasts sent within this app process.
      */
     private fun registerBroadcastReceiver() {
         LogUtils.i(TAG, "registerBroadcastReceiver - 注册广播 接收思澈自定义表盘传输")
         val filter = IntentFilter()
         filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE")
         filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS")
         LocalBroadcastManager.getInstance(BaseApplication.getContext())
             .registerReceiver(mBroadcastReceiver, filter)
     }
 
     /**
      * Reached from both the receiver and the zip failure path; any exception is caught and
      * logged, so cleanup never throws to its caller.
      */
     private fun unregisterBroadcastReceiver() {
         LogUtils.i(TAG, "unregisterBroadcastReceiver - 注销广播")
         try {
             LocalBroadcastManager.getInstance(BaseApplication.getContext())
                 .unregisterReceiver(mBroadcastReceiver)
         } catch (e: Exception) {
             LogUtils.i(TAG, "unregisterBroadcastReceiver error")
         }
     }
 
 }
