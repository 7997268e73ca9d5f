/*
 * Lets the user scan a QR code with the camera, or pick one image from the gallery and decode a
 * code from it. The camera side is handed entirely to a CaptureHelper, which is fed the activity's
 * lifecycle calls and touch events. The gallery path is only offered when the caller asks for it.
 * It runs through onActivityResult: the picker result is decoded directly, and if nothing is found
 * the image goes through a square crop and is decoded again. Every gallery decode ends in backQr,
 * which either returns the text to the caller and finishes, or shows a toast.
 */
package com.tormeria.howear.view.home.familyHealth

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.camera.CameraManager
import com.king.zxing.util.CodeUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.howear.util.CommonUtil
import com.tormeria.howear.util.MyTopBar
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import leo.work.support.support.common.Is
import leo.work.support.support.common.Talk
import leo.work.support.widget.TopBar

class MyCaptureActivity : AppCompatActivity(), OnCaptureCallback {

    /**
     * Lazy because the helper needs the layout's views. Its first use in onCreate comes after
     * setContentView, so the views exist by then.
     */
    private val captureHelper: CaptureHelper by lazy {
        CaptureHelper(
            this,
            findViewById(R.id.surfaceView),
            findViewById(R.id.viewfinderView),
            findViewById(R.id.ivTorch)
        )
    }

    private var qrCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_capture)
        val ivFlash = findViewById<ImageView>(R.id.ivTorch)
        // The torch icon is hidden, although the view is still handed to the helper.
        ivFlash.visibility = View.INVISIBLE
        captureHelper.setOnCaptureCallback(this)
        captureHelper.onCreate()

        findViewById<MyTopBar>(R.id.mTopBar).setStatusBarColor(
            ContextCompat.getColor(
                this@MyCaptureActivity,
                R.color.white
            )
        )

        // The caller can set the title through the "title" extra. Otherwise a string resource key
        // is used.
        val titleTip = intent.getStringExtra("title") ?: StringDao.getString("ke_21_8_4")
        val isAddFriend = intent.getBooleanExtra("isAddFriend", false)

        findViewById<MyTopBar>(R.id.mTopBar).setTitle(titleTip)
        findViewById<MyTopBar>(R.id.mTopBar).ivMenu.setImageResource(R.mipmap.icon_camera)
        // The camera-icon menu opens the gallery picker, so the gallery path exists only when the
        // caller passes isAddFriend = true.
        findViewById<MyTopBar>(R.id.mTopBar).ivMenu.visibility =
            if (isAddFriend) View.VISIBLE else View.GONE

        findViewById<MyTopBar>(R.id.mTopBar).setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickMenu() {
                // Picks at most one image, allows taking a photo, and returns under request code
                // 10017, which onActivityResult handles.
                Matisse
                    .from(this@MyCaptureActivity)
                    //选择图片
                    .choose(MimeType.ofImage())
                    //只显示所选类型的缩略图
                    .showSingleMediaType(true)
                    //限定选择图片的最大数
                    .maxSelectable(1)
                    //设置横竖屏：自动切换
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    //有序选择图片
                    .countable(true)
                    //允许拍照
                    .capture(true)
                    //缩略图缩放比例
                    .thumbnailScale(0.85f)
                    // 使用指定的FileProvider来存储拍照结果
                    .captureStrategy(CaptureStrategy(false, "com.tormeria.howear"))
                    //使用Glide加载图片
                    .imageEngine(GlideEngine())
                    .forResult(10017)
            }

            override fun onClickBack() {
                this@MyCaptureActivity.finish()
            }
        })


    }

    /***
     * 获取相机管理，注意使用的时机
     */
    @Deprecated("")
    fun getCameraManager(): CameraManager {
        // The !! means a null camera manager throws here instead of returning null.
        return captureHelper.getCameraManager()!!
    }

    override fun onResume() {
        super.onResume()
        captureHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureHelper.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureHelper.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the helper first; the return value is still the default handling's.
        captureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }


    /**
     * Returns false, so camera scans are not taken over here. backQr is reached only from the
     * gallery and crop paths.
     */
    override fun onResultCallback(result: String) = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or crop ends here with nothing shown.
        if (resultCode != RESULT_OK)
            return


        when (requestCode) {
            10017 -> {
                data ?: return
                val list = Matisse.obtainPathResult(data)

                // Decodes straight from the first picked file's path. An empty result falls
                // through to cropping.
                var qrCode = CodeUtils.parseQRCode(list[0])
                if (Is.isEmpty(qrCode)) {
                    // The crop is started from the picked content Uri, not from the file path used
                    // for decoding above.
                    val select = Matisse.obtainResult(data)[0]
                    // 手动进行配置
                    val options = CropImageOptions()
                    options.guidelines = CropImageView.Guidelines.ON //在选择图片的时候出现那个网格线。
                    options.aspectRatioX = 1   //设置宽高比例
                    options.aspectRatioY = 1
                    options.cropShape = CropImageView.CropShape.RECTANGLE    //设置裁剪是椭圆还是长方形
                    options.fixAspectRatio = true             //固定裁剪框的宽高比
                    // Together with the fixed 1:1 ratio, RESIZE_INSIDE keeps the cropped output
                    // within 1080×1080 before it is decoded again.
                    options.outputRequestWidth = 1080       // 设置的输出裁剪图片的宽和高
                    options.outputRequestHeight = 1080
                    options.outputRequestSizeOptions =
                        CropImageView.RequestSizeOptions.RESIZE_INSIDE
                    val intent = Intent(baseContext, CropImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, select)   // 设置选择的图片
                    bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)   // 设置一些配置
                    intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
                    // Uses 203 as its request code, so the cropped image returns to the 203 branch
                    // below.
                    startActivityForResult(intent, 203)
                } else {
                    backQr(qrCode)
                }

            }
            203 -> {
                // Reads the crop result, copies its bytes into a file through CommonUtil, and
                // decodes from that file's path.
                val result = CropImage.getActivityResult(data)
                val resolver: ContentResolver = this.contentResolver
                val uri = result.uri
                try {
                    val ips = resolver.openInputStream(uri)
                    val data = CommonUtil.readStream(ips)
                    // If no file can be created, the method returns silently with no toast.
                    val newfileInputStream: File = CommonUtil.createFile(data) ?: return
                    val str: String = CodeUtils.parseQRCode(newfileInputStream.absolutePath)
                    backQr(str)
                } catch (e: Exception) {
                    // Any failure while reading, writing or decoding shows the same "not found"
                    // toast as a rejected code.
                    Talk.showToast("扫码页面的未找到二维码")
                }
            }
        }
    }


    /**
     * 解析二维码后，进行判断
     */
    private fun backQr(qr: String) {
        // Accepts only non-empty text that contains both required substrings. Text with just one
        // of them is rejected, and the activity stays open for another try.
        if (qr.isNullOrEmpty() || (!qr.contains("qr.sample-vendor.example") || !qr.contains("WKUserID"))) {
            Talk.showToast("扫码页面的未找到二维码")
            return
        }

        val intent = Intent()
        intent.putExtra(KEY_RESULT, qr)

        // The caller reads the decoded text from the result intent under KEY_RESULT.
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val KEY_RESULT = "SCAN_RESULT"
    }
}
