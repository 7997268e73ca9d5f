/*
 * Search screen with two panes: a default pane of past keywords and a result pane of matching
 * artists and songs. Submitting the search action or tapping a history keyword runs doSearch. It
 * drops blank queries, hides the keyboard and asks the view model to search. Results come back
 * through the LiveData observed in addObserve. Artists and songs each go to their own adapter.
 * updateEmpty shows the empty notice only when both adapters hold nothing. searchedLiveData
 * switches to result mode, and emptying the text field switches back to the default pane.
 */
package com.tormeria.feature.aimusic.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivitySearchBinding
import com.tormeria.feature.aimusic.model.ArtistBrief
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.vm.AiMusicSearchViewModel
import com.tormeria.feature.aimusic.widget.ArtistBriefAdapter
import com.tormeria.feature.aimusic.widget.SongAdapter

class AiMusicSearchActivity :
    BaseActivity<AiMusicSearchViewModel, AimActivitySearchBinding>() {

    /**
     * Created lazily, on first access from initViews; a tap passes the tapped artist's id to
     * AiMusicNav.openArtist.
     */
    private val artistAdapter by lazy {
        ArtistBriefAdapter {
            AiMusicNav.openArtist(context, it.artistId)
        }
    }
    private val resultAdapter by lazy {
        // A tap hands the whole song list plus the tapped index to openFeed, rather than just the
        // one song.
        SongAdapter { songs, index -> AiMusicNav.openFeed(context, songs, index) }
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvArtists.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvArtists.adapter = artistAdapter
        mBinding.rvResult.layoutManager = LinearLayoutManager(context)
        mBinding.rvResult.adapter = resultAdapter

        mBinding.tvClearHistory.setOnClickListener { mViewModel.clearHistory() }

        mBinding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action is consumed; any other action returns false, so the
                // default editor handling still runs.
                doSearch(v.text.toString())
                true
            } else false
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only an empty field returns to the default pane. Editing to other non-empty text
                // leaves the current pane showing until a search runs and searchedLiveData fires.
                if (s.isNullOrEmpty()) showDefaultMode()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.historyLiveData.observe(this) { renderHistory(it) }
        mViewModel.artistsLiveData.observe(this) { renderArtists(it) }
        mViewModel.songsLiveData.observe(this) { renderSongs(it) }
        // The emitted value is ignored; every emission switches to result mode.
        mViewModel.searchedLiveData.observe(this) { showResultMode() }
    }

    override fun loadData() {
        super.loadData()
        // The default pane is shown before the history request is made, so the screen opens on the
        // history pane.
        showDefaultMode()
        mViewModel.loadHistory()
    }

    private fun doSearch(query: String) {
        // A whitespace-only query is skipped, so the keyboard stays open and no search runs.
        if (query.isBlank()) return
        HideKeyboardUtils.hideKeyboard(this, mBinding.etSearch.windowToken)
        mViewModel.search(query)
    }

    private fun renderHistory(history: List<String>) {
        val flex = mBinding.flexHistory
        // The chips are rebuilt from scratch on each emission, and clearing the old ones first
        // keeps keywords from appearing twice.
        flex.removeAllViews()
        val hasHistory = history.isNotEmpty()
        mBinding.historyHeader.visibility = if (hasHistory) View.VISIBLE else View.GONE
        flex.visibility = if (hasHistory) View.VISIBLE else View.GONE

        val inflater = LayoutInflater.from(context)
        history.forEach { keyword ->
            val tv = inflater.inflate(R.layout.aim_item_keyword, flex, false) as TextView
            tv.text = keyword
            tv.setOnClickListener {
                // The keyword is non-empty, so setting it does not trigger the default-mode
                // switch. setSelection puts the cursor after the keyword.
                mBinding.etSearch.setText(keyword)
                mBinding.etSearch.setSelection(keyword.length)
                doSearch(keyword)
            }
            flex.addView(tv)
        }
    }

    private fun renderArtists(artists: List<ArtistBrief>) {
        val empty = artists.isEmpty()
        mBinding.tvArtistTitle.visibility = if (empty) View.GONE else View.VISIBLE
        mBinding.rvArtists.visibility = if (empty) View.GONE else View.VISIBLE
        artistAdapter.submit(artists)
        // Both render paths call this, so the notice reflects the two lists together. For example,
        // zero artists and three songs keeps it hidden, while zero of each shows it.
        updateEmpty()
    }

    private fun renderSongs(songs: List<Song>) {
        val empty = songs.isEmpty()
        mBinding.tvSongTitle.visibility = if (empty) View.GONE else View.VISIBLE
        resultAdapter.submit(songs)
        updateEmpty()
    }

    private fun updateEmpty() {
        val empty = artistAdapter.itemCount == 0 && resultAdapter.itemCount == 0
        mBinding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun showDefaultMode() {
        mBinding.scrollDefault.visibility = View.VISIBLE
        mBinding.scrollResult.visibility = View.GONE
    }

    private fun showResultMode() {
        // This pane switch is the exact reverse of showDefaultMode, so only one pane is ever
        // visible.
        mBinding.scrollDefault.visibility = View.GONE
        mBinding.scrollResult.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
