/*
 * Runs a keyword search for watch faces (dials), switching between a home view of hot words,
 * search history and an optional recommendation grid, and a three-column result grid. A keyword
 * from the intent, the edit box or a tapped tag is saved to history and sent to the view model.
 * The result observer switches to result mode and builds a fresh adapter. The back callback swaps
 * result mode for home mode or leaves the screen. An A/B flag decides whether recommendations
 * load, page on scroll and sit above history. History is a comma-joined string in CacheManager,
 * capped at ten entries.
 */
package com.tormeria.feature.device.dial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.android.flexbox.FlexboxLayout
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.feature.device.databinding.ActivityDialSearchBinding
import com.tormeria.feature.device.dial.adpater.SearchDialAdapter
import com.tormeria.feature.device.dial.adpater.SearchRecommendDialAdapter
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import org.json.JSONObject

class DialSearchActivity : BaseActivity<DialMarketViewModel, ActivityDialSearchBinding>() {
    /**
     * Optional device from the caller; when set it goes to every view-model load and to the detail
     * screen, and its mac replaces the current device mac there.
     */
    private var deviceModel: DeviceModel? = null

    companion object {
        /**
         * A non-empty keyword opens the screen directly in result mode, and back then closes it;
         * the device extra is added only when non-null, so initData's hasExtra check sees it as
         * absent.
         */
        fun start(activity: Activity, keyword: String = "", from: Int = 2, deviceModel: DeviceModel? = null) {
            val intent = Intent(activity, DialSearchActivity::class.java)
            intent.putExtra("keyword", keyword)
            intent.putExtra("from", from)
            if (deviceModel != null) {
                intent.putExtra("deviceModel", deviceModel)
            }
            activity.startActivity(intent)
        }
    }
    /**
     * Last committed search term; empty means home mode, and the result observer drops any
     * emission while it is empty.
     */
    private var keyword = ""
    private var from = 2
    /**
     * Set only when the screen opened with a keyword, so back from results finishes instead of
     * returning to the home view.
     */
    private var openedFromHomeTag = false
    private var needRefreshOnResume = false

