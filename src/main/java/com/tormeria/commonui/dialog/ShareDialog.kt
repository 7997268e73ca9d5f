/*
 * Presents a bottom-anchored share sheet that sends a text, an image path or a video path to
 * WeChat chat or Moments, to QQ, or to the system chooser, based on the constructor's type code (1
 * text, 2 image, 4 video). initData must run first: it creates the WeChat API handle and the QQ
 * instance that every share path uses. Each button routes through a per-target dispatcher to a
 * builder that fills an SDK request, then dismisses the dialog. On newer Android and WeChat
 * versions, images and videos are first copied into a shared "shareData" folder and exposed
 * through a FileProvider content URI with read grants. Otherwise the raw file path is sent.
 */
package com.tormeria.commonui.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View

import androidx.core.content.FileProvider

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXGameVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.tormeria.common.Constants
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogShareBinding
import com.tormeria.commonui.utils.Util

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type selects the payload kind (1, 2 or 4) and content holds the text or a file path; any other
 * type makes every button just dismiss the dialog.
 */
class ShareDialog(context: Context, private val type: Int?, private val content: String?) :
    BaseDialog<DialogShareBinding>(context, R.style.BaseDialog) {
    private val TAG = "ShareDialog"
    /**
     * Set in initData and only read with a safe call in doShareToQQ, so QQ shares are skipped
     * silently if it is still null.
     */
    var mTencent: Tencent? = null
    /**
     * Assigns the lateinit createWXAPI; every WeChat share and the refresh receiver read it, so no
     * share may run before this.
     */
    override fun initData() {
        super.initData()
        createWXAPI =WXAPIFactory.createWXAPI(context, Constants.APP_ID_WX, true)
        createWXAPI.registerApp(Constants.APP_ID_WX)

        // QQ分享实例
        Tencent.setIsPermissionGranted(true)
        // Uses the same "<package>.wechatShare" authority that getFileUri passes to FileProvider,
        // so both SDKs are handed URIs from one provider.
        mTencent = Tencent.createInstance(Constants.QQ_LOGIN_APP_ID, mContext, "${context.packageName}.wechatShare")

    }

    override fun initViews() {
        super.initViews()
        mBinding.llWechat.setOnClickListener { shareWechat(type, content,0) }
        mBinding.llWechatPyq.setOnClickListener { shareWechat(type, content,1)}
        mBinding.llQq.setOnClickListener { shareQQ(type, content) }
        mBinding.llOther.setOnClickListener { shareOther(type, content) }
        mBinding.llCancel.setOnClickListener {
            dismiss()
            ToastUtils.showToast("取消")
        }
        // Type 4 is video, which the QQ path only answers with a toast, so the QQ button is hidden
        // instead.
        if (type==4){
            mBinding.llQq.visibility=View.GONE
        }
    }

    /**
     * Runs on each show: it pins the window to the bottom edge, stretches it to the full screen
     * width and clears the background so only the layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        val window = window!!// 拿到Dialog的Window，修改Window的属性
        window.setGravity(Gravity.BOTTOM)// 显示在底部
        window.setWindowAnimations(0)// 设置系统动画
        // 去掉Dialog默认的padding 通过设置控件的大小
        val displayMetrics = DisplayMetrics()
        // Width comes from the display metrics while the height stays whatever the window
        // attributes already hold.
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val wlp = window.attributes
        window.setLayout(displayMetrics.widthPixels, wlp.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * The flag keeps this from unregistering a receiver that was never registered, which would
     * throw.
     */
    override fun onStop() {
        super.onStop()
        if (receiverRegistered) {
            context.unregisterReceiver(receiver)
            receiverRegistered = false
        }
    }

    /**
     * Set and cleared only in shareWechat and onStop, so the receiver is registered at most once
     * per show.
     */
    private var receiverRegistered = false

    /**
     * When WeChat broadcasts its refresh action, the app id is registered again on the existing
     * handle.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            createWXAPI.registerApp(Constants.APP_ID_WX)
        }
    }

    /**
     * targetScene 0 sends to a chat and 1 to Moments, as the KDoc on shareImage states; the value
     * is copied unchanged into req.scene.
     */
    private fun shareWechat(type: Int?, content: String?, targetScene: Int) {
        // 将自己的appId注册到微信
        val filter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // Registration happens on the first WeChat share rather than at start, and the flag stops
        // a second tap from registering twice.
        if (!receiverRegistered) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            receiverRegistered = true
        }
        // Only Moments shares are gated on the installed WeChat's supported API level; chat shares
        // skip this check.
        if (targetScene == 1) {
            if (createWXAPI.getWXAppSupportAPI() < 553779201) {
                ToastUtils.showToast("当前微信版本过低 不支持分享朋友圈")
                return
            }
        }
        if (type == 1) {
            shareText(content, targetScene)
        } else if (type == 2) {
            shareImage(content, targetScene)
        } else if (type == 4) {
            shareMp4(content, targetScene)
        }
        // The dialog closes after any type, including unknown ones, but not when the Moments
        // version check returns early above.
        dismiss()
    }


    /**
     * The dialog is dismissed even when QQ sharing is unsupported or the type is video, after the
     * toast is shown.
     */
    private fun shareQQ(type: Int?, content: String?) {
        if (!Tencent.isSupportShareToQQ(context)) {
            ToastUtils.showToast("不支持分享QQ消息")
        } else {
            if (type == 1) {
                shareQQText(content)
            } else if (type == 2) {
                shareQQImage(content)
            } else if (type == 4) {
                //分享不了视频
                ToastUtils.showToast("抱歉 QQ不支持分享视频消息")
            }
        }
        dismiss()
    }

    /**
     * Hands the content to ShareUtils for the system share sheet; type 4 goes through the generic
     * file share.
     */
    private fun shareOther(type: Int?, content: String?) {
        if (type == 1) {
            ShareUtils.shareSystemTextUrl(context, "Wearfit", content)
        } else if (type == 2) {
            ShareUtils.shareSystemImage(context, content)
        } else if (type == 4) {
            ShareUtils.shareSystemFile(context, content)
        }
        dismiss()
    }

    private fun shareText(text: String?, targetScene: Int) {
        val textObj = WXTextObject()
        textObj.text = text

        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // The same text fills both the text object and the message description.
        msg.description = text
        msg.mediaTagName = StringUtils.getString(R.string.app_name)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("Text")
        req.message = msg
        req.scene = targetScene

        createWXAPI.sendReq(req)
    }


    /**
     * @param targetScene SendMessageToWX.Req.WXSceneSession  分享给朋友  SendMessageToWX.Req.WXSceneTimeline 分享朋友圈
     */
    private fun shareImage(path: String?, targetScene: Int) {
        // The newer path is taken only when both the WeChat API level and the Android SDK check
        // pass; it writes a fresh JPEG and sends a content URI instead of the raw path.
        if(checkVersionValid() && checkAndroidNotBelowN()){
            val bmp = BitmapUtils.getBitmap(path)
            sendImageToWechatOs11(bmp,targetScene)
        }else{
            // 初始化一个 WXImageObject 对象，填写分享图片路径
            val imgObj = WXImageObject()
            imgObj.imagePath = path

            // 初始化 WXMediaMessage 对象
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            // The full image is decoded here only to build the thumbnail; the shared image itself
            // is still passed by path.
            val bmp = BitmapFactory.decodeFile(path)
            if (bmp == null) {
                LogUtils.e(TAG, "decode image failed: $path")
                return
            }
            // 设置缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
            // createScaledBitmap can return the same instance when the source is already 150x150,
            // so the original is recycled only when a new bitmap was made.
            if (thumbBmp != bmp) bmp.recycle()
            msg.thumbData = bmpToByteArray(thumbBmp, true)

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("Img")
            req.message = msg
            req.scene = targetScene

            createWXAPI.sendReq(req)
        }


    }

    /**
     * @param targetScene SendMessageToWX.Req.WXSceneSession  分享给朋友  SendMessageToWX.Req.WXSceneTimeline 分享朋友圈
     */
    private fun shareMp4(path: String?, targetScene: Int) {
        // The same two checks as shareImage pick between a copied file behind a content URI and
        // the raw file path.
        if(checkVersionValid() && checkAndroidNotBelowN()){
            sendVideoToWechatOs11(path,targetScene)
        }else{
            //初始化一个WXGameVideoFileObject，填写文件路径
            val video = WXGameVideoFileObject()
            video.filePath = path
            //构造一个msg对象并设置缩略图
            //分享标题
            val msg = WXMediaMessage()
            msg.setThumbImage(extractThumbNail(path, 150, 150, true))
            msg.title = StringUtils.getString(R.string.app_name)
            msg.description = StringUtils.getString(R.string.app_name) + " Sport"
            msg.mediaObject = video

            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("Video")
            req.message = msg
            req.scene = targetScene

            createWXAPI.sendReq(req)
        }
    }

    /**
     * Returns null when the file is null or missing; otherwise it returns the content URI as a
     * string after granting read access to the two receiving packages.
     */
    private fun getFileUri(context: Context, file: File?): String? {
        var url: String? = null
        if (file != null && file.exists()) {
            val uriForFile = FileProvider.getUriForFile(
                context,
                context.packageName + ".wechatShare",
                file
            )
            // Without these grants the receiving app cannot open the content URI; they are given
            // per URI and package before the request is sent.
            context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.tencent.mobileqq", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            url = uriForFile.toString()
        }
        return url
    }

    /**
     * A null bitmap sends nothing. The thumbnail step may recycle the bitmap passed in, so callers
     * must not reuse it afterwards.
     */
    private fun sendImageToWechatOs11(bitmap: Bitmap?, targetScene: Int) {
        if (bitmap == null) {
            return
        }

        val file = bitmapSaveFile(context, bitmap)
        val fileUri = getFileUri(context, file)
        val obj = WXImageObject()
        obj.setImagePath(fileUri)
        val msg = WXMediaMessage(obj)

        // 设置缩略图
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // Same reuse check as in shareImage; bmpToByteArray below then recycles the thumbnail too,
        // so both bitmaps are gone after this call.
        if (thumbBitmap != bitmap) bitmap.recycle()
        msg.thumbData = bmpToByteArray(thumbBitmap, true)


        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("Img")
        req.message = msg
        req.scene = targetScene

        createWXAPI.sendReq(req)
    }

    /**
     * The video is copied into the share folder and its content URI is used both as the file path
     * and as the source for the thumbnail.
     */
    private fun sendVideoToWechatOs11(file: String?, targetScene: Int) {
        if (TextUtils.isEmpty(file)) {
            return
        }
        // The non-null assertion holds because the isEmpty check above already returned on null or
        // empty input.
        val videoFile = videoSaveFile(context, File(file!!))
        val path = getFileUri(context, videoFile)

        val obj = WXImageObject()
        obj.setImagePath(path)
        val msg = WXMediaMessage()
        val video = WXGameVideoFileObject()
        video.filePath = path
        msg.setThumbImage(extractThumbNail(path, 150, 150, true))
        msg.title = StringUtils.getString(R.string.app_name)
        msg.description = StringUtils.getString(R.string.app_name) + " Sport"
        msg.mediaObject = video


        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("Video")
        req.message = msg
        req.scene = targetScene

        createWXAPI.sendReq(req)
    }

    /**
     * bitmap转成file对象
     */
    private fun bitmapSaveFile(context: Context, b: Bitmap): File? {
        var out: OutputStream? = null
        try {
            // 清空分享目录中的旧文件
            val fileName = "img_" + System.currentTimeMillis() + ".jpg"
            // Images and videos share this one folder, so staging one file deletes any file staged
            // earlier, including its copy behind an older URI.
            val newFile = File(context.getExternalFilesDir(null), "shareData")
            if (!newFile.exists()) {
                newFile.mkdirs()
            } else {
                // If listFiles returns null, the assertion throws inside the try and the method
                // returns null.
                newFile.listFiles()!!.forEach {
                    if (it.isFile) {
                        it.delete()
                    }
                }
            }
            val file = File(newFile, fileName)
            out = BufferedOutputStream(FileOutputStream(file))
            // Writes a full-quality JPEG; the stream is flushed here and closed in finally even on
            // failure.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            return file
        } catch (e: Exception) {
            // Any failure, including a missing external files directory, yields null, which
            // getFileUri turns into a null URI.
            LogUtils.e(TAG, "Failed to close OutputStream.${e.message}")
            return null
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                LogUtils.e(TAG, "Failed to close OutputStream.")
            }
        }
    }

    /**
     * Returns null without copying when the source is missing, not a regular file or unreadable;
     * otherwise it copies the file into the cleared share folder under a timestamped name.
     */
    private fun videoSaveFile(context: Context, filepath: File): File? {
        var file: File? = null
        try {
            if(!filepath.exists()){
                LogUtils.i(TAG,  "file is not exist.")
                return null
            }
            if (!filepath.isFile) {
                LogUtils.i(TAG,  "Not a file.")
                return null
            }
            if (!filepath.canRead()) {
                LogUtils.i(TAG,  "file is not readable.")
                return null
            }
            // 清空分享目录中的旧文件
            val fileName = "video_" + System.currentTimeMillis() + ".mp4"
            val newFile = File(context.getExternalFilesDir(null), "shareData")
            if (!newFile.exists()) {
                newFile.mkdirs()
            } else {
                // Same clearing step as bitmapSaveFile, so at most one staged file from this
                // dialog remains in the folder.
                newFile.listFiles()!!.forEach {
                    if (it.isFile) {
                        it.delete()
                    }
                }
            }
            file = File(newFile, fileName)
            // REPLACE_EXISTING lets the copy overwrite a file with the same timestamped name
            // instead of throwing.
            Files.copy(filepath.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to close OutputStream.${e.message}")
            return null
        } finally {
            // This runs on every exit, including the early null returns inside the try.
            LogUtils.e(TAG, "Okl")
        }
        return file
    }

    /**
     * Builds a text share bundle with fixed title, link and image keys; the caller's text goes
     * only into the summary.
     */
    private fun shareQQText(text: String?) {
        val params = Bundle()
        params.putInt("req_type", 1)    //分享类型
        params.putString("title", StringUtils.getString(R.string.app_name)) //标题
        params.putString("summary", text)  //摘要
        params.putString("targetUrl", "https://www.baidu.com/") //内容地址
        params.putString(
            "imageUrl",
            "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif"
        ) //网络图片地址　　

        params.putString("appName", StringUtils.getString(R.string.app_name)) //应用名称

        params.putInt("cflag", 2)

        // All QQ shares finish through doShareToQQ with the same logging listener.
        doShareToQQ(params, qqShareListener)
    }

    /**
     * Empty or null paths send nothing; the caller still dismisses the dialog afterwards.
     */
    private fun shareQQImage(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        if(checkAndroidNotBelowN()){
            val uri = Uri.fromFile(File(path!!))
            // The timestamp keeps each copy's target name distinct; Util.getPath receives the file
            // URI and this target and returns the path that QQ is given.
            val outFile = "${mContext.getExternalFilesDir("Images")}/tmp/shareImage${System.currentTimeMillis()}"
            val path = Util.getPath(mContext,uri,outFile)
            val params = Bundle()
            params.putInt("req_type", 5)
            params.putString("imageLocalUrl", path)
            params.putString(
                "appName",
                StringUtils.getString(R.string.app_name)
            ) //应用名称
            params.putInt("cflag", 2)
            doShareToQQ(params, qqShareListener)
        }else{
            val params = Bundle()
            params.putInt("req_type", 5)
            params.putString("imageLocalUrl", path)
            params.putString(
                "appName",
                StringUtils.getString(R.string.app_name)
            ) //应用名称
            params.putInt("cflag", 2)
            doShareToQQ(params, qqShareListener)
        }

    }


    /**
     * Each callback only logs the outcome, so share results never change the dialog's state.
     */
    private var qqShareListener: IUiListener = object : DefaultUiListener() {
        override fun onCancel() {
            LogUtils.e(TAG, "QQ分享 onCancel")
        }

        override fun onError(p0: UiError?) {
            LogUtils.e(TAG, "QQ分享 onError 结果 =  $p0")
        }

        override fun onComplete(p0: Any?) {
            LogUtils.e(TAG, "QQ分享 onComplete 结果 =  $p0")
        }

        override fun onWarning(p0: Int) {
            LogUtils.e(TAG, "QQ分享 onWarning 结果 =  $p0")
        }
    }

    /**
     * The SDK call is moved onto the main thread. mContext must be an Activity, or the cast throws
     * a ClassCastException.
     */
    @Suppress("DEPRECATION")
    private fun doShareToQQ(params: Bundle, listener: IUiListener) {
        GlobalScope.launch() {
            withContext(Dispatchers.Main){
                mTencent?.shareToQQ(mContext as Activity, params, listener)
            }

        }

    }

    /** 最大解码像素数  */
    private val MAX_DECODE_PICTURE_SIZE = 1920 * 1440

    /**
     * Encodes as PNG, which ignores the quality value. The bitmap is recycled before the bytes are
     * read when needRecycle is true, so callers must not draw it later.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }


    /**
     * First reads only the image bounds, picks a sample size, decodes the reduced image, scales it
     * to cover (crop) or fit (no crop) the target, and for crop cuts a centered width x height
     * region. It returns null if decoding fails or memory runs out.
     */
    private fun extractThumbNail(path: String?, height: Int, width: Int, crop: Boolean): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()

        try {
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns no
            // pixels, so the recycle below only guards a non-null result.
            options.inJustDecodeBounds = true
            bitmap = BitmapFactory.decodeFile(path, options)
            bitmap?.recycle()

            LogUtils.d(TAG, "extractThumbNail: round=" + width + "x" + height + ", crop=" + crop)
            val beY = options.outHeight * 1.0 / height
            val beX = options.outWidth * 1.0 / width
            LogUtils.d(TAG, "extractThumbNail: extract beX = $beX, beY = $beY")
            // Crop takes the smaller ratio so both sides stay at least the target size; fit takes
            // the larger one. For a 3000x2000 image at 150x150 with crop, beX is 20 and beY is
            // 13.33, so the sample size is 13.
            options.inSampleSize = (if (crop) (if (beY > beX) beX else beY) else (if (beY < beX) beX else beY)).toInt()

            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1
            }

            // The total pixel count divided by the sample size must not exceed 1920*1440 =
            // 2,764,800; in the example 6,000,000 / 13 is about 461,538, so the loop does not run.
            while (options.outHeight * options.outWidth / options.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
                options.inSampleSize++
            }

            var newHeight = height
            var newWidth = width
            // One target side is kept and the other follows the source's aspect ratio: in the
            // example beY is not greater than beX, so newWidth becomes 150 * 3000 / 2000 = 225 and
            // newHeight stays 150.
            if (crop) {
                if (beY > beX) {
                    newHeight = (newWidth * 1.0 * options.outHeight / options.outWidth).toInt()
                } else {
                    newWidth = (newHeight * 1.0 * options.outWidth / options.outHeight).toInt()
                }
            } else {
                if (beY < beX) {
                    newHeight = (newWidth * 1.0 * options.outHeight / options.outWidth).toInt()
                } else {
                    newWidth = (newHeight * 1.0 * options.outWidth / options.outHeight).toInt()
                }
            }

            options.inJustDecodeBounds = false

            LogUtils.d(
                TAG, "bitmap required size="
                        + newWidth + "x" + newHeight
                        + ", orig=" + options.outWidth + "x" + options.outHeight
                        + ", sample=" + options.inSampleSize
            )
            val sourceBitmap = BitmapFactory.decodeFile(path, options)
            if (sourceBitmap == null) {
                LogUtils.d(TAG, "bitmap decode failed")
                return null
            }
            LogUtils.d(TAG, "bitmap decoded size=" + sourceBitmap.width + "x" + sourceBitmap.height)
            // Scaling uses the computed size, not the decoded size, so the sample size only limits
            // memory while decoding.
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true)
            sourceBitmap.recycle()

            if (crop) {
                // The offsets center the cut: (225 - 150) shr 1 = 37 across and 0 down, which
                // leaves exactly 150x150.
                val cropBitmap =
                    Bitmap.createBitmap(
                        bitmap, (bitmap.width - width) shr 1, (bitmap.height - height) shr 1, width, height
                    )
                if (cropBitmap != null) {
                    bitmap.recycle()
                    bitmap = cropBitmap

                    LogUtils.d(TAG, "bitmap croped size=" + bitmap.width + "x" + bitmap.height)
                }
            }
        } catch (e: OutOfMemoryError) {
            // Only OutOfMemoryError is caught here; other exceptions reach the caller.
            bitmap = null
            LogUtils.d(TAG, "decode bitmap failed: " + e.message)
        }
        return bitmap
    }

    //构建唯一标识
    private fun buildTransaction(type: String?): String {
        // Adds the current time in milliseconds to the type label, such as "Img" followed by the
        // millis; a null label gives just the millis.
        return (if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis())
    }

    /**
     * Compares the installed WeChat's supported API level with a fixed threshold that decides the
     * content-URI path for images and videos.
     */
    private fun checkVersionValid():Boolean{
        return createWXAPI.wxAppSupportAPI >= 654314752
    }

    /**
     * Despite the name, this is true only from Android R (API 30) onward; that gate decides both
     * the WeChat staging path and the QQ image copy.
     */
    private fun checkAndroidNotBelowN():Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * Only assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var createWXAPI: IWXAPI

}
