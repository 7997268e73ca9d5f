/*
 * A bottom-sheet dialog that shares one BaseShareContent to WeChat chat or timeline, to QQ, or to
 * the system share sheet, picking the path by the content's type code. Subclasses add entry
 * buttons to two rows. Each button first runs an optional caller hook, then runs its share path,
 * then dismisses the dialog. initData creates the WeChat API and Tencent clients that later share
 * calls rely on. onStart registers a refresh broadcast receiver that re-registers the app with
 * WeChat, and dismiss and detach unregister it. On API 30+ with a new enough WeChat, image and
 * video files are copied into a shareData folder and exposed through FileProvider content Uris.
 */
package com.tormeria.commonui.dialog.sharedialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXGameVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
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
import com.tormeria.commonui.databinding.DialogBaseShareBinding
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.utils.extractThumbNail
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义底部弹窗封装
 */
abstract class BaseShareDialog(
    context: Context,
    private val content: BaseShareContent
) : BaseDialog<DialogBaseShareBinding>(context, R.style.BaseDialog), CoroutineScope {

    companion object {
        private const val TAG = "BaseShareDialog"
        /**
         * Lowest wxAppSupportAPI value that shareWechat accepts for scene 1; below it the user
         * gets a "version too low" toast and nothing is sent.
         */
        private const val TIMELINE_SUPPORTED_VERSION = 553779201
    }

    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others; cancelling it on
     * detach stops any work started in this dialog's own scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Set in initData; every WeChat call below assumes initData has already run, or the lateinit
     * access throws.
     */
    private lateinit var createWXAPI: IWXAPI

    /**
     * Tencent client used only by doShareToQQ; set in initData with the same FileProvider
     * authority that getFileUri uses.
     */
    private lateinit var mTencent: Tencent

    /**
     * dismiss also unregisters the receiver, so this second unregister usually finds nothing
     * registered and throws; the catch absorbs that.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            context.applicationContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cancels the dialog scope's children when the window goes away.
        job.cancel()
    }

    override fun initData() {
        super.initData()
        // The third argument turns on signature checking; registerApp must run before any sendReq
        // so WeChat accepts requests under this app id.
        createWXAPI = WXAPIFactory.createWXAPI(context, Constants.APP_ID_WX, true);
        createWXAPI.registerApp(Constants.APP_ID_WX)
        // Marks permission as granted before createInstance, which follows it.
        Tencent.setIsPermissionGranted(true)
        mTencent = Tencent.createInstance(Constants.QQ_LOGIN_APP_ID, mContext, context.packageName + ".wechatShare")
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivBaseShareDialogClose.setOnClickListener {
            dismiss()
        }
        // Clears both rows, so items added before this call are lost; add items only after views
        // are initialised.
        mBinding.layoutBaseShareDialogFirst.removeAllViews()
        mBinding.layoutBaseShareDialogSecond.removeAllViews()
    }

    /**
     * Layout is set here and not at creation because the window's final size is applied once the
     * dialog starts showing.
     */
    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(com.google.android.material.R.style.Animation_Design_BottomSheetDialog)
        // Full screen width, height wrapping the content, anchored to the bottom; the transparent
        // background lets the layout's own shape show.
        val width = context.resources.displayMetrics.widthPixels
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 注册微信刷新广播
        val intentFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ requires an explicit export flag; RECEIVER_EXPORTED lets the WeChat app's
            // broadcast reach this receiver.
            context.applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            // Below TIRAMISU receivers take no exported flag.
            context.applicationContext.registerReceiver(receiver, intentFilter)
        }
    }

    // 收到微信刷新广播时重新注册到微信
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs on the main thread when the broadcast arrives and relies on createWXAPI already
            // being set by initData.
            createWXAPI.registerApp(Constants.APP_ID_WX)
        }
    }

    /**
     * Unregister runs before super.dismiss; if the receiver is not registered, unregisterReceiver
     * throws IllegalArgumentException, which the catch absorbs.
     */
    override fun dismiss() {
        try {
            // 广播注册在 applicationContext 上，注销也需在同一个 Context 上
            context.applicationContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.dismiss()
    }

    
    /**
     * 第一排-微信
     */
    fun addWechatItem(beforeWechatClick:(()->Unit)? = null) {
        // Adds to the first row; the hook runs before the share, and dismiss runs right after the
        // request is handed off, not after WeChat replies.
        addShareItem(mBinding.layoutBaseShareDialogFirst, R.string.wechat, R.drawable.share_wechat_icon) {
            beforeWechatClick?.invoke()
            shareWechat(SendMessageToWX.Req.WXSceneSession)
            dismiss()
        }
    }

    /**
     * 第一排-朋友圈
     */
    fun addWechatMomentsItem(beforeFriendClick:(()->Unit)? = null) {
        // Same flow as addWechatItem, but with the timeline scene, which shareWechat checks
        // against the minimum supported version.
        addShareItem(mBinding.layoutBaseShareDialogFirst, R.string.text_video_detail_share_moment, R.drawable.share_pyq_icon) {
            beforeFriendClick?.invoke()
            shareWechat(SendMessageToWX.Req.WXSceneTimeline)
            dismiss()
        }
    }

    /**
     * 第一排-其它
     */
    fun addOtherItem(beforeSystemClick:(()->Unit)? = null) {
        // Routes to shareOther, which hands the content to the system share helpers in ShareUtils.
        addShareItem(mBinding.layoutBaseShareDialogFirst, R.string.text_video_detail_share_other, R.drawable.ic_video_detail_share_other) {
            beforeSystemClick?.invoke()
            shareOther()
            dismiss()
        }
    }

    /**
     * 自定义分享入口
     */
    fun addCustomItem(container: LinearLayoutCompat, typeDesc: Int, typeIcon: Int, onClick: View.OnClickListener) {
        // Lets callers choose either row; passing the second row also makes that row and the
        // divider visible.
        addShareItem(container, typeDesc, typeIcon, onClick)
    }

    /**
     * Builds one icon-plus-label item and appends it; the click listener is passed straight to
     * BaseShareItemView.initItem.
     */
    private fun addShareItem(container: LinearLayoutCompat, typeDesc: Int, typeIcon: Int, onClick: View.OnClickListener) {
        val addView = BaseShareItemView(context)
        addView.initItem(typeDesc, typeIcon, onClick)
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only items after the first get a dp_16 start margin, so the first item sits flush, e.g.
        // three items get margins 0, 16dp, 16dp.
        if (container.childCount > 0) {
            layoutParams.marginStart = container.resources.getDimensionPixelSize(R.dimen.dp_16)
        }
        addView.layoutParams = layoutParams
        // The second row and divider are shown only once something is added to the second row, so
        // an empty second row takes up no room.
        if (container == mBinding.layoutBaseShareDialogSecond) {
            mBinding.layoutBaseShareDialogSecond.visibility = View.VISIBLE
            mBinding.viewBaseShareDialogDivide.visibility = View.VISIBLE
        }
        container.addView(addView)
    }

    /**
     * 微信分享
     */
    fun shareWechat(targetScene: Int) {
        // Stops with a toast when the WeChat package cannot be found.
        if (!isWeChatInstalled(context)) {
            ToastUtils.showToast(
                context.getString(R.string.string_video_share_wechat_uninstall
                )
            )
            return
        }
        // Scene 1 is the timeline scene that addWechatMomentsItem passes; only that scene has the
        // minimum-version check.
        if (targetScene == 1
        ) {
            val wxappApi = createWXAPI.wxAppSupportAPI
            if (wxappApi < TIMELINE_SUPPORTED_VERSION) {
                ToastUtils.showToast(
                    context.getString(R.string.string_video_share_wechat_version_low
                    )
                )
                return
            }
        }
        // Type codes map as 1 text, 5 web page, 2 image, 4 video; any other code sends nothing,
        // though the calling item still dismisses the dialog.
        when (content.type) {
            1 -> shareText(targetScene)
            5 -> shareUrl(targetScene)
            2 -> shareImage(targetScene)
            4 -> {
                // Video runs in a coroutine because thumbnail extraction switches to the IO
                // dispatcher. The coroutine runs outside this dialog's job, so dismissing the
                // dialog does not cancel it.
                CoroutineScope(Dispatchers.Main).launch {
                    shareMp4(targetScene)
                }
            }
        }
    }

    /**
     * Sends the description as plain text; title and description are also set on the message, and
     * the tag is the app name.
     */
    private fun shareText(targetScene: Int) {
        val msg = WXMediaMessage()
        val textObj =
            WXTextObject()
        textObj.text = content.description
        msg.mediaObject = textObj
        msg.title = content.title
        msg.description = content.description
        msg.mediaTagName = context.getString(R.string.app_name)
        doShareToWX(msg, "Text", targetScene)
    }

    /**
     * Two paths: on API 30+ with a new enough WeChat, the image is copied and sent as a content
     * Uri; otherwise the raw file path is passed to WeChat.
     */
    private fun shareImage(targetScene: Int) {
        // 初始化WXImageObject和WXMediaMessage对象
        val path = content.imagePath
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            sendImageToWechatOs11(BitmapUtils.getBitmap(path), targetScene)
            return
        }
        val msg = WXMediaMessage()
        val imgObj =
            WXImageObject()
        imgObj.imagePath = path
        // Decoded at full size only to build the thumbnail.
        val bmp = BitmapFactory.decodeFile(path)
        msg.mediaObject = imgObj

        // 设置压缩图
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        // createScaledBitmap can return the same object when no scaling is needed, so the source
        // is recycled only when a new bitmap was made.
        if (thumbBmp != bmp) bmp.recycle()
        // The thumbnail is sent as PNG bytes; bmpToByteArray recycles thumbBmp after encoding.
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        msg.title = content.title
        msg.description = content.description
        doShareToWX(msg, "Img", targetScene)
    }

    /**
     * Suspends while the thumbnail is read on the IO dispatcher; the caller launches it on the
     * main thread, so doShareToWX runs back on main.
     */
    private suspend fun shareMp4(targetScene: Int) {
        val path = content.videoPath
        // Same gate as shareImage: the copy-and-Uri path when both checks pass, else the raw file
        // path.
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            sendVideoToWechatOs11(path, targetScene)
            return
        }
        val msg = WXMediaMessage()
        val videoObj =
            WXGameVideoFileObject()
        videoObj.filePath = path
        // 设置压缩图
        val bitmap = withContext(Dispatchers.IO) {
            // Scaled to 150 x 150 (last argument true), matching the image thumbnail size.
            context.extractThumbNail(
                path,
                150,
                150,
                true
            )
        }
        msg.setThumbImage(bitmap)
        msg.title = content.title
        msg.description = content.description
        // The tag is the app name with " Sport" appended; the text and web paths use the app name
        // alone.
        msg.mediaTagName = StringUtils.getString(R.string.app_name) + " Sport"
        msg.mediaObject = videoObj
        doShareToWX(msg, "Video", targetScene)
    }

    /**
     * Uses content.url as the link and content.thumbBitmap as the preview image.
     */
    private fun shareUrl(targetScene: Int) {
        val msg = WXMediaMessage()
        val webObj =
            WXWebpageObject()
        webObj.webpageUrl = content.url
        msg.mediaObject = webObj
        msg.title = content.title
        msg.description = content.description
        msg.mediaTagName = context.getString(R.string.app_name)
        msg.setThumbImage(content.thumbBitmap)
        doShareToWX(msg, "Web", targetScene)
    }

    /**
     * Returns quietly when the bitmap is null, so a failed decode sends nothing and shows no
     * message.
     */
    private fun sendImageToWechatOs11(bitmap: Bitmap?, targetScene: Int) {
        if (bitmap == null) {
            return
        }
        // Writes the bitmap into shareData, which also deletes earlier share files; a null result
        // leads to a null Uri from getFileUri.
        val saveFile = bitmapSaveFile(context, bitmap)
        // WeChat gets a FileProvider content Uri string, with read access granted inside
        // getFileUri.
        val imageUri = getFileUri(context, saveFile)
        //初始化 WXImageObject 、设置要分享的文件路径
        val imgObj =
            WXImageObject()
        imgObj.setImagePath(imageUri)
        val msg = WXMediaMessage(imgObj)
        // 设置压缩图
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // Recycles the caller's bitmap whenever scaling produced a new object, so callers must not
        // reuse the bitmap passed in.
        if (thumbBmp != bitmap) bitmap.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        msg.title = content.title
        msg.description = content.description
        msg.mediaTagName = StringUtils.getString(R.string.app_name) + " Sport"
        doShareToWX(msg, "Img", targetScene)
    }

    /**
     * Empty or null path returns at once; the non-null assertion below depends on this check.
     */
    private suspend fun sendVideoToWechatOs11(file: String?, targetScene: Int) {
        if (TextUtils.isEmpty(file)) {
            return
        }
        // The copy runs on the IO dispatcher; the result is null when the source is missing, not a
        // file, unreadable or fails to copy.
        val savePath = withContext(Dispatchers.IO) { videoSaveFile(context, File(file!!)) }
        // The Uri string is used both as the video's file path and as the source for the
        // thumbnail.
        val filePath = getFileUri(context, savePath)
        val imageObj =
            WXImageObject()
        imageObj.setImagePath(filePath)
        val msg = WXMediaMessage()
        val videoObj =
            WXGameVideoFileObject()
        videoObj.filePath = filePath
        val bitmap = withContext(Dispatchers.IO) {
            // Thumbnail read from the content Uri string rather than the original path, again on
            // the IO dispatcher.
            context.extractThumbNail(filePath, 150, 150, true)
        }
        msg.setThumbImage(bitmap)
        msg.title = content.title
        msg.description = content.description
        msg.mediaTagName = StringUtils.getString(R.string.app_name) + " Sport"
        msg.mediaObject = videoObj
        doShareToWX(msg, "Video", targetScene)
    }

    /**
     * All WeChat paths finish here; scene decides chat versus timeline, and the transaction tag
     * names the request.
     */
    private fun doShareToWX(msg: WXMediaMessage, transaction: String, targetScene: Int) {
        val req = SendMessageToWX.Req()
        // Makes each request's tag unique by time, so replies can be told apart.
        req.transaction = buildTransaction(transaction)
        req.message = msg
        req.scene = targetScene
        createWXAPI.sendReq(req)
    }

    /**
     * 获取文件的 FileProvider Uri，并授权微信和 QQ 读取。
     */
    private fun getFileUri(context: Context, saveFile: File?): String? {
        // Null is returned when the file is null or missing, so callers get a null Uri string
        // instead of an exception.
        var imageUri: Uri? = null
        if (saveFile != null && saveFile.exists()) {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority covers the file's folder.
            imageUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".wechatShare",
                saveFile
            )
            // Read access is granted to the WeChat and QQ packages by name, so those apps can open
            // the content Uri.
            context.grantUriPermission(
                "com.tencent.mm",
                imageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            context.grantUriPermission(
                "com.tencent.mobileqq",
                imageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        return imageUri?.toString()
    }

    /**
     * Returns the saved JPEG or null when there is no external files dir or writing fails.
     */
    private fun bitmapSaveFile(context: Context, bitmap: Bitmap): File? {
        try {
            // Timestamped name, e.g. img_<millis>.jpg; the folder is emptied first, so names do
            // not clash in practice.
            val fileName = "img_" + System.currentTimeMillis() + ".jpg"
            val externalFilesDir = context.getExternalFilesDir(null) ?: return null
            val dirFile = File(externalFilesDir, "shareData")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            } else {
                // Deletes every plain file in shareData, so at most one shared file is kept, and a
                // file from a previous share is removed.
                for (file in dirFile.listFiles()!!) {
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
            val saveFile =
                File(dirFile, fileName)
            // JPEG at quality 100; use closes the stream even if compress throws.
            BufferedOutputStream(FileOutputStream(saveFile)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            }
            return saveFile
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "Failed to close OutputStream." + e.message)
            // Logs the exception message and returns null so callers can fall back.
            return null
        }
    }

    /**
     * 清空 shareData 目录后，将视频复制到该目录下。
     */
    private fun videoSaveFile(context: Context, filepath: File): File? {
        // Checks existence, type and read access before copying; each failure logs a line and
        // returns null.
        try {
            if (!filepath.exists()) {
                LogUtils.i(TAG, "file is not exist.")
                return null
            }
            if (!filepath.isFile) {
                LogUtils.i(TAG, "Not a file.")
                return null
            }
            if (!filepath.canRead()) {
                LogUtils.i(TAG, "file is not readable.")
                return null
            }
            // Named video_<millis>.mp4 inside the same shareData folder used for images.
            val fileName = "video_" + System.currentTimeMillis() + ".mp4"
            val dirFile = File(context.getExternalFilesDir(null), "shareData")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            } else {
                // Clears earlier files first, including any image saved by bitmapSaveFile.
                for (file in dirFile.listFiles()!!) {
                    if (file.isFile) {
                        file.delete()
                    }
                }
            }
            val saveFile =
                File(dirFile, fileName)

            // REPLACE_EXISTING lets the copy overwrite a file with the same name instead of
            // throwing.
            val b: Path = Files.copy(
                filepath.toPath(), saveFile.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
            return saveFile
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "Failed to close OutputStream." + e.message)
        } finally {
            LogUtils.e(TAG, "Okl")
        }
        return null
    }


    private fun checkVersionValid(): Boolean {
        // Compares the installed WeChat's API level with a fixed threshold; true selects the
        // content-Uri share path.
        return createWXAPI.wxAppSupportAPI >= 654314752
    }

    /**
     * Example: type "Text" at millis 1234 gives "Text1234"; a null type gives the millis alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * Encodes as PNG, where the quality value is ignored because PNG is lossless.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(
            Bitmap.CompressFormat.PNG,
            100,
            output
        )
        // With needRecycle true the bitmap is unusable afterwards; only the returned bytes remain.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 检查手机上是否安装了微信
     *
     * @param context 上下文参数
     * @return 安装情况
     */
    private fun isWeChatInstalled(context: Context): Boolean {
        // Detects WeChat by asking for its package info; any NameNotFoundException means it is
        // treated as not installed.
        val packageManager = context.packageManager
        // 查询微信的包信息
        try {
            val info = packageManager.getPackageInfo("com.tencent.mm", 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            // 表明微信没有安装
        }
        return false
    }

    /**
     * QQ分享
     */
    private fun shareQQ() {
        // Shows a toast and stops when the Tencent SDK reports that QQ sharing is unsupported.
        if (!Tencent.isSupportShareToQQ(context)) {
            ToastUtils.showToast("不支持分享QQ消息")
            return;
        }
        // Type 1 shares text with link and thumbnail, 2 shares an image, 4 only shows a "video not
        // supported" toast; other codes do nothing.
        when (content.type) {
            1 -> shareQQText()
            2 -> shareQQImage()
            4 -> {
                ToastUtils.showToast("抱歉 QQ不支持分享视频消息");
            }
        }
    }

    /**
     * Bundle keys are read by Tencent.shareToQQ; req_type 1 with targetUrl and imageUrl gives a
     * link card.
     */
    private fun shareQQText(){
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", content.title);
        params.putString("summary", content.description);
        params.putString("targetUrl", content.url);
        params.putString("imageUrl", content.thumbUrl);
        params.putString("appName", context.getString(R.string.app_name)); //分享的应用名字
        params.putInt("cflag", 2);
        doShareToQQ(params, qqShareListener)
    }

    private fun shareQQImage(){
        // An empty path stops here before the non-null assertion below.
        val imagePath = content.imagePath
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        // On API 30+ the file goes through Util.getPath with a timestamped target under the app's
        // Images/tmp folder, and the returned path is shared.
        if (checkAndroidNotBelowN()){
            val fileUri = Uri.fromFile(File(imagePath!!))
            val newPath = Util.getPath(
                mContext,
                fileUri,
                mContext.getExternalFilesDir("Images").toString() + "/tmp/shareImage" + System.currentTimeMillis()
            )

            val params = Bundle()
            params.putInt("req_type", 5) //设置分享类型为纯图片分享
            params.putString("imageLocalUrl", newPath)
            params.putString("appName", context.getString(R.string.app_name)) //分享的应用名字
            params.putInt("cflag", 2);
            doShareToQQ(params, qqShareListener)
            return;
        }

        // Below API 30 the original image path is passed directly.
        val params = Bundle()
        params.putInt("req_type", 5) //设置分享类型为纯图片分享
        params.putString("imageLocalUrl", imagePath)
        params.putString("appName", context.getString(R.string.app_name)) //分享的应用名字
        params.putInt("cflag", 2);
        doShareToQQ(params, qqShareListener)
    }

    private fun doShareToQQ(params:Bundle,listener: IUiListener) {
        // The cast needs the dialog to have been built with an Activity context; any other context
        // throws ClassCastException.
        mTencent.shareToQQ(mContext as Activity, params, listener)
    }

    /**
     * Only logs each outcome; no result is shown to the user.
     */
    private val qqShareListener: IUiListener = object :DefaultUiListener(){
        override fun onComplete(response: Any?) {
            LogUtils.e(TAG,"QQ分享 onComplete 结果 =  $response")
        }

        override fun onError(error: UiError?) {
            LogUtils.e(TAG,"QQ分享 onError 结果 =  $error")
        }

        override fun onCancel() {
            LogUtils.e(TAG,"QQ分享 onCancel")
        }

        override fun onWarning(code: Int) {
            LogUtils.e(TAG,"QQ分享 onWarning 结果 =  $code")
        }
    }


    /**
     * 其它方式分享
     */
    private fun shareOther() {
       // Dispatches on the same type codes as shareWechat; any other code does nothing.
       when (content.type) {
           // Text shares the title and web shares the URL through the same text helper, each with
           // the same fixed label.
           1 -> ShareUtils.shareSystemTextUrl(context,"Wearfit",content.title)
           5 -> ShareUtils.shareSystemTextUrl(context,"Wearfit",content.url)
           2 -> ShareUtils.shareSystemImage(context, content.imagePath)
           4 ->  ShareUtils.shareSystemFile(context, content.videoPath)
       }
    }

    /**
     * True only on API 30 (R) and above.
     */
    private fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
}