    /**
     * Starts enabled; with results visible it clears the search and returns to home, unless opened
     * with a keyword; on the home view it hands back to the dispatcher.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            trackEvent("dialSearch_exit", "{\"keyword\":${JSONObject.quote(keyword)}}")

            if (mBinding.flSearchResult.visibility == View.VISIBLE) {
                if (openedFromHomeTag) {
                    // Disabled before finishing so no further back press reaches this handler
                    // while the activity closes.
                    isEnabled = false
                    finish()
                    return
                }

                // Clearing the keyword first makes late search results be ignored by the observer,
                // so they cannot flip the screen back into result mode.
                keyword = ""
                mBinding.etSearch.setText("")
                showHomeMode()
                showHistory()
            } else {
                // Without disabling itself, the re-dispatched press would land in this same
                // callback again and loop; showResultMode and showHomeMode turn it back on.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun initData() {
        super.initData()
        keyword = intent.getStringExtra("keyword") ?: ""
        from = intent.getIntExtra("from", 2)
        
        // 获取设备数据
        try {
            if (intent.hasExtra("deviceModel")) {
                // The safe cast yields null for an extra of another type, and any thrown exception
                // also leaves deviceModel null.
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel
            }
        } catch (e: Exception) {
            // 如果获取失败，保持为null
        }
    }

    override fun initViews() {
        trackEvent("dialSearch_enter")

        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.llSearchTop)
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Calls the handler directly, so the back arrow works even while the callback is disabled.
        mBinding.ivBack.setOnClickListener {
            backCallback.handleOnBackPressed()
        }

        mBinding.tvSearch.setOnClickListener {
            doSearch()
        }

        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else {
                false
            }
        }

        mBinding.rvSearchResult.layoutManager = GridLayoutManager(this, 3)

        // 根据 AB 结果调整历史区与热词区布局
        applySearchAdsAbLayout()

        if (searchAdsAbEnabled) {
            // 绑定搜索推荐列表
            mBinding.rvRecommend.layoutManager = GridLayoutManager(this, 3)
            mBinding.rvRecommend.adapter = recommendAdapter
            // position is zero-based in the adapter, so the tracked position adds one.
            recommendAdapter.onItemClick = { item, position ->
                // 埋点：搜索首页推荐项点击
                trackEvent(
                    "dialSearch_recommend_click",
                    "{\"dial_id\":${item.id},\"position\":${position + 1},\"from\":\"搜索推荐\"}"
                )
                jumpToDialDetail(item.id.toString(), DeviceDao.getCurrentDeviceMac(), 0)
            }
            // 首页向下滑动到底部附近时，加载更多推荐
            mBinding.svSearchHome.setOnScrollChangeListener(
                androidx.core.widget.NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                    if (scrollY > oldScrollY) {
                        val child = v.getChildAt(0) ?: return@OnScrollChangeListener
                        // Fires near the bottom: with a 1000 px viewport and 2500 px content,
                        // scrollY 1420 gives 2420 >= 2420 and loads more; every downward scroll
                        // event inside that band calls the view model again.
                        if (scrollY + v.height >= child.measuredHeight - 80) {
                            mViewModel.loadMoreSearchRecommend(deviceModel)
                        }
                    }
                }
            )
        }

        mBinding.ivDeleteHistory.setOnClickListener {
            showClearHistoryDialog()
        }

        // The built-in words fill the hot area at once; the hot-word observer replaces them
        // whenever the view model publishes a non-empty list.
        showHotTags()
        showHistory()
        mViewModel.setDefaultHotWords()

        // Relies on initData having already read the keyword and device extras.
        if (keyword.isNotEmpty()) {
            openedFromHomeTag = true
            mBinding.etSearch.setText(keyword)
            showResultMode()
        }
        // Called even when keyword is empty, with the same optional device.
        mViewModel.loadMatchedDials(deviceModel, keyword)
    }

    // AB：搜索首页推荐（上滑加载更多）
    private val searchAdsAbEnabled: Boolean by lazy { AbTestHelper.isBiaopanSearchAdsBiaopanEnabled }
    // 首页推荐曝光埋点：每次进入搜索只上报一次（仅 searchAdsAbEnabled 为 true 时触发）
    private var recommendExposed = false
    /**
     * Created once and reused; each recommendation emission replaces its content through submit.
     */
    private val recommendAdapter = SearchRecommendDialAdapter(mutableListOf())

