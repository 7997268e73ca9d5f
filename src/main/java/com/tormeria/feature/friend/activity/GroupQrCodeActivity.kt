/*
 * Displays a group's QR code with the group avatar and lets the user save or share the whole card
 * as an image. initData starts the download-URL request and loads the avatar from the group
 * conversation's GroupInfo, while the QR image is built only when downloadUrlResult emits. Save
 * and share both render llMain to a bitmap, so they capture whatever the card shows at tap time.
 */
package com.tormeria.feature.friend.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.GroupInfo
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.model.QrCodeTypeEnum
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.utils.ImageUtils.getBitmapFromView
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityJGroupQrCodeBinding
import com.tormeria.feature.friend.viewmodel.GroupQrCodeViewModel

/**
 * 群二维码详情
 */
class GroupQrCodeActivity : BaseActivity<GroupQrCodeViewModel, ActivityJGroupQrCodeBinding>() {

    private val mGroupId by lazy { intent.getLongExtra("groupId",0) }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.tvShare.setOnClickListener {
            share()
        }
        mBinding.tvDownload.setOnClickListener {
            val bitmap = getBitmapFromView(mBinding.llMain)
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            ToastUtils.showShort(R.string.j_friend_tip_72)
        }
    }

    private fun share() {
        val bitmap = getBitmapFromView(mBinding.llMain)
        // The millisecond timestamp prefix gives each share its own file in the image cache rather
        // than overwriting the previous one.
        val path = AppPath.getAppImageCache() + System.currentTimeMillis() + "_group_qrcode_share.png"
        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
        ShareUtils.shareImage(context,path)
    }

    override fun initData() {
        mViewModel.downloadUrl()
        val groupInfo = JMessageClient.getGroupConversation(mGroupId).targetInfo as GroupInfo
        groupInfo.getAvatarBitmap(object : GetAvatarBitmapCallback(){
            override fun gotResult(p0: Int, p1: String?, p2: Bitmap?) {
                // The avatar is set only on a zero status with a bitmap; otherwise ivHead keeps
                // whatever the layout gave it.
                if (p0 == 0 && p2 != null) {
                    mBinding.ivHead.setImageBitmap(p2)
                }
            }
        })
    }

    override fun addObserve() {
        mViewModel.downloadUrlResult.observe(this){
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            // The QR text appends type, groupID and timeMillis query parameters to the emitted
            // URL; timeMillis is whole seconds, so 12,345 ms becomes 12, and the code is 400 px
            // with the launcher icon as its logo.
            val bitmap = CodeUtils.createQRCode("$it?type=${QrCodeTypeEnum.ADD_GROUP_MEMBERS.type}&groupID=$mGroupId&timeMillis=${System.currentTimeMillis()/1000}", 400, logo)
            mBinding.ivQr.setImageBitmap(bitmap)
        }
    }

}
