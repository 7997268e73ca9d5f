/*
 * Shows a bottom comment sheet for one video, driven by the shared CommentBean LiveData held in
 * CommentViewModel. Construction first prepends or strips a pinned author entry (id -1) in that
 * shared list, then resets expansion counts and requests a fresh load. Only after that does it
 * start observing the LiveData. Each emission creates the adapter on first use or refreshes it,
 * rewrites the count header, switches between the empty placeholder and the list, and picks the
 * footer state. dismiss detaches the observer that init attached.
 */
package com.tormeria.feature.wkvideo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.CommentBean
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.adapter.CommentExpandAdapter
import com.tormeria.feature.wkvideo.databinding.DialogVideoCommentBinding
import java.util.Date

/**
 * 详情页评论组件
 * @param entity 产品信息
 * @param needAuthorInfo 是否需要作者信息
 * */
@SuppressLint("SetTextI18n")
class VideoCommentDialog(
    context: Context,
    private val entity: VideoEntity,
    private val commentViewModel: CommentViewModel,
    private val needAuthorInfo: Boolean = false
) :
    BaseDialog<DialogVideoCommentBinding>(context, R.style.fullDialog) {
    /**
     * Null until the first emission builds it, so both tap handlers in initViews do nothing before
     * then.
     */
    private var commentExpandAdapter: CommentExpandAdapter? = null

    private val paddingBottom by lazy { context.resources.getDimension(R.dimen.dp_120).toInt() }

    /**
     * Held in a field so dismiss can remove this same instance.
     */
    val observer : Observer<CommentBean> = Observer{
        if (mBinding.lvComment.adapter == null) {
            commentExpandAdapter = CommentExpandAdapter(
                mBinding.lvComment,
                commentViewModel,
                entity
            )
            mBinding.lvComment.setAdapter(commentExpandAdapter)
        }else{
            commentExpandAdapter?.notifyDataSetChanged()
        }
        // The header uses the entity's count, not the loaded total. Above 10000 it is truncated to
        // one decimal: 23456 gives "2.3" (23456/10000 = 2, 23456%10000/1000 = 3). Exactly 10000 is
        // shown as is.
        val commentNum = entity.commentsNumber
        mBinding.tvCommentCount.text = String.format(
            context.getString(R.string.dialog_comment_count),
            if (commentNum > 10000) String.format(
                context.getString(R.string.comment_measurement_unit),
                "${commentNum / 10000}.${commentNum % 10000 / 1000}"
            ) else commentNum.toString()
        )
        // The bottom padding doubles as a marker of the last applied state, so the placeholder and
        // footer are toggled only when the state actually changes.
        if (it.total <= 0){
            if (mBinding.lvComment.paddingBottom != 0){
                mBinding.lvComment.setPadding(
                    mBinding.lvComment.paddingLeft,
                    mBinding.lvComment.paddingTop,
                    mBinding.lvComment.paddingRight,
                    context.resources.getDimension(R.dimen.dp_0).toInt()
                )
                mBinding.lvNotComment.visibility = View.VISIBLE
                mBinding.lvComment.footView.hideAll()
            }
        }else {
            if (mBinding.lvComment.paddingBottom != paddingBottom) {
                mBinding.lvComment.setPadding(
                    mBinding.lvComment.paddingLeft,
                    mBinding.lvComment.paddingTop,
                    mBinding.lvComment.paddingRight,
                    paddingBottom
                )
                mBinding.lvNotComment.visibility = View.GONE
            }
            // A non-zero current page below the page count means more pages remain. For example,
            // current 2 of 5 shows the image footer, while 5 of 5 shows the text footer.
            if(it.current != 0 && it.current < it.pages){
                mBinding.lvComment.footView.showImageView()
            }else{
                mBinding.lvComment.footView.showTextView()
            }
        }
        // With 5 records, this expands group 3 if that record already shows replies.
        if (it.records.size > 2 && it.records[it.records.size - 2].secondaryShowCount > 0)
            mBinding.lvComment.expandGroup(it.records.size - 2)
    }

    init {
        addAuthorItem()
        // Both value!! reads require the LiveData to hold a bean before construction. The
        // placeholder starts visible only when the loaded total and the entity count are both 0.
        val commentNum = commentViewModel.commentBeanLiveData.value!!.total.coerceAtLeast(entity.commentsNumber)
        mBinding.lvNotComment.visibility = if (commentNum == 0) View.VISIBLE else View.GONE
        mBinding.lvComment.setLoadMoreListener {
            commentViewModel.loadCommonList(entity.itemId ?: "")
        }
        mBinding.lvComment.setEntity(entity)
        // Zeroing every cached record's reply count stops the expansion check in the observer from
        // reopening groups left from an earlier showing.
        commentViewModel.commentBeanLiveData.value!!.records.onEach {
            run forEach@{ it.secondaryShowCount = 0 }
        }
        commentViewModel.loadCommonList(entity.itemId ?: "")

        // observeForever delivers the current value immediately, so deferring it through post runs
        // that first emission after init has finished.
        mBinding.lvComment.post {
            commentViewModel.commentBeanLiveData.observeForever(observer)
        }

        BiMgr.postClickAction(
            entity,
            "commentClick",if (needAuthorInfo)"detailBut"  else "commentBut",
            "rec_detail",
            CommentViewModel.biOriginPosition
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.vBackground.setOnClickListener { dismiss() }

        // The item id is parsed as an Int and falls back to 0 only when null; the current bean is
        // used, or an empty one.
        mBinding.lvEditContainer.setOnClickListener {
            commentExpandAdapter?.addComment(
                commentViewModel.commentBeanLiveData.value ?: CommentBean(), entity.itemId?.toInt() ?: 0, 1, 0, 0, 0, ""
            )
        }
        mBinding.tvGoComment.setOnClickListener {
            commentExpandAdapter?.addComment(
                commentViewModel.commentBeanLiveData.value ?: CommentBean(), entity.itemId?.toInt() ?: 0, 1, 0, 0, 0, ""
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setGravity(Gravity.BOTTOM)
        val dm = DisplayMetrics()
        window?.apply {
            windowManager.defaultDisplay.getMetrics(dm)
            setLayout(dm.widthPixels, dm.heightPixels)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The sheet takes 70% of the screen height, for example 1680 px on a 2400 px screen.
        mBinding.clContainer.layoutParams.height = (dm.heightPixels * 0.7).toInt()
    }

    /**
     * observeForever is not lifecycle-bound, so without this the ViewModel's LiveData would keep
     * updating a dismissed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        commentViewModel.commentBeanLiveData.removeObserver(observer)
    }

    /**
     * Edits the shared records list in place and is idempotent. It adds the author item only when
     * index 0 is not already id -1, and removes a leftover one when author info is not wanted.
     * categoryPushId must be non-null when needAuthorInfo is true.
     */
    private fun addAuthorItem() {
        val list = commentViewModel.commentBeanLiveData.value!!.records
        if (needAuthorInfo && (list.size <= 0 || list[0].id != -1)) {
            list.add(0, CommentBean.CommentItem().also {
                it.itemId = entity.itemId?.toInt() ?: 0
                it.userAvatar = entity.categoryPushAvatar
                it.userName = entity.categoryPushName
                it.content = entity.categoryTitle ?: entity.categoryContent
                it.createTime = TimeUtils.toString(Date(entity.categoryPushTime))
                it.userId = entity.categoryPushId!!.toLong()
                it.id = -1
            })
        } else if (!needAuthorInfo && list.size > 0 && list[0].id == -1) {
            list.removeAt(0)
        }
    }
}
