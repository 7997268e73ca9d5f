/*
 * Runs a search screen that switches between an input page (history tags plus an optional
 * hot-search list) and a result fragment, all inside one activity. Every search route, whether the
 * search icon, the keyboard search key, a hot-search item, a history tag or the intent-driven
 * auto-search, ends in executeSearch, which fills the input, shows the result page and posts the
 * query on SearchHelper.searchEvent. The flags currentIsResultPage and hadSearch decide where Back
 * goes and which enter/exit events onResume, onPause and the page switches log. Hot-search entries
 * come from HotSearchEntryDao, and randomIndexManager picks the entry shown as the input hint.
 */
package com.tormeria.feature.wkvideo.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.HotSearchEntryDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.RandomIndexManager
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.ActivityMediaSearchHomeBinding
import com.tormeria.feature.wkvideo.search.history.MediaSearchHistoryComponent
import com.tormeria.feature.wkvideo.search.result.SearchResultFragment
import com.tormeria.feature.wkvideo.search.view.HotSearchListViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSearchHomeActivity : BaseActivity<BaseViewModel, ActivityMediaSearchHomeBinding>() {

    /**
     * Attached to the history container in initViews and detached in onDestroy.
     */
    private val historyComponent = MediaSearchHistoryComponent()

    /**
     * Added once and then shown or hidden through its view's visibility rather than replaced.
     */
    private val searchResultFragment = SearchResultFragment()

    override fun initViews() {
        super.initViews()
        // The A/B flag gates the hot-search list, the hint and the hint refresh in onBackPressed.
        hotSearchEnable = NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableSearchTrendAndGuide", false)
        sourcePageId = intent.getStringExtra("sourcePageId") ?: ""
        if (hotSearchEnable) {
            queryText = intent.getStringExtra("hotSearchQuery")
            initHotSearchData()
        }
        // The runnable runs after initViews returns, so every listener below is set by then. With
        // a null hotSearchQuery the text becomes empty and onSearchBtnClick falls back to the
        // hint.
        mBinding.inputEt.postDelayed({
            if (intent.getBooleanExtra("hotSearchAction", false)) {
                mBinding.inputEt.setText(intent.getStringExtra("hotSearchQuery"))
                onSearchBtnClick()
            }
        }, 200)
        // Posting defers the focus request and the keyboard until after initViews returns.
        mBinding.inputEt.post { showSoftKeyBoard(mBinding.inputEt) }

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_result_container, searchResultFragment)
            .commitAllowingStateLoss()

        historyComponent.attach(mBinding.searchHistoryContainer)
        // Action 0 dismisses the keyboard, action 1 carries the tapped history tag
        historyComponent.setOnClickListener { actionType, _, data ->
            when (actionType) {
                0 -> {
                    hideSoftKeyBoard(mBinding.inputEt)
                    mBinding.inputEt.clearFocus()
                }

                1 -> {
                    // Data that is not a String is ignored.
                    executeSearch(data as? String ?: return@setOnClickListener)
                }
            }
        }

        mBinding.back.setOnClickListener {
            onBackPressed()
        }

        mBinding.searchIcon.setOnClickListener {
            onSearchBtnClick()
        }

        // Clearing the input also returns to the input page and reopens the keyboard.
        mBinding.inputCancelIv.setOnClickListener {
            mBinding.inputEt.setText("")
            showSoftKeyBoard(mBinding.inputEt)
            showSearchingPage()
        }

        // Gaining focus switches back to the input page, including from the result page.
        mBinding.inputEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSearchingPage()
            }
        }
        mBinding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    mBinding.inputCancelIv.isVisible = false
                } else {
                    mBinding.inputCancelIv.isVisible = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mBinding.inputEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Other actions return false, so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchBtnClick()
                    return true
                }
                return false
            }
        })
        resetStatusViewHeight()
        SearchLogReport.oldReportEventLog("enterSearchPage", "", "7777")
    }

    /**
     * False unless the A/B flag is on.
     */
    private var hotSearchEnable = false
    private var queryText: String? = null
    /**
     * Sent with searchInput_enter. After the first showSearchingPage it becomes "searchResult".
     */
    private var sourcePageId: String? = null

    private fun initHotSearchData() {
        initHotSearchListView()
        // Defaults to -1 when the launching intent has no index.
        val showPosition = intent.getIntExtra("hotSearchQueryIndex", -1)
        // With no query passed in, a random cached entry supplies the hint. Otherwise the passed
        // query is the hint and its index goes to randomIndexManager.showPosition.
        if (queryText.isNullOrEmpty()) {
            lifecycleScope.launch {
                val hotSearchEntrys = HotSearchEntryDao.getHotSearchEntrys()
                // An empty list gives a randomMaxNumber of -1.
                randomIndexManager.randomMaxNumber = hotSearchEntrys.size - 1
                val randomHotSearch = withContext(Dispatchers.IO) {
                    HotSearchEntryDao.getRandomHotSearchEntry(randomIndexManager.getRandomShowPosition())
                }
                // A null entry leaves the hint null.
                mBinding.inputEt.hint = randomHotSearch?.title
            }
        } else {
            mBinding.inputEt.hint = queryText
            randomIndexManager.showPosition = showPosition
        }
    }

    /**
     * Loads entries on IO, then builds the rows on the lifecycle scope. For example, 3 entries add
     * item, spacer, item, spacer, item, which is 5 children.
     */
    private fun initHotSearchListView() = lifecycleScope.launch {
        val data = withContext(Dispatchers.IO) {
            HotSearchEntryDao.getHotSearchEntrys()
        }
        // A null or empty result hides both the list and its header.
        if (data.isNullOrEmpty()) {
            mBinding.hotSearchList.isVisible = false
            mBinding.hotSearchTabText.isVisible = false
            return@launch
        }
        randomIndexManager.randomMaxNumber = data.size - 1
        mBinding.hotSearchList.isVisible = true
        mBinding.hotSearchTabText.isVisible = true
        data.forEachIndexed { index, hotSearchEntry ->
            val item = HotSearchListViewItem(this@MediaSearchHomeActivity)
            item.setData(hotSearchEntry)
            // A tap types the title and goes through onSearchBtnClick, so the entry is also added
            // to history.
            item.setOnClickListener {
                mBinding.inputEt.setText(item.mData?.title)
                onSearchBtnClick()
            }
            mBinding.hotSearchList.addView(item)
            if (index != data.size - 1) {
                val margin = View(this@MediaSearchHomeActivity)
                margin.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(8f))
                mBinding.hotSearchList.addView(margin)
            }
        }
    }

    private var statusBarHeight = 0
    /**
     * Cached in statusBarHeight after the first lookup of the platform dimen. A result of 0 falls
     * back to 25 dp.
     */
    private fun getStatusBarHeight(): Int {
        if (statusBarHeight == 0) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        if (statusBarHeight == 0) {
            statusBarHeight = SizeUtils.dp2px(25f)
        }
        return statusBarHeight
    }

    private fun resetStatusViewHeight() {
        // The placeholder keeps its height when it has no layout params.
        val layoutParams = mBinding.statusHolderView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = getStatusBarHeight()
            mBinding.statusHolderView.layoutParams = layoutParams
        }
    }

    private var hadSearch = false
    private var currentSearchContent = ""

    /**
     * An empty input falls back to the hint. For example, input "  " with hint "abc" searches
     * "abc". When both are empty, a toast is shown and nothing is searched.
     */
    private fun onSearchBtnClick() {
        var input = mBinding.inputEt.text.toString().trim()
        val hintText = mBinding.inputEt.getHint()
        if (input.isEmpty() && hintText != null && hintText.isNotEmpty()) {
            input = hintText.toString().trim()
        }
        if (input.isEmpty()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.search_history_empty_tip))
            return
        }
        // Only this path adds history. History-tag taps call executeSearch directly.
        historyComponent.addHistoryTag(input)
        executeSearch(input)
        SearchLogReport.oldReportEventLog("clickSearchButton", input, "7777")
    }

    private fun executeSearch(searchContent: String) {
        hadSearch = true
        mBinding.inputEt.setText(searchContent)
        // Moves the cursor to the end of the text just set.
        mBinding.inputEt.setSelection(mBinding.inputEt.text.length)
        currentSearchContent = searchContent
        showSearchResultPage()
        SearchHelper.searchEvent.post(searchContent)
    }

    /**
     * Set only when Back leaves the screen, so onPause skips the exit event that onBackPressed
     * logs itself.
     */
    private var lastPause = false
    private var currentIsResultPage = false
    private var randomIndexManager = RandomIndexManager()
    /**
     * The first onResume logs nothing. Later ones re-log the enter event of whichever page is
     * visible.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }
        if (currentIsResultPage) {
            SearchLogReport.newReportEventLog("searchResult_enter", "", currentSearchContent, "")
        } else {
            SearchLogReport.newReportEventLog("searchInput_enter", sourcePageId ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        if (lastPause) {
            return
        }
        if (currentIsResultPage) {
            SearchLogReport.newReportEventLog("searchResult_exit")
        } else {
            SearchLogReport.newReportEventLog("searchInput_exit")
        }
    }

    /**
     * Logs searchInput_enter with the current source, then sets the source to "searchResult" for
     * later enters. A result exit is also logged once any search has run.
     */
    private fun showSearchingPage() {
        currentIsResultPage = false
        mBinding.searchHistoryAndRedLayout.isVisible = true
        // The view is null until the fragment has created it, and then this line does nothing.
        searchResultFragment.view?.isVisible = false
        SearchLogReport.newReportEventLog("searchInput_enter", sourcePageId ?: "")
        sourcePageId = "searchResult"
        if (hadSearch) {
            SearchLogReport.newReportEventLog("searchResult_exit")
        }
    }

    /**
     * Hides the keyboard and history and shows the result fragment, logging the input exit before
     * the result enter.
     */
    private fun showSearchResultPage() {
        currentIsResultPage = true
        mBinding.inputEt.clearFocus()
        hideSoftKeyBoard(mBinding.inputEt)
        mBinding.searchHistoryAndRedLayout.isVisible = false
        searchResultFragment.view?.isVisible = true
        SearchLogReport.newReportEventLog("searchInput_exit")
        SearchLogReport.newReportEventLog("searchResult_enter", "", currentSearchContent, "")
    }

    private fun showSoftKeyBoard(view: View) {
        view.requestFocus()
        // Returns without showing the keyboard if the service is unavailable.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideSoftKeyBoard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
            // A view with no window token is not attached, so hiding is skipped.
            view.windowToken?.let {
                hideSoftInputFromWindow(
                    it,
                    0
                )
            }
        }
    }

    override fun onDestroy() {
        // Detaches the history component before the base class tears down.
        historyComponent.detach()
        super.onDestroy()
    }

    /**
     * On the result page, Back finishes a screen launched straight into a hot search. Otherwise it
     * returns to the input page and, with hot search on, clears the text and takes a new random
     * hint from the cached entries. From the input page it leaves the screen and logs the exit of
     * the last page.
     */
    override fun onBackPressed() {
        if (hadSearch && currentIsResultPage) {
            if (intent.getBooleanExtra("hotSearchAction", false)) {
                finish()
                return
            }
            currentIsResultPage = false
            showSearchingPage()
            if (hotSearchEnable) {
                val randomHotSearch =
                    HotSearchEntryDao.getRandomHotSearchEntryFromCache(randomIndexManager.getRandomShowPosition())
                mBinding.inputEt.hint = randomHotSearch?.title ?: ""
                mBinding.inputEt.setText("")
            }
        } else {
            lastPause = true
            super.onBackPressed()
            if (hadSearch) {
                SearchLogReport.newReportEventLog("searchResult_exit")
            } else SearchLogReport.newReportEventLog("searchInput_exit")
        }
    }
}