    override fun addObserve() {
        super.addObserve()

        // Empty or null lists are ignored, so the current tags stay.
        mViewModel.hotSearchWordsLiveData.observe(this) { hotList ->
            if (!hotList.isNullOrEmpty()) {
                showHotTagsFromData(hotList.map { it.word })
            }
        }

        // Results fill the grid only while a keyword is set; the count in the exposure event is 0
        // for a null list.
        mViewModel.searchResultLiveData.observe(this) { dialList ->
            if (keyword.isEmpty()) return@observe
            showResultMode()
            trackEvent(
                "dialSearch_result_exposure",
                "{\"keyword\":${JSONObject.quote(keyword)},\"resultCount\":${dialList?.size ?: 0}}"
            )

            if (dialList.isNullOrEmpty()) {
                mBinding.rvSearchResult.visibility = View.GONE
                mBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mBinding.rvSearchResult.visibility = View.VISIBLE
                mBinding.tvEmpty.visibility = View.GONE
                // Types are changed on the models before they are handed to the adapter.
                refreshType(dialList)
                // A new adapter is built for every emission and replaces the old one instead of
                // updating it.
                val adapter = SearchDialAdapter(dialList.toMutableList()).apply {
                    onItemClick = { item, position ->
                        trackEvent(
                            "dialSearch_result_click",
                            "{\"keyword\":${JSONObject.quote(keyword)},\"dialId\":${item.id},\"dialName\":\"${item.name}\",\"position\":${position + 1}}"
                        )
                        jumpToDialDetail(item.id.toString(), DeviceDao.getCurrentDeviceMac(), 0)
                    }
                }
                mBinding.rvSearchResult.adapter = adapter
            }
        }

        if (searchAdsAbEnabled) {
            mViewModel.searchRecommendLiveData.observe(this) { result ->
                val list = result?.first ?: emptyList()
                // 不足 3 条时隐藏整个推荐区块
                if (list.size < 3) {
                    mBinding.llRecommendSection.visibility = View.GONE
                    return@observe
                }
                mBinding.llRecommendSection.visibility = View.VISIBLE
                // 取前 3 条 id 作为集合，连同列表一起交给适配器
                val guessSet = list.take(3).map { it.id }.toSet()
                recommendAdapter.submit(list, guessSet)

                // 仅在首页可见且首次有数据时上报一次曝光（position 1..n，page 固定 1）
                if (!recommendExposed && mBinding.svSearchHome.visibility == View.VISIBLE) {
                    recommendExposed = true
                    list.forEachIndexed { index, item ->
                        trackEvent(
                            "dialSearch_recommend_exposure",
                            "{\"dial_id\":${item.id},\"position\":${index + 1},\"page\":1}"
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据 AB 结果调整布局：
     * 搜索推荐关闭时，隐藏推荐区，历史区标题改为「搜索历史」，
     * 并把历史区移到热词区之后。
     */
    private fun applySearchAdsAbLayout() {
        // With recommendations enabled, the XML layout is used unchanged.
        if (searchAdsAbEnabled) return

        mBinding.llRecommendSection.visibility = View.GONE

        // 历史区标题改为「搜索历史」
        (mBinding.llHistoryHeader.getChildAt(0) as? android.widget.TextView)
            ?.setText(com.tormeria.commonui.R.string.dial_search_history_title)

        // If the parent is not a ViewGroup, the section stays hidden and retitled but the history
        // views are not moved.
        val parent = mBinding.tvHotTitle.parent as? ViewGroup ?: return
        // 历史区移到热词区之后
        parent.removeView(mBinding.llHistoryHeader)
        parent.removeView(mBinding.flHistoryTags)
        // The index is read after both removals, so the history views land right after the hot
        // tags; with children [header, tags, hotTitle, hotTags], hotIndex becomes 1 and history
        // goes to 2 and 3.
        val hotIndex = parent.indexOfChild(mBinding.flHotTags)
        parent.addView(mBinding.llHistoryHeader, hotIndex + 1)
        parent.addView(mBinding.flHistoryTags, hotIndex + 2)
    }

    private fun doSearch() {
        // The local shadows the field, hence the qualified assignments below.
        val keyword = mBinding.etSearch.text.toString().trim()
        // A blank query returns to the home view without a request or a history entry.
        if (keyword.isEmpty()) {
            this@DialSearchActivity.keyword = ""
            showHomeMode()
            return
        }
        this@DialSearchActivity.keyword = keyword
        saveHistory(keyword)
        showHistory()
        trackEvent("dialSearch_do", "{\"keyword\":${JSONObject.quote(keyword)}}")
        // The view stays as it is until the result observer receives data and calls
        // showResultMode.
        mViewModel.searchDial(keyword, 1, true, deviceModel)
        hideKeyboard()
    }

    private fun showResultMode() {
        mBinding.svSearchHome.visibility = View.GONE
        mBinding.flSearchResult.visibility = View.VISIBLE
        // Both mode switches re-enable the back callback, which disables itself before delegating
        // or finishing.
        backCallback.isEnabled = true
    }

    private fun showHomeMode() {
        mBinding.svSearchHome.visibility = View.VISIBLE
        mBinding.flSearchResult.visibility = View.GONE
        backCallback.isEnabled = true

        // AB 开启时：回到首页若推荐数据为空，重新加载推荐
        if (searchAdsAbEnabled && mViewModel.searchRecommendLiveData.value?.first.isNullOrEmpty()) {
            mViewModel.resetAndLoadSearchRecommend(deviceModel)
        }
    }

    private fun showHotTags() {
        showHotTagsFromData(
            listOf("粉色兔", "流行兔", "极简海浪", "机械齿轮", "国风", "简绿", "渐变数字", "运动数据", "炫彩")
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so the repeated search runs once per set flag.
        if (needRefreshOnResume && keyword.isNotEmpty()) {
            needRefreshOnResume = false
            showResultMode()
            mViewModel.searchDial(keyword, 1, true, deviceModel)
        }
    }

    private fun showHotTagsFromData(words: List<String>) {
        mBinding.flHotTags.removeAllViews()
        // Each tap does what doSearch does, but with the untrimmed word, and also moves the cursor
        // to the end of the text.
        words.forEach { word ->
            val tv = createTagView(word, true)
            tv.setOnClickListener {
                mBinding.etSearch.setText(word)
                mBinding.etSearch.setSelection(word.length)
                keyword = word
                saveHistory(word)
                showHistory()
                trackEvent("dialSearch_hot_click", "{\"keyword\":\"${word}\"}")
                mViewModel.searchDial(keyword, 1, true, deviceModel)
                hideKeyboard()
            }
            mBinding.flHotTags.addView(tv)
        }
    }

    /**
     * History is read from storage on every call and the tag views are rebuilt; the hot title's
     * top margin is dp_16 with no history and dp_24 with history.
     */
    private fun showHistory() {
        val history = getHistory()
        val hotTitleLayoutParams = mBinding.tvHotTitle.layoutParams as? ViewGroup.MarginLayoutParams
        if (history.isEmpty()) {
            mBinding.llHistoryHeader.visibility = View.GONE
            mBinding.flHistoryTags.visibility = View.GONE
            mBinding.flHistoryTags.removeAllViews()
            // Reassigning the layout params makes the changed margin take effect.
            hotTitleLayoutParams?.topMargin = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_16)
            mBinding.tvHotTitle.layoutParams = hotTitleLayoutParams
            return
        }

        hotTitleLayoutParams?.topMargin = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_24)
        mBinding.tvHotTitle.layoutParams = hotTitleLayoutParams
        mBinding.llHistoryHeader.visibility = View.VISIBLE
        mBinding.flHistoryTags.visibility = View.VISIBLE
        mBinding.flHistoryTags.removeAllViews()

        history.forEach { word ->
            val tv = createTagView(word, false)
            tv.setOnClickListener {
                mBinding.etSearch.setText(word)
                mBinding.etSearch.setSelection(word.length)
                keyword = word
                saveHistory(word)
                showHistory()
                trackEvent("dialSearch_history_click", "{\"keyword\":${JSONObject.quote(word)}}")
                mViewModel.searchDial(keyword, 1, true, deviceModel)
                hideKeyboard()
            }
            mBinding.flHistoryTags.addView(tv)
        }
    }

    private fun getHistory(): List<String> {
        val historyStr = CacheManager.getString("dial_search_history") ?: return emptyList()
        // Empty pieces are dropped, so the empty string saved by clearHistory reads as no history;
        // a keyword that contains a comma reads back as separate entries.
        return historyStr.split(",").filter { it.isNotEmpty() }
    }

    /**
     * Moves the word to the front without duplicates: [a, b, c] plus b gives [b, a, c]; with ten
     * entries, a new word drops the oldest.
     */
    private fun saveHistory(word: String) {
        val history = getHistory().toMutableList()
        history.remove(word)
        history.add(0, word)
        val newHistory = history.take(10)
        CacheManager.saveString("dial_search_history", newHistory.joinToString(","))
    }

    private fun clearHistory() {
        CacheManager.saveString("dial_search_history", "")
    }

    private fun showClearHistoryDialog() {
        // Declared before the builder so the click lambdas can capture it; it is assigned after
        // builder(), which happens before any click can occur.
        var dialog: BaseCommonDialog? = null
        val builder = BaseCommonDialog.Builder(this)
            .addContentViewRoot(com.tormeria.commonui.R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(true)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(com.tormeria.commonui.R.id.tv_title, getString(com.tormeria.commonui.R.string.tip89))
            .setTextContentTitle(com.tormeria.commonui.R.id.tv_tips, getString(com.tormeria.commonui.R.string.search_dialog_delete_all_content))
            .addViewOnclick(com.tormeria.commonui.R.id.iv_close) { dialog?.dismiss() }
            .addViewOnclick(com.tormeria.commonui.R.id.tv_dialog_cancel) { dialog?.dismiss() }
            .addViewOnclick(com.tormeria.commonui.R.id.tv_dialog_confirm) {
                trackEvent("dialSearch_history_clear")
                clearHistory()
                showHistory()
                dialog?.dismiss()
            }

        // Changes the confirm label through the builder's view before the dialog is built.
        builder.findView<TextView>(com.tormeria.commonui.R.id.tv_dialog_confirm)?.text = getString(com.tormeria.commonui.R.string.search_history_delete_all_btn)
        dialog = builder.builder()
        dialog?.show()
    }

    private fun createTagView(text: String, isHot: Boolean): TextView {
        return TextView(this).apply {
            // Only hot tags get the fire emoji prefix.
            this.text = if (isHot) "🔥 $text" else text
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 13f
            setTextColor(Color.parseColor("#333333"))
            setBackgroundResource(com.tormeria.feature.device.R.drawable.bg_search_tag)
            gravity = Gravity.CENTER
            val padH = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_14)
            val padV = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_8)
            setPadding(padH, padV, padH, padV)
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = resources.getDimensionPixelSize(com.tormeria.commonui.R.dimen.dp_4)
                // Leaves dp_4 above and below each tag and twice that to its right, with nothing
                // on the left.
                setMargins(0, margin, margin * 2, margin)
            }
        }
    }

    /**
     * The passed mac is replaced by the caller's device mac when a device is set; the target
     * screen is started by class name with from set to 6.
     */
    private fun jumpToDialDetail(dialId: String, mac: String, typeId: Int) {
        val bundle = Bundle()
        bundle.putString("id", dialId)
        bundle.putInt("from", 6)
        var realMac = mac
        if (deviceModel != null) {
            bundle.putSerializable("deviceModel", deviceModel)
            realMac = deviceModel!!.mac
        }
        bundle.putString("mac", realMac)
        val intent = Intent()
        intent.setClassName(this, "com.tormeria.feature.device.dial.DialInfoDetailForSearch")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * When the current device counts as a free-dial device, every model is set to type 1 in place;
     * otherwise types stay as received.
     */
    private fun refreshType(dialModelList: List<DialModel>) {
        val mac = DeviceDao.getCurrentDeviceMac()
        val isFreeDial = FreeDeviceDao.isFreeDial(mac)
        dialModelList.forEach { model ->
            if (isFreeDial) {
                model.type = 1
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search box's window token, so it works no matter which view has focus.
        imm.hideSoftInputFromWindow(mBinding.etSearch.windowToken, 0)
    }

    /**
     * Every event goes out with the type "click", this page id, the shared source page id and the
     * current time; extra is a hand-built JSON string, empty by default.
     */
    private fun trackEvent(actionName: String, extra: String = "") {
        BuryPointManager.postEvent(
            "click",
            actionName,
            "deviceModule_watch_home",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            extra
        )
    }
}
