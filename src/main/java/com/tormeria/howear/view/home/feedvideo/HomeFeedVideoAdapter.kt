/*
 * Binds a mixed home feed of videos, native ads, menu cards, watch dials, image-text posts and
 * music blocks into a two-column staggered list. Each item's integer type picks a view binding
 * registered in init, and convert casts the holder's binding to match before calling a per-type
 * helper. Music rows are bound through an optional HomeMusicFeedBinder. The adapter also tracks
 * the last non-music card: a layout listener reports that card's height to the binder, and
 * applyLastRowStretch lets callers lengthen a music row to fill the column. Cover images get a
 * height computed from pixel sizes in their URL, clamped to an aspect-ratio range chosen by an A/B
 * flag.
 */
package com.tormeria.howear.view.home.feedvideo

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.module.LoadMoreModule
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.HomeFeedMenuExtendInfo
import com.tormeria.common.burypoint.utils.BuryPointReport
import com.tormeria.common.common.constants.nativead.AdZoneConfigManager
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.aimusic.databinding.AimBlockHomeRecentBinding
import com.tormeria.feature.aimusic.databinding.AimBlockHomeRecoChipBinding
import com.tormeria.feature.aimusic.databinding.AimItemHomePlaylistCardBinding
import com.tormeria.feature.aimusic.databinding.AimItemHomeRecoSongsBinding
import com.tormeria.feature.wkvideo.databinding.AdapterHomeVideoItemBinding
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.adseye.view.AdsEyeNativeAdDataBind
import com.tormeria.howear.databinding.AdapterHomeFeedImageTextItemBinding
import com.tormeria.howear.databinding.AdapterHomeFeedVideoAdItemBinding
import com.tormeria.howear.databinding.AdapterHomeFeedVideoMenuItemBinding
import com.tormeria.howear.databinding.AdapterHomeFeedVideoWatchItemBinding
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity
import com.tormeria.howear.sigmobSDK.view.SigmobNativeAdDataBind
import com.tormeria.howear.taku.view.TakuNativeAdDataBind
import com.tormeria.howear.view.newui.ops.NewMIDJump

/**
 * The activity may be null, but the Dial branch of convert and the Sigmob helper dereference it
 * with !!, so it must be set whenever those items are bound.
 */
