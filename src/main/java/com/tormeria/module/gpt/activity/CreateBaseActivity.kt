/*
 * Base screen that gets an AI answer to a prompt built by a subclass. Tapping the AI button runs
 * question(). It takes the prompt pair from the subclass, or from the cached last entity when the
 * device started the question, creates a fresh ChatGptEntity and starts a query with callback. The
 * same callback is registered with ChatDeviceHelper under classify(). Device-started questions and
 * streamed answer chunks therefore both arrive in onCallback, which appends text, updates the
 * button state through refreshBtn and scrolls the result into view. The shared entity field links
 * the answer to the reminder toggle, and onDestroy undoes the registration made in initViews.
 */
package com.tormeria.module.gpt.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.utils.ChatDeviceHelper
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import com.tormeria.module.gpt.view.RemindTimeDialog

abstract class CreateBaseActivity<VM : BaseViewModel, VB: ViewBinding> : BaseActivity<VM, VB>() {
    /**
     * Key used to register the callback, look up the cached last entity and tag new entities, so
     * it must return the same value on every call for unregister to match register.
     */
    abstract fun classify(): ChatGptClassify

    /**
     * Displayed question stored on the entity; question() rejects an empty or spaces-only result.
     */
    abstract fun createQuestion(): String

    /**
     * Prompt actually sent to WeikeChatGpt.startQuery; an empty result makes question() log a
     * warning and send nothing.
     */
    abstract fun createRealQuestion(): String

    private lateinit var scroll: NestedScrollView
    private lateinit var resultLayout: LinearLayoutCompat
    private lateinit var tvResult: TextView
    private lateinit var tvResultCopy: TextView
    private lateinit var tvAddRemind: TextView
    private lateinit var addRemind: LinearLayoutCompat

    /**
     * Set when the device starts a question, so the next tap on the AI button reuses the cached
     * entity's text instead of the subclass inputs; refreshBtn(0) clears it.
     */
    private var isDeviceQuestion = false
    private lateinit var aiLayout: LinearLayoutCompat
    private lateinit var aiLoading: LottieAnimationView
    private lateinit var aiTv: TextView

    private var entity: ChatGptEntity ?= null

    override fun initViews() {
        super.initViews()

        setStatusBarColor(false)

        // Same callback object as the one passed to startQuery, so device-started questions share
        // the result view and button states.
        ChatDeviceHelper.register(classify(), callback)

        val root = mBinding.root
        root.findViewById<MyTitleBar>(R.id.title_bar).setCallBack { finish() }
        scroll = root.findViewById(R.id.create_scroll)
        initResult()
        initCommit()

        refreshBtn(0)
    }

    /**
     * Code 9527 resets the result and shows the loading state, -1 hides the result and returns
     * before scrolling, 0 appends a chunk, and 1 stores the full text and offers regeneration;
     * every code except -1 ends with the delayed scroll.
     */
    val callback: SimpleCallback<CreateBaseActivity<VM, VB>, String> = object : SimpleCallback<CreateBaseActivity<VM, VB>, String>(this) {
        override fun onCallback(code: Int, str: String) {
            // question started from the device
            if (code == 9527) {
                isDeviceQuestion = true
                refreshBtn(1)
                tvResult.text = ""
                resultLayout.visibility = View.GONE
                entity = ChatGptCacheMgr.getLastEntity(classify())
                refreshRemind()
            }
            // 9527 has no branch here and falls through to the scroll below.
            when (code) {
                // error
                -1 -> {
                    resultLayout.visibility = View.GONE
                    refreshBtn(0)
                    ToastUtils.showToast(getString(R.string.chat_gpt_question_error))
                    return
                }
                // receiving answer text
                0 -> {
                    resultLayout.visibility = View.VISIBLE
                    // Chunks are appended, so the text must be cleared before each new question,
                    // as question() and the 9527 branch do.
                    tvResult.append(str)
                }
                // answer finished
                1 -> {
                    // Reads the whole accumulated text, so answer holds every chunk received since
                    // the last clear.
                    entity?.answer = tvResult.text.toString()
                    refreshBtn(2)
                }
            }
            // Runs 100 ms later and scrolls by the result layout's scrollY plus its height.
            scroll.postDelayed({
                scroll.smoothScrollBy(0, (resultLayout.scrollY + resultLayout.height))
            }, 100)
        }
    }

