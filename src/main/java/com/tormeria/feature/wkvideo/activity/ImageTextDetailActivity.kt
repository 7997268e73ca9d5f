/*
 * Shows one image-and-text post: it reads a VideoEntity from the launching intent, then fills a
 * swipeable image pager, the title and body, the author's toolbar and a bottom bar for like,
 * collect and comment, followed by an inline comment list that is two levels deep. Each network
 * call starts a new Thread that blocks on a suspend Retrofit call with runBlocking and then posts
 * UI changes back through runOnUiThread. The activity owns the comment list, the like and collect
 * counters and the reply-target fields, and CommentAdapter and sendComment read and change them.
 * onCreate must set videoEntity and build the adapter before refreshDetail runs, and refreshDetail
 * only triggers loadComments after the detail request has returned.
 */
package com.tormeria.feature.wkvideo.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.RetrofitClient
import com.tormeria.common.network.entity.video.ImageItem
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.databinding.ActivityImageTextDetailBinding
import com.tormeria.feature.wkvideo.dialog.MoreSettingDialog
import com.tormeria.feature.wkvideo.tracking.ImageTextTracker
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Needs a VideoEntity under the extra "imageTextData" and closes at once without one. After a
 * successful delete it returns RESULT_OK with the deleted id under "deletedPostId".
 */
class ImageTextDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImageTextDetailBinding
    /**
     * Nullable only until the check in onCreate, yet every later method still reads it through
     * safe calls and simply returns when it or its id is null.
     */
    private var videoEntity: VideoEntity? = null
    /**
     * The like count is seeded from the intent entity in initBottomBar, changed by one on each
     * tap, and then replaced by the server's value in refreshDetail and postLike.
     */
    private var likeCount = 0
    /**
     * Kept in step with likeCount: the tap handler flips both together, and refreshDetail
     * overwrites both together.
     */
    var isLiked = false
    /**
     * Collect counterpart of likeCount, with the same lifecycle through initBottomBar, the collect
     * tap, refreshDetail and postStore.
     */
    private var storeCount = 0
    var isStored = false
    /**
     * Stays 0 when onCreate finishes early on a missing extra, and onDestroy uses that 0 to skip
     * the stay event.
     */
    private var enterTime = 0L

    // 评论
    private lateinit var commentAdapter: CommentAdapter
    /**
     * This same list instance is handed to CommentAdapter, so loadComments clears and refills it
     * in place; assigning a new list here would cut off the adapter.
     */
    private val comments = mutableListOf<CommentItem>()
    /**
     * A value of 0 means a top-level comment. Because onReplyClick maps sub-comments to their
     * parent, any non-zero value is always a top-level comment id.
     */
    private var replyToCommentId: Long = 0L // 回复的目标评论ID
    /**
     * Sent as replyUserId only when it is non-zero and a parentId is also being sent.
     */
    private var replyToUserId: Long = 0L
    private var replyToUserName: String = ""
    /**
     * Kept as a field so the delete-confirm callback can dismiss it together with the confirm
     * dialog.
     */
    private var moreSettingDialog: MoreSettingDialog? = null
    private var deleteDialog: BaseCommonDialog? = null

    /**
     * The init calls run in a fixed order. initBottomBar seeds the counters from the intent copy
     * before refreshDetail overwrites them. initCommentSection must create the lateinit
     * commentAdapter before refreshDetail reaches loadComments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageTextDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 33 the class-typed getParcelableExtra is used; older devices fall back to the
        // deprecated untyped overload, which infers the type from the assignment.
        videoEntity = if (android.os.Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("imageTextData", VideoEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("imageTextData")
        }
        // The return stops every init step from running against a null entity, and it also leaves
        // enterTime at 0.
        if (videoEntity == null) { finish(); return }

        initToolbar()
        initImages()
        initContent()
        initCommentSection()
        initBottomBar()

        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener { refreshDetail() }
        // The first load shares the pull-to-refresh path, so the stats from the intent are shown
        // only until the server answers.
        refreshDetail() // 首次加载

        // The stay duration is measured from here, after setup, rather than from activity
        // creation.
        enterTime = System.currentTimeMillis()
        ImageTextTracker.track("imageTextDetailShow", videoEntity?.id ?: "", videoEntity?.categoryPushId ?: "", "detail")
    }

    /** 调详情接口刷新帖子数据（点赞/收藏/评论数等） */
    private fun refreshDetail() {
        // Runs on a background Thread. Success or failure, it always stops the refresh spinner and
        // then reloads comments on the UI thread.
        val postId = videoEntity?.id ?: return
        Thread {
            try {
                // runBlocking blocks only this worker thread while the suspend API call completes.
                val result = kotlinx.coroutines.runBlocking {
                    com.tormeria.common.network.RetrofitClient.getApiService().getImageTextDetail(postId)
                }
                if (result.code == 200 && result.data != null) {
                    // The response payload is serialized to JSON and parsed back as VideoEntity,
                    // which turns whatever shape result.data arrived in into the typed entity.
                    val json = GsonFactory.getSingletonGson().toJson(result.data)
                    val fresh = GsonFactory.getSingletonGson().fromJson(json, com.tormeria.common.network.entity.video.VideoEntity::class.java)
                    if (fresh != null) runOnUiThread {
                        // Missing flags and counts from the server fall back to false and 0 rather
                        // than keeping the values shown before.
                        isLiked = fresh.likeStatus ?: false
                        likeCount = fresh.likeNumber ?: 0
                        isStored = fresh.storeStatus ?: false
                        storeCount = fresh.storeNumber ?: 0
                        updateLikeUI(); updateStoreUI()
                        // This is set again moments later by loadComments, which writes the
                        // server's comment total into the same view.
                        binding.tvCommentCount.text = fresh.commentsNumber.toString()
                        // 更新用户名和头像
                        if (!fresh.categoryPushAvatar.isNullOrEmpty()) ImageUtil.load(binding.ivAvatar, fresh.categoryPushAvatar)
                        if (!fresh.categoryPushName.isNullOrEmpty()) binding.tvUserName.text = fresh.categoryPushName
                    }
                }
            } catch (_: Exception) {}
            // Placed outside the try, so the spinner is cleared and comments load even when the
            // detail call threw and its exception was swallowed.
            runOnUiThread {
                binding.swipeRefresh.isRefreshing = false
                loadComments() // 接口返回后刷新评论
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Integer division truncates to whole seconds; 125400 ms becomes 125.
        val stayDuration = (System.currentTimeMillis() - enterTime) / 1000
        // Skipped when enterTime is still 0, meaning onCreate never finished.
        if (enterTime > 0L) ImageTextTracker.track("imageTextDetailStay", videoEntity?.id ?: "", stayDuration.toString(), "detail")
        ImageTextTracker.flush()
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Starts from the intent's author data; refreshDetail may overwrite it later.
        ImageUtil.load(binding.ivAvatar, videoEntity?.categoryPushAvatar)
        binding.tvUserName.text = videoEntity?.categoryPushName ?: ""

        binding.layoutUserInfo.setOnClickListener {
            // Without an author id the click does nothing.
            val userId = videoEntity?.categoryPushId ?: return@setOnClickListener
            val bundle = Bundle().apply {
                // Uses the same "uid" and "fromImageText" keys as the profile jumps in
                // CommentAdapter.
                putString("uid", userId)
                putBoolean("fromImageText", true)
            }
            Navigator.start(this, VideoPublisherActivity::class.java, bundle)
        }

        // 自己的作品显示更多按钮
        val currentUid = UserDao.getUid()
        val postUid = videoEntity?.categoryPushId
        // The menu is inflated only when both ids are non-null and equal, so other users' posts
        // get no delete entry.
        if (currentUid != null && postUid != null && currentUid == postUid) {
            binding.toolbar.inflateMenu(com.tormeria.feature.wkvideo.R.menu.menu_image_text_detail)
            binding.toolbar.menu.findItem(com.tormeria.feature.wkvideo.R.id.action_delete)?.icon?.setTint(android.graphics.Color.parseColor("#333333"))
            binding.toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == com.tormeria.feature.wkvideo.R.id.action_delete) { showMoreDialog(); true } else false
            }
        }
    }

    private fun showMoreDialog() {
        // A new dialog is built on every open, replacing the field's previous reference.
        moreSettingDialog = MoreSettingDialog(this)
        moreSettingDialog?.onMoreDialogCallback = object : MoreSettingDialog.OnMoreDialogCallback {
            override fun onPermissionClick() { moreSettingDialog?.dismiss() }
            // Opens the confirm sheet on top, while the more dialog stays open until the user
            // confirms.
            override fun onDeleteClick() { showDeleteDialog() }
        }
        moreSettingDialog?.show()
    }

    private fun showDeleteDialog() {
        // Bottom-anchored confirm sheet that closes on an outside touch. Cancel closes only this
        // sheet; Confirm closes both dialogs and then calls deletePost.
        deleteDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(com.tormeria.feature.wkvideo.R.layout.dialog_delete_video)
            .setGravity(Gravity.BOTTOM).setCancelTouchOut(true).setMarginBottom().setBottomLayoutVisible(View.GONE)
            .addViewOnclick(com.tormeria.feature.wkvideo.R.id.tvCancel) { deleteDialog?.dismiss() }
            .addViewOnclick(com.tormeria.feature.wkvideo.R.id.tvConfirm) { deleteDialog?.dismiss(); moreSettingDialog?.dismiss(); deletePost() }
            .builder()
        deleteDialog?.show()
    }

    private fun deletePost() {
        // The id is sent and returned as a String, so a caller receiving the result reads the
        // extra as a string.
        val postId = videoEntity?.id?.toString() ?: return
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    com.tormeria.common.network.RetrofitClient.getApiService().deletePost(postId)
                }
                runOnUiThread {
                    // Only code 200 counts as deleted. That path tracks the event, sets the result
                    // extra and finishes; any other code just shows a failure toast and keeps the
                    // page open.
                    if (result.code == 200) {
                        ImageTextTracker.track("imageTextDelete", postId, pageId = "detail")
                        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                        val intent = android.content.Intent().apply { putExtra("deletedPostId", postId) }
                        setResult(RESULT_OK, intent)
                        finish()
                    } else { Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show() }
                }
            } catch (e: Exception) { runOnUiThread { Toast.makeText(this, "删除失败: ${e.message}", Toast.LENGTH_SHORT).show() } }
        }.start()
    }

    private fun initImages() {
        val imageList = videoEntity?.imageList ?: emptyList()
        // When imageList is null or empty, one ImageItem is built from the entity's single image
        // fields with order 0, so the pager always has at least one page.
        val allImages = if (imageList.isNotEmpty()) imageList else {
            listOf(ImageItem(
                imageUrl = videoEntity?.imageUrl,
                imageWidth = videoEntity?.imageWidth,
                imageHigh = videoEntity?.imageHigh,
                imageOrder = 0
            ))
        }

        val screenWidth = resources.displayMetrics.widthPixels
        val firstImage = allImages.firstOrNull()
        // Only the first image sets the height of the pager, and every page shares it. A missing
        // width or height defaults to 1080, which gives a square ratio of 1.
        val imgW = firstImage?.imageWidth ?: 1080L
        val imgH = firstImage?.imageHigh ?: 1080L
        // The height-to-width ratio is clamped to 0.5 through 1.8. On a 1080 px screen, a
        // 1000x3000 image gives 3.0, which is clamped to 1.8, so the pager is 1944 px tall.
        val ratio = (imgH.toFloat() / imgW.toFloat()).coerceIn(0.5f, 1.8f)
        binding.vpImages.layoutParams.height = (screenWidth * ratio).toInt()
        // The new height in the existing layout params takes effect only after this layout pass.
        binding.vpImages.requestLayout()

        binding.vpImages.adapter = ImagePagerAdapter(allImages)
        // ViewPager2 positions are 0-based, so the indicator shows position + 1 out of the total.
        binding.tvIndicator.text = "1/${allImages.size}"

        // The page callback is registered only for more than one image; a single image hides the
        // indicator and sends no swipe events.
        if (allImages.size > 1) {
            binding.vpImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tvIndicator.text = "${position + 1}/${allImages.size}"
                    ImageTextTracker.track("imageTextSwipe", videoEntity?.id ?: "", (position + 1).toString(), "detail")
                }
            })
        } else {
            binding.tvIndicator.visibility = View.GONE
        }
    }

    private fun initContent() {
        // Null or whitespace-only text hides the view instead of leaving an empty gap.
        val title = videoEntity?.categoryTitle?.trim() ?: ""
        if (title.isEmpty()) binding.tvTitle.visibility = View.GONE
        else binding.tvTitle.text = title

        val content = videoEntity?.categoryContent?.trim() ?: ""
        if (content.isEmpty()) binding.tvContent.visibility = View.GONE
        else binding.tvContent.text = content
    }

    // ==================== 评论 ====================

    private fun initCommentSection() {
        // The reply id is the comment's own id when parentId is 0, and its parent otherwise, which
        // keeps replies two levels deep while the @name and replyUserId still point at the clicked
        // author. A sub-comment with id 42 and parent 7 is replied to as parentId 7.
        commentAdapter = CommentAdapter(comments,
            onReplyClick = { comment ->
                replyToCommentId = if (comment.parentId == 0L) comment.id else comment.parentId
                replyToUserId = comment.userId
                replyToUserName = comment.userName
                binding.etCommentInput.hint = "回复 @${comment.userName}"
                binding.etCommentInput.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(binding.etCommentInput, 0)
            },
            onViewRepliesClick = { comment -> loadSubComments(comment) }
        )
        binding.rvInlineComments.layoutManager = LinearLayoutManager(this)
        binding.rvInlineComments.adapter = commentAdapter

        // 点击评论区域取消回复状态
        binding.rvInlineComments.setOnTouchListener { _, _ ->
            if (replyToCommentId != 0L) resetReplyState()
            false
        }
    }

    /**
     * Undoes everything onReplyClick set, so the next send goes out as a top-level comment.
     */
    private fun resetReplyState() {
        replyToCommentId = 0L; replyToUserId = 0L; replyToUserName = ""
        binding.etCommentInput.hint = "说点什么..."
    }

    /**
     * Replaces the whole top-level list with the server's records, then updates the header, the
     * empty state and the bottom-bar count from the server's "total".
     */
    private fun loadComments() {
        val postId = videoEntity?.id ?: return
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    RetrofitClient.getApiService().getImageTextComments(postId)
                }
                runOnUiThread {
                    if (result.code == 200 && result.data != null) {
                        // The payload is turned back into JSON text and read with org.json. A
                        // missing "records" becomes an empty array, and a missing "total" becomes
                        // 0.
                        val json = GsonFactory.getSingletonGson().toJson(result.data)
                        val jsonObj = JSONObject(json)
                        val total = jsonObj.optInt("total", 0)
                        val records = jsonObj.optJSONArray("records") ?: JSONArray()
                        // Cleared and refilled in place so the adapter, which holds this list,
                        // sees the new rows; this also drops any replies that were expanded.
                        comments.clear()
                        for (i in 0 until records.length()) {
                            comments.add(CommentItem.fromJson(records.getJSONObject(i)))
                        }
                        commentAdapter.notifyDataSetChanged()

                        // 更新标题
                        binding.tvCommentHeader.text = if (total > 0) "评论 $total" else "评论"
                        // 空状态
                        binding.tvCommentEmpty.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
                        // The list and the empty label swap visibility, so only one of them is
                        // shown.
                        binding.rvInlineComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE

                        // 更新底栏评论数
                        binding.tvCommentCount.text = "$total"
                    }
                }
            } catch (e: Exception) {
                // A failed request is only logged, and the previously shown comments stay.
                Log.e("ImageTextDetail", "加载评论失败: ${e.message}")
            }
        }.start()
    }

    /**
     * Replaces the parent's subComments with the fetched records and marks it expanded, which
     * makes onBindViewHolder draw the replies inline.
     */
    private fun loadSubComments(parentComment: CommentItem) {
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    RetrofitClient.getApiService().getImageTextSubComments(parentComment.id)
                }
                runOnUiThread {
                    if (result.code == 200 && result.data != null) {
                        val json = GsonFactory.getSingletonGson().toJson(result.data)
                        val jsonObj = JSONObject(json)
                        val records = jsonObj.optJSONArray("records") ?: JSONArray()
                        parentComment.subComments.clear()
                        for (i in 0 until records.length()) {
                            parentComment.subComments.add(CommentItem.fromJson(records.getJSONObject(i)))
                        }
                        parentComment.isExpanded = true
                        // A full refresh is used because the parent's position in the list is not
                        // looked up here.
                        commentAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                Log.e("ImageTextDetail", "加载子评论失败: ${e.message}")
            }
        }.start()
    }

    private fun sendComment() {
        // Surrounding whitespace is trimmed first, so a message of only spaces counts as empty.
        val content = binding.etCommentInput.text.toString().trim()
        if (content.isEmpty()) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val postId = videoEntity?.id ?: return
        val body = mutableMapOf<String, Any>(
            "postId" to postId,
            "content" to content
        )
        // Only a reply adds parentId, plus replyUserId when a target user is known; a top-level
        // comment sends just postId and content.
        if (replyToCommentId != 0L) {
            body["parentId"] = replyToCommentId
            if (replyToUserId != 0L) body["replyUserId"] = replyToUserId
        }

        // Disabled for the length of the request to block duplicate sends. It is re-enabled on
        // every response code and on exceptions.
        binding.tvSend.isEnabled = false
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    RetrofitClient.getApiService().sendImageTextComment(body)
                }
                runOnUiThread {
                    binding.tvSend.isEnabled = true
                    if (result.code == 200) {
                        // Runs before resetReplyState, so the tracked value is the reply target,
                        // which is 0 for a top-level comment.
                        ImageTextTracker.track("imageTextCommentWrite", postId, replyToCommentId.toString(), "detail")
                        binding.etCommentInput.text.clear()
                        resetReplyState()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                        imm.hideSoftInputFromWindow(binding.etCommentInput.windowToken, 0)
                        // Reloads the list from the server instead of inserting the new comment
                        // locally, so the server's ids and total are shown.
                        loadComments() // 刷新评论列表
                        Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                runOnUiThread { binding.tvSend.isEnabled = true; Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }

    // ==================== 底栏 ====================

    private fun initBottomBar() {
        // Seeds the counters from the intent entity; refreshDetail's response replaces them later.
        likeCount = videoEntity?.likeNumber ?: 0
        storeCount = videoEntity?.storeNumber ?: 0
        isLiked = videoEntity?.likeStatus ?: false
        isStored = videoEntity?.storeStatus ?: false
        updateLikeUI(); updateStoreUI()
        binding.tvCommentCount.text = "${videoEntity?.commentsNumber ?: 0}"

        binding.layoutComment.setOnClickListener {
            binding.etCommentInput.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(binding.etCommentInput, 0)
        }

        binding.layoutLike.setOnClickListener {
            // The update is optimistic: the flag and count change before the request, so 10 likes
            // not yet liked becomes 11 and liked at once, and postLike later writes the server's
            // count.
            isLiked = !isLiked; likeCount += if (isLiked) 1 else -1
            updateLikeUI(); postLike()
        }

        binding.layoutCollect.setOnClickListener {
            // Same optimistic toggle for collecting, which postStore later corrects.
            isStored = !isStored; storeCount += if (isStored) 1 else -1
            updateStoreUI(); postStore()
        }

        binding.etCommentInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // The send button shows only while the input holds non-blank text.
                binding.tvSend.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })
        binding.tvSend.setOnClickListener { sendComment() }
        binding.etCommentInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) { sendComment(); return@setOnEditorActionListener true }
            false
        }
    }

    /**
     * Redraws from the fields alone, so callers must update likeCount and isLiked first.
     */
    private fun updateLikeUI() {
        binding.tvLikeCount.text = "$likeCount"
        binding.ivLike.setImageResource(if (isLiked) com.tormeria.feature.wkvideo.R.drawable.ic_heart_filled else com.tormeria.feature.wkvideo.R.drawable.ic_heart_outline)
    }

    private fun updateStoreUI() {
        binding.tvCollectCount.text = "$storeCount"
        binding.ivCollect.setImageResource(if (isStored) com.tormeria.feature.wkvideo.R.drawable.ic_star_filled else com.tormeria.feature.wkvideo.R.drawable.ic_star_outline)
    }

    private fun postLike() {
        val postId = videoEntity?.id ?: return
        // The event and the request both derive 1 or 0 from isLiked, after the tap has already
        // flipped it.
        ImageTextTracker.track("imageTextLike", postId, if (isLiked) "1" else "0", "detail")
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    com.tormeria.common.network.RetrofitClient.getApiService().likePost(postId, if (isLiked) 1 else 0)
                }
                // result.data is read as the new total count and replaces the optimistic value.
                if (result.code == 200 && result.data != null) runOnUiThread { likeCount = (result.data as Number).toInt(); updateLikeUI() }
            } catch (e: Exception) { Log.e("ImageTextDetail", "点赞失败: ${e.message}") }
        }.start()
    }

    private fun postStore() {
        val postId = videoEntity?.id ?: return
        ImageTextTracker.track("imageTextCollect", postId, if (isStored) "1" else "0", "detail")
        Thread {
            try {
                val result = kotlinx.coroutines.runBlocking {
                    com.tormeria.common.network.RetrofitClient.getApiService().storePost(postId, if (isStored) 1 else 0)
                }
                // Same as postLike: the server's number becomes storeCount.
                if (result.code == 200 && result.data != null) runOnUiThread { storeCount = (result.data as Number).toInt(); updateStoreUI() }
            } catch (e: Exception) { Log.e("ImageTextDetail", "收藏失败: ${e.message}") }
        }.start()
    }

    // ==================== 数据类 ====================

    data class CommentItem(
        val id: Long, val postId: Long, val userId: Long,
        val userName: String, val userAvatar: String,
        val content: String, val parentId: Long,
        val replyUserName: String?, val subCommentCount: Int,
        val createTime: String, var likeCount: Int = 0, var likeStatus: Boolean = false,
        val subComments: MutableList<CommentItem> = mutableListOf(),
        var isExpanded: Boolean = false
    ) {
        /**
         * Recomputed on every read. It tries two timestamp patterns and returns the raw createTime
         * if neither parses. Buckets use floor division: a 90-minute gap gives hour 1, so "1小时前";
         * a 45-day gap falls to a month-day form within the same year and a full date otherwise. A
         * time in the future has a negative difference, which counts as under one minute.
         */
        val timeAgo: String get() {
            try {
                val formats = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")
                var date: Date? = null
                for (fmt in formats) {
                    try {
                        // A ParseException on one pattern is caught so the next pattern can be
                        // tried; the first success stops the loop.
                        date = java.text.SimpleDateFormat(fmt, java.util.Locale.getDefault()).parse(createTime)
                        if (date != null) break
                    } catch (_: Exception) {}
                }
                if (date == null) return createTime
                val diff = System.currentTimeMillis() - date.time
                val min = diff / 60000; val hour = min / 60; val day = hour / 24
                // One Calendar instance first reads the current year and is then pointed at the
                // comment time to read its year.
                val cal = java.util.Calendar.getInstance(); val curYear = cal.get(java.util.Calendar.YEAR)
                cal.time = date; val timeYear = cal.get(java.util.Calendar.YEAR)
                return when {
                    min < 1 -> "刚刚"
                    min < 60 -> "${min}分钟前"
                    hour < 24 -> "${hour}小时前"
                    day < 30 -> "${day}天前"
                    timeYear == curYear -> java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(date)
                    else -> java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date)
                }
            } catch (e: Exception) { return createTime }
        }

        companion object {
            /**
             * Missing numeric fields default to 0 through optLong, and missing strings default to
             * an empty string. replyUserName alone defaults to null. subComments and isExpanded
             * are never read from JSON and start empty and false.
             */
            fun fromJson(json: JSONObject): CommentItem {
                // createTime 可能是字符串或 int 数组
                val createTimeStr = parseCreateTime(json)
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
                    createTime = createTimeStr,
                    likeCount = json.optInt("likeCount", 0),
                    likeStatus = json.optBoolean("likeStatus", false)
                )
            }

            /** 解析 createTime，可能是字符串或 [年,月,日,时,分,秒] 数组 */
            private fun parseCreateTime(json: JSONObject): String {
                // Any parsing exception yields an empty string, which timeAgo then returns
                // unchanged because it fails to parse.
                try {
                    // A missing key gives an empty createTime.
                    val raw = json.opt("createTime") ?: return ""
                    if (raw is org.json.JSONArray) {
                        // [year, month, day, hour, minute, second]
                        val y = raw.optInt(0, 2026)
                        // Missing array elements fall back to defaults: month and day become 1,
                        // and hour, minute and second become 0.
                        val m = raw.optInt(1, 1)
                        val d = raw.optInt(2, 1)
                        val h = raw.optInt(3, 0)
                        val min = raw.optInt(4, 0)
                        val s = raw.optInt(5, 0)
                        // Each part is zero-padded to the first timeAgo pattern, so month 3
                        // becomes 03 and minute 7 becomes 07.
                        return String.format("%04d-%02d-%02d %02d:%02d:%02d", y, m, d, h, min, s)
                    }
                    // A string or any other value is passed through as its text.
                    return raw.toString()
                } catch (_: Exception) { return "" }
            }
        }
    }

    // ==================== 评论适配器 ====================

    inner class CommentAdapter(
        private val items: List<CommentItem>,
        private val onReplyClick: (CommentItem) -> Unit,
        private val onViewRepliesClick: (CommentItem) -> Unit
    ) : RecyclerView.Adapter<CommentAdapter.VH>() {

        /**
         * Looks up each row's child views once when the holder is created, so binds avoid repeated
         * findViewById calls.
         */
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivAvatar: ImageView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.iv_comment_avatar)
            val tvUserName: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_comment_user_name)
            val tvContent: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_comment_content)
            val tvTime: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_comment_time)
            val tvReplyBtn: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_comment_reply_btn)
            val layoutSubComments: LinearLayout = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.layout_sub_comments)
            val tvViewMoreReplies: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_view_more_replies)
            val ivLike: ImageView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.iv_comment_like)
            val tvLikeCount: TextView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.tv_comment_like_count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(com.tormeria.feature.wkvideo.R.layout.item_comment, parent, false)
            return VH(v)
        }

        override fun getItemCount() = items.size

        /**
         * Holders are reused, so every listener and visibility is set anew on each bind; each
         * lambda captures this row's item.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            ImageUtil.load(holder.ivAvatar, item.userAvatar)
            holder.tvUserName.text = item.userName
            holder.tvContent.text = item.content
            holder.tvTime.text = item.timeAgo

            // 点击头像/用户名 → 跳转个人主页
            val goToProfile = View.OnClickListener {
                // Opens the author's profile with the same bundle keys the toolbar uses.
                val targetUid = item.userId.toString()
                val bundle = android.os.Bundle().apply {
                    putString("uid", targetUid)
                    putBoolean("fromImageText", true)
                }
                Navigator.start(this@ImageTextDetailActivity, com.tormeria.feature.wkvideo.activity.VideoPublisherActivity::class.java, bundle)
            }
            holder.ivAvatar.setOnClickListener(goToProfile)
            holder.tvUserName.setOnClickListener(goToProfile)

            // 回复按钮
            holder.tvReplyBtn.setOnClickListener { onReplyClick(item) }

            // 评论点赞
            holder.ivLike.setImageResource(
                if (item.likeStatus) com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_ed
                else com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_un
            )
            // A zero count is hidden instead of showing "0".
            if (item.likeCount > 0) {
                holder.tvLikeCount.text = "${item.likeCount}"
                holder.tvLikeCount.visibility = View.VISIBLE
            } else {
                holder.tvLikeCount.visibility = View.GONE
            }
            holder.ivLike.setOnClickListener {
                // The request asks for the opposite of the current state: 1 to like and 0 to
                // unlike.
                val newStatus = if (item.likeStatus) 0 else 1
                likeComment(item, newStatus, holder)
            }

            // 子评论
            holder.layoutSubComments.removeAllViews()
            // Three cases: expanded with replies draws them inline; collapsed with a reply count
            // shows the view-replies link; anything else, including expanded with an empty list,
            // hides both. The removeAllViews just above clears rows left by this holder's previous
            // item.
            if (item.isExpanded && item.subComments.isNotEmpty()) {
                holder.layoutSubComments.visibility = View.VISIBLE
                holder.tvViewMoreReplies.visibility = View.GONE
                // One row is inflated for each reply on every bind, and reply rows are not
                // recycled.
                for (sub in item.subComments) {
                    val subView = LayoutInflater.from(holder.itemView.context)
                        .inflate(com.tormeria.feature.wkvideo.R.layout.item_sub_comment, holder.layoutSubComments, false)
                    val ivSubAvatar = subView.findViewById<ImageView>(com.tormeria.feature.wkvideo.R.id.iv_sub_avatar)
                    ImageUtil.load(ivSubAvatar, sub.userAvatar)
                    subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_name).text = sub.userName

                    // 子评论头像/用户名 → 跳转个人主页
                    val goSubProfile = View.OnClickListener {
                        val targetUid = sub.userId.toString()
                        val bundle = android.os.Bundle().apply {
                            putString("uid", targetUid)
                            putBoolean("fromImageText", true)
                        }
                        Navigator.start(this@ImageTextDetailActivity, com.tormeria.feature.wkvideo.activity.VideoPublisherActivity::class.java, bundle)
                    }
                    ivSubAvatar.setOnClickListener(goSubProfile)
                    subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_name).setOnClickListener(goSubProfile)

                    val tvSubComment = subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_comment)
                    // When a reply names its target, a "回复 @name：" prefix is added and only that
                    // prefix is coloured.
                    if (!sub.replyUserName.isNullOrEmpty()) {
                        val replyPrefix = "回复 @${sub.replyUserName}："
                        val fullText = replyPrefix + sub.content
                        val spannable = android.text.SpannableString(fullText)
                        // The span runs from 0 to the prefix length, exclusive at both ends, so
                        // text typed at either edge would not take on the colour.
                        spannable.setSpan(
                            android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#528ACA")),
                            0, replyPrefix.length,
                            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvSubComment.text = spannable
                    } else {
                        tvSubComment.text = sub.content
                    }
                    subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_time).text = sub.timeAgo

                    // 子评论点赞
                    val ivSubLike = subView.findViewById<ImageView>(com.tormeria.feature.wkvideo.R.id.iv_sub_like)
                    val tvSubLikeCount = subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_like_count)
                    ivSubLike.setImageResource(
                        if (sub.likeStatus) com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_ed
                        else com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_un
                    )
                    if (sub.likeCount > 0) {
                        tvSubLikeCount.text = "${sub.likeCount}"
                        tvSubLikeCount.visibility = View.VISIBLE
                    } else {
                        tvSubLikeCount.visibility = View.GONE
                    }
                    ivSubLike.setOnClickListener {
                        val newStatus = if (sub.likeStatus) 0 else 1
                        // Sub-comment rows are not adapter items, so their views are passed
                        // directly for the optimistic update.
                        likeCommentOptimistic(sub, newStatus, ivSubLike, tvSubLikeCount)
                    }

                    // 点击子评论 → 回复该子评论的父评论，并 @ 子评论的发表人
                    subView.findViewById<TextView>(com.tormeria.feature.wkvideo.R.id.tv_sub_reply).setOnClickListener {
                        // Passing the sub-comment makes onReplyClick reply under its parent,
                        // because its parentId is non-zero, while @-mentioning the sub-comment's
                        // author.
                        onReplyClick(sub) // 回复到父评论下
                    }
                    subView.setOnClickListener {
                        // 点击整条子评论也可以回复
                        onReplyClick(sub) // 回复到父评论下，但 @ 子评论的用户名
                    }
                    holder.layoutSubComments.addView(subView)
                }
            } else if (item.subCommentCount > 0 && !item.isExpanded) {
                holder.layoutSubComments.visibility = View.GONE
                holder.tvViewMoreReplies.visibility = View.VISIBLE
                holder.tvViewMoreReplies.text = "查看${item.subCommentCount}条回复 >"
                holder.tvViewMoreReplies.setOnClickListener { onViewRepliesClick(item) }
            } else {
                holder.layoutSubComments.visibility = View.GONE
                holder.tvViewMoreReplies.visibility = View.GONE
            }
        }

        /** 点赞主评论，带即时UI反馈 */
        private fun likeComment(item: CommentItem, newStatus: Int, holder: VH) {
            // The update is optimistic, and unliking never takes the count below 0: unliking at 0
            // stays at 0.
            item.likeStatus = newStatus == 1
            item.likeCount = if (newStatus == 1) item.likeCount + 1 else maxOf(0, item.likeCount - 1)
            holder.ivLike.setImageResource(
                if (item.likeStatus) com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_ed
                else com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_un
            )
            if (item.likeCount > 0) { holder.tvLikeCount.text = "${item.likeCount}"; holder.tvLikeCount.visibility = View.VISIBLE }
            else holder.tvLikeCount.visibility = View.GONE
            // 请求后端，失败回滚
            Thread {
                try {
                    // The response is ignored; the change is reverted only when the call throws.
                    kotlinx.coroutines.runBlocking {
                        RetrofitClient.getApiService().likeImageTextComment(item.id, newStatus)
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        // The revert inverts the optimistic step and rebinds the row through its
                        // index in items.
                        item.likeStatus = newStatus != 1
                        item.likeCount = if (newStatus == 1) maxOf(0, item.likeCount - 1) else item.likeCount + 1
                        notifyItemChanged(items.indexOf(item))
                    }
                }
            }.start()
        }

        /** 点赞子评论，带即时UI反馈 */
        private fun likeCommentOptimistic(item: CommentItem, newStatus: Int, ivLike: android.widget.ImageView, tvLikeCount: TextView) {
            // Same optimistic toggle and revert as likeComment, but it updates the passed icon and
            // count views directly, because a reply row has no adapter position to notify.
            item.likeStatus = newStatus == 1
            item.likeCount = if (newStatus == 1) item.likeCount + 1 else maxOf(0, item.likeCount - 1)
            ivLike.setImageResource(
                if (item.likeStatus) com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_ed
                else com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_un
            )
            if (item.likeCount > 0) { tvLikeCount.text = "${item.likeCount}"; tvLikeCount.visibility = View.VISIBLE }
            else tvLikeCount.visibility = View.GONE
            // 请求后端，失败回滚
            Thread {
                try {
                    kotlinx.coroutines.runBlocking {
                        RetrofitClient.getApiService().likeImageTextComment(item.id, newStatus)
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        item.likeStatus = newStatus != 1
                        item.likeCount = if (newStatus == 1) maxOf(0, item.likeCount - 1) else item.likeCount + 1
                        ivLike.setImageResource(
                            if (item.likeStatus) com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_ed
                            else com.tormeria.feature.wkvideo.R.drawable.ic_imagetext_like_un
                        )
                        if (item.likeCount > 0) { tvLikeCount.text = "${item.likeCount}"; tvLikeCount.visibility = View.VISIBLE }
                        else tvLikeCount.visibility = View.GONE
                    }
                }
            }.start()
        }
    }

    // ==================== 图片 Adapter ====================

    private inner class ImagePagerAdapter(
        private val images: List<ImageItem>
    ) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

        /**
         * Holds the single pager ImageView inflated from item_image_text_pager.
         */
        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(com.tormeria.feature.wkvideo.R.id.iv_pager_image)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.tormeria.feature.wkvideo.R.layout.item_image_text_pager, parent, false)
            return ImageViewHolder(view)
        }

        /**
         * Each page loads the URL of the image at its position.
         */
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            ImageUtil.load(holder.imageView, images[position].imageUrl)
        }

        override fun getItemCount() = images.size
    }
}
