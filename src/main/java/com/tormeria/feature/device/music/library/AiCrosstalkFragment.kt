/*
 * Renders a music-library category page with a banner, a horizontal strip of categories, a
 * three-column recommend grid and a vertical list of grouped tracks. lazyLoadData fires the
 * category, recommend, bottom-list and banner requests, and addObserve routes each LiveData result
 * to its matching show method. A banner click asks the view model for the track by id, and the
 * musicInfoLiveData observer then plays it. The bottom adapter is created once and reused, so
 * refreshPlayState can rewrite the playing flags on the same list the user sees. Banner
 * auto-scroll follows onStart and onStop.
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

class AiCrosstalkFragment : BaseFragment<MusicLibraryViewModel, FragmentMusicTypeBinding>() {

    /**
     * Read from the fragment arguments on first use; a missing bundle or key gives 0.
     */
    private val type: Int by lazy {
        arguments?.getInt("type") ?: 0
    }

    /**
     * A single instance is kept so that later data loads and refreshPlayState all work on the same
     * list.
     */
    private val mBottomAdapter: MusicTypeListAdapter by lazy {
        MusicTypeListAdapter(type)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getMusicClass(type)
        // Recommendations are requested by the view model's aiCrosstalkClass, not by the type
        // argument.
        mViewModel.geMusicRecommend(mViewModel.aiCrosstalkClass)
        mViewModel.getMusicBottomData(type)
        //请求banner数据
        mViewModel.getBannerAd(40)

    }


    override fun addObserve() {
        super.addObserve()

        mViewModel.adLiveData.observe(this) {
            showBanner(it)
        }
        mViewModel.musicRecommendData.observe(this) {
            showCommendList(it!!)
        }
        mViewModel.musicClassLiveData.observe(this) {
            showType(it!!)
        }
        mViewModel.musicBottomLiveData.observe(this) {
            showBottomList(it!!)
        }

        // The track loaded after a banner click arrives here; a null result is only logged and
        // nothing plays.
        mViewModel.musicInfoLiveData.observe(this) {
            if (it == null) {
                LogUtils.i(TAG, "musicInfoLiveData audio is null")
            } else {
                mViewModel.clickBannerPlay(it)
            }
        }
    }

    /**
     * An empty list hides the whole section. Otherwise the layout manager is set again on each
     * call, and setList replaces the shared adapter's data.
     */
    private fun showBottomList(list: List<MusicLibraryListEntity>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvContent.visibility = View.GONE
        } else {
            mBinding.rvContent.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            with(mBinding.rvContent) {
                setLayoutManager(layoutManager)
                adapter = mBottomAdapter
            }
            mBottomAdapter.setList(list)
        }
    }

    private fun showCommendList(list: List<MusicLibraryEntity>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvCommend.recommendParent.visibility = View.GONE
        } else {
            mBinding.rvCommend.recommendParent.visibility = View.VISIBLE
            // A new adapter is built on every emission, so the click listeners below capture this
            // list.
            var recommendAdapter = MusicRecommendAdapter(list)
            var layoutManager = GridLayoutManager(context, 3).apply {
                orientation = RecyclerView.VERTICAL
            }
            with(mBinding.rvCommend.rvRecommend) {
                setLayoutManager(layoutManager)
                adapter = recommendAdapter
            }
            // "More" opens the full listing for the same class id used to load the
            // recommendations, under the recommend title.
            mBinding.rvCommend.clMore.setOnClickListener {
                val bundle = Bundle().apply {
                    putInt("id", mViewModel.aiCrosstalkClass)
                    putString("title", getString(R.string.music_library_recommend))
                    putInt("type", type)
                }
                activity?.run {
                    Navigator.start(this, MusicLibraryMoreActivity::class.java, bundle)
                }
            }
            // The whole adapter list is converted and handed to the player, starting at the tapped
            // index, so playback can move on through the rest of the grid.
            recommendAdapter.setOnItemClickListener { _, _, position ->
                AudioPlayManager.startPlay(
                    mViewModel.convertMusicList(recommendAdapter.data as List<MusicLibraryEntity>),
                    position,
                    businessType = "BaiduAiAudioMgr"
                )
            }
        }

    }

    private fun showType(list: List<MusicClassEntity>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvCategory.visibility = View.GONE
        } else {
            mBinding.rvCategory.visibility = View.VISIBLE
            val typeAdapter = MusicTypeAdapter(list)
            var layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            mBinding.rvCategory.layoutManager = layoutManager
            mBinding.rvCategory.adapter = typeAdapter
            // A tap opens the listing for that category's musicClassify and name, then reports a
            // page event.
            typeAdapter.setOnItemClickListener { _, _, position ->
                val bundle = Bundle().apply {
                    val item = typeAdapter.data[position] as MusicClassEntity
                    putInt("id", item.musicClassify)
                    putString("title", item.name)
                    putInt("type", type)
                }
                activity?.run {
                    Navigator.start(this, MusicLibraryMoreActivity::class.java, bundle)
                }
                // Only classify values 7, 8, 6 and 14 report an event; any other value navigates
                // without one.
                when ((typeAdapter.data[position] as MusicClassEntity).musicClassify) {
                    7 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE7)
                    }

                    8 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE6)
                    }

                    6 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE8)
                    }

                    14 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE5)
                    }
                }
            }
        }
    }

    private fun showBanner(data: List<BannerAdModel>?) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
        } else {
            mBinding.cardBanner.visibility = View.VISIBLE
            // Images are collected in the same order as data, so the banner position the listener
            // receives indexes straight into data.
            val images = mutableListOf<String>()
            data?.forEach {
                images.add(it.img)
            }
            mBinding.banner.setImages(images).setImageLoader(BannerGlideImageLoader())
                .setOnBannerListener { position ->
                    LogUtils.i(TAG, "showBanner click")
                    val item = data!![position]
                    // 只处理音乐播放类型（9）的跳转
                    if (item.jumpVo.jumpType != 9) {
                        LogUtils.i(TAG, "BannerListener not support jumpType")
                        return@setOnBannerListener
                    }
                    // extendInfo must hold a decimal integer string, otherwise toInt throws; the
                    // result comes back through musicInfoLiveData.
                    mViewModel.getMusicInfoById(item.jumpVo.extendInfo.toInt())
                }.start()
        }
    }

    /**
     * 刷新最新的播放状态
     */
    fun refreshPlayState() {
        // If nothing is currently playing, the block is skipped and every existing flag is left as
        // it is.
        AudioPlayManager.getCurrentPlay()?.let { currentPlay ->
            //先把所有列表的播放状态置为 false
            mBottomAdapter.data.forEach { category ->
                category.aiMusicVOList.forEach { item ->
                    item.isPlaying = false
                }
            }
            // The list is redrawn after the reset, so even when no match is found below, every row
            // already shows as not playing.
            mBottomAdapter.notifyDataSetChanged()
            //找到当前对应的 item
            var targetItem: MusicLibraryEntity? =
                GsonUtils.fromJson(currentPlay.ext, MusicLibraryEntity::class.java)
            targetItem?.run {
                var targetCategory: MusicLibraryListEntity? =
                    null
                // The first category whose musicClassify equals the current track's is taken; for
                // example, a track with musicClassify 5 and id 42 picks the group with classify 5.
                for (category in mBottomAdapter.data) {
                    if (category.musicClassify == this.musicClassify) {
                        targetCategory = category
                        break
                    }
                }
                targetCategory?.let {
                    // This local shadows the outer targetItem, while `this` still refers to the
                    // parsed current track from run.
                    var targetItem: MusicLibraryEntity? = null
                    // Inside the chosen group, the first entry with the same id (42 in the
                    // example) is the row to mark.
                    for (item in it.aiMusicVOList) {
                        if (item.id == this.id) {
                            targetItem = item
                            break
                        }
                    }
                    targetItem?.let {
                        // The flag mirrors the player's real state, so a paused current track
                        // stays unmarked.
                        it.isPlaying = AudioPlayManager.isPlaying()
                        LogUtils.i(TAG, "refreshPlayState playing ${AudioPlayManager.isPlaying()}")
                        mBottomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Auto-scroll runs only while the fragment is visible and is stopped again in onStop.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }
}