    private fun initResult() {
        resultLayout = scroll.findViewById(R.id.view_gpt_result)
        tvResult = resultLayout.findViewById(R.id.tv_result)
        tvResultCopy = resultLayout.findViewById(R.id.tv_result_copy)
        tvAddRemind = resultLayout.findViewById(R.id.tv_add_remind)
        addRemind = resultLayout.findViewById(R.id.add_remind_layout)
        // Stays hidden until the first chunk arrives with code 0.
        resultLayout.visibility = View.GONE

        tvResultCopy.setOnClickListener {
            // Copying is refused while a query streams, so only a finished answer is copied.
            if (WeikeChatGpt.isWorking()) {
                ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
            } else {
                ClipboardUtils.copyText(tvResult.text)
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_tip_2004))
            }
        }
        addRemind.setOnClickListener {
            if (WeikeChatGpt.isWorking()) {
                ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
            } else {
                // No entity exists before the first question, so the tap does nothing then.
                val entity : ChatGptEntity = entity ?: return@setOnClickListener
                if (entity.todoTime > 0) {
                    ChatGptCacheMgr.removeNote(entity)
                    refreshRemind()
                } else {
                    RemindTimeDialog.showDialog(context, entity, object : BaseCallback<Boolean>() {
                        override fun callback(code: Int, t: Boolean) {
                            refreshRemind()
                        }
                    })
                }
            }
        }
    }

    private fun initCommit() {
        aiLayout = mBinding.root.findViewById(R.id.ai_layout)
        aiLoading = aiLayout.findViewById(R.id.ai_loading)
        aiTv = aiLayout.findViewById(R.id.ai_tv)
        aiLayout.setOnClickListener { question() }
    }

    fun refreshRemind() {
        entity?.apply {
            if (todoTime > 0) {
                tvAddRemind.text = getString(R.string.chat_cancel)
                return
            }
        }
        tvAddRemind.text = getString(R.string.chat_gpt_add)
    }

    /**
     * 0 is idle and clears isDeviceQuestion, 1 is generating with the animation, 2 is finished and
     * offers regeneration; any other value changes nothing.
     */
    fun refreshBtn(type: Int) {
        when (type) {
            0 -> {
                isDeviceQuestion = false
                aiTv.text = getString(R.string.chat_gpt_generator)
                aiLayout.setBackgroundResource(R.drawable.wk_gpt_normal_bg)
                destroyAnimation()
            }
            1 -> {
                aiLayout.setBackgroundResource(R.drawable.bg_ai_btn)
                aiLoading.visibility = View.VISIBLE
                aiTv.text = getString(R.string.chat_gpt_generating)
                aiLoading.playAnimation()
            }
            // Keeps the bg_ai_btn background from state 1, since only state 0 restores the normal
            // background.
            2 -> {
                aiTv.text = getString(R.string.chat_gpt_regeneration)
                destroyAnimation()
            }
        }
    }

    private fun destroyAnimation() {
        aiLoading.visibility = View.GONE
        aiLoading.pauseAnimation()
    }

    private fun question() {
        if (WeikeChatGpt.isWorking()) {
            ToastUtils.showToast(getString(R.string.chat_gpt_waiting))
        } else {
            // For a device question the cached entity's fields are reused; a null cached field
            // falls back to the subclass value.
            val entity = if (isDeviceQuestion) ChatGptCacheMgr.getLastEntity(classify()) else null
            var question = entity?.question ?: createQuestion()
            var realQuestion = entity?.realQuestion ?: createRealQuestion()
            // Empty input only logs here, because subclasses such as ECommerceActivity may toast
            // themselves. "   " passes this check and is caught by the spaces-only regex, while a
            // tab passes both.
            if (TextUtils.isEmpty(realQuestion) || TextUtils.isEmpty(question)) {
                LogUtils.w(TAG, "question isEmpty")
            } else if (realQuestion.matches(Regex("^ *$")) || question.matches(Regex("^ *$"))) {
                ToastUtils.showToast(getString(R.string.send_tips_empty))
            } else {
                refreshBtn(1)
                resultLayout.visibility = View.GONE
                tvResult.text = ""
                // A fresh id replaces any previous entity, so the copy and reminder actions act on
                // this question.
                this.entity = ChatGptEntity(ChatGptEntity.generateId(), classify(), question, realQuestion)
                refreshRemind()
                WeikeChatGpt.startQuery(getProjectId(), realQuestion, callback)
            }
        }
    }

    fun clearInput(et: EditText) {
        et.setText("")
    }

    /**
     * Without a distinct JVM name this extension would clash with clearInput(EditText), since both
     * compile to a method taking one EditText.
     */
    @JvmName("clearInputOf")
    fun EditText.clearInput() = clearInput(this)

    fun inputChangeWatch(et: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit while idle resets the button to generate; during a query the generating
                // state is kept.
                if (!WeikeChatGpt.isWorking()) {
                    refreshBtn(0)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    @JvmName("inputChangeWatchOf")
    fun EditText.inputChangeWatch() = inputChangeWatch(this)

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) { //获取当前拥有焦点的控件
            val v: View? = (context as? Activity)?.currentFocus
            // The touch is still dispatched normally after the keyboard is hidden.
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me)) {
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    private fun getProjectId(): Int {
        // Defaults to 22 and becomes 82001 only when the last stored device has productId 17; with
        // no stored device the default stays.
        var projectId = 22
        DeviceDao.getLastDevice()?.apply {
            if (productId == 17) {
                projectId = 82001
            }
        }
        return projectId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same classify() key as the register call in initViews.
        ChatDeviceHelper.unregister(classify())
    }
}
