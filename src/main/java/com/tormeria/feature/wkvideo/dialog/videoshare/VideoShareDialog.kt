/*
 * Builds a video share dialog on BaseShareDialog. Callers chain setters to store optional click
 * callbacks, and initViews then adds the three share items plus four custom items to the second
 * item row. The three share callbacks are passed by value when initViews runs, so they must be set
 * before then. The custom items read their fields only when tapped.
 */
package com.tormeria.feature.wkvideo.dialog.videoshare

import android.content.Context

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.dialog.sharedialog.BaseShareDialog

class VideoShareDialog(
    context: Context,
    content: BaseShareContent,
) : BaseShareDialog(context, content) {

    //点击了微信
    private var beforeWechatClick: (() -> Unit)? = null

    //点击了微信朋友圈
    private var beforeFriendClick: (() -> Unit)? = null

    //点击了系统
    private var beforeSystemClick: (() -> Unit)? = null

    //点击了不喜欢
    private var onUnlikeClick: (() -> Unit)? = null

    //点击了举报
    private var onReportClick: (() -> Unit)? = null

    //下载
    private var onDownloadClick: (() -> Unit)? =null

    //生成图片
    private var onGenerateImageClick: (() -> Unit)? =null

    /**
     * Returns the dialog itself so calls can be chained; every setter below follows the same
     * pattern.
     */
    fun setBeforeWechatClick(callback: (() -> Unit)): VideoShareDialog {
        this.beforeWechatClick = callback
        return this
    }

    fun setBeforeFriendClick(callback: (() -> Unit)): VideoShareDialog {
        this.beforeFriendClick = callback
        return this
    }

    fun setBeforeSystemClick(callback: (() -> Unit)): VideoShareDialog {
        this.beforeSystemClick = callback
        return this
    }

    fun setOnUnlikeClick(callback: (() -> Unit)): VideoShareDialog {
        this.onUnlikeClick = callback
        return this
    }

    fun setOnReportClick(callback: (() -> Unit)): VideoShareDialog {
        this.onReportClick = callback
        return this
    }

    fun setOnDownloadClick(callback: (() -> Unit)): VideoShareDialog {
        this.onDownloadClick = callback
        return this
    }

    fun setOnGenerateImageClick(callback: (() -> Unit)): VideoShareDialog {
        this.onGenerateImageClick = callback
        return this
    }

    override fun initViews() {
        super.initViews()
        // Passes the field's current value, which is null if the matching setter has not been
        // called yet.
        addWechatItem(beforeWechatClick)
        addWechatMomentsItem(beforeFriendClick)
        addOtherItem(beforeSystemClick)
        // Each custom item goes into the second row, runs its optional callback and then always
        // closes the dialog, even when no callback is set.
        addCustomItem(mBinding.layoutBaseShareDialogSecond, R.string.course_desc_33, R.drawable.ic_video_detail_share_unlike) {_ ->
            onUnlikeClick?.invoke()
            dismiss()
        }
        addCustomItem(mBinding.layoutBaseShareDialogSecond, R.string.video_micro_life_report, R.drawable.ic_video_detail_share_report) {_ ->
            onReportClick?.invoke()
            dismiss()
        }
        // Download and image generation only fire the stored callbacks; the work itself is done by
        // whoever supplied them.
        addCustomItem(mBinding.layoutBaseShareDialogSecond, R.string.text_video_detail_share_download, R.drawable.ic_video_detail_share_download) {_ ->
            onDownloadClick?.invoke()
            dismiss()
        }
        addCustomItem(mBinding.layoutBaseShareDialogSecond, R.string.text_video_detail_share_image, R.drawable.ic_video_detail_share_image) {_ ->
            onGenerateImageClick?.invoke()
            dismiss()
        }
    }
}
