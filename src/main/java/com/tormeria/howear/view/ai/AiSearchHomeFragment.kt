/*
 * Runs the AI search home screen: a search box, a short list of hot-info items, and links to
 * history and hot-info pages. The view model supplies two streams, feature flags and hot-info
 * items, and the observers in addObserve turn them into the aiSearchStatus flag and the three-item
 * mHotInfoList. A submitted query opens the AI answer screen when aiSearchStatus is true and a
 * Google search page otherwise, then records a click event. A global layout listener detects the
 * soft keyboard from the window's visible frame and switches between a compact search layout and
 * the normal one. While the keyboard is up, the third hot item is taken out of the adapter.
 */
package com.tormeria.howear.view.ai

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.SearchClickExtendInfo
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.search.activity.AiSearchAnswer
import com.tormeria.feature.search.activity.AiSearchHistoryActivity
import com.tormeria.feature.search.activity.AiSearchHotInfoActivity
import com.tormeria.feature.search.activity.HotInfoDetailActivity
import com.tormeria.feature.search.activity.SearchBrowserActivity
import com.tormeria.feature.search.adapter.HotInfoItemAdapter
import com.tormeria.feature.search.view.CustomAiSearchToast
import com.tormeria.feature.search.view.CustomSmartRefreshLayout
import com.tormeria.howear.databinding.FragmentAiSearchHomeBinding

class AiSearchHomeFragment : BaseFragment<AiSearchHomeViewModel, FragmentAiSearchHomeBinding>() {

    /**
     * Starts false, so until the "ai_search" status arrives every query goes to the browser
     * search.
     */
    private var aiSearchStatus = false
    private var aiSearchHotInfoStatus = false
    /**
     * Lets the layout listener restore the layout only once, on the change from keyboard shown to
     * hidden, even though global layout events fire often.
     */
    private var isKeyboardVisible = false

    private val mAdapter: HotInfoItemAdapter by lazy { HotInfoItemAdapter() }

    /**
     * Holds the first three hot items, or nothing if fewer than three arrived; its third entry is
     * the one isRemoveLastHotInfo removes and restores.
     */
    private var mHotInfoList: MutableList<AiSearchHotInfoBean> = mutableListOf()

