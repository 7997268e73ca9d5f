package com.tormeria.feature.translate

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.translate.adapter.TalkAdapter
import com.tormeria.feature.translate.common.HomeRecordHelper
import com.tormeria.feature.translate.common.LanguageDataMgr
import com.tormeria.feature.translate.common.TalkCacheMgr
import com.tormeria.feature.translate.common.TranslateHelper
import com.tormeria.feature.translate.databinding.ActivityTranslateHomeBinding
import com.tormeria.feature.translate.dialog.HomeSelectDialog
import com.tormeria.feature.translate.entity.TalkEntity

/**
 * 同声传译首页 ("/translate/home"): hold a side's speak button to talk in that side's language
 * (HomeRecordHelper records and recognises it), the text is translated into the other side's
 * language and joins the talk list; it leads on to text and camera translation.
 */
class TranslateHomeActivity : BaseActivity<BaseViewModel, ActivityTranslateHomeBinding>() {
    private val recordHelper by lazy { HomeRecordHelper(this, mBinding) }
    private val adapter = TalkAdapter()

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivCamera.setOnClickListener {
            startActivity(Intent(this, TranslateCameraActivity::class.java))
        }
        mBinding.tvTrans.setOnClickListener {
            startActivity(Intent(this, TranslateTextActivity::class.java))
        }
        mBinding.llLeft.setOnClickListener { showSelectDialog(true) }
        mBinding.llRight.setOnClickListener { showSelectDialog(false) }
        mBinding.ivExchange.setOnClickListener {
            LanguageDataMgr.swapHomeLR()
            refreshLanguageView()
        }
        mBinding.tvSpeakLeft.setOnTouchListener { v, event -> recordHelper.handlerTouch(v, event, true) }
        mBinding.tvSpeakRight.setOnTouchListener { v, event -> recordHelper.handlerTouch(v, event, false) }

        mBinding.rvTalk.layoutManager = LinearLayoutManager(context)
        mBinding.rvTalk.adapter = adapter
        adapter.setList(TalkCacheMgr.getTalkList())
        adapter.setOnItemChildClickListener { _, _, position ->
            play(adapter.data[position] as TalkEntity)
        }
        refreshLanguageView()
    }

    private fun refreshLanguageView() {
        mBinding.tvLeft.text = LanguageDataMgr.getLanguageStr(LanguageDataMgr.getHomeLeft().id)
        mBinding.tvRigh.text = LanguageDataMgr.getLanguageStr(LanguageDataMgr.getHomeRight().id)
        mBinding.tvSpeakLeft.text = LanguageDataMgr.getSpeakLanguageStr(LanguageDataMgr.getHomeLeft().id)
        mBinding.tvSpeakRight.text = LanguageDataMgr.getSpeakLanguageStr(LanguageDataMgr.getHomeRight().id)
    }

    private fun showSelectDialog(isLeft: Boolean) {
        HomeSelectDialog(context, isLeft, LanguageDataMgr.languageList, true).apply {
            setOnDismissListener { refreshLanguageView() }
        }.show()
    }

    /**
     * Translates recognised speech of one side into the other side's language (called by
     * HomeRecordHelper); the talk shows at once and its result fills in when it arrives.
     */
    fun startTranslate(content: String, isLeft: Boolean) {
        if (TextUtils.isEmpty(content) || ActivityUtils.isDestroy(this)) return
        // the target is the other side's language
        val language = if (isLeft) LanguageDataMgr.getHomeRight() else LanguageDataMgr.getHomeLeft()
        TranslateHelper.talkTranslate(content, language.baiduCode, isLeft, object : BaseCallback<TalkEntity>() {
            override fun callback(code: Int, entity: TalkEntity) {
                if (ActivityUtils.isDestroy(this@TranslateHomeActivity)) return
                val index = adapter.data.indexOf(entity)
                if (index < 0) {
                    adapter.addData(entity)
                    mBinding.rvTalk.scrollToPosition(adapter.data.size - 1)
                } else {
                    adapter.notifyItemChanged(index)
                }
                if (code == -1) {
                    ToastUtils.showToast(getString(R.string.language_speak_translate_fail))
                }
            }
        })
    }

    private fun play(entity: TalkEntity) {
        if (TextUtils.isEmpty(entity.afterStr)) return
        ServiceManager.getTtsService().playTextSocket(
            entity.afterStr,
            entity.afterCode,
            callback = object : BaseCallback<String>() {
                override fun callback(code: Int, t: String) {
                    mBinding.rvTalk.post {
                        adapter.data.forEach { (it as TalkEntity).isPlaying = false }
                        entity.isPlaying = code == 0
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }
}
