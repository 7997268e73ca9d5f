/*
 * Builds a music library page with four sections: a banner carousel, a horizontal category strip,
 * a three-column recommendation grid and a vertical list of grouped songs. Each section is filled
 * from its own view-model LiveData. lazyLoadData sends the four requests, and addObserve sends
 * each result to a show method that hides its section when the list is empty. Category taps and
 * the recommendation "more" control open MusicLibraryMoreActivity with id, title and type extras.
 * A banner tap with jumpType 9 fetches a song, which comes back through musicInfoLiveData into
 * clickBannerPlay.
 */
package com.tormeria.feature.device.music.library

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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

class AiSongsFragment : BaseFragment<MusicLibraryViewModel, FragmentMusicTypeBinding>() {
    /**
     * Kept as a single instance across showBottomList calls so refreshPlayState can reach the list
     * it is showing. It reads type on first use, which in turn reads the arguments.
     */
    private val mBottomAdapter by lazy { MusicTypeListAdapter(type) }
    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getMusicClass(type)
        // The recommendation request is keyed by mViewModel.aiSongsClass, not by type. The "more"
        // link below sends the same id.
        mViewModel.geMusicRecommend(mViewModel.aiSongsClass)
        mViewModel.getMusicBottomData(type)
        // 38: banner ad position of the music library
        mViewModel.getBannerAd(38)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.adLiveData.observe(this) {
            showBanner(it)
        }
        mViewModel.musicRecommendData.observe(this) {
            showCommendList(it)
        }
        mViewModel.musicClassLiveData.observe(this) {
            showType(it)
        }
        mViewModel.musicBottomLiveData.observe(this) {
            showBottomList(it)
        }
        mViewModel.musicInfoLiveData.observe(this) {
            // A null song result is only logged, so nothing plays.
            if (it == null) {
                LogUtils.i(TAG, "musicInfoLiveData audio is null")
                return@observe
            }
            mViewModel.clickBannerPlay(it)
        }
    }

    /**
     * Every emission sets the layout manager and adapter again, then replaces the adapter's list.
     */
    private fun showBottomList(data: List<MusicLibraryListEntity>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvContent.visibility = View.GONE
            return
        }
        mBinding.rvContent.visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvContent.layoutManager = linearLayoutManager
        mBinding.rvContent.adapter = mBottomAdapter
        mBottomAdapter.setList(data)

    }

    private fun showCommendList(data: List<MusicLibraryEntity>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvCommend.recommendParent.visibility = View.GONE
            return
        }
        mBinding.rvCommend.recommendParent.visibility = View.VISIBLE
        // A new adapter is built for each emission. The item click reads adapter.data, so
        // positions always refer to the list now shown.
        val adapter = MusicRecommendAdapter(data)
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.rvCommend.rvRecommend.layoutManager = gridLayoutManager
        mBinding.rvCommend.rvRecommend.adapter = adapter
        mBinding.rvCommend.clMore.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id", mViewModel.aiSongsClass)
            bundle.putString("title", getString(R.string.music_library_recommend))
            bundle.putInt("type", type)
            activity?.let {
                Navigator.start(
                    it,
                    MusicLibraryMoreActivity::class.java,
                    bundle
                )
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val audioList = mViewModel.convertMusicList(adapter.data)
            // The tapped cell's position is the start index into the list converted from the whole
            // grid, so a tap on the third cell starts at index 2.
            AudioPlayManager.startPlay(audioList, position, businessType = "BaiduAiAudioMgr")
        }
    }


    private fun showType(data: List<MusicClassEntity>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvCategory.visibility = View.GONE
            return
        }
        mBinding.rvCategory.visibility = View.VISIBLE
        val typeAdapter = MusicTypeAdapter(data)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvCategory.layoutManager = layoutManager
        mBinding.rvCategory.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The extras are read from the tapped entry: its musicClassify becomes the id and its
            // name the title, while type passes through unchanged.
            val typeEntity = typeAdapter.data[position]
            bundle.putInt("id", typeEntity.musicClassify)
            bundle.putString("title", typeEntity.name)
            bundle.putInt("type", type)
            activity?.let {
                Navigator.start(
                    it,
                    MusicLibraryMoreActivity::class.java,
                    bundle
                )
            }
            // The analytics event is sent after navigation and only for classify values 0, 1, 2
            // and 12. Any other value sends no event.
            when (typeEntity.musicClassify) {
                0 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE10)
                }
                1 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE11)
                }
                2 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE12)
                }
                12 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.MUSIC_LIBRARY_TYPE9)
                }
                else -> {}
            }
        }
    }


    private fun showBanner(data: List<BannerAdModel>?) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
            return
        }
        mBinding.cardBanner.visibility = View.VISIBLE
        val bannerList = ArrayList<Any>()
        // Only the image fields go to the banner, in the same order as data. The click index
        // therefore indexes data directly.
        data?.forEach {
            bannerList.add(it.img)
        }
        mBinding.banner.setImages(bannerList)
            .setImageLoader(BannerGlideImageLoader())
            .setOnBannerListener {
                LogUtils.i(TAG, "showBanner click")
                // data is non-null here because the null or empty case returned early above.
                val bannerItem = data!![it]
                // Only jumpType 9 is handled. Its extendInfo is read as a numeric song id and
                // passed to getMusicInfoById, whose result arrives through musicInfoLiveData.
                if (bannerItem.jumpVo.jumpType != 9) {
                    LogUtils.i(TAG, "BannerListener not support jumpType")
                    return@setOnBannerListener
                }
                mViewModel.getMusicInfoById(bannerItem.jumpVo.extendInfo.toInt())
            }
            .start()
    }

    /**
     * Public hook that syncs playing flags in the bottom list with the player. It does nothing
     * when there is no current track.
     */
    fun refreshPlayState() {
        AudioPlayManager.getCurrentPlay()?.let { it ->
            mBottomAdapter.data.map { item ->
                item.aiMusicVOList.map {
                    it.isPlaying = false
                }
            }
            // Notifies straight after clearing, so stale highlights disappear even when the
            // current track is not found below.
            mBottomAdapter.notifyDataSetChanged()

            // The current track's ext JSON is parsed as a MusicLibraryEntity. Its musicClassify
            // picks the group, and its id picks the song inside that group.
            GsonUtils.fromJson(
                it.ext, MusicLibraryEntity::class.java
            )?.let {current ->
                mBottomAdapter.data.find { filter ->
                    filter.musicClassify == current.musicClassify
                }?.let {
                    it.aiMusicVOList.find { filter ->
                        filter.id == current.id
                    }?.let { item ->
                        item.isPlaying = AudioPlayManager.isPlaying()
                        LogUtils.i(
                            TAG, "refreshPlayState playing ${AudioPlayManager.isPlaying()}"
                        )
                        mBottomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Banner autoplay runs only between onStart and onStop.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }
}
