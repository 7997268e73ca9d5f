/*
 * Shows one artist's page. It reads the artist id from the launching intent, asks the view model
 * to load that artist, and renders the returned detail into the header, intro, song list and
 * similar-artist row. Songs are converted with the artist's brief and kept in currentSongs, which
 * the play-all button passes to AiMusicNav.openFeed. Tracking events record entry in loadData, one
 * exposure per rendered song, each song click, and exit with the time spent since enterTimeMs.
 */
package com.tormeria.feature.aimusic.ui.artist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivityArtistBinding
import com.tormeria.feature.aimusic.model.ArtistDetail
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.track.AiMusicTracker
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.util.CoverUtils
import com.tormeria.feature.aimusic.vm.AiMusicArtistViewModel
import com.tormeria.feature.aimusic.widget.ArtistBriefAdapter
import com.tormeria.feature.aimusic.widget.SongAdapter

/**
 * 歌手详情页：背景大图 + 昵称 + 简介 + 单曲列表 + 相似歌手推荐。
 * 点击歌曲进入推荐流。
 */
class AiMusicArtistActivity : BaseActivity<AiMusicArtistViewModel, AimActivityArtistBinding>() {

    /**
     * Stays 0 when the intent carries no artist id, and that 0 is still sent to the tracker and
     * the view model.
     */
    private var artistId: Int = 0
    private var enterTimeMs: Long = 0L
    /**
     * Empty until the first render, and play all does nothing while it is empty.
     */
    private var currentSongs: List<Song> = emptyList()

    private val songAdapter by lazy {
        // The adapter returns the whole queue and the tapped index. getOrNull keeps tracking from
        // throwing on an out-of-range index; in that case an empty id is reported, and openFeed
        // clamps the index anyway.
        SongAdapter { queue, index ->
            val song = queue.getOrNull(index)
            AiMusicTracker.artistClick(song?.musicId.orEmpty(), index)
            AiMusicNav.openFeed(context, queue, index)
        }
    }
    private val similarAdapter by lazy {
        // Tapping a similar artist opens another artist page, which loads by that artist's own id.
        ArtistBriefAdapter(true) { artist ->
            AiMusicNav.openArtist(context, artist.artistId)
        }
    }

    override fun initViews() {
        super.initViews()
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false) // 大图背景，状态栏白字
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.ivBack)

        artistId = intent.getIntExtra(AiMusicNav.KEY_ARTIST_ID, 0)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.btnPlayAll.setOnClickListener {
            if (currentSongs.isNotEmpty()) AiMusicNav.openFeed(context, currentSongs, 0)
        }

        mBinding.rvSongs.layoutManager = LinearLayoutManager(context)
        mBinding.rvSongs.adapter = songAdapter
        mBinding.rvSongs.isNestedScrollingEnabled = false

        mBinding.rvSimilar.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvSimilar.adapter = similarAdapter
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.detailLiveData.observe(this) { render(it) }
        mViewModel.errorLiveData.observe(this) {
            ToastUtils.showShort(getString(R.string.aim_load_fail))
        }
    }

    override fun loadData() {
        super.loadData()
        // Entry time is taken here, so the duration reported in onDestroy is measured from
        // loadData rather than from creation.
        enterTimeMs = System.currentTimeMillis()
        AiMusicTracker.artistEnter(artistId)
        mViewModel.load(artistId)
    }

    private fun render(detail: ArtistDetail) {
        mBinding.tvName.text = detail.displayName()
        mBinding.tvCount.text = "(${detail.songCount})"

        // 背景大图：背景优先，兜底头像
        CoverUtils.loadCoverWithFallback(
            mBinding.ivBackground,
            detail.backgroundPath,
            detail.imagePath
        )

        // 简介：气质 · 风格 · 性格
        val intro = listOfNotNull(
            detail.temperament?.takeIf { it.isNotBlank() },
            detail.musicStyle?.takeIf { it.isNotBlank() },
            detail.personality?.takeIf { it.isNotBlank() }
        ).joinToString("  ·  ")
        mBinding.tvIntro.text = intro
        // The row is hidden when all three fields are null or blank, because joinToString then
        // yields an empty string.
        mBinding.introRow.visibility = if (intro.isBlank()) View.GONE else View.VISIBLE

        // 单曲列表
        val brief = detail.toBrief()
        // Every song is converted with the same brief of this artist, so each queue entry passed
        // to the feed carries this artist's info.
        currentSongs = detail.songs.map { it.toSong(brief) }
        songAdapter.submit(currentSongs)
        mBinding.songCard.visibility = if (currentSongs.isEmpty()) View.GONE else View.VISIBLE
        // Sends one exposure event per song, with its list position, each time a detail is
        // rendered.
        currentSongs.forEachIndexed { idx, s -> AiMusicTracker.artistExposure(s.musicId, idx) }

        // 相似歌手
        val hasSimilar = detail.similarArtists.isNotEmpty()
        similarAdapter.submit(detail.similarArtists)
        // The title and the list are shown or hidden together, so an artist with no similar
        // artists leaves no empty header.
        mBinding.tvSimilarTitle.visibility = if (hasSimilar) View.VISIBLE else View.GONE
        mBinding.rvSimilar.visibility = if (hasSimilar) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the time on the page in milliseconds, counted from when loadData set
        // enterTimeMs.
        AiMusicTracker.artistExit(System.currentTimeMillis() - enterTimeMs)
    }
}
