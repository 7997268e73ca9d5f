/*
 * Shows a bottom-sheet dialog listing one post's comments, where the user can post a comment or a
 * reply, expand a comment's replies and toggle likes. newInstance stores the post id and an
 * optional count callback. onViewCreated wires the UI before the first list load, so the binding
 * and adapter exist before any result arrives. Each network call runs on a new Thread that blocks
 * on a RetrofitManager suspend call, then uses activity.runOnUiThread to touch views and the
 * shared comments list. The reply-target fields are set by the adapter's reply callback, read by
 * sendComment and cleared by resetReplyState.
 */
package com.tormeria.feature.wkvideo.comment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.BottomSheetCommentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * 图文评论底部弹窗
 * 支持查看评论、回复评论
 */
class ImageTextCommentSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Assigns the post id and callback straight to fields on the new fragment. The callback,
         * when given, receives the server's total after each successful list load.
         */
        fun newInstance(postId: String, onCountChanged: ((Int) -> Unit)? = null): ImageTextCommentSheet {
            return ImageTextCommentSheet().apply {
                this.postId = postId
                this.onCommentCountChanged = onCountChanged
            }
        }
    }

    private lateinit var binding: BottomSheetCommentBinding
    /**
     * Stays empty until newInstance sets it; it is sent both as the list query and as the postId
     * of new comments.
     */
    private var postId: String = ""
    private var onCommentCountChanged: ((Int) -> Unit)? = null

    /**
     * Shared by reference with the adapter; loadComments clears and refills this same list so the
     * adapter sees new contents after notifyDataSetChanged.
     */
    private val comments = mutableListOf<CommentItem>()
    private lateinit var adapter: CommentAdapter

    // 当前回复目标
    private var replyToCommentId: Long = 0
    /**
     * A replyToCommentId of zero means the next send is a top-level comment. The user id is sent
     * as replyUserId only while a target comment is set and the id itself is non-zero.
     */
    private var replyToUserId: Long = 0
    private var replyToUserName: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog
        // The sizing runs in the show listener because the Material design_bottom_sheet container
        // is looked up only once the dialog is shown; if it is missing, nothing is changed.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Fixed at 65% of screen height, e.g. 2400 px becomes 1560 px. With the sheet
                // expanded at once and skipCollapsed set, dragging down dismisses it rather than
                // stopping at a peek height.
                it.layoutParams.height = (resources.displayMetrics.heightPixels * 0.65).toInt()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        binding = BottomSheetCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the load callback calls notifyDataSetChanged on the lateinit adapter,
        // which setupUI creates.
        setupUI()
        loadComments()
    }

    /**
     * Builds the adapter with two callbacks, one for replying and one for expanding replies, and
     * wires close, send, keyboard-send and list-touch handling.
     */
    private fun setupUI() {
        // 初始化适配器
        adapter = CommentAdapter(comments, { comment ->
            // 点击回复按钮
            replyToCommentId = if (comment.parentId == 0L) comment.id else comment.parentId
            // The comment id chosen just above is always a top-level one. Tapping a reply whose
            // parentId is 12 posts under 12, so threads stay two levels deep, while a top-level
            // comment (parentId 0) uses its own id. The user id is still the tapped comment's
            // author.
            replyToUserId = comment.userId
            replyToUserName = comment.userName
            binding.etCommentInput.hint = "回复 @${comment.userName}"
            binding.etCommentInput.requestFocus()
            val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The input is focused first so the soft keyboard opens for it; flag 0 requests a
            // plain show.
            imm.showSoftInput(binding.etCommentInput, 0)
        }, { comment ->
            // 点击"查看更多回复"按钮，加载子评论
            loadSubComments(comment)
        })

        // The list is vertical, one top-level comment per row, with replies nested inside each
        // row's view.
        binding.rvComments.layoutManager = LinearLayoutManager(requireContext())
        binding.rvComments.adapter = adapter

        // 关闭按钮
        binding.ivClose.setOnClickListener { dismiss() }

        // 发送按钮
        binding.tvSend.setOnClickListener {
            // The Send button and the keyboard's send action both go through sendComment, so
            // validation and request building exist once.
            sendComment()
        }

        // 输入框监听发送键
        binding.etCommentInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Returning true consumes the send action; any other action returns false and
                // keeps its default handling.
                sendComment()
                true
            } else false
        }

        // 触摸评论列表时重置回复状态
        binding.rvComments.setOnTouchListener { _, _ ->
            if (replyToCommentId != 0L) {
                resetReplyState()
            }
            // Touching the list cancels a pending reply; returning false leaves the touch
            // unconsumed so scrolling and item clicks still work.
            false
        }
    }

    /**
     * Returns to new-comment mode. Called after a successful send and when the list is touched
     * during a reply.
     */
    private fun resetReplyState() {
        replyToCommentId = 0
        replyToUserId = 0
        replyToUserName = ""
        binding.etCommentInput.hint = "说点什么..."
    }

    private fun sendComment() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast and
        // no request.
        val content = binding.etCommentInput.text.toString().trim()
        if (content.isEmpty()) {
            Toast.makeText(requireContext(), "评论不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        // Typed Any because values mix the String post id and Long ids.
        val params = mutableMapOf<String, Any>(
            "postId" to postId,
            "content" to content
        )

        // 如果是回复评论，设置parentId
        if (replyToCommentId != 0L) {
            // parentId is present only for replies, so its absence marks a top-level comment.
            params["parentId"] = replyToCommentId
            // 如果回复的是具体某个用户，可以设置replyUserId
            if (replyToUserId != 0L) {
                params["replyUserId"] = replyToUserId
            }
        }

        // Send stays disabled until the request ends; the success, non-200 and exception paths all
        // re-enable it.
        binding.tvSend.isEnabled = false

        Thread {
            try {
                // runBlocking bridges the suspend API on this background thread, so the UI thread
                // is not held during the request.
                val response = runBlocking {
                    RetrofitManager.instance.cityCheckin.imageTextCommentSave(params)
                }
                // If the fragment is no longer attached, activity is null and the UI update is
                // skipped.
                activity?.runOnUiThread {
                    binding.tvSend.isEnabled = true
                    // On a non-200 code the text and reply target are kept and no toast is shown,
                    // so the user can press Send again.
                    if (response.code == 200) {
                        binding.etCommentInput.text.clear()
                        resetReplyState()
                        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.etCommentInput.windowToken, 0)
                        // Reloads the whole first page so the new comment appears and the title
                        // and external count pick up the new total.
                        loadComments()
                        Toast.makeText(requireContext(), "评论成功", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Reached when the request throws; the input is left as typed.
                activity?.runOnUiThread {
                    binding.tvSend.isEnabled = true
                    Toast.makeText(requireContext(), "评论失败", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Requests only the first page of up to 50 top-level comments; later pages are never fetched.
     */
    private fun loadComments() {
        Thread {
            try {
                val response = runBlocking {
                    RetrofitManager.instance.cityCheckin.imageTextCommentList(
                        postId = postId, pageNum = 1, pageSize = 50
                    )
                }

                activity?.runOnUiThread {
                    if (response.code == 200 && response.data != null) {
                        // response.data is serialized back to JSON with the singleton Gson and
                        // reparsed as a JSONObject, so "total" and "records" are read by name
                        // whatever type data has. A missing records array counts as empty.
                        val json = com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(response.data)
                        val data = JSONObject(json)
                        val total = data.optInt("total", 0)
                        val records = data.optJSONArray("records") ?: JSONArray()

                        // Replacing every item also drops any expanded replies and local like
                        // changes, since the rows are rebuilt from the server data.
                        comments.clear()
                        for (i in 0 until records.length()) {
                            val item = records.getJSONObject(i)
                            comments.add(CommentItem.fromJson(item))
                        }
                        // The title uses the server total, not the records read: a total of 73
                        // with 50 records shows "评论 73", and a total of 0 shows just "评论".
                        adapter.notifyDataSetChanged()

                        // 更新标题
                        binding.tvCommentTitle.text = if (total > 0) "评论 $total" else "评论"

                        // 空状态
                        binding.tvEmpty.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
                        // The empty message and the list swap visibility. After this,
                        // onCommentCountChanged gets the same server total.
                        binding.rvComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE

                        // 回调更新外部评论数
                        onCommentCountChanged?.invoke(total)
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the sheet keeps showing whatever it had before.
                android.util.Log.e("CommentSheet", "加载评论失败: ${e.message}")
            }
        }.start()
    }

    /**
     * 加载子评论
     */
    private fun loadSubComments(parentComment: CommentItem) {
        // Fetches up to 20 replies for one top-level comment, passing its id as a string.
        Thread {
            try {
                val response = runBlocking {
                    RetrofitManager.instance.cityCheckin.imageTextCommentSubList(
                        parentId = parentComment.id.toString(),
                        pageNum = 1,
                        pageSize = 20
                    )
                }

                activity?.runOnUiThread {
                    if (response.code == 200 && response.data != null) {
                        val json = com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(response.data)
                        val data = JSONObject(json)
                        val records = data.optJSONArray("records") ?: JSONArray()

                        // 更新子评论
                        parentComment.subComments.clear()
                        // The replies are written into parentComment itself. It is the same object
                        // held in comments, so the rebind below shows them without touching the
                        // list.
                        for (i in 0 until records.length()) {
                            val item = records.getJSONObject(i)
                            parentComment.subComments.add(CommentItem.fromJson(item))
                        }
                        // Set even when no records came back. The adapter then shows neither
                        // replies nor the "view replies" link, because an expanded row needs a
                        // non-empty reply list and the link needs an unexpanded one.
                        parentComment.isExpanded = true
                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("CommentSheet", "加载子评论失败: ${e.message}")
            }
        }.start()
    }

    /**
     * 评论数据项
     */
    data class CommentItem(
        val id: Long,
        val postId: Long,
        val userId: Long,
        val userName: String,
        val userAvatar: String,
        val content: String,
        val parentId: Long,
        val replyUserName: String?,
        val subCommentCount: Int,
        val createTime: String,
        var likeCount: Int = 0,
        var likeStatus: Boolean = false,
        val subComments: MutableList<CommentItem> = mutableListOf(),
        var isExpanded: Boolean = false
    ) {
        companion object {
            /**
             * Numeric fields missing from the JSON read as 0 via optLong/optInt, so a comment
             * without parentId is treated as top-level. createTime is normalized to a string
             * first; subComments and isExpanded start empty and false.
             */
            fun fromJson(json: JSONObject): CommentItem {
                val createTime = parseCreateTime(json)
                return CommentItem(
                    id = json.optLong("id"),
                    postId = json.optLong("postId"),
                    userId = json.optLong("userId"),
                    userName = json.optString("userName", ""),
                    userAvatar = json.optString("userAvatar", ""),
                    content = json.optString("content", ""),
                    parentId = json.optLong("parentId"),
                    replyUserName = json.optString("replyUserName", null),
                    subCommentCount = json.optInt("subCommentCount", 0),
                    createTime = createTime,
                    likeCount = json.optInt("likeCount", 0),
                    likeStatus = json.optBoolean("likeStatus", false)
                )
            }

            /**
             * createTime may arrive as an array of [year, month, day, hour, minute, second]. Each
             * part is zero-padded into "yyyy-MM-dd HH:mm:ss", which getTimeAgo's first pattern
             * parses. Missing trailing parts fall back to defaults.
             */
            private fun parseCreateTime(json: JSONObject): String {
                return try {
                    val createTimeObj = json.opt("createTime")
                    if (createTimeObj is JSONArray) {
                        val year = createTimeObj.optInt(0, 2026)
                        val month = createTimeObj.optInt(1, 1)
                        val day = createTimeObj.optInt(2, 1)
                        val hour = createTimeObj.optInt(3, 0)
                        val minute = createTimeObj.optInt(4, 0)
                        val second = createTimeObj.optInt(5, 0)
                        String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
                    } else {
                        // Any non-array value is used as its string form; opt returns null for an
                        // absent key, which becomes an empty string.
                        createTimeObj?.toString() ?: ""
                    }
                } catch (e: Exception) {
                    ""
                }
            }
        }

        /**
         * 获取相对时间描述（如：刚刚、5分钟前、3天前等）
         */
        fun getTimeAgo(): String {
            // Tries each pattern in order and keeps the first that parses. A ParseException moves
            // on to the next pattern, and if none matches the stored createTime string is returned
            // unchanged.
            return try {
                // 支持多种时间格式
                val formats = listOf(
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
                var date: Date? = null
                for (fmt in formats) {
                    try {
                        date = SimpleDateFormat(fmt, Locale.getDefault()).parse(createTime)
                        if (date != null) break
                    } catch (e: Exception) { continue }
                }
                if (date == null) return createTime

                val now = System.currentTimeMillis()
                // Integer division truncates at each step: a difference of 150,000 ms gives
                // minutes 2, so "2分钟前", and 90 minutes gives hours 1.
                val diff = now - date.time
                val minutes = diff / (60 * 1000)
                val hours = minutes / 60
                val days = hours / 24

                // 获取今年的年份
                val calendar = Calendar.getInstance()
                // The current year is read before the same Calendar is moved to the comment's
                // date, so the two years can be compared.
                val currentYear = calendar.get(Calendar.YEAR)
                calendar.time = date
                val targetYear = calendar.get(Calendar.YEAR)

                // Checked from smallest unit up. A time in the future makes diff negative, so
                // minutes is below 1 and it shows "刚刚".
                when {
                    minutes < 1 -> "刚刚"
                    minutes < 60 -> "${minutes}分钟前"
                    hours < 24 -> "${hours}小时前"
                    days < 30 -> "${days}天前"
                    else -> {
                        // 超过30天显示日期，跨年显示年份
                        if (targetYear == currentYear) {
                            // From 30 days on, a date in the current year omits the year; an
                            // earlier year shows it in full.
                            SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date)
                        } else {
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any unexpected failure falls back to the stored createTime string.
                createTime
            }
        }
    }

    /**
     * 评论列表适配器（支持二级评论展开）
     */
    inner class CommentAdapter(
        private val items: List<CommentItem>,
        private val onReplyClick: (CommentItem) -> Unit,
        private val onViewRepliesClick: (CommentItem) -> Unit
    ) : RecyclerView.Adapter<CommentAdapter.VH>() {

        /**
         * Looks up each row's child views once when the row is inflated, so binding reuses them.
         */
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivAvatar: ImageView = itemView.findViewById(R.id.iv_comment_avatar)
            val tvUserName: TextView = itemView.findViewById(R.id.tv_comment_user_name)
            val tvContent: TextView = itemView.findViewById(R.id.tv_comment_content)
            val tvTime: TextView = itemView.findViewById(R.id.tv_comment_time)
            val tvReplyBtn: TextView = itemView.findViewById(R.id.tv_comment_reply_btn)
            val layoutSubComments: LinearLayout = itemView.findViewById(R.id.layout_sub_comments)
            val tvViewMoreReplies: TextView = itemView.findViewById(R.id.tv_view_more_replies)
            val ivLike: ImageView = itemView.findViewById(R.id.iv_comment_like)
            val tvLikeCount: TextView = itemView.findViewById(R.id.tv_comment_like_count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // items is the same list as comments, so positions match the top-level comments only.
            val item = items[position]

            ImageUtil.load(holder.ivAvatar, item.userAvatar)
            holder.tvUserName.text = item.userName
            holder.tvContent.text = item.content
            // Relative time is computed at bind time, so it changes only when the row is rebound.
            holder.tvTime.text = item.getTimeAgo()

            // 回复按钮
            holder.tvReplyBtn.setOnClickListener {
                onReplyClick(item)
            }

            // 点赞
            holder.ivLike.setImageResource(
                if (item.likeStatus) R.drawable.ic_imagetext_like_ed
                else R.drawable.ic_imagetext_like_un
            )
            // A zero count hides the number and shows just the icon.
            if (item.likeCount > 0) {
                holder.tvLikeCount.text = "${item.likeCount}"
                holder.tvLikeCount.visibility = View.VISIBLE
            } else {
                holder.tvLikeCount.visibility = View.GONE
            }
            holder.ivLike.setOnClickListener {
                // The new status is the opposite of the current one: 1 to like, 0 to unlike.
                likeComment(item, if (!item.likeStatus) 1 else 0, holder)
            }

            // 清空子评论区域
            holder.layoutSubComments.removeAllViews()

            // The container was cleared just above because recycled holders may still hold another
            // row's reply views. Replies show only when the row is expanded and has at least one
            // loaded reply.
            if (item.isExpanded && item.subComments.isNotEmpty()) {
                // 已展开，显示子评论
                holder.layoutSubComments.visibility = View.VISIBLE
                holder.tvViewMoreReplies.visibility = View.GONE

                for (subItem in item.subComments) {
                    // Each reply view is inflated without attaching so it gets the container's
                    // layout params; it is added at the end of the loop.
                    val subView = LayoutInflater.from(holder.itemView.context)
                        .inflate(R.layout.item_sub_comment, holder.layoutSubComments, false)
                    ImageUtil.load(subView.findViewById<ImageView>(R.id.iv_sub_avatar), subItem.userAvatar)
                    subView.findViewById<android.widget.TextView>(R.id.tv_sub_name).text = subItem.userName
                    // 如果有被回复人，显示 "回复 @某人: 内容"，否则只显示内容
                    subView.findViewById<android.widget.TextView>(R.id.tv_sub_comment).text =
                        if (!subItem.replyUserName.isNullOrEmpty()) {
                            "回复 @${subItem.replyUserName}: ${subItem.content}"
                        } else {
                            // With replyUserName null or empty, only the content is shown, without
                            // the "回复 @" prefix.
                            subItem.content
                        }
                    subView.findViewById<android.widget.TextView>(R.id.tv_sub_time).text = subItem.getTimeAgo()

                    // 子评论点赞
                    val subLikeIcon = subView.findViewById<android.widget.ImageView>(R.id.iv_sub_like)
                    val subLikeCount = subView.findViewById<android.widget.TextView>(R.id.tv_sub_like_count)
                    subLikeIcon.setImageResource(
                        if (subItem.likeStatus) R.drawable.ic_imagetext_like_ed
                        else R.drawable.ic_imagetext_like_un
                    )
                    if (subItem.likeCount > 0) {
                        // 直接显示数字，与一级评论一致
                        subLikeCount.text = "${subItem.likeCount}"
                        subLikeCount.visibility = View.VISIBLE
                    } else {
                        subLikeCount.visibility = View.GONE
                    }
                    subLikeIcon.setOnClickListener {
                        // Replies are not adapter rows, so their like handler updates the reply's
                        // own views directly instead of rebinding a position.
                        likeCommentOptimistic(subItem, if (!subItem.likeStatus) 1 else 0, subLikeIcon, subLikeCount)
                    }

                    // 子评论"回复"按钮
                    subView.findViewById<android.widget.TextView>(R.id.tv_sub_reply).setOnClickListener {
                        // Both the reply button and a tap anywhere on the reply start a reply; the
                        // target then resolves to this reply's parent comment.
                        onReplyClick(subItem)
                    }

                    // 点击子评论整体也触发回复
                    subView.setOnClickListener {
                        onReplyClick(subItem)
                    }

                    holder.layoutSubComments.addView(subView)
                }
            } else if (item.subCommentCount > 0 && !item.isExpanded) {
                // 有子评论但未展开，显示"查看更多回复"
                holder.layoutSubComments.visibility = View.GONE
                holder.tvViewMoreReplies.visibility = View.VISIBLE
                // Shows the server's subCommentCount, while loadSubComments fetches at most 20 of
                // them.
                holder.tvViewMoreReplies.text = "查看${item.subCommentCount}条回复 >"
                holder.tvViewMoreReplies.setOnClickListener {
                    onViewRepliesClick(item)
                }
            } else {
                holder.layoutSubComments.visibility = View.GONE
                holder.tvViewMoreReplies.visibility = View.GONE
            }
        }

        /**
         * Updates the model and this holder's views before the request, so the change shows at
         * once. Only a thrown exception triggers the rollback; the response is not inspected.
         */
        private fun likeComment(item: CommentItem, newStatus: Int, holder: VH) {
            // 乐观更新
            item.likeStatus = newStatus == 1
            // Unliking floors at zero: a count of 0 stays 0 rather than going to -1.
            item.likeCount = if (newStatus == 1) item.likeCount + 1 else maxOf(0, item.likeCount - 1)
            holder.ivLike.setImageResource(
                if (item.likeStatus) R.drawable.ic_imagetext_like_ed
                else R.drawable.ic_imagetext_like_un
            )
            if (item.likeCount > 0) {
                holder.tvLikeCount.text = "${item.likeCount}"
                holder.tvLikeCount.visibility = View.VISIBLE
            } else {
                holder.tvLikeCount.visibility = View.GONE
            }

            Thread {
                try {
                    runBlocking {
                        RetrofitManager.instance.cityCheckin.imageTextCommentLike(
                            mapOf("commentId" to item.id, "likeStatus" to newStatus)
                        )
                    }
                } catch (e: Exception) {
                    // 点赞失败，回滚
                    activity?.runOnUiThread {
                        // Restores the previous status and undoes the count change, then rebinds
                        // the row found by the item's current position in items.
                        item.likeStatus = newStatus != 1
                        item.likeCount = if (newStatus == 1) maxOf(0, item.likeCount - 1) else item.likeCount + 1
                        notifyItemChanged(items.indexOf(item))
                    }
                }
            }.start()
        }

        /**
         * Same optimistic flow as likeComment, but for a reply, writing to the reply's icon and
         * count views passed in. On failure it restores the model status and count and resets the
         * icon.
         */
        private fun likeCommentOptimistic(item: CommentItem, newStatus: Int, ivLike: android.widget.ImageView, tvLikeCount: android.widget.TextView) {
            // 乐观更新
            item.likeStatus = newStatus == 1
            item.likeCount = if (newStatus == 1) item.likeCount + 1 else maxOf(0, item.likeCount - 1)
            ivLike.setImageResource(
                if (item.likeStatus) R.drawable.ic_imagetext_like_ed
                else R.drawable.ic_imagetext_like_un
            )
            if (item.likeCount > 0) {
                // 直接显示数字，与一级评论一致
                tvLikeCount.text = "${item.likeCount}"
                tvLikeCount.visibility = View.VISIBLE
            } else {
                tvLikeCount.visibility = View.GONE
            }

            Thread {
                try {
                    runBlocking {
                        RetrofitManager.instance.cityCheckin.imageTextCommentLike(
                            mapOf("commentId" to item.id, "likeStatus" to newStatus)
                        )
                    }
                } catch (e: Exception) {
                    // 点赞失败，回滚
                    activity?.runOnUiThread {
                        item.likeStatus = newStatus != 1
                        item.likeCount = if (newStatus == 1) maxOf(0, item.likeCount - 1) else item.likeCount + 1
                        ivLike.setImageResource(
                            if (item.likeStatus) R.drawable.ic_imagetext_like_ed
                            else R.drawable.ic_imagetext_like_un
                        )
                    }
                }
            }.start()
        }

        /**
         * Counts top-level comments only; replies are drawn inside their parent's row.
         */
        override fun getItemCount() = items.size
    }
}