class HomeFeedVideoAdapter(
    private var activity: FragmentActivity?
) : BaseMultiAdapter<VideoFeedItem>(), LoadMoreModule {

    /**
     * Counts covers whose Glide load finished. While it is at most 4, covers load through Glide
     * with a completion listener; after that they go through ImageUtil. It is never reset, so the
     * limit applies once per adapter instance.
     */
    private var loadedImages = 0
    /**
     * Passed with !! to every ad binder, so it must be set before any ad item is bound.
     */
    private var adDisLikeListener: AdDisLikeListener? = null

    /**
     * When this is null, every music bind, stretch, reset and height report below is silently
     * skipped.
     */
    private var musicBinder: HomeMusicFeedBinder? = null

    /** 哪些 view 已挂了奇数槽 height 回报监听器（attach 时单挂，避免重复）。*/
    private val oddSlotLayoutListeners = mutableMapOf<View, View.OnLayoutChangeListener>()

    fun setMusicActionListener(listener: HomeMusicFeedBinder.ActionListener?) {
        // A null listener drops the binder entirely, which turns all music-row handling into
        // no-ops until a listener is set again.
        musicBinder = if (listener != null) HomeMusicFeedBinder(listener) else null
    }

    fun resetMusicExposure() {
        // Forwards to the binder; does nothing while no music listener is set.
        musicBinder?.resetExposure()
    }

    /** 找歌区块收起时调用 */
    fun onRecoCollapsed() {
        // Forwards to the binder; does nothing while no music listener is set.
        musicBinder?.onRecoCollapsed()
    }

    fun setAdDislikeListener(listener: AdDisLikeListener?) {
        // A null argument is ignored, so the previously set listener stays in place rather than
        // being cleared.
        listener?.let {
            adDisLikeListener = it
        }
    }

    init {
        // The keys 0–8 must equal each VideoFeedItem's itemType, because convert casts
        // holder.binding to the binding registered under that key. A mismatch throws
        // ClassCastException at bind time.
        addViewBinding(0, AdapterHomeVideoItemBinding::inflate)

        addViewBinding(1, AdapterHomeFeedVideoAdItemBinding::inflate)

        addViewBinding(2, AdapterHomeFeedVideoMenuItemBinding::inflate)

        addViewBinding(3, AdapterHomeFeedVideoWatchItemBinding::inflate)

        addViewBinding(4, AdapterHomeFeedImageTextItemBinding::inflate)

        addViewBinding(5, AimBlockHomeRecentBinding::inflate)
        addViewBinding(6, AimItemHomePlaylistCardBinding::inflate)
        addViewBinding(7, AimBlockHomeRecoChipBinding::inflate)
        addViewBinding(8, AimItemHomeRecoSongsBinding::inflate)
    }

    // 确定第 position 项使用哪个 item_type
    override fun getDefItemViewType(position: Int): Int {
        // The type comes straight from the item, so the subtype sealed into VideoFeedItem decides
        // both the inflated layout and the cast in convert.
        return getItem(position).itemType
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: VideoFeedItem) {
        // Runs before any content binding so that a holder reused from another position never
        // keeps a stale full-span setting.
        applyFullSpan(holder, item)
        // 打印当前位置和类型
        Log.d("FeedDebug", "Position=${holder.absoluteAdapterPosition}, ItemType=${item.javaClass.simpleName}")

        when (item) {
            is VideoFeedItem.Video ->
                handleVideoItem(holder.binding as AdapterHomeVideoItemBinding, item.data)

            is VideoFeedItem.Ad ->{
                AdZoneConfigManager.getSdkTypeForZone("feed_ad")

                // The build flavor's SDK type picks the ad path: AdsEye gets its own binder, and
                // every other value goes to the Taku binder.
                if(FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE){
                    handleAdsEyeAdItem(holder.binding as AdapterHomeFeedVideoAdItemBinding, item.data,holder)
                }else{
                    handleAdItem(holder.binding as AdapterHomeFeedVideoAdItemBinding, item.data,holder)
                }
            }


            is VideoFeedItem.Menu ->
                handleMenuItem(holder.binding as AdapterHomeFeedVideoMenuItemBinding, item.data)

            is VideoFeedItem.Dial -> {
                // The dial card is sized to one column, the same width every other half-width card
                // uses.
                val binding = holder.binding as AdapterHomeFeedVideoWatchItemBinding
                val data = item.data
                val itemWidth = getItemWidth()
                DialCardBindView.bindWatchView(
                    binding, data, itemWidth, context, activity!!
                )
            }

            is VideoFeedItem.ImageText ->
                handleImageTextItem(holder.binding as AdapterHomeFeedImageTextItemBinding, item.data)

            is VideoFeedItem.MusicRecent ->
                (holder.binding as AimBlockHomeRecentBinding).let { musicBinder?.bindRecent(it, item) }
            is VideoFeedItem.MusicPlaylist ->
                (holder.binding as AimItemHomePlaylistCardBinding).let { musicBinder?.bindPlaylist(it, item, getItemWidth()) }
            is VideoFeedItem.MusicRecoChip ->
                (holder.binding as AimBlockHomeRecoChipBinding).let { musicBinder?.bindRecoChip(it, item) }
            is VideoFeedItem.MusicRecoPlaylists ->
                (holder.binding as AimItemHomeRecoSongsBinding).let { musicBinder?.bindRecoPlaylists(it, item) }
        }
    }

    // 局部刷新：payload=PAYLOAD_RECO_EXPAND 时只更新找歌块的展开状态，其余情况走完整绑定
    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: VideoFeedItem,
        payloads: List<Any>
    ) {
        // Span is reapplied on partial refreshes too, because a payload bind can reach a holder
        // whose layout params were never set up by a full bind.
        applyFullSpan(holder, item)
        // Only a reco-chip item that carries the expand payload takes the light path. Any other
        // payload, or no payload, falls through to a full rebind.
        if (item is VideoFeedItem.MusicRecoChip && payloads.any { it == PAYLOAD_RECO_EXPAND }) {
            (holder.binding as? AimBlockHomeRecoChipBinding)?.let {
                musicBinder?.updateRecoChipExpanded(it, item.expanded)
            }
        } else {
            convert(holder, item)
        }
    }

    private fun applyFullSpan(holder: BaseViewHolder<ViewBinding>, item: VideoFeedItem) {
        // Only the recommended-playlists block spans both columns. Every other item is forced back
        // to a single column.
        val shouldFullSpan = item is VideoFeedItem.MusicRecoPlaylists
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        val staggeredParams = layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Params are mutated in place when they already have the staggered type, which avoids
        // allocating a new object on every bind.
        if (staggeredParams != null) {
            staggeredParams.isFullSpan = shouldFullSpan
            return
        }
        when (layoutParams) {
            is ViewGroup.MarginLayoutParams -> StaggeredGridLayoutManager.LayoutParams(layoutParams).also {
                it.isFullSpan = shouldFullSpan
                itemView.layoutParams = it
            }

            // A view with no params yet gets full-width, wrap-content staggered params so the span
            // flag has somewhere to live.
            null -> StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ).also {
                it.isFullSpan = shouldFullSpan
                itemView.layoutParams = it
            }

            else -> StaggeredGridLayoutManager.LayoutParams(layoutParams).also {
                it.isFullSpan = shouldFullSpan
                itemView.layoutParams = it
            }
        }
    }

    // ── 奇数槽处理 ───────────────────────────────────────────────────────────
    // 给列表中最后一个非音乐条目挂高度监听，并上报其当前高度
    fun refreshOddSlotAnchor() {
        // If reading recyclerView throws, the lookup fails quietly and nothing is anchored.
        val rv = runCatching { recyclerView }.getOrNull() ?: return
        // The anchor is the last non-music item. For example, with the types [Video, Ad,
        // MusicRecent, MusicPlaylist] it is index 1.
        val lastPos = data.indexOfLast { !it.isMusicItem() }
        if (lastPos < 0) return   // 列表全是音乐条目
        // A null holder means the anchor is not currently laid out. In that case
        // onViewAttachedToWindow attaches the listener once the anchor appears.
        val holder = rv.findViewHolderForAdapterPosition(lastPos) ?: return
        attachOddSlotHeightListener(holder.itemView)
        val h = holder.itemView.height
        // A zero height means the view has not been measured yet, so the report is left to the
        // layout listener.
        if (h > 0) musicBinder?.reportLastCardHeight(lastPos, h)
    }

    // feed 单列宽度
    fun feedColumnWidth(): Int = getItemWidth()

    /** 给指定位置的音乐条目补底部拉伸高度 */
    fun applyLastRowStretch(position: Int, extraPx: Int) {
        // Silently does nothing when the list is not attached or the target position has no live
        // holder.
        val rv = runCatching { recyclerView }.getOrNull() ?: return
        val holder = rv.findViewHolderForAdapterPosition(position) as? BaseViewHolder<ViewBinding>
            ?: return
        // getOrNull keeps an out-of-range position from throwing. It then matches no music type
        // and the method returns.
        val pos1 = data.getOrNull(position)
        if (pos1 is VideoFeedItem.MusicRecoChip) {
            // The reco chip is stretched through its own binding, while the recent block and
            // playlist cards are stretched on the item view itself.
            val binding = holder.binding as? AimBlockHomeRecoChipBinding ?: return
            musicBinder?.stretchRecoChip(binding, extraPx)
        } else if (pos1 is VideoFeedItem.MusicRecent) {
            musicBinder?.stretchItemBottom(holder.itemView, extraPx)
        } else if (pos1 is VideoFeedItem.MusicPlaylist) {
            // 已有强制高度的歌单卡不再拉伸
            if (pos1.forcedHeightPx > 0) return
            musicBinder?.stretchItemBottom(holder.itemView, extraPx)
        } else return
        // The stretch only changes sizes, so a layout pass is requested to apply it. Positions
        // that matched no music type return earlier and skip this.
        holder.itemView.requestLayout()
    }

    // 挂单个奇数孤儿 view 的高度自上报监听（幂等：已挂过跳过）
    private fun attachOddSlotHeightListener(v: View) {
        // The map keyed by view makes repeated attach calls for the same view a no-op, so a view
        // never reports twice per layout.
        if (v in oddSlotLayoutListeners) return
        val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val rv = view.parent as? RecyclerView ?: return@OnLayoutChangeListener
            val adapterPos = rv.getChildAdapterPosition(view)
            // Layouts of a view that was removed or is still pending yield NO_POSITION, and those
            // are not reported.
            if (adapterPos == RecyclerView.NO_POSITION) return@OnLayoutChangeListener
            val h = view.height
            if (h > 0) musicBinder?.reportLastCardHeight(adapterPos, h)
        }
        // The listener is stored so that detachOddSlotHeightListener can later remove exactly this
        // instance.
        oddSlotLayoutListeners[v] = listener
        v.addOnLayoutChangeListener(listener)
    }

    private fun detachOddSlotHeightListener(v: View) {
        // Removing the map entry also releases the adapter's reference to the view. Calling this
        // for a view without a listener does nothing.
        oddSlotLayoutListeners.remove(v)?.let { v.removeOnLayoutChangeListener(it) }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ViewBinding>) {
        super.onViewAttachedToWindow(holder)
        // Attach can happen before the binding position is resolved, and in that case the view is
        // left untouched.
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return

        data.getOrNull(pos) ?: return
        // The anchor index is recomputed on each attach because inserts and removals shift which
        // item is last.
        val lastPos = data.indexOfLast { !it.isMusicItem() }
        // 只有最后一个非音乐条目挂高度监听，其余解除
        if (pos == lastPos && lastPos >= 0) {
            attachOddSlotHeightListener(holder.itemView)
            val h = holder.itemView.height
            // This reports an already measured height right away, so the binder need not wait for
            // the next layout change.
            if (h > 0) musicBinder?.reportLastCardHeight(pos, h)
        } else {
            // A recycled view that used to be the anchor loses its listener here, so it stops
            // reporting for a position that is no longer last.
            detachOddSlotHeightListener(holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ViewBinding>) {
        // Listeners are removed before the base call so that detached views do not keep reporting
        // or stay referenced by the map.
        detachOddSlotHeightListener(holder.itemView)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder<ViewBinding>) {
        // The music binder resets playlist-card and reco-chip bindings before the holder is reused
        // for another position.
        when (val binding = holder.binding) {
            is AimItemHomePlaylistCardBinding ->
                musicBinder?.resetPlaylistLayout(binding)
            is AimBlockHomeRecoChipBinding ->
                musicBinder?.restoreRecoChipNatural(binding)
            else -> Unit
        }
        // Recycling detaches again because a view can be recycled without a detach callback for
        // its listener.
        detachOddSlotHeightListener(holder.itemView)
        super.onViewRecycled(holder)
    }

    // ── 内部辅助 ─────────────────────────────────────────────────────────────

    private fun handleSigmobAdItem(
        binding: AdapterHomeFeedVideoAdItemBinding,
        item: VideoEntity,
        holder: BaseViewHolder<ViewBinding>,
    ) {
        // 1. SIGMOB 广告容器显示
        binding.cardViewHomeFeedVideoAd.isVisible = true
        binding.cardViewHomeFeedVideoAd.removeAllViews()

        // The Taku-style containers are hidden so that only the Sigmob card container is visible.
        binding.viewHomeFeedVideoAd.isVisible = false
        binding.layoutHomeFeedBg.isVisible = false
        binding.layoutHomeFeedVideoAdContainer.isVisible = false

        // 2. 隐藏Taku 广告相关UI，重置文本
        binding.tvHomeFeedVideoAdDomain.text = ""
        binding.tvHomeFeedVideoAdFrom.text = ""
        binding.tvHomeFeedVideoAdWarning.text = ""
        binding.tvHomeFeedVideoAdCta.text = ""
        binding.ivClose.isVisible = false  // Sigmob 无需关闭按钮

        // 3. 计算宽度并绑定 SIGMOB 数据
        val itemWidth = getItemWidth()
        // The adapter position is passed along with the views so the Sigmob binder can tie its
        // dislike callback to this row.
        SigmobNativeAdDataBind.bindSigmobAdView(
            binding = binding,
            videoEntity = item,
            itemWidth = itemWidth,
            context = context,
            activity = activity!!,
            adDisLikeListener = adDisLikeListener!!,
            itemPosition = holder.absoluteAdapterPosition,
        )
    }

    private fun handleAdItem(
        binding: AdapterHomeFeedVideoAdItemBinding,
        item: VideoEntity,
        holder: BaseViewHolder<ViewBinding>,
    ) {
        // 1. 全局容器显示
        binding.viewHomeFeedVideoAd.isVisible = true

        // 2. 背景图片+自定义布局容器显示
        binding.layoutHomeFeedVideoAdContainer.isVisible = true
        // Both layouts are shown explicitly because a reused holder may carry hidden state from an
        // AdsEye bind, which hides other parts of the same layout.
        binding.layoutHomeFeedVideoAdContent.isVisible = true

        // 3. 广告封面显示
        binding.layoutHomeFeedBg.isVisible = true
        // 重置Taku 自定义原生容器
        binding.layoutHomeFeedBg.removeAllViews()
        // All three native containers are emptied so that views added by an earlier ad bound to
        // this holder do not stack up.
        binding.layoutHomeFeedVideoAdContent.removeAllViews()
        binding.layoutHomeFeedVideoAdIcon.removeAllViews()

        // 4. 统一重置所有 Taku 广告文本（避免复用残留）
        binding.tvHomeFeedVideoAdDomain.text = ""
        binding.tvHomeFeedVideoAdFrom.text = ""
        binding.tvHomeFeedVideoAdWarning.text = ""
        binding.tvHomeFeedVideoAdCta.text = ""
        binding.ivClose.isVisible = false

        // 5. 调用 Taku 广告绑定逻辑
        val itemWidth = getItemWidth()
        // The adapter position is handed to the Taku binder for its dislike callback.
        TakuNativeAdDataBind.bindTakuAdView(
            binding = binding,
            videoEntity = item,
            itemWidth = itemWidth,
            context = context,
            adDisLikeListener = adDisLikeListener!!,
            itemPosition = holder.absoluteAdapterPosition,
        )
    }
    private fun handleAdsEyeAdItem(
        binding: AdapterHomeFeedVideoAdItemBinding,
        item: VideoEntity,
        holder: BaseViewHolder<ViewBinding>,
    ) {
        // 1. 全局容器隐藏
        binding.viewHomeFeedVideoAd.isVisible = false

        // 2. 背景图片+自定义布局容器显示
        binding.layoutHomeFeedVideoAdContainer.isVisible = true
        binding.layoutHomeFeedVideoAdContent.isVisible = true

        // 3. 广告封面显示
        binding.layoutHomeFeedBg.isVisible = true
        // 重置自定义原生容器
        binding.layoutHomeFeedBg.removeAllViews()
        binding.layoutHomeFeedVideoAdContent.removeAllViews()
        binding.layoutHomeFeedVideoAdIcon.removeAllViews()

        // 4. 统一重置所有广告文本（避免复用残留）
        binding.tvHomeFeedVideoAdDomain.text = ""
        binding.tvHomeFeedVideoAdFrom.text = ""
        binding.tvHomeFeedVideoAdWarning.text = ""
        binding.tvHomeFeedVideoAdCta.text = ""
        binding.ivClose.isVisible = false

        // The AdsEye path hides the sign and icon image and leaves the icon layout INVISIBLE,
        // which keeps its space in the layout.
        binding.ivHomeFeedVideoAdSign.isVisible = false
        binding.layoutHomeFeedVideoAdIcon.isInvisible = true
        binding.ivHomeFeedVideoAdIcon.isVisible = false

        binding.viewHomeFeedVideoAd.isVisible = false
        // 5. 调用 AdsEye 广告绑定逻辑
        val itemWidth = getItemWidth()
        // Every reset above runs before this call, so the AdsEye binder starts from a cleared,
        // mostly hidden card.
        AdsEyeNativeAdDataBind.bindAdsEyeAdView(
            binding = binding,
            videoEntity = item,
            itemWidth = itemWidth,
            context = context,
            adDisLikeListener = adDisLikeListener!!,
            itemPosition = holder.absoluteAdapterPosition,
        )
    }
    private fun handleVideoItem(binding: AdapterHomeVideoItemBinding, item: VideoEntity) {
        // The cover height is set here from the URL before the image arrives, so the card keeps
        // its final size while loading.
        loadImageWithLimit(binding.ivBg, item.imageUrl)


        // Newlines are stripped and the result trimmed. A null or whitespace-only title hides the
        // text view instead of leaving an empty line.
        val title = item.categoryTitle?.replace("\n", "")?.trim() ?: ""
        if (title.isEmpty()) {
            binding.videoContent.isVisible = false
        } else {
            binding.videoContent.isVisible = true
            binding.videoContent.text = title
        }
        ImageUtil.load(binding.ivUserAvatar, item.categoryPushAvatar)
        binding.tvUserName.text = item.categoryPushName
    }

    private fun handleImageTextItem(binding: AdapterHomeFeedImageTextItemBinding, item: VideoEntity) {
        loadImageWithLimit(binding.ivImageTextCover, item.imageUrl)

        // A null image list counts as one image. For example, three images show "1/3" and the
        // badge is visible, while a null or empty list hides it.
        val imageCount = item.imageList?.size ?: 1
        binding.tvImageCount.text = "1/$imageCount"
        binding.tvImageCount.visibility = if (imageCount > 1) View.VISIBLE else View.GONE

        val title = item.categoryTitle?.replace("\n", "")?.trim() ?: ""
        if (title.isEmpty()) {
            binding.tvImageTextTitle.isVisible = false
        } else {
            binding.tvImageTextTitle.isVisible = true
            binding.tvImageTextTitle.text = title
        }
        ImageUtil.load(binding.ivImageTextAvatar, item.categoryPushAvatar)
        binding.tvImageTextUserName.text = item.categoryPushName
    }

    private fun getAdPosition(): String {
        return NorthStarABManager.getABTestValue("superAppXPageConfig/enableAdssigmob", "")
    }

    private fun handleMenuItem(binding: AdapterHomeFeedVideoMenuItemBinding, item: FeedMenuDomainEntity) {
        // An exposure event is posted on every bind, so scrolling away and back to a menu card
        // posts it again.
        val sourcePageId = BuryPointManager.sourcePageId
        val startTime = System.currentTimeMillis()
        val exposureExtendInfo = HomeFeedMenuExtendInfo(
            homePage_experiment_Id = item.experiment_Id,
            homePage_experiment_name = item.experiment_name,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )
        val extendJson = GsonFactory.getSingletonGson().toJson(exposureExtendInfo)
        BuryPointManager.postEvent(
            "exposure", "homPage_experiment_exposure", "homePage",
            sourcePageId, startTime, extendJson
        )

        // The cover load is skipped when the menu item has no image URL.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            loadImageWithLimit(binding.ivHomeFeedVideoMenuCover, item.imageUrl)
        }

        binding.tvHomeFeedVideoMenuTitle.apply {
            // Empty titles and descriptions are hidden with GONE, so the card collapses instead of
            // keeping blank lines.
            visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
            text = item.title
        }

        binding.tvHomeFeedVideoMenuDesc.apply {
            visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
            text = item.description
        }

        binding.root.setOnClickListener {
            // Clicks on a card without a jumpAction do nothing, and no click event is posted for
            // them.
            item.jumpAction?.let { jumpAction ->
                val sourcePageId = BuryPointManager.sourcePageId
                val startTime = System.currentTimeMillis()
                val exposureExtendInfo = HomeFeedMenuExtendInfo(
                    homePage_experiment_Id = item.experiment_Id,
                    homePage_experiment_name = item.experiment_name,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
                val extendJson = GsonFactory.getSingletonGson().toJson(exposureExtendInfo)
                BuryPointManager.postEvent(
                    "click", "homePage_experiment_click", "homePage",
                    sourcePageId, startTime, extendJson
                )
                // The click event is posted before the jump, so it is recorded even if the jump
                // leaves this screen.
                NewMIDJump.advJump(context, jumpAction)
            }
        }
    }

    // 按 url 文件名中的尺寸计算图片高度并加载
    private fun loadImageWithLimit(iv: ImageView, url: String) {
        // 先清空 Bitmap 避免复用残留，再加载新图
        iv.setImageBitmap(null)
        // The height is first reset to WRAP_CONTENT so that a size left from a previous bind never
        // stays in place.
        val layoutParams = iv.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        iv.layoutParams = layoutParams
        var width: Int = 0
        var height: Int = 0
        // A URL without "/" skips parsing and falls back to a square.
        if (url.isNotEmpty() && url.contains("/")) {
            val lastPart = url.split("/").lastOrNull() // 获取最后一部分: cover_1920_1080.png
            // Sizes are read from the segment before the first dot, split on underscores into
            // exactly three parts. For example, ".../cover_1920_1080.png" gives 1920 by 1080,
            // while a name with two or four parts falls back.
            val fileName = lastPart?.split(".")?.firstOrNull() // 移除扩展名: cover_1920_1080
            val parts = fileName?.split("_")
            if (parts?.size == 3) {
                width = NumberUtils.parseInt(parts[1])
                height = NumberUtils.parseInt(parts[2])
            }
        }
        // If either parsed size is 0, the image is treated as square at column width, and square
        // sits inside both ratio ranges.
        if (width == 0 || height == 0) {
            width = getItemWidth()
            height = getItemWidth()
        }
        // The computed height uses the size of the centre crop window, not the raw image. For
        // example, with the flag off, 1920 by 1080 is cropped to 1440 by 1080.
        val cropDimensions = calculateCropDimensions(width, height)
        val newHeight = calculateNewHeight(
            cropDimensions.endX - cropDimensions.startX,
            cropDimensions.endY - cropDimensions.startY,
            getItemWidth()
        )
        val newLayoutParams = iv.layoutParams
        newLayoutParams.height = newHeight
        iv.layoutParams = newLayoutParams

        // The Glide path with a listener is used while the success counter is at most 4. Loads
        // started before the fifth success all take this path.
        if (loadedImages <= 4) {
            Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide handle the failure in its normal way.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false after counting lets Glide still place the drawable into
                        // the ImageView.
                        onImageLoaded()
                        return false
                    }
                }).into(iv)

        } else {
            ImageUtil.load(iv, url)
        }
    }

    private fun calculateNewHeight(
        originalWidth: Int,
        originalHeight: Int,
        fixedWidth: Int,
    ): Int {
        // The height scales the column width by the crop's height-to-width ratio. For example, a
        // 1440 by 1080 crop at a width of 500 gives 500 × 0.75 = 375.
        val aspectRatio: Float = originalHeight.toFloat() / originalWidth
        return (fixedWidth * aspectRatio).toInt()
    }

    /**
     * 计算裁剪尺寸
     */
    private fun calculateCropDimensions(originalWidth: Int, originalHeight: Int): CropResult {
        // The A/B flag widens the allowed width-to-height range from 0.75–1.333 to 0.625–1.778.
        val maxAspectRatio: Float
        val minAspectRatio: Float
        if (getResizeABSwitch()) {
            maxAspectRatio = 16f / 9f
            minAspectRatio = 5f / 8f  // = 0.625
        } else {
            maxAspectRatio = 4f / 3f
            minAspectRatio = 3f / 4f  // = 0.75
        }
        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()
        // Images that are too wide keep their full height and lose equal strips on the left and
        // right.
        if (aspectRatio > maxAspectRatio) {
            val newWidth = (originalHeight * maxAspectRatio).toInt()
            val cropWidth = (originalWidth - newWidth) / 2
            return CropResult(
                aspectRatio = newWidth.toFloat() / originalHeight.toFloat(),
                startX = cropWidth,
                startY = 0,
                endX = cropWidth + newWidth,
                endY = originalHeight
            )
        } else if (aspectRatio < minAspectRatio) {
            // Images that are too tall keep their full width and lose equal strips at the top and
            // bottom. For example, 1000 by 2000 with the flag off gives a new height of 1333, a
            // top offset of 333 and an end of 1666.
            val newHeight = (originalWidth / minAspectRatio).toInt()
            val cropHeight = (originalHeight - newHeight) / 2
            return CropResult(
                aspectRatio = originalWidth.toFloat() / newHeight.toFloat(),
                startX = 0,
                startY = cropHeight,
                endX = originalWidth,
                endY = cropHeight + newHeight
            )
        } else {
            // Images inside the range are used uncropped.
            return CropResult(
                aspectRatio = aspectRatio,
                startX = 0,
                startY = 0,
                endX = originalWidth,
                endY = originalHeight
            )
        }
    }

    private fun getResizeABSwitch(): Boolean {
        // The flag is read and logged on every call, which means once per image load.
        val canResize = NorthStarABManager.getABTestBoolean(
            "superAppVideoPageConfig/biCardResize",
            false
        )
        CommonNetworkLogger.getInstance().print("RESIZE", "canResize = $canResize")
        return canResize
    }

    private fun getItemWidth(): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val padding = UIHelper.dp2px(8f) * 2  // 左右 Padding(各8dp)
        val itemSpacing = UIHelper.dp2px(4f)  // 条目间距(4dp)
        // The usable screen width minus both side paddings and one gap, halved into two columns.
        // For example, if dp2px gives 24 for 8dp and 12 for 4dp, a 1080px screen gives (1080 − 60)
        // / 2 = 510.
        return (screenWidth - (padding + itemSpacing)) / 2
    }

    private fun onImageLoaded() {
        // Counts only successful Glide loads. The images-loaded report fires once, at exactly the
        // fourth success.
        loadedImages++
        if (loadedImages == 4) {
            BuryPointReport.imagesLoadedBuryPointReport()
        }
    }

    // 裁剪结果
    data class CropResult(
        val aspectRatio: Float,
        val startX: Int,
        val startY: Int,
        val endX: Int,
        val endY: Int,
    )

    /**
     * The payload overload of convert compares incoming payloads against this value to pick its
     * light update path.
     */
    companion object {
        /** 推荐歌单展开/收起的局部刷新标记 */
        const val PAYLOAD_RECO_EXPAND = "payload_reco_expand"
    }

}
