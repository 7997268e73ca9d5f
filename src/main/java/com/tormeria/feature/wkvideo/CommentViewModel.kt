/*
 * Keeps one paged tree of video comments in a LiveData and edits it in place from network results.
 * Top-level pages arrive through loadCommonList and are merged by filterItemById, which also
 * appends an expand row after each comment that has replies. loadSecondaryList fetches those
 * replies into the parent's own children bean. Adding, deleting and reporting change the given
 * list and its counts, then post the same top-level CommentBean again so observers redraw. The two
 * load methods share the isLoading flag, so only one page request of either kind runs at a time.
 */
package com.tormeria.feature.wkvideo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.CommentBean
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import kotlin.math.max

class CommentViewModel : BaseViewModel() {

    /*标识是评论的所属页面是视频界面还是点击评论按钮生成广播消息数据界面*/
    companion object{
        /**
         * Id of a record that, when it sits first in a list, makes addCommentItem insert new
         * comments after it rather than at the top.
         */
        const val VIDEO_INFO_ID = -1
        var biOriginPosition: String = "homepage"
    }


    /*视频作者id*/
    var videoUserId: String = ""

    /**
     * Set when loadCommonList or loadSecondaryList starts a request and cleared in its complete
     * callback; while it is set, neither call starts anything.
     */
    private var isLoading = false

    /*评论数据liveData*/
    var commentBeanLiveData = MutableLiveData(CommentBean())

    /*是否是视频作者的id*/
    fun isAuthor(commentItemUserId: String): Boolean {
        return videoUserId == commentItemUserId
    }

    /*计算一级、二级评论总和*/
    fun allComments(): Int {
        // Counts every real record plus its reply count and skips expand rows; e.g. comments with
        // 3 and 0 replies plus one expand row give (3+1)+(0+1)=5. Relies on the LiveData value
        // being non-null, as it is from construction.
        val commentBean = commentBeanLiveData.value!!
        var resultComment = 0
        for (commentItem in commentBean.records) {
            //非点击的加载更多
            if (!commentItem.isMore()) {
                //二级评论 + 1
                resultComment += commentItem.subCommentCount + 1
            }
        }
        return resultComment
    }

    /*加载评论数据*/
    fun loadCommonList(itemId: String): Boolean {
        val currentLoad = commentBeanLiveData.value
        if (currentLoad != null) {
            // current 0 means nothing is loaded yet, so the first page is always requested; with
            // current 3 and pages 3 no request is made.
            if (currentLoad.current != 0 && currentLoad.current >= currentLoad.pages) {
                return false
            }
        }
        if (!isLoading) {
            isLoading = true
            // The page number is read when the request runs, and current+1 is asked for; a reply
            // with total 0 or no records leaves the list and paging fields unchanged.
            launchOnlyResult(block = {
                val currentPage =
                    commentBeanLiveData.value?.current ?: 0
                RetrofitManager.getInstance().apiVideo.getTopLevelCommentList(
                    itemId, current = currentPage + 1
                )
            }, success = {
                if (it.total != 0) {
                    if (!it.records.isNullOrEmpty()) {
                        // Merges into the existing bean instead of replacing it, so loaded replies
                        // and expand rows from earlier pages are kept, then copies the server's
                        // paging fields.
                        commentBeanLiveData.value?.also { comment ->
                            filterItemById(comment.records, it.records!!)
                            comment.total = it.total
                            comment.pages = it.pages
                            comment.size = it.size
                            comment.current = it.current
                            comment.maxLimit = it.maxLimit
                            comment.searchCount = it.searchCount
                            comment.countId = it.countId
                            comment.hitCount = it.hitCount
                            comment.optimizeCountSql = it.optimizeCountSql
                        }
                        // Posting the same instance is what tells observers that the in-place
                        // changes happened.
                        commentBeanLiveData.postValue(commentBeanLiveData.value)
                    }
                }
            }, complete = {
                isLoading = false
            })
        }
        // false means the last page is already loaded; true is returned even when a request is in
        // flight and no new one was started.
        return true
    }

