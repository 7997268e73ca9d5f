/*
 * Runs a two-pane text translation screen: editing the left input schedules a translation 1.5 s
 * after the last change through TranslateHandler, whose message 0 calls back into startTranslate,
 * and the result callback fills the right pane and remembers the entity. The language pickers and
 * the swap button change the left and right selections held by LanguageDataMgr, then refresh the
 * labels and the play buttons. A result is added to the cached history only when the input is
 * cleared, and tapping a history row restores it without translating again. Each pane can copy its
 * text or speak it by TTS, and only one play icon animates at a time.
 */
package com.tormeria.feature.translate

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.translate.TextEntity
import com.tormeria.feature.translate.adapter.TextAdapter
import com.tormeria.feature.translate.common.LanguageDataMgr
import com.tormeria.feature.translate.common.TextCacheMgr
import com.tormeria.feature.translate.common.TextRecordHelper
import com.tormeria.feature.translate.common.TranslateHelper
import com.tormeria.feature.translate.databinding.ActivityTranslateTextBinding
import com.tormeria.feature.translate.dialog.HomeSelectDialog
import java.lang.ref.WeakReference

class TranslateTextActivity : BaseActivity<BaseViewModel, ActivityTranslateTextBinding>() {
    /**
     * Created on first use, which happens when the record permission is granted through
     * TranslateTextActivityRecordAudioCallback.
     */
    internal val recordHelper by lazy { TextRecordHelper(this, mBinding) }

