/*
 * Shows a shareable card of chat records passed in as JSON. The card is headed by the current
 * user's name, avatar and the current time, and carries a QR code for a download URL that the view
 * model fetches. Both the title-bar menu and the share button render the whole scroll content to a
 * JPEG in the image cache and pass it to the share flow.
 */
package com.tormeria.module.glasses.activity.chatfile

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.module.glasses.adapter.GlassesChatFileAdapter
import com.tormeria.module.glasses.bean.GlassesChatFileBean
import com.tormeria.module.glasses.databinding.ActivityChatFileShareBinding
import com.tormeria.module.glasses.viewmodel.ChatFileShareViewModel

class ChatFileShareActivity : BaseActivity<ChatFileShareViewModel, ActivityChatFileShareBinding>() {


    private val mAdapter by lazy {
        GlassesChatFileAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {


        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }
        })

        mBinding.btnShare.setOnClickListener {
            share()
        }

        val user = UserDao.getUser()

        mBinding.apply {
            tvUserName.text = user.nickname
            ImageUtil.loadImageWithCircleCrop(ivAvatar, user.avatar)
            tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm"))
            recyclerview.adapter = mAdapter
        }

        // These flags put the adapter in share mode with its buttons hidden, so the captured image
        // shows only the records.
        mAdapter.setIsHideBtn(true)
        mAdapter.setIsShare(true)
    }

    override fun initData() {

        mViewModel.downloadUrl()

    }

    override fun loadData() {
        super.loadData()
        val json = intent.getStringExtra("GlassesChatFileBean")
        // Without the extra, the method returns early and leaves the default title and an empty
        // list.
        if (TextUtils.isEmpty(json)) {
            return
        }
        val list: GlassesChatFileBean = GsonUtils.fromJson(json, GlassesChatFileBean::class.java)
        // A type of 0 selects the PPT title string, and any other value selects the writing title.
        mBinding.topBar.setTitleText(getString(if (list.type == 0) R.string.glasses2_ppt else R.string.glasses_writing))
        mAdapter.setNewInstance(list.chatList.toMutableList())

    }

    override fun addObserve() {
        // Each URL the view model emits replaces the QR image.
        mViewModel.downloadUrlResult.observe(this) {
            showQrCode(it!!)
        }
    }


    private fun share() {
        // The file name ends with the current millisecond time plus "_chat.jpg", so separate
        // shares write separate files unless they fall in the same millisecond.
        val imagePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_chat.jpg"
        com.blankj.utilcode.util.ImageUtils.save(
            ImageUtils.getScrollContentBitmap(mBinding.nestedScrollView),
            imagePath, Bitmap.CompressFormat.JPEG
        )
        ShareUtils.shareImage(this, imagePath)
    }


    private fun showQrCode(url: String) {
        // The QR size is 80 dp converted to pixels for the current screen.
        val bitmap: Bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(bitmap)
    }
}