    /*过滤数据保证数据的不重复*/
    private fun filterItemById(
        oldList: MutableList<CommentBean.CommentItem>,
        newList: MutableList<CommentBean.CommentItem>,
        attachExpand: Boolean = true
    ) {
        // Matches each new item by id against real (non-expand) rows only, because an expand row
        // carries the same id as its comment.
        newList.forEach { newItem ->
            val find = oldList.find { oldItem ->
                return@find !oldItem.isMore() && newItem.id == oldItem.id
            }
            //更新当前按钮状态的时机
            if (find == null || find.isMore()) {
                // A new comment is appended with an empty children bean, which loadSecondaryList
                // later pages into.
                oldList.add(newItem)
                newItem.children = CommentBean()
                if (attachExpand && newItem.subCommentCount > 0) {
                    newItem.isAttachExpand = true
                    // The expand row follows its comment directly; deleteCommentItem and
                    // reportCommentItem look for it at parentPosition + 1.
                    oldList.add(CommentBean.CommentItem().apply {
                        id = newItem.id
                        isShowMore = true
                        subCommentCount = newItem.subCommentCount
                    })
                }
            } else {
                // A repeated comment replaces the old one at the same index but keeps its loaded
                // replies, its shown count and the larger reply count, e.g. old 2 and new 3 gives
                // 3.
                newItem.secondaryShowCount =
                    find.secondaryShowCount
                newItem.children = find.children
                newItem.subCommentCount = max(find.subCommentCount, newItem.subCommentCount)
                val indexOf = oldList.indexOf(find)
                oldList.remove(find)
                oldList.add(indexOf, newItem)
            }
        }
    }


    /*加载二级列表数据*/
    fun loadSecondaryList(commentItem: CommentBean.CommentItem, invoke: (Boolean) -> Unit) {
        // Does nothing, and never calls invoke, when a load is running or the comment has no
        // replies. Paging uses the parent's children.current.
        if (!isLoading && commentItem.subCommentCount > 0) {
            isLoading = true
            launchOnlyResult(block = {
                val currentPage = commentItem.children.current
                RetrofitManager.getInstance().apiVideo.getSubLevelCommentList(
                    commentItem.itemId.toString(),
                    currentPage + 1,
                    commentItem.id
                )
            }, success = {
                var isRefresh = false
                if (it.total != 0) {
                    if (!it.records.isNullOrEmpty()) {
                        isRefresh = true
                        // Replies are merged with attachExpand false, so no expand rows are added
                        // among them; invoke gets true only when records were merged.
                        commentItem.children.let { secondaryCommentBean ->
                            filterItemById(secondaryCommentBean.records, it.records!!, false)
                            secondaryCommentBean.total = it.total
                            secondaryCommentBean.pages = it.pages
                            secondaryCommentBean.size = it.size
                            secondaryCommentBean.current = it.current
                            secondaryCommentBean.maxLimit = it.maxLimit
                            secondaryCommentBean.searchCount = it.searchCount
                            secondaryCommentBean.countId = it.countId
                            secondaryCommentBean.hitCount = it.hitCount
                            secondaryCommentBean.optimizeCountSql = it.optimizeCountSql
                        }
                        // Replies live inside the top-level bean, so posting the top-level value
                        // also redraws them.
                        commentBeanLiveData.postValue(commentBeanLiveData.value)
                    }
                }
                invoke(isRefresh)
            }, error = {
                invoke(false)
            }, complete = {
                isLoading = false
            })
        }
    }

    /*评论点赞*/
    fun likeCommentItem(
        commentItem: CommentBean.CommentItem,
        invoke: (Boolean) -> Unit
    ) {
        // likeStatus asks for the opposite of the current state, 0 to unlike and 1 to like; the
        // item itself is not changed here, so the caller updates it from the invoke result.
        launchOnlyResult(block = {
            val map = mapOf(
                "commentId" to commentItem.id,
                "likeStatus" to if (commentItem.isLike()) 0 else 1,
                "itemType" to commentItem.itemType,
                "itemId" to commentItem.itemId
            )
            RetrofitManager.getInstance().apiVideo.likeCommentItem(map)
        }, success = {
            invoke(true)
        }, error = {
            invoke(false)
        })
    }

    /*添加评论*/
    fun addCommentItem(
        commentBean: CommentBean,
        itemId: Int,
        content: String,
        levelId: Int = 1,
        topCommandId: Int = 0,
        parentCommentId: Int = 0,
        secondLevelCommentId: Int = 0,
        invoke: (Boolean) -> Unit
    ) {
        launchOnlyResult(block = {
            val map = mapOf(
                "itemId" to itemId,
                "itemType" to 1,
                "levelId" to levelId,
                "topCommentId" to topCommandId,
                "parentCommentId" to parentCommentId,
                "secondLevelCommentId" to secondLevelCommentId,
                "content" to content
            )
            RetrofitManager.getInstance().apiVideo.postCommonItem(map)
        }, success = {
            var indexOf = if (commentBean.records.size > 0
                && commentBean.records[0].id == VIDEO_INFO_ID
            ) {
                // Inserts after a leading video-info row, so that row stays first.
                0 + 1
            } else {
                0
            }
            if (levelId == 3) {
                // A level-3 reply goes right after the record whose id is secondLevelCommentId;
                // e.g. with ids [7, 9] and target 9 the index is 2. If no record matches,
                // indexOfFirst gives -1 and the reply goes to index 0.
                indexOf = commentBean.records.indexOfFirst { commentItem ->
                    commentItem.id == secondLevelCommentId
                } + 1
            }
            it.children = CommentBean()
            commentBean.records.add(indexOf, it)
            commentBean.total += 1
            if (commentBean.pages <= 0) {
                // Keeps pages at least 1 once the list holds a comment.
                commentBean.pages += 1
            }
            commentBeanLiveData.postValue(commentBeanLiveData.value)
            invoke(true)
        }, error = {
            invoke(false)
        })
    }

