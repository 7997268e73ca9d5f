/*
 * Shows a bottom dialog of actions for a long-pressed comment and passes the chosen action to the
 * observer as one of the COMMENT, REPORT or DELETE codes. All three views share one click
 * listener, which maps the clicked view to its code and then closes the dialog.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.databinding.DialogCommentChooseBinding

//评论长按弹窗：评论、举报，或删除评论
class CommentLongChooseDialog(
    context: Context,
    private val callback: Observer<Int>,
    private val isDeleteDialog: Boolean = false
) : BaseDialog<DialogCommentChooseBinding>(context, R.style.fullDialog) {

    /**
     * Dismisses after any click, even if the view matches none of the three branches.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            mBinding.tvComment -> {
                callback.onChanged(COMMENT)
            }
            mBinding.tvReport -> {
                callback.onChanged(REPORT)
            }
            mBinding.tvDelete -> {
                callback.onChanged(DELETE)
            }
        }
        dismiss()
    }

    override fun initViews() {
        // In delete mode the report entry is hidden and the delete entry shown; otherwise the
        // layout's own visibility is used.
        if (isDeleteDialog) {
            mBinding.tvReport.visibility = View.GONE
            mBinding.tvDelete.visibility = View.VISIBLE
        }
        mBinding.tvComment.setOnClickListener(onClickListener)
        mBinding.tvReport.setOnClickListener(onClickListener)
        mBinding.tvDelete.setOnClickListener(onClickListener)
    }

    override fun onStart() {
        super.onStart()
        window?.setGravity(Gravity.BOTTOM)
    }

    companion object {
        const val COMMENT = 1
        const val REPORT = 2
        const val DELETE = 3
    }
}
