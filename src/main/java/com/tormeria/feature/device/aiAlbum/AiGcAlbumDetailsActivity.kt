/*
 * Shows one album entry passed in the intent under "ai_album" and, when a device is connected,
 * sends its image to the crop screen through the view model. The crop result comes back in
 * onActivityResult, which passes the cropped file path, the device MAC, the title text and a size
 * of 1 to AiGcAlbumDialActivity. The MAC is read once, lazily, and reused for both the click check
 * and the bundle.
 */
package com.tormeria.feature.device.aiAlbum

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.aigc.AiDialHistoryBean
import com.tormeria.feature.device.databinding.ActivityAiAlbumDetailsBinding
import com.yalantis.ucrop.UCrop

class AiGcAlbumDetailsActivity :
    BaseActivity<AiGcAlbumViewModel, ActivityAiAlbumDetailsBinding>() {

    private val currentDeviceMac: String by lazy {
        ServiceManager.getDeviceService().getCurrentDeviceMac()
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        // From API 33 the typed overload is used; older releases use the untyped getter with a
        // cast.
        val mItem: AiDialHistoryBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("ai_album", AiDialHistoryBean::class.java)
        } else {
            intent.getSerializableExtra("ai_album") as AiDialHistoryBean
        }
        if (mItem == null) {
            finish()
            return
        }
        mBinding.aiTitleBar.setCallBack { finish() }
        mBinding.aiAlbumDetailsName.text = mItem.name
        ImageUtil.load(context, mItem.icon, mBinding.aiAlbumDetailsIv)
        mBinding.aiAlbumCreate.setOnClickListener {
            // An empty MAC is treated as no connected device, and the view model checks the same
            // condition again.
            if (TextUtils.isEmpty(currentDeviceMac)) {
                LogUtils.i(TAG, "aiAlbumCreate click invalid")
                return@setOnClickListener
            }
            mViewModel.startCrop(this, mItem.icon)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop result is handled; cancelled crops and other request codes do
        // nothing here.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val path = UriUtils.uri2File(UCrop.getOutput(data!!)).path
            LogUtils.i(TAG, "crop success path $path")
            val bundle = Bundle()
            bundle.putString("mac", currentDeviceMac)
            bundle.putString("imgPath", path)
            bundle.putString("title", mBinding.aiTitleBar.getTvTitle().text.toString())
            bundle.putInt("imgMaxSize", 1)
            Navigator.start(this, AiGcAlbumDialActivity::class.java, bundle)
        }
    }
}
