/*
 * Shows a streamed AI answer to one question taken from the intent, and lets the user stop it,
 * copy it, see its source sites, view history or ask a follow-up. initViews leads to startAnswer,
 * which registers chatCallback on a T2T search port and sends the question. The callback then
 * routes each event code to shared state: the conversation id, stage status (through
 * updateSearchStatus), source sites parsed into webList, and answer fragments appended to
 * stringBuilder. On END the answer and a history record are saved to the cache; on ERROR or code 3
 * a delayed runnable opens a browser search and closes the screen. onResume and onPause post enter
 * and exit analytics events.
 */
package com.tormeria.feature.search.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.AiSearchEnterExtendInfo
import com.tormeria.common.burypoint.AiSearchExitExtendInfo
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.SearchClickExtendInfo
import com.tormeria.common.network.entity.ai.AiSearchRequest
import com.tormeria.common.network.entity.ai.AiSearchText
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.adapter.AiSearchSourceAdapter
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.ActivityAiSearchAnswerBinding
import com.tormeria.feature.search.dialog.AiSearchResultHistoryDialog
import com.tormeria.feature.search.sse.SearchFactory
import com.tormeria.feature.search.sse.T2TSearchPort
import com.tormeria.feature.search.view.CustomAiSearchToast
import org.json.JSONObject

class AiSearchAnswer : BaseActivity<WKAiSearchViewModel, ActivityAiSearchAnswerBinding>() {

    /**
     * Created on first use, which is startAnswer during initViews; onDestroy calls destroy on the
     * same instance.
     */
    private val searchPort: T2TSearchPort by lazy { SearchFactory.createT2T() }

    /**
     * Holds only the delayed jump to the browser, so stopAnswer and onDestroy can cancel exactly
     * that runnable.
     */
    private val jumpHandler = Handler(Looper.getMainLooper())

    /**
     * Posted 2000 ms after code 3 or an ERROR end state; it opens the browser search and then
     * closes this screen.
     */
    private val jumpToBrowserRunnable = Runnable {
        searchJumpToBrowser()
        finish()
    }

    /**
     * Read once; startAnswer requires it to be non-null, and it is also the title, the saved
     * question and the browser query.
     */
    private val mQuestion: String? by lazy { intent.getStringExtra("aiSearchQuestion") }

    private val adapter: AiSearchSourceAdapter by lazy { AiSearchSourceAdapter() }

    /**
     * Collects every text fragment from code 101, so the view always shows the whole answer so far
     * and END saves the full text.
     */
    var stringBuilder: StringBuilder = StringBuilder()

    /**
     * Filled by code 104 events in arrival order; handed to the adapter when the RECALL stage
     * succeeds and saved with the answer on END.
     */
    var webList: MutableList<AiSearchBean.WebSiteBean> = ArrayList<AiSearchBean.WebSiteBean>()

    val gson = Gson()

    /**
     * Holds the answers finished on this screen; it is written to the "searchHistory" cache key
     * and passed to the follow-up screen.
     */
    var aiSearchResultList: MutableList<AiSearchBean.SearchResponse> =
        ArrayList<AiSearchBean.SearchResponse>()

    /**
     * Stays empty until a code 107 event arrives; the follow-up screen receives whatever value it
     * holds at that moment.
     */
    var mConversationId = ""

    /**
     * Number given to the next source site, so the first site gets 1, the second 2, and so on.
     */
    var webIndex = 1

    private var sourcePageId = ""

    private var searchId = ""

    /**
     * Set on each resume and read on the following pause to work out how long the screen was
     * visible.
     */
    private var startTime = 0L

    private var endTime = 0L

    /**
     * Read once when the activity is created, so later writes to the same key by this screen do
     * not change it.
     */
    private var searchHistoryListJson = CacheManager.getString("searchHistoryList")

