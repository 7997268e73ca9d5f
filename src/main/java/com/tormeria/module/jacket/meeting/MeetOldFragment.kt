/*
 * Shows one meeting record's original text and, where chosen, its translation, using a
 * MeetRecordBean passed in the arguments. initViews fills the views and then picks a layout from
 * the record's oldTextStatus: 1 shows both texts, 2 shows only the translation in the main view,
 * and any other value shows only the original. Long presses copy text to the clipboard.
 * setReceivedBundle and setReceivedTransBundle can be called again later to switch the layout.
 */
package com.tormeria.module.jacket.meeting

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.databinding.FragmentMDOldBinding

class MeetOldFragment : BaseFragment<NoViewModel, FragmentMDOldBinding>() {
    /**
     * The cast throws on first access if no MeetRecordBean was stored under "meetInfo".
     */
    private val mMeetBean by lazy { arguments?.getSerializable("meetInfo") as MeetRecordBean }

    //一条会议记录的显示状态
    private var showTextStatus = 0

    fun getShowTextStatus(): Int {
        return showTextStatus
    }

    fun setShowTextStatus(showTextStatus: Int) {
        // Stores the value only; the views change only when a setReceived method is called.
        this.showTextStatus = showTextStatus
    }

    override fun initViews() {
        super.initViews()
        mBinding.mSTv.text = mMeetBean.text
        // Shows both texts first; the status check below may then override this.
        if (!TextUtils.isEmpty(mMeetBean.translateText)) {
            setReceivedTransBundle(mMeetBean.translateText)
        }

        mBinding.mSTv.setOnLongClickListener {
            // Copies whatever the main view shows, which under status 2 is the translation.
            ClipboardUtils.copyText(mBinding.mSTv.text)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }

        mBinding.mTransTv.setOnLongClickListener {
            // Copies the stored translation, not the text of the view.
            ClipboardUtils.copyText(mMeetBean.translateText)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }

        showTextStatus = mMeetBean.oldTextStatus
        when (showTextStatus) {
            1 -> {
                setReceivedTransBundle(mMeetBean.translateText)
            }

            2 -> {
                // The translation replaces the original in the main view, and its own panel is
                // hidden.
                setReceivedBundle(mMeetBean.translateText)
            }

            else -> {
                setReceivedBundle(mMeetBean.text)
            }
        }

    }

    //显示原文
    fun getOldText():String{
        return mMeetBean.text
    }

    fun setReceivedBundle(str: String) {
        mBinding.mSTv.text = str
        //不赋值翻译 gone
        mBinding.mTransRv.visibility = View.GONE
        mBinding.blackLine.visibility = View.GONE

    }
    //-----------------显示翻译----------------
    fun setReceivedTransBundle(str: String) {
        // Resets the main view to the original text, which undoes the swap made by status 2.
        mBinding.mSTv.text = mMeetBean.text
        mBinding.mTransTv.text = str
        mBinding.mTransRv.visibility = View.VISIBLE
        mBinding.blackLine.visibility = View.VISIBLE

    }
}
