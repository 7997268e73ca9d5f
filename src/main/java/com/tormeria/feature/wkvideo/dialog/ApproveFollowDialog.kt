/*
 * Shows a bottom-anchored dialog with a video's follow statistics and a button that toggles a
 * follow state. initViews fills every text view from FollowDialogParams, formatting counts with
 * convertCount and play time with convertHour, and records an exposure event. Each tap on the
 * follow button flips isFollow, moves randomNum on the passed-in params object by one, restyles
 * the button, sends the new state to the observer and records a click event. The caller's params
 * object is changed in place, so the adjusted randomNum stays visible to the caller after the
 * dialog closes.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import androidx.lifecycle.Observer
import com.tormeria.common.network.entity.video.FollowDialogParams
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.wkvideo.databinding.DialogApproveFollowBinding
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils

/**
 * onlyFollow picks the tip text: true shows the tip filled with the current user's nickname, false
 * shows a fixed second tip.
 */
class ApproveFollowDialog(private val context: Context,
                          private val entity: VideoEntity,
                          private val followDialogParams: FollowDialogParams,
                          private val observer: Observer<Boolean>,
                          private val onlyFollow: Boolean = false,
) : BaseDialog<DialogApproveFollowBinding>(context, R.style.fullDialog) {

    /**
     * Starts false for each new dialog and is changed only by the follow button.
     */
    private var isFollow = false

    /**
     * Kept so the button can go back to its unfollowed label when the user toggles off.
     */
    private val followText = context.getString(R.string.dialog_follow_click)

    override fun onStart() {
        super.onStart()
        window?.setGravity(Gravity.BOTTOM)
    }


    override fun initViews() {
        // With a null or empty avatar no image is loaded and ivIcon keeps what its layout shows.
        if (!entity.categoryPushAvatar.isNullOrEmpty()) {
            ImageUtil.load(mContext, entity.categoryPushAvatar, mBinding.ivIcon)
        }
        mBinding.tvFollowCount.text = context.getString(R.string.dialog_follow_count, followDialogParams?.randomNum.toString())

        mBinding.tvFollowTip.text = if (onlyFollow) {
            context.getString(R.string.dialog_follow_tip, UserDao.getUser()?.nickname)
        } else {
            context.getString(R.string.dialog_follow_tip2)
        }

        // convertCount and convertHour apply !! to their argument, so these params fields must be
        // non-null or initViews throws NullPointerException.
        mBinding.tvFollowUpdateCount.text = context.getString(R.string.dialog_follow_update_count, convertCount(followDialogParams?.currentUpdateNum))
        mBinding.tvFollowPlayCount.text = context.getString(R.string.dialog_follow_play_count, convertCount(followDialogParams?.playNum))

        mBinding.tvTotalTime.text = context.getString(R.string.dialog_follow_look_num, convertCount(followDialogParams?.lookerNum))

        mBinding.tvPlayTime.text = context.getString(R.string.dialog_follow_today_play_time, convertHour(followDialogParams?.currentDayPlayTime))
        mBinding.btFollow.text = followText

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.btFollow.setOnClickListener {
            // The count moves one step per tap and tapping twice restores it, e.g. 120 becomes 121
            // on follow and 120 again on unfollow.
            isFollow = !isFollow

            if (isFollow) {
                followDialogParams.randomNum = followDialogParams.randomNum + 1
            } else {
                followDialogParams.randomNum = followDialogParams.randomNum - 1
            }

            // Tint is color_ededed once followed and color_fff76814 while not followed.
            mBinding.btFollow.backgroundTintList = ColorStateList.valueOf(context.getColor(if (isFollow) R.color.color_ededed else R.color.color_fff76814))
            mBinding.tvFollowCount.text = context.getString(R.string.dialog_follow_count, followDialogParams?.randomNum.toString())

            mBinding.btFollow.text = if (isFollow) context.getString(R.string.video_followed) else followText
            // The observer is told on every tap, including when the user toggles back to
            // unfollowed.
            observer.onChanged(isFollow)
            ApproveFollowUtils.reportBury("click", "videoModulePop_click", entity.itemId.orEmpty(), "")
        }
        // Exposure is recorded once per initViews call, before any click.
        ApproveFollowUtils.reportBury("exposure", "videoModulePop_exposure", entity.itemId.orEmpty(), "")
    }

    /**
     * Picks the largest fitting unit: 5400 gives "1.50" plus the hour string, 90 gives "1.50" plus
     * the minute string, 45 gives "45 " plus the second string; a null argument throws.
     */
    private fun convertHour(seconds: Long?) : String {

        if (seconds!! >= 3600) {
            return String.format("%.2f" + context.getString(R.string.hour), seconds / 3600.0)
        } else if (seconds >= 60) {
            return String.format("%.2f" + context.getString(R.string.minute), seconds / 60.0)
        } else {
            return "${seconds} " + context.getString(R.string.second)
        }
    }

    /**
     * From 10000 up the value is divided by 10000 and suffixed "w", e.g. 25000 gives "2.50w",
     * while 9999 stays "9999"; String.format uses the default locale, so the decimal separator can
     * vary.
     */
    private fun convertCount(count : Long?): String {
        if (count!!.toDouble() >= 10000.00)
            return String.format("%.2fw", count.toDouble()/10000.00)
        else
            return count.toString()
    }

}