    @SuppressLint("HandlerLeak")
    private val handler: TranslateHandler = TranslateHandler(this, Looper.getMainLooper())
    private val adapter = TextAdapter()
    /**
     * Holds the latest successful translation until the clear button saves it to the history; it
     * is null when nothing is waiting to be saved.
     */
    private var lastEntity: TextEntity? = null

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        initLanguageView()
        initBeforeView()
        initAfterView()
        initRecordList()
    }

    /**
     * 记录列表
     */
    private fun initRecordList() {
        val list = TextCacheMgr.getTalkList()
        // The history panel is made visible here only when the cache already holds entries;
        // otherwise the first successful translation shows it later.
        if (CollectionUtils.isNotEmpty(list)) {
            mBinding.clList.visibility = View.VISIBLE
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = adapter
        adapter.setList(list)
        // Clearing asks for confirmation first; the dialog callback empties both the cache and the
        // adapter and hides the panel.
        mBinding.llClearList.setOnClickListener {
            CommonBottomTipDialog(
                context,
                "",
                getString(R.string.language_speak_clear),
                arrayOf(getString(R.string.tip40), getString(R.string.dialog_queding))
            ).apply {
                setCallBack {
                    //清除列表
                    TextCacheMgr.clearList()
                    adapter.setList(emptyList<TextEntity>())
                    this@TranslateTextActivity.mBinding.clList.visibility = View.GONE
                }
            }.show()
        }
        // Restoring a row sets the input text, which makes the watcher queue a translation for 1.5
        // s later; removing message 0 after 100 ms cancels it, so the stored result stays on
        // screen unchanged.
        adapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as TextEntity
            mBinding.etBefore.setText(entity.beforeStr)
            mBinding.tvAfter.text = entity.afterStr
            mBinding.clAfter.visibility = View.VISIBLE
            refreshPlayVisible()
            ThreadUtils.getMainHandler().postDelayed({
                //停止翻译任务
                handler.removeMessages(0)
            }, 100)
        }
    }

    /**
     * 右侧
     */
    private fun initAfterView() {
        // Empty output is ignored without a toast; otherwise the text goes to the clipboard and a
        // toast confirms it.
        mBinding.ivAfterCopy.setOnClickListener {
            val txt = mBinding.tvAfter.text
            if (TextUtils.isEmpty(txt)) return@setOnClickListener
            ClipboardUtils.copyText(txt)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.ivAfterPlay.setOnClickListener {
            val txt = mBinding.tvAfter.text.toString()
            if (TextUtils.isEmpty(txt)) return@setOnClickListener
            // Speaks the output in the right-hand language, and afterPlayCallback drives the right
            // icon's animation.
            ServiceManager.getTtsService().playTextSocket(
                txt,
                LanguageDataMgr.getTextRight().languageCode,
                callback = afterPlayCallback
            )
        }

    }

    /**
     * 左侧
     */
    private fun initBeforeView() {
        mBinding.etBefore.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Debounces input: each edit cancels the pending translation and stops playback before
            // scheduling again. For example, edits at 0 s and at 1.0 s leave a single message that
            // fires at 2.5 s with the full text.
            override fun afterTextChanged(s: Editable?) {
                //停止翻译任务
                handler.removeMessages(0)
                //停止播放
                ServiceManager.getTtsService().releaseTextSocket()
                // Code 1 is not 0, so both play icons return to their static image.
                handlerTtsPlay(1, false)
                // Empty input shows the record button and hides the output pane, and no
                // translation is scheduled.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.ivBeforeRecord.visibility = View.VISIBLE
                    mBinding.ivBeforePlay.visibility = View.GONE
                    mBinding.ivBeforeClear.visibility = View.GONE
                    mBinding.clAfter.visibility = View.GONE
                } else {
                    mBinding.ivBeforeRecord.visibility = View.GONE
                    mBinding.ivBeforeClear.visibility = View.VISIBLE
                    refreshPlayVisible()
                    //1.5s之后执行翻译任务
                    handler.sendEmptyMessageDelayed(0, 1500)
                }
            }
        })
        mBinding.ivBeforeCopy.setOnClickListener {
            val txt = mBinding.etBefore.text.toString()
            if (TextUtils.isEmpty(txt)) return@setOnClickListener
            ClipboardUtils.copyText(txt)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
        mBinding.ivBeforeClear.setOnClickListener {
            // Setting empty text runs the watcher first, which hides the output pane and cancels
            // any pending translation, before the last result is saved below.
            mBinding.etBefore.setText("")
            // A result joins the history only when the input is cleared, not when it arrives;
            // lastEntity is reset once it has been saved.
            lastEntity?.let {
                TextCacheMgr.saveTalk(it)
                //刷新记录
                adapter.addData(it)
                lastEntity = null
            }
        }

        mBinding.ivBeforePlay.setOnClickListener {
            val txt = mBinding.etBefore.text.toString()
            if (TextUtils.isEmpty(txt)) return@setOnClickListener
            // Speaks the input in the left-hand language, and beforePlayCallback drives the left
            // icon's animation.
            ServiceManager.getTtsService().playTextSocket(
                txt,
                LanguageDataMgr.getTextLeft().languageCode,
                callback = beforePlayCallback
            )
        }
        // Recording starts only after RECORD_AUDIO is granted, through the callback class below.
        mBinding.ivBeforeRecord.setOnClickListener {
            //申请录音权限
            PermissionsManager.queryPermission(
                TranslateTextActivityRecordAudioCallback(this),
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /**
     * 切换语言
     */
    private fun initLanguageView() {
        mBinding.llLeft.setOnClickListener {
            showSelectDialog(true)
        }
        mBinding.llRight.setOnClickListener {
            showSelectDialog(false)
        }
        // Swapping refreshes only the labels and play buttons; unlike closing the language dialog,
        // it does not queue a new translation.
        mBinding.ivExchange.setOnClickListener {
            LanguageDataMgr.swapTextLR()
            refreshLanguageView()
        }
        // Fills the labels once at start from the stored selections.
        refreshLanguageView()
    }

    /**
     * 刷新语言显示
     */
    private fun refreshLanguageView() {
        val left = LanguageDataMgr.getTextLeft()
        val right = LanguageDataMgr.getTextRight()
        mBinding.tvLeft.text = LanguageDataMgr.getLanguageStr(left.id)
        mBinding.tvRigh.text = LanguageDataMgr.getLanguageStr(right.id)
        refreshPlayVisible()
    }

    /**
     * Each play button is shown only when the TTS service supports its side's language code; this
     * runs after language changes and whenever output is shown.
     */
    private fun refreshPlayVisible() {
        val left = LanguageDataMgr.getTextLeft()
        val right = LanguageDataMgr.getTextRight()
        ServiceManager.getTtsService().apply {
            val leftVisible = this.isSupportTTS(left.languageCode)
            val rightVisible = this.isSupportTTS(right.languageCode)
            mBinding.ivBeforePlay.visibility = if (leftVisible) View.VISIBLE else View.GONE
            mBinding.ivAfterPlay.visibility = if (rightVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 选择语言
     */
    private fun showSelectDialog(isLeft: Boolean) {
        val languageList = LanguageDataMgr.languageList
        HomeSelectDialog(
            context,
            isLeft,
            languageList,false
        ).apply {
            // Any dismissal refreshes the labels and sends message 0 at once, so non-empty input
            // is translated again with the current selection; startTranslate returns early on
            // empty input.
            setOnDismissListener {
                refreshLanguageView()
                handler.sendEmptyMessage(0)
            }
        }.show()
    }

    /**
     * Result codes: 1 shows the output and keeps the entity for the history, -1 clears and hides
     * the output and shows a failure toast, and any other code is ignored.
     */
    private val callback = object : SimpleCallback<TranslateTextActivity, TextEntity>(this) {
        override fun onCallback(code: Int, entity: TextEntity) {
            when (code) {
                1 -> {
                    mBinding.tvAfter.text = entity.afterStr
                    mBinding.clAfter.visibility = View.VISIBLE
                    refreshPlayVisible()
                    mBinding.clList.visibility = View.VISIBLE
                    //记录最后一次实体
                    lastEntity = entity
                }
                -1 -> {
                    mBinding.tvAfter.text = ""
                    mBinding.clAfter.visibility = View.GONE
                    ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                }
            }
        }
    }

    /**
     * 开始翻译
     */
    fun startTranslate(content: String) {
        // Returns without translating for empty content or once the activity is destroyed, since a
        // handler message can arrive after the screen has closed.
        if (TextUtils.isEmpty(content)) return
        //如果页面已经结束，那么直接停止
        if (ActivityUtils.isDestroy(this)) return
        // The right-hand selection's baiduCode is what gets passed along with the content.
        val left = LanguageDataMgr.getTextRight()
        //翻译
        TranslateHelper.textTranslate(
            content,
            left.baiduCode,
            callback = callback
        )
    }

    /**
     * Posts to the main thread so that icon changes run there, whatever thread the TTS service
     * calls back on.
     */
    private val beforePlayCallback = object :
        SimpleCallback<TranslateTextActivity, String>(this) {
        override fun onCallback(code: Int, t: String) {
            ThreadUtils.getMainHandler().post {
                //播放状态
                handlerTtsPlay(code, true)
            }
        }
    }
    private val afterPlayCallback = object :
        SimpleCallback<TranslateTextActivity, String>(this) {
        override fun onCallback(code: Int, t: String) {
            ThreadUtils.getMainHandler().post {
                //播放状态
                handlerTtsPlay(code, false)
            }

        }
    }

    /**
     * Code 0 means playing and starts the frame animation on this side's icon, while any other
     * code resets it. The other side's icon is always reset, so at most one icon animates.
     */
    private fun handlerTtsPlay(code: Int, isBefore: Boolean) {
        //是否左侧翻译
        val imageView = if (isBefore) mBinding.ivBeforePlay else mBinding.ivAfterPlay
        val otherView = if (isBefore) mBinding.ivAfterPlay else mBinding.ivBeforePlay
        otherView.setImageResource(R.drawable.ic_talk_translate_paly)
        //播放状态
        when (code) {
            0 -> {
                //播放动画
                imageView.setImageResource(R.drawable.anim_talk_play)
                val drawable = imageView.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }
            else -> {
                //停止动画
                imageView.setImageResource(R.drawable.ic_talk_translate_paly)
            }
        }
    }

    /**
     * On each touch-down, hides the keyboard when HideKeyboardUtils.isShouldHideKeyboard says so
     * for the focused view and this event; the event is always dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val activity = context as? Activity
            val view = activity?.currentFocus
            if (HideKeyboardUtils.isShouldHideKeyboard(view, ev)) {
                HideKeyboardUtils.hideKeyboard(this, view?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}

/**
 * The text screen's delayed translation: message 0 translates what the input holds then (the
 * screen sends it 1.5 s after the text last changed, and removes it when the text changes again).
 */
class TranslateHandler(activity: TranslateTextActivity, looper: Looper) : Handler(looper) {
    /**
     * The weak reference keeps a queued message from holding the activity, and if the activity has
     * been collected, the message is dropped.
     */
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        if (msg.what == 0) {
            // Reads the input when the message is delivered, not when it was sent, so the latest
            // text is translated.
            activity.startTranslate(activity.mBinding.etBefore.text.toString())
        }
    }
}

/**
 * The text screen's record button asks for the microphone through this: once granted, recording
 * starts; refused, nothing happens.
 */
class TranslateTextActivityRecordAudioCallback(private val activity: TranslateTextActivity) :
    PermissionsManager.Callback() {

    override fun onGranted() {
        activity.recordHelper.startRecord()
    }

    override fun onDenied() {
    }
}
