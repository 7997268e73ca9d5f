/*
 * Shows image-text posts in a two-column staggered grid, fetched ten per page, with
 * pull-to-refresh and load-more through a SmartRefreshLayout. loadData runs the request on a plain
 * thread and posts the result to the UI thread. There it updates the shared dataList, pageNum and
 * isNoMore, then notifies the adapter. requestGen drops responses from superseded refreshes.
 * Tapping a card opens ImageTextDetailActivity, and a RESULT_OK return reloads from page 1.
 */
package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.wkvideo.R
import kotlinx.coroutines.runBlocking

/**
 * 图文信息流 - 双列瀑布流
 * 封面图按比例自适应，标题 + 博主 + 点赞数
 */
class ImageTextFeedFragment : Fragment() {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ImageTextFeedAdapter
    /**
     * The adapter holds this same list instance, so it shows whatever is mutated here. It is only
     * changed on the UI thread, just before notifyDataSetChanged.
     */
    private val dataList = mutableListOf<VideoEntity>()

    /**
     * Next page for load-more. It is set to page + 1 after each successful response, so after the
     * first refresh it is 2.
     */
    private var pageNum = 1
    private var isNoMore = false
    /**
     * Only refreshes increment this; load-more reuses the current value. Example: refresh A takes
     * gen 1, and refresh B bumps it to 2. When A's response arrives, 1 != 2 and it is discarded.
     */
    private var requestGen = 0

    private val imageTextDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            isNoMore = false
            loadData(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_image_text_feed, container, false).apply {
            refreshLayout = findViewById(R.id.smartRefreshLayout)
            recyclerView = findViewById(R.id.rv_image_text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ImageTextFeedAdapter(dataList) { item ->
            Intent(requireContext(), ImageTextDetailActivity::class.java).apply {
                putExtra("imageTextData", item as Parcelable)
                imageTextDetailLauncher.launch(this)
            }
        }
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            isNoMore = false
            loadData(true)
        }
        refreshLayout.setOnLoadMoreListener {
            // Once the total is reached, load-more closes immediately without a request.
            if (isNoMore) {
                refreshLayout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            loadData(false)
        }
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum
        val gen = if (isRefresh) ++requestGen else requestGen
        Thread {
            try {
                // runBlocking parks this background thread until the suspend call returns.
                val result = runBlocking {
                    RetrofitManager.getInstance().cityCheckin.getImageTextFeed(page, 10)
                }
                activity?.runOnUiThread {
                    // The fragment may have been detached while the request was in flight, so
                    // views are left untouched.
                    if (!isAdded || isDetached) return@runOnUiThread
                    if (gen != requestGen) {
                        // A stale load-more still has to stop its spinner. A load-more started
                        // before a refresh carries the old generation and lands here.
                        if (!isRefresh) refreshLayout.finishLoadMore()
                        return@runOnUiThread
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh()
                        // The old items stay on screen until a successful refresh response arrives
                        // and are only cleared then.
                        if (result.code == 200 && result.data != null) dataList.clear()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                    if (result.code == 200 && result.data != null) {
                        val pageData = result.data
                        // Gson reads untyped JSON numbers as Double, hence the cast. If total is
                        // missing it becomes 0, so any records list sets isNoMore.
                        val total = (pageData as? Map<*, *>)?.get("total") as? Double
                        val totalInt = total?.toInt() ?: 0
                        val records = (pageData as? Map<*, *>)?.get("records") as? List<*>
                        if (records != null) {
                            // The records arrive as generic maps, so they are serialised back to
                            // JSON and parsed again as typed VideoEntity objects.
                            val json = com.hjq.gson.factory.GsonFactory.getSingletonGson().toJson(records)
                            val type = object : com.google.gson.reflect.TypeToken<List<VideoEntity>>() {}.type
                            val list = com.hjq.gson.factory.GsonFactory.getSingletonGson().fromJson<List<VideoEntity>>(json, type)
                            dataList.addAll(list)
                            // Example: total 25 with pages of 10; after the third page the size is
                            // 25 >= 25, so load-more stops.
                            if (dataList.size >= totalInt) isNoMore = true
                        }
                        // This advances even when records is null.
                        pageNum = page + 1
                    }
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // A failure only closes the spinner; dataList, pageNum and isNoMore keep their
                // values.
                activity?.runOnUiThread {
                    if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
                }
            }
        }.start()
    }

    /**
     * 图文信息流适配器 - 封面自适应比例，标题 + 博主 + 点赞数
     */
    class ImageTextFeedAdapter(
        private val data: List<VideoEntity>,
        private val onClick: (VideoEntity) -> Unit
    ) : RecyclerView.Adapter<ImageTextFeedAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image_text_feed, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data[position]
            // A width or height of zero or less falls back to 1, so missing sizes give a square
            // ratio unless only one side is missing.
            val w = item.imageWidth.takeIf { it > 0 } ?: 1
            val h = item.imageHigh.takeIf { it > 0 } ?: 1
            val ratio = h.toFloat() / w.toFloat()
            val screenWidth = holder.itemView.context.resources.displayMetrics.widthPixels
            // The 24 is raw pixels, not dp. Example: on a 1080 px screen the width is 528; a
            // 1000x1500 image gives 528 * 1.5 = 792. A 600x2000 image gives 1760, clamped to 800.
            val coverWidth = (screenWidth - 24) / 2
            val coverHeight = (coverWidth * ratio).toInt().coerceIn(200, 800)

            // The height is set before loading so the staggered grid reserves the cover space and
            // recycled holders lose their previous height.
            holder.ivCover.layoutParams.height = coverHeight
            holder.ivCover.requestLayout()
            ImageUtil.load(holder.ivCover, item.imageUrl)

            val title = item.categoryTitle?.replace("\n", "")?.trim() ?: ""
            holder.tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            holder.tvTitle.text = title
            // The count view is always hidden in this feed.
            holder.tvCount.visibility = View.GONE

            ImageUtil.load(holder.ivAvatar, item.categoryPushAvatar)
            holder.tvName.text = item.categoryPushName ?: ""

            val likeCount = item.likeNumber ?: 0
            holder.tvLikeCount.text = if (likeCount > 0) formatCount(likeCount) else ""
            holder.tvLikeCount.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
            // The like icon follows the count text, so both vanish together when there are no
            // likes.
            holder.ivLikeIcon.visibility = holder.tvLikeCount.visibility

            holder.itemView.setOnClickListener { onClick(item) }
        }

        /**
         * Example: 12345 gives "1.2w", 1500 gives "1.5k" and 999 gives "999". The decimal
         * separator follows the default locale.
         */
        private fun formatCount(count: Int) = when {
            count >= 10000 -> "%.1fw".format(count / 10000.0)
            count >= 1000 -> "%.1fk".format(count / 1000.0)
            else -> count.toString()
        }

        override fun getItemCount() = data.size

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val tvCount: TextView = itemView.findViewById(R.id.tv_count)
            val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val ivLikeIcon: ImageView = itemView.findViewById(R.id.iv_like_icon)
            val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        }
    }
}
