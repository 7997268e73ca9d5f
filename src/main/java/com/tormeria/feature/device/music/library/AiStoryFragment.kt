/*
 * Builds an audio library page from four lists fetched through MusicLibraryViewModel: a banner
 * carousel, a three-column recommendation grid, a horizontal category strip and a vertical list of
 * grouped tracks. lazyLoadData sends the requests. The observers set up in addObserve pass each
 * LiveData result to a show method, which hides its section when the list is empty and binds it
 * otherwise. A banner click asks the view model for a track by id, and the reply comes back
 * through musicInfoLiveData to clickBannerPlay. refreshPlayState marks which bottom-list track is
 * currently playing.
 */
package com.tormeria.feature.device.music.library

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.MusicClassEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryListEntity
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.device.databinding.FragmentMusicTypeBinding
import com.tormeria.feature.device.music.library.adapter.MusicRecommendAdapter
import com.tormeria.feature.device.music.library.adapter.MusicTypeAdapter
import com.tormeria.feature.device.music.library.adapter.MusicTypeListAdapter
import com.tormeria.feature.device.viewModel.MusicLibraryViewModel
import com.tormeria.module.play.AudioPlayManager

/**
 * AI音频列表
 */
class AiStoryFragment : BaseFragment<MusicLibraryViewModel, FragmentMusicTypeBinding>() {

    /**
     * The "type" argument is passed to the class and bottom-list requests, the bottom adapter and
     * every More screen opened from here; with no arguments bundle it is 0.
     */
    private val type by lazy {
        arguments?.getInt("type") ?: 0
    }

    /**
     * Unlike the grid and category adapters, which are rebuilt on each result, this one adapter is
     * kept for the fragment's life so refreshPlayState can reach the bottom data currently shown.
     */
    private val mBottomAdapter by lazy { MusicTypeListAdapter(type) }

    override fun lazyLoadData() {
        super.lazyLoadData()
        LogUtils.i(TAG, "lazyLoadData")
        mViewModel.getMusicClass(type)
        // Recommendations are requested with the view model's aiStoryClass rather than type, and
        // the recommendation header's More button passes that same id on.
        mViewModel.geMusicRecommend(mViewModel.aiStoryClass)
        mViewModel.getMusicBottomData(type)
        mViewModel.getBannerAd(39)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.adLiveData.observe(this) { list ->
            showBanner(list)
        }
        mViewModel.musicRecommendData.observe(this) { list ->
            showCommendList(list)
        }
        mViewModel.musicClassLiveData.observe(this) { list ->
            showType(list)
        }
        mViewModel.musicBottomLiveData.observe(this) { list ->
            showBottomList(list)
        }
        // Emits after a banner click calls getMusicInfoById; a null result is only logged and
        // nothing plays.
        mViewModel.musicInfoLiveData.observe(this, { model ->
            if (model == null) {
                LogUtils.i(TAG, "musicInfoLiveData audio is null")
                return@observe
            }
            mViewModel.clickBannerPlay(model)
        })
    }