    private var sourcePageId = "aiSearchModule"
    /**
     * Generated once per fragment instance, so every search made here shares this id in both the
     * answer-screen bundle and the click event.
     */
    private var searchId = BuryPointManager.generateSessionId()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces whatever layout params the inflated root had, so the fragment fills its
        // container in both directions.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initViews() {
        initComponent()
    }

    private fun initComponent() {
        // The result comes back through aiSearchStatusLiveData, which is observed in addObserve.
        mViewModel.getAiSearchStatus()
        mBinding.llSearchHistory.setOnClickListener {
            Navigator.start(mContext, AiSearchHistoryActivity::class.java)

        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = mAdapter

        // Looks up the tapped item in the adapter's current data and passes its mobile URL with
        // this page's source id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as AiSearchHotInfoBean
            val hotInfoDetailUrl = item.mobileUrl

            val bundle = Bundle()
            bundle.putString("hotInfoDetailUrl", hotInfoDetailUrl)
            bundle.putString("sourcePageId", sourcePageId)
            Navigator.start(mContext, HotInfoDetailActivity::class.java, bundle)
        }

        // Pulling past the end refreshes hot info and opens the hot-info list with a slide-up
        // enter animation; mContext!! throws if the fragment has no context at that moment.
        mBinding.smartrefreshLl.setOnOverScrollJumpListener(object :
            CustomSmartRefreshLayout.OnOverScrollJumpListener {
            override fun onOverScrollJump() {
                // 执行跳转逻辑
                mViewModel.getSearchHomeHotInfo()


                val intent = Intent(mContext, AiSearchHotInfoActivity::class.java)
                // 自定义过渡动画
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    mContext,
                    R.anim.slide_bottom_in, // 进入动画
                    R.anim.fake_no_animation    // 退出动画
                )
                ActivityCompat.startActivity(mContext!!, intent, options.toBundle())
            }

        })

        mBinding.llAiSearchInformation.setOnClickListener {
            Navigator.start(mContext, AiSearchHotInfoActivity::class.java)
        }

        // The visible top field only forwards focus to the bottom input and requests the keyboard;
        // the keyboard's appearance then makes the layout listener switch layouts.
        mBinding.etAiSearch.setOnClickListener {
            mBinding.etAiSearchBottom.requestFocus()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 使软键盘显示
            imm.showSoftInput(mBinding.etAiSearchBottom, InputMethodManager.SHOW_IMPLICIT)
        }

        mBinding.etAiSearchBottom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is hidden only for empty text, and a null Editable leaves it
                // visible.
                if (s != null && s.length == 0) {
                    mBinding.ivClearText.visibility = View.GONE
                } else {
                    mBinding.ivClearText.visibility = View.VISIBLE
                }
            }

        })

        mBinding.ivClearText.setOnClickListener {
            mBinding.etAiSearchBottom.text?.clear()
        }

        // Only the search action is handled; other actions, and an empty query after its toast,
        // return false so the default handling still runs.
        mBinding.etAiSearchBottom.setOnEditorActionListener { v, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed first, so a query of only spaces counts as empty and shows the toast.
                val searchContent = mBinding.etAiSearchBottom.text.toString().trim()
                if (searchContent.isEmpty()) {
                    CustomAiSearchToast.show(mContext, getString(R.string.ai_search_content_empty_error))
                } else {
                    if (aiSearchStatus) {
                        val bundle = Bundle()
                        bundle.putString("aiSearchQuestion", searchContent)
                        bundle.putString("sourcePageId",sourcePageId)
                        bundle.putString("searchId",searchId)
                        Navigator.start(mContext, AiSearchAnswer::class.java, bundle)
                    } else {
                        // Navigation runs before the clear below, because searchJumpToBrowser
                        // reads the field again; clearing first would send an empty query.
                        searchJumpToBrowser()
                    }

                    // The click event carries JSON built from this searchId, the query text, and
                    // BuryPointManager's launch and session ids.
                    val searchClickExtendInfo = SearchClickExtendInfo(searchId,searchContent,BuryPointManager.launchId,BuryPointManager.sessionId)
                    BuryPointManager.postEvent("click","aiSearchModule_click","aiSearchModule",BuryPointManager.sourcePageId,System.currentTimeMillis(),Gson().toJson(searchClickExtendInfo))
                    mBinding.etAiSearchBottom.text?.clear()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The keyboard height is estimated as the root height minus the bottom of the
                // visible frame; for example, 2000 − 1200 = 800, which is greater than 1, so
                // compact mode is used.
                val rootHeight = mBinding.root.height
                val visibleFrame = Rect()
                mBinding.root.getWindowVisibleDisplayFrame(visibleFrame)
                val bottom: Int = rootHeight - visibleFrame.bottom
                if (bottom > 1) {
                    isKeyboardVisible = true
                    mBinding.llBlock2.visibility = View.VISIBLE
                    mBinding.llContent1.visibility = View.GONE
                    mBinding.llBlock.visibility = View.GONE
                    mBinding.llAiSearchInformation.visibility = View.GONE
                    mBinding.llAiSearchBox2.visibility = View.VISIBLE
                    mBinding.llAiSearchNewThree.visibility = View.GONE

                    val layoutParams = mBinding.llAiSearchBox2.layoutParams as ViewGroup.MarginLayoutParams
                    // The compact search box gets a negative top margin equal to the keyboard gap
                    // plus its own height; for example, 800 + 120 gives −920.
                    layoutParams.topMargin = -bottom - mBinding.llAiSearchBox2.height
                    mBinding.llAiSearchBox2.layoutParams = layoutParams
                    isRemoveLastHotInfo(true)

                } else {
                    // Only the shown-to-hidden change restores the margin and the third hot item;
                    // llContent1 and the information block come back only through the back button.
                    if (isKeyboardVisible) {
                        isKeyboardVisible = false
                        mBinding.llBlock2.visibility = View.VISIBLE
                        mBinding.llAiSearchNewThree.visibility = View.VISIBLE

                        val layoutParams = mBinding.llAiSearchBox2.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = 0
                        mBinding.llAiSearchBox2.layoutParams = layoutParams
                        isRemoveLastHotInfo(false)
                    }
                }
            }
        })

        // If the keyboard is open, back only hides it and lets the layout listener restore the
        // margin; otherwise it returns to the full home layout and empties the input.
        mBinding.tvAiSearchBack.setOnClickListener {
            val rootHeight = mBinding.root.height
            val visibleFrame = Rect()
            mBinding.root.getWindowVisibleDisplayFrame(visibleFrame)
            val bottom: Int = rootHeight - visibleFrame.bottom
            if (bottom > 1) {
                hideSoftKeyboard()
            } else {
                mBinding.llContent1.visibility = View.VISIBLE
                mBinding.llAiSearchInformation.visibility = View.VISIBLE
                mBinding.llBlock2.visibility = View.GONE
                mBinding.llAiSearchBox2.visibility = View.GONE
                mBinding.etAiSearchBottom.text?.clear()
            }
        }
    }

    private fun hideSoftKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the activity's focused view, so nothing is hidden when no view has
        // focus.
        val windowToken = requireActivity().currentFocus ?: return
        imm.hideSoftInputFromWindow(windowToken.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) // 隐藏键盘
    }

    override fun addObserve() {
        // Exactly the first three items are kept, and only when at least three arrive; for
        // example, 5 items keep indices 0–2, while 2 items leave the list and adapter empty.
        mViewModel.hotInfoLiveData.observe(this){
            mHotInfoList.clear()
            if (it.size >= 3) {
                mHotInfoList.add(it[0])
                mHotInfoList.add(it[1])
                mHotInfoList.add(it[2])
            }

            mAdapter.setList(mHotInfoList)
            mAdapter.notifyDataSetChanged()
        }

        mViewModel.aiSearchStatusLiveData.observe(this){
            // The first "ai_search_information" entry hides the new-list block and ends the whole
            // observer callback, so an "ai_search" entry after it in the same list is never
            // applied.
            it.forEach {status ->
                if (status.name == "ai_search") {
                    aiSearchStatus = status.status
                } else if (status.name == "ai_search_information") {
                    aiSearchHotInfoStatus = status.status
                    mBinding.llAiSearchNewList.visibility = View.GONE
                    return@observe
                }
            }
        }
    }

    /**
     * Works only when three items are held, and removes or appends the third item in the adapter's
     * data by value before refreshing the whole list.
     */
    fun isRemoveLastHotInfo(isRemove: Boolean) {
        if (mHotInfoList.size >= 3) {
            if (isRemove) {
                mAdapter.data.remove(mHotInfoList[2])
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.data.add(mHotInfoList[2])
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun searchJumpToBrowser() {
        // Uri.encode percent-escapes the raw field text, so "a b" becomes q=a%20b; this text is
        // not trimmed, unlike the check in the editor listener.
        val searchUrl = "https://www.google.com/search?q=${Uri.encode(mBinding.etAiSearchBottom.text.toString())}"
        val bundle = Bundle()
        bundle.putString("searchBrowserUrl",searchUrl)
        Navigator.start(mContext, SearchBrowserActivity::class.java, bundle)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
