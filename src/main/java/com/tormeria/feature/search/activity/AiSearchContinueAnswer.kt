/*
 * Shows one streamed AI answer to a follow-up question in an existing conversation, and lets the
 * user copy it, view its sources, stop it or ask again. initComponent reads the intent extras,
 * wires up the views and starts the stream through searchPort. chatCallback routes each event by
 * code: text chunks go into stringBuilder, source records into webList, and stage updates into
 * updateSearchStatus. A final state either saves the answer and history through CacheManager or
 * falls back to a browser search. stringBuilder, webList and webIndex build up over the callbacks
 * of one page. A new query stops the stream and relaunches this activity with the same
 * conversation, and onResume/onPause post enter and exit events.
 */
package com.tormeria.feature.search.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import java.io.Serializable

class AiSearchContinueAnswer :
    BaseActivity<WKAiSearchViewModel, ActivityAiSearchAnswerBinding>() {
    /**
     * Created on first use in startAnswer and released in onDestroy.
     */
    private val searchPort: T2TSearchPort by lazy {
        SearchFactory.createT2T()
    }

    /**
     * Must be present: startAnswer dereferences it with !! and throws without it.
     */
    private val mQuestion by lazy {
        intent.getStringExtra("aiSearchQuestion")
    }

    /**
     * Passed to the request and forwarded unchanged to the next query, so follow-ups stay in one
     * conversation.
     */
    private val mConversationId by lazy {
        intent.getStringExtra("conversationId")
    }

    /**
     * Earlier answers of this conversation; the END state appends this answer to it, and a new
     * query forwards it with !!, so that submit needs the extra.
     */
    internal val aiSearchResultList by lazy {
        intent.getSerializableExtra("searchList") as? AiSearchBean.SearchListWrapper
    }

    private val adapter by lazy {
        AiSearchSourceAdapter()
    }

    /**
     * Holds the whole answer so far; each 101 chunk is appended and the full text is rendered
     * again.
     */
    var stringBuilder = StringBuilder()
    /**
     * Filled by 104 events, listed by RECALL SUCCESS and stored with the answer on END.
     */
    var webList = mutableListOf<AiSearchBean.WebSiteBean>()
    /**
     * Numbers the sources from 1: the third parsed source gets 3.
     */
    var webIndex = 1

    private var sourcePageId: String = ""
    private var searchId: String = ""
    /**
     * Set on each resume and paired with endTime on pause to give the visit length.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Kept in a field, unlike the Handlers in stopAnswer, so onDestroy can cancel the pending
     * browser jump.
     */
    private val jumpHandler = Handler()

    internal val gson = Gson()
    /**
     * Read once when the activity is created; the END state writes the new list back under this
     * key.
     */
    var searchHistoryListJson = CacheManager.getString("searchHistoryList")
    /**
     * Parsed on first use; when parsing yields null, e.g. nothing saved yet, it starts as an empty
     * list.
     */
    internal val aiSearchHistoryResultList: MutableList<AiSearchBean.SearchRecord> by lazy {
        Gson().fromJson<MutableList<AiSearchBean.SearchRecord>>(
            searchHistoryListJson,
            object : TypeToken<List<AiSearchBean.SearchRecord>>() {}.type
        ) ?: mutableListOf()
    }

    override fun initViews() {
        super.initViews()
        initComponent()
    }

    private fun initComponent() {
        sourcePageId = intent.getStringExtra("sourcePageId") ?: ""
        searchId = intent.getStringExtra("searchId") ?: ""
        // This text is also stored as the history record's title on END.
        mBinding.tvAiSearchResultTitle.text = mQuestion
        mBinding.recyclerViewSource.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerViewSource.adapter = adapter
        // The stream starts before the listeners below are set; its events arrive through
        // chatCallback.
        startAnswer()
        mBinding.tvAiSearchResultBack.setOnClickListener {
            finish()
        }
        // 输入框
        mBinding.etAiSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon hides only for empty text; a null Editable leaves it visible.
                if (s != null && s.isEmpty()) {
                    mBinding.ivClearText.visibility = View.GONE
                } else {
                    mBinding.ivClearText.visibility = View.VISIBLE
                }
            }
        })
        // 清除内容
        mBinding.ivClearText.setOnClickListener {
            mBinding.etAiSearchEditText.text?.clear()
        }
        // 回车键
        mBinding.etAiSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = mBinding.etAiSearchEditText.text.toString().trim()
                    if (query.isNotEmpty()) {
                        // Ends the current stream first so its callbacks stop updating this page.
                        stopAnswer()
                        val nextIntent = Intent(context, AiSearchContinueAnswer::class.java)
                        val newSearchId = BuryPointManager.generateSessionId()
                        // CLEAR_TOP makes an instance of this activity already in the task get
                        // cleared to instead of another page piling up.
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        nextIntent.putExtra(
                            "conversationId",
                            mConversationId
                        )
                        nextIntent.putExtra("searchId", newSearchId)
                        // The raw text is sent here, while the click event below uses the trimmed
                        // query.
                        nextIntent.putExtra(
                            "aiSearchQuestion",
                            mBinding.etAiSearchEditText.text.toString()
                        )
                        // The same list is rewrapped, so the next page appends its answer after
                        // this conversation's earlier ones.
                        nextIntent.putExtra(
                            "searchList",
                            AiSearchBean.SearchListWrapper(aiSearchResultList!!.searchList) as Serializable
                        )
                        startActivity(nextIntent)
                        // 上报回车输入点击埋点
                        BuryPointManager.postEvent(
                            "click", "searchResult_click", "searchResult",
                            sourcePageId,
                            System.currentTimeMillis(),
                            Gson().toJson(
                                SearchClickExtendInfo(
                                    newSearchId,
                                    query,
                                    BuryPointManager.launchId,
                                    BuryPointManager.sessionId
                                )
                            )
                        )
                        // Consumes the action so the keyboard does not handle it too.
                        return true
                    } else {
                        // Empty input only shows a toast and falls through to return false.
                        CustomAiSearchToast.show(
                            context,
                            getString(R.string.ai_search_content_empty_error)
                        )
                    }
                }
                return false
            }
        })
        // 复制
        mBinding.tvSearchResultCopy.setOnClickListener {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever is displayed, which is partial while the answer is still streaming.
            val clip =
                ClipData.newPlainText("search_result_label", mBinding.tvAiSearchResultItemContent.text)
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToast(getString(R.string.ai_search_content_copied))
        }
        // 参考来源
        mBinding.llAiSearchResultSourceTitle.setOnClickListener {
            mBinding.recyclerViewSource.visibility =
                if (mBinding.recyclerViewSource.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        // 历史搜索记录
        ClickUtils.applySingleDebouncing(mBinding.ivAiSearchHistoryResult) {
            AiSearchResultHistoryDialog(context).show()
        }
        // 停止回答
        mBinding.llAiSearchStopBtn.setOnClickListener {
            stopAnswer()
        }
    }

    private fun startAnswer() {
        // The callback is set before start so that the events of this request have a receiver.
        searchPort.setCallback(chatCallback)
        searchPort.start(AiSearchRequest(mConversationId.toString(), mQuestion!!))
    }

    private fun stopAnswer() {
        // Stops the stream and drops the callback, so late chunks no longer touch the views.
        searchPort.stop()
        searchPort.cleanCallback()
        mBinding.llAiSearchStopBtn.visibility = View.GONE
        mBinding.llAiSearchLoading.visibility = View.GONE
        mBinding.llAiSearchSuccess.visibility = View.VISIBLE
        // The progress area hides after 500 ms and the stopped title appears after 1000 ms; these
        // posts are not cancelled in onDestroy.
        Handler().postDelayed({
            mBinding.llAiSearchResultProgress.visibility = View.GONE
        }, 500)
        Handler().postDelayed({
            mBinding.llStopAnswerTitle.visibility = View.VISIBLE
        }, 1000)
    }

    private val chatCallback: SimpleCallback<AiSearchContinueAnswer, String> by lazy {
        object : SimpleCallback<AiSearchContinueAnswer, String>(this@AiSearchContinueAnswer) {
            override fun onCallback(code: Int, t: String) {
                // 101 carries a text chunk, 102 a stage update, 104 a source, 105 a final state
                // and 3 a direct fallback; any other code is ignored.
                when (code) {
                    101 -> {
                        // Each chunk is JSON with a text field; with chunks "Hel" and "lo" the
                        // view shows "Hel" and then "Hello".
                        val name = gson.fromJson(t, AiSearchText::class.java)
                        stringBuilder.append(name.text)
                        mBinding.tvAiSearchResultItemContent.text = stringBuilder.toString()

                    }

                    102 -> {
                        updateSearchStatus(t)
                    }

                    104 -> {
                        // The source arrives as key=value text, not JSON, and each value runs
                        // lazily up to the next comma.
                        val regex1 = "name=(.*?),".toRegex()
                        val regex2 = "siteName=(.*?),".toRegex()
                        val regex3 = "url=(.*?),".toRegex()

                        val match1 = regex1.find(t)
                        val match2 = regex2.find(t)
                        val match3 = regex3.find(t)

                        // All three fields must match; otherwise the source is dropped and
                        // webIndex does not advance. For "name=A, siteName=B, url=C, …" the record
                        // becomes (webIndex, "B", "A", "C").
                        if (match1 != null && match2 != null && match3 != null) {
                            val siteName = match2.groupValues[1]
                            val name = match1.groupValues[1]
                            val url = match3.groupValues[1]
                            webList.add(
                                AiSearchBean.WebSiteBean(
                                    webIndex,
                                    siteName,
                                    name,
                                    url
                                )
                            )
                            webIndex++
                        }

                    }

                    105 -> {
                        // The state is read from a JSON object; states other than END and ERROR do
                        // nothing.
                        val status = JSONObject(t).getString("state")
                        if (status == "END") {
                            // The answer is stored with the question, the full text and the source
                            // count and list, e.g. 3 sources give a count of 3.
                            aiSearchResultList?.searchList?.add(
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
                            // The whole conversation list is saved under "searchHistory", a key
                            // apart from the history list below.
                            CacheManager.saveString(
                                "searchHistory",
                                Gson().toJson(aiSearchResultList?.searchList)
                            )
                            // A title and timestamp record is added to the list read from
                            // "searchHistoryList" and saved back there.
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
                        } else if (status == "ERROR") {
                            // ERROR takes the same fallback as code 3 without showing the
                            // expand-scope panel.
                            mBinding.llAiSearchStopBtn.visibility = View.GONE
                            mBinding.tvSearchResultStopText.text =
                                getString(R.string.ai_search_scope_expansion_message)
                            // After 2000 ms it opens the browser search and closes this page,
                            // unless onDestroy cancels it first.
                            jumpHandler.postDelayed({
                                searchJumpToBrowser()
                                finish()
                            }, 2000)
                        }
                    }

                    3 -> {
                        // The stop button hides, the expand-scope notice shows, and the browser
                        // fallback follows after 2000 ms.
                        mBinding.llAiSearchStopBtn.visibility = View.GONE
                        mBinding.llAiSearchExpandScope.visibility = View.VISIBLE
                        mBinding.tvSearchResultStopText.text = getString(R.string.ai_search_scope_expansion_message)
                        jumpHandler.postDelayed({
                            searchJumpToBrowser()
                            finish()
                        }, 2000)
                    }
                }
            }
        }
    }

    /**
     * Parses the stage and status from one JSON message and updates the matching progress row; an
     * unknown stage or status changes nothing.
     */
    internal fun updateSearchStatus(stageMessage: String) {
        val stage = JSONObject(stageMessage).getString("stage")
        val status = JSONObject(stageMessage).getString("status")

        when (stage) {
            "RECALL" -> {
                when (status) {
                    "PROCESSING" -> {
                        mBinding.llAiSearchStopBtn.visibility = View.VISIBLE
                        mBinding.llSearchResultAnalysis.visibility = View.VISIBLE
                        mBinding.tvSearchResultAnalysisText.text =
                            getString(R.string.ai_search_question_analyzing_status)
                    }

                    "SUCCESS" -> {
                        mBinding.tvSearchResultAnalysisText.text =
                            getString(R.string.ai_search_question_analysis_completed_status)
                        mBinding.ivSearchResultAnalysisIcon.visibility = View.VISIBLE
                        mBinding.lavSearchResultAnalysisIcon.visibility = View.GONE
                        // Renders the count, e.g. with 3 sources: " · ", then the find text, then
                        // "3", then the content text. Only sources parsed before this event are
                        // counted.
                        mBinding.tvAiSearchSourceNum.text =
                            " · ${getString(R.string.ai_search_find_text)}${webList.size}${
                                getString(
                                    R.string.ai_search_find_content_text
                                )
                            }"
                        // Passes the collected sources to the horizontal list under the sources
                        // header.
                        adapter.setList(webList)
                    }

                    "FAILED" -> {
                        mBinding.llAiSearchExpandScope.visibility = View.VISIBLE
                    }
                }
            }

            "SUMMARIZE" -> {
                when (status) {
                    "PROCESSING" -> {
                        mBinding.llSearchResultArrange.visibility = View.VISIBLE
                        mBinding.tvSearchResultArrangeText.text =
                            getString(R.string.ai_search_sorting_in_progress)
                        // The answer area appears once this stage begins, before any SUCCESS.
                        mBinding.llAiSearchResult.visibility = View.VISIBLE
                    }

                    "SUCCESS" -> {
                        mBinding.tvSearchResultArrangeText.text =
                            getString(R.string.ai_search_sorting_success_status)
                        mBinding.ivSearchResultArrangeIcon.visibility = View.VISIBLE
                        mBinding.lavSearchResultArrangeIcon.visibility = View.GONE
                        // The history button appears only after the answer is complete.
                        mBinding.ivAiSearchHistoryResult.visibility = View.VISIBLE
                        mBinding.llAiSearchLoading.visibility = View.GONE
                        mBinding.llAiSearchSuccess.visibility = View.VISIBLE
                    }

                    "FAILED" -> {
                        // Hides the answer and clears the shown sources; the adapter is told to
                        // redraw because its data was cleared directly.
                        mBinding.llAiSearchResult.visibility = View.GONE
                        mBinding.llAiSearchStopBtn.visibility = View.GONE
                        mBinding.llAiSearchExpandScope.visibility = View.VISIBLE
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    internal fun searchJumpToBrowser() {
        // The question is URL-encoded so spaces and symbols survive in the query parameter.
        val url = "https://www.google.com/search?q=${Uri.encode(mQuestion)}"
        val bundle = Bundle()
        bundle.putString("searchBrowserUrl", url)
        Navigator.start(context, SearchBrowserActivity::class.java, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the stream, then drops pending browser jumps so no browser opens after this
        // page is gone.
        searchPort.destroy()
        jumpHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Posts an enter event each time the page becomes visible, not only once.
        uploadBurryPointEvent(true)
    }

    override fun onPause() {
        super.onPause()
        // Each pause posts an exit event with the time since the last resume.
        uploadBurryPointEvent(false)
    }

    fun uploadBurryPointEvent(isEnterEvent: Boolean) {
        var sid = searchId
        var extInfo: BaseExtendInfo
        // Without a searchId a new id is made on each call, so the enter and exit events then
        // carry different ids.
        if (sid.isEmpty()) {
            sid = BuryPointManager.generateSessionId()
        }
        if (isEnterEvent) {
            startTime = System.currentTimeMillis()
            extInfo = AiSearchEnterExtendInfo(
                sid,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
        } else {
            endTime = System.currentTimeMillis()
            // Whole seconds by integer division: a 2500 ms visit reports 2.
            val dura = (endTime - startTime) / 1000
            extInfo = AiSearchExitExtendInfo(
                sid,
                dura,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
        }

        // The event and page names depend only on the enter/exit flag; the extra info carries the
        // id and duration.
        val eventId = if (isEnterEvent) "enter" else "exit"
        val pageId =
            if (isEnterEvent) "searchResult_enter" else "searchResult_exit"
        BuryPointManager.postEvent(
            eventId,
            pageId,
            "searchResult",
            sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(extInfo)
        )
    }
}
