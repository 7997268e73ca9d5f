/*
 * Shows one course's header stats and a paged list of user comments, and lets the user post and
 * like comments, praise the course and share it. initViews wires the listeners, initData asks
 * CourseCommentListViewModel for the course details and the current comment page, and addObserve
 * applies each LiveData result to the views. pageNum is the shared paging state; load-more raises
 * it before initData runs again. A praise, or a share that comes back with RESULT_OK, sets
 * RESULT_OK on this activity so the caller can refresh.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.course.adapter.CourseCommentAdapter
import com.tormeria.feature.course.databinding.ActivityCourseCommentBinding
import com.tormeria.feature.course.model.CourseCommentListViewModel

class CourseCommentActivity : BaseActivity<CourseCommentListViewModel, ActivityCourseCommentBinding>() {

    /**
     * Falls back to 0 when the launching intent carries no id.
     */
    private val courseId: Int by lazy { intent.getIntExtra("id", 0) }
    private val mAdapter: CourseCommentAdapter = CourseCommentAdapter()
    private var pageNum = 1

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.tvShare.setOnClickListener { share() }
        mBinding.tvPraise.setOnClickListener {
            mViewModel.praise(courseId, !mBinding.tvPraise.isPriseOn)
        }
        mBinding.btnPush.setOnClickListener { sendComment() }
        mBinding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // The send button stays disabled while the field is empty, which also covers the
                // moment after a sent comment clears it.
                mBinding.btnPush.isEnabled = !TextUtils.isEmpty(mBinding.editText.text.toString())
            }
        })

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Requests the opposite of the item's current like state; the list item changes only
            // when likeData reports back. Throws if the comment has no id.
            mViewModel.like(item.id!!, item.isLike != 1)
        }
        mBinding.recyclerview.adapter = mAdapter
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more re-runs initData, which refetches the course details as well as the next
            // page. finishLoadMore(60 * 1000) only ends the spinner after a minute; the page
            // observer normally ends it sooner.
            pageNum += 1
            initData()
            mBinding.smartRefreshLayout.finishLoadMore(60 * 1000)
        }
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height > 0) {
                // Lifts the whole layout by the keyboard height plus 100 px so the input row stays
                // visible, and scrolls back to the top when the keyboard closes.
                mBinding.root.scrollTo(0, height + 100)
            } else {
                mBinding.root.scrollTo(0, 0)
            }
        }
    }

    override fun initData() {
        mViewModel.getCourseDetails(courseId)
        mViewModel.getCommonList(courseId, pageNum)
    }

    override fun addObserve() {
        mViewModel.courseDetailsData.observe(this) {
            showViewData(it!!)
        }
        mViewModel.courseCommonLiveData.observe(this) {
            // A non-empty page is appended, page 1 included. An empty or null records list ends
            // paging with no-more-data.
            if (it.records.isNullOrEmpty().not()) {
                mAdapter.addData(it.records!!)
                mBinding.smartRefreshLayout.finishLoadMore()
            } else {
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        mViewModel.sendCommentData.observe(this) {
            ToastUtils.showShort(R.string.course_tip_29)
            mBinding.editText.setText("")
            KeyboardUtils.hideSoftInput(this)
        }
        mViewModel.likeData.observe(this) { commentId ->
            val clickPos = mAdapter.data.indexOfFirst { it.id == commentId }
            // A result for a comment no longer in the adapter is ignored. Otherwise the local
            // state flips; for example, isLike 0 with likeNum 4 becomes isLike 1 with likeNum 5.
            if (clickPos < 0) return@observe
            val commentBean = mAdapter.getItem(clickPos)
            commentBean.isLike = if (commentBean.isLike == 1) 0 else 1
            commentBean.likeNum = if (commentBean.isLike == 1) commentBean.likeNum + 1 else commentBean.likeNum - 1
            mAdapter.notifyItemChanged(clickPos)
        }
        mViewModel.praiseResult.observe(this) {
            mBinding.tvPraise.priseChange()
            setResult(Activity.RESULT_OK)
        }
    }

    private fun showViewData(bean: CourseDetailBean) {
        mBinding.tvCommentTopTitle.text = bean.name
        mBinding.tvFinishCount.text = String.format(getString(R.string.course_tip_44), bean.formatNum())
        val kacl = setSpannableStyle(String.format(getString(R.string.courseTrainKacl), bean.kcal.toString()), bean.kcal.toString())
        val min = setSpannableStyle(String.format(getString(R.string.courseTrainMin), bean.min.toString()), bean.min.toString())
        val grade = setSpannableStyle(String.format(getString(R.string.courseTrainGrade), "L${bean.grade}"), "L${bean.grade}")
        mBinding.tvKacl.text = kacl
        mBinding.tvMin.text = min
        mBinding.tvGrade.text = grade
        mBinding.tvPraise.initData(bean.isLike == 1, bean.likeNum)
        mBinding.tvComment.text = bean.commentNum.toString()
        mBinding.tvShare.text = bean.shareNum.toString()

        ImageUtil.loadBitmap(bean.interiorImg, ScreenUtils.getScreenWidth(), 256f) {
            mBinding.topBg.background = ImageUtils.bitmap2Drawable(it)
        }
    }

    private fun setSpannableStyle(value: String, endValue: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(value)
        // Both spans cover only the first endValue.length characters, so they land on the value
        // only when the formatted resource string begins with it. For example, "300 kcal" with
        // endValue "300" enlarges and whitens just "300".
        builder.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(18f)), 0, endValue.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.WHITE), 0, endValue.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun share() {
        // Throws if tapped before the course details have loaded, because the bean is read with
        // !!.
        val bean = mViewModel.courseDetailsData.value!!
        shareActivityResultLauncher.launch(Intent(this, CourseDetailShareActivity::class.java).putExtra("id", courseId).putExtra("bean", bean))
    }
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. On RESULT_OK the details are reloaded to refresh the shown
     * counts, and the result is passed on.
     */
    private val shareActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            mViewModel.getCourseDetails(courseId)
            setResult(Activity.RESULT_OK)
        }
    }

    private fun sendComment() {
        mViewModel.sendComment(courseId, mBinding.editText.text.toString())
    }

    override fun onDestroy() {
        // Pairs with the registration in initViews so the window listener does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }
}
