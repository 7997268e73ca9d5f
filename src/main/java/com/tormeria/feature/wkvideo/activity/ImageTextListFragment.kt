/*
 * Shows a three-column grid of image-text posts whose source request is picked by `mType`.
 * `newInstance` stores type and uid as arguments, and `onViewCreated` reads them back and wires
 * the adapter to the shared `dataList`. Each `onResume` refetches on a worker thread and replaces
 * the list on the UI thread. Tapping a cell opens the detail activity for a result, and a returned
 * `deletedPostId` removes the matching item without waiting for the next reload.
 */
package com.tormeria.feature.wkvideo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.wkvideo.R
import kotlinx.coroutines.runBlocking

class ImageTextListFragment : Fragment() {

    /**
     * Selects the request in `loadData`: 0 uses `mUid`, 1 and 2 take no id, and any other value
     * gives a null response, which leaves the grid empty.
     */
    private var mType: Int = 0
    private var mUid: String = ""
    /**
     * The adapter receives this same list object, so every change here must be followed by a
     * notify call on the adapter, made on the main thread.
     */
    private val dataList = mutableListOf<VideoEntity>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ImageTextGridAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to type 0 and an empty uid.
        mType = arguments?.getInt("type", 0) ?: 0
        mUid = arguments?.getString("uid", "") ?: ""

        adapter = ImageTextGridAdapter(dataList) { item ->
            val intent = Intent(requireContext(), ImageTextDetailActivity::class.java).apply {
                // This cast throws `ClassCastException` unless `VideoEntity` implements
                // `Parcelable`.
                putExtra("imageTextData", item as Parcelable)
            }
            startActivityForResult(intent, REQUEST_DETAIL)
        }

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail screen also triggers a full refetch
        // after any local removal.
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            val deletedPostId = data.getStringExtra("deletedPostId")
            if (deletedPostId != null) {
                // 从本地列表中移除被删除的帖子
                val index = dataList.indexOfFirst { it.id?.toString() == deletedPostId }
                if (index >= 0) {
                    dataList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    private fun loadData() {
        // `runBlocking` lets the suspend calls run on this plain thread instead of the main
        // thread.
        Thread {
            try {
                val response = runBlocking {
                    when (mType) {
                        0 -> RetrofitManager.getInstance().cityCheckin.getImageTextListByPushId(mUid)
                        1 -> RetrofitManager.getInstance().cityCheckin.getImageTextStoredList()
                        2 -> RetrofitManager.getInstance().cityCheckin.getImageTextLikedList()
                        else -> null
                    }
                }
                activity?.runOnUiThread {
                    // The response may arrive after the fragment is gone, so the list is left
                    // untouched in that case. When `activity` is already null, the block is never
                    // posted.
                    if (!isAdded || isDetached) return@runOnUiThread
                    dataList.clear()
                    // The list is cleared first, so a null response or null `data` empties the
                    // grid.
                    response?.data?.let { dataList.addAll(it) }
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // 请求失败时不显示处理，让图文列表Fragment中的旧数据保持
            }
        }.start()
    }

    class ImageTextGridAdapter(
        private val data: List<VideoEntity>,
        private val onClick: (VideoEntity) -> Unit
    ) : RecyclerView.Adapter<ImageTextGridAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_text_grid, parent, false)
            return VH(view)
        }

        /**
         * Hides the title when it is null or blank, shows it trimmed otherwise, and shows 0 when
         * `likeNumber` is null.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data[position]
            ImageUtil.load(holder.ivCover, item.imageUrl)
            holder.tvTitle.text = item.categoryTitle?.trim() ?: ""
            holder.tvTitle.visibility = if (item.categoryTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            ImageUtil.loadImageWithCircleCrop(holder.ivAvatar, item.categoryPushAvatar)
            holder.tvName.text = item.categoryPushName ?: ""
            holder.tvLikeCount.text = (item.likeNumber ?: 0).toString()
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = data.size

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read in `onViewCreated`.
         */
        fun newInstance(type: Int, uid: String): ImageTextListFragment {
            val fragment = ImageTextListFragment()
            val args = Bundle().apply {
                putInt("type", type)
                putString("uid", uid)
            }
            fragment.arguments = args
            return fragment
        }

        private const val REQUEST_DETAIL = 1001
    }
}