    /**
     * If parsing gives null, an empty list is used, so END can always append a record and write
     * the list back.
     */
    private val aiSearchHistoryResultList: MutableList<AiSearchBean.SearchRecord> by lazy {
        Gson().fromJson(
            searchHistoryListJson,
            object : TypeToken<List<AiSearchBean.SearchRecord>>() {}.type
        ) ?: ArrayList<AiSearchBean.SearchRecord>()
    }

    override fun initViews() {
        super.initViews()

        initComponent()
    }

    private fun initComponent() {

        // A missing extra becomes an empty string here, so the fallback id in
        // uploadBurryPointEvent is used when the extra is absent or empty.
        sourcePageId = intent.getStringExtra("sourcePageId") ?: ""
        searchId = intent.getStringExtra("searchId") ?: ""

        mBinding.tvAiSearchResultTitle.text = mQuestion


        mBinding.recyclerViewSource.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerViewSource.adapter = adapter

        // Runs before the listeners below are attached, so the stop button listener is set only
        // after the search has started.
        startAnswer()

        mBinding.tvAiSearchResultBack.setOnClickListener {
            finish()
        }

        mBinding.etAiSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // A null Editable counts as non-empty here, so the clear icon shows in that case.
                if (s != null && s.isEmpty()) {
                    mBinding.ivClearText.visibility = View.GONE
                } else {
                    mBinding.ivClearText.visibility = View.VISIBLE
                }
            }

        })

        mBinding.ivClearText.setOnClickListener {
            val editable = mBinding.etAiSearchEditText.text
            editable?.clear()
        }

        mBinding.etAiSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val question = mBinding.etAiSearchEditText.text.toString().trim()
                // Returning false for a blank query leaves the action unconsumed and keeps this
                // screen open.
                if (question.isEmpty()) {
                    CustomAiSearchToast.show(
                        context,
                        getString(R.string.ai_search_content_empty_error)
                    )
                    return@setOnEditorActionListener false
                }

                // Stops the stream and cancels any pending browser jump before leaving, so no late
                // callback or delayed jump runs for this screen.
                stopAnswer()
                // 跳转继续提问
                val bundle = Bundle()
                // A new id for the follow-up search; it shadows the field, so this screen's own
                // analytics keep its original searchId.
                val searchId = BuryPointManager.generateSessionId()
                bundle.putString("aiSearchQuestion", question)
                bundle.putString("conversationId", mConversationId)
                bundle.putString("searchId", searchId)
                // The answers finished so far are sent along, wrapped so they can go into the
                // Bundle as one Serializable.
                bundle.putSerializable(
                    "searchList",
                    AiSearchBean.SearchListWrapper(aiSearchResultList)
                )

                Navigator.start(context, AiSearchContinueAnswer::class.java, bundle)

                // 埋点
                val extendInfo = SearchClickExtendInfo(
                    searchId = searchId,
                    searchQuery = question,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )

                val searchResultextendInfo = Gson().toJson(extendInfo)
                BuryPointManager.postEvent(
                    "click",
                    "searchResult_click",
                    "searchResult",
                    sourcePageId, System.currentTimeMillis(),
                    searchResultextendInfo
                )

                finish()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Copies whatever text is shown, so while the answer is still streaming only the part
        // received so far is copied.
        mBinding.tvSearchResultCopy.setOnClickListener {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("search_result_label", mBinding.tvAiSearchResultItemContent.text)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.showToast(getString(R.string.ai_search_content_copied))
        }

        mBinding.llAiSearchResultSourceTitle.setOnClickListener {
            // Flips the list between shown and hidden, then the branch below picks the icon that
            // matches the new state.
            mBinding.recyclerViewSource.visibility =
                if (mBinding.recyclerViewSource.visibility == View.GONE) View.VISIBLE else View.GONE

            if (mBinding.recyclerViewSource.visibility == View.GONE) {
                mBinding.tvAiSearchShowSourceBtn.background = ContextCompat.getDrawable(
                    context,
                    com.tormeria.feature.search.R.drawable.ic_ai_search_hide_source
                )
            } else {
                mBinding.tvAiSearchShowSourceBtn.background = ContextCompat.getDrawable(
                    context,
                    com.tormeria.feature.search.R.drawable.ic_ai_search_show_source
                )
            }
        }

        // Runs before any answer arrives, while aiSearchResultList is still empty, so this writes
        // an empty JSON array to the key.
        CacheManager.saveString("searchHistory", Gson().toJson(aiSearchResultList))

        // Debounced so fast repeated taps do not open several history dialogs at once.
        ClickUtils.applySingleDebouncing(mBinding.ivAiSearchHistoryResult) {
            AiSearchResultHistoryDialog(context).show()
        }

        mBinding.llAiSearchStopBtn.setOnClickListener {
            stopAnswer()
        }
    }


    private fun startAnswer() {
        // The callback is registered before start is called, so events produced by start reach
        // chatCallback.
        searchPort.setCallback(chatCallback)
        // mQuestion!! throws NullPointerException when the intent has no "aiSearchQuestion" extra.
        searchPort.start(
            AiSearchRequest(
                "",
                mQuestion!!
            )
        )
    }

    /**
     * Stops the stream, drops the callback so no later events change the UI, and cancels the
     * pending browser jump.
     */
    private fun stopAnswer() {
        searchPort.stop()
        searchPort.cleanCallback()
        jumpHandler.removeCallbacks(jumpToBrowserRunnable)

        // Switches straight to the success layout; the progress area hides after 200 ms and the
        // stopped title appears after 500 ms.
        mBinding.llAiSearchStopBtn.visibility = View.GONE
        mBinding.llAiSearchLoading.visibility = View.GONE
        mBinding.llAiSearchSuccess.visibility = View.VISIBLE

        Handler().postDelayed({
            mBinding.llAiSearchResultProgress.visibility = View.GONE
        }, 200)

        Handler().postDelayed({
            mBinding.llStopAnswerTitle.visibility = View.VISIBLE
        }, 500)

    }


    /**
     * One instance per activity, passed to setCallback in startAnswer; each event comes as an
     * integer code with a string payload.
     */
    private val chatCallback by lazy {
        object : SimpleCallback<AiSearchAnswer, String>(
            this
        ) {
            override fun onCallback(code: Int, t: String) {
                when (code) {
                    107 -> {
                        // 设置conversationId
                        mConversationId = t
                    }


                    102 -> {
                        // 阶段状态
                        updateSearchStatus(t)
                    }

                    104 -> {
                        // 来源网页
                        val result = Regex("url=(.*?),").find(t)

                        if (result == null) return

                        val url = result.groupValues[1]

                        val siteTitleResult = Regex("siteName=(.*?),").find(t)

                        if (siteTitleResult == null) return

                        val siteTitle = siteTitleResult.groupValues[1]

                        // Matches lowercase "name=" only, so it does not pick up the "siteName="
                        // field, since that one has a capital N.
                        val siteNameResult = Regex("name=(.*?),").find(t)

                        if (siteNameResult == null) return

                        val siteName = siteNameResult.groupValues[1]

                        // For input like "url=u1, siteName=S, name=N, …" this adds site 1 with
                        // siteName "S", siteContent "N" and siteUrl "u1".
                        webList.add(
                            AiSearchBean.WebSiteBean(
                                siteNum = webIndex,
                                siteName = siteTitle,
                                siteContent = siteName,
                                siteUrl = url
                            )
                        )

                        webIndex++
                    }

                    101 -> {
                        // 回答内容
                        val aiSearchText = gson.fromJson(
                            t,
                            AiSearchText::class.java
                        )
                        // Fragments are appended in arrival order; an event with no text field
                        // would append "null" to the answer.
                        stringBuilder.append(aiSearchText.text)

                        mBinding.tvAiSearchResultItemContent.text =
                            stringBuilder.toString()
                    }

                    // Hides the stop button, shows the scope message and schedules the browser
                    // jump; stopAnswer or onDestroy cancels it first.
                    3 -> {
                        mBinding.llAiSearchStopBtn.visibility = View.GONE
                        mBinding.llAiSearchExpandScope.visibility = View.VISIBLE
                        mBinding.tvSearchResultStopText.text =
                            getString(R.string.ai_search_scope_expansion_message)
                        jumpHandler.postDelayed(jumpToBrowserRunnable, 2000)
                    }

                    105 -> {
                        // 结束状态
                        val jsonObject = JSONObject(t)
                        // getString throws JSONException when the payload has no "state" key; any
                        // other state value is ignored.
                        val reason = jsonObject.getString("state")
                        when (reason) {
                            "END" -> {
                                // Saves the question, the full accumulated answer and the gathered
                                // sites, and then writes the whole answer list to the cache.
                                aiSearchResultList.add(
                                    AiSearchBean.SearchResponse(
                                        "",
                                        mQuestion,
                                        stringBuilder.toString(),
                                        "",
                                        webList.size,
                                        webList,
                                        "",
                                        ""
                                    )
                                )
                                CacheManager.saveString(
                                    "searchHistory",
                                    Gson().toJson(aiSearchResultList)
                                )
                                // Adds a record with the shown title and the current time to the
                                // list loaded from "searchHistoryList", then saves it under the
                                // same key.
                                aiSearchHistoryResultList.add(
                                    AiSearchBean.SearchRecord(
                                        mBinding.tvAiSearchResultTitle.text.toString(),
                                        System.currentTimeMillis()
                                    )
                                )
                                CacheManager.saveString(
                                    "searchHistoryList",
                                    Gson().toJson(aiSearchHistoryResultList)
                                )
                                Handler().postDelayed({
                                    mBinding.llAiSearchResultProgress.visibility = View.GONE
                                }, 500)

                                mBinding.llAiSearchStopBtn.visibility = View.GONE
                            }

                            "ERROR" -> {
                                // Unlike code 3, this does not show the expand-scope layout; it
                                // sets the message and schedules the browser jump.
                                mBinding.llAiSearchStopBtn.visibility = View.GONE
                                mBinding.tvSearchResultStopText.text =
                                    getString(R.string.ai_search_scope_expansion_message)
                                jumpHandler.postDelayed(jumpToBrowserRunnable, 2000)
                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * Takes a JSON payload with "stage" and "status" keys (JSONException if either is missing);
     * pairs not matched below change nothing.
     */
    fun updateSearchStatus(stageMessage: String) {
        val jsonObject = JSONObject(stageMessage)
        val stage = jsonObject.getString("stage")
        val status = jsonObject.getString("status")
        if (stage == "RECALL") {
            when (status) {
                "PROCESSING" -> {
                    mBinding.llSearchResultAnalysis.visibility = View.VISIBLE
                    mBinding.tvSearchResultAnalysisText.text =
                        getString(R.string.ai_search_question_analyzing_status)
                    mBinding.llAiSearchStopBtn.visibility = View.VISIBLE
                }

                "SUCCESS" -> {
                    mBinding.tvSearchResultAnalysisText.text =
                        getString(R.string.ai_search_question_analysis_completed_status)
                    mBinding.ivSearchResultAnalysisIcon.visibility = View.VISIBLE
                    mBinding.lavSearchResultAnalysisIcon.visibility = View.GONE
                    // With 3 sites gathered this shows " · " followed by the find text, then 3,
                    // then the find content text.
                    mBinding.tvAiSearchSourceNum.text =
                        " · ${getString(R.string.ai_search_find_text)}${webList.size}${
                            getString(
                                R.string.ai_search_find_content_text
                            )
                        }"
                    // Sites that arrive after this point are added to webList but are not pushed
                    // to the adapter here.
                    adapter.setList(webList)
                }

                "FAILED" -> {
                    mBinding.llAiSearchExpandScope.visibility = View.VISIBLE

                }
            }
        } else if (stage == "SUMMARIZE") {
            when (status) {
                "PROCESSING" -> {
                    mBinding.llSearchResultArrange.visibility = View.VISIBLE
                    mBinding.tvSearchResultArrangeText.text =
                        getString(R.string.ai_search_sorting_in_progress)
                    mBinding.llAiSearchResult.visibility = View.VISIBLE
                }

                "SUCCESS" -> {
                    mBinding.tvSearchResultArrangeText.text =
                        getString(R.string.ai_search_sorting_success_status)
                    mBinding.ivSearchResultArrangeIcon.visibility = View.VISIBLE
                    mBinding.lavSearchResultArrangeIcon.visibility = View.GONE
                    mBinding.ivAiSearchHistoryResult.visibility = View.VISIBLE
                    mBinding.llAiSearchLoading.visibility = View.GONE
                    mBinding.llAiSearchSuccess.visibility = View.VISIBLE
                }

                "FAILED" -> {
                    mBinding.llAiSearchResult.visibility = View.GONE
                    mBinding.llAiSearchStopBtn.visibility = View.GONE
                    mBinding.llAiSearchExpandScope.visibility = View.VISIBLE
                    // Empties the adapter's own list and redraws it, so no sources are shown after
                    // a failed summary.
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun searchJumpToBrowser() {
        // The question is put into the query without encoding.
        val url = "https://www.google.com/search?q=$mQuestion"
        val bundle = Bundle()
        bundle.putString("searchBrowserUrl", url)
        Navigator.start(context, SearchBrowserActivity::class.java, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // jumpHandler keeps its runnable until it is removed, so removing it here stops a browser
        // jump after the screen is gone.
        searchPort.destroy()
        jumpHandler.removeCallbacks(jumpToBrowserRunnable)
    }

    override fun onResume() {
        super.onResume()

        // Posts an enter event each time the screen resumes, including after returning from a
        // dialog or another screen.
        uploadBurryPointEvent(true)
    }

    override fun onPause() {
        super.onPause()

        // Each pause posts an exit event timed from the most recent resume.
        uploadBurryPointEvent(false)
    }

    fun uploadBurryPointEvent(isEnterEvent: Boolean) {
        // searchId is never null here; a missing or empty extra takes the generated id.
        val searchIdTemp = if (!searchId.isNullOrEmpty()) {
            searchId
        } else {
            // todo 检查接口是否有问题searchId为空的情况
            BuryPointManager.generateSessionId()
        }

        val extendInfo: BaseExtendInfo

        if (isEnterEvent) {
            startTime = System.currentTimeMillis()

            extendInfo = AiSearchEnterExtendInfo(
                searchId = searchIdTemp,
                launchId = BuryPointManager.launchId,
                sessionId = BuryPointManager.sessionId
            )
        } else {
            endTime = System.currentTimeMillis()
            // Integer division drops the remainder, so a 2,500 ms visit is reported as 2 seconds.
            val duration = (endTime - startTime) / 1000

            extendInfo = AiSearchExitExtendInfo(
                searchId = searchIdTemp,
                duration = duration,
                launchId = BuryPointManager.launchId,
                sessionId = BuryPointManager.sessionId
            )
        }

        val extendInfoJson = Gson().toJson(extendInfo)
        // Event type and name depend on isEnterEvent; the page name and source page id are the
        // same for both.
        BuryPointManager.postEvent(
            if (isEnterEvent) "enter" else "exit",
            if (isEnterEvent) "searchResult_enter" else "searchResult_exit",
            "searchResult",
            sourcePageId,
            System.currentTimeMillis(),
            extendInfoJson
        )
    }
}