    /*删除评论*/
    fun deleteCommentItem(
        commentBean: CommentBean,
        commentId: Int,
        parentPosition: Int,
        context: Context
    ) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiVideo.deleteCommentItem(commentId)
        }, success = {
            if (it) {
                // Removal matches by id, so in the top-level list the comment's expand row, which
                // shares its id, is removed too; only the real comment lowers total.
                commentBean.records.removeIf { comment ->
                    var flag = false
                    if (comment.id == commentId) {
                        flag = true
                        if (!comment.isMore()) {
                            commentBean.total -= 1
                        }
                        // Removing a reply also lowers its parent's counts in the top-level list,
                        // where the parent is found by topCommentId.
                        if (comment.topCommentId != 0) {
                            commentBeanLiveData.value!!.records.find { commentItem ->
                                commentItem.id == comment.topCommentId
                            }?.also {
                                it.secondaryShowCount -= 1
                                it.subCommentCount -= 1
                            }
                        }
                    }
                    flag
                }
                // Once the reply list is empty, the expand row after the parent in the top-level
                // list is removed, where filterItemById places it. The size check keeps
                // removeAt in range.
                if (commentBean.records.size == 0
                    && commentBeanLiveData.value!!.records.size > parentPosition + 1
                    && commentBeanLiveData.value!!.records[parentPosition + 1].isMore()
                ) {
                    commentBeanLiveData.value!!.records.removeAt(parentPosition + 1)
                }
                commentBeanLiveData.postValue(commentBeanLiveData.value)
                ToastUtils.showToast(context.getString(R.string.comment_delete_success))
            } else {
                ToastUtils.showToast(context.getString(R.string.comment_delete_fail))
            }
        }, error = {
            ToastUtils.showToast(context.getString(R.string.comment_delete_fail))
        })
    }

    /*评论举报*/
    fun reportCommentItem(
        commentBean: CommentBean,
        commentItem: CommentBean.CommentItem,
        reason: String,
        parentPosition: Int,
        context: Context
    ) {
        // An empty reason sends no request and shows no toast.
        if (reason.isEmpty()) return
        val map: MutableMap<String, Any?> = mapOf(
            "commentId" to commentItem.id,
            "reason" to reason,
            "itemType" to commentItem.itemType,
            "itemId" to commentItem.itemId
        ) as MutableMap<String, Any?>
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiVideo.reportCommentItem(map)
        }, success = {
            if (it.accusationResult) {
                // An accepted report removes the comment exactly as a delete does, including
                // lowering the parent's reply counts.
                commentBean.records.removeIf { comment ->
                    var flag = false
                    if (comment.id == commentItem.id) {
                        flag = true
                        if (!comment.isMore()) {
                            commentBean.total -= 1
                        }
                        if (comment.topCommentId != 0) {
                            commentBeanLiveData.value!!.records.find { commentItemInner ->
                                commentItemInner.id == comment.topCommentId
                            }?.also { commentInner ->
                                commentInner.secondaryShowCount -= 1
                                commentInner.subCommentCount -= 1
                            }
                        }
                    }
                    flag
                }
                // Drops the expand row after the parent when no replies remain. The size check
                // keeps removeAt in range.
                if (commentBean.records.size == 0
                    && commentBeanLiveData.value!!.records.size > parentPosition + 1
                    && commentBeanLiveData.value!!.records[parentPosition + 1].isMore()) {
                    commentBeanLiveData.value!!.records.removeAt(parentPosition + 1)
                }
                commentBeanLiveData.postValue(commentBeanLiveData.value)
                ToastUtils.showToast(
                    context.getString(
                        R.string.comment_report_submit_success
                    )
                )
            } else {
                // A rejected report shows the server's reason after the failure text.
                ToastUtils.showToast(
                    context.getString(R.string.comment_report_submit_fail) + "  " + it.reason
                )
            }
        }, error = {
            ToastUtils.showToast(context.getString(R.string.comment_report_submit_fail))
        })
    }
}
