/*
 * Shows one music style's songs. initViews reads the style id, name and song count from the
 * launching intent and fills the header. The view model's song and name streams then refresh the
 * list and header, and loadData asks the view model for the style. Scrolling near the end requests
 * more songs, and tapping a song or play-all opens the player with the adapter's list.
 */
package com.tormeria.feature.aimusic.ui.styledetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivityStyleDetailBinding
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.util.CoverUtils
import com.tormeria.feature.aimusic.vm.AiMusicStyleDetailViewModel
import com.tormeria.feature.aimusic.widget.SongAdapter

class AiMusicStyleDetailActivity :
    BaseActivity<AiMusicStyleDetailViewModel, AimActivityStyleDetailBinding>() {

    /**
     * Lazy, so the click callback, which passes the tapped list and index to the player, is built
     * on first use.
     */
    private val adapter by lazy {
        SongAdapter { list, i -> AiMusicNav.openPlayer(context, list, i) }
    }

    /**
     * Stays empty until initViews reads the intent, and loadData passes it to the view model, so
     * initViews must run before loadData.
     */
    private var styleId: String = ""
    private var styleName: String = ""

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)

        styleId = intent.getStringExtra("aim_styleId").orEmpty()
        styleName = intent.getStringExtra("aim_styleName").orEmpty()
        val songCount = intent.getIntExtra("aim_songCount", 0)

        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvStyleName.text = styleName
        mBinding.coverBox.setBackgroundResource(CoverUtils.gradientFor(styleId))
        mBinding.tvCoverInitial.text = CoverUtils.initial(styleName)
        mBinding.tvCount.text = getString(R.string.aim_song_count, songCount)

        mBinding.rvSongs.layoutManager = LinearLayoutManager(context)
        mBinding.rvSongs.adapter = adapter
        // Load the next page when scrolling down near the end of the list
        mBinding.rvSongs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count; upward moves and zero-offset callbacks return
                // early.
                if (dy <= 0) return
                val lm = rv.layoutManager as LinearLayoutManager
                val last = lm.findLastVisibleItemPosition()
                // With 20 items, a last visible position of 18 meets 20 - 2 and triggers a load,
                // so the next page is requested two rows before the end.
                if (last >= adapter.itemCount - 2) mViewModel.loadMore()
            }
        })

        mBinding.btnPlayAll.setOnClickListener {
            val current = adapter.currentList()
            // An empty list does nothing, so the player never opens without songs.
            if (current.isNotEmpty()) AiMusicNav.openPlayer(context, current, 0)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.songsLiveData.observe(this) { songs ->
            adapter.submit(songs)
            mBinding.btnPlayAll.text = getString(R.string.aim_play_all, songs.size)
        }
        // Blank names are skipped, so the name from the intent stays on screen.
        mViewModel.styleNameLiveData.observe(this) { name ->
            if (name.isNotBlank()) {
                styleName = name
                mBinding.tvStyleName.text = name
                mBinding.tvCoverInitial.text = CoverUtils.initial(name)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.init(styleId)
    }

}
