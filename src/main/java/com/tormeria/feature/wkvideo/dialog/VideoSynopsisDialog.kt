/*
 * Shows a bottom dialog with a video's description, publisher name, avatar and formatted publish
 * time. The window keeps its own height and spans the full screen width.
 */
package com.tormeria.feature.wkvideo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.wkvideo.databinding.DialogVideoSynopsisBinding

@SuppressLint("SetTextI18n")
class VideoSynopsisDialog(context: Context, private val entity: VideoEntity) :
    BaseDialog<DialogVideoSynopsisBinding>(context, R.style.fullDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener { dismiss() }

        // The title comes first, and the content is appended with no separator only when it is
        // non-empty and differs. Title "A" with content "B" gives "AB", while equal texts appear
        // once.
        var content = (entity.categoryTitle ?:"")
        val c = entity.categoryContent
        if (content != c && !TextUtils.isEmpty(c)) {
            content += c.toString()
        }
        mBinding.tvSynopsis.text = content
        mBinding.tvName.text = entity.categoryPushName
        ImageUtil.load(mContext, entity.categoryPushAvatar, mBinding.ivAvatar)
        mBinding.tvTime.text =
            DateUtil.timeStamp2Date(entity.categoryPushTime, "yyyy-MM-dd HH:mm")
    }

    override fun onStart() {
        super.onStart()
        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            // Passing 0 clears any window animation from the style.
            it.setWindowAnimations(0)
            val dm = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(dm)
            // Full display width, while the height already set in the window attributes is kept.
            it.setLayout(dm.widthPixels, it.attributes.height)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
