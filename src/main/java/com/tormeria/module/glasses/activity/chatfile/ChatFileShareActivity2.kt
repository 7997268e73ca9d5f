/*
 * Builds a shareable snapshot of a glasses guide chat, showing the user's nickname and avatar, the
 * current time, the chat list passed as JSON in the intent, and a QR code for a URL the view model
 * fetches. initViews wires the back and share actions and attaches the adapter in share mode.
 * initData asks for the URL, addObserve turns the result into the QR image, and loadData fills the
 * list. Sharing captures the scrolling content as a JPEG in the app image cache and passes that
 * file to the share helper.
 */
package com.tormeria.module.glasses.activity.chatfile

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.module.glasses.adapter.GlassesGuideAdapter
import com.tormeria.module.glasses.bean.GlassesGuideChat
import com.tormeria.module.glasses.databinding.ActivityChatFileShareBinding
import com.tormeria.module.glasses.viewmodel.ChatFileShareViewModel

class ChatFileShareActivity2 :
    BaseActivity<ChatFileShareViewModel, ActivityChatFileShareBinding>() {
    private val mAdapter by lazy { GlassesGuideAdapter() }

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
        mBinding.tvUserName.setText(user.nickname)
        ImageUtil.loadImageWithCircleCrop(
            mBinding.ivAvatar,
            user.avatar
        )
        // Shows when this screen opened, in year.month.day hour:minute form, not when the chat
        // took place.
        mBinding.tvTime.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm")))

        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setIsShare(true)

    }

    override fun initData() {
        mViewModel.downloadUrl()
    }

    override fun loadData() {
        super.loadData()
        val glassesGuideListJson = intent.getStringExtra("GlassesGuideList")
        // A missing or empty extra leaves the list empty and the title unchanged.
        if (TextUtils.isEmpty(glassesGuideListJson)){
            return
        }
        // The TypeToken keeps the element type, which erasure would otherwise drop, so Gson builds
        // GlassesGuideChat objects rather than generic maps.
        val glassesGuideList = Gson().fromJson<List<GlassesGuideChat>>(glassesGuideListJson,object : TypeToken<List<GlassesGuideChat>>() {}.type)
        mBinding.topBar.setTitleText(getString(com.tormeria.commonui.R.string.glasses2_guide))
        mAdapter.setNewInstance(glassesGuideList.toMutableList())
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this){
            // A null result posted by the view model throws here.
            showQrCode(it!!)
        }
    }

    private fun share() {
        // The timestamp gives each share its own file, so an earlier snapshot is not overwritten.
        var shareFile =
            AppPath.getAppImageCache() + System.currentTimeMillis() + "_chat.jpg"
        // The capture covers everything inside the scroll view, so a QR code that has not loaded
        // yet is missing from the image.
        var bitmap = ImageUtils.getBitmapFromView(mBinding.nestedScrollView)
        com.blankj.utilcode.util.ImageUtils.save(bitmap, shareFile, Bitmap.CompressFormat.JPEG)
        ShareUtils.shareImage(this@ChatFileShareActivity2,shareFile)
    }

    private fun showQrCode(url: String){
        // The 80dp size is converted to pixels for the screen density, for example 240px at
        // density 3.
        var qrCode = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(qrCode)
    }
}
