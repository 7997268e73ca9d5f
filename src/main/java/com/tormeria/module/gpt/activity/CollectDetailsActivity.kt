/*
 * Shows one cached chat note chosen by the "noteId" intent extra, lets the user copy its answer,
 * and deletes it after a confirmation dialog. initData looks up the note and stores it in entity.
 * initViews then fills the views from that field, so it relies on initData having found the note
 * first.
 */
package com.tormeria.module.gpt.activity

import android.app.Activity

import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.module.gpt.databinding.ActivityCollectDetailsBinding
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import com.tormeria.module.gpt.utils.CommonUtils

/**
 * Chat gpt 收藏备忘录详情
 */
class CollectDetailsActivity : BaseActivity<BaseViewModel, ActivityCollectDetailsBinding>() {
    /**
     * Set only by initData from the cache lookup. Reading it before then throws, since it is
     * lateinit.
     */
    private lateinit var entity: ChatGptEntity

    override fun initData() {
        super.initData()

        // A missing extra gives -1, and findNote then decides whether anything matches.
        val noteId = intent.getIntExtra("noteId", -1)
        val note = ChatGptCacheMgr.findNote(noteId)
        // Without a match the screen closes, because every view below needs the note.
        if (note == null) {
            ToastUtils.showToast("not find")
            finish()
            return
        }
        entity = note
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                delData()
            }
        })

        mBinding.btnCopy.setOnClickListener {
            // Copies the displayed answer text, which initViews sets from entity.answer.
            ClipboardUtils.copyText(mBinding.tvAnswer.text.toString())
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_tip_2004))
        }

        val color = CommonUtils.getClassifyColor(entity.classify)
        mBinding.cvNoteType.setCardBackgroundColor(color)
        mBinding.tvNoteType.text = CommonUtils.getClassifyStr(entity.classify)


        mBinding.tvQuestion.text = entity.question
        mBinding.tvAnswer.text = entity.answer

        mBinding.tvNoteRemind.text =
            DateUtil.timeStamp2Date(entity.todoTime * 1000L, null)
    }

    /**
     * 删除
     */
    private fun delData() {
        // Filler entries are overwritten next: cancel goes at index 0 and delete at index 1.
        val items = Array(2) { it -> "" }
        items[0] = getString(com.tormeria.commonui.R.string.btn_cancel)
        items[1] = getString(com.tormeria.commonui.R.string.clock_shanchu)
        val dialog = CommonBottomTipDialog(
            context,
            getString(com.tormeria.commonui.R.string.gpt_create_del_article),
            getString(com.tormeria.commonui.R.string.gpt_create_confirm_del),
            items
        )
        // Removes the note from the cache, reports RESULT_OK to the launching screen, and closes.
        dialog.setCallBack {
            ChatGptCacheMgr.removeNote(entity)
            setResult(Activity.RESULT_OK)
            finish()
        }
        dialog.show()

    }
}
