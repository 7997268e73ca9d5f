/*
 * Shows a chosen set of chat records as a shareable card with the user's name, avatar, the current
 * time and a QR code, then lets the user share it as an image. The records arrive as JSON in the
 * intent and are loaded into an AppLLMAdapter in share-view mode. The view model fetches a
 * download URL, and the result observed in addObserve is drawn as a QR code. Pressing share
 * captures the scroll view's content as a bitmap, saves it as a JPEG and passes the file path to
 * the share utility.
 */
package com.tormeria.module.ai.appllm

import android.graphics.Bitmap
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
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.module.ai.databinding.ActivityAppLlmShareBinding
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean

/**
 * Watch AI 分享
 */
class AppLLMShareActivity : BaseActivity<AppLLMShareViewModel, ActivityAppLlmShareBinding>() {

    private val adapter = AppLLMAdapter()

    init {
        // Set at construction, before any row is bound, so no answer row shows its option bar on
        // the shared card.
        adapter.setShareView(true)
    }

    override fun initData() {
        mViewModel.downloadUrl()
    }   

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack {
            finish()
        }
        mBinding.btnShare.setOnClickListener {
            share()
        }

        val user = UserDao.getUser()
        mBinding.tvUserName.text = user.nickname
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar, user.avatar)
        mBinding.tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm"))

        mBinding.recyclerview.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20f)))
        mBinding.recyclerview.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Expects a JSON array of AppLLMChatBean under this key. If the key is missing or empty,
        // the list stays empty and only the header and QR code appear.
        val json = intent.getStringExtra("app_llm_share_List")
        if(TextUtils.isEmpty(json)) return
        val list = Gson().fromJson<List<AppLLMChatBean>>(json, object : TypeToken<List<AppLLMChatBean>>() {}.type)
        adapter.setNewInstance(list.toMutableList())
    }

    override fun addObserve() {
        mViewModel.apply {
            downloadUrlResult.observe(this@AppLLMShareActivity) {
                showQrCode(it)
            }
        }
    }

    private fun share() {
        // The millisecond timestamp gives each capture its own file name in the image cache
        // folder.
        val path = AppPath.getAppImageCache() +System.currentTimeMillis() + "_chat.jpg"
        // The bitmap comes from ImageUtils.getScrollContentBitmap on the nested scroll view, not
        // from the recycler view alone. This way the user header and QR code are included in the
        // image.
        com.blankj.utilcode.util.ImageUtils.save(ImageUtils.getScrollContentBitmap(mBinding.nestedScrollView),path,Bitmap.CompressFormat.JPEG)
        ShareUtils.shareImage(this,path)
    }

    private fun showQrCode(content: String) {
        // The QR code is 80dp square, converted to pixels for the bitmap size.
        val qrCodeBitmap = CodeUtils.createQRCode(content, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(qrCodeBitmap)
    }
}
