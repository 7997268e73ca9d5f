/*
 * Shows one meeting record's summary, taken from the serialized bean in the fragment arguments,
 * along with its participants, time, place and duration. initViews fills the fields and then picks
 * a text mode from summaryTextStatus: 1 gives the bilingual view through setReceivedTransBundle, 2
 * shows the translation only and any other value the original only, both through
 * setReceivedBundle. The host drives regeneration: setAgain reveals the regenerate controls and
 * reports a tap through the callback, and a later setReceivedBundle with the new text hides those
 * controls and the progress again. getOldText returns the original summary whatever is on screen.
 */
package com.tormeria.module.jacket.meeting

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.databinding.FragmentMDSummaryBinding

/**
 * 会议总结
 */
class MeetSummaryFragment : BaseFragment<NoViewModel, FragmentMDSummaryBinding>() {


    /**
     * Read once on first access; a missing argument or another type makes the cast throw, so the
     * fragment must be created with a MeetRecordBean under "meetInfo".
     */
    private val mMeetBean: MeetRecordBean by lazy {
        arguments?.getSerializable("meetInfo") as MeetRecordBean
    }

    var showTextStatus = 0

    override fun initViews() {
        super.initViews()
        mBinding.mSTv.text = mMeetBean.summaryText
        mBinding.mSPerson.text = mMeetBean.meetPerson
        mBinding.mSTime.text = TimeUtils.toTimeString(
            mMeetBean.time, if (CommonUtil.isZh()) "yyyy年MM月dd日，HH:mm" else "MM/dd/yyyy, HH:mm"
        )
        mBinding.mSAddress.text = mMeetBean.meetAddress
        // Divided by 1000 before formatting; for an integral field a stored 90500 is passed on as
        // 90.
        mBinding.mSDuration.text =
            TimeUtils.formattedMusicDuration(mMeetBean.audioDuration / 1000, CommonUtil.isZh())

        mBinding.mSSummaryAgainLayout.visibility = View.GONE
        mBinding.mSSummaryAgain.visibility = View.GONE
        mBinding.mSSummaryAgainTv.visibility = View.GONE
        mBinding.mSAgainProgress.visibility = View.GONE

        mBinding.mSTv.setOnLongClickListener {
            //复制到粘贴版
            ClipboardUtils.copyText(mBinding.mSTv.text.toString())
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }

        mBinding.mTransTv.setOnLongClickListener {
            //复制到粘贴版
            ClipboardUtils.copyText(mMeetBean.translateSummaryText)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
            true
        }

        showTextStatus = mMeetBean.summaryTextStatus

        when (showTextStatus) {
            1 -> {
                setReceivedTransBundle(mMeetBean.translateSummaryText)
            }

            2 -> {
                setReceivedBundle(mMeetBean.translateSummaryText)
            }

            else -> {
                setReceivedBundle(mMeetBean.summaryText)
            }
        }
    }

    /**
     * Shows the regenerate button. Its first tap shows progress and calls click.callback(0, 0).
     * Later taps or calls made while progress is visible only show a toast, so a single request is
     * raised until setReceivedBundle hides the progress.
     */
    fun setAgain(click: BaseCallback<Int>) {
        if (mBinding.mSAgainProgress.visibility == View.VISIBLE) {
            ToastUtils.showToast(getString(R.string.jacket_m_d_creating_p_w))
            return
        }

        mBinding.mSSummaryAgainLayout.visibility = View.VISIBLE
        mBinding.mSSummaryAgain.visibility = View.VISIBLE
        mBinding.mSSummaryAgainTv.visibility = View.VISIBLE
        mBinding.mSAgainProgress.visibility = View.GONE

        mBinding.mSSummaryAgainLayout.setOnClickListener {
            if (mBinding.mSAgainProgress.visibility == View.VISIBLE) {
                ToastUtils.showToast(getString(R.string.jacket_m_d_creating_p_w))
                return@setOnClickListener
            }
            mBinding.mSAgainProgress.visibility = View.VISIBLE
            click.callback(0, 0)
        }
    }

    fun getOldText(): String {
        return mMeetBean.summaryText
    }


    /**
     * Used both for the initial single-language view and to deliver regenerated text. It hides the
     * translation block and every regenerate control, which also ends the progress state that
     * setAgain checks.
     */
    fun setReceivedBundle(str: String) {
        mBinding.mSTv.text = str
        mBinding.mTransRv.visibility = View.GONE
        mBinding.blackLine.visibility = View.GONE

        mBinding.mSSummaryAgainLayout.visibility = View.GONE
        mBinding.mSSummaryAgain.visibility = View.GONE
        mBinding.mSSummaryAgainTv.visibility = View.GONE
        mBinding.mSAgainProgress.visibility = View.GONE
    }

    /**
     * 双语展示
     */
    fun setReceivedTransBundle(str: String) {
        // The main view always gets the original summary; str only feeds the translation view.
        mBinding.mSTv.text = mMeetBean.summaryText

        mBinding.mTransTv.text = str
        mBinding.mTransRv.visibility = View.VISIBLE
        mBinding.blackLine.visibility = View.VISIBLE
    }


}
