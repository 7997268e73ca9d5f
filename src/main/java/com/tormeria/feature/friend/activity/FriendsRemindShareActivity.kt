/*
 * Shows an invite page whose QR code points to a download URL from the view model, with the app
 * icon drawn in the middle. initData starts the request, and the downloadUrlResult observer draws
 * the code when the URL arrives. The menu button saves a snapshot of the scroll view content as a
 * timestamped JPEG in the image cache and opens the share flow for it.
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
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityFriendRemindShareBinding
import com.tormeria.feature.friend.viewmodel.FriendsHomeShareViewModel

class FriendsRemindShareActivity : BaseActivity<FriendsHomeShareViewModel, ActivityFriendRemindShareBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Captures the whole scroll view, not only the part on screen, so the QR code is
                // in the shared image once it has loaded.
                val bitmap = ImageUtils.getBitmapFromView(mBinding.nestedScrollView)
                val savePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_friend_invite_share.jpg"
                com.blankj.utilcode.util.ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG)
                ShareUtils.shareImage(context, savePath)
            }
        })
        mBinding.shareBg.setImageResource(R.drawable.ic_friend_invite_share_zh)
    }

    override fun initData() {
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this) {
            showQrCode(it)
        }
    }

    private fun showQrCode(url: String) {
        // Fixes the code at 80 dp whatever the screen density is.
        val qrCode = CodeUtils.createQRCode(url, SizeUtils.dp2px(80F), com.blankj.utilcode.util.ImageUtils.getBitmap(AppUtils.getAppIconId()))
        mBinding.ivQr.setImageBitmap(qrCode)
    }
}
