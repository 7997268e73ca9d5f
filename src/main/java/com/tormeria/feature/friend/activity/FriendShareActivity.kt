/*
 * Shows a QR code for a URL supplied by the view model and lets the user share a picture of the
 * page. initData asks the view model for the URL, addObserve draws the QR when the LiveData
 * delivers it, and the title bar menu renders the scroll view to a PNG in the image cache and
 * shares that file.
 */
package com.tormeria.feature.friend.activity

import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.friend.databinding.ActivityFriendShareBinding
import com.tormeria.feature.friend.viewmodel.FriendsHomeShareViewModel

class FriendShareActivity : BaseActivity<FriendsHomeShareViewModel, ActivityFriendShareBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Captures nestedScrollView as it looks at the moment of the tap.
                val bitmap = ImageUtils.getBitmapFromView(mBinding.nestedScrollView)
                // The millisecond timestamp gives each share its own file name.
                val filePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_friend_invite_share.png"
                com.blankj.utilcode.util.ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(context, filePath)
            }
        })
    }

    override fun initData() {
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        // Each new URL posted replaces the QR image.
        mViewModel.downloadUrlResult.observe(this) { url ->
            showQrCode(url)
        }
    }

    private fun showQrCode(url: String) {
        // The size is 80 dp converted to pixels, with the app icon drawn as the code's logo.
        val bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f), com.blankj.utilcode.util.ImageUtils.getBitmap(AppUtils.getAppIconId()))
        mBinding.ivQr.setImageBitmap(bitmap)
    }
}
