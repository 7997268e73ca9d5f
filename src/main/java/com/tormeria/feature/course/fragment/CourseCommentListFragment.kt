/*
 * Shows the comments of one course in a bottom sheet, loading them page by page and letting the
 * user post a comment or toggle a like. newInstance puts the course id into the arguments, and
 * initViews reads it back before any request is made. initViews wires the input box, the like taps
 * and load-more; initData asks the view model for the current page. addObserve handles three
 * results: each page is appended to the adapter, a sent comment clears the input, and a like
 * result flips the matching row.
 */
package com.tormeria.feature.course.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormeria.common.base.BaseBottomSheetDialogFragment
import com.tormeria.common.network.entity.course.CourseCommentBean
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.course.adapter.CourseCommentAdapter
import com.tormeria.feature.course.databinding.FragmentCourseCommentListBinding
import com.tormeria.feature.course.model.CourseCommentListViewModel

class CourseCommentListFragment :
    BaseBottomSheetDialogFragment<CourseCommentListViewModel, FragmentCourseCommentListBinding>() {
    companion object {
        private const val ARG_COURSE_ID = "course_id"
        /**
         * Creates the fragment with the course id in its arguments bundle, which is where
         * initViews reads it.
         */
        fun newInstance(courseId: Int): CourseCommentListFragment {
            val fragment = CourseCommentListFragment()
            val args = Bundle()
            args.putInt(ARG_COURSE_ID, courseId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 until initViews reads the arguments, so requests made before that would use course
     * 0.
     */
    private var courseId: Int = 0
    private val mAdapter = CourseCommentAdapter()
    /**
     * Starts at 1 and only grows with load-more, so pages are only ever appended.
     */
    private var pageNum = 1

    override fun isCancelable(): Boolean {
        return true
    }
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Missing arguments or a missing key both give 0.
        courseId = arguments?.getInt(ARG_COURSE_ID, 0) ?: 0
        mBinding!!.btnPush.setOnClickListener { sendComment() }
        mBinding!!.editText.addTextChangedListener(object: TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty only checks length, so text made only of spaces still enables
                // the button.
                mBinding!!.btnPush.isEnabled =
                    !TextUtils.isEmpty(mBinding!!.editText.text.toString())
            }
        })
        // A tap only asks the view model to like or unlike; the row itself changes only when
        // likeData reports back. Passing isLike != 1 means a comment with isLike 0 or null is
        // liked, and one with isLike 1 is unliked.
        mAdapter.setOnItemChildClickListener { adapter, view, clickPos->
            val item: CourseCommentBean = mAdapter.getItem(clickPos)
            // The comment must have an id, because the !! throws on null.
            mViewModel.like(item.id!!, item.isLike != 1)
        }

        mBinding!!.recyclerview.adapter = mAdapter

        mBinding!!.smartRefreshLayout.setOnLoadMoreListener {
            pageNum ++
            initData()
            // The number is a delay in milliseconds, so the loading footer closes after 60 s at
            // the latest; the observer normally closes it sooner when the page arrives.
            mBinding!!.smartRefreshLayout.finishLoadMore(60000)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Stretch the sheet to the window height minus a top margin
            dialog.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(bottomSheet as View)
                    // The sheet is as tall as its peek height, so it opens straight at full size.
                    // With a 2000 px window at density 3, this is 2000 - 240 = 1760 px.
                    val height = UIHelper.getWindowHeight(context) - UIHelper.dp2px(80f)
                    behavior.setPeekHeight(height)
                    bottomSheet.layoutParams.height = height
                }
            }
        }
        return dialog
    }

    override fun initData() {
        mViewModel.getCommonList(courseId,pageNum)
    }

    override fun addObserve() {
         mViewModel.courseCommonLiveData.observe(this){
             // An empty or null page ends paging, and the footer stops offering load-more.
             if (it.records.isNullOrEmpty()){
                 mBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                 return@observe
             }
            mAdapter.addData(it.records)
             mBinding!!.smartRefreshLayout.finishLoadMore()
        }

        mViewModel.sendCommentData.observe(this){
            ToastUtils.showShort(com.tormeria.commonui.R.string.course_tip_29)
            // Clearing the text also disables the send button through the text watcher. The new
            // comment is not added to the list here.
            mBinding!!.editText.setText("")
            KeyboardUtils.hideSoftInput(requireActivity())
        }

        mViewModel.likeData.observe(this){ commentId ->
            // The row is found by the id of the comment that was liked, not by the last tap.
            val likePos = mAdapter.data.indexOfFirst { it.id == commentId }
            if (likePos < 0) return@observe
            val item: CourseCommentBean = mAdapter.getItem(likePos)
            // Flips the state and then moves the count the same way, so likeNum 5 with isLike 0
            // becomes isLike 1 and likeNum 6.
            item.isLike = if (item.isLike == 1) 0 else 1
            item.likeNum = if (item.isLike == 1) item.likeNum + 1 else item.likeNum - 1
            mAdapter.notifyItemChanged(likePos)
        }
    }

    private fun sendComment() {
        // Sends the text as typed, without trimming.
        mViewModel.sendComment(courseId,mBinding!!.editText.text.toString())
    }

}