    private fun showBottomList(list: List<MusicLibraryListEntity>) {
        // A null or empty list hides the whole bottom list rather than leaving stale rows visible.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvContent.visibility = View.GONE
            return
        }
        mBinding.rvContent.visibility = View.VISIBLE
        val layout = LinearLayoutManager(context)
        layout.orientation = RecyclerView.VERTICAL
        mBinding.rvContent.layoutManager = layout
        mBinding.rvContent.adapter = mBottomAdapter
        mBottomAdapter.setList(list)
    }

    private fun showCommendList(list: List<MusicLibraryEntity>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvCommend.recommendParent.visibility = View.GONE
            return
        }
        mBinding.rvCommend.recommendParent.visibility = View.VISIBLE
        // A new adapter and grid are built on every emission, so item clicks always read the
        // latest recommendation list.
        val recommendAdapter = MusicRecommendAdapter(list)
        val layout = GridLayoutManager(context, 3)
        layout.orientation = RecyclerView.VERTICAL
        mBinding.rvCommend.rvRecommend.layoutManager = layout
        mBinding.rvCommend.rvRecommend.adapter = recommendAdapter
        mBinding.rvCommend.clMore.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id", mViewModel.aiStoryClass)
            bundle.putString("title", getString(R.string.music_library_recommend))
            bundle.putInt("type", type)
            activity?.let { Navigator.start(it, MusicLibraryMoreActivity::class.java, bundle) }
        }
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val playList = mViewModel.convertMusicList(recommendAdapter.data)
            AudioPlayManager.startPlay(playList, position, businessType = "BaiduAiAudioMgr")
        }
    }

    private fun showType(list: List<MusicClassEntity>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvCategory.visibility = View.GONE
            return
        }
        mBinding.rvCategory.visibility = View.VISIBLE
        val adapter = MusicTypeAdapter(list)
        val layout = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mBinding.rvCategory.layoutManager = layout
        mBinding.rvCategory.adapter = adapter
        // Each tap opens the More screen with the tapped item's musicClassify as id; the when
        // below only sends an analytics event for the four listed classify values, so any other
        // value opens the screen without an event.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            val model = adapter.data[position]
            bundle.putInt("id", model.musicClassify)
            bundle.putString("title", model.name)
            bundle.putInt("type", type)
            activity?.let { Navigator.start(it, MusicLibraryMoreActivity::class.java, bundle) }
            when (model.musicClassify) {
                13 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE1)
                }
                3 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE2)
                }
                4 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE3)
                }
                5 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE4)
                }
            }
        }
    }

    private fun showBanner(data: List<BannerAdModel>?) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
            return
        }
        mBinding.cardBanner.visibility = View.VISIBLE
        // Only image URLs go to the banner. Click positions still index the original data list,
        // which lines up because map keeps both order and length.
        val bannerList = data?.map { it.img } ?: emptyList()
        //设置图片集合
        mBinding.banner.setImages(bannerList) //设置图片加载器
            .setImageLoader(BannerGlideImageLoader()) //设置图片点击事件
            .setOnBannerListener { position ->
                LogUtils.i(TAG, "showBanner click")
                val model = data!![position]
                // Only jump type 9 is handled. Its extendInfo is parsed with toInt as a track id,
                // so a non-numeric value throws NumberFormatException.
                if (model.jumpVo.jumpType != 9) {
                    LogUtils.i(TAG, "BannerListener not support jumpType")
                    return@setOnBannerListener
                }
                mViewModel.getMusicInfoById(model.jumpVo.extendInfo.toInt())
            } //开始调用的方法，启动轮播图。
            .start()
    }

    override fun onStart() {
        super.onStart()
        // Auto-scrolling runs only between onStart and onStop, while the fragment is visible.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }

    fun refreshPlayState() {
        // Does nothing when the player has no current item.
        AudioPlayManager.getCurrentPlay()?.let {
            // Every isPlaying flag in every group is cleared first, so an old highlight disappears
            // even when the current track is not found below.
            for (item in mBottomAdapter.data) {
                for (item2 in item.aiMusicVOList) {
                    item2.isPlaying = false
                }
            }
            mBottomAdapter.notifyDataSetChanged()
            // The current item's ext JSON is read as a MusicLibraryEntity, and the null check
            // skips matching when it cannot be parsed.
            val musicAudio = GsonUtils.fromJson(it.ext, MusicLibraryEntity::class.java)
            if (musicAudio != null) {
                // The track is found in two steps, first the group by musicClassify and then the
                // item by id. For example, ext with musicClassify 3 and id 42 sets the flag only
                // on item 42 in group 3, and only if both exist.
                var bottomModel =
                    mBottomAdapter.data.firstOrNull { tt -> tt.musicClassify == musicAudio.musicClassify }
                bottomModel?.let { bottom ->
                    var listModel = bottom.aiMusicVOList.firstOrNull { it.id == musicAudio.id }
                    listModel?.let { list ->
                        list.isPlaying = AudioPlayManager.isPlaying()
                        LogUtils.i(TAG, "refreshPlayState playing ${AudioPlayManager.isPlaying()}")
                        mBottomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
