/*
 * Builds a thumbnail share dialog on BaseShareDialog with the three share items and one download
 * item placed in the first row, not the second. Setters store optional callbacks and return the
 * dialog for chaining. Share callbacks are handed over when initViews runs, so they must be set
 * first.
 */
package com.tormeria.feature.wkvideo.dialog.videoshare

import android.content.Context

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.dialog.sharedialog.BaseShareDialog

class VideoThumbnailShareDialog(
    context: Context,
    content: BaseShareContent,
) : BaseShareDialog(context, content) {

    //下载图片
    private var onDownloadClick: (() -> Unit)? =null

    //点击了微信
    private var beforeWechatClick: (() -> Unit)? = null

    //点击了微信朋友圈
    private var beforeFriendClick: (() -> Unit)? = null

    //点击了系统
    private var beforeSystemClick: (() -> Unit)? = null

    fun setOnDownloadClick(callback: (() -> Unit)): VideoThumbnailShareDialog {
        this.onDownloadClick = callback
        return this
    }

    fun setBeforeWechatClick(callback: (() -> Unit)): VideoThumbnailShareDialog {
        this.beforeWechatClick = callback
        return this
    }

    fun setBeforeFriendClick(callback: (() -> Unit)): VideoThumbnailShareDialog {
        this.beforeFriendClick = callback
        return this
    }

    fun setBeforeSystemClick(callback: (() -> Unit)): VideoThumbnailShareDialog {
        this.beforeSystemClick = callback
        return this
    }

    override fun initViews() {
        super.initViews()
        // Null is passed through unchanged when a setter was not called.
        addWechatItem(beforeWechatClick)
        addWechatMomentsItem(beforeFriendClick)
        addOtherItem(beforeSystemClick)
        // The download lambda reads onDownloadClick only at tap time and then always dismisses, so
        // this callback may be set after initViews.
        addCustomItem(mBinding.layoutBaseShareDialogFirst, R.string.text_video_detail_share_download, R.drawable.ic_video_detail_share_download) {_ ->
            onDownloadClick?.invoke()
            dismiss()
        }
    }
}
