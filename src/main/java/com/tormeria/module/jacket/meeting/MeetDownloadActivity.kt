/*
 * Shows the result screen for an exported meeting file and lets the user share it or see where it
 * was saved. initData reads the record, the mind-map flag and rangeType from the intent and picks
 * the displayed name, extension and mFilePath. initViews wires back navigation and the debounced
 * buttons that use that path. Until initData sets it, mFilePath holds the default summary.doc path
 * in the AI file directory.
 */
package com.tormeria.module.jacket.meeting

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.databinding.ActivityDownloadFinishBinding

class MeetDownloadActivity : BaseActivity<NoViewModel, ActivityDownloadFinishBinding>() {
    /**
     * The cast throws if the meetInfo extra is absent or of another type.
     */
    private val mMeetBean: MeetRecordBean by lazy {
        intent.getSerializableExtra("meetInfo") as MeetRecordBean
    }
    private val isXMind: Boolean by lazy {
        intent.getBooleanExtra("isXMind", false)
    }
    private val rangeType: Int by lazy {//  2：同声传译
        intent.getIntExtra("rangeType", 0)
    }
    private var mFilePath: String = AppPath.getAiFileDir() + "summary.doc"

    override fun initData() {
        super.initData()
        if (isXMind) {
            mBinding.tvFileName.text =
                if (rangeType == 2) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
            mBinding.tvFileStyleEx.text = ".xmind"
            // For mind maps the stored file name is used unchanged with no extension added, and
            // rangeType 2 selects the translated variant.
            mFilePath =
                AppPath.getAiLocalFileDir() + if (rangeType == 2) mMeetBean.xMindTransFileName else mMeetBean.xMindFileName
        } else {
            mBinding.tvFileStyleEx.text = ".doc"
            mBinding.tvFileName.text = mMeetBean.exportFileName
            // For documents .doc is appended, so an exportFileName of notes gives the local AI
            // directory followed by notes.doc.
            mFilePath = AppPath.getAiLocalFileDir() + mMeetBean.exportFileName + ".doc"
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.saveFinishTitleBar.setCallBack {
            finish()
        }
        ClickUtils.applySingleDebouncing(mBinding.mDownloadSendFriend) {
            ShareUtils.shareSystemFile2(context, mFilePath)
        }
        ClickUtils.applySingleDebouncing(mBinding.mDownloadSaveLocal) {
            // This button only reports the path: a missing file gives a toast and returns, and an
            // existing one shows the save message followed by its full path.
            if (!FileUtils.isFile(mFilePath)) {
                ToastUtils.showToast(getString(R.string.course_tip_35))
                return@applySingleDebouncing
            }
            ToastUtils.showToast(getString(R.string.jacket_m_e_save_t) + mFilePath)
        }
    }
}
